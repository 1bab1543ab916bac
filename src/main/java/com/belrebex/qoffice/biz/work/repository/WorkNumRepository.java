/*
 * Fetches one integer, looked up by a WorkData's data id within the current organization, through
 * one shared instance. The lookup runs only on subscription and ends with a single value or an
 * AceException.
 */
package com.belrebex.qoffice.biz.work.repository;

import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.protocol.worknum.WorkNumClient;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.work.model.WorkData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class WorkNumRepository extends NetworkChecker {

    private static WorkNumRepository instance = null;

    private WorkNumRepository() {
    }

    public static WorkNumRepository getInstance() {
        if (instance == null) {
            synchronized (WorkNumRepository.class) {
                if (instance == null) {
                    instance = new WorkNumRepository();
                }
            }
        }
        return instance;
    }

    public Observable<Integer> getWorkNum(WorkData data) {
        return Observable.create(emitter -> fetchWorkNum(data, emitter));
    }

    private static void fetchWorkNum(WorkData data, ObservableEmitter emitter) throws Exception {
        IntHolder num = new IntHolder();
        // The org id is read when the Observable is subscribed, not when getWorkNum is called, so
        // an org switch in between changes the result.
        int ret = WorkNumClient.get().getNum(data.getDataId(), AccountManager.getInstance().getCurrentOrgId(), num);
        // A zero return emits the holder's value once and completes.
        if (ret == 0) {
            emitter.onNext(num.getValue());
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(ret));
        }
    }
}
