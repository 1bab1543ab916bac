/*
 * Subclasses the SDK's MeetingOptions without adding any members, giving it a YSX type.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.MeetingOptions;

public class YSXMeetingOptions extends MeetingOptions{
}
