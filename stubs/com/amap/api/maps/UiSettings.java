package com.amap.api.maps;

/**
 * Stand-in for the AMap SDK's UiSettings (AMap is not on Maven Central): whether the zoom buttons
 * show and the map follows gestures. This map draws no controls and never pans or zooms by
 * itself, so the settings are only kept.
 */
public class UiSettings {

    private boolean zoomControlsEnabled = true;
    private boolean allGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        this.allGesturesEnabled = enabled;
    }
}
