/*
 * Lazily created singleton that wraps the synchronous DocumentHunanClient sign-list call in an
 * RxJava Observable. loadSignList defers the work until subscription. fetchSignList then checks
 * connectivity through the inherited NetworkChecker and calls the client with out-parameter
 * holders. It emits either one ThreeContainer of count holder, document list and lastScoreId, or
 * an AceException carrying the nonzero result code.
 */
package com.belrebex.qoffice.biz.autograph.sign;

import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.ThreeContainer;
import com.belrebex.protocol.documenthunan.DocumentBasic;
import com.belrebex.protocol.documenthunan.DocumentHunanClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;

public class AutographApi  extends NetworkChecker {
    private static AutographApi instance;

    private AutographApi() {
    }

    /**
     * The first caller creates the instance inside the class lock; later calls return it without
     * locking.
     */
    public static AutographApi getInstance() {
        if (instance == null) {
            synchronized (AutographApi.class) {
                if (instance == null) {
                    instance = new AutographApi();
                }
            }
        }
        return instance;
    }

    public Observable<ThreeContainer<IntHolder, ArrayList<DocumentBasic>, StringHolder>> loadSignList(final Integer start, final Integer size) {
        // Nothing runs until subscribe, and each subscription issues its own request on the thread
        // it is subscribed on.
        return Observable.create(event -> fetchSignList(start, size, event));
    }

    private void fetchSignList(Integer start, Integer size,  ObservableEmitter emitter)
            throws Exception {
        // The check receives the emitter; when it returns false, this method emits nothing
        // further.
        if (isThereInternetConnection(emitter)) {
            IntHolder countHolder = new IntHolder();
            ArrayList<DocumentBasic> list = new ArrayList<>();
            StringHolder lastScoreId = new StringHolder();
            // The client fills the three holders and returns 0 on success; any other code is
            // turned into the error below.
            int result = DocumentHunanClient.get().getDocumentSignList(start, size, countHolder, list, lastScoreId);
            if (result == 0) {
                emitter.onNext(ThreeContainer.of(countHolder, list, lastScoreId));
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }
}
