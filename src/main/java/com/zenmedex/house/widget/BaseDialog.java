/*
 * A dialog that fixes only its theme at construction; callers set its content and show it.
 */
package com.zenmedex.house.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 以指定主题创建的dialog，内容由调用方setContentView
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
