/*
 * View callbacks for the invite screen: a day's bookings, conflict and expiry states, the submit
 * result and an already-booked room.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;

import java.util.List;

public interface MeetInviteView extends LoadingView {
    void showBookings(long time, List<BookRoomVo> voList);

    void showRoomConflict();

    void showInviteExpired();

    void showSubmitResult(boolean succeed);

    void onRoomBooked();
}
