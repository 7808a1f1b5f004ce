/*
 * Emptiness checks for collections and maps that accept null.
 */
package com.zenmedex.house.base.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 集合操作工具类
 */

public class CollectionUtils
{
    /**
     * null counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(Collection<?> collection)
    {
        return collection == null || collection.isEmpty();
    }

    /**
     * The same rule for maps: null and no entries both give true.
     */
    public static boolean isEmpty(Map<?, ?> map)
    {
        return map == null || map.isEmpty();
    }
}
