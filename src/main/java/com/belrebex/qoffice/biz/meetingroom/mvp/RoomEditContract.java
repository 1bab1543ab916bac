/*
 * View callbacks for adding and editing a meeting room, plus toast messages.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

public interface RoomEditContract {

    interface RoomEditView extends LoadingView {

        void onRoomEdited(RoomVo vo);

        void showToast(String message);

        void onRoomAdded(RoomVo newRoom);
    }
}
