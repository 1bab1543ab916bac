package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type StartMeetingParams4NormalUser: a start by a logged-in user.
 */
public class StartMeetingParams4NormalUser extends StartMeetingParams {
}
