package us.zoom.sdk;

import us.zoom.androidlib.util.IListener;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingServiceListener: told the in-meeting events.
 */
public interface InMeetingServiceListener extends IListener {
    void onMeetingUserJoin(long userId);

    void onMeetingUserLeave(long userId);

    void onMeetingUserUpdated(long userId);

    void onMeetingHostChanged(long userId);

    void onMeetingCoHostChanged(long userId);

    void onSpotlightVideoChanged(boolean isSpotlighted);

    void onUserVideoStatusChanged(long userId);

    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error);

    void onUserAudioStatusChanged(long userId);

    void onUserAudioTypeChanged(long userId);

    void onMyAudioSourceTypeChanged(int type);

    void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);

    void onMeetingSecureKeyNotification(byte[] key);

    void onChatMessageReceived(InMeetingChatMessage message);

    void onMeetingReady();

    void onMeetingNeedWaitHost();

    void onMeetingReadyToJoin();

    void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler);

    void onWebinarNeedRegister();

    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler);

    void onMeetingNeedColseOtherMeeting(InMeetingEventHandler handler);

    void onMeetingFail(int errorCode, int internalErrorCode);

    void onMeetingLeaveComplete(long ret);
}
