/*
 * Lazily created singleton that parses JSON into a given class and serializes objects back, both
 * through LoganSquare.
 */
package com.zenmedex.house.base.utils;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

/**
 * Json解析类，懒加载
 * 基于 LoganSquare
 */
public class MyJson
{
    private static MyJson instance;

    private MyJson()
    {
    }

    /**
     * The instance is created on the first call and returned unchanged afterwards.
     */
    public static MyJson getInstance()
    {
        if (instance == null)
        {
            instance = new MyJson();
        }
        return instance;
    }


    public <T> T parseJson(String json, Class<T> clazz) throws IOException
    {
        // Null or empty input returns null instead of reaching the parser.
        if (TextUtils.isEmpty(json))
        {
            return null;
        }
        else
        {
            return LoganSquare.parse(json, clazz);
        }
    }

    public String toJson(Object object) throws IOException
    {
        return LoganSquare.serialize(object);
    }

}
