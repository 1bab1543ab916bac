package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type JoinMeetingOptions: options of a join.
 */
public class JoinMeetingOptions extends MeetingOptions {
    public String webinar_token;
}
