/*
 * Wraps TeamRemindClient calls for team reminds and their details as RxJava sources. Each public
 * method returns an Observable or Completable that runs its private do* counterpart on every
 * subscription; that counterpart needs isThereInternetConnection(emitter) to return true, makes
 * one blocking client call, and maps return code 0 to success and any other code to an
 * AceException on onError. Several methods choose between two server calls from a type value or an
 * id, and the detail fetch also posts an EventWorkbenchRead on the default EventBus after
 * delivering its result.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.protocol.teamremind.TeamRemindClient;
import com.belrebex.protocol.teamremind.TeamRemindDetail;
import com.belrebex.protocol.teamremind.TeamRemindInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.uban.ServerUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class TeamRemindRepository extends NetworkChecker {

    private static TeamRemindRepository instance;

    private TeamRemindRepository() {
    }

    public static TeamRemindRepository getInstance() {
        if (instance == null) {
            instance = new TeamRemindRepository();
        }
        return instance;
    }

    public Observable<Long> createRemind(final TeamRemindDetail teamRemindDetail) {
        return Observable.create(emitter -> doCreateRemind(teamRemindDetail, emitter));
    }

    /**
     * The creator's name, current org id and ServerUrls.platformType come from global state at
     * subscription time, not from teamRemindDetail; a detail whose type is 5 goes to
     * createNewRemind and every other type to createTeamRemind, both filling the same LongHolder
     * with the new id.
     */
    private void doCreateRemind(TeamRemindDetail teamRemindDetail, ObservableEmitter<Long> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            LongHolder id = new LongHolder();
            int ret;
            if (teamRemindDetail.getType() == 5) {
                ret = TeamRemindClient.get().createNewRemind(
                        AccountManager.getInstance().getUserName(),
                        AccountManager.getInstance().getCurrentOrgId(),
                        ServerUrls.platformType,
                        teamRemindDetail, id);
            } else {
                ret = TeamRemindClient.get().createTeamRemind(
                        AccountManager.getInstance().getUserName(),
                        AccountManager.getInstance().getCurrentOrgId(),
                        ServerUrls.platformType,
                        teamRemindDetail, id);
            }
            if (ret == 0) {
                emitter.onNext(id.getValue());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    public Completable openRemind3(long id) {
        return Completable.create(emitter -> doOpenRemind(id, emitter));
    }

    /**
     * Sends only the id to openRemind; return code 0 completes the Completable with no value.
     */
    private void doOpenRemind(long id, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int ret = TeamRemindClient.get().openRemind(id);
            if (ret == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    public Completable closeRemind3(long id) {
        return Completable.create(emitter -> doCloseRemind(id, emitter));
    }

    /**
     * Same shape as doOpenRemind, but calls closeRemind.
     */
    private void doCloseRemind(long id, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int ret = TeamRemindClient.get().closeRemind(id);
            if (ret == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    public Completable cancelRemind(TeamRemindVo remindVo) {
        return Completable.create(emitter -> doCancelRemind(remindVo, emitter));
    }

    /**
     * Only remindVo.getRemindId() is sent, so other fields of the view object do not affect the
     * cancel; a null remindVo throws inside the subscription, and Completable.create routes that
     * to onError.
     */
    private void doCancelRemind(TeamRemindVo remindVo, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int ret = TeamRemindClient.get().cancelTeamRemind(remindVo.getRemindId());
            if (ret == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    public Completable recallRemind2(TeamRemindVo remindVo) {
        return Completable.create(emitter -> doRecallRemind(remindVo, emitter));
    }

    /**
     * Same shape as doCancelRemind but calls recallRemind, again using only the remind id.
     */
    private void doRecallRemind(TeamRemindVo remindVo, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int ret = TeamRemindClient.get().recallRemind(remindVo.getRemindId());
            if (ret == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    public Completable deleteRemind(long remindId, long detailId) {
        return Completable.create(emitter -> doDeleteRemind(remindId, detailId, emitter));
    }

    /**
     * For example remindId 42 with detailId 0 deletes remind 42 as a whole through delTeamRemind,
     * while detailId 7 removes only detail 7 under it through delNewRemindDetail.
     */
    private void doDeleteRemind(long remindId, long detailId, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int ret;
            // Without a detail id the whole remind is deleted
            if (detailId <= 0) {
                ret = TeamRemindClient.get().delTeamRemind(remindId);
            } else {
                ret = TeamRemindClient.get().delNewRemindDetail(remindId, detailId);
            }
            if (ret == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    public Observable<TeamRemindInfo> getRemindDetail(final long remindId) {
        return Observable.create(emitter -> doGetRemindDetail(remindId, emitter));
    }

    /**
     * The client fills remindInfo in place. The read event is posted only on success and after
     * onComplete, so the subscriber already holds the detail when EventBus listeners learn that
     * remindId was read; a failed fetch posts nothing.
     */
    private void doGetRemindDetail(long remindId, ObservableEmitter<TeamRemindInfo> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            TeamRemindInfo remindInfo = new TeamRemindInfo();
            int ret = TeamRemindClient.get().getTeamRemindDetail(remindId, remindInfo);
            if (ret == 0) {
                emitter.onNext(remindInfo);
                emitter.onComplete();
                EventBus.getDefault().post(new EventWorkbenchRead(remindId));
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    /**
     * The public order is remindId then detail, while doModifyRemind takes detail then remindId;
     * keep the lambda's argument order in step when changing either signature.
     */
    public Completable modifyRemind(long remindId, TeamRemindDetail teamRemindDetail, boolean isEditTrans) {
        return Completable.create(emitter -> doModifyRemind(teamRemindDetail, remindId, isEditTrans, emitter));
    }

    /**
     * Type 2 goes to modNewTeamRemind, which receives no isEditTrans, so that flag only matters
     * for the other types handled by modTeamRemindDetail.
     */
    private void doModifyRemind(TeamRemindDetail teamRemindDetail, long remindId, boolean isEditTrans, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int ret;
            if (teamRemindDetail.getType() == 2) {
                ret = TeamRemindClient.get().modNewTeamRemind(remindId, teamRemindDetail);
            } else {
                ret = TeamRemindClient.get().modTeamRemindDetail(remindId, teamRemindDetail, isEditTrans);
            }
            if (ret == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    public Observable<Long> modifyRemindDetail(long remindId, TeamRemindDetail teamRemindDetail, long detailId) {
        return Observable.create(emitter -> doModifyRemindDetail(remindId, teamRemindDetail, detailId, emitter));
    }

    /**
     * Changes one detail of a remind and emits the id the server writes into the LongHolder rather
     * than echoing detailId.
     */
    private void doModifyRemindDetail(long remindId, TeamRemindDetail teamRemindDetail, long detailId, ObservableEmitter<Long> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            LongHolder id = new LongHolder();
            int ret = TeamRemindClient.get().modNewRemindDetail(remindId, teamRemindDetail, detailId, id);
            if (ret == 0) {
                emitter.onNext(id.getValue());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

}
