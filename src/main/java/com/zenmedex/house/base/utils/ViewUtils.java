/*
 * Converts between dp and pixels and reads screen metrics through the app-wide context held by
 * AppContext. The density fields are computed once, when the class first loads. Screen width,
 * screen height and status bar height are read on first request and cached in static fields. Each
 * later call returns the cached value, so the first successful read fixes it for the life of the
 * process.
 */
package com.zenmedex.house.base.utils;

import android.content.Context;

import com.zenmedex.house.base.app.AppContext;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 视图转换常用类
 */

public class ViewUtils {
    /**
     * Scaling 1 by the display density yields the raw factor; at density 2.0 this is 2.0 and
     * sixteenDpPixels becomes 32. AppContext.getContext() must already return a context when the
     * class loads.
     */
    public static final float density = scaleByDensity(AppContext.getContext(), 1);
    public static final int sixteenDpPixels = (int) (16 * density);

    /**
     * Zero means not yet read; each getter fills its field lazily.
     */
    private static int screenWidthPixels, screenHeightPixels, statusBarHeight;

    /**
     * pixels = dips * density
     */
    public static int dpToPx(float dp) {
        return dpToPx(AppContext.getContext(), dp);
    }

    /**
     * pixels = dips * density
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0,
        // so 5, where plain truncation would give 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 得到实际大小
     */
    public static float scaleByDensity(Context context, float size) {
        return size * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenHeightPixels() {
        if (screenHeightPixels <= 0) {
            screenHeightPixels = AppContext.getContext().getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeightPixels;
    }

    public static int getScreenWidthPixels() {
        if (screenWidthPixels <= 0) {
            screenWidthPixels = AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidthPixels;
    }

    /**
     * 默认宽高比
     */
    public static float getDefaultAspectRatio() {
        return 1F;
    }

    /**
     * 返回系统状态栏高度
     */
    public static int getStatusHeight() {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        } else {
            int result = 0;
            // Looks up the platform's own dimen by name; an id of 0 means it was not found. In
            // that case 0 is returned and nothing is cached, so the next call tries again.
            int resourceId = AppContext.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = AppContext.getContext().getResources().getDimensionPixelSize(resourceId);
                statusBarHeight = result;
            }
            return result;
        }
    }
    //自增长的id计数器
    private static final AtomicInteger idCounter = new AtomicInteger(1);
}
