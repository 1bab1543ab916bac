/*
 * Adds a user ID, token and display name to the start parameters, all null until set.
 */
package com.chinamobile.ysx;

public class YSXStartMeetingParams4APIUser extends YSXStartMeetingParams{
  public String userId = null;
  public String zoomToken = null;
  public String displayName = null;
}
