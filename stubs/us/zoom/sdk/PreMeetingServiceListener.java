package us.zoom.sdk;

import us.zoom.androidlib.util.IListener;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type PreMeetingServiceListener: told the results of the scheduling calls.
 */
public interface PreMeetingServiceListener extends IListener {
    void onListMeeting(int result);

    void onScheduleMeeting(int result, long meetingNumber);

    void onUpdateMeeting(int result);

    void onDeleteMeeting(int result);
}
