/*
 * Extends MvpPresenter, which supplies getView and the disposables that both requests are added
 * to. loadBooking reads a booking detail wrapped in an annimon Optional and shows it, and
 * cancelBooking reports success through onCancelSuccess. Both show loading before the request and
 * hide it on either outcome. Errors pass through ErrorMessages.handleMeetingRoomError to
 * onMessage, and only loadBooking also checks the code for re-login.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

/**
 * Loads and cancels one booking in an org; orgId is fixed when the presenter is built.
 */
public class MyBookRoomPresenter extends MvpPresenter<MyBookRoomView>{
    /**
     * Used only by loadBooking; cancelBooking takes its own orgId parameter, which shadows this
     * field.
     */
    private long orgId;

    public MyBookRoomPresenter(long orgId) {
        this.orgId = orgId;
    }

    /**
     * bookingId is sent together with the orgId fixed at construction.
     */
    public void loadBooking(long bookingId) {
        getView().showLoading();
        disposables.add(DataManagerHub.getInstance()
                .getMeetingRoomData().getBookingDetail(orgId, bookingId)
        .compose(RxTransformers.ioToMainDelayError())
        .subscribeWith(new DisposableObserver<com.annimon.stream.Optional<MyBookRoomVo>>() {
            @Override
            public void onNext(com.annimon.stream.Optional<MyBookRoomVo> booking) {
                onResult(booking);
            }

            public void onResult(com.annimon.stream.Optional<MyBookRoomVo> result) {
                getView().hideLoading();
                // An empty Optional reaches the view as null, so showBookRoom has to accept null.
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
     * orgId and bookingId are passed through unchanged to cancelBooking.
     */
    public void cancelBooking(long orgId, long bookingId) {
        getView().showLoading();
        disposables.add(DataManagerHub.getInstance()
                .getMeetingRoomData().cancelBooking(orgId, bookingId)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        ErrorMessages.handleMeetingRoomError(e, (code, message) -> handleMessage(code, message));
                    }

                    // Unlike loadBooking, codes 1302 and 1303 here only show the message and do
                    // not trigger onRelogin.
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
