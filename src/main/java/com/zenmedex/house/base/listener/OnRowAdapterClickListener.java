/*
 * Generic callback receiving the clicked View, its typed item and position.
 */
package com.zenmedex.house.base.listener;

import android.view.View;

/**
 * recyclerview item点击事件监听
 */

public interface OnRowAdapterClickListener<T>
{
    void onRowClick(View v, T t, int position);
}
