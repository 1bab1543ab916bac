/*
 * View callbacks for the room list: a batch of rooms for a type, and the outcome of enabling,
 * removing or disabling a room.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

import java.util.List;

public interface RoomListContract {

    interface RoomListView extends LoadingView {

        void showRooms(int type, List<RoomVo> voList, boolean hasNext);

        void onRoomEnabled(long roomId);

        void onRoomRemoved(long roomId);

        void onRoomDisabled(RoomVo vo);
    }
}
