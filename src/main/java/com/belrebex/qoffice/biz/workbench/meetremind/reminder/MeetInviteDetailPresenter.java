/*
 * Loads one meeting invite and clears its minutes for the invite detail screen. Each call
 * subscribes to a MeetingRepository stream through an IO-to-main transformer and adds the
 * subscription to one shared CompositeDisposable. Results go to the MeetInviteDetailContract view,
 * and errors pass through ErrorMessages.handleMeetSignError, whose callback hides loading and
 * shows the message text. release disposes the pending subscriptions and drops the view, so it
 * must be the last call.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.calendar.MeetingRepository;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

public class MeetInviteDetailPresenter {

    private MeetInviteDetailContract.View2 view;
    private CompositeDisposable disposables;

    private MeetingRepository meetInviteService;

    public MeetInviteDetailPresenter(MeetInviteDetailContract.View2 view) {
        this.view = view;
        this.meetInviteService = DataManagerHub.getInstance().getMeetingRepository();
        // disposables is still null at this point, so the later add calls depend on
        // ensureNotDisposed returning a live composite.
        disposables = RxUtils.ensureNotDisposed(disposables);
    }

    public void loadDetail(long uniqueId) {
        // hideLoading is called only from onNext and the error callback, because onComplete does
        // nothing.
        view.showLoading();
        disposables.add(meetInviteService.getMeeting(uniqueId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<MeetInviteVo>() {
                    @Override
                    public void onNext(MeetInviteVo meetInviteVo) {
                        view.hideLoading();
                        view.onDetailLoaded(meetInviteVo);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The code argument is dropped; only errorMessage reaches the view, after
                        // loading is hidden.
                        ErrorMessages.handleMeetSignError(throwable, this::showErrorMessage);
                    }

                    private void showErrorMessage(Integer code, String errorMessage) {
                        view.hideLoading();
                        view.onMessage(errorMessage);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Clears the minutes through clearMinutes; showLoading is not called here, yet both outcomes
     * hide it.
     */
    public void deleteMinutes(MeetInviteVo meetInviteVo) {
        disposables.add(meetInviteService.clearMinutes(meetInviteVo)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onDeleteSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMessages.handleMeetSignError(throwable, this::showErrorMessage);
                    }

                    private void showErrorMessage(Integer code, String errorMessage) {
                        view.hideLoading();
                        view.onMessage(errorMessage);
                    }
                }));
    }

    /**
     * After this, view is null, so loadDetail or deleteMinutes must not be called again on this
     * presenter.
     */
    public void release() {
        RxUtils.dispose(disposables);
        view = null;
    }
}
