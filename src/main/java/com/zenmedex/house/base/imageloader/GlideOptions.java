/*
 * Subclasses Glide's RequestOptions so that chained option calls keep the GlideOptions type. Each
 * method calls the parent's version and casts the result back. The cast holds because the parent
 * returns either this object or a copy made by clone, which is also a GlideOptions here.
 * GlideRequest and GlideRequests turn other options into this type through apply.
 */
package com.zenmedex.house.base.imageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 对 RequestOptions 的选项方法提供返回 GlideOptions 的版本，便于链式调用
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * clone returns a copy from super.clone and never throws CloneNotSupportedException.
     */
    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        // Glide accepts a multiplier only from 0 to 1 and throws IllegalArgumentException
        // otherwise; 0.5 loads the image at half the target width and height.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    public final GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    public final GlideOptions placeholder(int resId) {
        return (GlideOptions) super.placeholder(resId);
    }

    public final GlideOptions error(int resId) {
        return (GlideOptions) super.error(resId);
    }

    public final GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    /**
     * Fixes the decode size in pixels, in place of the target view's size.
     */
    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    public final GlideOptions signature(Key key) {
        // The key becomes part of the cache key, so changing it makes Glide treat the image as a
        // new entry.
        return (GlideOptions) super.signature(key);
    }

    /**
     * Generic on T, so the value type must match the option at compile time.
     */
    public final <T> GlideOptions set(Option<T> option, T value) {
        return (GlideOptions) super.set(option, value);
    }

    public final GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    public final GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    /**
     * The optional variants leave a resource type they cannot transform as it is, where the plain
     * variants fail on it.
     */
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    public final GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    /**
     * Accepts only Bitmap transformations.
     */
    public final GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    public final GlideOptions apply(RequestOptions requestOptions) {
        // Merges the given options into this one; values set in the argument replace those already
        // held here.
        return (GlideOptions) super.apply(requestOptions);
    }

    public final GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    public final GlideOptions dontTransform() {
        // Removes every transformation set so far, including centerCrop or fitCenter.
        return (GlideOptions) super.dontTransform();
    }
}
