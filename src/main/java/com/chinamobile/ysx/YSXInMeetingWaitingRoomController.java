/*
 * Declares the YSX waiting-room operations: feature and on-entry checks, moving users between the
 * waiting room and the meeting by user id, listing waiting users, and registering listeners for
 * join and leave events.
 */
package com.chinamobile.ysx;

import java.util.List;

import us.zoom.androidlib.util.IListener;

public interface YSXInMeetingWaitingRoomController {

    public interface YSXInMeetingWaitingRoomListener extends IListener{
        /**
         * Both callbacks carry only the user id; further details come from
         * getWaitingRoomUserInfoByID.
         */
        void onWatingRoomUserJoin(long userid);

        void onWatingRoomUserLeft(long userid);
    }

    boolean isSupportWaitingRoom();

    boolean isSupportWaitingRoomUponEntryFeature();

    boolean isWaitingRoomOnEntryFlagOn();

    public void		addListener(YSXInMeetingWaitingRoomListener listener);

    public void		removeListener(YSXInMeetingWaitingRoomListener listener);

    YSXMobileRTCSDKError putInWaitingRoom(long userId);

    YSXMobileRTCSDKError admitToMeeting(long userId);

    List<Long> getWaitingRoomUserLst();

    YSXInMeetingUserInfo getWaitingRoomUserInfoByID(long userId);

    YSXMobileRTCSDKError enableWaitingRoomOnEntry(boolean enable);
}
