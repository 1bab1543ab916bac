package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's LatLonPoint (AMap is not on Maven Central): a latitude and
 * longitude in degrees.
 */
public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
