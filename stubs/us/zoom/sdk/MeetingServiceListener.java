package us.zoom.sdk;

import us.zoom.androidlib.util.IListener;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type MeetingServiceListener: told each meeting state change.
 */
public interface MeetingServiceListener extends IListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);
}
