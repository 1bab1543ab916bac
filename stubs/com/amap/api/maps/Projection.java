package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap SDK's Projection (AMap is not on Maven Central): turns a point of the map
 * view into coordinates, with the camera target at the view's centre, Web Mercator, and 256-pixel
 * tiles (the world is 256 * 2^zoom pixels wide).
 */
public class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /**
     * Tilt and bearing are ignored here, so on a rotated or tilted camera the result differs from
     * the SDK's projection.
     */
    public LatLng fromScreenLocation(Point point) {
        double worldSize = 256 * Math.pow(2, camera.zoom);
        double centerX = (camera.target.longitude + 180) / 360 * worldSize;
        double sinLat = Math.sin(Math.toRadians(camera.target.latitude));
        double centerY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
        double x = centerX + point.x - width / 2.0;
        double y = centerY + point.y - height / 2.0;
        double longitude = x / worldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }
}
