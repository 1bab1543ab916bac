package us.zoom.sdk;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) InMeetingUserInfo: a user in the meeting. The
 * stand-in's meeting has only the local user, with the name the app gave and no video.
 */
public class InMeetingUserInfo {
    private final long mUserId;
    private final String mUserName;
    private final boolean mHost;
    private final boolean mRaisedHand;
    private final AudioStatus mAudioStatus;
    private final VideoStatus mVideoStatus = new VideoStatus();

    InMeetingUserInfo(long userId, String userName, boolean host, boolean raisedHand, boolean muted, boolean audioConnected) {
        mUserId = userId;
        mUserName = userName;
        mHost = host;
        mRaisedHand = raisedHand;
        mAudioStatus = new AudioStatus(muted, audioConnected ? AudioStatus.AUDIO_TYPE_VOIP : AudioStatus.AUDIO_TYPE_NONE);
    }

    public long getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    /** The app gives the stand-in no e-mail address. */
    public String getEmail() {
        return null;
    }

    /** The app gives the stand-in no avatar. */
    public String getAvatarPath() {
        return null;
    }

    public boolean isHost() {
        return mHost;
    }

    /**
     * Always false in this stub, whose meeting has only the local user and no co-host role; the
     * Zoom SDK reports whether the user really is a co-host.
     */
    public boolean isCoHost() {
        return false;
    }

    public boolean isRaisedHand() {
        return mRaisedHand;
    }

    /**
     * Always false in this stub; the Zoom SDK reports whether the user is in silent mode.
     */
    public boolean isInSilentMode() {
        return false;
    }

    public AudioStatus getAudioStatus() {
        return mAudioStatus;
    }

    public VideoStatus getVideoStatus() {
        return mVideoStatus;
    }

    public static class AudioStatus {
        public static final long AUDIO_TYPE_VOIP = 0;
        public static final long AUDIO_TYPE_NONE = 2;

        private final boolean mMuted;
        private final long mAudioType;

        AudioStatus(boolean muted, long audioType) {
            mMuted = muted;
            mAudioType = audioType;
        }

        public boolean isMuted() {
            return mMuted;
        }

        /** Nothing is heard in the stand-in's meeting. */
        public boolean isTalking() {
            return false;
        }

        public long getAudioType() {
            return mAudioType;
        }
    }

    /** No video is sent or received by the stand-in. */
    public static class VideoStatus {
        public boolean isSending() {
            return false;
        }

        public boolean isReceiving() {
            return false;
        }

        public boolean isSource() {
            return false;
        }
    }
}
