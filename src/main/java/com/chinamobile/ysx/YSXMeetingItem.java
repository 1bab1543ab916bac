/*
 * A serializable meeting record that holds scheduling data, video and audio options, and identity
 * such as the meeting number and ID. Getters and setters expose each private field directly, with
 * no validation or cross-checks between fields. The setters for identity, the recurring flag,
 * personal and webinar status and the invitation text are package-private, so only code in
 * com.chinamobile.ysx can fill them, while scheduling options can be set publicly. Audio type
 * starts as VoIP and repeat type as None; every other field starts at the Java default.
 */
package com.chinamobile.ysx;

import java.io.Serializable;

public class YSXMeetingItem implements Serializable{
    /**
     * A fixed version id for Java serialization; changing it makes previously serialized items
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Plain int codes 0 to 5 rather than an enum, so getRepeatType and setRepeatType carry a raw
     * int and any other value is accepted without a check.
     */
    public  interface RepeatType {
        //不重复
        int None = 0;
        //每天重复
        int EveryDay = 1;
        //每周重复
        int EveryWeek = 2;
        //每两周重复
        int Every2Weeks = 3;
        //每月重复
        int EveryMonth = 4;
        //每年重复
        int EveryYear = 5;
    }
    /**
     * Stored as the enum constant itself; Java serializes enum constants by name, so reordering
     * these keeps saved items readable but renaming one does not.
     */
    public	enum AudioType{
    	//网络语音
    	AUDIO_TYPE_VOIP,
    	//电话接入
    	AUDIO_TYPE_TELEPHONY,
    	//网络语音+电话接入
    	AUDIO_TYPE_VOIP_AND_TELEPHONEY,
    	//第三方会议音频
    	AUDIO_TYPE_THIRD_PARTY_AUDIO,
    }
    
    public String getMeetingTopic() {
        return mTopic;
    }
    public void setMeetingTopic(String topic) {
        this.mTopic = topic;
    }
    public long getStartTime() {
        return mStartTime;
    }
    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }
    public int getDurationInMinutes() {
        return mDuration;
    }
    public void setDurationInMinutes(int duration) {
        this.mDuration = duration;
    }
    public String getPassword() {
        return mPassword;
    }
    public void setPassword(String password) {
        this.mPassword = password;
    }
    public boolean getCanJoinBeforeHost() {
        return mCanJoinBeforeHost;
    }
    public void setCanJoinBeforeHost(boolean canJoinBeforeHost) {
        this.mCanJoinBeforeHost = canJoinBeforeHost;
    }
    public boolean isUsePmiAsMeetingID() {
        return mUsePmiAsMeetingID;
    }
    public void setUsePmiAsMeetingID(boolean usePmiAsMeetingID) {
        this.mUsePmiAsMeetingID = usePmiAsMeetingID;
    }
    public String getTimeZoneId() {
        return mTimeZoneId;
    }
    public void setTimeZoneId(String timeZoneId) {
        this.mTimeZoneId = timeZoneId;
    }
    public boolean isHostVideoOff() {
        return mHostVideoOff;
    }
    public void setHostVideoOff(boolean hostVideoOff) {
        this.mHostVideoOff  = hostVideoOff;
    }
    public boolean isAttendeeVideoOff() {
        return mAttendeeVideoOff;
    }
    public void setAttendeeVideoOff(boolean attendeeVideoOff) {
        this.mAttendeeVideoOff = attendeeVideoOff;
    }
    /**
     * 获取会议音频选项
     */
    public AudioType getAudioType() {
		return mAudioType;
	}
    /**
     * 设置音频选项
     *
     */
    public void setAudioType(AudioType audioType) {
		this.mAudioType = audioType;
	}
    
    /**
     * Kept separately from mAudioType; nothing in this class requires it to be set when the type
     * is AUDIO_TYPE_THIRD_PARTY_AUDIO, or clears it otherwise.
     */
    public String getThirdPartyAudioInfo() {
		return thirdPartyAudioInfo;
	}
    
    /**
     * 设置第三方会议音频信息
     */
    public void setThirdPartyAudioInfo(String thirdPartyAudioInfo) {
		this.thirdPartyAudioInfo = thirdPartyAudioInfo;
	}

    /**
     * Get meeting number
     */
	public long getMeetingNo() {
        return mMeetingNo;
    }

    /**
     * Set meeting number
     */
    void setMeetingNo(long meetingNo) { 
        this.mMeetingNo = meetingNo;
    }

    /**
     * Get original meeting number
     */
    public long getOriginalMeetingNo() {
        return mOriginalMeetingNo;
    }
    
    /**
     * Set original meeting number
     */
    void setOriginalMeetingNo(long originalMeetingNo) { 
        this.mOriginalMeetingNo = originalMeetingNo;
    }

    /**
     * Is it recurring meeting
     */
    public boolean isRecurringMeeting() {
        return mIsRecurring;
    }

    /**
     * Package-private like the other identity setters; this flag is independent of mRepeatType,
     * and nothing here keeps the two consistent.
     */
    void setAsRecurringMeeting(boolean isRecurringMeeting) { 
        this.mIsRecurring = isRecurringMeeting;
    }

	
    
    /**
     * Get repeat type
     * @return value in {@link RepeatType}
     */
    public int getRepeatType() {
        return mRepeatType;
    }

    /**
     * Public and unchecked: any int is stored, even though the getter's documentation expects a
     * RepeatType value.
     */
    public void setRepeatType(int type) { 
        this.mRepeatType = type;
    }

    
    /**
     * Get repeat end time 
     */
    public long getRepeatEndTime() {
        return mRepeatEndTime;
    }

    public void setRepeatEndTime(long repeatEndTime) { 
        this.mRepeatEndTime = repeatEndTime;
    }
    
    /**
     * Get meeting ID
     */
    public String getMeetingId() { 
        return mMeetingId;
    }

    void setMeetingId(String id) { 
        this.mMeetingId = id;
    }
    
    /**
     * Get is personal meeting
     * @return TRUE is PMI,Otherwise not PMI
     */
    public boolean isPersonalMeeting() {
        return isPersonalMeeting;
    }

    /**
     * The field shares its name with the getter and the parameter, so this. is needed here to
     * reach the field.
     */
    void setPersonalMeeting(boolean isPersonalMeeting) {
        this.isPersonalMeeting = isPersonalMeeting;
    }
    
    /**
     * Get is webinar
     * @return TRUE is webinar,Otherwise not webinar
     */
    public boolean isWebinarMeeting() {
        return isWebinarMeeting;
    }

    void setWebinarMeeting(boolean isWebinarMeeting) {
        this.isWebinarMeeting = isWebinarMeeting;
    }
	
    /**
     * Get Invitation Email content
     */
    public String getInvitationEmailContentWithTime() { 
        return mInvitationEmailContentWithTime;
    }

    void setInvitationEmailContentWithTime(String invitationEmailContentWithTime){ 
        this.mInvitationEmailContentWithTime  = invitationEmailContentWithTime;
    }

    /**
     * Should only the signed users can join this meeting
     */
    public boolean isOnlySignUserCanJoin() { 
        return isOnlySignJoin;
    }
    
    public void setOnlySignUserCanJoin(boolean isOnlySignJoin){
        this.isOnlySignJoin  = isOnlySignJoin;
    }

    /**
     * Get the email of schedule for user
     */
    public String getScheduleForHostEmail()
    {
        return this.mScheduleForUserEmail;
    }
    
    
    public void setScheduleForHostEmail(String email)
    {
        this.mScheduleForUserEmail = email;
    }

    private String mTopic;
    private long mStartTime;
    private int mDuration;
    private String mPassword;
    private boolean mCanJoinBeforeHost;
    private boolean mUsePmiAsMeetingID;
    private String mTimeZoneId;
    private boolean mHostVideoOff;
    private boolean mAttendeeVideoOff;
	/**
	 * Defaults to VoIP, so getAudioType returns a value even if setAudioType was never called.
	 */
	private AudioType mAudioType = AudioType.AUDIO_TYPE_VOIP;
	private String thirdPartyAudioInfo;
    
    
    
    private long mMeetingNo;
    private long mOriginalMeetingNo;
    private boolean mIsRecurring;
    /**
     * Starts at RepeatType.None, which is zero, the same value an uninitialized int would have.
     */
    private int mRepeatType = RepeatType.None;
    private long mRepeatEndTime;
    private String mMeetingId;
    private boolean isPersonalMeeting;
    private boolean isWebinarMeeting;
    private String mInvitationEmailContentWithTime;
    private boolean isOnlySignJoin;
    private String  mScheduleForUserEmail;//for schedule for user
    
    @Override
    public String toString() {
        // The string includes the topic, numbers, ID, timing, time zone, recurring flag, password
        // and the video, PMI, personal and webinar flags. It leaves out the audio type,
        // third-party audio info, repeat type and end time, invitation text, signed-in-only flag
        // and schedule-for email.
        return "mTopic:" + mTopic +" mMeetingNo:" + mMeetingNo + " mOriginalMeetingNo:" + mOriginalMeetingNo + 
                " mMeetingId:" + mMeetingId + " mStartTime:" + mStartTime + " mDuration:" + mDuration +
                " mTimeZoneId:" + mTimeZoneId + " mIsRecurring:" + mIsRecurring +
                " mPassword:" + mPassword + " mCanJoinBeforeHost:" + mCanJoinBeforeHost +
                " mUsePmiAsMeetingID:" + mUsePmiAsMeetingID + " mHostVideoOff:" + mHostVideoOff +
                " mAttendeeVideoOff:" + mAttendeeVideoOff + " isPersonalMeeting:" + isPersonalMeeting +" isWebinarMeeting:" + isWebinarMeeting;
    }
}
