package com.zenmedex.house.base.imageloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f.d;
import com.bumptech.glide.f.e;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.i;
import com.bumptech.glide.m;

import java.io.File;

/**
 * 继承 k，使链式调用返回 GlideRequest，选项统一使用 GlideOptions
 *
 * @param <TranscodeType>
 */
public class GlideRequest<TranscodeType> extends k<TranscodeType> implements Cloneable {


    /**
     * Package-private, so new instances are created through GlideRequests.asType.
     */
    GlideRequest(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each one-letter override forwards to a named method that calls super. Calling the override
     * on this instead would recurse.
     */
    @Override
    public k a(Uri uri) {
        return load(uri);
    }

    @Override
    public k a(d transition) {
        return transition(transition);
    }

    @Override
    public k a(e requestOptions) {
        return apply(requestOptions);
    }

    @Override
    public k a(m transitionOptions) {
        return transitionOptions(transitionOptions);
    }

    @Override
    public k a(File file) {
        return load(file);
    }

    @Override
    public k a(Integer resourceId) {
        return load(resourceId);
    }

    @Override
    public k a(Object model) {
        return load(model);
    }

    @Override
    public k a(String string) {
        return load(string);
    }

    @Override
    public k b() {
        return cloneRequest();
    }


    /**
     * If a() already holds a GlideOptions, it is updated directly. Otherwise a new GlideOptions is
     * built from b and stored back in b, so earlier settings carry over.
     */
    public GlideRequest<TranscodeType> diskCacheStrategy(i strategy) {
        if (a() instanceof GlideOptions) {
            b = ((GlideOptions) a()).diskCacheStrategy(strategy);
        } else {
            b = new GlideOptions().apply(b).diskCacheStrategy(strategy);
        }
        return this;
    }


    /**
     * Same pattern as diskCacheStrategy. It leaves a GlideOptions in b.
     */
    public GlideRequest<TranscodeType> placeholder(int resId) {
        if (a() instanceof GlideOptions) {
            b = ((GlideOptions) a()).placeholder(resId);
        } else {
            b = new GlideOptions().apply(b).placeholder(resId);
        }
        return this;
    }


    /**
     * Same pattern as diskCacheStrategy. It leaves a GlideOptions in b.
     */
    public GlideRequest<TranscodeType> error(int resId) {
        if (a() instanceof GlideOptions) {
            b = ((GlideOptions) a()).error(resId);
        } else {
            b = new GlideOptions().apply(b).error(resId);
        }
        return this;
    }


    /**
     * Same pattern as diskCacheStrategy. It leaves a GlideOptions in b.
     */
    public GlideRequest<TranscodeType> optionalCenterCrop() {

        if (a() instanceof GlideOptions) {
            b = ((GlideOptions) a()).optionalCenterCrop();
        } else {
            b = new GlideOptions().apply(b).optionalCenterCrop();
        }

        return this;
    }


    /**
     * These casts assume the base call returns a GlideRequest, otherwise ClassCastException is
     * thrown.
     */
    public GlideRequest<TranscodeType> apply(e requestOptions) {
        return (GlideRequest<TranscodeType>) super.a(requestOptions);
    }

    public GlideRequest<TranscodeType> transitionOptions(m<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.a(transitionOptions);
    }

    public GlideRequest<TranscodeType> transition(d<TranscodeType> transition) {
        return (GlideRequest<TranscodeType>) super.a(transition);
    }

    public GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.a(model);
    }

    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.a(string);
    }

    public GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest<TranscodeType>) super.a(uri);
    }

    public GlideRequest<TranscodeType> load(File file) {
        return (GlideRequest<TranscodeType>) super.a(file);
    }

    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.a(resourceId);
    }

    /**
     * clone returns a copy from cloneRequest and never throws CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneRequest();
    }

    public GlideRequest<TranscodeType> cloneRequest() {
        return (GlideRequest<TranscodeType>) super.b();
    }

}
