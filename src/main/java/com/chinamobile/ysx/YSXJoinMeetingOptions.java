package com.chinamobile.ysx;

import us.zoom.sdk.JoinMeetingOptions;

/**
 * Join options with fixed public final flags; they cannot be set per join.
 */
public class YSXJoinMeetingOptions extends JoinMeetingOptions{

    //no_dial_in_via_phone Boolean default false 关闭或激活再入会界面中的使用电话拨入的会议音频选项
    public final boolean no_dial_in_via_phone=false;
    //no_dial_out_to_phone Boolean default false 关闭或激活再入会界面中的拨打电话拨出的会议音频选项
    public final boolean no_dial_out_to_phone=false;
    //no_invite Boolean default true 激活会场，不需要邀请
    public final boolean no_invite=true;
}
