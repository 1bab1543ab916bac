/*
 * Each load turns server data into UserVo lists and hands them to the view with the caller's flag.
 * Approval-exempt ids are resolved by contact lookup, while need persons are built by copying uid
 * and name. Each write sends one whole list and reports that list's size back. No method calls
 * showLoading, yet the writes call hideLoading on both outcomes. Errors all go through
 * ErrorMessages.handleMeetingRoomError to view.onMessage with the code ignored. Once destroy has
 * run, the disposed CompositeDisposable disposes any request added later at once, so no callback
 * arrives.
 */
package com.belrebex.qoffice.biz.meetingroom.mvp;

import android.content.Context;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.RxUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.meetingroom.service.MeetingRoomApi;
import com.belrebex.qoffice.biz.meetingroom.service.MeetingRoomApiImpl;
import com.belrebex.qoffice.biz.workbench.meetinvite.MeetingInviteManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

/**
 * Loads and updates an org's user lists: its approval-exempt users and its meeting need persons.
 * Requests are kept in disposables, which destroy disposes when the screen goes.
 */
public class InvitePresenter {

    /**
     * Serves only the approval-exempt list; the need-person list goes through the
     * MeetingInviteManager singleton instead.
     */
    private MeetingRoomApi model;
    private InviteContract.InviteView view;
    private Context context;
    private CompositeDisposable disposables;

    public InvitePresenter(Context context, InviteContract.InviteView view) {
        this.context = context;
        this.view = view;
        this.model = new MeetingRoomApiImpl();
        this.disposables = RxUtils.ensureNotDisposed(disposables);
    }

    /**
     * Call once when the screen goes; requests still in flight are disposed, so the view gets no
     * further callbacks from them.
     */
    public void destroy() {
        disposables.dispose();
    }

    /**
     * reverse plays no part in the request; it is passed unchanged as toBack to showUsers.
     */
    public void loadUsers(long orgId, boolean reverse) {
        // orgId is also used as the first argument to getUserWithDepart when mapping each id.
        disposables.add(model.getApprovalExemptUsers(orgId)
                .map(new Function<ArrayList<String>, ArrayList<UserVo>>() {
                    @Override
                    public ArrayList<UserVo> apply(ArrayList<String> strings) throws Exception {
                        return mapIdsToUsers(strings);
                    }

                    public ArrayList<UserVo> mapIdsToUsers(ArrayList<String> strings) throws Exception {
                        ArrayList<UserVo> users = new ArrayList<>();
                        // Each id must parse as a long, or the stream fails with
                        // NumberFormatException. Ids with no matching contact are dropped
                        // silently, so the list can come back shorter than the ids.
                        for (String string : strings) {
                            UserVo user = CoreManager.getInstance().getContactsManager()
                                    .getUserWithDepart(orgId, Long.valueOf(string));
                            if (null != user)
                                users.add(user);
                        }
                        return users;
                    }
                })
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<ArrayList<UserVo>>() {
                    @Override
                    public void onNext(ArrayList<UserVo> userVos) {
                        onUsersLoaded(userVos);
                    }

                    public void onUsersLoaded(ArrayList<UserVo> selectedUserList) {
                        view.showUsers(selectedUserList, reverse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // No hideLoading here, unlike the write methods, since this load never
                        // shows loading.
                        ErrorMessages.handleMeetingRoomError(t, (code, message) -> handleMessage(code, message));
                    }

                    private void handleMessage(Integer code, String message) {
                        view.onMessage(message);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * ids replaces the approval-exempt users with the list given; hideLoading is called even though this
     * method never shows loading.
     */
    public void removeUsers(long orgId, final ArrayList<String> ids) {
        // The whole list is sent in one request. onRemoved gets ids.size(), the length of the list
        // sent, not how many were taken out: removing 2 of 5 users sends 3 ids and reports 3.
        disposables.add(model.setApprovalExemptUsers(orgId, ids)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onRemoved(ids.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ErrorMessages.handleMeetingRoomError(e, (code, message) -> handleMessage(code, message));
                    }

                    private void handleMessage(Integer code, String message) {
                        view.onMessage(message);
                    }
                }));
    }

    /**
     * isReverse plays the same pass-through role as reverse in loadUsers, reaching
     * showCheckedUsers as toBack.
     */
    public void loadCheckedUsers(long orgId, boolean isReverse) {
        disposables.add(MeetingInviteManager.getInstance().getMeetingNeedPersons(orgId)
                .map(list -> toUserVos(list))
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<ArrayList<UserVo>>() {
                    @Override
                    public void onNext(ArrayList<UserVo> userVos) {
                        onUsersLoaded(userVos);
                    }

                    public void onUsersLoaded(ArrayList<UserVo> users) {
                        view.showCheckedUsers(users, isReverse);
                    }

                    private void handleMessage(Integer code, String message) {
                        view.onMessage(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetingRoomError(e, (code, message) -> handleMessage(code, message));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Builds bare UserVo objects holding only uid and name, unlike loadUsers, which looks up full
     * contacts. A null or empty list gives an empty list, never null. A uid of "42" becomes 42L,
     * while "4x" throws NumberFormatException.
     */
    private static ArrayList<UserVo> toUserVos(List<MeetInviteMemberVo> list) throws Exception{
        ArrayList<UserVo> ret = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (MeetInviteMemberVo member : list) {
                UserVo user = new UserVo();
                user.uid = Long.parseLong(member.getUid());
                user.name = member.getName();
                ret.add(user);
            }
        }

        return ret;
    }

    /**
     * Writes uid as its decimal string, the form toUserVos parses back, so a user saved here with
     * uid 42 loads again as 42. A null or empty users list sends an empty list.
     */
    public void addUsers(long orgId, final List<UserVo> users) {
        List<MeetInviteMemberVo> list = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(users)) {
            for (UserVo vo : users) {
                MeetInviteMemberVo memInvitMemberVo = new MeetInviteMemberVo();
                memInvitMemberVo.setUid(String.valueOf(vo.uid));
                memInvitMemberVo.setName(vo.name);
                list.add(memInvitMemberVo);
            }
        }

        disposables.add(MeetingInviteManager.getInstance().setMeetingNeedPersons(orgId, list)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        // users.size() counts the whole list sent, not only the people newly
                        // added.
                        view.onAdded(users.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ErrorMessages.handleMeetingRoomError(e, (code, message) -> handleMessage(code, message));
                    }

                    private void handleMessage(Integer code, String message) {
                        view.onMessage(message);
                    }
                }));
    }
}
