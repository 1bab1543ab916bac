/*
 * Loads a single calendar event for a SystemCalendarView and passes it on. loadEvent subscribes to
 * SystemCalendarLoader, moves the work off the main thread and delivers results on it. A success
 * becomes a showEvent call and a failure becomes showError. release disposes every load and clears
 * the view, and no load may start after it.
 */
package com.belrebex.qoffice.biz.workbench.systemcalendar;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.workbench.calendar.SystemCalendarLoader;
import com.belrebex.qoffice.biz.workbench.model.systemcalendar.SystemCalendarVo;

import io.reactivex.observers.DisposableObserver;

public class SystemCalendarPresenter {

    private SystemCalendarView view;

    private io.reactivex.disposables.CompositeDisposable disposable;

    public SystemCalendarPresenter(SystemCalendarView view) {
        this.view = view;
        // The field is still null here, so the helper supplies the container that collects
        // subscriptions.
        disposable = RxUtils.ensureNotDisposed(disposable);
    }

    public void loadEvent(long id) {
        disposable.add(SystemCalendarLoader.getInstance()
                .loadSystemCalendar(id)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver() {

                    @Override
                    public void onNext(Object o) {
                        // The observer is untyped, so each emitted item is cast to
                        // SystemCalendarVo before it is shown.
                        onEvent((SystemCalendarVo) o);
                    }

                    public void onEvent(SystemCalendarVo event) {
                        view.hideLoading();
                        view.showEvent(event);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // The error handler reports a code and an API message, and only the
                        // message is passed to the view.
                        ErrorMessages.handleMeetSignError(e, this::showErrorToast);
                    }

                    private void showErrorToast(Integer code, String apiMsg) {
                        view.showError(apiMsg);
                    }
                }));
    }

    public void release() {
        RxUtils.dispose(disposable);
        // The view is dropped after disposal, so a late emission cannot reach a destroyed
        // activity.
        this.view = null;
    }
}
