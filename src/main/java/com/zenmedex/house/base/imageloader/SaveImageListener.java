/*
 * Callback contract that hands a Bitmap to an onImageSaved implementation.
 */
package com.zenmedex.house.base.imageloader;

import android.graphics.Bitmap;

/**
 * 保存图片回调监听
 */

public interface SaveImageListener
{
    void onImageSaved(Bitmap bitmap);
}
