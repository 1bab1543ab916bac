/*
 * Loads one payslip's detail and deletes it through the salary data source taken from
 * DataManagerHub, reporting every outcome through the view callbacks. Each operation calls
 * showLoading first and hideLoading in each of its handled outcomes. The two subscriptions are
 * kept in separate fields, and dispose cancels both and drops the view, so dispose must come last
 * and no operation may run after it.
 */
package com.belrebex.qoffice.biz.wage.wagedetail;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.salarynote.SalaryDetailCo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.wage.data.SalaryNoteSource;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class WageDetailPresenter {
    private WageDetailContract.WageDetailView view;
    private long orgId;
    private long wageId;
    /**
     * Taken from DataManagerHub once in the constructor and shared by both operations.
     */
    private SalaryNoteSource repository;
    /**
     * Holds the detail subscription, while deleteDisposable holds the delete subscription; each is
     * replaced if its operation runs again.
     */
    private Disposable disposable;
    private Disposable deleteDisposable;

    public WageDetailPresenter(long orgId, long wageId, WageDetailContract.WageDetailView view) {
        this.orgId = orgId;
        this.wageId= wageId;
        this.view = view;
        repository = DataManagerHub.getInstance().getWageData();
    }

    /**
     * Unlike deleteWage, this sets no schedulers, so the threads the callbacks run on depend on
     * the source and the unwrap transformer. On success it hides loading and passes the record to
     * the view.
     */
    public void loadDetail(){
        view.showLoading();
        // This subscription is kept; dispose cancels it.
        disposable = repository.getSalaryDetail(orgId, wageId)
                .compose(RxTransformers.unwrapResult())
                .subscribeWith(new DisposableObserver<SalaryDetailCo>() {


                    @Override
                    public void onNext(SalaryDetailCo detailCo) {
                        view.hideLoading();
                        view.showDetail(detailCo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error handler supplies a code and message. Code -8 makes the view
                        // close itself after a delay, and the message is shown in every case.
                        ErrorMessages.handleWageError(e, (code, msg) -> {
                            if (code == -8){
                                view.onLoadFailed();
                            }
                            view.hideLoading();
                            view.onMessage(msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The delete runs on the io scheduler and its result is delivered on the main thread, so view
     * callbacks touch the UI safely from there.
     */
    public void deleteWage() {
        view.showLoading();
        // This subscription is kept in onSubscribe, so dispose cancels it before the view is nulled.
        repository.deleteSalaryRecord(orgId, wageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so dispose can cancel a delete still in progress.
                        deleteDisposable = disposable;
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onDeleted();
                    }

                    // Unlike loadDetail, a failed delete never closes the view; it only shows the
                    // message.
                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleWageError(e, (code, msg) -> {
                            view.hideLoading();
                            view.onMessage(msg);
                        });
                    }
                });
    }

    /**
     * Cancels both subscriptions and nulls the view; calling loadDetail or deleteWage after this
     * would dereference a null view.
     */
    public void dispose(){
        RxUtils.dispose(disposable);
        RxUtils.dispose(deleteDisposable);
        view = null;
    }

}
