package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's CoordinateConverter (not on Maven Central): converts a point
 * from another coordinate system to Baidu's BD-09. COMMON is GCJ-02, the system AMap and other
 * Chinese map services report in; its conversion to BD-09 is the published closed formula.
 */
public class CoordinateConverter {

    /**
     * Only COMMON is offered here, while the Baidu map SDK's CoordType also takes GPS (WGS-84)
     * input.
     */
    public enum CoordType {
        COMMON
    }

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordType from;
    private LatLng coord;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng coord) {
        this.coord = coord;
        return this;
    }

    /** The converted point, or null when no source point or system was given. */
    public LatLng convert() {
        if (coord == null || from != CoordType.COMMON) {
            return null;
        }
        double x = coord.longitude;
        double y = coord.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
