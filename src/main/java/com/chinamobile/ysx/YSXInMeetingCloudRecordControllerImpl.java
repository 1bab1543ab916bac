/*
 * Reports on and controls cloud recording by delegating to the Zoom SDK's in-meeting cloud record
 * controller, obtained from ZoomSDK's in-meeting service on every call. Status checks return the
 * SDK's boolean, or false when the controller is null. Start, stop, pause and resume return the
 * SDK result converted through TranferEnumUtil.tranferMobileRTCSDKError, or null when there is no
 * controller. No state is held here, so any ordering rules between start, pause, resume and stop
 * are left to the SDK.
 */
package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import us.zoom.sdk.InMeetingCloudRecordController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingCloudRecordControllerImpl implements YSXInMeetingCloudRecordController {
    /**
     * The controller is looked up on each call and never cached, so a method always acts on the
     * controller that is current at that moment.
     */
    private InMeetingCloudRecordController getInMeetingCloudRecordController() {
        InMeetingService meetingService = ZoomSDK.getInstance().getInMeetingService();
        return meetingService.getInMeetingCloudRecordController();
    }

    @Override
    public boolean isCloudRecordEnabled() {
        InMeetingCloudRecordController controller = getInMeetingCloudRecordController();
        if (null != controller) {
            return controller.isCloudRecordEnabled();
        }
        return false;
    }

    @Override
    public YSXMobileRTCSDKError startCloudRecord() {
        InMeetingCloudRecordController controller = getInMeetingCloudRecordController();
        if (null != controller) {
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.startCloudRecord());
        }
        // When there is no controller the result is null, not an error constant, so callers
        // comparing against YSXMobileRTCSDKError values should check for null first.
        return null;
    }

    @Override
    public YSXMobileRTCSDKError stopCloudRecord() {
        InMeetingCloudRecordController controller = getInMeetingCloudRecordController();
        if (null != controller) {
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.stopCloudRecord());
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError pauseCloudRecord() {
        InMeetingCloudRecordController controller = getInMeetingCloudRecordController();
        if (null != controller) {
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.pauseCloudRecord());
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError resumeCloudRecord() {
        InMeetingCloudRecordController controller = getInMeetingCloudRecordController();
        if (null != controller) {
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.resumeCloudRecord());
        }
        return null;
    }

    @Override
    public boolean isCloudRecordInProgress() {
        InMeetingCloudRecordController controller = getInMeetingCloudRecordController();
        if (null != controller) {
            return controller.isCloudRecordInProgress();
        }
        return false;
    }

    @Override
    public boolean isCloudRecordPaused() {
        InMeetingCloudRecordController controller = getInMeetingCloudRecordController();
        if (null != controller) {
            return controller.isCloudRecordPaused();
        }
        // A missing controller reads as not paused, and every other status check in this class
        // returns false in the same way.
        return false;
    }

    @Override
    public boolean isMeetingBeingRecording() {
        InMeetingCloudRecordController controller = getInMeetingCloudRecordController();
        if (null != controller) {
            return controller.isMeetingBeingRecording();
        }
        return false;
    }

    @Override
    public boolean isRecordingMeetingOnCloud() {
        InMeetingCloudRecordController controller = getInMeetingCloudRecordController();
        if (null != controller) {
            return controller.isRecordingMeetingOnCloud();
        }
        // Here false can mean that no controller exists as well as that the meeting is not being
        // recorded on the cloud.
        return false;
    }
}
