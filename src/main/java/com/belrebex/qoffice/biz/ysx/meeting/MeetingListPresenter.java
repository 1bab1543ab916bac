/*
 * Drives the meeting list screen. It loads and merges meetings, resolves owner names, deletes
 * meetings, checks registration status, initializes the SDK proxy and starts instant meetings with
 * selected users. loadMeetings combines three requests for the same time window with
 * Observable.zip and merges them into one display list in mergeMeetings; fetchOwnerNames then
 * looks up the owners' user info, and fillOwnerInfo writes it into the items. createMeeting runs
 * checkMembers, which maps the selected users' ids to yids, reports users with no yid, and passes
 * the yids it found to startInstantMeeting2. The requests share the inherited dataRepository, and
 * their subscriptions are added to the inherited disposables.
 */
package com.belrebex.qoffice.biz.ysx.meeting;

import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.function.Consumer;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.yunshixunstorage.CYUserInfo;
import com.belrebex.qoffice.biz.ysx.ErrorHandler;
import com.belrebex.qoffice.biz.ysx.MeetingHelper;
import com.belrebex.qoffice.biz.ysx.data.YsxSdkManagerProxy;
import com.belrebex.qoffice.biz.ysx.model.MeetListItemVo;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.ysx.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MeetingListPresenter extends MeetingPresenter<MeetingListView> {
    //默认查询时间间隔（前后都为一个月，30*24*60*60*1000）
    private long rangeStart = DateTimeUtils.getDayStart(MeetingHelper.getServerTime()) - 30L * 24 * 60 * 60 * 1000;
    /**
     * Both bounds are computed once, when the presenter is constructed, from the server time at
     * that moment, and are not changed afterwards. The L suffix keeps 30 * 24 * 60 * 60 * 1000 =
     * 2,592,000,000 in long arithmetic, beyond int's maximum of 2,147,483,647.
     */
    private long rangeEnd = DateTimeUtils.getDayStart(MeetingHelper.getServerTime()) + 30L * 24 * 60 * 60 * 1000;

    /**
     * Shows loading, asks dataRepository.checkIfRegister about the meeting, and passes the Integer
     * it emits to callback; a null callback only hides the loading. On failure the handled error
     * message is shown and the callback is not called.
     */
    public void queryStatus(long meetingId, Consumer<Integer> callback) {
        getView().showLoading();
        disposables.add(dataRepository.checkIfRegister(meetingId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer mettingRole) {
                        getView().hideLoading();
                        if (callback != null) {
                            callback.accept(mettingRole);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ErrorHandler.handleError(
                                throwable,
                                (code, msg) -> {
                                    getView().hideLoading();
                                    getView().onMessage(msg);
                                });
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Hides the loading and forwards the proxy's success flag and message to callback. If the view
     * is already gone when init answers, the method returns early and the callback is skipped as
     * well.
     */
    public void initData(BiConsumer<Boolean, String> callback) {
        getView().showLoading();
        YsxSdkManagerProxy.getInstance()
                .init(
                        (isSuccess, msg) -> {
                            if (getView() == null) {
                                return;
                            }
                            getView().hideLoading();
                            if (callback != null) {
                                callback.accept(isSuccess, msg);
                            }
                        });
    }

    public void loadMeetings() {
        getView().showLoading();
        // Observable.zip passes the lists in argument order, so the third arguments 0, 1 and 2
        // feed the mergeMeetings parameters hostMeetings, joinedMeetings and unopenedMeetings. If
        // any of the three requests fails, no list is shown and the error message goes to
        // onMessage.
        disposables.add(
                Observable.zip(
                                dataRepository.getMeetings(rangeStart, rangeEnd, 0),
                                dataRepository.getMeetings(rangeStart, rangeEnd, 1),
                                dataRepository.getMeetings(rangeStart, rangeEnd, 2),
                                this::mergeMeetings)
                        .flatMap(list -> fetchOwnerNames(list))
                        .compose(RxTransformers.ioToMainDelayError())
                        .subscribeWith(
                                new DisposableObserver<List<MeetListItemVo>>() {
                                    @Override
                                    public void onNext(List<MeetListItemVo> meetingList) {
                                        getView().hideLoading();
                                        getView().showMeetings(meetingList);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        ErrorHandler.handleError(
                                                throwable,
                                                (code, msg) -> {
                                                    getView().hideLoading();
                                                    getView().onMessage(msg);
                                                });
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                }));
    }

    /**
     * Builds the display list in up to two groups. The first is a MeetListItemVo(1) followed by
     * the host and joined meetings, in reverse of their combined order, as type 5 items. The
     * second is a MeetListItemVo(2) followed by the unopened meetings, in their given order, as
     * type 6 items. An empty group gets no leading item. Example: host [A, B], joined [C],
     * unopened [D] gives [item 1, C, B, A, item 2, D]; with no host or joined meetings the list
     * starts directly with item 2.
     */
    private List<MeetListItemVo> mergeMeetings(
            List<MeetingInfo> hostMeetings,
            List<MeetingInfo> joinedMeetings,
            List<MeetingInfo> unopenedMeetings) {
        ArrayList<MeetListItemVo> meetingList = new ArrayList<>();
        ArrayList<MeetingInfo> tempList = new ArrayList<>(hostMeetings);
        tempList.addAll(joinedMeetings);
        Collections.reverse(tempList);
        if (!CollectionUtils.isEmpty(tempList)) {
            meetingList.add(new MeetListItemVo(1));
            for (int i = 0; i < tempList.size(); i++) {
                MeetingInfo meetingInfo = tempList.get(i);
                meetingList.add(new MeetListItemVo(meetingInfo, 5));
            }
        }

        if (CollectionUtils.isEmpty(unopenedMeetings)) {
            return meetingList;
        }

        meetingList.add(new MeetListItemVo(2));
        for (int i = 0; i < unopenedMeetings.size(); i++) {
            MeetingInfo meetingInfo = unopenedMeetings.get(i);
            meetingList.add(new MeetListItemVo(meetingInfo, 6));
        }
        return meetingList;
    }

    /**
     * An empty list is emitted unchanged, with no user lookup. Otherwise the owner id of every
     * type 5 and type 6 item is collected, in list order and possibly repeated, and fillOwnerInfo
     * applies the map returned by getUserInfos to the items.
     */
    private Observable<List<MeetListItemVo>> fetchOwnerNames(List<MeetListItemVo> meetingList) {
        if (CollectionUtils.isEmpty(meetingList)) {
            return Observable.create(
                    emitter -> emitList(meetingList, emitter));
        }

        List<String> ownerIds = new ArrayList<>();
        for (MeetListItemVo itemVo : meetingList) {
            if (itemVo.getType() == 5
                    || itemVo.getType() == 6) {
                ownerIds.add(itemVo.getMeetingInfo().getOwnerId());
            }
        }
        return dataRepository.getUserInfos(ownerIds).map(resultMap -> fillOwnerInfo(meetingList, resultMap));
    }

    /**
     * Emits the list as the single item and then completes, so downstream receives the same
     * one-item shape as on the lookup path.
     */
    private static void emitList(List list, ObservableEmitter emitter) throws Exception {
        emitter.onNext(list);
        emitter.onComplete();
    }

    /**
     * resultMap is read as keyed by owner id with CYUserInfo values. Items whose owner is found
     * get that uid and host name; owners missing from the map leave their MeetingInfo untouched.
     * The list is modified in place and returned as the same instance.
     */
    private static List fillOwnerInfo(List<MeetListItemVo> meetingList, Map resultMap) throws Exception {
        for (MeetListItemVo itemVo : meetingList) {
            if (itemVo.getType() == 5
                    || itemVo.getType() == 6) {
                String ownerId = itemVo.getMeetingInfo().getOwnerId();
                if (resultMap.containsKey(ownerId)) {
                    CYUserInfo userInfo = (CYUserInfo) resultMap.get(ownerId);
                    itemVo.getMeetingInfo().setOwnerUId(userInfo.getUid());
                    itemVo.getMeetingInfo().setHostName(userInfo.getName());
                }
            }
        }
        return meetingList;
    }

    /**
     * Deletes the meeting on the server; only on completion is the view told, through showDetail,
     * which reloads the list.
     */
    public void deleteMeeting(MeetingInfo meetingInfo) {
        getView().showLoading();
        disposables.add(
                dataRepository
                        .deleteMeeting(meetingInfo.getId())
                        .compose(RxTransformers.ioToMainCompletable())
                        .subscribeWith(
                                new DisposableCompletableObserver() {
                                    @Override
                                    public void onError(Throwable throwable) {
                                        getView().hideLoading();
                                        ErrorHandler.handleError(
                                                throwable,
                                                (code, msg) -> {
                                                    getView().hideLoading();
                                                    getView().onMessage(msg);
                                                });
                                    }

                                    @Override
                                    public void onComplete() {
                                        getView().hideLoading();
                                        getView().showDetail(meetingInfo);
                                    }
                                }));
    }

    /**
     * userIds holds the selected user ids as strings. With no selection a prompt is shown and no
     * request is made.
     */
    public void createMeeting(final AppBaseActivity activity, final List<IUserVo> selectUsers) {
        List<String> userIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(selectUsers)) {
            for (IUserVo iUserVo : selectUsers) {
                userIds.add(String.valueOf(iUserVo.getUserId()));
            }
        }
        if (CollectionUtils.isEmpty(userIds)) {
            getView().onMessage(AppContext.getApplication().getString(R.string.order_phone_members_check));
        } else {
            // Only a non-empty selection reaches checkMembers. The meeting itself starts only from
            // its callback, after the yid lookup succeeds and finds at least one member.
            checkMembers(
                    selectUsers,
                    userIds,
                    joinedYids -> startMeeting(activity, joinedYids));
        }
    }

    /**
     * Passes the yids found by checkMembers straight to the inherited startInstantMeeting2.
     */
    private void startMeeting(AppBaseActivity activity, List joinedYids) {
        startInstantMeeting2(activity, joinedYids);
    }

    /**
     * Looks up yids for userIds. The emitted map is read as keyed by the same uid strings, with
     * yids as values, so any selected user whose uid is absent counts as not opened. An empty map
     * shows the same prompt as an empty selection and stops there. Otherwise the users not opened
     * are reported first, and then joinedMemberCallback receives every yid in the map, even if
     * some users were left out.
     */
    private void checkMembers(List<IUserVo> selectUsers, List<String> userIds, Consumer<List<String>> joinedMemberCallback) {
        getView().showLoading();
        disposables.add(
                dataRepository
                        .getYidsByUids(userIds)
                        .compose(RxTransformers.ioToMainDelayError())
                        .subscribeWith(
                                new DisposableObserver<TreeMap<String, String>>() {
                                    @Override
                                    public void onNext(TreeMap<String, String> memberInfoMap) {
                                        getView().hideLoading();
                                        if (CollectionUtils.isEmpty(memberInfoMap)) {
                                            getView().onMessage(AppContext.getApplication().getString(
                                                    R.string.order_phone_members_check));
                                            return;
                                        }

                                        List<String> joinedYids = new ArrayList<>();
                                        List<IUserVo> unopenedUsers = new ArrayList<>(selectUsers);
                                        // 过滤掉未开通云视讯的账号
                                        if (CollectionUtils.isNotEmpty(memberInfoMap)) {
                                            // TreeMap iterates its keys in ascending string order,
                                            // so joinedYids follows the sorted uid strings rather
                                            // than the order of selectUsers.
                                            for (String key : memberInfoMap.keySet()) {
                                                joinedYids.add(memberInfoMap.get(key));
                                            }
                                            for (IUserVo iUserVo : selectUsers) {
                                                String uid = String.valueOf(iUserVo.getUserId());
                                                if (memberInfoMap.containsKey(uid)) {
                                                    // remove drops the first element equal to iUserVo.
                                                    // selectUsers itself stays untouched because
                                                    // unopenedUsers is a copy.
                                                    unopenedUsers.remove(iUserVo);
                                                }
                                            }
                                        }

                                        showUnopenedMembers(unopenedUsers);

                                        if (joinedMemberCallback != null) {
                                            joinedMemberCallback.accept(joinedYids);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        getView().hideLoading();
                                        ErrorHandler.handleError(
                                                throwable,
                                                (code, msg) -> {
                                                    getView().hideLoading();
                                                    getView().onMessage(msg);
                                                });
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                }));
    }

    /**
     * Joins the names with the ideographic comma, leaving it out after the last name (the index
     * check is true only when i equals size - 1), then appends the count. Example: users X and Y
     * give "X、Y" followed by 等2人 and the rest of the message. An empty list shows nothing.
     */
    private void showUnopenedMembers(List<IUserVo> unopenedUsers) {
        if (CollectionUtils.isEmpty(unopenedUsers)) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < unopenedUsers.size(); i++) {
            IUserVo userVo = unopenedUsers.get(i);
            if (i >= unopenedUsers.size() - 1) {
                builder.append(userVo.getName());
            } else {
                builder.append(userVo.getName()).append("、");
            }
        }

        getView().onMessage(builder.toString() + "等" + unopenedUsers.size() + "人没有开通云视讯，无法发起");
    }
}
