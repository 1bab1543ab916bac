/*
 * Callbacks for MyBookRoomPresenter: showBookRoom may get null, onRelogin follows error codes 1302
 * or 1303, and onCancelSuccess follows a cancellation.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;

public interface MyBookRoomView extends LoadingView{
    void showBookRoom(MyBookRoomVo bookRoom);
    void onRelogin();
    void onCancelSuccess();
}
