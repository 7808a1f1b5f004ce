package com.zenmedex.house.base.imageloader;

import android.content.Context;

import com.bumptech.glide.d.a_2;
import com.bumptech.glide.f_2;

/**
 * Declared but adds nothing; the only override defers to the superclass.
 */
public class MyGlideModule extends a_2
{
    /**
     * Only forwards to the superclass, so the builder keeps whatever the superclass sets.
     */
    @Override
    public void a(Context context, f_2 builder) {
        super.a(context, builder);
    }
}
