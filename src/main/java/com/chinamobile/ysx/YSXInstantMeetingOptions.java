/*
 * Extends the SDK's InstantMeetingOptions with a no_invite constant fixed to true.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.InstantMeetingOptions;

public class YSXInstantMeetingOptions extends InstantMeetingOptions{
    //会议是否需要邀请
    public final boolean no_invite=true;
}
