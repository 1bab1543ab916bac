/*
 * Shared static values for IM handling: a meeting type code, a notification message key, a media
 * path and push service identifiers, none of them final.
 */
package com.chinamobile.ysx.im;

public class Constants {

    public static int MEETING_STYPE = 99;

    /**
     * 邀请入会
     */
    public static String  INVITE_MEETING_NOFIFI_MSG = "invite_meeting_notification";

    public static String  MEDIA_PATH = "/temp/media/";

    public static String  MI_PUSH_APP_KEY = "YOUR_MI_PUSH_APP_KEY";
    public static String  MI_PUSH_APP_ID = "YOUR_MI_PUSH_APP_ID";

    public static String HUA_WEI_PUSH_APP_ID = "YOUR_HUAWEI_PUSH_APP_ID";
}
