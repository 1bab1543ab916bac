package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.ForceRemindVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVoAndCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;

import io.reactivex.a_2;
import io.reactivex.i_2;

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
    a_2 createMeeting(MeetInviteVo meetingVo);

    /**
     * 更新总结
     *
     * @param meetId 会议ID
     * @param minutes 总结
     * @return 更新结果
     */
    a_2 updateMinutes(long meetId, MeetingMinutesVo minutes);

    a_2 startMeeting(MeetInviteVo meetingVo);

    a_2 closeMeeting(MeetInviteVo meetingVo);

    a_2 cancelMeeting(MeetInviteVo meetingVo);

    i_2<MeetInviteVo> getMeeting(long meetingId);

    i_2<MeetInviteVo> fetchMeeting(MeetInviteVo meetingVo);

    /**
     * Emits the URL for the given meeting as a string.
     */
    i_2<String> getMeetingUrl(MeetInviteVo meetingVo);

    a_2 updateMeeting(MeetInviteVo meetingVo);

    a_2 updateMeetingTitle(MeetInviteVo meetingVo, String title);

    a_2 acceptMeeting(MeetInviteVo meetingVo);

    a_2 reviewMeeting(MeetInviteVo meetingVo);

    a_2 declineMeeting(MeetInviteVo meetingVo);

    a_2 remindMeeting(MeetInviteVo meetingVo);

    /**
     * Emits whether the given comments were saved.
     */
    i_2<Boolean> saveComments(MeetInviteVo meetingVo, ArrayList<MeetingComment> meetingComments);

    /**
     * Emits whether the current user may edit the meeting.
     */
    i_2<Boolean> canEdit(MeetInviteVo meetingVo);

    i_2<Long> addComment(CommentVO commentVO);

    /**
     * Pages through comments using createTime as the cursor, with at most pageSize entries per
     * page.
     */
    i_2<MeetCommentsVo> getComments(long meetId, long createTime, int pageSize);

    i_2<Integer> getCommentCount(long meetId, long cid);

    /**
     * Fetches the meeting together with the first page of its comments in one call.
     */
    i_2<MeetInviteVoAndCommentsVo> getMeetingDetail(long meetId, int pageSize);

    a_2 addMeetingNote(MeetInviteVo meetingVo, String note);

    a_2 deleteMeeting(long meetId);

    a_2 forceRemind(long meetId, ForceRemindVO force);
}
