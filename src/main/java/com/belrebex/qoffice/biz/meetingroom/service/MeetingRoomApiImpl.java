/*
 * Implements MeetingRoomApi mostly by handing each call to the MeetingRoomManager singleton. Two
 * reads, getBookingDetail and the first page of listAvailableRooms, put a local cache read ahead
 * of the server read with Observable.concat. A subscriber there may get a cached value first and
 * the server's value after it. Only chooseRoom, listBookingsInRange and getBookingDetail apply
 * RxTransformers.subscribeIo(). The other methods return the manager's streams unchanged.
 */
package com.belrebex.qoffice.biz.meetingroom.service;

import com.annimon.stream.Optional;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.meetingroom.ApproveElem;
import com.belrebex.protocol.meetingroom.BookingApproval;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.ChooseRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.FilterConditionVO;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.service2.MeetingRoomManager;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomApiImpl implements MeetingRoomApi {


    @Override
    public Observable<ChooseRoomVo> chooseRoom(long orgId, long roomId, long time) {
        return MeetingRoomManager.getInstance().selectMeetingRoom2(orgId, roomId, time).compose(RxTransformers.subscribeIo());
    }

    @Override
    public Observable<List<BookRoomVo>> listBookingsInRange(long orgId, long roomId, long time, long bid) {
        return MeetingRoomManager.getInstance().getRoomDetail2(orgId, roomId, time, bid).compose(RxTransformers.subscribeIo());
    }

    @Override
    public Observable<Optional<MyBookRoomVo>> getBookingDetail(long orgId, long bookingId) {
        // concat subscribes to the server source only after the cache source completes. The cache
        // emits one Optional, which may be empty. If no DaoSession exists, the cache source fails
        // with a RuntimeException, and concat ends the whole stream with that error before the
        // server is queried.
        return Observable.concat(
                CoreManager.getInstance().getMeetingRoomCache().loadMyBooking(bookingId).compose(RxTransformers.subscribeIo()),
                MeetingRoomManager.getInstance().getBookingDetail(orgId, bookingId).compose(RxTransformers.subscribeIo()));
    }

    @Override
    public Observable<Long> saveRoom(long orgId, RoomVo roomVo) {
        return MeetingRoomManager.getInstance().addMeetingRoom2(orgId, roomVo);
    }

    @Override
    public Completable updateRoom(long orgId, RoomVo roomVo) {
        return MeetingRoomManager.getInstance().modifyMeetingRoom(orgId, roomVo);
    }

    @Override
    public Completable deleteRoom(long orgId, long roomId) {
        return MeetingRoomManager.getInstance().deleteMeetingRoom2(orgId, roomId);
    }

    @Override
    public Observable<List<RoomVo>> listAvailableRooms(long orgId, long bid, int count, long todayStartTime) {
        // This observable is built here but, on the first page, concat subscribes to it only after
        // the cache query has completed.
        Observable<List<RoomVo>> meetingRoomList = MeetingRoomManager.getInstance().getRoomList(orgId, bid, count, todayStartTime);
        // the first page also reads the local cache
        if (bid == 0) {
            // The cache's loadRooms treats bid as the last room id, so 0 selects the newest
            // `count` rooms of the org. No subscribeIo is applied here, so the cache query runs on
            // whichever thread subscribes.
            return Observable.concat(CoreManager.getInstance().getMeetingRoomCache().loadRooms(orgId, bid, count), meetingRoomList);
        } else {
            return meetingRoomList;
        }
    }

    @Override
    public Observable<List<RoomVo>> filterRooms(long orgId, long bid, int count, FilterConditionVO filterCondition) {
        // filterCondition itself must be non-null. When it carries no inner condition, its date is
        // used as todayStartTime. A first-page call with bid 0 then also gets the cached rooms
        // before the server list.
        if (filterCondition.getFilterCondition() == null) {
            return listAvailableRooms(orgId, bid, count, filterCondition.getDate());
        } else {
            return MeetingRoomManager.getInstance().getFilteredRoomList(orgId, bid, count, filterCondition.getDate(), filterCondition.getFilterCondition());
        }
    }

    @Override
    public Completable cancelBooking(long orgId, long bookingId) {
        return MeetingRoomManager.getInstance().cancelBooking2(orgId, bookingId);
    }

    /**
     * The in-progress lists take only the org id and are not paged. The history lists take a bid
     * and count for paging.
     */
    @Override
    public Observable<List<BookRoomVo>> listBookingsInProgress(long orgId) {
        return MeetingRoomManager.getInstance().getBookingsInProgress(orgId);
    }

    @Override
    public Observable<List<BookRoomVo>> listBookingHistory(long orgId, long bid, int count) {
        return MeetingRoomManager.getInstance().getBookingHistory(orgId, bid, count);
    }

    @Override
    public Observable<List<BookingApproval>> listApprovalsInProgress(long orgId) {
        return MeetingRoomManager.getInstance().getApprovalsInProgress(orgId);
    }

    @Override
    public Observable<List<ApproveElem>> listApprovalHistory(long orgId, long bid, int count) {
        return MeetingRoomManager.getInstance().getApprovalHistory(orgId, bid, count);
    }

    @Override
    public Completable remindUser(long orgId, String uid) {
        return MeetingRoomManager.getInstance().noticeAdmin2(orgId, uid);
    }

    @Override
    public Completable remindAdmin(long orgId) {
        return MeetingRoomManager.getInstance().noticeAdmin2AddRoom2(orgId);
    }

    @Override
    public Completable enableRoom(long orgId, long roomId) {
        return MeetingRoomManager.getInstance().enableMeetingRoom2(orgId, roomId);
    }

    @Override
    public Completable disableRoom(long orgId, long roomId, String remark) {
        return MeetingRoomManager.getInstance().disableMeetingRoom2(orgId, roomId, remark);
    }

    @Override
    public Observable<ArrayList<String>> getApprovalExemptUsers(long orgId) {
        return MeetingRoomManager.getInstance().getApprovalExemptUsers(orgId);
    }

    /**
     * The users list is passed to the manager as it was given.
     */
    @Override
    public Completable setApprovalExemptUsers(long orgId, ArrayList<String> users) {
        return MeetingRoomManager.getInstance().setApprovalExemptUsers(orgId, users);
    }
}
