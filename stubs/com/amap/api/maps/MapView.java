package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap SDK's MapView (AMap is not on Maven Central). It draws no map. Its AMap
 * keeps what the app sets; while the view is resumed, its touches go to the map's touch listener
 * and a tap goes to the map's click listener with the tapped point's coordinates. The camera is
 * kept across onSaveInstanceState / onCreate.
 */
public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "com.amap.api.maps.camera";

    private final AMap map = new AMap(this);
    private final GestureDetector tapDetector;
    private boolean resumed;

    /**
     * Only the layout-inflation constructor is here, whereas the SDK's MapView can also be built
     * in code from a Context alone.
     */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                if (map.clickListener != null) {
                    map.clickListener.onMapClick(map.getProjection()
                            .fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
                }
                return true;
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState != null ? savedInstanceState.getDoubleArray(KEY_CAMERA) : null;
        if (camera != null) {
            map.camera = new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2],
                    (float) camera[3], (float) camera[4]);
        }
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.camera;
        outState.putDoubleArray(KEY_CAMERA, new double[]{camera.target.latitude, camera.target.longitude,
                camera.zoom, camera.tilt, camera.bearing});
    }

    public void onDestroy() {
        resumed = false;
        map.clear();
        map.touchListener = null;
        map.clickListener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!resumed) {
            return false;
        }
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        tapDetector.onTouchEvent(event);
        return true;
    }
}
