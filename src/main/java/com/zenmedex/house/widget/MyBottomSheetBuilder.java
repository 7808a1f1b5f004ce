/*
 * The constructor creates the dialog and sets its content once. addItem and addColoredItem append
 * rows through createItem, setImage fills the optional image, and build returns the dialog to
 * show.
 */
package com.zenmedex.house.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmedex.house.R;

/**
 * 底部弹出菜单：可选的一张图片 + 若干行文字选项，点任一选项先关闭菜单再回调
 */
public class MyBottomSheetBuilder {
    private final Context mContext;
    /**
     * Created in the constructor, so build always returns this same dialog. Rows added after build
     * still appear, because they go into the same layout.
     */
    private final BottomSheetDialog mDialog;
    private final LinearLayout mItemLayout;
    private final ImageView mImageView;

    public MyBottomSheetBuilder(Context context) {
        mContext = context;
        mDialog = new BottomSheetDialog(context);
        // Inflated with no parent; setContentView gives it the dialog's layout params.
        View content = LayoutInflater.from(context).inflate(R.layout.widget_bottom_sheet, null);
        mItemLayout = content.findViewById(R.id.widget_bottom_sheet_item_layout);
        mImageView = content.findViewById(R.id.widget_bottom_sheet_iv);
        mDialog.setContentView(content);
    }

    /**
     * Adds a row below the previous ones. A null listener only closes the sheet.
     */
    public MyBottomSheetBuilder addItem(String title, View.OnClickListener listener) {
        createItem(title, listener);
        return this;
    }

    /**
     * Adds a row that only closes the sheet, with its own text and background colors (color
     * values, not resource ids).
     */
    public MyBottomSheetBuilder addColoredItem(String title, int textColor, int backgroundColor) {
        // The colors are set after createItem, so they override those of the row layout.
        TextView item = createItem(title, null);
        item.setTextColor(textColor);
        item.setBackgroundColor(backgroundColor);
        return this;
    }

    /**
     * Shows the drawable above the rows; the listener, when there is one, gets taps on it.
     */
    public MyBottomSheetBuilder setImage(int drawableRes, View.OnClickListener listener) {
        mImageView.setImageResource(drawableRes);
        // Made visible here; nothing else in this class changes its visibility.
        mImageView.setVisibility(View.VISIBLE);
        // A null listener leaves the image with no tap handler.
        mImageView.setOnClickListener(listener);
        return this;
    }

    public BottomSheetDialog build() {
        return mDialog;
    }

    private TextView createItem(String title, final View.OnClickListener listener) {
        // Inflated against mItemLayout without attaching, so the row keeps its layout params from
        // XML, then appended after the existing rows. The row layout's root must be a TextView, or
        // the cast throws.
        TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.widget_bottom_sheet_item, mItemLayout, false);
        item.setText(title);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is captured as a final variable for this inner class and runs only
                // after the dismiss.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        mItemLayout.addView(item);
        return item;
    }
}
