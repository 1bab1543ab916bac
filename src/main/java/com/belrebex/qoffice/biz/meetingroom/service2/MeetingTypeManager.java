/*
 * Wraps meeting-type server calls of MeetingRoomClient in cold RxJava Observables, so each
 * blocking call runs only on subscription and again for each later subscription. Each public
 * method hands its emitter to a private method. That method checks connectivity through the
 * inherited checker, allocates empty out-parameters and calls the client. On code 0 it emits those
 * filled objects as one item, alone or as an android Pair, then completes; any other code becomes
 * an AceException. Nothing here touches a cache, and StringHolder contents are passed to
 * subscribers uninterpreted.
 */
package com.belrebex.qoffice.biz.meetingroom.service2;

import android.util.Pair;

import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.meetingroom.MeetingRoomClient;
import com.belrebex.protocol.meetingroom.MeetingTypeInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class MeetingTypeManager extends NetworkChecker {

    private static MeetingTypeManager instance;

    private MeetingTypeManager() {

    }

    /**
     * Double-checked creation: the second null check inside the lock stops a thread that waited on
     * the lock from building a second instance.
     */
    public static MeetingTypeManager getInstance() {
        if (instance == null) {
            synchronized (MeetingTypeManager.class) {
                if (instance == null) {
                    instance = new MeetingTypeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询会议类型列表（按客户端）
     */
    public Observable<Pair<ArrayList<MeetingTypeInfo>, StringHolder>> fetchMeetingTypesByClient(Long orgId) {
        return Observable.create((ObservableOnSubscribe<Pair<ArrayList<MeetingTypeInfo>, StringHolder>>) emitter -> queryMeetingTypesByClient(orgId, emitter));
    }

    /**
     * Differs from queryMeetingTypes only in calling getMeetingTypeListByClient; both fill a list
     * and a StringHolder.
     */
    private void queryMeetingTypesByClient(Long orgId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<MeetingTypeInfo> dataAce = new ArrayList<>();
            StringHolder strHolders = new StringHolder();
            int result = MeetingRoomClient.get().getMeetingTypeListByClient(orgId, dataAce, strHolders);
            if (result == 0) {
                // The holder object itself is emitted, not its value, so subscribers read its
                // contents.
                emitter.onNext(new Pair<>(dataAce, strHolders));
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 查询会议类型列表
     */
    public Observable<Pair<ArrayList<MeetingTypeInfo>, StringHolder>> fetchMeetingTypes(Long orgId) {
        return Observable.create((ObservableOnSubscribe<Pair<ArrayList<MeetingTypeInfo>, StringHolder>>) emitter -> queryMeetingTypes(orgId, emitter));
    }

    private void queryMeetingTypes(Long orgId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<MeetingTypeInfo> dataAce = new ArrayList<>();
            StringHolder strHolders = new StringHolder();
            int result = MeetingRoomClient.get().getMeetingTypeList(orgId, dataAce, strHolders);
            if (result == 0) {
                emitter.onNext(new Pair<>(dataAce, strHolders));
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 添加会议类别
     */
    public Observable<Pair<LongHolder, StringHolder>> addMeetingType2(Long orgId, MeetingTypeInfo typeInfo) {
        return Observable.create((ObservableOnSubscribe<Pair<LongHolder, StringHolder>>) emitter -> doAddMeetingType(orgId, typeInfo, emitter));
    }

    /**
     * The client writes a long into longHolder and a string into strHolders; both holders are
     * emitted together as one Pair.
     */
    private void doAddMeetingType(Long orgId, MeetingTypeInfo typeInfo, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            LongHolder longHolder = new LongHolder();
            StringHolder strHolders = new StringHolder();
            int result = MeetingRoomClient.get().addMeetingType(orgId, typeInfo, longHolder, strHolders);
            if (result == 0) {
                emitter.onNext(new Pair<>(longHolder, strHolders));
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 修改会议类别
     */
    public Observable<StringHolder> modifyMeetingType(Long orgId, MeetingTypeInfo typeInfo) {
        return Observable.create((ObservableOnSubscribe<StringHolder>) emitter -> doModifyMeetingType(orgId, typeInfo, emitter));
    }

    /**
     * Only the StringHolder the client fills is emitted; typeInfo goes to the server as passed.
     */
    private void doModifyMeetingType(Long orgId, MeetingTypeInfo typeInfo, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            StringHolder strHolders = new StringHolder();
            int result = MeetingRoomClient.get().modMeetingType(orgId, typeInfo, strHolders);
            if (result == 0) {
                emitter.onNext(strHolders);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }

    /**
     * 删除会议类别
     */
    public Observable<StringHolder> deleteMeetingType(Long orgId, Long typeId) {
        return Observable.create((ObservableOnSubscribe<StringHolder>) emitter -> doDeleteMeetingType(orgId, typeId, emitter));
    }

    /**
     * The type is removed by typeId; the client-filled StringHolder is the single emitted item.
     */
    private void doDeleteMeetingType(Long orgId, Long typeId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            StringHolder strHolders = new StringHolder();
            int result = MeetingRoomClient.get().delMeetingType(orgId, typeId, strHolders);
            if (result == 0) {
                emitter.onNext(strHolders);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(result));
            }
        }
    }
}
