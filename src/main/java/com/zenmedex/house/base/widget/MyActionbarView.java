/*
 * Custom actionbar: the constructors chain to one that inflates the layout into this
 * RelativeLayout and finds the icon and title views. setConfig applies an ActionbarConfig to them
 * and can be called again to change them.
 */
package com.zenmedex.house.base.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmedex.house.R;
import com.zenmedex.house.base.actionbar.ActionbarConfig;

/**
 * 自定义actionbar：左侧图标 + 居中标题，内容由ActionbarConfig决定
 */
public class MyActionbarView extends RelativeLayout {
    private ImageView mLeftIv;
    private TextView mTitleTv;

    public MyActionbarView(Context context) {
        this(context, null);
    }

    public MyActionbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyActionbarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.widget_my_actionbar, this);
        mLeftIv = findViewById(R.id.widget_actionbar_left_iv);
        mTitleTv = findViewById(R.id.widget_actionbar_title_tv);
    }

    /**
     * Shows the config's left icon (hidden when it has none) with its click listener, and its
     * title in its color.
     */
    public void setConfig(ActionbarConfig config) {
        // 0 is the no-icon value, and hiding the view then frees its space.
        if (config.getLeftIcon() != 0) {
            mLeftIv.setImageResource(config.getLeftIcon());
            mLeftIv.setVisibility(View.VISIBLE);
        } else {
            mLeftIv.setVisibility(View.GONE);
        }
        // Always replaced, so a config without a listener drops the previous one.
        mLeftIv.setOnClickListener(config.getLeftClickListener());
        mTitleTv.setText(config.getTitle());
        // titleColor is a color resource id, resolved through ContextCompat. With 0 the current
        // color stays, including one set by an earlier config.
        if (config.getTitleColor() != 0) {
            mTitleTv.setTextColor(ContextCompat.getColor(getContext(), config.getTitleColor()));
        }
    }
}
