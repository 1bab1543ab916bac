/*
 * Start parameters with added user, token and name fields. userType starts at -1 and the strings
 * start as null.
 */
package com.chinamobile.ysx;

public class YSXStartMeetingParamsWithoutLogin extends YSXStartMeetingParams{
  public String userId = null;
  public int userType = -1;
  public String zoomToken = null;
  public String zoomAccessToken = null;
  public String displayName = null;
}
