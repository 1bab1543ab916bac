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

    Completable openRemind(MeetInviteVo meetingVo);

    /**
     * 更新总结
     *
     * @param meetId 会议ID
     * @param minutes 总结
     * @return 更新结果
     */
    Completable updateMinutes(long meetId, MeetingMinutesVo minutes);

    Completable refreshNumberCode(MeetInviteVo meetingVo);

    Completable refreshQrCode(MeetInviteVo meetingVo);

    Completable acceptMeeting(MeetInviteVo meetingVo);

    Observable<MeetInviteVo> getMeeting(long meetingId);

    Observable<MeetInviteVo> fetchMeeting(MeetInviteVo meetingVo);

    /**
     * Reminds the attendees again and emits the server's answer; it is empty when the reminder went out.
     */
    Observable<String> remindAgain(MeetInviteVo meetingVo);

    Completable closeRemind(MeetInviteVo meetingVo);

    Completable refuseMeeting(MeetInviteVo meetingVo, String refuseReason);

    Completable openSign(MeetInviteVo meetingVo);

    Completable signMeeting(MeetInviteVo meetingVo);

    Completable closeSign(MeetInviteVo meetingVo);

    Completable clearMinutes(MeetInviteVo meetingVo);

    /**
     * Creates the meeting and emits the flag the server returns with the new meeting id.
     */
    Observable<Boolean> createMeeting(MeetInviteVo meetingVo, ArrayList<MeetingComment> meetingComments);

    /**
     * Saves the edited meeting and emits the flag the server returns with it.
     */
    Observable<Boolean> modifyMeeting(MeetInviteVo meetingVo);

    Observable<Long> addComment(CommentVO commentVO);

    /**
     * Pages through comments using createTime as the cursor, with at most pageSize entries per
     * page.
     */
    Observable<MeetCommentsVo> getComments(long meetId, long createTime, int pageSize);

    Observable<Integer> deleteComment(long meetId, long commentId);

    /**
     * Fetches the meeting together with the first page of its comments in one call.
     */
    Observable<MeetInviteVoAndCommentsVo> getMeetingDetail(long meetId, int pageSize);

    Completable cancelMeeting(MeetInviteVo meetingVo, String cancelReason);

    Completable deleteMeeting(long meetId);

    Completable forceRemind(long meetId, ForceRemindVO force);
}
