package com.zenmedex.house.listener;

import com.amap.api.location.AMapLocation;

/**
 * 定位监听事件
 */
public interface OnLocationListener {

    /**
     * 定位
     */
    void onLocation(AMapLocation location);

    /**
     * 定位失败
     */
    void onLocationError(String error);

}
