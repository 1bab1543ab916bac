package com.chinamobile.ysx;

/**
 * Controls the cloud recording during an in-meeting.
 */
public interface YSXInMeetingCloudRecordController {
    /**
     * @return true if cloud recording is enable; otherwise false.
     */
    public boolean isCloudRecordEnabled();

    /**
     * Returns an SDK error result, which an implementation may leave null.
     */
    public YSXMobileRTCSDKError startCloudRecord();

    public YSXMobileRTCSDKError stopCloudRecord();

    /**
     * Pause the recording operation.
     */
    public YSXMobileRTCSDKError pauseCloudRecord();

    /**
     * Resume the paused Recording.
     */
    public YSXMobileRTCSDKError resumeCloudRecord();


    /**
     * Check whether the host has started the cloud recording operation.
     *
     * @return true if the host has started the cloud recording process; otherwise false.
     */
    public boolean isCloudRecordInProgress();

    /**
     * Check whether the recording of the host was paused.
     *
     * @return true if the recording of the host was paused; otherwise false.
     */
    public boolean isCloudRecordPaused();


    /**
     * Get the current recording status of the meeting.
     *
     * @return true if recording is in progress, otherwise false.
     */
    public boolean isMeetingBeingRecording();

    /**
     * Check whether current in-meeting is a cloud recording session.
     *
     * @return true if current in-meeting is a cloud recording session.
     */
    public boolean isRecordingMeetingOnCloud();
}
