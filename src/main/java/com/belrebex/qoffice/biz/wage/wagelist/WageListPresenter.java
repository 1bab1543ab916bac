/*
 * Loads salary records and organisation administrators off the main thread and passes the results
 * to a View2. Each load shows loading, subscribes on the io scheduler and observes on the main
 * thread. On success or error it hides loading, and errors go through
 * ErrorMessages.handleWageError. The latest subscription is stored in one field. release disposes
 * it and nulls the view, and the callbacks check the view so that nothing reaches a destroyed
 * screen.
 */
package com.belrebex.qoffice.biz.wage.wagelist;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.salarynote.SalaryListCo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.wage.data.SalaryNoteSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class WageListPresenter {
    private SalaryNoteSource model;
    private WageListContract.View2 view;
    /**
     * Holds only the most recent subscription; starting another load replaces the reference to the
     * previous one.
     */
    private Disposable disposable;

    public WageListPresenter(WageListContract.View2 view) {
        this.view = view;
        model = DataManagerHub.getInstance().getWageData();
    }

    public void loadWageList() {
        // view is not null-checked here, so this must not be called after release.
        view.showLoading();
        disposable = model.getSalaryList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleWageError(e,
                                (code, message) -> {
                                    if (view != null) {
                                        view.onMessage(message);
                                        view.hideLoading();
                                    }
                                });
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw DisposableObserver delivers Object, so the value is cast
                        // unchecked to the record list before it is handed to the view.
                        ArrayList<SalaryListCo> list = (ArrayList<SalaryListCo>) o;
                        if (view != null) {
                            view.hideLoading();
                            view.showWageList(list);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loadContacts(long orgId) {
        view.showLoading();
        disposable = DataManagerHub.getInstance().getContactsSource().getTopAdminUsers(orgId, 10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        // Unlike the salary list, a failure here only hides loading; the handler's
                        // message is not shown.
                        ErrorMessages.handleWageError(e,
                                (code, message) -> {
                                    if (view != null) {
                                        view.hideLoading();
                                    }
                                });
                    }

                    @Override
                    public void onNext(Object o) {
                        List<UserVo> userList = (List<UserVo>) o;
                        if (view != null) {
                            view.hideLoading();
                            // If CollectionUtils.isEmpty reports no admins, the user is sent to
                            // apply for admin; otherwise the list goes to the contact screen, both
                            // with the same orgId.
                            if (CollectionUtils.isEmpty(userList)) {
                                view.showApplyAdmin(orgId);
                            } else {
                                view.showContactAdmin(orgId, userList);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Called from onDestroy; disposing stops the pending stream, and nulling view guards any
     * callback already queued.
     */
    public void release() {
        RxUtils.dispose(disposable);
        view = null;
    }
}
