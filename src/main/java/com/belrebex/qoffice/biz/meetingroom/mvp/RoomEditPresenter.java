/*
 * Adds and edits meeting rooms for one organization through the MeetingRoomApi from DataManagerHub
 * and reports to a RoomEditView. verifyRoomThenAdd first registers the current user as an admin of
 * the organization and only then calls addRoom. Each request is composed with RxTransformers
 * before results reach the view. Errors become a view message through
 * ErrorMessages.handleMeetingRoomError.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import android.content.Context;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.service.MeetingRoomApi;
import com.belrebex.uban.R;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;

public class RoomEditPresenter {
    private RoomEditContract.RoomEditView mView;

    private Context mContext;

    /**
     * Room API from DataManagerHub, used for both saving and updating rooms.
     */
    private MeetingRoomApi mRepository;

    private long mOrgId;

    private CompositeDisposable mDisposable = RxUtils.ensureNotDisposed(null);

    public RoomEditPresenter(RoomEditContract.RoomEditView view, long orgId) {
        mView = view;
        // The view must also be a Context, or this cast throws. The context is used to load the
        // toast strings.
        mContext = (Context) view;
        mOrgId = orgId;

        mRepository = DataManagerHub.getInstance().getMeetingRoomData();
    }

    /**
     * The saved room's id arrives in onNext and is set on vo, so by onComplete the view receives
     * vo with its new id. For example, for an id of 42, onRoomAdded gets vo with roomId 42.
     */
    public void addRoom(RoomVo vo) {
        mView.showLoading();
        mRepository.saveRoom(mOrgId, vo).compose(RxTransformers.ioToMainDelayError())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long value) {
                        mView.showToast(mContext.getString(R.string.meeting_room_add_success));
                        vo.setRoomId(value);
                    }

                    private void showErrorMessage(Integer errorCode, String errorMessage) {
                        mView.onMessage(errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, loading is hidden and onRoomAdded is not called.
                        mView.hideLoading();
                        ErrorMessages.handleMeetingRoomError(e, this::showErrorMessage);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                        mView.onRoomAdded(vo);
                    }
                });
    }

    /**
     * Takes the signed-in user's phone, id and name from AccountManager and sends them with 9 and
     * false to addAdmin for mOrgId.
     */
    public void verifyRoomThenAdd(RoomVo vo) {
        String phone = AccountManager.getInstance().getPhone();
        String uid = AccountManager.getInstance().getUserId();
        String name = AccountManager.getInstance().getUserName();

        DataManagerHub.getInstance()
                .getContactsSource().addAdmin(mOrgId, uid, phone, name, 9, false)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // addRoom shows its own loading, so the room save starts only after the
                        // admin call has completed.
                        addRoom(vo);
                    }

                    private void showErrorMessage(Integer errorCode, String errorMessage) {
                        mView.onMessage(errorMessage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed admin call ends here, and addRoom is never reached.
                        mView.hideLoading();
                        ErrorMessages.handleMeetingRoomError(e, this::showErrorMessage);
                    }
                });
    }

    /**
     * On success, loading is hidden, a toast is shown, and the same vo is passed back through
     * onRoomEdited.
     */
    public void editRoom(RoomVo vo) {
        mView.showLoading();
        mRepository.updateRoom(mOrgId, vo)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                        mView.showToast(mContext.getString(R.string.meeting_room_edit_success));
                        mView.onRoomEdited(vo);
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
}
