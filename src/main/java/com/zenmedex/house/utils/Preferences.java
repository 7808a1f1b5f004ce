/*
 * Lazily created singleton over the app's default SharedPreferences, offering string reads and
 * writes.
 */
package com.zenmedex.house.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenmedex.house.base.app.AppContext;

/**
 * 参数配置类，主要用于数据获取和保存
 */
@SuppressWarnings("unused")
public class Preferences {

    public static final String TAG = Preferences.class.getSimpleName();

    private static Preferences instance;

    private SharedPreferences preferences;

    private Preferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Built on first call from the application context and reused afterwards.
     */
    public static Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences(AppContext.getContext());
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public String getString(String key) {
        // Missing keys read as an empty string.
        return getString(key, "");
    }


    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
