package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (not on Maven Central): the settings a
 * LocationClient is started with.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    /**
     * locationMode, locationNotify, needLocationDescribe and ignoreKillProcess are stored but
     * never read by LocationClient, so setting them changes nothing, unlike Baidu's SDK.
     */
    LocationMode locationMode;
    String coorType;
    int scanSpan;
    boolean needAddress;
    boolean openGps;
    boolean locationNotify;
    boolean needLocationDescribe;
    boolean needLocationPoiList;
    boolean ignoreKillProcess;
    boolean enableSimulateGps;

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; 0 asks for one fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
        this.needLocationPoiList = needLocationPoiList;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
    }
}
