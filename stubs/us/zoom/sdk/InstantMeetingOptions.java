package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InstantMeetingOptions: options of a start.
 */
public class InstantMeetingOptions extends MeetingOptions {
}
