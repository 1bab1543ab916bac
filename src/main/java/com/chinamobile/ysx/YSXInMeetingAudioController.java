package com.chinamobile.ysx;

/**
 * Audio operations that return YSXMobileRTCSDKError may return null when the underlying SDK
 * controller is unavailable.
 */
public interface YSXInMeetingAudioController {
    boolean isMyAudioMuted();

    boolean canUnmuteMyAudio();

    /**
     * @param muted turn on or turn off to mute audio.
     */
    YSXMobileRTCSDKError muteMyAudio(boolean muted);

    boolean isAudioConnected();

    YSXMobileRTCSDKError disconnectAudio();

    YSXMobileRTCSDKError connectAudioWithVoIP();

    boolean canSwitchAudioOutput();

    /**
     * @param on turn on or turn off to set Loud Speaker Status.
     */
    YSXMobileRTCSDKError setLoudSpeakerStatus(boolean on);

    boolean getLoudSpeakerStatus();

    /**
     * @param mute   whether to mute the audio
     * @param userId User ID
     */
    YSXMobileRTCSDKError muteAttendeeAudio(boolean mute, long userId);

    /**
     * The mute flag is passed through unchanged, separate from unmuteAllAttendeeAudio.
     */
    YSXMobileRTCSDKError muteAllAttendeeAudio(boolean mute);

    YSXMobileRTCSDKError unmuteAllAttendeeAudio();

    /**
     * @param enable turn on or turn off to set mute on entry.
     */
    YSXMobileRTCSDKError setMuteOnEntry(boolean enable);

    boolean isMuteOnEntryOn();

    /**
     * MobileRTC Microphone Error definition.
     */
    enum YSXMobileRTCMicrophoneError {
        MobileRTCMicrophoneError_MicMuted,
        MobileRTCMicrophoneError_FeedbackDetected,
        MobileRTCMicrophoneError_MicUnavailable;
    }
}
