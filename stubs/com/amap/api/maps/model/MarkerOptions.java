package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK's MarkerOptions (AMap is not on Maven Central): where a marker goes
 * and its image.
 */
public class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
