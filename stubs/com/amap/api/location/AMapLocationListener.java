package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationListener (AMap is not on Maven Central):
 * receives each result of an AMapLocationClient.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
