package com.belrebex.qoffice.biz.visitor.api;

import android.util.Pair;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.visitsrv.VisitSrvClient;
import com.belrebex.protocol.visitsrvstruct.VisitAddress;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitDetail;
import com.belrebex.protocol.visitsrvstruct.VisitEquTypeInfo;
import com.belrebex.protocol.visitsrvstruct.VisitFullInfo;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.protocol.visitsrvstruct.VisitShortDetail;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

/**
 * 访客服务接口
 */
@SuppressWarnings("ALL")
public class VisitService extends NetworkChecker {
    /**
     * Lazily created shared instance; read outside the lock in getInstance, so the double check
     * below guards against creating two.
     */
    private static VisitService instance;

    private VisitService() {
    }

    /**
     * Double-checked lazy init: the first null check skips the lock once the instance exists, the
     * second stops two threads that both passed the first from each creating an instance.
     */
    public static VisitService getInstance() {
        if (instance == null) {
            synchronized (VisitService.class) {
                if (instance == null) {
                    instance = new VisitService();
                }
            }
        }
        return instance;
    }

    /**
     * 添加访客信息
     *
     * @return LongHolder 访客id
     */
    public Observable<Pair<LongHolder, BooleanHolder>> addVisit2(Long uid, VisitDetail detail) {
        // The server call runs only when the returned stream is subscribed, and again on each new
        // subscription, so resubscribing adds the visit again.
        return Observable.create((ObservableOnSubscribe<Pair<LongHolder, BooleanHolder>>) e -> doAddVisit(uid, detail, e));
    }

    /**
     * Shape shared by every do* method below: if the connection check fails nothing more happens
     * here; otherwise the client call fills the out-holders and returns 0 on success. On success
     * the holders are emitted then completion is signalled; any nonzero code becomes an
     * AceException carrying that code.
     */
    private void doAddVisit(Long uid, VisitDetail detail, ObservableEmitter<Pair<LongHolder, BooleanHolder>> e) throws
            Exception {
        // When this returns false the emitter is neither given a value nor completed here, so any
        // signal to the subscriber in that case must come from isThereInternetConnection itself.
        if (isThereInternetConnection(e)) {
            // Fresh holders per call, so concurrent subscriptions never share output state.
            BooleanHolder isVisited = new BooleanHolder();
            LongHolder visitId = new LongHolder();
            // visitId and isVisited are out-parameters; their contents are only meaningful when
            // result is 0.
            int result = VisitSrvClient.get().addVisit(uid, detail, visitId, isVisited);
            if (0 == result) {
                // Value must be emitted before completion; reversing the two calls would drop the
                // value.
                e.onNext(new Pair<>(visitId, isVisited));
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 取消预约访客
     */
    public Completable cancelVisit2(Long uid, Long visitId) {
        return Completable.create((CompletableOnSubscribe) e -> doCancelVisit(uid, visitId, e));
    }

    /**
     * Completable form: success carries no value, only completion.
     */
    private void doCancelVisit(Long uid, Long visitId, CompletableEmitter e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().cancelVisit(uid, visitId);
            if (0 == result) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 验证码通知签到
     */
    public Observable<VisitFullInfo> checkInByVerificationCode(Long uid, String verifyCode) {
        return Observable.create((ObservableOnSubscribe<VisitFullInfo>) e -> doCheckInByVerificationCode(uid, verifyCode, e));
    }

    private void doCheckInByVerificationCode(Long uid, String verifyCode, ObservableEmitter<VisitFullInfo> e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            VisitFullInfo visitInfo = new VisitFullInfo();
            // The verification code is sent as given; visitInfo is filled by the client call and
            // is only emitted on a zero result.
            int result = VisitSrvClient.get().checkInVisitVerificationCode(uid, verifyCode, visitInfo);
            if (0 == result) {
                e.onNext(visitInfo);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 访客签到
     */
    public Completable checkInVisit2(Long uid, String visitor, Long visitId) {
        return Completable.create((CompletableOnSubscribe) e -> doCheckInVisit(uid, visitor, visitId, e));
    }

    private void doCheckInVisit(Long uid, String visitor, Long visitId, CompletableEmitter e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().checkInVisit(uid, visitor, visitId);
            if (0 == result) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 获取访客详情
     *
     * @return VisitFullInfo
     */
    public Observable<VisitFullInfo> getVisit2(Long uid, Long visitId) {
        return Observable.create((ObservableOnSubscribe<VisitFullInfo>) e -> doGetVisit(uid, visitId, e));
    }

    private void doGetVisit(Long uid, Long visitId, ObservableEmitter<VisitFullInfo> e) throws Exception {
        if (isThereInternetConnection(e)) {
            VisitFullInfo visitInfo = new VisitFullInfo();
            int result = VisitSrvClient.get().getVisit(uid, visitId, visitInfo);
            if (0 == result) {
                e.onNext(visitInfo);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 访客列表查询
     *
     * @return `BooleanHolder` `ArrayList< VisitShortDetail >`
     */
    public Observable<Pair<BooleanHolder, ArrayList<VisitShortDetail>>> getVisitShortDetails2(Long uid,
                                                                                       Integer source, Long startTime, Long endTime, Integer pageNum,
                                                                                       Long searchKey) {
        // searchKey is a Long, not text, and pageNum is passed straight through; paging is driven
        // by the hasMore flag in the result pair.
        return Observable.create((ObservableOnSubscribe<Pair<BooleanHolder, ArrayList<VisitShortDetail>>>) e -> doGetVisitShortDetails(uid, source, startTime, endTime, pageNum,
                searchKey, e));
    }

    private void doGetVisitShortDetails(Long uid, Integer source, Long startTime, Long endTime,
                                        Integer pageNum, Long searchKey,
                                        ObservableEmitter<Pair<BooleanHolder, ArrayList<VisitShortDetail>>> e) throws
            Exception {
        if (isThereInternetConnection(e)) {
            // hasMore tells the caller whether another page exists; visitorList is empty, not
            // null, when the page has no rows.
            BooleanHolder hasMore = new BooleanHolder();
            ArrayList<VisitShortDetail> visitorList = new ArrayList<>();
            int result = VisitSrvClient.get().getVisitShortDetails(uid, source, startTime,
                    endTime, pageNum, searchKey, hasMore, visitorList);
            if (0 == result) {
                e.onNext(new Pair<>(hasMore, visitorList));
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 设置访客接待人
     */
    public Completable setVisitReceptionist2(Long uid, ArrayList<VisitUserIdName> users) {
        return Completable.create((CompletableOnSubscribe) e -> doSetVisitReceptionist(uid, users, e));
    }

    private void doSetVisitReceptionist(Long uid, ArrayList<VisitUserIdName> users, CompletableEmitter e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().setVisitReceptionist(uid, users);
            if (0 == result) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 添加定制访问地址
     *
     * @return LongHolder 地址id
     */
    public Observable<LongHolder> addVisitAddress2(Long uid, String address) {
        return Observable.create((ObservableOnSubscribe<LongHolder>) e -> doAddVisitAddress(uid, address, e));
    }

    private void doAddVisitAddress(Long uid, String address, ObservableEmitter<LongHolder> e) throws Exception {
        if (isThereInternetConnection(e)) {
            LongHolder addressId = new LongHolder();
            int result = VisitSrvClient.get().addVisitAddress(uid, address, addressId);
            if (0 == result) {
                e.onNext(addressId);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 修改定制访问地址
     */
    public Completable editVisitAddress2(Long uid, Long addressId, String address) {
        return Completable.create((CompletableOnSubscribe) e -> doEditVisitAddress(uid, addressId, address, e));
    }

    private void doEditVisitAddress(Long uid, Long addressId, String address, CompletableEmitter e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().editVisitAddress(uid, addressId, address);
            if (0 == result) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 删除定制访问地址
     */
    public Completable delVisitAddress2(Long uid, Long addressId) {
        return Completable.create((CompletableOnSubscribe) e -> doDelVisitAddress(uid, addressId, e));
    }

    private void doDelVisitAddress(Long uid, Long addressId, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().delVisitAddress(uid, addressId);
            if (0 == result) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 获取定制访问地址列表
     */
    public Observable<ArrayList<VisitAddress>> getVisitAddressList2(Long uid) {
        return Observable.create((ObservableOnSubscribe<ArrayList<VisitAddress>>) e -> doGetVisitAddressList(uid, e));
    }

    private void doGetVisitAddressList(Long uid, ObservableEmitter<ArrayList<VisitAddress>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            ArrayList<VisitAddress> addresses = new ArrayList<VisitAddress>();
            // The list starts empty and is filled by the client, so a successful call with no
            // addresses emits an empty list.
            int result = VisitSrvClient.get().getVisitAddressList(uid, addresses);
            if (0 == result) {
                e.onNext(addresses);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 添加访问目的
     *
     * @return LongHolder 访问目的id
     */
    public Observable<LongHolder> addVisitPurpose2(Long uid, String value) {
        return Observable.create((ObservableOnSubscribe<LongHolder>) e -> doAddVisitPurpose(uid, value, e));
    }

    private void doAddVisitPurpose(Long uid, String value, ObservableEmitter<LongHolder> e) throws Exception {
        if (isThereInternetConnection(e)) {
            LongHolder valueId = new LongHolder();
            int result = VisitSrvClient.get().addVisitPurpose(uid, value, valueId);
            if (0 == result) {
                e.onNext(valueId);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 删除访问目的
     */
    public Completable delVisitPurpose2(Long uid, Long valueId) {
        return Completable.create((CompletableOnSubscribe) e -> doDelVisitPurpose(uid, valueId, e));
    }

    private void doDelVisitPurpose(Long uid, Long valueId, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().delVisitPurpose(uid, valueId);
            if (0 == result) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 获取访问目的列表
     */
    public Observable<ArrayList<VisitPurpose>> getVisitPurposeList2(Long uid) {
        return Observable.create((ObservableOnSubscribe<ArrayList<VisitPurpose>>) e -> doGetVisitPurposeList(uid, e));
    }

    private void doGetVisitPurposeList(Long uid, ObservableEmitter<ArrayList<VisitPurpose>> e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            ArrayList<VisitPurpose> purposeList = new ArrayList<>();
            int result = VisitSrvClient.get().getVisitPurposeList(uid, purposeList);
            if (0 == result) {
                e.onNext(purposeList);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 获取访客配置
     */
    public Observable<VisitConf> getVisitConf2(Long uid) {
        return Observable.create((ObservableOnSubscribe<VisitConf>) e -> doGetVisitConf(uid, e));
    }

    private void doGetVisitConf(Long uid, ObservableEmitter<VisitConf> e) throws Exception {
        if (isThereInternetConnection(e)) {
            // A new empty VisitConf is passed in for the client to fill.
            VisitConf conf = new VisitConf();
            int result = VisitSrvClient.get().getVisitConf(uid, conf);
            if (0 == result) {
                e.onNext(conf);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 是否需要审批
     */
    public Completable setVisitNeedApprove2(Long uid, Boolean need) {
        return Completable.create((CompletableOnSubscribe) e -> doSetVisitNeedApprove(uid, need, e));
    }

    private void doSetVisitNeedApprove(Long uid, Boolean need, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().setVisitNeedApprove(uid, need);
            if (0 == result) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 设置访客验证方式
     */
    public Completable setVisitVerifyMode(Long uid, Integer mode) {
        return Completable.create((CompletableOnSubscribe) e -> doSetVisitVerifyMode(uid, mode, e));
    }

    private void doSetVisitVerifyMode(Long uid, Integer mode, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            // The client method name is spelled setVistitVerifyMode; calls must use that exact
            // spelling.
            int result = VisitSrvClient.get().setVistitVerifyMode(uid, mode);
            if (0 == result) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 添加访客设备
     */
    public Observable<LongHolder> addVisitEquInfo2(Long uid, String deviceName, String deviceNum,
                                            Integer type) {
        return Observable.create((ObservableOnSubscribe<LongHolder>) e -> doAddVisitEquInfo(uid, deviceName, deviceNum, type, e));
    }

    /**
     * type is sent as given; no range check is made here.
     */
    private void doAddVisitEquInfo(Long uid, String deviceName, String deviceNum, Integer type, ObservableEmitter<LongHolder> e) throws Exception {
        if (isThereInternetConnection(e)) {
            LongHolder deviceId = new LongHolder();
            int result = VisitSrvClient.get().addVisitEquInfo(uid, deviceName, deviceNum, type, deviceId);
            if (0 == result) {
                e.onNext(deviceId);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 编辑访问设备
     */
    public Completable editVisitEquInfo2(Long uid, Long deviceId, String deviceName, String deviceNum) {
        return Completable.create((CompletableOnSubscribe) e -> doEditVisitEquInfo(uid, deviceId, deviceName, deviceNum, e));
    }

    private void doEditVisitEquInfo(Long uid, Long deviceId, String deviceName, String deviceNum, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().editVisitEquInfo(uid, deviceId, deviceName, deviceNum);
            if (0 == result) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 删除访问设备
     */
    public Completable delVisitEquInfo2(Long uid, Long deviceId) {
        return Completable.create((CompletableOnSubscribe) e -> doDelVisitEquInfo(uid, deviceId, e));
    }

    private void doDelVisitEquInfo(Long uid, Long deviceId, CompletableEmitter e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().delVisitEquInfo(uid, deviceId);
            if (0 == result) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 开启人脸核验
     */
    public Completable checkFace2(Long uid, Long visitId, Boolean isCheck) {
        // isCheck is forwarded as a Boolean object, so a null value reaches the client call
        // unchanged.
        return Completable.create((CompletableOnSubscribe) e -> doCheckFace(uid, visitId, isCheck, e));
    }

    private void doCheckFace(Long uid, Long visitId, Boolean isCheck, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().checkFace(uid, visitId, isCheck);
            if (0 == result) {
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 设备类型列表
     */
    public Observable<ArrayList<VisitEquTypeInfo>> getVisitEquTypeInfoList2(Long uid) {
        return Observable.create((ObservableOnSubscribe<ArrayList<VisitEquTypeInfo>>) e -> doGetVisitEquTypeInfoList(uid, e));
    }

    private void doGetVisitEquTypeInfoList(Long uid, ObservableEmitter<ArrayList<VisitEquTypeInfo>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            // Filled by the client; emitted only on a zero result, and may be empty.
            ArrayList<VisitEquTypeInfo> decList = new ArrayList<>();
            int result = VisitSrvClient.get().getVisitEquTypeInfoList(uid, decList);
            if (0 == result) {
                e.onNext(decList);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }


}
