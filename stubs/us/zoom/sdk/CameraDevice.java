package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type CameraDevice: a camera the meeting can use.
 */
public interface CameraDevice {
    String getDeviceId();

    String getDeviceName();

    int getCameraType();

    boolean isSelectedDevice();
}
