/*
 * Holds one meeting participant's identity, role flags, hand-raise state and silent-mode state,
 * plus video and audio status objects. All of these are plain mutable fields with getters and
 * setters and no checks. Fields start at Java defaults (0, null, false) until they are set.
 */
package com.chinamobile.ysx;

public class YSXInMeetingUserInfo {

    /**
     * These int values fit AudioStatus.audioType, which is a long, by widening; nothing in this
     * class checks that the stored type is one of them.
     */
    public static final int Audio_Type_VoIP = 0;
    public static final int Audio_Type_Telephony =1;
    public static final int Audio_Type_None = 2;

    private long userId;

    private String userName;

    private String email;

    private String avatarPath;

    private boolean isRaisedHand;

    private boolean isHost;

    private boolean isCoHost;

    private boolean inSilentMode;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The setter's name differs from the field and getter, but it writes the same isRaisedHand
     * flag that isRaisedHand() reads.
     */
    public void setRaisedHandState(boolean raise) {
        this.isRaisedHand = raise;
    }

    public boolean isRaisedHand() {
        return isRaisedHand;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public boolean isInSilentMode() {
        return inSilentMode;
    }

    public void setInSilentMode(boolean inSilentMode) {
        this.inSilentMode = inSilentMode;
    }


    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public boolean isCoHost() {
        return isCoHost;
    }

    public void setCoHost(boolean coHost) {
        isCoHost = coHost;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing YSXInMeetingUserInfo, and
     * code outside must create one with info.new VideoStatus().
     */
    public class VideoStatus{
        private boolean isSending;

        private boolean isReceiving;

        private boolean isSource;

        public boolean isSending() {
            return isSending;
        }

        public void setSending(boolean sending) {
            isSending = sending;
        }

        public boolean isReceiving() {
            return isReceiving;
        }

        public void setReceiving(boolean receiving) {
            isReceiving = receiving;
        }

        public boolean isSource() {
            return isSource;
        }

        public void setSource(boolean source) {
            isSource = source;
        }
    }

    /**
     * Created eagerly, so getVideoStatus never returns null unless setVideoStatus is given null.
     * The getter hands out the live object, so changes made through it change this user info.
     */
    private VideoStatus videoStatus = new VideoStatus();

    public void setVideoStatus(VideoStatus videoStatus) {
        this.videoStatus = videoStatus;
    }

    public VideoStatus getVideoStatus() {
        return videoStatus;
    }

    public class AudioStatus{
        private boolean isTalking;

        private boolean isMuted;

        private long audioType;

        public boolean isMuted() {
            return isMuted;
        }

        public void setMuted(boolean muted) {
            isMuted = muted;
        }

        public boolean isTalking() {
            return isTalking;
        }

        public void setTalking(boolean talking) {
            isTalking = talking;
        }

        public long getAudioType() {
            return audioType;
        }

        public void setAudioType(long audioType) {
            this.audioType = audioType;
        }
    }

    /**
     * Same eager creation and shared-reference behaviour as videoStatus.
     */
    private AudioStatus audioStatus = new AudioStatus();

    public void setAudioStatus(AudioStatus audioStatus) {
        this.audioStatus = audioStatus;
    }

    public AudioStatus getAudioStatus() {
        return audioStatus;
    }
}
