package com.zenmedex.house.base.imageloader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.TransitionOptions;

import java.io.File;

/**
 * 继承 RequestBuilder，使链式调用返回 GlideRequest，选项统一使用 GlideOptions
 *
 * @param <TranscodeType>
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {


    /**
     * Package-private, so new instances are created through GlideRequests.asType.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * listener and transition forward to a named method that calls super. Calling the override
     * on this instead would recurse.
     */
    @Override
    public RequestBuilder listener(RequestListener transition) {
        return transition(transition);
    }

    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions) {
        return transitionOptions(transitionOptions);
    }


    /**
     * If getMutableOptions() already holds a GlideOptions, it is updated directly. Otherwise a new
     * GlideOptions is built from requestOptions and stored back in requestOptions, so earlier
     * settings carry over.
     */
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        return this;
    }


    /**
     * Same pattern as diskCacheStrategy. It leaves a GlideOptions in requestOptions.
     */
    public GlideRequest<TranscodeType> placeholder(int resId) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).placeholder(resId);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).placeholder(resId);
        }
        return this;
    }


    /**
     * Same pattern as diskCacheStrategy. It leaves a GlideOptions in requestOptions.
     */
    public GlideRequest<TranscodeType> error(int resId) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).error(resId);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).error(resId);
        }
        return this;
    }


    /**
     * Same pattern as diskCacheStrategy. It leaves a GlideOptions in requestOptions.
     */
    public GlideRequest<TranscodeType> optionalCenterCrop() {

        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).optionalCenterCrop();
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).optionalCenterCrop();
        }

        return this;
    }


    /**
     * These casts assume the base call returns a GlideRequest, otherwise ClassCastException is
     * thrown.
     */
    public GlideRequest<TranscodeType> apply(RequestOptions requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    public GlideRequest<TranscodeType> transitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    public GlideRequest<TranscodeType> transition(RequestListener<TranscodeType> transition) {
        return (GlideRequest<TranscodeType>) super.listener(transition);
    }

    public GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    public GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    public GlideRequest<TranscodeType> load(File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * clone returns a copy from super.clone and never throws CloneNotSupportedException.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

}
