/*
 * Wraps one static AMap client set up for a single high-accuracy fix with address lookup.
 * requestLocation configures the client on first use, swaps in a listener for the caller and
 * starts locating. A successful fix stores its city under current_location, which isEmptyLocation
 * later checks. All callers share the one static client, which the constructor replaces on each
 * new instance.
 */
package com.zenmedex.house.service;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zenmedex.house.base.app.AppContext;
import com.zenmedex.house.listener.OnLocationListener;
import com.zenmedex.house.utils.Preferences;

/**
 * 定位服务
 */
public class LocationService {

    private static AMapLocationClient locationClient = null;

    public LocationService() {
        configure();
    }

    private static void configure() {
        locationClient = new AMapLocationClient(AppContext.getContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(false);
        // 30000 ms gives the network request 30 seconds.
        locationOption.setHttpTimeOut(30000L);
        locationOption.setNeedAddress(true);
        // Delivers one fix per startLocation call rather than continuous updates.
        locationOption.setOnceLocation(true);
        locationOption.setOnceLocationLatest(false);
        // Static setter, so the protocol choice is not tied to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        locationOption.setSensorEnable(false);
        locationOption.setWifiScan(true);
        locationOption.setLocationCacheEnable(true);
        locationClient.setLocationOption(locationOption);
    }

    public static void requestLocation(final OnLocationListener listener) {
        if (locationClient == null) {
            configure();
        }

        // Replaces any earlier listener, so with overlapping calls only the latest caller is
        // notified.
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    // 0 means the location request succeeded
                    if (location.getErrorCode() == 0) {
                        // Only a successful fix updates the stored city; errors leave the old
                        // value.
                        Preferences.getInstance().putString("current_location", location.getCity());
                        if (listener != null) {
                            listener.onLocation(location);
                        }
                    } else {
                        if (listener != null) {
                            listener.onLocationError(location.getErrorInfo());
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onLocationError("定位失败");
                    }
                }
            }
        });

        locationClient.startLocation();
    }

    /**
     * True until a successful fix stores a non-empty city, since getString defaults to an empty
     * string.
     */
    public static boolean isEmptyLocation() {
        return TextUtils.isEmpty(Preferences.getInstance().getString("current_location"));
    }

}
