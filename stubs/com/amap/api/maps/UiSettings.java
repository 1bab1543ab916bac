package com.amap.api.maps;

/**
 * Stand-in for the AMap SDK's UiSettings (AMap is not on Maven Central): whether the zoom buttons
 * show and the map follows gestures. This map draws no controls and never pans or zooms by
 * itself, so the settings are not kept.
 */
public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
