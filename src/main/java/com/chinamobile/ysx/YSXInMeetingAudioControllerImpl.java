/*
 * Wraps the Zoom SDK's in-meeting audio controller so callers use this package's types for audio
 * state queries and for mute, connection and speaker commands. Every method first looks up the
 * controller through ZoomSDK's in-meeting service, then either forwards the call or, when the
 * controller is null, returns a fixed fallback. Query methods fall back to false. Command methods
 * return a YSXMobileRTCSDKError that TranferEnumUtil.tranferMobileRTCSDKError produces from the
 * SDK's result, and fall back to null. Nothing is stored, so the calls may come in any order.
 */
package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingAudioControllerImpl implements YSXInMeetingAudioController {
    /**
     * The controller is fetched fresh on every call rather than held in a field, so each method
     * sees the controller that the in-meeting service returns at that moment.
     */
    private InMeetingAudioController getInMeetingAudioController() {
        InMeetingService meetingService = ZoomSDK.getInstance().getInMeetingService();
        return meetingService.getInMeetingAudioController();
    }

    @Override
    public boolean isMyAudioMuted() {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            return controller.isMyAudioMuted();
        }
        // Here false can also mean that no controller was available, which a caller cannot
        // distinguish from a real unmuted state.
        return false;
    }

    @Override
    public boolean canUnmuteMyAudio() {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            return controller.canUnmuteMyAudio();
        }
        return false;
    }

    @Override
    public YSXMobileRTCSDKError muteMyAudio(boolean muted) {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            // The SDK's error value is converted to this package's YSXMobileRTCSDKError by
            // TranferEnumUtil, and the SDK result is not inspected here.
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.muteMyAudio(muted));
        }
        // When no controller exists, command methods return null rather than an error constant, so
        // callers must null-check the result before comparing it.
        return null;
    }

    @Override
    public boolean isAudioConnected() {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            return controller.isAudioConnected();
        }
        return false;
    }

    @Override
    public YSXMobileRTCSDKError disconnectAudio() {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.disconnectAudio());
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError connectAudioWithVoIP() {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.connectAudioWithVoIP());
        }
        return null;
    }

    @Override
    public boolean canSwitchAudioOutput() {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            return controller.canSwitchAudioOutput();
        }
        return false;
    }

    @Override
    public YSXMobileRTCSDKError setLoudSpeakerStatus(boolean on) {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.setLoudSpeakerStatus(on));
        }
        return null;
    }

    @Override
    public boolean getLoudSpeakerStatus() {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            return controller.getLoudSpeakerStatus();
        }
        // Without a controller, the loudspeaker is reported as off.
        return false;
    }

    @Override
    public YSXMobileRTCSDKError muteAttendeeAudio(boolean mute, long userId) {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            // userId is passed through unchanged, and nothing here checks that it names a
            // participant.
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.muteAttendeeAudio(mute, userId));
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError muteAllAttendeeAudio(boolean mute) {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.muteAllAttendeeAudio(mute));
        }
        // The mute flag is forwarded as given. unmuteAllAttendeeAudio below is a separate SDK
        // call, not this method called with false.
        return null;
    }

    @Override
    public YSXMobileRTCSDKError unmuteAllAttendeeAudio() {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.unmuteAllAttendeeAudio());
        }
        return null;
    }

    @Override
    public YSXMobileRTCSDKError setMuteOnEntry(boolean enable) {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            return TranferEnumUtil.tranferMobileRTCSDKError(controller.setMuteOnEntry(enable));
        }
        return null;
    }

    @Override
    public boolean isMuteOnEntryOn() {
        InMeetingAudioController controller = getInMeetingAudioController();
        if (null != controller) {
            return controller.isMuteOnEntryOn();
        }
        return false;
    }
}
