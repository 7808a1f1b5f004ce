/*
 * A PopupWindow built directly from its content view, size and focusability, with no behavior of
 * its own.
 */
package com.zenmedex.house.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 下拉弹窗
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
