/*
 * Starts an ImageLoaderConfig for the given context through its nested Build class.
 */
package com.zenmedex.house.base.imageloader;

import android.content.Context;

public class ImageLoader {

    public static ImageLoaderConfig.Build builder(Context context) {

        return new ImageLoaderConfig.Build(context);
    }

}
