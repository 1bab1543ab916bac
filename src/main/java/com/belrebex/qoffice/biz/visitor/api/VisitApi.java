/*
 * Wraps VisitService calls as RxJava streams, fills in the current organisation id from
 * AccountManager, and unpacks the service's wrapped values into plain Long and Boolean. The org id
 * is read when each method is called, so a stream built before an organisation switch keeps the
 * old id. fetchVisitConf writes each configuration it fetches to SharedPrefs, loadCachedVisitConf
 * reads it back, and cacheReceptionists edits that stored copy in place.
 */
package com.belrebex.qoffice.biz.visitor.api;

import android.support.v4.util.Pair;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitDetail;
import com.belrebex.protocol.visitsrvstruct.VisitEquTypeInfo;
import com.belrebex.protocol.visitsrvstruct.VisitFullInfo;
import com.belrebex.protocol.visitsrvstruct.VisitShortDetail;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * What the visitor screens ask of the visit service, for the current organisation. The visit
 * configuration is also kept in the prefs under SP_VISIT_CONF, so a screen can show it before the
 * server answers.
 */
public class VisitApi {
    private static final String SP_VISIT_CONF = "SP_VISIT_CONF";

    private final VisitService service = VisitService.getInstance();

    /**
     * Read on every call rather than kept in a field, so each request uses the organisation that
     * is current at that moment.
     */
    private long orgId() {
        return AccountManager.getInstance().getCurrentOrgId();
    }

    /**
     * Unlike most methods here, the caller supplies the organisation id.
     */
    public Observable<VisitFullInfo> getVisitDetail(long orgId, long did) {
        return service.getVisit(orgId, did);
    }

    public Completable cancelVisit(long orgId, long did) {
        return service.cancelVisit(orgId, did);
    }

    public Completable confirmVisit(String code, long did) {
        return service.checkInVisit(orgId(), code, did);
    }

    public Observable<Pair<Long, Boolean>> addVisit(VisitDetail detail) {
        // Both halves of the service result are wrappers; getValue unwraps them into the Long and
        // the Boolean of the returned pair.
        return service.addVisit(orgId(), detail)
                .map(result -> new Pair<>(result.first.getValue(), result.second.getValue()));
    }

    /**
     * One page of visit records of a type; lastDid is the last record already shown (0 for the
     * first page). The pair tells whether more pages exist.
     */
    public Observable<Pair<Boolean, ArrayList<VisitShortDetail>>> getVisitRecordList(int type, long visitNo, int byBeginTime, long lastDid) {
        // The service takes lastDid before byBeginTime, plus a trailing 0L, so its argument order
        // differs from this method's. The list half of the result is passed on unchanged.
        return service.getVisitShortDetails(orgId(), type, visitNo, lastDid, byBeginTime, 0L)
                .map(result -> new Pair<>(result.first.getValue(), result.second));
    }

    public Observable<VisitConf> fetchVisitConf() {
        // The cache is written only when a configuration arrives; an error leaves the one stored
        // earlier in place.
        return service.getVisitConf(orgId())
                .doOnNext(conf -> SharedPrefs.getInstance().putObject(SP_VISIT_CONF, conf));
    }

    /**
     * The configuration stored by the last fetch; nothing when none was stored yet.
     */
    public Observable<VisitConf> loadCachedVisitConf() {
        // defer moves the prefs read to subscription time, so each subscriber gets the
        // configuration stored most recently, not one read when the stream was built.
        return Observable.defer(() -> {
            VisitConf conf = SharedPrefs.getInstance().getObject(SP_VISIT_CONF, VisitConf.class);
            return conf == null ? Observable.<VisitConf>empty() : Observable.just(conf);
        });
    }

    public Completable updateNeedApprove(boolean needApprove) {
        return service.setVisitNeedApprove(orgId(), needApprove);
    }

    public Completable updateVerifyMode(int verifyMode) {
        return service.setVisitVerifyMode(orgId(), verifyMode);
    }

    public Completable saveReceptionists(ArrayList<VisitUserIdName> users) {
        return service.setVisitReceptionist(orgId(), users);
    }

    /**
     * Touches only the local copy and never the server; with nothing cached it stores nothing, so
     * the next fetchVisitConf is the first to fill the cache.
     */
    public void cacheReceptionists(ArrayList<VisitUserIdName> users) {
        VisitConf conf = SharedPrefs.getInstance().getObject(SP_VISIT_CONF, VisitConf.class);
        if (conf != null) {
            conf.setReceptionistList(users);
            SharedPrefs.getInstance().putObject(SP_VISIT_CONF, conf);
        }
    }

    public Observable<ArrayList<VisitEquTypeInfo>> getEquipmentTypes() {
        return service.getVisitEquTypeInfoList(orgId());
    }

    public Observable<Long> addEquipment(String name, String code, int equType) {
        // The new equipment's id comes back wrapped; map unwraps it into a Long.
        return service.addVisitEquInfo(orgId(), name, code, equType).map(id -> id.getValue());
    }

    public Completable editEquipment(long equId, String name, String code) {
        return service.editVisitEquInfo(orgId(), equId, name, code);
    }

    public Completable deleteEquipment(long equId) {
        return service.delVisitEquInfo(orgId(), equId);
    }
}
