/*
 * Static shortcuts to Glide: the shared Glide instance, a request manager for a context cast to
 * GlideRequests, and the photo cache directory. The private constructor blocks instances.
 */
package com.zenmedex.house.base.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;

public final class GlideApp {
    private GlideApp() {

    }

    public static Glide getGlide(Context context) {
       return Glide.get(context);
    }

    public static GlideRequests getGlideRequests(Context context) {
        // The cast fails with ClassCastException unless Glide.with returns a GlideRequests.
        return (GlideRequests) Glide.with(context);
    }

    public static File getPhotoCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }
}
