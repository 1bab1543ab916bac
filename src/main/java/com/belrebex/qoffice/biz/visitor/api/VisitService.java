/*
 * Exposes each visit service client call as a cold RxJava source, so callers get results through
 * subscription instead of through a return code. Each public method builds an Observable or
 * Completable whose subscribe function calls a matching private do-method. Nothing reaches the
 * client until someone subscribes, and the call then runs on whichever thread performs the
 * subscription. Each do-method first runs the inherited network check, then creates empty holders
 * or lists for the client to fill. A zero result becomes emitted values, and a non-zero result
 * becomes an AceException carrying that code. The lazily created singleton is the only state.
 */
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
     * Created on the first getInstance call. The class has no other fields, so every caller can
     * share this one object.
     */
    private static VisitService instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private VisitService() {
    }

    /**
     * Uses double-checked creation. The outer null test skips the lock once the instance exists.
     * The inner test, made under the class lock, stops two threads that both saw null from each
     * building an instance.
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
    public Observable<Pair<LongHolder, BooleanHolder>> addVisit(Long orgId, VisitDetail detail) {
        // The cast fixes the emitted type for the lambda. The emitter e is handed to the
        // do-method, which does all the emitting, so each subscription sends its own request.
        return Observable.create((ObservableOnSubscribe<Pair<LongHolder, BooleanHolder>>) e -> doAddVisit(orgId, detail, e));
    }

    /**
     * Emits one pair: the new visit id in the first holder and the client-set flag in the second.
     * Both holders are out-parameters that the client fills during the call.
     */
    private void doAddVisit(Long orgId, VisitDetail detail, ObservableEmitter<Pair<LongHolder, BooleanHolder>> e) throws
            Exception {
        // When this check returns false, the method emits nothing itself, so any terminal signal
        // for that case comes from the check.
        if (isThereInternetConnection(e)) {
            BooleanHolder isVisited = new BooleanHolder();
            LongHolder visitId = new LongHolder();
            // Zero means success and any other value is the service's error code. An exception
            // thrown by the client leaves the lambda, and Observable.create delivers it to the
            // subscriber as onError.
            int result = VisitSrvClient.get().addVisit(orgId, detail, visitId, isVisited);
            if (0 == result) {
                e.onNext(new Pair<>(visitId, isVisited));
                // onComplete follows the single onNext, so a subscriber sees exactly one item on
                // success.
                e.onComplete();
            } else {
                // Keeping the code inside AceException lets subscribers tell one service failure
                // from another.
                e.onError(new AceException(result));
            }
        }
    }

    /**
     * 取消预约访客
     */
    public Completable cancelVisit(Long orgId, Long visitId) {
        // A Completable is used because cancelling returns no data, only success or failure.
        return Completable.create((CompletableOnSubscribe) e -> doCancelVisit(orgId, visitId, e));
    }

    private void doCancelVisit(Long orgId, Long visitId, CompletableEmitter e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().cancelVisit(orgId, visitId);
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
    public Observable<VisitFullInfo> checkInByVerificationCode(Long orgId, String verifyCode) {
        // Emits the visit record that the client fills for the given verification code, so the
        // caller gets the visit's details from the same call that checks it in.
        return Observable.create((ObservableOnSubscribe<VisitFullInfo>) e -> doCheckInByVerificationCode(orgId, verifyCode, e));
    }

    private void doCheckInByVerificationCode(Long orgId, String verifyCode, ObservableEmitter<VisitFullInfo> e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            // A fresh record is created for each subscription, so resubscribing sends a new
            // request and fills a new object instead of reusing an old one.
            VisitFullInfo visitInfo = new VisitFullInfo();
            int result = VisitSrvClient.get().checkInVisitVerificationCode(orgId, verifyCode, visitInfo);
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
    public Completable checkInVisit(Long orgId, String visitor, Long visitId) {
        // Unlike the numeric ids, the visitor is passed to the client as a String, unchanged.
        return Completable.create((CompletableOnSubscribe) e -> doCheckInVisit(orgId, visitor, visitId, e));
    }

    private void doCheckInVisit(Long orgId, String visitor, Long visitId, CompletableEmitter e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().checkInVisit(orgId, visitor, visitId);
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
    public Observable<VisitFullInfo> getVisit(Long orgId, Long visitId) {
        // Fetches a single visit by id and emits it as a VisitFullInfo filled by the client.
        return Observable.create((ObservableOnSubscribe<VisitFullInfo>) e -> doGetVisit(orgId, visitId, e));
    }

    private void doGetVisit(Long orgId, Long visitId, ObservableEmitter<VisitFullInfo> e) throws Exception {
        if (isThereInternetConnection(e)) {
            VisitFullInfo visitInfo = new VisitFullInfo();
            int result = VisitSrvClient.get().getVisit(orgId, visitId, visitInfo);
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
    public Observable<Pair<BooleanHolder, ArrayList<VisitShortDetail>>> getVisitShortDetails(Long orgId,
                                                                                       Integer source, Long startTime, Long endTime, Integer pageNum,
                                                                                       Long searchKey) {
        // Every argument is passed to the client unchanged, nulls included. pageNum chooses the
        // page, and the emitted pair puts the client-written hasMore flag first and the page's
        // items second.
        return Observable.create((ObservableOnSubscribe<Pair<BooleanHolder, ArrayList<VisitShortDetail>>>) e -> doGetVisitShortDetails(orgId, source, startTime, endTime, pageNum,
                searchKey, e));
    }

    private void doGetVisitShortDetails(Long orgId, Integer source, Long startTime, Long endTime,
                                        Integer pageNum, Long searchKey,
                                        ObservableEmitter<Pair<BooleanHolder, ArrayList<VisitShortDetail>>> e) throws
            Exception {
        if (isThereInternetConnection(e)) {
            BooleanHolder hasMore = new BooleanHolder();
            // This list starts empty for the client to fill. A query that finds nothing still
            // emits an empty list when the result is 0, so subscribers should check for size zero
            // rather than null.
            ArrayList<VisitShortDetail> visitorList = new ArrayList<>();
            int result = VisitSrvClient.get().getVisitShortDetails(orgId, source, startTime,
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
    public Completable setVisitReceptionist(Long orgId, ArrayList<VisitUserIdName> users) {
        // Sends the whole users list in one call. The lambda captures the list reference, so
        // changes made to the list before subscription change what the client receives.
        return Completable.create((CompletableOnSubscribe) e -> doSetVisitReceptionist(orgId, users, e));
    }

    private void doSetVisitReceptionist(Long orgId, ArrayList<VisitUserIdName> users, CompletableEmitter e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            // Success completes without a value; subscribers learn of it only through onComplete.
            int result = VisitSrvClient.get().setVisitReceptionist(orgId, users);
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
    public Observable<LongHolder> addVisitAddress(Long orgId, String address) {
        // Emits the LongHolder itself rather than a plain long, so subscribers read the new
        // address id from the holder.
        return Observable.create((ObservableOnSubscribe<LongHolder>) e -> doAddVisitAddress(orgId, address, e));
    }

    private void doAddVisitAddress(Long orgId, String address, ObservableEmitter<LongHolder> e) throws Exception {
        if (isThereInternetConnection(e)) {
            LongHolder addressId = new LongHolder();
            int result = VisitSrvClient.get().addVisitAddress(orgId, address, addressId);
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
    public Completable editVisitAddress(Long orgId, Long addressId, String address) {
        // Sends the address id and the new text together in one call; only the result code comes
        // back.
        return Completable.create((CompletableOnSubscribe) e -> doEditVisitAddress(orgId, addressId, address, e));
    }

    private void doEditVisitAddress(Long orgId, Long addressId, String address, CompletableEmitter e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().editVisitAddress(orgId, addressId, address);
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
    public Completable delVisitAddress(Long orgId, Long addressId) {
        // Completes once the client reports 0 for removing the address with this id.
        return Completable.create((CompletableOnSubscribe) e -> doDelVisitAddress(orgId, addressId, e));
    }

    private void doDelVisitAddress(Long orgId, Long addressId, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().delVisitAddress(orgId, addressId);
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
    public Observable<ArrayList<VisitAddress>> getVisitAddressList(Long orgId) {
        // Emits the client-filled address list, which may be empty, as one item.
        return Observable.create((ObservableOnSubscribe<ArrayList<VisitAddress>>) e -> doGetVisitAddressList(orgId, e));
    }

    private void doGetVisitAddressList(Long orgId, ObservableEmitter<ArrayList<VisitAddress>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            ArrayList<VisitAddress> addresses = new ArrayList<VisitAddress>();
            int result = VisitSrvClient.get().getVisitAddressList(orgId, addresses);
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
    public Observable<LongHolder> addVisitPurpose(Long orgId, String value) {
        // Sends the purpose text and emits the holder into which the client writes the new
        // purpose's id.
        return Observable.create((ObservableOnSubscribe<LongHolder>) e -> doAddVisitPurpose(orgId, value, e));
    }

    private void doAddVisitPurpose(Long orgId, String value, ObservableEmitter<LongHolder> e) throws Exception {
        if (isThereInternetConnection(e)) {
            LongHolder valueId = new LongHolder();
            int result = VisitSrvClient.get().addVisitPurpose(orgId, value, valueId);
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
    public Completable delVisitPurpose(Long orgId, Long valueId) {
        // Removes the purpose with the given id and completes on result 0.
        return Completable.create((CompletableOnSubscribe) e -> doDelVisitPurpose(orgId, valueId, e));
    }

    private void doDelVisitPurpose(Long orgId, Long valueId, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().delVisitPurpose(orgId, valueId);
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
    public Observable<ArrayList<VisitPurpose>> getVisitPurposeList(Long orgId) {
        // Emits all purposes for the organisation as one list; it is empty when the client adds
        // none.
        return Observable.create((ObservableOnSubscribe<ArrayList<VisitPurpose>>) e -> doGetVisitPurposeList(orgId, e));
    }

    private void doGetVisitPurposeList(Long orgId, ObservableEmitter<ArrayList<VisitPurpose>> e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            ArrayList<VisitPurpose> purposeList = new ArrayList<>();
            int result = VisitSrvClient.get().getVisitPurposeList(orgId, purposeList);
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
    public Observable<VisitConf> getVisitConf(Long orgId) {
        // The client fills a new VisitConf, which is emitted whole as a single item.
        return Observable.create((ObservableOnSubscribe<VisitConf>) e -> doGetVisitConf(orgId, e));
    }

    private void doGetVisitConf(Long orgId, ObservableEmitter<VisitConf> e) throws Exception {
        if (isThereInternetConnection(e)) {
            VisitConf conf = new VisitConf();
            int result = VisitSrvClient.get().getVisitConf(orgId, conf);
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
    public Completable setVisitNeedApprove(Long orgId, Boolean need) {
        // The boxed Boolean is passed on as given; no null check happens here.
        return Completable.create((CompletableOnSubscribe) e -> doSetVisitNeedApprove(orgId, need, e));
    }

    private void doSetVisitNeedApprove(Long orgId, Boolean need, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().setVisitNeedApprove(orgId, need);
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
    public Completable setVisitVerifyMode(Long orgId, Integer mode) {
        // mode goes unchanged to the client's setVistitVerifyMode; no range check happens here.
        return Completable.create((CompletableOnSubscribe) e -> doSetVisitVerifyMode(orgId, mode, e));
    }

    private void doSetVisitVerifyMode(Long orgId, Integer mode, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().setVistitVerifyMode(orgId, mode);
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
    public Observable<LongHolder> addVisitEquInfo(Long orgId, String deviceName, String deviceNum,
                                            Integer type) {
        // Sends the name, number and type integer, and emits the holder that receives the new
        // device id.
        return Observable.create((ObservableOnSubscribe<LongHolder>) e -> doAddVisitEquInfo(orgId, deviceName, deviceNum, type, e));
    }

    private void doAddVisitEquInfo(Long orgId, String deviceName, String deviceNum, Integer type, ObservableEmitter<LongHolder> e) throws Exception {
        if (isThereInternetConnection(e)) {
            LongHolder deviceId = new LongHolder();
            int result = VisitSrvClient.get().addVisitEquInfo(orgId, deviceName, deviceNum, type, deviceId);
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
    public Completable editVisitEquInfo(Long orgId, Long deviceId, String deviceName, String deviceNum) {
        // Only the name and number are sent for an existing device; the type given at creation is
        // not among these arguments.
        return Completable.create((CompletableOnSubscribe) e -> doEditVisitEquInfo(orgId, deviceId, deviceName, deviceNum, e));
    }

    private void doEditVisitEquInfo(Long orgId, Long deviceId, String deviceName, String deviceNum, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().editVisitEquInfo(orgId, deviceId, deviceName, deviceNum);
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
    public Completable delVisitEquInfo(Long orgId, Long deviceId) {
        // Deletes the device with this id and completes on result 0.
        return Completable.create((CompletableOnSubscribe) e -> doDelVisitEquInfo(orgId, deviceId, e));
    }

    private void doDelVisitEquInfo(Long orgId, Long deviceId, CompletableEmitter e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().delVisitEquInfo(orgId, deviceId);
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
    public Completable checkFace(Long orgId, Long visitId, Boolean isCheck) {
        // isCheck is passed per visit, so one call switches the face check for that single visit.
        return Completable.create((CompletableOnSubscribe) e -> doCheckFace(orgId, visitId, isCheck, e));
    }

    private void doCheckFace(Long orgId, Long visitId, Boolean isCheck, CompletableEmitter e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().checkFace(orgId, visitId, isCheck);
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
    public Observable<ArrayList<VisitEquTypeInfo>> getVisitEquTypeInfoList(Long orgId) {
        // Emits the device-type list filled by the client, possibly empty, as one item.
        return Observable.create((ObservableOnSubscribe<ArrayList<VisitEquTypeInfo>>) e -> doGetVisitEquTypeInfoList(orgId, e));
    }

    private void doGetVisitEquTypeInfoList(Long orgId, ObservableEmitter<ArrayList<VisitEquTypeInfo>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            ArrayList<VisitEquTypeInfo> decList = new ArrayList<>();
            int result = VisitSrvClient.get().getVisitEquTypeInfoList(orgId, decList);
            if (0 == result) {
                e.onNext(decList);
                e.onComplete();
            } else {
                e.onError(new AceException(result));
            }
        }
    }


}
