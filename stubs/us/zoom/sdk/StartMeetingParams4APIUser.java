package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type StartMeetingParams4APIUser: a start by an API user with its token.
 */
public class StartMeetingParams4APIUser extends StartMeetingParams {
    public String userId;
    public String zoomToken;
    public String displayName;
}
