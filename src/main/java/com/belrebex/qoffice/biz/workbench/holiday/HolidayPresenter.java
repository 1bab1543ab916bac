/*
 * Loads one holiday from the HolidayRepository and reports it, or an error message, to a
 * HolidayView. Each loadHoliday subscription is collected in one CompositeDisposable, so dispose
 * cancels all of them and also drops the view.
 */
package com.belrebex.qoffice.biz.workbench.holiday;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.calendar.HolidayRepository;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;

import io.reactivex.observers.DisposableObserver;

public class HolidayPresenter {

    private HolidayView view;
    private HolidayRepository holidayService;
    private io.reactivex.disposables.CompositeDisposable disposable;

    /**
     * The repository comes from the DataManagerHub singleton, and the container is obtained
     * through RxUtils.ensureNotDisposed before any load can add to it.
     */
    public HolidayPresenter(HolidayView view) {
        this.view = view;
        holidayService = DataManagerHub.getInstance().getHolidayRepository();
        disposable = RxUtils.ensureNotDisposed(disposable);

    }

    public void loadHoliday(long holidayId) {
        disposable.add(holidayService.getHoliday(holidayId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<HolidayVo>() {
                    @Override
                    public void onNext(HolidayVo holiday) {
                        // Loading is hidden on both the result and the error path, so an indicator
                        // that was shown ends either way.
                        view.hideLoading();
                        view.showHoliday(holiday);
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.hideLoading();
                        // handleMeetSignError decides what to report. Only the message reaches the
                        // view; the code passed to showErrorMessage is dropped.
                        ErrorMessages.handleMeetSignError(t, this::showErrorMessage);
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void showErrorMessage(Integer code, String msg) {
                        view.onMessage(msg);
                    }
                }));
    }

    public void dispose() {
        RxUtils.dispose((io.reactivex.disposables.Disposable) disposable);
        this.view = null;
    }

}
