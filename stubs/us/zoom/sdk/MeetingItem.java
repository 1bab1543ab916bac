/*
 * Keeps only what the setters store; the getters for meeting number, original number, meeting id,
 * recurring, personal, webinar, repeat type and audio type read fields that nothing here assigns,
 * so they give 0, false or null.
 */
package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) MeetingItem: a meeting scheduled on the Zoom
 * web account. It holds what the app sets; the numbers, recurrence and kind that the Zoom server
 * would fill in stay unset, as the stand-in has no server.
 */
public class MeetingItem {
    public enum AudioType {
        AUDIO_TYPE_VOIP,
        AUDIO_TYPE_TELEPHONY,
        AUDIO_TYPE_VOIP_AND_TELEPHONEY,
        AUDIO_TYPE_THIRD_PARTY_AUDIO
    }

    private String mMeetingTopic;
    private long mStartTime;
    private int mDurationInMinutes;
    private String mTimeZoneId;
    private String mPassword;
    private boolean mCanJoinBeforeHost;
    private boolean mUsePmiAsMeetingID;
    private boolean mHostVideoOff;
    private boolean mAttendeeVideoOff;
    private long mMeetingNo;
    private long mOriginalMeetingNo;
    private String mMeetingId;
    private boolean mRecurring;
    private boolean mPersonal;
    private boolean mWebinar;
    private int mRepeatType;
    private AudioType mAudioType;

    public String getMeetingTopic() {
        return mMeetingTopic;
    }

    public void setMeetingTopic(String topic) {
        mMeetingTopic = topic;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public int getDurationInMinutes() {
        return mDurationInMinutes;
    }

    public void setDurationInMinutes(int minutes) {
        mDurationInMinutes = minutes;
    }

    public String getTimeZoneId() {
        return mTimeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        mTimeZoneId = timeZoneId;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public boolean getCanJoinBeforeHost() {
        return mCanJoinBeforeHost;
    }

    public void setCanJoinBeforeHost(boolean can) {
        mCanJoinBeforeHost = can;
    }

    public boolean isUsePmiAsMeetingID() {
        return mUsePmiAsMeetingID;
    }

    public void setUsePmiAsMeetingID(boolean usePmi) {
        mUsePmiAsMeetingID = usePmi;
    }

    public boolean isHostVideoOff() {
        return mHostVideoOff;
    }

    public void setHostVideoOff(boolean off) {
        mHostVideoOff = off;
    }

    public boolean isAttendeeVideoOff() {
        return mAttendeeVideoOff;
    }

    public void setAttendeeVideoOff(boolean off) {
        mAttendeeVideoOff = off;
    }

    public long getMeetingNo() {
        return mMeetingNo;
    }

    public long getOriginalMeetingNo() {
        return mOriginalMeetingNo;
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    public boolean isRecurringMeeting() {
        return mRecurring;
    }

    public boolean isPersonalMeeting() {
        return mPersonal;
    }

    public boolean isWebinarMeeting() {
        return mWebinar;
    }

    public int getRepeatType() {
        return mRepeatType;
    }

    public AudioType getAudioType() {
        return mAudioType;
    }
}
