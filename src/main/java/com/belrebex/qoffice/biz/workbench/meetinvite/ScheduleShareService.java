/*
 * Wraps schedule-share client calls as RxJava types behind a singleton: creating, modifying,
 * cancelling, deleting and reading shares, turning warnings on and off, and writing remarks. Each
 * public method defers its blocking client call until subscription. There, the private helper
 * first checks connectivity with the inherited isThereInternetConnection, then maps a result code
 * of 0 to success and any other code to an AceException error. Creation emits the new id and
 * reading emits the filled info object; the other calls only complete.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareDetail;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareInfo;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareSrvClient;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.ServerUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Function: 日程分享service
 * <p/>
 */
public class ScheduleShareService extends NetworkChecker {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ScheduleShareService instance;

    public static ScheduleShareService getInstance() {
        if (instance == null) {
            instance = new ScheduleShareService();
        }
        return instance;
    }

    private ScheduleShareService() {

    }


    /**
     * Emits the id the client writes into the LongHolder; the share is created under the current
     * account's user name and organisation, with the platform type from ServerUrls.
     */
    public Observable<Long> createShare(final ScheduleShareDetail detail) {
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> createShareRemote(detail, emitter));
    }

    private void createShareRemote(final ScheduleShareDetail detail, final ObservableEmitter emitter) throws Exception {

        // When the connectivity check returns false, this helper emits nothing itself, and the
        // same holds for each helper below.
        if (isThereInternetConnection(emitter)) {
            LongHolder scheduleShareResult = new LongHolder();
            int result = ScheduleShareSrvClient.get().createScheduleShare(
                    AccountManager.getInstance().getUserName(),
                    AccountManager.getInstance().getCurrentOrgId(),
                    ServerUrls.platformType,
                    detail,
                    scheduleShareResult);
            if (result == 0) {
                emitter.onNext(scheduleShareResult.getValue());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }


    /**
     * Completes with no value once modScheduleSharedetail returns 0; its boolean argument is fixed
     * to true.
     */
    public Completable modifyShare(final long shareId, final ScheduleShareDetail detail) {
        return Completable.create((CompletableOnSubscribe) emitter -> modifyShareRemote(shareId, detail, emitter));
    }

    private void modifyShareRemote(final long shareId, final ScheduleShareDetail detail, final CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            final int respoCode = ScheduleShareSrvClient.get().modScheduleSharedetail(
                    shareId, detail, true);
            if (respoCode == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(respoCode));
            }
        }
    }


    public Completable cancelShare(final long shareId) {
        return Completable.create((CompletableOnSubscribe) emitter -> cancelShareRemote(shareId, emitter));
    }

    private void cancelShareRemote(final long shareId, final CompletableEmitter emitter) throws Exception {

        if (isThereInternetConnection(emitter)) {
            // Cancelling and deleting are separate client calls, cancelScheduleShare and
            // delScheduleShare, each keyed only by shareId.
            final int respoCode = ScheduleShareSrvClient.get().cancelScheduleShare(shareId);
            if (respoCode == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(respoCode));
            }
        }
    }


    public Completable deleteShare(final long shareId) {
        return Completable.create((CompletableOnSubscribe) emitter -> deleteShareRemote(shareId, emitter));
    }

    private void deleteShareRemote(final long shareId, final CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = ScheduleShareSrvClient.get().delScheduleShare(shareId);
            if (result == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * Each subscription repeats the network read and, on success, posts EventWorkbenchRead again.
     */
    public Observable<ScheduleShareInfo> getShareInfo(final long shareId) {
        return Observable.create((ObservableOnSubscribe<ScheduleShareInfo>) emitter -> fetchShareInfoRemote(shareId, emitter));
    }

    private void fetchShareInfoRemote(final long shareId, final ObservableEmitter emitter) throws Exception {

        if (isThereInternetConnection(emitter)) {
            // The client fills scheduleShareInfo as an out-parameter before it is emitted.
            ScheduleShareInfo scheduleShareInfo = new ScheduleShareInfo();
            int result = ScheduleShareSrvClient.get().getScheduleSharedetail(shareId, scheduleShareInfo);
            if (result == 0) {
                emitter.onNext(scheduleShareInfo);
                emitter.onComplete();
                // EventWorkbenchRead is posted on the default EventBus only after a successful
                // read and after onComplete has been called; a failed read posts nothing.
                EventBus.getDefault().post(new EventWorkbenchRead(shareId));
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * openWarn and closeWarn call openScheduleShareWarn and closeScheduleShareWarn for the share
     * and keep no local state.
     */
    public Completable openWarn(final long shareId) {
        return Completable.create((CompletableOnSubscribe) emitter -> openWarnRemote(shareId, emitter));
    }

    private void openWarnRemote(final long shareId, final CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = ScheduleShareSrvClient.get().openScheduleShareWarn(shareId);
            if (result == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new com.belrebex.base.core.exception.AceException(result));
            }
        }
    }

    public Completable closeWarn(final long shareId) {
        return Completable.create((CompletableOnSubscribe) emitter -> closeWarnRemote(shareId, emitter));
    }

    private void closeWarnRemote(final long shareId, final CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = ScheduleShareSrvClient.get().closeScheduleShareWarn(shareId);
            if (result == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }


    /**
     * Sends the remark text as given for shareId; a result code other than 0 fails the Completable
     * with that code.
     */
    public Completable writeRemark2(final long shareId, final String remark) {
        return Completable.create((CompletableOnSubscribe) emitter -> writeRemarkRemote(shareId, remark, emitter));
    }

    private void writeRemarkRemote(final long shareId, final String remark, final CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            final int respoCode = ScheduleShareSrvClient.get().writeRemark(shareId, remark);
            if (respoCode == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(respoCode));
            }
        }
    }
}
