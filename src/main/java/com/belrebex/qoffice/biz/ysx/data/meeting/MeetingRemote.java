/*
 * Wraps a storage client and several JSON REST endpoints as RxJava Observable and Completable
 * sources for meeting, conference room, registration and user lookups. Each public method only
 * builds a source whose create block calls a private do-method, so nothing runs until subscription
 * and each subscription repeats the remote call. Every do-method first passes its emitter to the
 * inherited isThereInternetConnection check. It then either calls YunshixunStorageClient, where a
 * return of 0 means success and any other value becomes an AceException, or POSTs a JSON request
 * to HOST and reads the Code field of the reply. One lazily created instance holds the
 * OkHttpClient used by all HTTP calls.
 */
package com.belrebex.qoffice.biz.ysx.data.meeting;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.yunshixunstorage.CYUserInfo;
import com.belrebex.protocol.yunshixunstorage.ConferenceRoomListEle;
import com.belrebex.protocol.yunshixunstorage.RegisterInfo;
import com.belrebex.protocol.yunshixunstorage.YSXLoginInfo;
import com.belrebex.protocol.yunshixunstorage.YunshixunStorageClient;
import com.belrebex.qoffice.biz.ysx.MeetingHelper;
import com.belrebex.qoffice.biz.ysx.model.ConferenceMemberVO;
import com.belrebex.qoffice.biz.ysx.model.ConferenceRoomVO;
import com.belrebex.qoffice.biz.ysx.model.ConferenceVO;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;
import com.belrebex.qoffice.biz.ysx.model.request.GetDetailRequest;
import com.belrebex.qoffice.biz.ysx.model.request.GetListRequest;
import com.belrebex.qoffice.biz.ysx.model.request.OrderMeetingRequest;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MeetingRemote extends NetworkChecker {

    /** The meeting REST host (-Duban.ysx.meeting.url moves it). */
    private static final String HOST = System.getProperty("uban.ysx.meeting.url", "https://api.125339.com.cn");

    /**
     * Used by every HTTP do-method; built once in the private constructor with OkHttp's default
     * settings.
     */
    private OkHttpClient httpClient;
    private static MeetingRemote instance;

    private MeetingRemote() {
        this.httpClient = new OkHttpClient();
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static MeetingRemote getInstance() {
        if (instance == null)
            instance = new MeetingRemote();
        return instance;
    }

    /**
     * 根据短号或者手机号,获取授权信息
     */
    public Observable<YSXLoginInfo> loginByMobile(String shortNoOrPhone) {
        // The lambda runs on the subscribing thread, so the blocking client call happens wherever
        // the caller subscribes or schedules the subscription.
        return Observable.create(emitter -> doLoginByMobile(shortNoOrPhone, emitter));
    }

    /**
     * Runs only when isThereInternetConnection returns true; otherwise this method emits nothing
     * itself. A return of 0 emits the filled YSXLoginInfo once and completes; any other code, for
     * example 5, ends the stream with AceException(5) and no item.
     */
    private void doLoginByMobile(String mobile, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            YSXLoginInfo info = new YSXLoginInfo();
            // The client writes into info as an out-parameter and reports its status only through
            // the returned int.
            int result = YunshixunStorageClient.get().getPasswordByMobile(MeetingHelper.getOrgId(), mobile, info);
            if (result != 0) {
                emitter.onError(new AceException(result));
            } else {
                emitter.onNext(info);
                emitter.onComplete();
            }
        }
    }

    public Observable<TreeMap<String, String>> getYidsByUids(ArrayList<String> uids) {
        return Observable.create(emitter -> doGetYidsByUids(uids, emitter));
    }

    /**
     * Looks up all given uids in one batch call and emits whatever entries the client put into
     * uid2Yid, keyed by uid in natural string order.
     */
    private void doGetYidsByUids(ArrayList<String> uids, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            TreeMap<String, String> uid2Yid = new TreeMap<>();
            int result = YunshixunStorageClient.get().getYidByUidBatch(MeetingHelper.getOrgId(), uids, uid2Yid);
            if (result != 0) {
                emitter.onError(new AceException(result));
            } else {
                emitter.onNext(uid2Yid);
                emitter.onComplete();
            }
        }
    }

    public Observable<Map<String, CYUserInfo>> getUserInfos(List<String> yids) {
        return Observable.create(emitter -> doGetUserInfos(yids, emitter));
    }

    /**
     * Callers must pass an ArrayList: the list is cast for the client call, and another List type
     * makes the cast throw, which Observable.create delivers to the subscriber as an error.
     */
    private void doGetUserInfos(List<String> yids, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            TreeMap<String, CYUserInfo> yid2UserInfo = new TreeMap<>();
            int result = YunshixunStorageClient.get().getUserInfoByYidBatch(MeetingHelper.getOrgId(),
                    (ArrayList<String>) yids, yid2UserInfo);
            if (result != 0) {
                emitter.onError(new AceException(result));
            } else {
                emitter.onNext(yid2UserInfo);
                emitter.onComplete();
            }
        }
    }

    public Observable<Integer> checkIfRegister2(long uid) {
        return Observable.create(emitter -> doCheckIfRegister(uid, emitter));
    }

    /**
     * Only the flag written into isRegister is emitted; registerInfo is handed to the client but
     * not passed on.
     */
    private void doCheckIfRegister(long uid, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            IntHolder isRegister = new IntHolder();
            RegisterInfo registerInfo = new RegisterInfo();
            int result = YunshixunStorageClient.get().checkIfRegister(uid, isRegister, registerInfo);
            if (result != 0) {
                emitter.onError(new AceException(result));
            } else {
                emitter.onNext(isRegister.getValue());
                emitter.onComplete();
            }
        }
    }

    public Observable<List<ConferenceRoomVO>> getConferenceRooms(long orgId) {
        return Observable.create(emitter -> doGetConferenceRooms(orgId, emitter));
    }

    /**
     * Converts each ConferenceRoomListEle into a ConferenceRoomVO in list order; an empty list
     * from the client is emitted as an empty list, not as an error.
     */
    private void doGetConferenceRooms(long orgId, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            ArrayList<ConferenceRoomListEle> roomList = new ArrayList<>();
            int result = YunshixunStorageClient.get().getConferenceRoomList(orgId, roomList);
            if (result != 0) {
                emitter.onError(new AceException(result));
            } else {
                List<ConferenceRoomVO> rooms = new ArrayList<>();
                for (ConferenceRoomListEle e : roomList) {
                    rooms.add(new ConferenceRoomVO(e));
                }
                emitter.onNext(rooms);
                emitter.onComplete();
            }
        }
    }

    public Completable deleteConferenceRoom(long orgId, long roomId) {
        return Completable.create(emitter -> doDeleteConferenceRoom(orgId, roomId, emitter));
    }

    /**
     * Emits no item; a 0 return simply completes.
     */
    private void doDeleteConferenceRoom(long orgId, long roomId, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = YunshixunStorageClient.get().delConferenceRoom(orgId, roomId);
            if (result != 0) {
                emitter.onError(new AceException(result));
            } else {
                emitter.onComplete();
            }
        }
    }

    public Completable addConferenceRoom2(long orgId, ConferenceRoomVO roomVO) {
        return Completable.create(emitter -> doAddConferenceRoom(orgId, roomVO, emitter));
    }

    /**
     * On success the id assigned by the client is written back into roomVO before completion, so
     * callers read the new room id from roomVO after onComplete; on failure roomVO is left
     * unchanged.
     */
    private void doAddConferenceRoom(long orgId, ConferenceRoomVO roomVO, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            LongHolder roomId = new LongHolder();
            int result = YunshixunStorageClient.get().addConferenceRoom(orgId, roomVO.toConferenceRoom(), roomId);
            if (result != 0) {
                emitter.onError(new AceException(result));
            } else {
                roomVO.setRoomId(roomId.getValue());
                emitter.onComplete();
            }
        }
    }

    public Completable createConference2(long orgId, ConferenceVO conference) {
        return Completable.create(emitter -> doCreateConference(conference, orgId, emitter));
    }

    /**
     * Builds a uid-to-name map from the conference's members, and when isNotEmpty is false an
     * empty map is sent. Because the TreeMap is keyed on uid, members with the same uid keep only
     * the later name: ("u1","n1") then ("u1","n2") sends {u1=n2}.
     */
    private void doCreateConference(ConferenceVO conference, long orgId, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            LongHolder conferenceId = new LongHolder();
            TreeMap<String, String> members = new TreeMap<>();
            if (CollectionUtils.isNotEmpty(conference.getMembers())) {
                for (ConferenceMemberVO conferenceMemberVO : conference.getMembers()) {
                    members.put(conferenceMemberVO.getUid(), conferenceMemberVO.getName());
                }
            }

            int result = YunshixunStorageClient.get().createConference(orgId, conference.getRoomId(), members, conferenceId);
            if (result != 0) {
                emitter.onError(new AceException(result));
            } else {
                // The new conference id is stored on the passed ConferenceVO before completion, so
                // subscribers read it from that object.
                conference.setConferenceId(conferenceId.getValue());
                emitter.onComplete();
            }
        }
    }

    public Completable closeConference2(long orgId, long conferenceId) {
        return Completable.create(emitter -> doCloseConference(orgId, conferenceId, emitter));
    }

    /**
     * Close, mute and cancel-mute share one shape: a single client call by org and conference id,
     * where 0 completes and any other code fails.
     */
    private void doCloseConference(long orgId, long conferenceId, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = YunshixunStorageClient.get().closeConference(orgId, conferenceId);
            if (result != 0) {
                emitter.onError(new AceException(result));
            } else {
                emitter.onComplete();
            }
        }
    }

    public Completable muteConference2(long orgId, long conferenceId) {
        return Completable.create(emitter -> doMuteConference(orgId, conferenceId, emitter));
    }

    private void doMuteConference(long orgId, long conferenceId, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = YunshixunStorageClient.get().muteConference(orgId, conferenceId);
            if (result != 0) {
                emitter.onError(new AceException(result));
            } else {
                emitter.onComplete();
            }
        }
    }

    public Completable cancelMuteConference2(long orgId, long conferenceId) {
        return Completable.create(emitter -> doCancelMuteConference(orgId, conferenceId, emitter));
    }

    private void doCancelMuteConference(long orgId, long conferenceId, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = YunshixunStorageClient.get().cancelMuteConference(orgId, conferenceId);
            if (result != 0) {
                emitter.onError(new AceException(result));
            } else {
                emitter.onComplete();
            }
        }
    }


    public Completable addConferenceMembers(long orgId, long conferenceId,
                                    TreeMap<String, String> uid2Name) {
        return Completable.create(emitter -> doAddConferenceMembers(orgId, conferenceId, uid2Name, emitter));
    }

    /**
     * uid2Name goes to the client as passed; its entries iterate in the TreeMap's natural key
     * order.
     */
    private void doAddConferenceMembers(long orgId, long conferenceId,
                                        TreeMap uid2Name, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            int result = YunshixunStorageClient.get().addConferenceMember(orgId, conferenceId, uid2Name);
            if (result != 0) {
                emitter.onError(new AceException(result));
            } else {
                emitter.onComplete();
            }
        }
    }

    public Completable createScheduledMeeting(OrderMeetingRequest request) {
        return Completable.create(emitter -> doCreateScheduledMeeting(request, emitter));
    }

    /**
     * Serialises the request with AppUtils.toJsonNoEscape, POSTs it to
     * /meeting/createScheduledMeeting and blocks on execute() until the reply arrives. Code 0
     * completes; any other Code fails with an AceException that carries that Code and the reply's
     * Message.
     */
    private void doCreateScheduledMeeting(OrderMeetingRequest request, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            String json = AppUtils.toJsonNoEscape(request);
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
            Request req = new Request.Builder()
                    .url(HOST + "/meeting/createScheduledMeeting")
                    .post(body).build();

            // The HTTP status is not inspected; only the Code field in the body decides the
            // outcome. A failed call, a body that is not JSON, or a missing Code or Message key
            // all land in the catch as AceException(e).
            try {
                Response response = httpClient.newCall(req).execute();
                ResponseBody responseBody = response.body();
                // string() reads the whole body into memory, and an OkHttp body can be consumed
                // only once.
                String responseBodyStr = responseBody.string();
                final JSONObject jsonObject = new JSONObject(responseBodyStr);
                int code = jsonObject.getInt("Code");
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, jsonObject.getString("Message")));
                }
            } catch (Exception e) {
                emitter.onError(new AceException(e));
            }

        }
    }

    public Completable updateMeeting(OrderMeetingRequest request) {
        return Completable.create(emitter -> doUpdateMeeting(request, emitter));
    }

    /**
     * Same request and reply handling as doCreateScheduledMeeting, with the same
     * OrderMeetingRequest body, posted to /meeting/update.
     */
    private void doUpdateMeeting(OrderMeetingRequest request, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            String json = AppUtils.toJsonNoEscape(request);
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
            Request req = new Request.Builder()
                    .url(HOST + "/meeting/update")
                    .post(body).build();

            try {
                Response response = httpClient.newCall(req).execute();
                ResponseBody responseBody = response.body();
                String responseBodyStr = responseBody.string();
                final JSONObject jsonObject = new JSONObject(responseBodyStr);
                int code = jsonObject.getInt("Code");
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, jsonObject.getString("Message")));
                }
            } catch (Exception e) {
                emitter.onError(new AceException(e));
            }

        }
    }

    public Observable<MeetingInfo> getMeetingDetail(GetDetailRequest request) {
        return Observable.create(emitter -> doGetMeetingDetail(request, emitter));
    }

    /**
     * Parses with Gson rather than org.json so that the Data object can be mapped straight into
     * MeetingInfo. A reply with Code 0 emits exactly one MeetingInfo and then completes.
     */
    private void doGetMeetingDetail(GetDetailRequest request, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            String json = AppUtils.toJsonNoEscape(request);
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
            Request req = new Request.Builder()
                    .url(HOST + "/meeting/get")
                    .post(body).build();

            try {
                Response response = httpClient.newCall(req).execute();
                ResponseBody responseBody = response.body();
                String responseBodyStr = responseBody.string();
                final JsonObject jsonObject = new JsonParser().parse(responseBodyStr).getAsJsonObject();
                int code = jsonObject.get("Code").getAsInt();
                if (code == 0) {
                    // Data must be a JSON object: if it is missing, null or another type,
                    // getAsJsonObject throws and the catch turns that into AceException.
                    JsonElement dataElement = new JsonParser().parse(responseBodyStr).getAsJsonObject().get("Data");
                    JsonObject dataObj = dataElement.getAsJsonObject();
                    MeetingInfo meetingInfo = new Gson().fromJson(dataObj, MeetingInfo.class);
                    emitter.onNext(meetingInfo);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, jsonObject.get("Message").getAsString()));
                }
            } catch (Exception e) {
                emitter.onError(new AceException(e));
            }

        }
    }

    public Observable<List<MeetingInfo>> getMeetingList(GetListRequest request) {
        return Observable.create(emitter -> doGetMeetingList(request, emitter));
    }

    /**
     * Posts to /meeting/list; with Code 0 the Data field must be a JSON array, and an empty array
     * emits an empty list.
     */
    private void doGetMeetingList(GetListRequest request, ObservableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            String json = AppUtils.toJsonNoEscape(request);
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
            Request req = new Request.Builder()
                    .url(HOST + "/meeting/list")
                    .post(body).build();

            try {
                Response response = httpClient.newCall(req).execute();
                ResponseBody responseBody = response.body();
                String responseBodyStr = responseBody.string();
                final JsonObject jsonObject = new JsonParser().parse(responseBodyStr).getAsJsonObject();
                int code = jsonObject.get("Code").getAsInt();
                if (code == 0) {
                    JsonElement dataElement = jsonObject.get("Data");
                    JsonArray dataArray = dataElement.getAsJsonArray();
                    // The anonymous TypeToken subclass keeps the generic List<MeetingInfo> type at
                    // runtime, so Gson builds MeetingInfo elements instead of generic maps.
                    TypeToken<List<MeetingInfo>> token = new TypeToken<List<MeetingInfo>>() {
                    };
                    List<MeetingInfo> meetingInfos = new Gson().fromJson(dataArray, token.getType());
                    emitter.onNext(meetingInfos);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, jsonObject.get("Message").getAsString()));
                }
            } catch (Exception e) {
                emitter.onError(new AceException(e));
            }
        }
    }

    public Completable deleteMeeting(GetDetailRequest request) {
        return Completable.create(emitter -> doDeleteMeeting(request, emitter));
    }

    /**
     * Takes the same GetDetailRequest as the detail lookup and handles the reply like
     * doCreateScheduledMeeting, but posts to /meeting/delete.
     */
    private void doDeleteMeeting(GetDetailRequest request, CompletableEmitter emitter) throws Exception {
        if (isThereInternetConnection(emitter)) {
            String json = AppUtils.toJsonNoEscape(request);
            RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
            Request req = new Request.Builder()
                    .url(HOST + "/meeting/delete")
                    .post(body).build();

            try {
                Response response = httpClient.newCall(req).execute();
                ResponseBody responseBody = response.body();
                String responseBodyStr = responseBody.string();
                final JSONObject jsonObject = new JSONObject(responseBodyStr);
                int code = jsonObject.getInt("Code");
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code, jsonObject.getString("Message")));
                }
            } catch (Exception e) {
                emitter.onError(new AceException(e));
            }

        }
    }

    /**
     * Being static, it is set when the class initialises, before any do-method builds a
     * RequestBody. The utf-8 charset sets the encoding OkHttp uses for the JSON string.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

}
