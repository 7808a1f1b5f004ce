package com.zenmedex.house.listener;

import com.amap.api.location.a_2;

/**
 * 定位监听事件
 */
public interface OnLocationListener {

    /**
     * 定位
     */
    void onLocation(a_2 location);

    /**
     * 定位失败
     */
    void onLocationError(String error);

}
