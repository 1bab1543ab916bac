package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingAudioController: the local audio of the meeting.
 */
public interface InMeetingAudioController {
    boolean isMyAudioMuted();

    boolean canUnmuteMyAudio();

    MobileRTCSDKError muteMyAudio(boolean mute);

    boolean isAudioConnected();

    MobileRTCSDKError disconnectAudio();

    MobileRTCSDKError connectAudioWithVoIP();

    boolean canSwitchAudioOutput();

    MobileRTCSDKError setLoudSpeakerStatus(boolean on);

    boolean getLoudSpeakerStatus();

    MobileRTCSDKError muteAttendeeAudio(boolean mute, long userId);

    MobileRTCSDKError muteAllAttendeeAudio(boolean allowUnmuteBySelf);

    MobileRTCSDKError unmuteAllAttendeeAudio();

    MobileRTCSDKError setMuteOnEntry(boolean enable);

    boolean isMuteOnEntryOn();


    enum MobileRTCMicrophoneError {
        MobileRTCMicrophoneError_MicMuted,
        MobileRTCMicrophoneError_FeedbackDetected,
        MobileRTCMicrophoneError_MicUnavailable
    }
}
