/*
 * Supplies the field-by-field copies that CalendarMapper's public methods wrap, plus attachment
 * conversion in both directions. Each method returns null for a null input. Reading a server
 * record goes through private helpers that walk from the info object to its detail or creator.
 * They return null, false or 0 as soon as a link is missing, so an absent detail yields default
 * values instead of an exception. List fields that need unit changes or JSON are left out here and
 * set by the wrapping methods.
 */
package com.belrebex.qoffice.biz.workbench.model.newcalendar.mapper;

import com.belrebex.base.core.db.entity.CalendarEntity;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.RemindAttachment;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareDetail;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareInfo;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;

import java.util.ArrayList;
import java.util.List;

public class CalendarMapperImpl extends CalendarMapper {

    /**
     * Copies the scalar columns only. Members, warn times and attachments are JSON in the entity
     * and are parsed by db2Vo after this returns.
     */
    @Override
    protected CalendarVo _db2Vo(CalendarEntity calendarEntity) {
        if ( calendarEntity == null ) {
            return null;
        }

        CalendarVo calendarVo = new CalendarVo();

        calendarVo.setCalendarId( calendarEntity.getCalendarId() );
        calendarVo.setContent( calendarEntity.getContent() );
        calendarVo.setDesc( calendarEntity.getDesc() );
        calendarVo.setCreatorName( calendarEntity.getCreatorName() );
        calendarVo.setCreatorUid( calendarEntity.getCreatorUid() );
        calendarVo.setBeginTime( calendarEntity.getBeginTime() );
        calendarVo.setEndTime( calendarEntity.getEndTime() );
        calendarVo.setCreateTime( calendarEntity.getCreateTime() );
        calendarVo.setIsWarm( calendarEntity.getIsWarm() );
        calendarVo.setRemindType( calendarEntity.getRemindType() );
        calendarVo.setAddressStr( calendarEntity.getAddressStr() );
        calendarVo.setPersonStatus( calendarEntity.getPersonStatus() );
        calendarVo.setPersonRemind( calendarEntity.getPersonRemind() );
        calendarVo.setPersonDelete( calendarEntity.getPersonDelete() );
        calendarVo.setPersonMark( calendarEntity.getPersonMark() );
        calendarVo.setStatus( calendarEntity.getStatus() );
        calendarVo.setPersonMarkTime( calendarEntity.getPersonMarkTime() );
        calendarVo.setIsWholeDay( calendarEntity.getIsWholeDay() );

        return calendarVo;
    }

    /**
     * Mirror of _db2Vo over the same fields; the three JSON columns stay unset until vo2Db writes
     * them.
     */
    @Override
    protected CalendarEntity _vo2Db(CalendarVo calendarVo) {
        if ( calendarVo == null ) {
            return null;
        }

        CalendarEntity calendarEntity = new CalendarEntity();

        calendarEntity.setCalendarId( calendarVo.getCalendarId() );
        calendarEntity.setContent( calendarVo.getContent() );
        calendarEntity.setDesc( calendarVo.getDesc() );
        calendarEntity.setCreatorName( calendarVo.getCreatorName() );
        calendarEntity.setCreatorUid( calendarVo.getCreatorUid() );
        calendarEntity.setBeginTime( calendarVo.getBeginTime() );
        calendarEntity.setEndTime( calendarVo.getEndTime() );
        calendarEntity.setCreateTime( calendarVo.getCreateTime() );
        calendarEntity.setIsWarm( calendarVo.getIsWarm() );
        calendarEntity.setRemindType( calendarVo.getRemindType() );
        calendarEntity.setAddressStr( calendarVo.getAddressStr() );
        calendarEntity.setStatus( calendarVo.getStatus() );
        calendarEntity.setPersonStatus( calendarVo.getPersonStatus() );
        calendarEntity.setPersonRemind( calendarVo.getPersonRemind() );
        calendarEntity.setPersonDelete( calendarVo.getPersonDelete() );
        calendarEntity.setPersonMark( calendarVo.getPersonMark() );
        calendarEntity.setPersonMarkTime( calendarVo.getPersonMarkTime() );
        calendarEntity.setIsWholeDay( calendarVo.getIsWholeDay() );

        return calendarEntity;
    }

    /**
     * Field names differ on the wire, for example addressStr to straddr, desc to strdescrip and
     * isWarm to iswarn. Calendar ID, creator, status and personal fields are not copied into the
     * detail, and vo2Ace adds the warn times and members.
     */
    @Override
    protected ScheduleShareDetail _vo2Ace(CalendarVo calendarVo) {
        if ( calendarVo == null ) {
            return null;
        }

        ScheduleShareDetail scheduleShareDetail = new ScheduleShareDetail();

        scheduleShareDetail.setRemindtype( calendarVo.getRemindType() );
        scheduleShareDetail.setStraddr( calendarVo.getAddressStr() );
        scheduleShareDetail.setCreatetime( calendarVo.getCreateTime() );
        scheduleShareDetail.setIswholeday( calendarVo.getIsWholeDay() );
        // getFiles turns a null or empty attachment list into an empty one, so this path never
        // leaves the detail with a null attachment list.
        scheduleShareDetail.setAttachment( getFiles(calendarVo.getAttachments()) );
        scheduleShareDetail.setStrdescrip( calendarVo.getDesc() );
        scheduleShareDetail.setIswarn( calendarVo.getIsWarm() );
        scheduleShareDetail.setEndtime( calendarVo.getEndTime() );
        scheduleShareDetail.setBegintime( calendarVo.getBeginTime() );
        scheduleShareDetail.setContent( calendarVo.getContent() );

        return scheduleShareDetail;
    }

    /**
     * Reads the detail fields, plus the creator's name and uid, from the nested server record.
     * Calendar ID and the personal fields are not set here; ace2Vo fills the personal fields
     * afterwards.
     */
    @Override
    protected CalendarVo _ace2Vo(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return null;
        }

        CalendarVo calendarVo = new CalendarVo();

        // A missing detail or attachment list leaves the view object's attachments null, because
        // attachmentAceToVo maps a null list to null.
        calendarVo.setAttachments( attachmentAceToVo( infoDetailAttachment( scheduleShareInfo ) ) );
        calendarVo.setIsWarm( infoDetailIswarn( scheduleShareInfo ) );

        // String fields are assigned only when present, so a missing value keeps whatever
        // CalendarVo holds after construction instead of writing null.
        String creatorName = infoCreatorName( scheduleShareInfo );
        if ( creatorName != null ) {
            calendarVo.setCreatorName( creatorName );
        }

        String content = infoDetailContent( scheduleShareInfo );
        if ( content != null ) {
            calendarVo.setContent( content );
        }

        String creatorUid = infoCreatorUid( scheduleShareInfo );
        if ( creatorUid != null ) {
            calendarVo.setCreatorUid( creatorUid );
        }

        String straddr = infoDetailStraddr( scheduleShareInfo );
        if ( straddr != null ) {
            calendarVo.setAddressStr( straddr );
        }

        // Primitive fields are always assigned. With no detail they become 0 or false, so a begin
        // time of 0 can mean either the epoch or a missing detail.
        calendarVo.setCreateTime( infoDetailCreatetime( scheduleShareInfo ) );
        calendarVo.setIsWholeDay( infoDetailIswholeday( scheduleShareInfo ) );
        calendarVo.setBeginTime( infoDetailBegintime( scheduleShareInfo ) );
        calendarVo.setEndTime( infoDetailEndtime( scheduleShareInfo ) );
        // Status is the only value read straight off the info object rather than through a
        // null-checked helper.
        calendarVo.setStatus( scheduleShareInfo.getStatus() );
        calendarVo.setRemindType( infoDetailRemindtype( scheduleShareInfo ) );

        String strdescrip = infoDetailStrdescrip( scheduleShareInfo );
        if ( strdescrip != null ) {
            calendarVo.setDesc( strdescrip );
        }

        return calendarVo;
    }

    /**
     * Copies the six attachment fields; only the name casing differs between the server form
     * (filesize, filetype) and the view form (fileSize, fileType).
     */
    @Override
    public AttachmentVO attachmentAceToVo(RemindAttachment remindAttachment) {
        if ( remindAttachment == null ) {
            return null;
        }

        AttachmentVO attachmentVO = new AttachmentVO();

        attachmentVO.setFileSize( remindAttachment.getFilesize() );
        attachmentVO.setFileType( remindAttachment.getFiletype() );
        attachmentVO.setName( remindAttachment.getName() );
        attachmentVO.setSmallUrl( remindAttachment.getSmallUrl() );
        attachmentVO.setOriginalUrl( remindAttachment.getOriginalUrl() );
        attachmentVO.setSource( remindAttachment.getSource() );

        return attachmentVO;
    }

    /**
     * Keeps order and size: a null element maps to a null entry rather than being dropped, and a
     * null list returns null rather than an empty list.
     */
    @Override
    public List<AttachmentVO> attachmentAceToVo(List<RemindAttachment> list) {
        if ( list == null ) {
            return null;
        }

        List<AttachmentVO> list1 = new ArrayList<AttachmentVO>( list.size() );
        for ( RemindAttachment remindAttachment : list ) {
            list1.add( attachmentAceToVo( remindAttachment ) );
        }

        return list1;
    }

    /**
     * Inverse of attachmentAceToVo over the same six fields; getFiles calls it once per
     * attachment.
     */
    @Override
    public RemindAttachment attachmentVoToAttachment(AttachmentVO attachmentVO) {
        if ( attachmentVO == null ) {
            return null;
        }

        RemindAttachment remindAttachment = new RemindAttachment();

        remindAttachment.setFiletype( attachmentVO.getFileType() );
        remindAttachment.setFilesize( attachmentVO.getFileSize() );
        remindAttachment.setSource( attachmentVO.getSource() );
        remindAttachment.setName( attachmentVO.getName() );
        remindAttachment.setSmallUrl( attachmentVO.getSmallUrl() );
        remindAttachment.setOriginalUrl( attachmentVO.getOriginalUrl() );

        return remindAttachment;
    }

    /**
     * Returns the detail's own attachment list, not a copy, so the later conversion reads it
     * directly; any missing link returns null.
     */
    private ArrayList<RemindAttachment> infoDetailAttachment(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return null;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        ArrayList<RemindAttachment> attachment = detail.getAttachment();
        if ( attachment == null ) {
            return null;
        }
        return attachment;
    }

    /**
     * With no info or detail, the event reads as having no warning.
     */
    private boolean infoDetailIswarn(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return false;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return false;
        }
        boolean iswarn = detail.getIswarn();
        return iswarn;
    }

    /**
     * Returns null when the creator record is absent, which makes _ace2Vo skip the assignment.
     */
    private String infoCreatorName(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return null;
        }
        CreateUser creator = scheduleShareInfo.getCreator();
        if ( creator == null ) {
            return null;
        }
        String name = creator.getName();
        if ( name == null ) {
            return null;
        }
        return name;
    }

    /**
     * Content lookup; a null at any step leaves content unassigned in _ace2Vo.
     */
    private String infoDetailContent(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return null;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        String content = detail.getContent();
        if ( content == null ) {
            return null;
        }
        return content;
    }

    /**
     * Same walk for the creator uid. A null result skips the assignment in _ace2Vo, leaving
     * creatorUid at the view object's default.
     */
    private String infoCreatorUid(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return null;
        }
        CreateUser creator = scheduleShareInfo.getCreator();
        if ( creator == null ) {
            return null;
        }
        String uid = creator.getUid();
        if ( uid == null ) {
            return null;
        }
        return uid;
    }

    /**
     * Address lookup; a null keeps the view object's default address.
     */
    private String infoDetailStraddr(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return null;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        String straddr = detail.getStraddr();
        if ( straddr == null ) {
            return null;
        }
        return straddr;
    }

    /**
     * Returns 0 when info or detail is missing; begin time, end time and remind type below follow
     * the same pattern.
     */
    private long infoDetailCreatetime(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return 0;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        long createtime = detail.getCreatetime();
        return createtime;
    }

    /**
     * The whole-day flag is false when the detail is missing.
     */
    private boolean infoDetailIswholeday(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return false;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return false;
        }
        boolean iswholeday = detail.getIswholeday();
        return iswholeday;
    }

    /**
     * Begin time is 0 when the detail is missing.
     */
    private long infoDetailBegintime(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return 0;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        long begintime = detail.getBegintime();
        return begintime;
    }

    /**
     * End time is 0 when the detail is missing, so such an event has both times at 0.
     */
    private long infoDetailEndtime(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return 0;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        long endtime = detail.getEndtime();
        return endtime;
    }

    /**
     * Remind type falls back to 0 when the detail is missing.
     */
    private int infoDetailRemindtype(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return 0;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int remindtype = detail.getRemindtype();
        return remindtype;
    }

    /**
     * Description lookup; a null result leaves desc unassigned in _ace2Vo.
     */
    private String infoDetailStrdescrip(ScheduleShareInfo scheduleShareInfo) {
        if ( scheduleShareInfo == null ) {
            return null;
        }
        ScheduleShareDetail detail = scheduleShareInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        String strdescrip = detail.getStrdescrip();
        if ( strdescrip == null ) {
            return null;
        }
        return strdescrip;
    }
}
