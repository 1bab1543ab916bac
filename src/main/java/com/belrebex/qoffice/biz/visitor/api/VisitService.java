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

import io.reactivex.a_2;
import io.reactivex.b_2;
import io.reactivex.d_2;
import io.reactivex.i_2;
import io.reactivex.j;
import io.reactivex.k;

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
    public i_2<Pair<LongHolder, BooleanHolder>> addVisit2(Long uid, VisitDetail detail) {
        // The server call runs only when the returned stream is subscribed, and again on each new
        // subscription, so resubscribing adds the visit again.
        return i_2.a((k<Pair<LongHolder, BooleanHolder>>) e -> doAddVisit(uid, detail, e));
    }

    /**
     * Shape shared by every do* method below: if the connection check fails nothing more happens
     * here; otherwise the client call fills the out-holders and returns 0 on success. On success
     * the holders are emitted then completion is signalled; any nonzero code becomes an
     * AceException carrying that code.
     */
    private void doAddVisit(Long uid, VisitDetail detail, j<Pair<LongHolder, BooleanHolder>> e) throws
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
                e.a(new Pair<>(visitId, isVisited));
                e.v_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 取消预约访客
     */
    public a_2 cancelVisit2(Long uid, Long visitId) {
        return a_2.a((d_2) e -> doCancelVisit(uid, visitId, e));
    }

    /**
     * Completable form: success carries no value, only completion.
     */
    private void doCancelVisit(Long uid, Long visitId, b_2 e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().cancelVisit(uid, visitId);
            if (0 == result) {
                e.u_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 验证码通知签到
     */
    public i_2<VisitFullInfo> checkInByVerificationCode(Long uid, String verifyCode) {
        return i_2.a((k<VisitFullInfo>) e -> doCheckInByVerificationCode(uid, verifyCode, e));
    }

    private void doCheckInByVerificationCode(Long uid, String verifyCode, j<VisitFullInfo> e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            VisitFullInfo visitInfo = new VisitFullInfo();
            // The verification code is sent as given; visitInfo is filled by the client call and
            // is only emitted on a zero result.
            int result = VisitSrvClient.get().checkInVisitVerificationCode(uid, verifyCode, visitInfo);
            if (0 == result) {
                e.a(visitInfo);
                e.v_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 访客签到
     */
    public a_2 checkInVisit2(Long uid, String visitor, Long visitId) {
        return a_2.a((d_2) e -> doCheckInVisit(uid, visitor, visitId, e));
    }

    private void doCheckInVisit(Long uid, String visitor, Long visitId, b_2 e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().checkInVisit(uid, visitor, visitId);
            if (0 == result) {
                e.u_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 获取访客详情
     *
     * @return VisitFullInfo
     */
    public i_2<VisitFullInfo> getVisit2(Long uid, Long visitId) {
        return i_2.a((k<VisitFullInfo>) e -> doGetVisit(uid, visitId, e));
    }

    private void doGetVisit(Long uid, Long visitId, j<VisitFullInfo> e) throws Exception {
        if (isThereInternetConnection(e)) {
            VisitFullInfo visitInfo = new VisitFullInfo();
            int result = VisitSrvClient.get().getVisit(uid, visitId, visitInfo);
            if (0 == result) {
                e.a(visitInfo);
                e.v_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 访客列表查询
     *
     * @return `BooleanHolder` `ArrayList< VisitShortDetail >`
     */
    public i_2<Pair<BooleanHolder, ArrayList<VisitShortDetail>>> getVisitShortDetails2(Long uid,
                                                                                       Integer source, Long startTime, Long endTime, Integer pageNum,
                                                                                       Long searchKey) {
        // searchKey is a Long, not text, and pageNum is passed straight through; paging is driven
        // by the hasMore flag in the result pair.
        return i_2.a((k<Pair<BooleanHolder, ArrayList<VisitShortDetail>>>) e -> doGetVisitShortDetails(uid, source, startTime, endTime, pageNum,
                searchKey, e));
    }

    private void doGetVisitShortDetails(Long uid, Integer source, Long startTime, Long endTime,
                                        Integer pageNum, Long searchKey,
                                        j<Pair<BooleanHolder, ArrayList<VisitShortDetail>>> e) throws
            Exception {
        if (isThereInternetConnection(e)) {
            // hasMore tells the caller whether another page exists; visitorList is empty, not
            // null, when the page has no rows.
            BooleanHolder hasMore = new BooleanHolder();
            ArrayList<VisitShortDetail> visitorList = new ArrayList<>();
            int result = VisitSrvClient.get().getVisitShortDetails(uid, source, startTime,
                    endTime, pageNum, searchKey, hasMore, visitorList);
            if (0 == result) {
                e.a(new Pair<>(hasMore, visitorList));
                e.v_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 设置访客接待人
     */
    public a_2 setVisitReceptionist2(Long uid, ArrayList<VisitUserIdName> users) {
        return a_2.a((d_2) e -> doSetVisitReceptionist(uid, users, e));
    }

    private void doSetVisitReceptionist(Long uid, ArrayList<VisitUserIdName> users, b_2 e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().setVisitReceptionist(uid, users);
            if (0 == result) {
                e.u_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 添加定制访问地址
     *
     * @return LongHolder 地址id
     */
    public i_2<LongHolder> addVisitAddress2(Long uid, String address) {
        return i_2.a((k<LongHolder>) e -> doAddVisitAddress(uid, address, e));
    }

    private void doAddVisitAddress(Long uid, String address, j<LongHolder> e) throws Exception {
        if (isThereInternetConnection(e)) {
            LongHolder addressId = new LongHolder();
            int result = VisitSrvClient.get().addVisitAddress(uid, address, addressId);
            if (0 == result) {
                e.a(addressId);
                e.v_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 修改定制访问地址
     */
    public a_2 editVisitAddress2(Long uid, Long addressId, String address) {
        return a_2.a((d_2) e -> doEditVisitAddress(uid, addressId, address, e));
    }

    private void doEditVisitAddress(Long uid, Long addressId, String address, b_2 e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().editVisitAddress(uid, addressId, address);
            if (0 == result) {
                e.u_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 删除定制访问地址
     */
    public a_2 delVisitAddress2(Long uid, Long addressId) {
        return a_2.a((d_2) e -> doDelVisitAddress(uid, addressId, e));
    }

    private void doDelVisitAddress(Long uid, Long addressId, b_2 e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().delVisitAddress(uid, addressId);
            if (0 == result) {
                e.u_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 获取定制访问地址列表
     */
    public i_2<ArrayList<VisitAddress>> getVisitAddressList2(Long uid) {
        return i_2.a((k<ArrayList<VisitAddress>>) e -> doGetVisitAddressList(uid, e));
    }

    private void doGetVisitAddressList(Long uid, j<ArrayList<VisitAddress>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            ArrayList<VisitAddress> addresses = new ArrayList<VisitAddress>();
            // The list starts empty and is filled by the client, so a successful call with no
            // addresses emits an empty list.
            int result = VisitSrvClient.get().getVisitAddressList(uid, addresses);
            if (0 == result) {
                e.a(addresses);
                e.v_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 添加访问目的
     *
     * @return LongHolder 访问目的id
     */
    public i_2<LongHolder> addVisitPurpose2(Long uid, String value) {
        return i_2.a((k<LongHolder>) e -> doAddVisitPurpose(uid, value, e));
    }

    private void doAddVisitPurpose(Long uid, String value, j<LongHolder> e) throws Exception {
        if (isThereInternetConnection(e)) {
            LongHolder valueId = new LongHolder();
            int result = VisitSrvClient.get().addVisitPurpose(uid, value, valueId);
            if (0 == result) {
                e.a(valueId);
                e.v_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 删除访问目的
     */
    public a_2 delVisitPurpose2(Long uid, Long valueId) {
        return a_2.a((d_2) e -> doDelVisitPurpose(uid, valueId, e));
    }

    private void doDelVisitPurpose(Long uid, Long valueId, b_2 e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().delVisitPurpose(uid, valueId);
            if (0 == result) {
                e.u_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 获取访问目的列表
     */
    public i_2<ArrayList<VisitPurpose>> getVisitPurposeList2(Long uid) {
        return i_2.a((k<ArrayList<VisitPurpose>>) e -> doGetVisitPurposeList(uid, e));
    }

    private void doGetVisitPurposeList(Long uid, j<ArrayList<VisitPurpose>> e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            ArrayList<VisitPurpose> purposeList = new ArrayList<>();
            int result = VisitSrvClient.get().getVisitPurposeList(uid, purposeList);
            if (0 == result) {
                e.a(purposeList);
                e.v_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 获取访客配置
     */
    public i_2<VisitConf> getVisitConf2(Long uid) {
        return i_2.a((k<VisitConf>) e -> doGetVisitConf(uid, e));
    }

    private void doGetVisitConf(Long uid, j<VisitConf> e) throws Exception {
        if (isThereInternetConnection(e)) {
            // A new empty VisitConf is passed in for the client to fill.
            VisitConf conf = new VisitConf();
            int result = VisitSrvClient.get().getVisitConf(uid, conf);
            if (0 == result) {
                e.a(conf);
                e.v_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 是否需要审批
     */
    public a_2 setVisitNeedApprove2(Long uid, Boolean need) {
        return a_2.a((d_2) e -> doSetVisitNeedApprove(uid, need, e));
    }

    private void doSetVisitNeedApprove(Long uid, Boolean need, b_2 e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().setVisitNeedApprove(uid, need);
            if (0 == result) {
                e.u_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 设置访客验证方式
     */
    public a_2 setVisitVerifyMode(Long uid, Integer mode) {
        return a_2.a((d_2) e -> doSetVisitVerifyMode(uid, mode, e));
    }

    private void doSetVisitVerifyMode(Long uid, Integer mode, b_2 e) throws Exception {
        if (isThereInternetConnection(e)) {
            // The client method name is spelled setVistitVerifyMode; calls must use that exact
            // spelling.
            int result = VisitSrvClient.get().setVistitVerifyMode(uid, mode);
            if (0 == result) {
                e.u_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 添加访客设备
     */
    public i_2<LongHolder> addVisitEquInfo2(Long uid, String deviceName, String deviceNum,
                                            Integer type) {
        return i_2.a((k<LongHolder>) e -> doAddVisitEquInfo(uid, deviceName, deviceNum, type, e));
    }

    /**
     * type is sent as given; no range check is made here.
     */
    private void doAddVisitEquInfo(Long uid, String deviceName, String deviceNum, Integer type, j<LongHolder> e) throws Exception {
        if (isThereInternetConnection(e)) {
            LongHolder deviceId = new LongHolder();
            int result = VisitSrvClient.get().addVisitEquInfo(uid, deviceName, deviceNum, type, deviceId);
            if (0 == result) {
                e.a(deviceId);
                e.v_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 编辑访问设备
     */
    public a_2 editVisitEquInfo2(Long uid, Long deviceId, String deviceName, String deviceNum) {
        return a_2.a((d_2) e -> doEditVisitEquInfo(uid, deviceId, deviceName, deviceNum, e));
    }

    private void doEditVisitEquInfo(Long uid, Long deviceId, String deviceName, String deviceNum, b_2 e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().editVisitEquInfo(uid, deviceId, deviceName, deviceNum);
            if (0 == result) {
                e.u_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 删除访问设备
     */
    public a_2 delVisitEquInfo2(Long uid, Long deviceId) {
        return a_2.a((d_2) e -> doDelVisitEquInfo(uid, deviceId, e));
    }

    private void doDelVisitEquInfo(Long uid, Long deviceId, b_2 e)
            throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().delVisitEquInfo(uid, deviceId);
            if (0 == result) {
                e.u_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 开启人脸核验
     */
    public a_2 checkFace2(Long uid, Long visitId, Boolean isCheck) {
        // isCheck is forwarded as a Boolean object, so a null value reaches the client call
        // unchanged.
        return a_2.a((d_2) e -> doCheckFace(uid, visitId, isCheck, e));
    }

    private void doCheckFace(Long uid, Long visitId, Boolean isCheck, b_2 e) throws Exception {
        if (isThereInternetConnection(e)) {
            int result = VisitSrvClient.get().checkFace(uid, visitId, isCheck);
            if (0 == result) {
                e.u_();
            } else {
                e.a(new AceException(result));
            }
        }
    }

    /**
     * 设备类型列表
     */
    public i_2<ArrayList<VisitEquTypeInfo>> getVisitEquTypeInfoList2(Long uid) {
        return i_2.a((k<ArrayList<VisitEquTypeInfo>>) e -> doGetVisitEquTypeInfoList(uid, e));
    }

    private void doGetVisitEquTypeInfoList(Long uid, j<ArrayList<VisitEquTypeInfo>> e) throws Exception {
        if (isThereInternetConnection(e)) {
            // Filled by the client; emitted only on a zero result, and may be empty.
            ArrayList<VisitEquTypeInfo> decList = new ArrayList<>();
            int result = VisitSrvClient.get().getVisitEquTypeInfoList(uid, decList);
            if (0 == result) {
                e.a(decList);
                e.v_();
            } else {
                e.a(new AceException(result));
            }
        }
    }


}
