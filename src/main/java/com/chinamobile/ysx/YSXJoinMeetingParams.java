/*
 * Subclasses the SDK's JoinMeetingParams without adding any members, giving it a YSX type.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.JoinMeetingParams;

public class YSXJoinMeetingParams extends JoinMeetingParams{
}
