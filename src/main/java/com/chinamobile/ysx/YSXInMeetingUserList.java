/*
 * Gives read access to meeting user records by count and by position.
 */
package com.chinamobile.ysx;

public interface YSXInMeetingUserList {
    int getUserCount();

    YSXInMeetingUserInfo getUserInfoByIndex(int index);
}
