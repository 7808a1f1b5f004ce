// Stand-in for the location SDK (com.amap.api.location.AMapLocationListener), which no reachable
// registry serves: receives each result of AMapLocationClient.startLocation on the main thread.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
