package com.belrebex.qoffice.biz.meetingroom.mvp;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

/**
 * Loads and cancels the current user's bookings for one room; roomId is fixed when the presenter
 * is built.
 */
public class MyBookRoomPresenter extends MvpPresenter<MyBookRoomView>{
    private long roomId;

    public MyBookRoomPresenter(long roomId) {
        this.roomId = roomId;
    }

    public void loadBookedRoom(long date) {
        getView().showLoading();
        // Adding to disposables lets the MvpPresenter base drop the call when the view detaches.
        disposables.add(DataManagerHub.getInstance()
                .getMeetingRoomData().listMyBookings(roomId, date)
        .compose(RxTransformers.ioToMainDelayError())
        .subscribeWith(new DisposableObserver<com.annimon.stream.Optional<MyBookRoomVo>>() {
            @Override
            public void onNext(com.annimon.stream.Optional<MyBookRoomVo> adminInfos) {
                onResult(adminInfos);
            }

            public void onResult(com.annimon.stream.Optional<MyBookRoomVo> result) {
                getView().hideLoading();
                // When c() is false, showBookRoom gets null, so the view must handle having no
                // booking.
                if(result.isPresent()) {
                    getView().showBookRoom(result.get());
                } else {
                    getView().showBookRoom(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                getView().hideLoading();
                ErrorMessages.handleMeetingRoomError(t, (code, message) -> handleMessage(code, message));
            }

            private void handleMessage(Integer code, String message) {
                getView().onMessage(message);
                // these error codes send the user back to log in again
                if(code == 1303 || code == 1302) {
                    getView().onRelogin();
                }
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * deleteTime is passed through unchanged to removeBooking, together with the booking id.
     */
    public void cancelBooking(long id, long deleteTime) {
        getView().showLoading();
        disposables.add(DataManagerHub.getInstance()
                .getMeetingRoomData().removeBooking(id, deleteTime)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        ErrorMessages.handleMeetingRoomError(e, (code, message) -> handleMessage(code, message));
                    }

                    private void handleMessage(Integer code, String message) {
                        getView().onMessage(message);
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onCancelSuccess();
                    }
                }));
    }
}
