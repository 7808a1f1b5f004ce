package com.zenmedex.house.service;

import android.text.TextUtils;

import com.amap.api.location.a_2;
import com.amap.api.location.b_2;
import com.amap.api.location.c_2;
import com.amap.api.location.d;
import com.zenmedex.house.base.app.AppContext;
import com.zenmedex.house.listener.OnLocationListener;
import com.zenmedex.house.utils.Preferences;

/**
 * 定位服务
 */
public class LocationService {

    /**
     * Shared by every instance. Each constructor call replaces it with a newly configured client.
     */
    private static b_2 locationClient = null;

    public LocationService() {
        configure();
    }

    private static void configure() {
        locationClient = new b_2(AppContext.getContext());
        c_2 locationOption = new c_2();
        locationOption.a(c_2.a_2.Hight_Accuracy);
        locationOption.d(false);
        locationOption.b(30000L);
        locationOption.b(true);
        locationOption.a(true);
        locationOption.f(false);
        c_2.a(c_2.b_2.HTTP);
        locationOption.g(false);
        locationOption.c(true);
        locationOption.e(true);
        locationClient.a(locationOption);
    }

    /**
     * Builds the client lazily if no LocationService was created yet. The listener may be null.
     */
    public static void requestLocation(final OnLocationListener listener) {
        if (locationClient == null) {
            configure();
        }

        locationClient.a(new d() {
            @Override
            public void a(a_2 location) {
                if (location != null) {
                    // 0 means the location request succeeded
                    if (location.c() == 0) {
                        // Saved before the listener runs so that isEmptyLocation is already false
                        // inside onLocation.
                        Preferences.getInstance().putString("current_location", location.i());
                        if (listener != null) {
                            listener.onLocation(location);
                        }
                    } else {
                        if (listener != null) {
                            listener.onLocationError(location.d());
                        }
                    }
                } else {
                    // A null result is reported with a fixed message, since there is no error text
                    // to pass on.
                    if (listener != null) {
                        listener.onLocationError("定位失败");
                    }
                }
            }
        });

        locationClient.a();
    }

    /**
     * True until one successful location has been stored. getString returns "" for a missing key.
     */
    public static boolean isEmptyLocation() {
        return TextUtils.isEmpty(Preferences.getInstance().getString("current_location"));
    }

}
