package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type StartMeetingOptions: options of a start.
 */
public class StartMeetingOptions extends MeetingOptions {
}
