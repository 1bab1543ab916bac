package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingCloudRecordController: cloud recording; the stand-in has no such engine, so InMeetingService offers none of it (the wrapper keeps its defaults).
 */
public interface InMeetingCloudRecordController {
    boolean isCloudRecordEnabled();

    MobileRTCSDKError startCloudRecord();

    MobileRTCSDKError stopCloudRecord();

    MobileRTCSDKError pauseCloudRecord();

    MobileRTCSDKError resumeCloudRecord();

    boolean isCloudRecordInProgress();

    boolean isCloudRecordPaused();

    boolean isMeetingBeingRecording();

    boolean isRecordingMeetingOnCloud();
}
