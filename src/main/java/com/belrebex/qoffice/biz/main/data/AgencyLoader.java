/*
 * Loads one agency record by id through the agency service client, wrapped in an RxJava Observable
 * and served from a lazily created shared instance. Subscribing runs the load: after the inherited
 * connectivity check, the client fills a fresh Agency. A zero return code emits it and completes,
 * while any other code becomes an AceException error carrying that code.
 */
package com.belrebex.qoffice.biz.main.data;

import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.agency.Agency;
import com.belrebex.protocol.agency.AgencyServiceClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class AgencyLoader extends NetworkChecker {
    private static AgencyLoader instance;

    private AgencyLoader(){


    }

    public static AgencyLoader getInstance() {
        if (instance == null) {
            synchronized (AgencyLoader.class) {
                if (instance == null) {
                    instance = new AgencyLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing is fetched until subscription, and each subscription repeats the request.
     */
    public Observable<Agency> fetchAgency(final Long aid) {
        return Observable.create(emitter -> loadAgency(aid, emitter));
    }

    private void loadAgency(Long aid, ObservableEmitter<Agency> emitter) throws Exception {
        if(!isThereInternetConnection(emitter)) {
            return;
        }
        Agency agency = new Agency();
        int ret = AgencyServiceClient.get().getAgency(aid, agency);
        if (ret == 0) {
            emitter.onNext(agency);
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(ret));
        }
    }
}
