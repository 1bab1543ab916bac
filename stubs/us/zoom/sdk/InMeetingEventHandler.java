package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingEventHandler: the handle the SDK passes with a question to the app (no member is called).
 */
public interface InMeetingEventHandler {
}
