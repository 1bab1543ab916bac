/*
 * Implements MeetingRepository by turning meeting ids, time ranges and MeetingInfo objects into
 * request objects that carry the current SDK token, then handing them to MeetingRemote. The two
 * fill methods run batch lookups and write the results back onto the objects the caller passed in.
 * Participant uids become ids, while owner and participant ids become uids and names. Apart from
 * its single lazily created instance, the class keeps no state.
 */
package com.belrebex.qoffice.biz.ysx.data.meeting;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.yunshixunstorage.CYUserInfo;
import com.belrebex.protocol.yunshixunstorage.YSXLoginInfo;
import com.belrebex.qoffice.biz.ysx.data.YsxSdkManagerProxy;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;
import com.belrebex.qoffice.biz.ysx.model.ParticipantInfo;
import com.belrebex.qoffice.biz.ysx.model.request.GetDetailRequest;
import com.belrebex.qoffice.biz.ysx.model.request.GetListRequest;
import com.belrebex.qoffice.biz.ysx.model.request.OrderMeetingRequest;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MeetingRepositoryImpl implements MeetingRepository {

    private static MeetingRepositoryImpl instance;

    private MeetingRepositoryImpl() {
    }

    public static MeetingRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new MeetingRepositoryImpl();
        }
        return instance;
    }

    @Override
    public Observable<List<MeetingInfo>> getMeetings(long start, long end, int type) {
        // The time range is sent to the list endpoint as meeting-server times.
        String startStr = DateTimeUtils.toProtocolTime(start);
        String endStr = DateTimeUtils.toProtocolTime(end);
        // The token is read from YsxSdkManagerProxy here, when the source is built, and not later
        // at subscription; the same holds for every request built in this class.
        GetListRequest request = new GetListRequest(startStr, endStr, type, 1, 500,
                YsxSdkManagerProxy.getInstance().getToken());
        return MeetingRemote.getInstance().getMeetingList(request);
    }

    @Override
    public Observable<MeetingInfo> getMeetingDetail(String meetingId) {
        GetDetailRequest request = new GetDetailRequest(meetingId, YsxSdkManagerProxy.getInstance().getToken());
        return MeetingRemote.getInstance().getMeetingDetail(request);
    }

    @Override
    public Completable createMeeting(MeetingInfo meetingInfo) {
        // Create and update build the same OrderMeetingRequest and differ only in the endpoint
        // MeetingRemote posts to.
        OrderMeetingRequest request = new OrderMeetingRequest(meetingInfo, YsxSdkManagerProxy.getInstance().getToken());
        return MeetingRemote.getInstance().createScheduledMeeting(request);
    }

    @Override
    public Completable updateMeeting(MeetingInfo meetingInfo) {
        OrderMeetingRequest request = new OrderMeetingRequest(meetingInfo, YsxSdkManagerProxy.getInstance().getToken());
        return MeetingRemote.getInstance().updateMeeting(request);
    }

    @Override
    public Completable deleteMeeting(String meetingId) {
        GetDetailRequest request = new GetDetailRequest(meetingId, YsxSdkManagerProxy.getInstance().getToken());
        return MeetingRemote.getInstance().deleteMeeting(request);
    }

    /**
     * Completes when the server still has the meeting; its detail is not kept.
     */
    @Override
    public Completable checkMeeting(String meetingId) {
        // ignoreElements drops the MeetingInfo but passes errors on, so a non-zero Code or a
        // network failure fails the Completable.
        return getMeetingDetail(meetingId).ignoreElements();
    }

    /**
     * Not declared in MeetingRepository, so callers need a MeetingRepositoryImpl reference to
     * reach it.
     */
    public Observable<YSXLoginInfo> loginByMobile(String shortNoOrPhone) {
        return MeetingRemote.getInstance().loginByMobile(shortNoOrPhone);
    }

    @Override
    public Completable fillParticipantIds(List<ParticipantInfo> participants) {
        // Every participant's uid is sent in list order, including nulls and duplicates. Ids are
        // set only when the lookup emits, so the list is unchanged until the Completable is
        // subscribed and the call succeeds.
        ArrayList<String> uids = new ArrayList<>();
        for (ParticipantInfo p : participants) {
            uids.add(p.getUid());
        }
        return MeetingRemote.getInstance().getYidsByUids(uids).flatMapCompletable(yids->applyParticipantIds(participants, yids));
    }

    /**
     * A participant whose uid is null or not in the map keeps its current id. For example, uids u1
     * and u2 with the map {u1=y1} give the first participant id y1 and leave the second unchanged.
     */
    private static CompletableSource applyParticipantIds(List<ParticipantInfo> participants, TreeMap<String, String> yids) throws Exception {
        for (ParticipantInfo p : participants) {
            if (p.getUid() != null && yids.containsKey(p.getUid())) {
                p.setId(yids.get(p.getUid()));
            }
        }
        return Completable.complete();
    }


    @Override
    public Observable<TreeMap<String, String>> getYidsByUids(List<String> uids) {
        // The cast requires callers to pass an ArrayList; any other List type throws
        // ClassCastException right here, before a source exists.
        return MeetingRemote.getInstance().getYidsByUids((ArrayList<String>) uids);
    }

    @Override
    public Observable<Map<String, CYUserInfo>> getUserInfos(List<String> yids) {
        return MeetingRemote.getInstance().getUserInfos(yids);
    }

    @Override
    public Observable<MeetingInfo> fillMeetingUserInfo(MeetingInfo meetingInfo) {
        // The owner id comes first, followed by each participant's id, all in one batch. It is
        // built as an ArrayList because MeetingRemote casts to that type.
        List<String> ids = new ArrayList<>();
        ids.add(meetingInfo.getOwnerId());
        if (CollectionUtils.isNotEmpty(meetingInfo.getParticipants())) {
            for (ParticipantInfo p : meetingInfo.getParticipants()) {
                ids.add(p.getId());
            }
        }
        return getUserInfos(ids).map(userInfos -> applyUserInfo(meetingInfo, userInfos));
    }

    /**
     * Copies uid and name onto the owner fields and onto each matched participant, changing and
     * returning the same MeetingInfo. Ids missing from the map, or mapped to null, keep their old
     * values.
     */
    private static MeetingInfo applyUserInfo(MeetingInfo meetingInfo, Map<String, CYUserInfo> cyUserInfos) throws Exception {
        if (cyUserInfos.containsKey(meetingInfo.getOwnerId())) {
            CYUserInfo owner = cyUserInfos.get(meetingInfo.getOwnerId());
            if (null != owner) {
                meetingInfo.setOwnerUId(owner.getUid());
                meetingInfo.setHostName(owner.getName());
            }
        }
        if (CollectionUtils.isNotEmpty(meetingInfo.getParticipants())) {
            for (ParticipantInfo p : meetingInfo.getParticipants()) {
                if (cyUserInfos.containsKey(p.getId())) {
                    CYUserInfo participantUser = cyUserInfos.get(p.getId());
                    if (null != participantUser) {
                        p.setUid(participantUser.getUid());
                        p.setName(participantUser.getName());
                    }
                }
            }
        }
        return meetingInfo;
    }

    @Override
    public Observable<Integer> checkIfRegister(long userId) {
        return MeetingRemote.getInstance().checkIfRegister2(userId);
    }
}
