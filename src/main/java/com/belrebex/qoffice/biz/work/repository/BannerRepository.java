/*
 * Loads the banner news list for an organization as an RxJava Observable, through one shared
 * instance. Nothing is fetched until subscription, and each subscriber triggers its own
 * connectivity check and client call, then receives one list or one error.
 */
package com.belrebex.qoffice.biz.work.repository;

import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.banner.BannerNews;
import com.belrebex.protocol.banner.HnsghBannerServiceClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;

public class BannerRepository extends NetworkChecker {

    private static BannerRepository instance = null;

    private BannerRepository() {
    }

    public static BannerRepository getInstance() {
        if (instance == null) {
            synchronized (BannerRepository.class) {
                if (instance == null) {
                    instance = new BannerRepository();
                }
            }
        }
        return instance;
    }

    public Observable<ArrayList<BannerNews>> getBanners(String orgId) {
        return Observable.create(emitter -> fetchBanners(orgId, emitter));
    }

    private void fetchBanners(String orgId, ObservableEmitter emitter) throws Exception {
        // When the connectivity check fails, this method emits nothing more itself.
        if (!isThereInternetConnection(emitter)) {
            return;
        }
        ArrayList<BannerNews> data = new ArrayList<>();
        int ret = HnsghBannerServiceClient.get().listBannerNews(orgId, data);
        // A return of 0 means success and the list is emitted once, while any other code reaches
        // subscribers inside an AceException.
        if (ret == 0) {
            emitter.onNext(data);
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(ret));
        }
    }
}
