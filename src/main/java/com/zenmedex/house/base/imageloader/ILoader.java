/*
 * Contract for loading an image and for clearing caches, both driven by one config.
 */
package com.zenmedex.house.base.imageloader;

public interface ILoader {

    void loadImage(ImageLoaderConfig loaderConfig);
    void clearCache(ImageLoaderConfig loaderConfig);

}
