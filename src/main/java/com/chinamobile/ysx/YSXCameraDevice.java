/*
 * Fixed description of one camera: its id, display name, type code and whether it is the selected
 * one. Values are set once in the constructor and only read back.
 */
package com.chinamobile.ysx;

/**
 * A camera reported by the SDK's video controller
 */
public class YSXCameraDevice {
    private final String deviceId;
    private final String deviceName;
    private final int cameraType;
    private final boolean selectedDevice;

    public YSXCameraDevice(String deviceId, String deviceName, int cameraType, boolean selectedDevice) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.cameraType = cameraType;
        this.selectedDevice = selectedDevice;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getCameraType() {
        return cameraType;
    }

    public boolean isSelectedDevice() {
        return selectedDevice;
    }
}
