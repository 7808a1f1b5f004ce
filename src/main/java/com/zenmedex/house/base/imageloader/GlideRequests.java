package com.zenmedex.house.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.c.h;
import com.bumptech.glide.c.m;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f.e;
import com.bumptech.glide.k;
import com.bumptech.glide.load.d.e.c_2;

import java.io.File;

/**
 * Builders come from asType, so load and as* return GlideRequest and chained options stay typed.
 */
public class GlideRequests extends com.bumptech.glide.l {
    /**
     * 直接继承 RequestManager 可以使得 RequestBuilder类型为 GlideRequest
     */
    public GlideRequests(e_2 glide, h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public k a(Uri uri) {
        return load(uri);
    }

    @Override
    public k a(File file) {
        return load(file);
    }

    /**
     * All type requests go through asType, which always creates a GlideRequest.
     */
    @Override
    public k a(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public k a(Integer resourceId) {
        return load(resourceId);
    }

    @Override
    public k a(String string) {
        return load(string);
    }

    @Override
    public k c() {
        return asBitmap();
    }

    @Override
    public k d() {
        return asGif();
    }

    @Override
    public k e() {
        return asDrawable();
    }

    public <ResourceType> GlideRequest<ResourceType> asType(Class<ResourceType> resourceClass) {

        return new GlideRequest<>(a, this, resourceClass, b);

    }

    /**
     * The cast holds only if super.c returns a GlideRequest, otherwise ClassCastException is
     * thrown. The same applies to the methods below.
     */
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.c();
    }

    public GlideRequest<c_2> asGif() {
        return (GlideRequest<c_2>) super.d();
    }

    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.e();
    }

    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.a(string);
    }

    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.a(uri);
    }

    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.a(file);
    }

    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.a(resourceId);
    }

    /**
     * Options passed in that are not a GlideOptions are copied into a new GlideOptions. Stored
     * options are then always GlideOptions, which GlideRequest setters check for.
     */
    @Override
    protected void a(e requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideOptions().apply(requestOptions));
        }
    }
}
