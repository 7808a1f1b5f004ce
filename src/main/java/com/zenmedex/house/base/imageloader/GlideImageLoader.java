/*
 * Implements ILoader on top of Glide, reading every setting from an ImageLoaderConfig. loadImage
 * builds one GlideRequest from the config's image source, adds disk caching, placeholder, error
 * image, rounding or circle crop and a cross-fade, then shows the result in the target view. When
 * a save listener is set, it also loads the same source as a Bitmap and passes that on. clearCache
 * picks the caches to clear by an int type: memory on the calling thread, disk on an RxJava io
 * thread. A null config makes both methods do nothing.
 */
package com.zenmedex.house.base.imageloader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;

public class GlideImageLoader implements ILoader {

    @Override
    public void loadImage(ImageLoaderConfig loaderConfig) {

        if (loaderConfig != null) {
            Context context = loaderConfig.getContext();
            ImageView target = loaderConfig.getTarget();

            GlideRequests requestManager = GlideApp.getGlideRequests(context);
            GlideRequest requestBuilder = null;

            // Each source that is set replaces the one before, in the order url, resId, filePath,
            // file, uri, so the last one set wins. A config with both a url and a file loads the
            // file.
            String url = loaderConfig.getUrl();

            if (!TextUtils.isEmpty(url)) {
                requestBuilder = requestManager.load(url);
            }

            int resId = loaderConfig.getResId();
            if (resId != 0) {
                requestBuilder = requestManager.load(resId);
            }

            String filePath = loaderConfig.getFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                requestBuilder = requestManager.load(filePath);
            }

            File file = loaderConfig.getFile();
            if (file != null) {
                requestBuilder = requestManager.load(file);
            }

            Uri uri = loaderConfig.getUri();
            if (uri != null) {
                requestBuilder = requestManager.load(uri);
            }

            // Every option step below is skipped while requestBuilder is null, that is, when no
            // source is set. DiskCacheStrategy.ALL keeps both the source data and the decoded
            // result on disk.
            if (requestBuilder != null) {
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL);
            }

            boolean multiTransformation = loaderConfig.isMultiTransformation();

            // A resource id of 0 means none, for both the placeholder and the error image.
            int placeHolderResId = loaderConfig.getPlaceHolderResId();
            if (placeHolderResId != 0 && requestBuilder != null) {
                requestBuilder.placeholder(placeHolderResId);
            }

            int errorResId = loaderConfig.getErrorResId();
            if (errorResId != 0 && requestBuilder != null) {
                requestBuilder.error(errorResId);
            }

            // A radius of 0 means no rounding. Without a cornerType, the radius is applied through
            // RoundedCorners. With a cornerType, only the chosen corners are rounded.
            int rectRoundRadius = loaderConfig.getRectRoundRadius();
            RoundedCornersTransform.CornerType cornerType = loaderConfig.getCornerType();
            if (rectRoundRadius != 0 && requestBuilder != null) {
                if (cornerType == null) {
                    requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(rectRoundRadius)));
                } else {

                    requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCornersTransform(rectRoundRadius, cornerType)));

                }
            }


            // isCircle crops the image to a centred circle.
            if (loaderConfig.isCircle() && requestBuilder != null) {
                requestBuilder.apply(RequestOptions.circleCropTransform());
            }

            final SaveImageListener saveImageListener = loaderConfig.getSaveImageListener();
            if (saveImageListener != null) {
                // This is a separate bitmap request from the same source as above, the last one set.
                Object model = uri != null ? uri : file != null ? file : !TextUtils.isEmpty(filePath) ? filePath : resId != 0 ? (Object) resId : url;
                // This request gets none of the placeholder, transformations or disk strategy set
                // above. Glide calls onResourceReady on the main thread once the bitmap is
                // decoded.
                requestManager.asBitmap().load(model).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        saveImageListener.onImageSaved(resource);
                    }
                });

            }
            // Only transition type 1 adds a cross-fade; any other value keeps Glide's default.
            if (loaderConfig.getTransitionType() == 1 && requestBuilder != null) {
                requestBuilder.transitionOptions(DrawableTransitionOptions.withCrossFade());
            }

            // Without a target nothing is displayed, but a save request started above still runs.
            if (requestBuilder != null && target != null) {
                requestBuilder.into(target);
            }

        }

    }

    @Override
    public void clearCache(ImageLoaderConfig loaderConfig) {
        if (loaderConfig != null) {
            Context context = loaderConfig.getContext();

            final int clearCacheType = loaderConfig.getClearCacheType();
            // Types 1 and 2 call clearMemory on the calling thread. Types 1 and 3 also run
            // clearDiskCache inside the emitter below.
            if (clearCacheType == 1) {
                // Glide requires clearMemory on the main thread, so clearCache must be called from
                // there for types 1 and 2.
                GlideApp.getGlide(context).clearMemory();
            } else if (clearCacheType == 2) {
                GlideApp.getGlide(context).clearMemory();
            }


            // Glide requires clearDiskCache off the main thread, hence subscribeOn io; the log
            // callbacks run on the main thread. For a type outside 1 to 3, such as 0, nothing is
            // cleared and nothing is logged.
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    // Type 2 emits nothing, so neither log line runs for it. Exceptions thrown by
                    // clearDiskCache reach the second consumer and are logged.
                    if (clearCacheType == 1 || clearCacheType == 3) {
                        // 比较耗时，所以在子线程中执行
                        GlideApp.getGlide(context).clearDiskCache();
                        emitter.onNext("");
                    }

                }
            })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.functions.Consumer<Object>() {
                        @Override
                        public void accept(Object value) throws Exception {
                            Log.d("GlideImageLoader", "clearCache----success----");
                        }
                    }, new io.reactivex.functions.Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            Log.d("GlideImageLoader", "clearCache--------" + e.getMessage());
                        }
                    });


        }
    }

}
