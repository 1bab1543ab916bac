/*
 * Converts calendar events among three shapes: the local database row, the in-app view object, and
 * the schedule-share server messages. Each public method first calls a matching abstract method,
 * implemented in CalendarMapperImpl, that copies plain fields. It then fills the list fields
 * itself: as JSON text for the database, or as converted warn-time and member lists for the
 * server. When reading from the server, the signed-in account's ID decides whether the personal
 * reminder fields come from the creator record or from that user's member entry.
 */
package com.belrebex.qoffice.biz.workbench.model.newcalendar.mapper;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.db.entity.CalendarEntity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.qoffice.biz.orderroom.model.TeamRemindMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.protocol.remindstruct.RemindAttachment;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareDetail;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.mapper.TeamRemindMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class CalendarMapper {

    /**
     * Mappers.getMapper loads the class named after this one with an Impl suffix, so this resolves
     * to CalendarMapperImpl.
     */
    public static CalendarMapper INSTANCE = Mappers.getMapper(CalendarMapper.class);

    /**
     * The entity keeps members, warn times and attachments as JSON strings. They are parsed here
     * with Gson type tokens, which keep the generic element types that a plain class literal would
     * lose.
     */
    public CalendarVo db2Vo(CalendarEntity calendarEntity){
        CalendarVo calendarVo = _db2Vo(calendarEntity);
        calendarVo.setMembers(
                AppUtils.fromJsonWithType(calendarEntity.getMembers(),new TypeToken<List<TeamRemindMemberVo>>(){}));
        calendarVo.setWarnTime(
                AppUtils.fromJsonWithType(calendarEntity.getWarnTime(), new TypeToken<List<Long>>() {}));
        calendarVo.setAttachments(
                AppUtils.fromJsonWithType(calendarEntity.getAttachments(),new TypeToken<List<AttachmentVO>>() {}));
        return calendarVo;
    }

    protected abstract CalendarVo _db2Vo(CalendarEntity calendarEntity);

    /**
     * Inverse of db2Vo: _vo2Db copies the scalar fields, then the three lists are written back as
     * JSON text into the columns db2Vo reads.
     */
    public CalendarEntity vo2Db(CalendarVo calendarVo){
        CalendarEntity calendarEntity = _vo2Db(calendarVo);
        calendarEntity.setMembers(AppUtils.toJsonNoEscape(calendarVo.getMembers()));
        calendarEntity.setWarnTime(AppUtils.toJsonNoEscape(calendarVo.getWarnTime()));
        calendarEntity.setAttachments(AppUtils.toJsonNoEscape(calendarVo.getAttachments()));
        return calendarEntity;
    }

    protected abstract CalendarEntity _vo2Db(CalendarVo calendarVo);


    /**
     * _vo2Ace fills the scalars and attachments, and this method adds the warn times and member
     * records. Both lists are always set, and are empty when the view object has none.
     */
    public ScheduleShareDetail vo2Ace(CalendarVo calendarVo){
        ScheduleShareDetail scheduleShareDetail = _vo2Ace(calendarVo);
        scheduleShareDetail.setWarntime(new ArrayList<>());
        if (CollectionUtils.isNotEmpty(calendarVo.getWarnTime())) {
            // The sort runs on the view object's own list, so the caller's warn times come back in
            // ascending order.
            Collections.sort(calendarVo.getWarnTime(), (o1, o2) -> (int)(o1 - o2));
            // local warn times are milliseconds, the server expects minutes
            for (Long warn : calendarVo.getWarnTime()) {
                // Integer division drops any fraction: 900000 ms becomes 15, and 90000 ms (one and
                // a half minutes) becomes 1.
                scheduleShareDetail.getWarntime().add(warn / 60000);
            }
        }
        scheduleShareDetail.setMembers(new ArrayList<>());
        if (calendarVo.getMembers() != null && !calendarVo.getMembers().isEmpty()) {
            for (TeamRemindMemberVo user : calendarVo.getMembers()) {
                MemberUser m = new MemberUser();
                m.setName(user.getName());
                m.setUid(user.getUid());
                m.setStatus(user.getStatus());
                m.setIsRemind(user.isRemind());
                m.setIsDelete(user.isDelete());
                m.setReply(user.getReply());
                // The reply time is converted with DateTimeUtils.toProtocolTime rather than
                // copied; the other member fields pass through unchanged.
                m.setGmtReply(DateTimeUtils.toProtocolTime(user.getGmtReply()));
                m.setIsBindingMail(user.isBindingMail());
                scheduleShareDetail.getMembers().add(m);
            }
        }
        return scheduleShareDetail;
    }

    protected abstract ScheduleShareDetail _vo2Ace(CalendarVo calendarVo);

    /**
     * _ace2Vo copies the scalars and attachments; members, warn times and the signed-in user's
     * personal fields are filled here.
     */
    public CalendarVo ace2Vo(ScheduleShareInfo scheduleShareInfo){
        CalendarVo calendarVo = _ace2Vo(scheduleShareInfo);
        calendarVo.setMembers(new ArrayList<>());
        if (scheduleShareInfo.getDetail().getMembers() != null && !scheduleShareInfo.getDetail().getMembers().isEmpty()) {
            for (MemberUser user : scheduleShareInfo.getDetail().getMembers()) {
                calendarVo.getMembers().add(TeamRemindMapper.INSTANCE.aceToVo(user));
            }
        }
        calendarVo.setWarnTime(new ArrayList<>());
        if (scheduleShareInfo.getDetail() != null && CollectionUtils.isNotEmpty(scheduleShareInfo.getDetail().getWarntime())) {
            // server warn times are minutes, converted back to milliseconds
            for (Long warn : scheduleShareInfo.getDetail().getWarntime()) {
                // Reverses the minutes conversion in vo2Ace, so 15 becomes 900000 ms; the list is
                // then sorted ascending.
                calendarVo.getWarnTime().add(warn * 60000);
            }
            Collections.sort(calendarVo.getWarnTime(), (o1, o2) -> (int)(o1 - o2));
        }
        // For a user who is not the creator, the personal fields come from that user's member
        // entry. If no entry matches, they stay unset, because _ace2Vo does not set them.
        if (!AccountManager.getInstance().getUserId().equals(calendarVo.getCreatorUid())) {
            for (TeamRemindMemberVo m : calendarVo.getMembers()) {
                if (AccountManager.getInstance().getUserId().equals(m.getUid())) {
                    calendarVo.setPersonRemind(m.isRemind());
                    calendarVo.setPersonStatus(m.getStatus());
                    calendarVo.setPersonDelete(m.isDelete());
                    calendarVo.setPersonMark(m.getReply());
                    calendarVo.setPersonMarkTime(m.getGmtReply());
                    // Only the first member whose uid matches is used, so a duplicate entry for
                    // the same user is ignored.
                    break;
                }
            }

        } else {
            // For the creator, the remind and delete flags come from the creator record, and the
            // mark comes from the share's remark fields; personStatus is not assigned on this
            // path.
            calendarVo.setPersonRemind(scheduleShareInfo.getCreator().getIsRemind());
            calendarVo.setPersonDelete(scheduleShareInfo.getCreator().getIsDelete());
            calendarVo.setPersonMark(scheduleShareInfo.getRemark());
            calendarVo.setPersonMarkTime(scheduleShareInfo.getRemarktime());
        }
        return calendarVo;
    }

    protected abstract CalendarVo _ace2Vo(ScheduleShareInfo scheduleShareInfo);


    public abstract RemindAttachment attachmentVoToAttachment(AttachmentVO attachmentVO);

    public abstract AttachmentVO attachmentAceToVo(RemindAttachment remindAttachment);

    public abstract List<AttachmentVO> attachmentAceToVo(List<RemindAttachment> list);

    /**
     * Null or empty input gives a new empty list rather than null, so _vo2Ace always sends an
     * attachment list; a null element becomes a null entry.
     */
    public ArrayList<RemindAttachment> getFiles(List<AttachmentVO> fileList) {
        if (CollectionUtils.isEmpty(fileList)) {
            return new ArrayList<>();
        }
        ArrayList<RemindAttachment> remindAttachmentList = new ArrayList<>();
        for (AttachmentVO file : fileList) {
            remindAttachmentList.add(attachmentVoToAttachment(file));
        }
        return remindAttachmentList;
    }

}
