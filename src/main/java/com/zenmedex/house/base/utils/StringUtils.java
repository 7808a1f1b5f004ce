/*
 * Null-tolerant equality for char sequences: two nulls are equal, a single null is not, otherwise
 * equals decides.
 */
package com.zenmedex.house.base.utils;

/**
 * 定义一些 String(字符串)操作工具
 */

public class StringUtils
{
    public static boolean isEqual(CharSequence cs1, CharSequence cs2)
    {
        if (cs1 == null)
        {
            return cs2 == null;
        }
        return cs1.equals(cs2);
    }
}
