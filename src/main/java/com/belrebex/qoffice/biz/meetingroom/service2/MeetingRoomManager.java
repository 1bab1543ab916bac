/*
 * Wraps each meeting-room server call of MeetingRoomClient in a cold RxJava Completable or
 * Observable, so the blocking client call runs only when a subscriber arrives, and again for each
 * later subscription. Every public method hands its emitter to a private do-method. That method
 * first passes the emitter to the inherited connectivity check, then calls the client, adding the
 * current user name from AccountManager where the call needs it. A return code of 0 is success;
 * any other code reaches the subscriber as an AceException carrying that code. On success many
 * paths also write to the shared meeting-room cache from CoreManager before signaling, so
 * subscribers see the result only after the cache holds it.
 */
package com.belrebex.qoffice.biz.meetingroom.service2;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.meetingroom.ApproveElem;
import com.belrebex.protocol.meetingroom.BookingApproval;
import com.belrebex.protocol.meetingroom.BookingInfo;
import com.belrebex.protocol.meetingroom.BookingParam;
import com.belrebex.protocol.meetingroom.FilterCondition;
import com.belrebex.protocol.meetingroom.MeetingRoom;
import com.belrebex.protocol.meetingroom.MeetingRoomClient;
import com.belrebex.protocol.meetingroom.MeetingRoomEle;
import com.belrebex.protocol.meetingroom.MyBookedRoom;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.ChooseRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.mapper.RoomMapper;

import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomManager extends NetworkChecker {

    private static MeetingRoomManager instance;

    private MeetingRoomManager() {

    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static MeetingRoomManager getInstance() {
        if (instance == null) {
            instance = new MeetingRoomManager();
        }
        return instance;
    }

    //会议室管理


    /**
     * 通知管理员
     */
    public io.reactivex.Completable noticeAdmin2(long orgId, String comment) {
        // Completable.create defers the work, so nothing reaches the server until subscription,
        // and subscribing twice sends the notice twice.
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> doNoticeAdmin(orgId, comment, emitter));
    }

    /**
     * Sends the comment for the organization with the current user's name; nothing is cached
     * because the call changes no room data.
     */
    private void doNoticeAdmin(long orgId, String comment, io.reactivex.CompletableEmitter emitter) throws Exception {
        // When the check returns false, this method emits nothing itself and skips the server
        // call.
        if (isThereInternetConnection(emitter)) {
            int result = MeetingRoomClient.get().noticeAdmin(orgId, AccountManager.getInstance().getUserName(), comment);
            if (result == 0) {
                emitter.onComplete();
            } else {
                // A nonzero code, for example 5, becomes AceException(5), so the subscriber gets
                // the raw server code rather than a message.
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 通知管理员添加会议室
     */
    public io.reactivex.Completable noticeAdmin2AddRoom2(long orgId) {
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> doNoticeAdmin2AddRoom(orgId, emitter));
    }

    private void doNoticeAdmin2AddRoom(long orgId, io.reactivex.CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = MeetingRoomClient.get().noticeAdmin2AddRoom(orgId, AccountManager.getInstance().getUserName());
            if (result == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 添加会议室
     */
    public Observable<Long> addMeetingRoom2(long orgId, RoomVo room) {
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> doAddMeetingRoom(room, orgId, emitter));
    }

    /**
     * Stamps orgId on the caller's RoomVo before mapping, so both the request and the cached copy
     * carry it. The client writes the new room id into the LongHolder; on success that id is also
     * written back into the same RoomVo. The caller's object is therefore changed in place.
     */
    private void doAddMeetingRoom(RoomVo room, long orgId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            LongHolder roomId = new LongHolder();
            room.setOrgId(orgId);
            int result = MeetingRoomClient.get().addMeetingRoom(orgId, AccountManager.getInstance().getUserName(), RoomMapper.INSTANCE.roomVo2Ace(room), roomId);
            if (result == 0) {
                // The id must be set before saveRoom, or the cache entry would lack the
                // server-assigned id.
                room.setRoomId(roomId.getValue());
              CoreManager.getInstance().getMeetingRoomCache().saveRoom(room);
                // The stream emits exactly one value, the new id, then completes.
                emitter.onNext(roomId.getValue());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 修改会议室
     */
    public io.reactivex.Completable modifyMeetingRoom(long orgId, RoomVo room) {
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> doModifyMeetingRoom(orgId, room, emitter));
    }

    /**
     * The room is identified by room.getRoomId(), so the RoomVo must already hold a server id.
     * Unlike the add path, orgId is not stamped onto the room here. The same object sent to the
     * server is saved to the cache after a 0 result.
     */
    private void doModifyMeetingRoom(long orgId, RoomVo room, io.reactivex.CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = MeetingRoomClient.get().ModifyMeetingRoom(orgId, room.getRoomId(), AccountManager.getInstance().getUserName(), RoomMapper.INSTANCE.roomVo2Ace(room));
            if (result == 0) {
              CoreManager.getInstance().getMeetingRoomCache().saveRoom(room);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 删除会议室
     */
    public io.reactivex.Completable deleteMeetingRoom2(long orgId, long roomId) {
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> doDeleteMeetingRoom(orgId, roomId, emitter));
    }

    /**
     * The cache entry is removed only after the server accepts the delete; on a nonzero code the
     * cached room stays as it was.
     */
    private void doDeleteMeetingRoom(long orgId, long roomId, io.reactivex.CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = MeetingRoomClient.get().deleteMeetingRoom(orgId, roomId, AccountManager.getInstance().getUserName());
            if (result == 0) {
              CoreManager.getInstance().getMeetingRoomCache().deleteRoom(roomId);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 获取会议室列表，location 为 0 时刷新本地缓存
     */
    public Observable<List<RoomVo>> getRoomList(long orgId, long location, int type, long queryTime) {
        return Observable.create((ObservableOnSubscribe<List<RoomVo>>) emitter -> doGetRoomList(orgId, location, type, queryTime, emitter));
    }

    /**
     * The client fills roomEleList, which the mapper turns into RoomVo objects tagged with orgId.
     * Only a request with location 0 touches the cache. For example, location 0 clears the
     * organization's cached rooms and saves this page, while a later page such as location 20 is
     * only emitted and the cache keeps what the first page wrote.
     */
    private void doGetRoomList(long orgId, long location, int type, long queryTime, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<MeetingRoomEle> roomEleList = new ArrayList<>();
            int result = MeetingRoomClient.get().getRoomListNew(orgId, location, type, queryTime, roomEleList);
            if (result == 0) {
                List<RoomVo> rooms = RoomMapper.INSTANCE.roomEleAce2Vo(orgId, roomEleList);
                if (location == 0) {
                  // Clearing before saving drops rooms that the server no longer returns; saving
                  // alone would keep them.
                  CoreManager.getInstance().getMeetingRoomCache().clearRooms(orgId);
                  CoreManager.getInstance().getMeetingRoomCache().saveRooms(rooms);
                }
                emitter.onNext(rooms);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 按筛选条件获取会议室列表，location 为 0 时刷新本地缓存
     */
    public Observable<List<RoomVo>> getFilteredRoomList(long orgId, long location, int type, long queryTime, FilterCondition filterCondition) {
        return Observable.create((ObservableOnSubscribe<List<RoomVo>>) emitter -> doGetFilteredRoomList(orgId, location, type, queryTime, filterCondition, emitter));
    }

    /**
     * Same flow as doGetRoomList but with the filter passed to the server. clearRooms(orgId) runs
     * here too, so a filtered request at location 0 replaces the cached set just as an unfiltered
     * one does.
     */
    private void doGetFilteredRoomList(long orgId, long location, int type, long queryTime, FilterCondition filterCondition, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<MeetingRoomEle> roomEleList = new ArrayList<>();
            int result = MeetingRoomClient.get().getRoomListAfterFiltration(orgId, location, type, queryTime, filterCondition, roomEleList);
            if (result == 0) {
                List<RoomVo> rooms = RoomMapper.INSTANCE.roomEleAce2Vo(orgId, roomEleList);
                if (location == 0) {
                  CoreManager.getInstance().getMeetingRoomCache().clearRooms(orgId);
                  CoreManager.getInstance().getMeetingRoomCache().saveRooms(rooms);
                }
                emitter.onNext(rooms);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    //申请预定相关

    /**
     * 获取会议室详情
     */
    public Observable<List<BookRoomVo>> getRoomDetail2(long orgId, long roomId, long beginTime, long endTime) {
        return Observable.create((ObservableOnSubscribe<List<BookRoomVo>>) emitter -> doGetRoomDetail(orgId, roomId, beginTime, endTime, emitter));
    }

    /**
     * Fetches the bookings the server returns for one room within the given begin and end times,
     * maps them with orgId and adds them to the cache. No clear step precedes saveBookings.
     */
    private void doGetRoomDetail(long orgId, long roomId, long beginTime, long endTime, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<BookingInfo> list = new ArrayList<>();
            int result = MeetingRoomClient.get().getRoomDetail(orgId, roomId, beginTime, endTime, list);
            if (result == 0) {
                List<BookRoomVo> rooms = RoomMapper.INSTANCE.bookAce2Vo(orgId, list);
              CoreManager.getInstance().getMeetingRoomCache().saveBookings(rooms);
                emitter.onNext(rooms);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 取消预订会议室
     */
    public io.reactivex.Completable cancelBooking2(long orgId, long bookingId) {
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> doCancelBooking(orgId, bookingId, emitter));
    }

    /**
     * The cached booking is marked canceled only after a 0 result, so a failed cancel leaves the
     * cache untouched.
     */
    private void doCancelBooking(long orgId, long bookingId, io.reactivex.CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = MeetingRoomClient.get().cancelBooking(orgId, bookingId);
            if (result == 0) {
              CoreManager.getInstance().getMeetingRoomCache().markBookingCanceled(orgId, bookingId);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 获取历史预约
     */
    public Observable<List<BookRoomVo>> getBookingHistory(long orgId, long uid, int queryType) {
        return Observable.create((ObservableOnSubscribe<List<BookRoomVo>>) emitter -> doGetBookingHistory(orgId, uid, queryType, emitter));
    }

    /**
     * uid and queryType are forwarded unchanged; the mapped list is emitted without caching.
     */
    private void doGetBookingHistory(long orgId, long uid, int queryType, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<BookingInfo> list = new ArrayList<>();
            int result = MeetingRoomClient.get().getBookingListInHistory(orgId, uid, queryType, list);
            if (result == 0) {
                emitter.onNext(RoomMapper.INSTANCE.bookAce2Vo(orgId, list));
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 获取进行中的预约
     */
    public Observable<List<BookRoomVo>> getBookingsInProgress(long orgId) {
        return Observable.create((ObservableOnSubscribe<List<BookRoomVo>>) emitter -> doGetBookingsInProgress(orgId, emitter));
    }

    /**
     * Bookings in progress are mapped with orgId and emitted without caching.
     */
    private void doGetBookingsInProgress(long orgId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<BookingInfo> list = new ArrayList<>();
            int result = MeetingRoomClient.get().getBookingListInProgress(orgId, list);
            if (result == 0) {
                emitter.onNext(RoomMapper.INSTANCE.bookAce2Vo(orgId, list));
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 查询进行中的所有申请预定列表
     */
    public Observable<List<BookingApproval>> getApprovalsInProgress(long orgId) {
        return Observable.create((ObservableOnSubscribe<List<BookingApproval>>) emitter -> doGetApprovalsInProgress(orgId, emitter));
    }

    /**
     * Emits the client's BookingApproval objects as-is, with no mapping and no caching.
     */
    private void doGetApprovalsInProgress(long orgId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<BookingApproval> list = new ArrayList<>();
            int result = MeetingRoomClient.get().getApproveListInProgress(orgId, list);
            if (result == 0) {
                emitter.onNext(list);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 查询历史申请预约
     */
    public Observable<List<ApproveElem>> getApprovalHistory(long orgId, long uid, int queryType) {
        return Observable.create((ObservableOnSubscribe<List<ApproveElem>>) emitter -> doGetApprovalHistory(orgId, uid, queryType, emitter));
    }

    /**
     * Emits the client's ApproveElem list as-is; uid and queryType go straight to the server.
     */
    private void doGetApprovalHistory(long orgId, long uid, int queryType, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<ApproveElem> list = new ArrayList<>();
            int result = MeetingRoomClient.get().getApproveListInHistory(orgId, uid, queryType, list);
            if (result == 0) {
                emitter.onNext(list);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 获取预订详情
     */
    public Observable<com.annimon.stream.Optional<MyBookRoomVo>> getBookingDetail(long orgId, long bookingId) {
        return Observable.create((ObservableOnSubscribe<com.annimon.stream.Optional<MyBookRoomVo>>) emitter -> doGetBookingDetail(orgId, bookingId, emitter));
    }

    /**
     * One client call fills both the room and the booking. The single-object mapper methods take
     * no orgId, so it is set on each result afterwards. Both are cached before the pair is
     * emitted.
     */
    private void doGetBookingDetail(long orgId, long bookingId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            MeetingRoom meetingRoom = new MeetingRoom();
            BookingInfo info = new BookingInfo();
            int result = MeetingRoomClient.get().getBookingDetail(orgId, bookingId, meetingRoom, info);
            if (result == 0) {
                RoomVo roomVo = RoomMapper.INSTANCE.roomAce2Vo(meetingRoom);
                roomVo.setOrgId(orgId);
                BookRoomVo bookRoomVo = RoomMapper.INSTANCE.bookAce2Vo(info);
                bookRoomVo.setOrgId(orgId);
              CoreManager.getInstance().getMeetingRoomCache().saveRoom(roomVo);
              CoreManager.getInstance().getMeetingRoomCache().saveBooking(bookRoomVo);
                // The pair is wrapped in Optional via ofNullable before emitting. The stream's element
                // type is that wrapper, not MyBookRoomVo.
                emitter.onNext(com.annimon.stream.Optional.ofNullable(new MyBookRoomVo(bookRoomVo, roomVo)));
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 选择会议室
     */
    public Observable<ChooseRoomVo> selectMeetingRoom2(long orgId, long roomId, long curTime) {
        return Observable.create((ObservableOnSubscribe<ChooseRoomVo>) emitter -> doSelectMeetingRoom(orgId, roomId, curTime, emitter));
    }

    /**
     * One client call fills three lists: the user's booked rooms, free rooms and clashing rooms,
     * evaluated against curTime. Each list is mapped with orgId and all three are cached. One
     * ChooseRoomVo holding them is then emitted.
     */
    private void doSelectMeetingRoom(long orgId, long roomId, long curTime, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<MyBookedRoom> mybook = new ArrayList<>();
            ArrayList<MeetingRoom> freeList = new ArrayList<>();
            ArrayList<MeetingRoom> clash = new ArrayList<>();
            int result = MeetingRoomClient.get().selectMeetingRoom(orgId, roomId, curTime, mybook, freeList, clash);
            if (result == 0) {
                ChooseRoomVo chooseRoomVo = new ChooseRoomVo();
                chooseRoomVo.myBookRooms = RoomMapper.INSTANCE.mybookAce2Vo(orgId, mybook);
                chooseRoomVo.freeRooms = RoomMapper.INSTANCE.roomAce2Vo(orgId, freeList);
                chooseRoomVo.clashRooms = RoomMapper.INSTANCE.roomAce2Vo(orgId, clash);
              CoreManager.getInstance().getMeetingRoomCache().saveMyBookedRooms(chooseRoomVo.myBookRooms);
              CoreManager.getInstance().getMeetingRoomCache().saveRooms(chooseRoomVo.freeRooms);
              CoreManager.getInstance().getMeetingRoomCache().saveRooms(chooseRoomVo.clashRooms);
                emitter.onNext(chooseRoomVo);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 启用会议室
     */
    public io.reactivex.Completable enableMeetingRoom2(long orgId, long roomId) {
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> doEnableMeetingRoom(orgId, roomId, emitter));
    }

    /**
     * On success the cached room is refreshed, then its state is set with false and an empty note.
     * These are the inverse of the values the disable path writes.
     */
    private void doEnableMeetingRoom(long orgId, long roomId, io.reactivex.CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = MeetingRoomClient.get().enableMeetingRoom(orgId, roomId);
            if (result == 0) {
              CoreManager.getInstance().getMeetingRoomCache().refreshRoom(roomId);
              CoreManager.getInstance().getMeetingRoomCache().updateRoomState(roomId, false, "");
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 禁用某会议室
     */
    public io.reactivex.Completable disableMeetingRoom2(long orgId, long roomId, String note) {
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> doDisableMeetingRoom(orgId, roomId, note, emitter));
    }

    /**
     * On success the disabled state and the note are written to the cache first, then the room is
     * refreshed; the enable path runs the same two calls in the opposite order.
     */
    private void doDisableMeetingRoom(long orgId, long roomId, String note, io.reactivex.CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = MeetingRoomClient.get().disableMeetingRoom(orgId, roomId, note);
            if (result == 0) {
              CoreManager.getInstance().getMeetingRoomCache().updateRoomState(roomId, true, note);
              CoreManager.getInstance().getMeetingRoomCache().refreshRoom(roomId);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 设置免审批人员
     */
    public io.reactivex.Completable setApprovalExemptUsers(long orgId, ArrayList<String> userList) {
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> doSetApprovalExemptUsers(orgId, userList, emitter));
    }

    /**
     * The list is forwarded to the server unchanged, including when it is empty. Nothing is cached
     * and the Completable only completes or fails.
     */
    private void doSetApprovalExemptUsers(long orgId, ArrayList userList, io.reactivex.CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = MeetingRoomClient.get().modifyUsersExemptedFromApprove(orgId, userList);
            if (result == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 获取免审批人员
     */
    public Observable<ArrayList<String>> getApprovalExemptUsers(long orgId) {
        return Observable.create((ObservableOnSubscribe<ArrayList<String>>) emitter -> doGetApprovalExemptUsers(orgId, emitter));
    }

    /**
     * The client fills data, which is emitted as the single item.
     */
    private void doGetApprovalExemptUsers(long orgId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<String> data = new ArrayList<>();
            int result = MeetingRoomClient.get().getUsersExemptedFromApprove(orgId, data);
            if (result == 0) {
                emitter.onNext(data);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 检查申请预约是否有冲突
     */
    public Observable<Boolean> checkApplicationConflicting(long orgId, long roomId, long bookingId, long beginTime, long endTime) {
        // The private method takes orgId last, unlike this public method, so keep the argument
        // order in step when editing either signature.
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> doCheckApplicationConflicting(roomId, bookingId, beginTime, endTime, orgId, emitter));
    }

    /**
     * Builds a BookingParam from the room id, booking id and time span. The client writes its
     * answer into the BooleanHolder, whose value is emitted as the single Boolean item.
     */
    private void doCheckApplicationConflicting(long roomId, long bookingId, long beginTime, long endTime, long orgId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            BookingParam bookingParam = new BookingParam();
            bookingParam.setRoomId(roomId);
            bookingParam.setBid(bookingId);
            bookingParam.setBeginTime(beginTime);
            bookingParam.setEndTime(endTime);
            BooleanHolder booleanHolder = new BooleanHolder();
            int result = MeetingRoomClient.get().checkIsApplicationConflicting(orgId, bookingParam, booleanHolder);
            if (result == 0) {
                emitter.onNext(booleanHolder.getValue());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 管理后台取消预定
     */
    public io.reactivex.Completable cancelBookingByAdmin2(long orgId, long bookingId, String reason) {
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> doCancelBookingByAdmin(orgId, bookingId, reason, emitter));
    }

    /**
     * The reason is forwarded to the server. A 0 result makes the same markBookingCanceled cache
     * call that doCancelBooking makes.
     */
    private void doCancelBookingByAdmin(long orgId, long bookingId, String reason, io.reactivex.CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            // As in cancelBooking2, a successful admin cancel removes the cached booking.
            int result = MeetingRoomClient.get().cancelBookingByAdmin(orgId, bookingId, reason);
            if (result == 0) {
              CoreManager.getInstance().getMeetingRoomCache().markBookingCanceled(orgId, bookingId);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }
}
