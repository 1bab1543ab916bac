package us.zoom.sdk;

import android.content.Context;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) MeetingService. It connects to no meeting
 * server and shows no meeting screen: an accepted start or join moves the meeting through
 * CONNECTING to INMEETING, and a leave through DISCONNECTING to IDLE, telling the app's
 * MeetingServiceListeners each state, as the SDK does. Start needs the user id and token it is
 * given; start and join need a numeric meeting number. An instant meeting gets no number, since
 * only the Zoom server assigns one. There is no phone dial-out and no room-system calling.
 */
public class MeetingService {
    /** Results of start and join. */
    public static final int MEETING_ERROR_SUCCESS = 0;
    public static final int MEETING_ERROR_INCORRECT_MEETING_NUMBER = 1;
    public static final int MEETING_ERROR_INVALID_ARGUMENTS = 99;
    public static final int MEETING_ERROR_INVALID_STATUS = 101;

    private final MeetingSession mSession;

    MeetingService(MeetingSession session) {
        mSession = session;
    }

    public void addListener(MeetingServiceListener listener) {
        mSession.meetingListeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        mSession.meetingListeners.remove(listener);
    }

    public void addDialOutListener(DialOutStatusListener listener) {
        // No phone line: no dial-out status is ever reported, so the listener is not kept.
    }

    public void removeDialOutListener(DialOutStatusListener listener) {
        // Nothing was kept by addDialOutListener.
    }

    public int startMeeting(Context context, String userId, String zoomToken, int userType, String meetingNo,
                            String displayName, StartMeetingOptions options) {
        if (ZoomSDK.isEmpty(userId) || ZoomSDK.isEmpty(zoomToken)) {
            return MEETING_ERROR_INVALID_ARGUMENTS;
        }
        return enter(meetingNo, displayName, true, options);
    }

    /** Normal users need the login; the API and without-login forms carry their own token. */
    public int startMeetingWithParams(Context context, StartMeetingParams params, StartMeetingOptions options) {
        if (params == null) {
            return MEETING_ERROR_INVALID_ARGUMENTS;
        }
        String name = null;
        if (params instanceof StartMeetingParams4APIUser) {
            StartMeetingParams4APIUser p = (StartMeetingParams4APIUser) params;
            if (ZoomSDK.isEmpty(p.userId) || ZoomSDK.isEmpty(p.zoomToken)) {
                return MEETING_ERROR_INVALID_ARGUMENTS;
            }
            name = p.displayName;
        } else if (params instanceof StartMeetingParamsWithoutLogin) {
            StartMeetingParamsWithoutLogin p = (StartMeetingParamsWithoutLogin) params;
            if (ZoomSDK.isEmpty(p.userId) || ZoomSDK.isEmpty(p.zoomToken)) {
                return MEETING_ERROR_INVALID_ARGUMENTS;
            }
            name = p.displayName;
        } else if (!ZoomSDK.getInstance().isLoggedIn()) {
            return MEETING_ERROR_INVALID_STATUS;
        }
        return enter(params.meetingNo, name, true, options);
    }

    public int startInstantMeeting(Context context, InstantMeetingOptions options) {
        if (!ZoomSDK.getInstance().isLoggedIn()) {
            return MEETING_ERROR_INVALID_STATUS;
        }
        return enter(null, null, true, options);
    }

    public int joinMeeting(Context context, String meetingNo, String displayName, String password,
                           JoinMeetingOptions options) {
        // The password is neither checked nor kept here, unlike the Zoom SDK, which sends it to
        // the Zoom server, and that server turns away a wrong one.
        if (ZoomSDK.isEmpty(meetingNo)) {
            return MEETING_ERROR_INCORRECT_MEETING_NUMBER;
        }
        return enter(meetingNo, displayName, false, options);
    }

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (params == null || ZoomSDK.isEmpty(params.meetingNo)) {
            return MEETING_ERROR_INCORRECT_MEETING_NUMBER;
        }
        return enter(params.meetingNo, params.displayName, false, options);
    }

    private int enter(String meetingNo, String displayName, boolean host, MeetingOptions options) {
        long number = 0;
        if (meetingNo != null) {
            try {
                number = Long.parseLong(meetingNo.trim());
            } catch (NumberFormatException e) {
                return MEETING_ERROR_INCORRECT_MEETING_NUMBER;
            }
        }
        MeetingSession s = mSession;
        if (s.status != MeetingStatus.MEETING_STATUS_IDLE) {
            return MEETING_ERROR_INVALID_STATUS;
        }
        s.meetingNumber = number;
        s.displayName = displayName;
        s.host = host;
        s.locked = false;
        s.paused = false;
        s.handRaised = false;
        // Of the options only no_audio is read here; the Zoom SDK also applies the others, such as
        // no_video or no_titlebar, to its meeting screen.
        s.audioConnected = options == null || !options.no_audio;
        s.audioMuted = false;
        s.moveTo(MeetingStatus.MEETING_STATUS_CONNECTING);
        s.moveTo(MeetingStatus.MEETING_STATUS_INMEETING);
        return MEETING_ERROR_SUCCESS;
    }

    public MeetingStatus getMeetingStatus() {
        return mSession.status;
    }

    /** Leaving ends the stand-in's meeting whether or not the host ends it for all. */
    public void leaveCurrentMeeting(boolean endMeeting) {
        MeetingStatus status = mSession.status;
        if (status == MeetingStatus.MEETING_STATUS_IDLE || status == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
            return;
        }
        mSession.moveTo(MeetingStatus.MEETING_STATUS_DISCONNECTING);
        mSession.moveTo(MeetingStatus.MEETING_STATUS_IDLE);
        mSession.meetingNumber = 0;
        mSession.audioConnected = false;
    }

    public void pauseCurrentMeeting() {
        if (mSession.inMeeting()) {
            mSession.paused = true;
        }
    }

    public void resumeCurrentMeeting() {
        mSession.paused = false;
    }

    /** There is no meeting screen to bring back; returning resumes a paused meeting. */
    public void returnToMeeting(Context context) {
        resumeCurrentMeeting();
    }

    /** The meeting's Zoom id comes from the Zoom server, which the stand-in has not. */
    public String getCurrentRtcMeetingID() {
        return "";
    }

    public long getCurrentRtcMeetingNumber() {
        return mSession.inMeeting() ? mSession.meetingNumber : 0;
    }

    /** No web meeting page exists for the stand-in's meeting. */
    public String getCurrentMeetingUrl() {
        return null;
    }

    public boolean isCurrentMeetingLocked() {
        return mSession.inMeeting() && mSession.locked;
    }

    public boolean isCurrentMeetingHost() {
        return mSession.inMeeting() && mSession.host;
    }

    public boolean dialOutUser(String phoneNumber, String name, boolean isInit) {
        return false;
    }

    public boolean cancelDialOut(boolean isInit) {
        return false;
    }

    public boolean isDialOutInProgress() {
        return false;
    }

    public boolean isDialoutSupported() {
        return false;
    }

    public boolean isInviteRoomSystemSupported() {
        return false;
    }

    public InviteRoomSystemHelper getInviteRoomSystemHelper() {
        return null;
    }

    /** The microphone is the meeting's while it is in the meeting with audio connected. */
    public boolean tryRetrieveMicrophone() {
        return mSession.inMeeting() && mSession.audioConnected;
    }
}
