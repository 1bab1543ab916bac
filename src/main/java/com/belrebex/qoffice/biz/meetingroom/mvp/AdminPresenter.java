/*
 * Drives an admin-selection screen for one org through three server calls: loading the admin list,
 * removing a role from a set of user ids, and granting one role to a set of users. Each call that
 * sends a request first shows loading on the view. It then runs the request through an
 * RxTransformers transformer and hides loading before reporting success or failure. Failures all
 * take one path: ErrorMessages.handleMeetingRoomError splits the throwable into a code and
 * message, and only the message reaches view.onMessage. The view given to the constructor is the
 * only state the callbacks share.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

public class AdminPresenter {

    private CompositeDisposable disposables;
    /**
     * Receives every callback; it is set only in the constructor, so one presenter serves one
     * screen.
     */
    private AdminSelectContract.AdminSelectView view;

    public AdminPresenter(AdminSelectContract.AdminSelectView view) {
        this.disposables = RxUtils.ensureNotDisposed(disposables);
        this.view = view;
    }

    /**
     * Orders the result into one list: the current user first whatever their qualifying role, then
     * other holders of role 0 or 5 in server order, then other holders of role 9. For example
     * A(9), B(0), me(9), C(5) gives [me, B, C, A]. Admins whose roles hold none of 0, 5 or 9 are
     * dropped.
     */
    public void loadAdmins(long orgId) {
        view.showLoading();
        DataManagerHub.getInstance().getContactsSource().getAdmins(orgId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<List<AdminInfo>>() {
                    @Override
                    public void onNext(List<AdminInfo> adminInfos) {
                        onAdminsLoaded(adminInfos);
                    }

                    public void onAdminsLoaded(List<AdminInfo> admins) {
                        view.hideLoading();
                        List<AdminInfo> otherList = new ArrayList<>();
                        List<AdminInfo> adminList = new ArrayList<>();
                        // A null or empty result is not treated as an error; the view is still
                        // sent an empty list.
                        if (!CollectionUtils.isEmpty(admins)) {
                            for (AdminInfo admin : admins) {
                                // Admins with a null or empty roles list are skipped before any
                                // role check, so they never appear.
                                if (CollectionUtils.isEmpty(admin.getRoles()))
                                    continue;
                                // roles 0 and 5 come first, role 9 after them; the current user is always put at the front
                                if (admin.getRoles().contains(0) || admin.getRoles().contains(5)) {
                                    if (admin.getUid().equals(AccountManager.getInstance().getUserId())) {
                                        adminList.add(0, admin);
                                    } else {
                                        adminList.add(admin);
                                    }
                                } else if (admin.getRoles().contains(9)) {
                                    if (admin.getUid().equals(AccountManager.getInstance().getUserId())) {
                                        // A role-9 current user goes into adminList rather than
                                        // otherList, so they lead the list instead of trailing
                                        // behind the role 0 and 5 admins.
                                        adminList.add(0, admin);
                                    } else {
                                        otherList.add(admin);
                                    }
                                }
                            }
                        }
                        // Appending otherList only after the loop is what puts every role-9 admin
                        // behind every role 0 or 5 admin, whatever the server order.
                        adminList.addAll(otherList);
                        view.showAdmins(adminList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.hideLoading();
                        // The code passed to the callback is ignored here; only the message is
                        // shown.
                        ErrorMessages.handleMeetingRoomError(t, (code, message) -> handleMessage(code, message));
                    }

                    private void handleMessage(Integer code, String message) {
                        view.onMessage(message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends one request for all ids with the given role. On success it shows a toast from
     * resources and hands the same ids list back to onAdminsRemoved, so the view can drop those
     * entries without reloading.
     */
    public void deleteAdmins(long orgId, final ArrayList<String> ids, int role) {
        view.showLoading();
        DataManagerHub.getInstance().getContactsSource().removeAdminRole(orgId, ids, role)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ErrorMessages.handleMeetingRoomError(e, (code, message) -> handleMessage(code, message));
                    }

                    private void handleMessage(Integer code, String message) {
                        view.onMessage(message);
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.showMessage(AppContext.getApplication().getResources().getString(R.string.meeting_room_del_admin_success_toast));
                        view.onAdminsRemoved(ids);
                    }
                });
    }

    /**
     * Each user is saved with a single role, the one passed in, and any roles it had before are
     * replaced. With a null or empty users list nothing is sent.
     */
    public void addAdmins(long orgId, int role, List<UserVo> users) {
        if (!CollectionUtils.isEmpty(users)) {
            view.showLoading();
            List<AdminInfo> addedAdmins = new ArrayList<>();
            List<AdminInfo> list = new ArrayList<>();
            for (UserVo userVo : users) {
                AdminInfo info = userVo.setAdminInfo();
                // A fresh list per user keeps each AdminInfo's roles separate, so no two entries
                // share one mutable list.
                List<Integer> roles = new ArrayList<>();
                roles.add(role);
                info.setRoles(roles);
                list.add(info);
            }
            DataManagerHub.getInstance().getContactsSource().addAdmins(orgId, list, true)
                    .compose(RxTransformers.ioToMainDelayError())
                    .subscribe(new Observer<AdminInfo>() {

                        // The Disposable is not stored, so this request cannot be cancelled from
                        // the presenter.
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(AdminInfo adminInfo) {
                            addAdmin(adminInfo);
                        }

                        public void addAdmin(AdminInfo admin) {
                            // Collects each AdminInfo the source emits. The view gets this list
                            // only in onComplete, so after an error the entries already emitted
                            // are not reported.
                            addedAdmins.add(admin);
                        }

                        @Override
                        public void onError(Throwable t) {
                            view.hideLoading();
                            ErrorMessages.handleMeetingRoomError(t, (code, message) -> handleMessage(code, message));
                        }

                        private void handleMessage(Integer code, String message) {
                            view.onMessage(message);
                        }

                        @Override
                        public void onComplete() {
                            view.hideLoading();
                            view.showMessage(AppContext.getApplication().getResources().getString(R.string.meeting_room_add_admin_success_toast));
                            view.onAdminsAdded(addedAdmins);
                        }
                    });
        }
    }

    public void showTeamMemberDetail(TeamMemberDetailVo vo) {

    }

}
