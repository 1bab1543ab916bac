package us.zoom.sdk;

import java.util.List;

import us.zoom.androidlib.util.IListener;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingWaitingRoomController: the waiting room; the stand-in has no such engine, so InMeetingService offers none of it (the wrapper keeps its defaults).
 */
public interface InMeetingWaitingRoomController {
    void addListener(InMeetingWaitingRoomListener listener);

    void removeListener(InMeetingWaitingRoomListener listener);

    boolean isSupportWaitingRoom();

    boolean isSupportWaitingRoomUponEntryFeature();

    boolean isWaitingRoomOnEntryFlagOn();

    MobileRTCSDKError enableWaitingRoomOnEntry(boolean enable);

    List<Long> getWaitingRoomUserLst();

    InMeetingUserInfo getWaitingRoomUserInfoByID(long userId);

    MobileRTCSDKError admitToMeeting(long userId);

    MobileRTCSDKError putInWaitingRoom(long userId);


    interface InMeetingWaitingRoomListener extends IListener {
        void onWatingRoomUserJoin(long userId);

        void onWatingRoomUserLeft(long userId);
    }
}
