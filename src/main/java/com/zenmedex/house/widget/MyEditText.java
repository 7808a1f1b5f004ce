/*
 * A labeled text field as one LinearLayout. The constructors inflate the label, the EditText and a
 * search button. initField or initSearchField sets them up, and getText, setText and getEditText
 * reach the input.
 */
package com.zenmedex.house.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmedex.house.R;

/**
 * 带标签的输入框：左边标签，中间输入框，右边可选的搜索按钮
 */
public class MyEditText extends LinearLayout {
    private TextView mLabelTv;
    private EditText mEditText;
    private Button mSearchBt;

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The inflated label, field and button are laid out in one row.
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.widget_my_edit_text, this);
        mLabelTv = findViewById(R.id.widget_edit_label_tv);
        mEditText = findViewById(R.id.widget_edit_et);
        mSearchBt = findViewById(R.id.widget_edit_search_bt);
    }

    /**
     * A plain field: the label and the hint shown while it is empty.
     */
    public void initField(String label, String hint) {
        mLabelTv.setText(label);
        mEditText.setHint(hint);
        // Hidden here, so calling initField after initSearchField removes the button again.
        mSearchBt.setVisibility(View.GONE);
    }

    /**
     * Like initField, plus a search button, shown only when showSearch is true, that runs
     * searchListener.
     */
    public void initSearchField(String label, String hint, boolean showSearch, View.OnClickListener searchListener) {
        initField(label, hint);
        mSearchBt.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        // The listener is installed even when the button stays hidden.
        mSearchBt.setOnClickListener(searchListener);
    }

    public String getText() {
        // An empty field gives an empty string.
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public EditText getEditText() {
        // Exposes the inner field for watchers or input settings that this class does not wrap.
        return mEditText;
    }
}
