// Stand-in for the location SDK (com.amap.api.location.AMapLocationClient), which no reachable
// registry serves: a device locator. startLocation reports the platform LocationManager's last
// known fix, named by android.location.Geocoder when it knows the place, through the listener on
// the main thread; without a fix or without the location permission it reports an error code.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Replaces the listener that receives the results of startLocation. */
    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Locates once on a worker thread (the address lookup may use the network) and reports the
     * result to the listener on the main thread.
     */
    public void startLocation() {
        // Each call reports one result taken from the platform's last known fixes, unlike the AMap
        // SDK, whose client by default keeps locating and calls the listener at each interval
        // until stopLocation.
        final AMapLocationListener target = listener;
        final AMapLocationClientOption currentOption = option;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation result = locate(currentOption);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.onLocationChanged(result);
                        }
                    }
                });
            }
        }, "AMapLocationClient").start();
    }

    private AMapLocation locate(AMapLocationClientOption option) {
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "location permission not granted");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return error(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location service");
        }
        // The newest of the providers' last fixes; on equal times the earlier provider wins.
        Location best = null;
        for (String provider : providers(option)) {
            Location fix;
            try {
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                fix = null;
            }
            if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                best = fix;
            }
        }
        if (best == null) {
            return error(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location fix available");
        }
        AMapLocation location = new AMapLocation(best);
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setErrorInfo("success");
        String place = option.isNeedAddress() ? placeOf(best) : null;
        location.setCity(place != null ? place
                : String.format(Locale.US, "%.5f, %.5f", best.getLatitude(), best.getLongitude()));
        return location;
    }

    private static List<String> providers(AMapLocationClientOption option) {
        List<String> providers = new ArrayList<>();
        switch (option.getLocationMode()) {
            case Battery_Saving:
                providers.add(LocationManager.NETWORK_PROVIDER);
                break;
            case Device_Sensors:
                providers.add(LocationManager.GPS_PROVIDER);
                break;
            default:
                if (option.isGpsFirst()) {
                    providers.add(LocationManager.GPS_PROVIDER);
                    providers.add(LocationManager.NETWORK_PROVIDER);
                } else {
                    providers.add(LocationManager.NETWORK_PROVIDER);
                    providers.add(LocationManager.GPS_PROVIDER);
                }
                providers.add(LocationManager.PASSIVE_PROVIDER);
                break;
        }
        return providers;
    }

    /** The city (or the nearest larger area) Geocoder names for the fix, or null. */
    @SuppressWarnings("deprecation")
    private String placeOf(Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            if (address.getLocality() != null) {
                return address.getLocality();
            }
            if (address.getSubAdminArea() != null) {
                return address.getSubAdminArea();
            }
            return address.getAdminArea();
        } catch (Exception e) {
            return null;
        }
    }

    private boolean hasPermission(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
