package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingChatController: the in-meeting chat; the stand-in has no such engine, so InMeetingService offers none of it (the wrapper keeps its defaults).
 */
public interface InMeetingChatController {
    boolean isChatDisabled();

    boolean isPrivateChatDisabled();

    MobileRTCSDKError sendChatToUser(long userId, String content);

    MobileRTCSDKError sendChatToGroup(MobileRTCChatGroup group, String content);


    enum MobileRTCChatGroup {
        MobileRTCChatGroup_All,
        MobileRTCChatGroup_Panelists
    }
}
