package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.ForceRemindVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVoAndCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Meeting invitation operations. Commands return completion-only streams; queries return
 * single-value streams.
 */
public interface MeetingRepository {

    /**
     * 新建会议
     *
     * @param meetingVo 会议
     * @return 会议结果
     */
    Completable createMeeting(MeetInviteVo meetingVo);

    /**
     * 更新总结
     *
     * @param meetId 会议ID
     * @param minutes 总结
     * @return 更新结果
     */
    Completable updateMinutes(long meetId, MeetingMinutesVo minutes);

    Completable startMeeting(MeetInviteVo meetingVo);

    Completable closeMeeting(MeetInviteVo meetingVo);

    Completable cancelMeeting(MeetInviteVo meetingVo);

    Observable<MeetInviteVo> getMeeting(long meetingId);

    Observable<MeetInviteVo> fetchMeeting(MeetInviteVo meetingVo);

    /**
     * Emits the URL for the given meeting as a string.
     */
    Observable<String> getMeetingUrl(MeetInviteVo meetingVo);

    Completable updateMeeting(MeetInviteVo meetingVo);

    Completable updateMeetingTitle(MeetInviteVo meetingVo, String title);

    Completable acceptMeeting(MeetInviteVo meetingVo);

    Completable reviewMeeting(MeetInviteVo meetingVo);

    Completable declineMeeting(MeetInviteVo meetingVo);

    Completable remindMeeting(MeetInviteVo meetingVo);

    /**
     * Emits whether the given comments were saved.
     */
    Observable<Boolean> saveComments(MeetInviteVo meetingVo, ArrayList<MeetingComment> meetingComments);

    /**
     * Emits whether the current user may edit the meeting.
     */
    Observable<Boolean> canEdit(MeetInviteVo meetingVo);

    Observable<Long> addComment(CommentVO commentVO);

    /**
     * Pages through comments using createTime as the cursor, with at most pageSize entries per
     * page.
     */
    Observable<MeetCommentsVo> getComments(long meetId, long createTime, int pageSize);

    Observable<Integer> getCommentCount(long meetId, long cid);

    /**
     * Fetches the meeting together with the first page of its comments in one call.
     */
    Observable<MeetInviteVoAndCommentsVo> getMeetingDetail(long meetId, int pageSize);

    Completable addMeetingNote(MeetInviteVo meetingVo, String note);

    Completable deleteMeeting(long meetId);

    Completable forceRemind(long meetId, ForceRemindVO force);
}
