/*
 * Lists, deletes, enables and disables meeting rooms and reports each outcome to a RoomListView.
 * Every request goes to the MeetingRoomApi obtained from DataManagerHub and is composed with
 * RxTransformers before reaching the view. Errors pass through
 * ErrorMessages.handleMeetingRoomError and become a view message. Deleting and listing use the org
 * id given at construction, enabling uses the org id passed in, and disabling uses the room's own
 * org id.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import android.content.Context;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.service.MeetingRoomApi;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.List;

public class RoomListPresenter {
    private RoomListContract.RoomListView mView;
    private Context mContext;

    /**
     * Room API from DataManagerHub, shared by all four operations.
     */
    private MeetingRoomApi mRepository;

    private long mOrgId;

    private CompositeDisposable mDisposable = RxUtils.ensureNotDisposed(null);

    public RoomListPresenter(RoomListContract.RoomListView view, long orgId) {
        mView = view;
        // The view must also be a Context, or this cast throws.
        mContext = (Context) view;
        mOrgId = orgId;

        mRepository = DataManagerHub.getInstance().getMeetingRoomData();
    }

    /**
     * Calls deleteRoom with the room id and reports the result through onRoomRemoved.
     */
    public void deleteRoom(RoomVo vo) {
        mView.showLoading();
        // The org id here is the one given at construction, not vo's own.
        mRepository.deleteRoom(mOrgId, vo.getRoomId())
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                        mView.onRoomRemoved(vo.getRoomId());
                    }

                    private void showErrorMessage(Integer errorCode, String errorMessage) {
                        mView.onMessage(errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        ErrorMessages.handleMeetingRoomError(e, this::showErrorMessage);
                    }
                });
    }

    /**
     * Calls enableRoom and reports the result through onRoomEnabled.
     */
    public void enableRoom(long orgId, long roomId) {
        mView.showLoading();
        // Unlike deleteRoom, the org id comes from the caller rather than from mOrgId.
        mRepository.enableRoom(orgId, roomId)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                        // The view receives only the room id, so it must locate the room in its
                        // own list.
                        mView.onRoomEnabled(roomId);
                    }

                    private void showErrorMessage(Integer errorCode, String errorMessage) {
                        mView.onMessage(errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        ErrorMessages.handleMeetingRoomError(e, this::showErrorMessage);
                    }
                });
    }

    /**
     * A missing disable info is sent as an empty remark. Error 1302 also triggers
     * onRoomRemoved so the view drops that room.
     */
    public void disableRoom(RoomVo vo) {
        mView.showLoading();
        String remark = vo.getDisableInfo() == null ? "" : vo.getDisableInfo().getReason();
        // The org id is taken from vo here, not from the presenter.
        mRepository.disableRoom(vo.getOrgId(), vo.getRoomId(), remark)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                        // Unlike enableRoom, the whole vo is passed back to the view.
                        mView.onRoomDisabled(vo);
                    }

                    private void showErrorMessage(RoomVo vo, Integer errorCode, String errorMessage) {
                        mView.onMessage(errorMessage);
                        if (errorCode == 1302) {
                            mView.onRoomRemoved(vo.getRoomId());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // handleMeetingRoomError calls back with only a code and a message. This
                        // lambda adds vo so the 1302 case knows which room to remove.
                        ErrorMessages.handleMeetingRoomError(e, (errorCode, errorMessage) ->
                                this.showErrorMessage(vo, errorCode, errorMessage));
                    }
                });
    }

    public void loadRooms(int type, long roomId, long addrId) {
        // Requests with mOrgId, the given roomId and addrId, and a fixed 20 as the third argument.
        mRepository.listAvailableRooms(mOrgId, roomId, 20, addrId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new Observer<List<RoomVo>> () {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<RoomVo> voList) {
                        // The third argument comes from the request, not from the result. A roomId
                        // of 0 gives false, and any other roomId, such as 15, gives true.
                        mView.showRooms(type, voList, roomId != 0L);
                    }

                    private void showErrorMessage(Integer errorCode, String errorMessage) {
                        mView.onMessage(errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetingRoomError(e, this::showErrorMessage);
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden here, after showRooms has already run for the emitted
                        // list.
                        mView.hideLoading();
                    }
                });
    }
}
