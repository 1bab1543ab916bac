/*
 * Wraps two blocking DocumentCommonClient calls, one that reads a user's last signature and one
 * that saves a new one, in Observables served by a single process-wide instance. Each call first
 * runs the inherited isThereInternetConnection check on the emitter and stops when it fails. It
 * then fills StringHolder out-parameters and treats a return code of 0 as success. Any other code
 * becomes an AceException carrying that code.
 */
package com.belrebex.qoffice.biz.autograph;

import android.util.Pair;

import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.documentcommon.DocumentCommonClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class SignatureManager extends NetworkChecker {
    private static SignatureManager instance;

    private SignatureManager() {

    }

    /**
     * Creates the instance lazily under a class lock. The second null check inside the lock stops
     * two racing threads from both constructing it.
     */
    public static SignatureManager getInstance() {
        if (instance == null) {
            synchronized (SignatureManager.class) {
                if (instance == null) {
                    instance = new SignatureManager();
                }
            }
        }
        return instance;
    }

    /**
     * In the emitted pair, first is the holder passed as sign and second the holder passed as str.
     * The blocking client call runs on whatever scheduler the subscription uses.
     */
    public Observable<Pair<StringHolder, StringHolder>> getUserLastSign(Long orgId) {
        return Observable.create((ObservableOnSubscribe<Pair<StringHolder, StringHolder>>) emitter -> {
            fetchUserLastSign(orgId, emitter);
        });
    }

    private void fetchUserLastSign(Long orgId, ObservableEmitter emitter) throws Exception {
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        StringHolder sign = new StringHolder();
        StringHolder str = new StringHolder();
        int code = DocumentCommonClient.get().getUserLastSign(orgId, sign, str);
        if (code == 0) {
            emitter.onNext(new Pair<>(sign, str));
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(code));
        }
    }

    public Observable<StringHolder> saveUserSign(Long orgId, String path){
        return Observable.create((ObservableOnSubscribe<StringHolder>) emitter -> {
            doSaveUserSign(orgId, path, emitter);
        });
    }

    /**
     * The path given to saveUserSign arrives here as url and is forwarded unchanged to svUserSign.
     */
    private void doSaveUserSign(Long orgId,String url,ObservableEmitter emitter) throws Exception{
        if(!isThereInternetConnection(emitter)){
            return;
        }

        StringHolder str = new StringHolder();
        int code = DocumentCommonClient.get().svUserSign(orgId,url,str);

        if (code == 0){
            emitter.onNext(str);
            emitter.onComplete();
        }else{
            emitter.onError(new AceException(code));
        }
    }
}
