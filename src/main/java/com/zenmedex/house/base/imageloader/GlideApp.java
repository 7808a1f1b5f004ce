package com.zenmedex.house.base.imageloader;

import android.content.Context;

import com.bumptech.glide.e_2;

import java.io.File;

public final class GlideApp {
    private GlideApp() {

    }

    public static e_2 getGlide(Context context) {
       return e_2.b(context);
    }

    public static GlideRequests getGlideRequests(Context context) {
        // The cast fails with ClassCastException unless e_2.c returns a GlideRequests.
        return (GlideRequests) e_2.c(context);
    }

    public static File getPhotoCacheDir(Context context) {
        return e_2.a(context);
    }
}
