package us.zoom.sdk;

import android.content.Context;
import android.media.AudioManager;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) InMeetingService: the meeting the stand-in's
 * MeetingService entered. Its only user is the local one (MeetingSession.MY_USER_ID) with the
 * name the app gave; the user who started the meeting is its host. Of the controllers only the
 * audio one exists (mute state and the phone's loudspeaker); the stand-in has no video, sharing,
 * chat, annotation, recording, live stream, Q&A, remote control or waiting room, so those
 * getters give null and the app's wrappers keep their defaults. Changes are told to the app's
 * InMeetingServiceListeners on the main thread.
 */
public class InMeetingService {
    private final MeetingSession mSession;
    private final AudioController mAudioController = new AudioController();

    InMeetingService(MeetingSession session) {
        mSession = session;
    }

    public void addListener(InMeetingServiceListener listener) {
        mSession.inMeetingListeners.add(listener);
    }

    public void removeListener(InMeetingServiceListener listener) {
        mSession.inMeetingListeners.remove(listener);
    }

    public boolean isMeetingConnected() {
        return mSession.inMeeting();
    }

    public boolean isMeetingHost() {
        return mSession.inMeeting() && mSession.host;
    }

    public boolean isMeetingLocked() {
        return mSession.inMeeting() && mSession.locked;
    }

    public MobileRTCSDKError lockMeeting(boolean lock) {
        MobileRTCSDKError error = checkHost();
        if (error == MobileRTCSDKError.SDKERR_SUCCESS) {
            mSession.locked = lock;
        }
        return error;
    }

    public long getMyUserID() {
        return mSession.inMeeting() ? MeetingSession.MY_USER_ID : 0;
    }

    public boolean isMyself(long userId) {
        return mSession.inMeeting() && userId == MeetingSession.MY_USER_ID;
    }

    public boolean isSameUser(long userId1, long userId2) {
        return userId1 == userId2;
    }

    public boolean isHostUser(long userId) {
        return isMyself(userId) && mSession.host;
    }

    public InMeetingUserInfo getMyUserInfo() {
        return getUserInfoById(MeetingSession.MY_USER_ID);
    }

    public InMeetingUserInfo getUserInfoById(long userId) {
        if (!isMyself(userId)) {
            return null;
        }
        MeetingSession s = mSession;
        return new InMeetingUserInfo(userId, s.displayName, s.host, s.handRaised, s.audioMuted, s.audioConnected);
    }

    public int getInMeetingUserCount() {
        return mSession.inMeeting() ? 1 : 0;
    }

    public InMeetingUserList getInMeetingUserList() {
        if (!mSession.inMeeting()) {
            return null;
        }
        final InMeetingUserInfo me = getMyUserInfo();
        return new InMeetingUserList() {
            @Override
            public int getUserCount() {
                return 1;
            }

            @Override
            public InMeetingUserInfo getUserInfoByIndex(int index) {
                return index == 0 ? me : null;
            }
        };
    }

    public MobileRTCSDKError changeName(String name, long userId) {
        if (!mSession.inMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        if (!isMyself(userId) || ZoomSDK.isEmpty(name)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        mSession.displayName = name;
        notifyUser(userId, EVENT_UPDATED);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    /** The only user is the local one, so there is no one else to make host or remove. */
    public MobileRTCSDKError makeHost(long userId) {
        MobileRTCSDKError error = checkHost();
        return error != MobileRTCSDKError.SDKERR_SUCCESS ? error : MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    public MobileRTCSDKError removeUser(long userId) {
        MobileRTCSDKError error = checkHost();
        return error != MobileRTCSDKError.SDKERR_SUCCESS ? error : MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
    }

    public MobileRTCSDKError raiseMyHand() {
        return setHand(MeetingSession.MY_USER_ID, true);
    }

    public MobileRTCSDKError lowerHand(long userId) {
        return setHand(userId, false);
    }

    private MobileRTCSDKError setHand(final long userId, final boolean raise) {
        if (!mSession.inMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        if (!isMyself(userId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        mSession.handRaised = raise;
        mSession.notifyInMeeting(new MeetingSession.InMeetingEvent() {
            @Override
            public void deliver(InMeetingServiceListener listener) {
                listener.onLowOrRaiseHandStatusChanged(userId, raise);
            }
        });
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public MobileRTCSDKError setPlayChimeOnOff(boolean on) {
        if (!mSession.inMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        mSession.playChime = on;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    public boolean isPlayChimeOn() {
        return mSession.playChime;
    }

    /** Nobody shares in the stand-in's meeting. */
    public long activeShareUserID() {
        return 0;
    }

    public void leaveCurrentMeeting(boolean endMeeting) {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.leaveCurrentMeeting(endMeeting);
        }
    }

    /** The app gives the SDK no topic, number or invitation text beyond the meeting number. */
    public String getCurrentMeetingTopic() {
        return null;
    }

    /**
     * Outside a meeting this gives null, as the Zoom SDK does, but inside one this stub gives no
     * real ID, unlike the Zoom SDK, which gives the current meeting's ID.
     */
    public String getCurrentMeetingID() {
        return mSession.inMeeting() ? "" : null;
    }

    public long getCurrentMeetingNumber() {
        return mSession.inMeeting() ? mSession.meetingNumber : 0;
    }

    public String getCurrentMeetingUrl() {
        return null;
    }

    public String getCurrentMeetingInviteEmailSubject() {
        return null;
    }

    public String getCurrentMeetingInviteEmailContent() {
        return null;
    }

    public InMeetingAudioController getInMeetingAudioController() {
        return mAudioController;
    }

    public InMeetingVideoController getInMeetingVideoController() {
        return null;
    }

    public InMeetingShareController getInMeetingShareController() {
        return null;
    }

    public InMeetingChatController getInMeetingChatController() {
        return null;
    }

    public InMeetingAnnotationController getInMeetingAnnotationController() {
        return null;
    }

    public InMeetingCloudRecordController getInMeetingCloudRecordController() {
        return null;
    }

    public InMeetingLiveStreamController getInMeetingLiveStreamController() {
        return null;
    }

    public InMeetingQAController getInMeetingQAController() {
        return null;
    }

    public InMeetingRemoteController getInMeetingRemoteController() {
        return null;
    }

    public InMeetingWaitingRoomController getInMeetingWaitingRoomController() {
        return null;
    }

    private MobileRTCSDKError checkHost() {
        if (!mSession.inMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
        }
        return mSession.host ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_NO_PERMISSION;
    }

    private static final int EVENT_UPDATED = 0;
    private static final int EVENT_AUDIO = 1;

    private void notifyUser(final long userId, final int event) {
        mSession.notifyInMeeting(new MeetingSession.InMeetingEvent() {
            @Override
            public void deliver(InMeetingServiceListener listener) {
                if (event == EVENT_AUDIO) {
                    listener.onUserAudioStatusChanged(userId);
                } else {
                    listener.onMeetingUserUpdated(userId);
                }
            }
        });
    }

    /** The local audio: mute state, VoIP connection and the phone's loudspeaker. */
    private class AudioController implements InMeetingAudioController {
        @Override
        public boolean isMyAudioMuted() {
            return mSession.audioMuted;
        }

        @Override
        public boolean canUnmuteMyAudio() {
            return mSession.inMeeting() && mSession.audioConnected;
        }

        @Override
        public MobileRTCSDKError muteMyAudio(boolean mute) {
            if (!mSession.inMeeting() || !mSession.audioConnected) {
                return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
            }
            if (mSession.audioMuted != mute) {
                mSession.audioMuted = mute;
                notifyUser(MeetingSession.MY_USER_ID, EVENT_AUDIO);
            }
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }

        @Override
        public boolean isAudioConnected() {
            return mSession.inMeeting() && mSession.audioConnected;
        }

        @Override
        public MobileRTCSDKError disconnectAudio() {
            return connect(false);
        }

        @Override
        public MobileRTCSDKError connectAudioWithVoIP() {
            return connect(true);
        }

        private MobileRTCSDKError connect(boolean on) {
            if (!mSession.inMeeting()) {
                return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
            }
            if (mSession.audioConnected != on) {
                mSession.audioConnected = on;
                notifyUser(MeetingSession.MY_USER_ID, EVENT_AUDIO);
            }
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }

        @Override
        public boolean canSwitchAudioOutput() {
            return isAudioConnected();
        }

        @Override
        public MobileRTCSDKError setLoudSpeakerStatus(boolean on) {
            if (!isAudioConnected()) {
                return MobileRTCSDKError.SDKERR_WRONG_USEAGE;
            }
            mSession.loudSpeaker = on;
            AudioManager am = audioManager();
            if (am != null) {
                am.setSpeakerphoneOn(on);
            }
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }

        @Override
        public boolean getLoudSpeakerStatus() {
            return mSession.loudSpeaker;
        }

        @Override
        public MobileRTCSDKError muteAttendeeAudio(boolean mute, long userId) {
            MobileRTCSDKError error = checkHost();
            if (error != MobileRTCSDKError.SDKERR_SUCCESS) {
                return error;
            }
            return isMyself(userId) ? muteMyAudio(mute) : MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        /** Attendees other than the host: the stand-in's meeting has none. */
        @Override
        public MobileRTCSDKError muteAllAttendeeAudio(boolean allowUnmuteBySelf) {
            return checkHost();
        }

        @Override
        public MobileRTCSDKError unmuteAllAttendeeAudio() {
            return checkHost();
        }

        @Override
        public MobileRTCSDKError setMuteOnEntry(boolean enable) {
            MobileRTCSDKError error = checkHost();
            if (error == MobileRTCSDKError.SDKERR_SUCCESS) {
                mSession.muteOnEntry = enable;
            }
            return error;
        }

        @Override
        public boolean isMuteOnEntryOn() {
            return mSession.muteOnEntry;
        }

        private AudioManager audioManager() {
            Context context = ZoomSDK.getInstance().getContext();
            return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }
}
