package com.chinamobile.ysx;

import us.zoom.sdk.MeetingViewsOptions;

/**
 * MeetingViewsOptions Class.用于设置用户在会议中界面上的行为。
 */
public class YSXMeetingViewsOptions extends MeetingViewsOptions {

}
