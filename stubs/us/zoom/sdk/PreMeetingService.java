package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type PreMeetingService: scheduling meetings on the Zoom web account; the stand-in has no Zoom web account, so ZoomSDK offers none (the app schedules on its own server).
 */
public interface PreMeetingService {
    void addListener(PreMeetingServiceListener listener);

    void removeListener(PreMeetingServiceListener listener);

    ScheduleOrEditMeetingError scheduleMeeting(MeetingItem item);

    ScheduleOrEditMeetingError editMeeting(String meetingNo, MeetingItem item);

    boolean deleteMeeting(MeetingItem item);

    boolean listMeeting();

    int getMeetingCount();

    MeetingItem getMeetingItemByIndex(int index);

    MeetingItem getMeetingItemByNumber(long meetingNumber);


    enum ScheduleOrEditMeetingError {
        SUCCESS,
        WRONG_USAGE_ERROR,
        INVALID_PARAMETER,
        INVAILD_MEETING_TOPIC,
        INVAILD_MEETING_TIMEZONE,
        INVAILD_MEETING_AUDIO_TYPE,
        INVAILD_THIRD_PARTY_AUDIO_INFO,
        INVAILD_SCHEDULE_FOR_HOST_EMAIL,
        ONLY_SIGNIN_USER_CAN_JOIN_NOT_SUPPORT,
        OTHER_ERROR
    }
}
