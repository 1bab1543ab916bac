package us.zoom.sdk;

import us.zoom.androidlib.util.IListener;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingRemoteController: remote control of a shared screen; the stand-in has no such engine, so InMeetingService offers none of it (the wrapper keeps its defaults).
 */
public interface InMeetingRemoteController {
    void addListener(InMeetingRemoteControlListener listener);

    void removeListener(InMeetingRemoteControlListener listener);

    boolean hasRemoteControlPrivilegeWithUserId(long userId);

    MobileRTCSDKError startRemoteControl();

    boolean isRemoteController();

    MobileRTCSDKError grabRemoteControl();

    MobileRTCSDKError remoteControlSingleTap(float x, float y);

    MobileRTCSDKError remoteControlDoubleTap(float x, float y);

    MobileRTCSDKError remoteControlLongPress(float x, float y);

    MobileRTCSDKError remoteControlDoubleScroll(float x, float y);

    MobileRTCSDKError remoteControlSingleMove(float x, float y);

    MobileRTCSDKError remoteControlCharInput(String text);

    MobileRTCSDKError remoteControlKeyInput(MobileRTCRemoteControlInputType type);


    enum MobileRTCRemoteControlInputType {
        MobileRTCRemoteControl_Del,
        MobileRTCRemoteControl_Return
    }

    interface InMeetingRemoteControlListener extends IListener {
        void onUserGetRemoteControlPrivilege(long userId);

        void remoteControlStarted(long userId);
    }
}
