package com.chinamobile.ysx;

public class YSXStartMeetingParams {
  /**
   * the number of the scheduled meeting.
   */
  public String meetingNo = null;
  /**
   * use for personal link.
   */
  public String vanityID = null;

  /**
   * Package-private constructor, so instances come from the subclasses.
   */
  YSXStartMeetingParams() { }
}
