/*
 * Adds four final flags to the SDK start options, fixed at construction: the dial and driving
 * flags are false, and no_invite is true.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.StartMeetingOptions;

public class YSXStartMeetingOptions extends StartMeetingOptions{
  public final boolean no_dial_in_via_phone;
  public final boolean no_dial_out_to_phone;
 public final boolean no_driving_mode;
 public final boolean no_invite;
  public YSXStartMeetingOptions() {
    super();
    no_dial_in_via_phone=false;
    no_dial_out_to_phone=false;
    no_driving_mode=false;
    no_invite=true;

  }
}
