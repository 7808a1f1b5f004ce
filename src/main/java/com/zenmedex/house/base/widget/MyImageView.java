/*
 * An ImageView that routes every image request through the ImageLoader builder. The builder starts
 * from a context, takes one source (a resource id, a URL or a local path), optionally turns on
 * circular cropping, and then loads into this view. Each load* method takes the caller's context,
 * while each set* method uses the view's own getContext().
 */
package com.zenmedex.house.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.zenmedex.house.R;
import com.zenmedex.house.base.imageloader.ImageLoader;

/**
 * 自定义加载框架的imageview
 */
public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**********************加载图片**********************/

    /**
     * 加载资源文件图片
     */
    public void loadResource(Context context, int res) {
        // Each loader method builds a fresh request, so repeated calls start new loads into the
        // same view.
        ImageLoader.builder(context).res(res).into(this);
    }

    /**
     * 加载资源文件图片
     */
    public void setRes(int res) {
        ImageLoader.builder(getContext()).res(res).into(this);
    }

    /**
     * 加载网络图片
     */
    public void loadUrl(Context context, String url) {
        ImageLoader.builder(context).url(url).into(this);
    }

    /**
     * 加载网络图片
     */
    public void setUrl(String url) {
        ImageLoader.builder(getContext()).url(url).into(this);
    }

    /**
     * 加载本地图片
     */
    public void loadPath(Context context, String path) {
        ImageLoader.builder(context).path(path).into(this);
    }

    /**
     * 加载本地图片
     */
    public void setPath(String path) {
        ImageLoader.builder(getContext()).path(path).into(this);
    }

    /**
     * 加载资源文件圆形图片
     */
    public void loadResourceCircle(Context context, int res) {
        // Setting circle before or after choosing the source gives the same builder state; only
        // the call order in the chain differs.
        ImageLoader.builder(context).circle(true).res(res).into(this);
    }

    /**
     * 加载网络图片圆形图片
     */
    public void setUrlCircle(String url) {
        // Only this circular URL load sets a placeholder, the default avatar drawable, which is
        // shown until the network image arrives.
        ImageLoader.builder(getContext()).url(url).placeholder(R.drawable.avatar_default).circle(true).into(this);
    }

    /**
     * 加载本地圆形图片
     */
    public void loadPathCircle(Context context, String path) {
        // Same as loadPath, but the result is cropped to a circle.
        ImageLoader.builder(context).path(path).circle(true).into(this);
    }
}
