/*
 * Implements the YSX video interface by delegating each call to the Zoom SDK's in-meeting video
 * controller, which is looked up afresh through ZoomSDK on every call. When that lookup gives
 * null, methods fall back to 0 for user ids, false for boolean queries, and null for error
 * results, strings and the camera list. SDK error values pass through
 * TranferEnumUtil.tranferMobileRTCSDKError. SDK camera entries are copied into YSXCameraDevice
 * records by transferCameraDeviceList, which reuses one list kept in a field.
 */
package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.sdk.CameraDevice;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingVideoControllerImpl implements YSXInMeetingVideoController {

    /**
     * Shared result buffer for getCameraDeviceList. It is created on first use and refilled in
     * place on each later call, so every non-null list this class returns is this same object.
     */
    private List<YSXCameraDevice> YSXCameraDeviceList;

    /**
     * May return null when the SDK has no video controller at that moment; each public method
     * checks for that before delegating.
     */
    private InMeetingVideoController getInMeetingVideoController() {
        return ZoomSDK.getInstance().getInMeetingService().getInMeetingVideoController();
    }

    @Override
    public long activeVideoUserID() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null) {
            // Forwards the SDK value unchanged; no mapping is needed because both sides use a long
            // user id.
            return inMeetingVideoController.activeVideoUserID();
        }
        // A 0 here stands for "no controller", and callers can't tell it apart from a real 0
        // returned by the SDK.
        return 0;
    }

    @Override
    public boolean isMyVideoMuted() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null) {
            return inMeetingVideoController.isMyVideoMuted();
        }
        return false;
    }

    @Override
    public boolean canUnmuteMyVideo() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null) {
            return inMeetingVideoController.canUnmuteMyVideo();
        }
        return false;
    }

    @Override
    public YSXMobileRTCSDKError muteMyVideo(boolean mute) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null) {
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingVideoController.muteMyVideo(mute));
        }
        // Null means the SDK controller was missing, not an SDK error, so compare against enum
        // values only after a null check.
        return null;
    }

    @Override
    public boolean rotateMyVideo(int n) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null) {
            // The rotation value is passed to the SDK as given, with no range check here.
            return inMeetingVideoController.rotateMyVideo(n);
        }
        return false;
    }

    @Override
    public boolean canSwitchCamera() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null) {
            return inMeetingVideoController.canSwitchCamera();
        }
        return false;
    }

    @Override
    public boolean switchToNextCamera() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null) {
            return inMeetingVideoController.switchToNextCamera();
        }
        return false;
    }

    @Override
    public boolean switchCamera(String deviceId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if (inMeetingVideoController != null) {
            return inMeetingVideoController.switchCamera(deviceId);
        }
        return false;
    }

    @Override
    public List<YSXCameraDevice> getCameraDeviceList() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if(inMeetingVideoController!=null){
           // A null SDK list is passed on as null by transferCameraDeviceList, so null can come
           // back for two reasons: no controller, or no SDK list.
           return transferCameraDeviceList(inMeetingVideoController.getCameraDeviceList());
        }
        return null;
    }

    @Override
    public String getSelectedCameraId() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if(inMeetingVideoController!=null){
            return inMeetingVideoController.getSelectedCameraId();
        }
        return null;
    }

    @Override
    public boolean isFrontCamera(String deviceId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if(inMeetingVideoController!=null){
            return inMeetingVideoController.isFrontCamera(deviceId);
        }
        return false;
    }

    @Override
    public boolean isBackCamera(String deviceId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if(inMeetingVideoController!=null){
            return inMeetingVideoController.isBackCamera(deviceId);
        }
        return false;
    }

    @Override
    public YSXMobileRTCSDKError stopAttendeeVideo(long userId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if(inMeetingVideoController!=null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingVideoController.stopAttendeeVideo(userId));
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError askAttendeeStartVideo(long userId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if(inMeetingVideoController!=null){
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingVideoController.askAttendeeStartVideo(userId));
        }
        return null;
    }

    @Override
    public boolean isUserVideoSpotLighted(long userId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if(inMeetingVideoController!=null){
            return inMeetingVideoController.isUserVideoSpotLighted(userId);
        }
        return false;
    }

    @Override
    public YSXMobileRTCSDKError spotLightVideo(boolean on, long userId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if(inMeetingVideoController!=null){
           return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingVideoController.spotLightVideo(on,userId));
        }
        return null;
    }

    @Override
    public long getPinnedUser() {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if(inMeetingVideoController!=null){
            return inMeetingVideoController.getPinnedUser();
        }
        return 0;
    }

    @Override
    public boolean isUserPinned(long pinnedUserId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if(inMeetingVideoController!=null){
            return inMeetingVideoController.isUserPinned(pinnedUserId);
        }
        return false;
    }

    @Override
    public YSXMobileRTCSDKError pinVideo(boolean on, long pinnedUserId) {
        InMeetingVideoController inMeetingVideoController = getInMeetingVideoController();
        if(inMeetingVideoController!=null){
           return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingVideoController.pinVideo(on,pinnedUserId));
        }
        return null;
    }

    private List<YSXCameraDevice> transferCameraDeviceList(List<CameraDevice> calist) {
        // Returns null without touching the cached list, so a list handed out earlier keeps its
        // old entries in that case.
        if(calist == null)
            return null;
        if(YSXCameraDeviceList == null) {
            YSXCameraDeviceList = new ArrayList<YSXCameraDevice>();
        }
        // Clearing before refilling stops entries from the previous call from piling up; with two
        // SDK cameras, a second call still yields two entries, not four.
        YSXCameraDeviceList.clear();
        Iterator<CameraDevice> itr = calist.iterator();
        while(itr.hasNext()){
            CameraDevice sdkcd = itr.next();
            // Each entry copies the id, name, camera type and selected flag at call time, so the
            // selected flag does not follow a later switchCamera until getCameraDeviceList runs
            // again.
            YSXCameraDevice ct = new YSXCameraDevice(sdkcd.getDeviceId() ,sdkcd.getDeviceName() ,sdkcd.getCameraType() ,sdkcd.isSelectedDevice());
            YSXCameraDeviceList.add(ct);
        }
        return YSXCameraDeviceList;
    }
}
