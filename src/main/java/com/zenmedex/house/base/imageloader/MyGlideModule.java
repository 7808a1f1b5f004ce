/*
 * Glide application module whose applyOptions only defers to the base implementation, leaving
 * builder options unchanged.
 */
package com.zenmedex.house.base.imageloader;

import android.content.Context;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.GlideBuilder;

public class MyGlideModule extends AppGlideModule
{
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }
}
