package com.zenmedex.house.base.utils;

/**
 * 数组操作工具类
 */

public class ArrayUtils {
}
