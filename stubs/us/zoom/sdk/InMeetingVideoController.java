package us.zoom.sdk;

import java.util.List;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingVideoController: the camera video; the stand-in has no such engine, so InMeetingService offers none of it (the wrapper keeps its defaults).
 */
public interface InMeetingVideoController {
    long activeVideoUserID();

    boolean isMyVideoMuted();

    boolean canUnmuteMyVideo();

    MobileRTCSDKError muteMyVideo(boolean mute);

    boolean rotateMyVideo(int rotation);

    boolean canSwitchCamera();

    boolean switchToNextCamera();

    boolean switchCamera(String deviceId);

    List<CameraDevice> getCameraDeviceList();

    String getSelectedCameraId();

    boolean isFrontCamera(String deviceId);

    boolean isBackCamera(String deviceId);

    MobileRTCSDKError stopAttendeeVideo(long userId);

    MobileRTCSDKError askAttendeeStartVideo(long userId);

    boolean isUserVideoSpotLighted(long userId);

    MobileRTCSDKError spotLightVideo(boolean on, long userId);

    long getPinnedUser();

    boolean isUserPinned(long userId);

    MobileRTCSDKError pinVideo(boolean on, long userId);
}
