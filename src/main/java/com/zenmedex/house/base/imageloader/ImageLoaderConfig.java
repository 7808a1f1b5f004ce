/*
 * The chained Build collects a source, a placeholder, a circle flag and a cache-clear mode, and
 * into or clear copies them into a new config for the loader. The config itself has only getters.
 */
package com.zenmedex.house.base.imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

/**
 * One image request or cache clear, built through ImageLoader.builder(context) and handed to the
 * loader from GlobaImageLoader. Sources and options the builder does not set keep their defaults
 * (null, 0 or false), which GlideImageLoader treats as unset.
 */
public class ImageLoaderConfig {

    private Context context;
    private ImageView target;
    private String url;
    private int resId;
    private String filePath;
    private File file;
    private Uri uri;
    private boolean multiTransformation;
    private int placeHolderResId;
    private int errorResId;
    private int rectRoundRadius;
    private RoundedCornersTransform.CornerType cornerType;
    private boolean circle;
    private SaveImageListener saveImageListener;
    private int transitionType;
    private int clearCacheType;

    /**
     * Private, so a config only comes from Build's into() or clear().
     */
    private ImageLoaderConfig(Build build) {
        this.context = build.context;
        this.target = build.target;
        this.url = build.url;
        this.resId = build.resId;
        this.filePath = build.filePath;
        this.placeHolderResId = build.placeHolderResId;
        this.circle = build.circle;
        this.clearCacheType = build.clearCacheType;
    }

    public Context getContext() {
        return context;
    }

    public ImageView getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    public int getResId() {
        return resId;
    }

    public String getFilePath() {
        return filePath;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isMultiTransformation() {
        return multiTransformation;
    }

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getRectRoundRadius() {
        return rectRoundRadius;
    }

    public RoundedCornersTransform.CornerType getCornerType() {
        return cornerType;
    }

    public boolean isCircle() {
        return circle;
    }

    public SaveImageListener getSaveImageListener() {
        return saveImageListener;
    }

    public int getTransitionType() {
        return transitionType;
    }

    public int getClearCacheType() {
        return clearCacheType;
    }

    /**
     * Setters return the builder for chaining; into and clear end the chain.
     */
    public static class Build {
        /**
         * Calling a setter twice keeps the second value.
         */
        private Context context;
        private ImageView target;
        private String url;
        private int resId;
        private String filePath;
        private int placeHolderResId;
        private boolean circle;
        private int clearCacheType;

        /**
         * The context is the only value required up front. A Build can be reused, since each into
         * or clear makes a fresh config from its current values.
         */
        public Build(Context context) {
            this.context = context;
        }

        /**
         * 资源文件图片
         */
        public Build res(int resId) {
            // 0 leaves no resource source.
            this.resId = resId;
            return this;
        }

        /**
         * 网络图片
         */
        public Build url(String url) {
            this.url = url;
            return this;
        }

        /**
         * 本地图片
         */
        public Build path(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Build circle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public Build placeholder(int placeHolderResId) {
            this.placeHolderResId = placeHolderResId;
            return this;
        }

        /**
         * Which caches clear() empties: 1 memory and disk, 2 memory only, 3 disk only.
         */
        public Build mode(int clearCacheType) {
            this.clearCacheType = clearCacheType;
            return this;
        }

        /**
         * Loads the image into the given view.
         */
        public void into(ImageView target) {
            // The target has to be stored before the config is made, because the constructor
            // copies it.
            this.target = target;
            // Loading starts at once; into returns nothing, so the chain ends here.
            GlobaImageLoader.getImageLoader().loadImage(new ImageLoaderConfig(this));
        }

        /**
         * Clears the caches chosen with mode.
         */
        public void clear() {
            // This config carries no target. Without a mode() call clearCacheType stays 0, which
            // is none of the three values mode documents; mode(2) followed by clear() asks for
            // memory only.
            GlobaImageLoader.getImageLoader().clearCache(new ImageLoaderConfig(this));
        }
    }
}
