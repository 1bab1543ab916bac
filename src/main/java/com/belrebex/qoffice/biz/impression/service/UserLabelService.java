/*
 * Exposes the user-label server calls as RxJava streams: org-wide labels with a count, a user's
 * labels with the current user's own marked, the users who set a label, and label changes. Each
 * public method only wraps a private worker in Observable.create or Completable.create. The
 * blocking client call therefore runs on whatever thread subscribes, once per subscription. Every
 * worker runs the connectivity check first, calls UserLabelSrvClient, and treats result code 0 as
 * success. Any other code becomes an AceException. Results are converted through
 * UserLabelMapper.INSTANCE.
 */
package com.belrebex.qoffice.biz.impression.service;

import android.support.v4.util.Pair;

import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.userlabelsrv.UserLabelSrvClient;
import com.belrebex.protocol.userlabelstruct.ExLabel;
import com.belrebex.protocol.userlabelstruct.Label;
import com.belrebex.protocol.userlabelstruct.LabelUser;
import com.belrebex.qoffice.biz.impression.model.LabelUserVo;
import com.belrebex.qoffice.biz.impression.model.LabelVo;
import com.belrebex.qoffice.biz.impression.model.UserLabelMapper;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.ServerUrls;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class UserLabelService extends NetworkChecker {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static UserLabelService instance;

    public static UserLabelService getInstance() {
        if (instance == null) {
            instance = new UserLabelService();
        }
        return instance;
    }

    private UserLabelService() {
    }

    public Observable<Pair<Integer, List<LabelVo>>> observeOrgUserLabels(long orgId, String uid) {
        return Observable.create((ObservableOnSubscribe<Pair<Integer, List<LabelVo>>>) emitter -> fetchOrgUserLabels(orgId, uid, emitter));
    }

    private void fetchOrgUserLabels(long orgId, String uid, ObservableEmitter<Pair<Integer, List<LabelVo>>> e) throws Exception {
        // The request is made only when the connectivity check returns true. Otherwise this method
        // emits nothing further.
        if (isThereInternetConnection(e)) {
            ArrayList<ExLabel> labelUsers = new ArrayList<>();
            IntHolder count = new IntHolder();
            // The client fills labelUsers and count as out-parameters, so they are read only after
            // a 0 result.
            int resultCode = UserLabelSrvClient.get().getOrgUserLabels(orgId, uid, labelUsers, count);
            if (resultCode == 0) {
                // The pair's first value is the count reported by the server and the second is the
                // converted label list.
                e.onNext(new Pair<>(count.getValue(), UserLabelMapper.INSTANCE.labelToVo(labelUsers)));
                e.onComplete();
            } else {
                e.onError(new AceException(resultCode));
            }
        }
    }

    public Observable<List<LabelVo>> observeUserLabels(long orgId, String uid) {
        return Observable.create((ObservableOnSubscribe<List<LabelVo>>) emitter -> fetchUserLabels(orgId, uid, emitter));
    }

    private void fetchUserLabels(long orgId, String uid, ObservableEmitter<List<LabelVo>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            ArrayList<Label> remoteLabels = new ArrayList<>();
            ArrayList<Label> myLabels = new ArrayList<>();
            IntHolder sum = new IntHolder();
            // remoteLabels and myLabels are both filled by the client. The mapper then marks each
            // remote label that also appears in myLabels.
            int resultCode = UserLabelSrvClient.get().getUserAllLabels(orgId, uid, remoteLabels, myLabels, sum);
            if (resultCode == 0) {
                e.onNext(UserLabelMapper.INSTANCE.labelToVo(remoteLabels, myLabels));
                e.onComplete();
            } else {
                e.onError(new AceException(resultCode));
            }
        }
    }

    public Completable modifyLabels(long orgId, String uid, List<LabelVo> setLabels, List<LabelVo> unsetLabels) {
        return Completable.create((CompletableOnSubscribe) emitter -> doModifyLabels(orgId, uid, setLabels, unsetLabels, emitter));
    }

    private void doModifyLabels(long orgId, String uid, List<LabelVo> setLabels, List<LabelVo> unsetLabels, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            UserLabelMapper mapper = UserLabelMapper.INSTANCE;
            // Each label list is sent as a Label list holding only its name. The request also
            // carries ServerUrls.platformType and the signed-in account's user name from
            // AccountManager.
            int resultCode = UserLabelSrvClient.get().modifyUserLabels(orgId, ServerUrls.platformType, AccountManager.getInstance().getUserName(), uid, mapper.voToLabel(setLabels), mapper.voToLabel(unsetLabels));
            if (resultCode == 0) {
                e.onComplete();
            } else {
                e.onError(new AceException(resultCode));
            }
        }
    }

    /**
     * Puts the single label into either the set list or the unset list and leaves the other empty,
     * so one request handles one label.
     */
    public Completable modifyLabel(boolean isForSet, long orgId, String uid, LabelVo label) {
        List<LabelVo> setLabels = new ArrayList<>();
        List<LabelVo> unsetLabels = new ArrayList<>();
        if (isForSet) {
            setLabels.add(label);
        } else {
            unsetLabels.add(label);
        }
        return modifyLabels(orgId, uid, setLabels, unsetLabels);
    }

    public Observable<List<LabelUserVo>> observeLabelUsers(long orgId, String uid) {
        return Observable.create((ObservableOnSubscribe<List<LabelUserVo>>) emitter -> fetchLabelUsers(orgId, uid, emitter));
    }

    private void fetchLabelUsers(long orgId, String uid, ObservableEmitter<List<LabelUserVo>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            ArrayList<LabelUser> labelUsers = new ArrayList<>();
            int resultCode = UserLabelSrvClient.get().getLabelUsers(orgId, uid, labelUsers);
            if (resultCode == 0) {
                // If the client leaves labelUsers empty, an empty list is emitted; it is never
                // null here because the list is created locally.
                e.onNext(UserLabelMapper.INSTANCE.labelToVo(labelUsers));
                e.onComplete();
            } else {
                e.onError(new AceException(resultCode));
            }
        }
    }

}
