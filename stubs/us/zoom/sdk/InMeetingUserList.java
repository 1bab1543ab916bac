package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingUserList: the users in the meeting.
 */
public interface InMeetingUserList {
    int getUserCount();

    InMeetingUserInfo getUserInfoByIndex(int index);
}
