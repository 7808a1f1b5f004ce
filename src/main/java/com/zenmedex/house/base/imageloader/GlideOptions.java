package com.zenmedex.house.base.imageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.f.e;
import com.bumptech.glide.i;
import com.bumptech.glide.load.d.a.k;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.l;

/**
 * 对 e 的选项方法提供返回 GlideOptions 的版本，便于链式调用
 */
public final class GlideOptions extends e implements Cloneable {

    /**
     * Each one-letter override forwards to a named method that calls super. The named methods must
     * never call the one-letter method on this, or the two would recurse forever.
     */
    @Override
    public e a() {
        return cloneOptions();
    }

    @Override
    public e a(float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    public e a(int resId) {
        return placeholder(resId);
    }

    @Override
    public e a(int width, int height) {
        return override(width, height);
    }

    @Override
    public e a(e requestOptions) {
        return apply(requestOptions);
    }

    @Override
    public e a(i priority) {
        return priority(priority);
    }

    @Override
    public e a(k strategy) {
        return downsample(strategy);
    }

    @Override
    public e a(h option, Object value) {
        return set(option, value);
    }

    @Override
    public e a(boolean flag) {
        return useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public e b() {
        return centerCrop();
    }

    @Override
    public e b(int resId) {
        return error(resId);
    }

    @Override
    public e b(com.bumptech.glide.load.b.i strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    public e b(g key) {
        return signature(key);
    }

    @Override
    public e b(l transformation) {
        return transform(transformation);
    }

    @Override
    public e b(Class resourceClass) {
        return decode(resourceClass);
    }

    @Override
    public e b(boolean skip) {
        return skipMemoryCache(skip);
    }

    @Override
    public e c() {
        return optionalFitCenter();
    }

    /**
     * clone returns a copy from cloneOptions and never throws CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneOptions();
    }

    @Override
    public e d() {
        return fitCenter();
    }

    @Override
    public e e() {
        return optionalCenterInside();
    }

    @Override
    public e f() {
        return optionalCenterCrop();
    }

    @Override
    public e g() {
        return centerInside();
    }

    @Override
    public e h() {
        return dontTransform();
    }

    /**
     * Each named method casts the base result to GlideOptions. That holds only if the base call
     * returns a GlideOptions, otherwise ClassCastException is thrown.
     */
    public final GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions) super.a(sizeMultiplier);
    }

    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideOptions) super.a(flag);
    }

    public final GlideOptions diskCacheStrategy(com.bumptech.glide.load.b.i strategy) {
        return (GlideOptions) super.b(strategy);
    }

    public final GlideOptions priority(i priority) {
        return (GlideOptions) super.a(priority);
    }

    public final GlideOptions placeholder(int resId) {
        return (GlideOptions) super.a(resId);
    }

    public final GlideOptions error(int resId) {
        return (GlideOptions) super.b(resId);
    }

    public final GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.b(skip);
    }

    public final GlideOptions override(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    public final GlideOptions signature(g key) {
        return (GlideOptions) super.b(key);
    }

    public final GlideOptions cloneOptions() {
        return (GlideOptions) super.a();
    }

    /**
     * Generic on T, so the value type must match the option at compile time. The override above
     * takes an unchecked Object.
     */
    public final <T> GlideOptions set(h<T> option, T value) {
        return (GlideOptions) super.a(option, value);
    }

    public final GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.b(resourceClass);
    }

    public final GlideOptions downsample(k strategy) {
        return (GlideOptions) super.a(strategy);
    }

    public final GlideOptions centerCrop() {
        return (GlideOptions) super.b();
    }

    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.c();
    }

    public final GlideOptions fitCenter() {
        return (GlideOptions) super.d();
    }

    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.e();
    }

    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.f();
    }

    /**
     * Accepts only Bitmap transformations, while the override b(l) above passes any l unchecked.
     */
    public final GlideOptions transform(l<Bitmap> transformation) {
        return (GlideOptions) super.b(transformation);
    }

    public final GlideOptions apply(e requestOptions) {
        return (GlideOptions) super.a(requestOptions);
    }

    public final GlideOptions centerInside() {
        return (GlideOptions) super.g();
    }

    public final GlideOptions dontTransform() {
        return (GlideOptions) super.h();
    }
}
