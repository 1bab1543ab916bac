package us.zoom.sdk;

import java.util.List;

import us.zoom.androidlib.util.IListener;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingLiveStreamController: live streaming; the stand-in has no such engine, so InMeetingService offers none of it (the wrapper keeps its defaults).
 */
public interface InMeetingLiveStreamController {
    void addListener(InMeetingLiveStreamListener listener);

    void removeListener(InMeetingLiveStreamListener listener);

    List<LiveStreamChannel> getLiveStreamChannels();

    MobileRTCSDKError startLiveStreamWithStreamingURL(String channelKey, String streamingPageURL, String broadcastURL);

    MobileRTCSDKError stopLiveStream();


    enum MobileRTCLiveStreamStatus {
        MobileRTCLiveStreamStatus_StartSuccessed,
        MobileRTCLiveStreamStatus_StartFailedOrEnded,
        MobileRTCLiveStreamStatus_StartTimeout
    }

    interface LiveStreamChannel {
        String getChannelkey();

        String getLiveStreamUrl();
    }

    interface InMeetingLiveStreamListener extends IListener {
        void onLiveStreamStatusChange(MobileRTCLiveStreamStatus status);
    }
}
