package com.chinamobile.ysx;

import java.util.List;

import us.zoom.androidlib.util.IListener;

/**
 * Live stream control. Start and stop return wrapper error values.
 */
public interface YSXInMeetingLiveStreamController {
    /**
     * Listens for changes of the live stream status.
     */
    interface YSXInMeetingLiveStreamListener extends IListener {
        /**
         * To receive the live streaming status of this meeting.
         */
        void onLiveStreamStatusChange(MobileRTCLiveStreamStatus status);
    }

    /**
     * MobileRTC Live Stream status definition.
     */
    enum MobileRTCLiveStreamStatus {
        /**
         * Status values reported to onLiveStreamStatusChange.
         */
        MobileRTCLiveStreamStatus_StartSuccessed,
        MobileRTCLiveStreamStatus_StartFailedOrEnded,
        MobileRTCLiveStreamStatus_StartTimeout
    }

    /**
     * The structure of Live Stream Channel information.
     */
    class YSXLiveStreamChannel {
        String channelkey;
        String liveStreamUrl;

        YSXLiveStreamChannel(String channelkey, String liveStreamUrl) {
            this.channelkey = channelkey;
            this.liveStreamUrl = liveStreamUrl;
        }


        /**
         * @return channel key of this live stream channel.
         */
        public String getChannelkey() {
            return channelkey;
        }

        /**
         * @return Live stream URL of this live stream channel.
         */
        public String getLiveStreamUrl() {
            return liveStreamUrl;
        }
    }

    /**
     * @param listener listens for Live Stream events.
     */
    public void addListener(YSXInMeetingLiveStreamListener listener);


    /**
     * @param listener listens for Live Stream events.
     */
    public void removeListener(YSXInMeetingLiveStreamListener listener);


    /**
     * @return a list of live stream channels
     */
    public List<YSXLiveStreamChannel> getLiveStreamChannels();


    /**
     * To start a live stream.
     *
     * @param channelKey live stream key.
     */
    public YSXMobileRTCSDKError startLiveStreamWithStreamingURL(String streamingUrl, String streamingServerName, String channelKey);

    /**
     * To stop a live stream.
     */
    public YSXMobileRTCSDKError stopLiveStream();
}
