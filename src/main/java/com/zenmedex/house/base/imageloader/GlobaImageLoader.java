/*
 * Lazily creates one shared GlideImageLoader and returns it as the app's ILoader.
 */
package com.zenmedex.house.base.imageloader;

public class GlobaImageLoader {

     private static ILoader imageLoader;

    public static ILoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader();
        }
        return imageLoader;
    }

}
