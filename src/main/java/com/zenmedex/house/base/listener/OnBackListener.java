/*
 * Single-method interface whose implementers decide what isInterceptBack's boolean reports.
 */
package com.zenmedex.house.base.listener;

/**
 * 返回键监听
 */

public interface OnBackListener
{
    boolean isInterceptBack();
}
