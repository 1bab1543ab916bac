package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type MeetingViewsOptions: the option constants holder (the app adds none of its own).
 */
public class MeetingViewsOptions {
}
