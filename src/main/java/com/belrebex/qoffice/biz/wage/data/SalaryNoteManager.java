/*
 * Runs the salary-note and wage-password server calls as RxJava streams for the current user. Each
 * public method wraps a private loader in Observable.create or Completable.create, so nothing runs
 * until subscription and every new subscriber repeats the blocking client call. Loaders first
 * check connectivity through the inherited NetworkChecker methods, then call SalaryNoteClient or
 * VerificationCodeClient. They treat result code 0 as success and turn any other code into an
 * AceException, except the detail call. One shared instance is reached through getInstance.
 */
package com.belrebex.qoffice.biz.wage.data;

import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.exception.NetworkConnectionException;
import com.belrebex.base.core.util.ApiResult;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.protocol.salarynote.SalaryDetailCo;
import com.belrebex.protocol.salarynote.SalaryListCo;
import com.belrebex.protocol.salarynote.SalaryNoteClient;
import com.belrebex.protocol.verificationcode.VerificationCodeClient;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;

public class SalaryNoteManager extends NetworkChecker {

    /**
     * Created on the first getInstance call and then reused by every caller, including each
     * RemoteSalaryNoteSource method.
     */
    private static SalaryNoteManager instance;

    private SalaryNoteManager() {
    }

    public static SalaryNoteManager getInstance() {
        if (instance == null) {
            instance = new SalaryNoteManager();
        }
        return instance;
    }

    public Observable<ArrayList<SalaryListCo>> getSalaryList() {
        return Observable.create(this::loadSalaryList);
    }

    /**
     * Uses the no-argument connectivity check and emits NetworkConnectionException itself when
     * offline. The org id is read from AccountManager at subscription time, not when getSalaryList
     * was called, so a change of org before subscribing changes what is loaded. The client fills
     * the empty list in place; the list is emitted only when the code is 0.
     */
    private void loadSalaryList(ObservableEmitter<ArrayList<SalaryListCo>> subscriber) throws Exception {
        if (isThereInternetConnection()) {
            long orgId = AccountManager.getInstance().getCurrentOrgId();
            ArrayList<SalaryListCo> list = new ArrayList<>();
            int result = SalaryNoteClient.get().list(orgId, list);
            if (result == 0) {
                subscriber.onNext(list);
                subscriber.onComplete();
            } else {
                subscriber.onError(new AceException(result));
            }
        } else {
            subscriber.onError(new NetworkConnectionException());
        }
    }

    public Observable<ApiResult<SalaryDetailCo>> getSalaryDetail(long orgId, long wageId) {
        // The lambda passes the arguments in the order (wageId, orgId) to match loadSalaryDetail's
        // parameters.
        return Observable.create(emitter -> loadSalaryDetail(wageId, orgId, emitter));
    }

    /**
     * Unlike the other loaders, a non-zero result code is not an error here. The code and the
     * detail object are wrapped together in an ApiResult and emitted, so subscribers must inspect
     * the code themselves. When the connectivity check returns false, this method emits nothing
     * itself.
     */
    private void loadSalaryDetail(long wageId, long orgId, ObservableEmitter<ApiResult<SalaryDetailCo>> subscriber) throws Exception {
        if (isThereInternetConnection(subscriber)) {

            SalaryDetailCo detail = new SalaryDetailCo();
            int resultCode = SalaryNoteClient.get().getDetail(wageId, orgId, true, detail);
            subscriber.onNext(new ApiResult(resultCode, detail));
            subscriber.onComplete();
        }
    }

    public Completable deleteSalaryRecord(long orgId, long wageId) {
        return Completable.create(emitter -> removeSalaryRecord(orgId, wageId, emitter));
    }

    private void removeSalaryRecord(long orgId, long wageId, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            // A code of 0 completes the Completable; any other code fails it with an AceException
            // carrying that code.
            int resultCode = SalaryNoteClient.get().delSalaryRecord(orgId, wageId);
            if (resultCode == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(resultCode));
            }
        }

    }

    public Completable setPassword(String password) {
        return Completable.create(emitter -> savePassword(password, emitter));
    }

    /**
     * Sends the MD5 string from Md5Utils rather than the typed text. It uses the same fixed first
     * argument 2L as verifyPassword and isFirstLogin.
     */
    private void savePassword(String password, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int resultCode = VerificationCodeClient.get().setUserPassword(2L, Md5Utils.md5String(password));
            if (resultCode == 0) {
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(resultCode));
            }
        }
    }

    public Observable<Boolean> verifyPassword(String password) {
        return Observable.create(emitter -> loadPasswordVerify(password, emitter));
    }

    private void loadPasswordVerify(String password, ObservableEmitter<Boolean> subscriber) throws Exception {
        if (isThereInternetConnection(subscriber)) {
            BooleanHolder openWage = new BooleanHolder();
            // The client writes its answer into the BooleanHolder, and that value is what
            // subscribers receive. The result code only decides between emitting it and failing
            // with AceException.
            int resultCode = VerificationCodeClient.get().verifyUserPassword(2L, Md5Utils.md5String(password), openWage);
            if (resultCode == 0) {
                subscriber.onNext(openWage.getValue());
                subscriber.onComplete();
            } else {
                subscriber.onError(new AceException(resultCode));
            }
        }
    }

    public Observable<Boolean> isFirstLogin() {
        return Observable.create(emitter -> loadFirstLogin(emitter));
    }

    private void loadFirstLogin(ObservableEmitter<Boolean> subscriber) throws Exception {
        if (isThereInternetConnection(subscriber)) {
            BooleanHolder first = new BooleanHolder();
            int resultCode = VerificationCodeClient.get().checkUserFirstLogin(2L, first);
            if (resultCode == 0) {
                // The flag is cached in SharedPrefs under wage_pwd_is_first before it is emitted,
                // so the last known answer can be read without another request. On a non-zero code
                // the cached value is left unchanged.
                SharedPrefs.getInstance().putBoolean("wage_pwd_is_first", first.getValue());
                subscriber.onNext(first.getValue());
                subscriber.onComplete();
            } else {
                subscriber.onError(new AceException(resultCode));
            }
        }
    }
}
