/*
 * Declares the meeting-UI settings as set and is/get calls; several setters, such as the
 * notification-channel and H.323 call-out ones, have no matching getter, so those values cannot be
 * read back.
 */
package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type MeetingSettingsHelper: the meeting-UI
 * settings. The stand-in has no meeting UI, so ZoomSDK offers no helper (the app's wrapper then
 * keeps its own defaults).
 */
public interface MeetingSettingsHelper {
    void setAutoConnectVoIPWhenJoinMeeting(boolean b);
    boolean isAutoConnectVoIPWhenJoinMeetingEnabled();
    void setMuteMyMicrophoneWhenJoinMeeting(boolean b);
    boolean isMuteMyMicrophoneWhenJoinMeetingEnabled();
    void setTurnOffMyVideoWhenJoinMeeting(boolean b);
    boolean isTurnOffMyVideoWhenJoinMeetingEnabled();
    void setKubiDeviceEnabled(boolean b);
    boolean isKubiDeviceEnabled();
    void setPreferredCameraAntibanding(String s);
    String getPreferredCameraAntibanding();
    boolean isHideNoVideoUsersEnabled();
    void setHideNoVideoUsersEnabled(boolean b);
    boolean isSwitchVideoLayoutAccordingToUserCountEnabled();
    void setSwitchVideoLayoutAccordingToUserCountEnabled(boolean b);
    int getSwitchVideoLayoutUserCountThreshold();
    void setSwitchVideoLayoutUserCountThreshold(int i);
    void setGalleryVideoViewDisabled(boolean b);
    boolean isGalleryVideoViewDisabled();
    int getGalleryViewCapacity();
    void setGalleryViewCapacity(int i);
    boolean isAlwaysShowMeetingToolbarEnabled();
    void setAlwaysShowMeetingToolbarEnabled(boolean b);
    boolean isNoVideoTileOnShareScreenEnabled();
    void setLargeShareVideoSceneEnabled(boolean b);
    boolean isLargeShareVideoSceneEnabled();
    void setNoVideoTileOnShareScreenEnabled(boolean b);
    boolean isNoLeaveMeetingButtonForHostEnabled();
    void setNoLeaveMeetingButtonForHostEnabled(boolean b);
    boolean isNoUserJoinOrLeaveTipEnabled();
    void setNoUserJoinOrLeaveTipEnabled(boolean b);
    void setHideFullPhoneNumber4PureCallinUser(boolean b);
    boolean isCustomizedMeetingUIEnabled();
    void setCustomizedMeetingUIEnabled(boolean b);
    void setNoInviteH323RoomCallOutEnabled(boolean b);
    void setConfNotificatonChannelId(String s);
    void setClaimHostWithHostKeyActionEnabled(boolean b);
    void setClosedCaptionHidden(boolean enabled);
    boolean isHideClosedCaption();
}
