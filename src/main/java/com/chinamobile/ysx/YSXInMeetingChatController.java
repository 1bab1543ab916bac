package com.chinamobile.ysx;

/**
 * Chat operations. Send methods may return null when no SDK controller is available.
 */
public interface YSXInMeetingChatController {

    /**
     * @return true if the chat of meeting is already off.
     */
    public boolean isChatDisabled();

    /**
     * To determine whether the private chat is off during the meeting.
     */
    public boolean isPrivateChatDisabled();

    public YSXMobileRTCSDKError sendChatToUser(long userId, String content);

    public YSXMobileRTCSDKError sendChatToGroup(MobileRTCChatGroup group, String content);

    /**
     * MobileRTC ChatGroup definition.
     */
    public enum MobileRTCChatGroup {
        MobileRTCChatGroup_All,
        MobileRTCChatGroup_Panelists;
    }
}
