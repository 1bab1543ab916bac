package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type StartMeetingParamsWithoutLogin: a start without login, with the given tokens.
 */
public class StartMeetingParamsWithoutLogin extends StartMeetingParams {
    public String userId;
    public int userType;
    public String zoomToken;
    public String zoomAccessToken;
    public String displayName;
}
