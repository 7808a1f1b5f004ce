package com.zenmedex.house.widget;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 下拉弹窗：从anchor下方一直铺到屏幕底部，点到内容以外的空白处也落在弹窗的content上
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * Sets the height to the space between the anchor's bottom and the screen's bottom before
     * dropping down, so the content view covers everything below the anchor.
     */
    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        // An anchor at or below the screen's bottom keeps the height given to the constructor.
        if (height > 0) {
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
