/*
 * Sends a repeated reminder for a meeting invite through the MeetingRepository and passes the
 * returned string to MeetRemindLinkView.showRemindResult after hiding loading. Errors go through
 * ErrorMessages.handleMeetSignError, and only their message text is shown. The subscription is
 * kept in a CompositeDisposable, which release disposes before dropping the view.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.reminder;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.calendar.MeetingRepository;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public class MeetRemindLinkPresenter {

    private MeetRemindLinkView view;
    private CompositeDisposable disposables;

    private MeetingRepository meetInviteService;

    public MeetRemindLinkPresenter(MeetRemindLinkView view) {
        this.view = view;
        this.meetInviteService = DataManagerHub.getInstance().getMeetingRepository();
        disposables = RxUtils.ensureNotDisposed(disposables);
    }


    public void remindAgain(MeetInviteVo meetInviteVo) {
        // remindAgain never calls showLoading itself, yet both outcomes call hideLoading, so the
        // caller decides whether loading is shown beforehand.
        disposables.add(meetInviteService.remindAgain(meetInviteVo)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        view.hideLoading();
                        view.showRemindResult(result);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorMessages.handleMeetSignError(throwable, this::showErrorMessage);
                    }

                    // The code argument is ignored; loading is hidden before the message is shown.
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
     * After this, view is null, so remindAgain must not be called again.
     */
    public void release() {
        RxUtils.dispose(disposables);
        view = null;
    }
}
