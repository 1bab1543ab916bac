package com.chinamobile.ysx;

/**
 * Start meeting parameters for normal users.
 *
 *
 */
public class YSXStartMeetingParams4NormalUser extends YSXStartMeetingParams{ }
