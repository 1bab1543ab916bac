/*
 * Declares the YSX video operations: reading and muting the local video, choosing among cameras by
 * device id, and acting on other users' video by user id, such as stopping it, asking it to start,
 * spotlighting and pinning.
 */
package com.chinamobile.ysx;

import java.util.List;

public interface YSXInMeetingVideoController {
    public long activeVideoUserID();

    public boolean isMyVideoMuted();

    public boolean canUnmuteMyVideo();

    public YSXMobileRTCSDKError muteMyVideo(boolean mute);

    public boolean rotateMyVideo(int n);

    public boolean canSwitchCamera();

    public boolean switchToNextCamera();

    public boolean switchCamera(String deviceId);

    /**
     * Cameras are described as YSXCameraDevice records, so callers need no SDK types.
     */
    public List<YSXCameraDevice> getCameraDeviceList();

    public String getSelectedCameraId();

    public boolean isFrontCamera(String deviceId);

    public boolean isBackCamera(String deviceId);

    public YSXMobileRTCSDKError stopAttendeeVideo(long userId);

    public YSXMobileRTCSDKError askAttendeeStartVideo(long userId);

    public boolean isUserVideoSpotLighted(long userId);

    public YSXMobileRTCSDKError spotLightVideo(boolean on,long userId);

    public long getPinnedUser();

    public boolean isUserPinned(long pinnedUserId);

    public YSXMobileRTCSDKError pinVideo(boolean on,long pinnedUserId);
}
