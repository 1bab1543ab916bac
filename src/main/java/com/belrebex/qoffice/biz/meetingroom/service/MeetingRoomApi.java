/*
 * Declares the meeting-room operations the app calls: room selection and room maintenance,
 * enabling and disabling rooms, bookings and approvals, reminders, and the users exempt from
 * approval. Reads return Observables and writes return Completables, so nothing runs until a
 * caller subscribes. The paged lists take a `bid` and a `count`.
 */
package com.belrebex.qoffice.biz.meetingroom.service;

import com.annimon.stream.Optional;
import com.belrebex.protocol.meetingroom.ApproveElem;
import com.belrebex.protocol.meetingroom.BookingApproval;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.ChooseRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.FilterConditionVO;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface MeetingRoomApi {

    Observable<ChooseRoomVo> chooseRoom(long orgId, long roomId, long time);

    Observable<List<BookRoomVo>> listBookingsInRange(long orgId, long roomId, long time, long bid);

    /**
     * The value is an Optional so that a booking that is not found can still be emitted as a
     * value. The implementation may emit more than once, first from the local cache and then from
     * the server.
     */
    Observable<Optional<MyBookRoomVo>> getBookingDetail(long orgId, long bookingId);

    Observable<Long> saveRoom(long orgId, RoomVo roomVo);

    Completable updateRoom(long orgId, RoomVo roomVo);

    Completable deleteRoom(long orgId, long roomId);

    /**
     * In the implementation, a bid of 0 asks for the first page, and only that page is also read
     * from the local cache.
     */
    Observable<List<RoomVo>> listAvailableRooms(long orgId, long bid, int count, long todayStartTime);

    Observable<List<RoomVo>> filterRooms(long orgId, long bid, int count, FilterConditionVO filterCondition);

    Completable cancelBooking(long orgId, long bookingId);

    Observable<List<BookRoomVo>> listBookingsInProgress(long orgId);

    Observable<List<BookRoomVo>> listBookingHistory(long orgId, long bid, int count);

    Observable<List<BookingApproval>> listApprovalsInProgress(long orgId);

    Observable<List<ApproveElem>> listApprovalHistory(long orgId, long bid, int count);

    Completable remindUser(long orgId, String uid);

    Completable remindAdmin(long orgId);

    Completable enableRoom(long orgId, long roomId);

    Completable disableRoom(long orgId, long roomId, String remark);

    Observable<ArrayList<String>> getApprovalExemptUsers(long orgId);

    Completable setApprovalExemptUsers(long orgId, ArrayList<String> users);
}
