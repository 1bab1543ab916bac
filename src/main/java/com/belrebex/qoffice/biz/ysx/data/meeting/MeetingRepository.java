/*
 * Declares meeting data operations as RxJava sources: meeting list, detail, create, update, delete
 * and an existence check, plus registration and batch lookups from uids to yids and from yids to
 * user info. Completable methods signal only success or failure, while Observable methods carry a
 * value.
 */
package com.belrebex.qoffice.biz.ysx.data.meeting;

import com.belrebex.protocol.yunshixunstorage.CYUserInfo;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;
import com.belrebex.qoffice.biz.ysx.model.ParticipantInfo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public interface MeetingRepository {

    Observable<List<MeetingInfo>> getMeetings(long start, long end, int type);

    Observable<MeetingInfo> getMeetingDetail(String meetingId);

    Completable createMeeting(MeetingInfo meetingInfo);

    Completable updateMeeting(MeetingInfo meetingInfo);

    Completable deleteMeeting(String meetingId);

    Completable checkMeeting(String meetingId);

    Observable<Integer> checkIfRegister(long uid);

    Observable<TreeMap<String, String>> getYidsByUids(List<String> uids);

    Observable<Map<String, CYUserInfo>> getUserInfos(List<String> yids);

    Completable fillParticipantIds(List<ParticipantInfo> participants);

    Observable<MeetingInfo> fillMeetingUserInfo(MeetingInfo meetingInfo);
}
