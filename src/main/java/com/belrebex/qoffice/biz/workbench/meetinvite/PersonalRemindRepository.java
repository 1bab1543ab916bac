/*
 * Wraps the WorkBenchClient calls for one user's personal reminds (create, fetch, edit, delete) as
 * RxJava sources. Each public method only builds an Observable or Completable whose body runs the
 * matching private do* method on every subscription, so nothing reaches the server until
 * subscribed and a second subscription repeats the call. Each do* method first needs
 * isThereInternetConnection(emitter) to return true, then makes one blocking client call, treats
 * return code 0 as success and wraps any other code in an AceException sent to onError. One lazily
 * created instance serves all callers.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.PersonalRemind;
import com.belrebex.protocol.workbench.WorkBenchClient;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.ServerUrls;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class PersonalRemindRepository extends NetworkChecker {

    private static PersonalRemindRepository instance;

    private PersonalRemindRepository() {
    }

    public static PersonalRemindRepository getInstance() {
        if (instance == null) {
            instance = new PersonalRemindRepository();
        }
        return instance;
    }

    public Observable<Long> createRemind(PersonalRemind personalRemind) {
        return Observable.create(emitter -> doCreateRemind(personalRemind, emitter));
    }

    /**
     * The creator is filled from the signed-in account at subscription time and sent with the
     * current org id and ServerUrls.platformType; the server writes the new remind's id into the
     * LongHolder, which is emitted only when the call returns 0. When the connection check fails,
     * this method emits nothing itself.
     */
    private void doCreateRemind(PersonalRemind personalRemind, ObservableEmitter<Long> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            CreateUser createUser = new CreateUser();
            createUser.setUid(AccountManager.getInstance().getUserId());
            createUser.setName(AccountManager.getInstance().getUserName());
            long orgId = AccountManager.getInstance().getCurrentOrgId();
            int platformType = ServerUrls.platformType;
            LongHolder id = new LongHolder();
            int ret = WorkBenchClient.get().createPersonalRemind(createUser, personalRemind, orgId, platformType, id);
            if (ret == 0) {
                emitter.onNext(id.getValue());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    public Observable<PersonalRemind> getRemind(final long id) {
        return Observable.create(emitter -> doGetRemind(id, emitter));
    }

    /**
     * The client fills the fresh PersonalRemind in place, and that same object is emitted on
     * return code 0.
     */
    private void doGetRemind(long id, ObservableEmitter<PersonalRemind> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            PersonalRemind personalRemind = new PersonalRemind();
            CreateUser createUser = new CreateUser();
            int ret = WorkBenchClient.get().getPersonalRemind(id, personalRemind, createUser);
            if (ret == 0) {
                emitter.onNext(personalRemind);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    public Observable<Long> editRemind(long id, PersonalRemind personalRemind) {
        return Observable.create(emitter -> doEditRemind(id, personalRemind, emitter));
    }

    /**
     * Emits the id the server writes into retId, not the id passed in.
     */
    private void doEditRemind(long id, PersonalRemind personalRemind, ObservableEmitter<Long> emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            LongHolder retId = new LongHolder();
            int ret = WorkBenchClient.get().editPersonalRemind(id, personalRemind, retId);
            if (ret == 0) {
                emitter.onNext(retId.getValue());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

    public Completable deleteRemind(final long uid, final long id) {
        return Completable.create(emitter -> doDeleteRemind(uid, id, emitter));
    }

    /**
     * Completes without a value on return code 0; both uid and id go to the server unchanged.
     */
    private void doDeleteRemind(long uid, long id, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int ret = WorkBenchClient.get().delPersonalRemind(uid, id);
            if (ret == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(ret));
            }
        }
    }

}
