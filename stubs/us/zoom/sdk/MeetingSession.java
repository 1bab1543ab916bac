package us.zoom.sdk;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;

/**
 * Part of the Zoom SDK stand-in (not an SDK type): the state of the one meeting the stand-in
 * holds, shared by MeetingService and InMeetingService. The meeting has only the local user,
 * with the name and number the app gave; the stand-in carries no audio or video.
 */
class MeetingSession {
    /** The local user's id in the stand-in's meeting. */
    static final long MY_USER_ID = 1;

    final ListenerList meetingListeners = new ListenerList();
    final ListenerList inMeetingListeners = new ListenerList();

    MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;
    long meetingNumber;
    String displayName;
    boolean host;
    boolean locked;
    boolean paused;
    boolean handRaised;
    boolean playChime = true;
    boolean audioConnected;
    boolean audioMuted;
    boolean loudSpeaker;
    boolean muteOnEntry;

    boolean inMeeting() {
        return status == MeetingStatus.MEETING_STATUS_INMEETING;
    }

    /** Sets the status now and tells every MeetingServiceListener, in order, on the main thread. */
    void moveTo(final MeetingStatus next) {
        status = next;
        SDKMainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Every change is reported with error codes 0 here, whereas the Zoom SDK passes
                // its real meeting error codes, for example alongside MEETING_STATUS_FAILED.
                for (IListener l : meetingListeners.getAll()) {
                    ((MeetingServiceListener) l).onMeetingStatusChanged(next, 0, 0);
                }
            }
        });
    }

    /** Tells every InMeetingServiceListener, on the main thread. */
    void notifyInMeeting(final InMeetingEvent event) {
        SDKMainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                for (IListener l : inMeetingListeners.getAll()) {
                    event.deliver((InMeetingServiceListener) l);
                }
            }
        });
    }

    interface InMeetingEvent {
        void deliver(InMeetingServiceListener listener);
    }
}
