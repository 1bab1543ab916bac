package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type JoinMeetingParams: what a join needs: number, name and password.
 */
public class JoinMeetingParams {
    public String meetingNo;
    public String displayName;
    public String password;
}
