package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationClientOption (AMap is not on Maven Central):
 * the settings an AMapLocationClient locates with.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    /**
     * Unset, these stay null, false or 0; the SDK defaults to Hight_Accuracy, cache on, 2000 ms
     * interval.
     */
    AMapLocationMode locationMode;
    boolean onceLocation;
    long interval;
    boolean mockEnable;
    long httpTimeOut;
    boolean locationCacheEnable;

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
    }

    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }
}
