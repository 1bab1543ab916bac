package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type StartMeetingParams: the meeting to start.
 */
public class StartMeetingParams {
    public String meetingNo;
    public String vanityID;
}
