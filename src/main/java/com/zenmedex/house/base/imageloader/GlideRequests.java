/*
 * Extends Glide's RequestManager so that the requests it builds are GlideRequest objects and its
 * default options are GlideOptions. The parent builds its typed requests through as, and the
 * override here routes that through asType. This is why asBitmap, asGif, asDrawable and the load
 * methods can cast their results. GlideApp gets this class by casting what Glide.with returns.
 */
package com.zenmedex.house.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;

public class GlideRequests extends com.bumptech.glide.RequestManager {
    /**
     * 直接继承 RequestManager 可以使得 RequestBuilder类型为 GlideRequest
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        return asType(resourceClass);
    }

    public <ResourceType> GlideRequest<ResourceType> asType(Class<ResourceType> resourceClass) {

        // Creates a new builder on each call, bound to this manager's Glide instance and context.
        return new GlideRequest<>(glide, this, resourceClass, context);

    }

    /**
     * The cast holds only if super.asBitmap returns a GlideRequest, otherwise ClassCastException is
     * thrown. The same applies to the methods below.
     */
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * The parent's load methods go through asDrawable, so each result is a Drawable request.
     */
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    public GlideRequest<Drawable> load(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options that are not GlideOptions are copied into a new GlideOptions, so the defaults
        // given to new requests keep that type.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
