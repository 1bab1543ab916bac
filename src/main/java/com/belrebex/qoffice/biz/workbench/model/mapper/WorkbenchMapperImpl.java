/*
 * Converts workbench items between three shapes: the protocol message WorkBenchDetail (which wraps
 * a ContentDetail), the stored WorkbenchEntity, and the WorkbenchDetailVo view object. It also
 * converts user records among UserVo, MemberVo and TeamScheduleUser. It fills in the abstract
 * conversions declared by WorkbenchMapper and calls the inherited joinersTpJson and creatorToJson
 * for joiner lists and creators. The class keeps no state, so each call builds a fresh object and
 * calls can come in any order. Each one-argument conversion returns null for null input, and the
 * private helpers walk detail to content detail to field, falling back to null, 0 or false when a
 * link is missing.
 */
package com.belrebex.qoffice.biz.workbench.model.mapper;

import com.belrebex.base.core.db.entity.WorkbenchEntity;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;

import java.util.ArrayList;

/**
 * WorkbenchMapperImpl
 * 转换应用mapper实现类
 */
public class WorkbenchMapperImpl extends WorkbenchMapper {

    /**
     * Builds a view object from a protocol message by reading each content field through a private
     * helper, so a detail whose content detail is null still yields a non-null object. For
     * example, with no content detail the result has timeType 0, allIn false, bid 0 and remindTime
     * 0, while title, extra, joiners and creator stay at the object's defaults. The read, update
     * and cancel statuses are still copied because they sit on the outer detail.
     */
    @Override
    public WorkbenchDetailVo aceToVo(WorkBenchDetail detail) {
        if (detail == null) {
            return null;
        }

        WorkbenchDetailVo workbenchDetailVo = new WorkbenchDetailVo();

        // The joiner list and creator go through the inherited converters only when present, so a
        // missing list or creator never reaches them and the setter is skipped entirely.
        ArrayList<TeamScheduleUser> list = workBenchDetailContentDetailTeamJoiners(detail);
        if (list != null) {
            workbenchDetailVo.setTeamJoiners(joinersTpJson(list));
        }
        CreateUser user = workBenchDetailContentDetailUser(detail);
        if (user != null) {
            workbenchDetailVo.setFromUser(creatorToJson(user));
        }
        // Primitive fields are set unconditionally; their helpers return 0 or false when content
        // is missing, so a real 0 and a missing value look the same afterwards.
        workbenchDetailVo.setTimeType(workBenchDetailContentDetailTimeType(detail));
        String title = workBenchDetailContentDetailTitle(detail);
        if (title != null) {
            workbenchDetailVo.setTitle(title);
        }
        workbenchDetailVo.setAllIn(workBenchDetailContentDetailIsAllIn(detail));
        workbenchDetailVo.setRemindTime(workBenchDetailContentDetailRemindTime(detail));
        String extra = workBenchDetailContentDetailExtra(detail);
        if (extra != null) {
            workbenchDetailVo.setExtra(extra);
        }
        workbenchDetailVo.setTeamId(workBenchDetailContentDetailTeamId(detail));
        workbenchDetailVo.setCreatorJoiner(workBenchDetailContentDetailIsCreatorJoin(detail));
        workbenchDetailVo.setEventEndTime(workBenchDetailContentDetailEventEndTime(detail));
        workbenchDetailVo.setWorkbenchType(workBenchDetailContentDetailWorkBentchType(detail));
        workbenchDetailVo.setStartTime(workBenchDetailContentDetailStartTime(detail));
        workbenchDetailVo.setEventStartTime(workBenchDetailContentDetailEventStartTime(detail));
        workbenchDetailVo.setEndTime(workBenchDetailContentDetailEndTime(detail));
        workbenchDetailVo.setBid(workBenchDetailContentDetailBid(detail));
        // The protocol's file type is what fills the view object's content type; the other names
        // match field for field.
        workbenchDetailVo.setContentType(workBenchDetailContentDetailFileType(detail));
        workbenchDetailVo.setFromSource(workBenchDetailContentDetailFromSource(detail));
        String extendedData = workBenchDetailContentDetailExtendedData(detail);
        if (extendedData != null) {
            workbenchDetailVo.setExtendedData(extendedData);
        }
        // These three statuses come from the outer detail, not the content detail, so they survive
        // even when the content detail is absent.
        workbenchDetailVo.setReadStatus(detail.getReadStatus());
        workbenchDetailVo.setUpdateStatus(detail.getUpdateStatus());
        workbenchDetailVo.setCancelStatus(detail.getCancelStatus());

        return workbenchDetailVo;
    }

    /**
     * Copies a stored row into a view object. Fields the entity returns as wrapper objects are
     * checked for null first, so a null column leaves the view object's own value in place rather
     * than passing null to its setter. Title, creator, extra, joiners, event times and extended
     * data are copied as they are, nulls included. Creator-join and all-in are copied without a
     * check.
     */
    @Override
    public WorkbenchDetailVo dbToVo(WorkbenchEntity workbenchEntity) {
        if (workbenchEntity == null) {
            return null;
        }

        WorkbenchDetailVo workbenchDetailVo = new WorkbenchDetailVo();

        workbenchDetailVo.setCreatorJoiner(workbenchEntity.getIsCreatorJoiner());
        workbenchDetailVo.setAllIn(workbenchEntity.getIsAllIn());
        if (workbenchEntity.getBid() != null) {
            workbenchDetailVo.setBid(workbenchEntity.getBid());
        }
        if (workbenchEntity.getWorkbenchType() != null) {
            workbenchDetailVo.setWorkbenchType(workbenchEntity.getWorkbenchType());
        }
        if (workbenchEntity.getFromSource() != null) {
            workbenchDetailVo.setFromSource(workbenchEntity.getFromSource());
        }
        if (workbenchEntity.getContentType() != null) {
            workbenchDetailVo.setContentType(workbenchEntity.getContentType());
        }
        if (workbenchEntity.getRemindTime() != null) {
            workbenchDetailVo.setRemindTime(workbenchEntity.getRemindTime());
        }
        if (workbenchEntity.getStartTime() != null) {
            workbenchDetailVo.setStartTime(workbenchEntity.getStartTime());
        }
        if (workbenchEntity.getEndTime() != null) {
            workbenchDetailVo.setEndTime(workbenchEntity.getEndTime());
        }
        workbenchDetailVo.setTitle(workbenchEntity.getTitle());
        workbenchDetailVo.setFromUser(workbenchEntity.getFromUser());
        workbenchDetailVo.setExtra(workbenchEntity.getExtra());
        if (workbenchEntity.getReadStatus() != null) {
            workbenchDetailVo.setReadStatus(workbenchEntity.getReadStatus());
        }
        if (workbenchEntity.getUpdateStatus() != null) {
            workbenchDetailVo.setUpdateStatus(workbenchEntity.getUpdateStatus());
        }
        if (workbenchEntity.getCancelStatus() != null) {
            workbenchDetailVo.setCancelStatus(workbenchEntity.getCancelStatus());
        }
        if (workbenchEntity.getTimeType() != null) {
            workbenchDetailVo.setTimeType(workbenchEntity.getTimeType());
        }
        // Joiners are copied as stored, with no call to the inherited joiner converter, because
        // the entity already holds them in the view object's form.
        workbenchDetailVo.setTeamJoiners(workbenchEntity.getTeamJoiners());
        if (workbenchEntity.getTeamId() != null) {
            workbenchDetailVo.setTeamId(workbenchEntity.getTeamId());
        }
        workbenchDetailVo.setEventStartTime(workbenchEntity.getEventStartTime());
        workbenchDetailVo.setEventEndTime(workbenchEntity.getEventEndTime());
        workbenchDetailVo.setExtendedData(workbenchEntity.getExtendedData());
        return workbenchDetailVo;
    }

    /**
     * Reverse of dbToVo: every listed field is copied with no null checks, so the entity gets
     * exactly what the view object holds.
     */
    @Override
    public WorkbenchEntity voToDb(WorkbenchDetailVo vo) {
        if (vo == null) {
            return null;
        }

        WorkbenchEntity workbenchEntity = new WorkbenchEntity();

        workbenchEntity.setIsCreatorJoiner(vo.isCreatorJoiner());
        // The bid is narrowed to int for the entity; values outside the int range keep only their
        // low 32 bits, so 4294967297 would be stored as 1.
        workbenchEntity.setBid((int) vo.getBid());
        workbenchEntity.setWorkbenchType(vo.getWorkbenchType());
        workbenchEntity.setFromSource(vo.getFromSource());
        workbenchEntity.setContentType(vo.getContentType());
        workbenchEntity.setRemindTime(vo.getRemindTime());
        workbenchEntity.setStartTime(vo.getStartTime());
        workbenchEntity.setEndTime(vo.getEndTime());
        workbenchEntity.setTitle(vo.getTitle());
        workbenchEntity.setFromUser(vo.getFromUser());
        workbenchEntity.setExtra(vo.getExtra());
        workbenchEntity.setReadStatus(vo.getReadStatus());
        workbenchEntity.setUpdateStatus(vo.getUpdateStatus());
        workbenchEntity.setCancelStatus(vo.getCancelStatus());
        workbenchEntity.setTimeType(vo.getTimeType());
        workbenchEntity.setTeamJoiners(vo.getTeamJoiners());
        workbenchEntity.setTeamId(vo.getTeamId());
        workbenchEntity.setEventStartTime(vo.getEventStartTime());
        workbenchEntity.setEventEndTime(vo.getEventEndTime());
        workbenchEntity.setExtendedData(vo.getExtendedData());

        return workbenchEntity;
    }

    /**
     * Builds a view object straight from a content detail when there is no outer message. Unlike
     * aceToVo, joiners and creator are passed to the inherited converters even when null, and
     * strings are set even when null. The read, update and cancel statuses are never set here, so
     * they keep the view object's defaults.
     */
    @Override
    public WorkbenchDetailVo scheduleToVo(ContentDetail contentDetail) {
        if (contentDetail == null) {
            return null;
        }

        WorkbenchDetailVo workbenchDetailVo = new WorkbenchDetailVo();

        workbenchDetailVo.setTeamJoiners(joinersTpJson(contentDetail.getTeamJoiners()));
        workbenchDetailVo.setFromUser(creatorToJson(contentDetail.getUser()));
        workbenchDetailVo.setTimeType(contentDetail.getTimeType());
        workbenchDetailVo.setTitle(contentDetail.getTitle());
        workbenchDetailVo.setAllIn(contentDetail.getIsAllIn());
        workbenchDetailVo.setRemindTime(contentDetail.getRemindTime());
        workbenchDetailVo.setExtra(contentDetail.getExtra());
        workbenchDetailVo.setCreatorJoiner(contentDetail.getIsCreatorJoin());
        workbenchDetailVo.setWorkbenchType(contentDetail.getWorkBentchType());
        workbenchDetailVo.setStartTime(contentDetail.getStartTime());
        workbenchDetailVo.setEndTime(contentDetail.getEndTime());
        workbenchDetailVo.setBid(contentDetail.getBid());
        // As in aceToVo, file type feeds the content type.
        workbenchDetailVo.setContentType(contentDetail.getFileType());
        workbenchDetailVo.setFromSource(contentDetail.getFromSource());
        workbenchDetailVo.setTeamId(contentDetail.getTeamId());
        workbenchDetailVo.setEventStartTime(contentDetail.getEventStartTime());
        workbenchDetailVo.setEventEndTime(contentDetail.getEventEndTime());
        workbenchDetailVo.setExtendedData(contentDetail.getExtendedData());
        return workbenchDetailVo;
    }

    /**
     * Only uid and name carry over; the member's order is left at its default because a contact
     * record carries none.
     */
    @Override
    public MemberVo toMemberVo(UserVo userVo) {
        if (userVo == null) {
            return null;
        }

        MemberVo memberVo = new MemberVo();

        memberVo.setUid(userVo.getUid());
        memberVo.setName(userVo.getName());

        return memberVo;
    }

    /**
     * Gives a contact the two fields a team joiner needs; order stays unset.
     */
    @Override
    public TeamScheduleUser toTeamScheduleUser(UserVo userVo) {
        if (userVo == null) {
            return null;
        }

        TeamScheduleUser teamScheduleUser = new TeamScheduleUser();

        teamScheduleUser.setUid(userVo.getUid());
        teamScheduleUser.setName(userVo.getName());

        return teamScheduleUser;
    }

    /**
     * Unlike the UserVo overload, this one also carries the joiner's order, so members keep their
     * position when read back from a schedule.
     */
    @Override
    public MemberVo toMemberVo(TeamScheduleUser user) {
        if (user == null) {
            return null;
        }

        MemberVo memberVo = new MemberVo();

        memberVo.setOrder(user.getOrder());
        memberVo.setUid(user.getUid());
        memberVo.setName(user.getName());

        return memberVo;
    }

    /**
     * The order is copied only when present, so a member without one leaves the joiner's own
     * default order in place rather than passing null.
     */
    @Override
    public TeamScheduleUser toTeamScheduleUser(MemberVo memberVo) {
        if (memberVo == null) {
            return null;
        }

        TeamScheduleUser teamScheduleUser = new TeamScheduleUser();

        teamScheduleUser.setUid(memberVo.getUid());
        teamScheduleUser.setName(memberVo.getName());
        if (memberVo.getOrder() != null) {
            teamScheduleUser.setOrder(memberVo.getOrder());
        }

        return teamScheduleUser;
    }

    /**
     * Returns null only when both arguments are null; if one is null that field is simply left
     * unset. For example, ("u1", null) gives a joiner with uid u1 and no name, while (null, null)
     * gives null.
     */
    @Override
    public TeamScheduleUser toTeamScheduleUser(String uid, String name) {
        if (uid == null && name == null) {
            return null;
        }

        TeamScheduleUser teamScheduleUser = new TeamScheduleUser();

        if (uid != null) {
            teamScheduleUser.setUid(uid);
        }
        if (name != null) {
            teamScheduleUser.setName(name);
        }

        return teamScheduleUser;
    }

    /**
     * Follows detail to content detail to joiner list and returns null if any step is missing. The
     * final null check returns the same value the list itself would, so the result is simply the
     * list or null.
     */
    private ArrayList<TeamScheduleUser> workBenchDetailContentDetailTeamJoiners(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return null;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return null;
        }
        ArrayList<TeamScheduleUser> teamJoiners = contentDetail.getTeamJoiners();
        if (teamJoiners == null) {
            return null;
        }
        return teamJoiners;
    }

    /**
     * Same walk as the joiner helper, ending at the creator; aceToVo uses the null result to skip
     * creatorToJson.
     */
    private CreateUser workBenchDetailContentDetailUser(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return null;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return null;
        }
        CreateUser user = contentDetail.getUser();
        if (user == null) {
            return null;
        }
        return user;
    }

    /**
     * Returns 0 when either the detail or its content detail is missing; otherwise returns the
     * content's time type as is.
     */
    private int workBenchDetailContentDetailTimeType(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return 0;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return 0;
        }
        return contentDetail.getTimeType();
    }

    /**
     * Yields null when any link is missing, which lets aceToVo leave the title unset instead of
     * writing null.
     */
    private String workBenchDetailContentDetailTitle(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return null;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return null;
        }
        String title = contentDetail.getTitle();
        if (title == null) {
            return null;
        }
        return title;
    }

    /**
     * Missing detail or content gives false, the same as an explicit false in the message.
     */
    private boolean workBenchDetailContentDetailIsAllIn(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return false;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return false;
        }
        return contentDetail.getIsAllIn();
    }

    /**
     * Remind time falls back to 0 when the content is absent; aceToVo writes that 0 without a
     * check.
     */
    private long workBenchDetailContentDetailRemindTime(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return 0;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return 0;
        }
        return contentDetail.getRemindTime();
    }

    /**
     * Null-propagating lookup of extra, used so aceToVo sets it only when present.
     */
    private String workBenchDetailContentDetailExtra(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return null;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return null;
        }
        String extra = contentDetail.getExtra();
        if (extra == null) {
            return null;
        }
        return extra;
    }

    /**
     * Team id falls back to 0 when there is no content, which the caller cannot tell apart from a
     * team id of 0.
     */
    private long workBenchDetailContentDetailTeamId(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return 0;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return 0;
        }
        return contentDetail.getTeamId();
    }

    /**
     * Creator-join flag, false when either link is missing.
     */
    private boolean workBenchDetailContentDetailIsCreatorJoin(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return false;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return false;
        }
        return contentDetail.getIsCreatorJoin();
    }

    /**
     * Event end time, 0 when either link is missing; the start and end time helpers below follow
     * the same rule.
     */
    private long workBenchDetailContentDetailEventEndTime(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return 0;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return 0;
        }
        return contentDetail.getEventEndTime();
    }

    /**
     * Workbench type is read from the content's type getter; a missing content gives 0.
     */
    private int workBenchDetailContentDetailWorkBentchType(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return 0;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return 0;
        }
        return contentDetail.getWorkBentchType();
    }

    private long workBenchDetailContentDetailStartTime(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return 0;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return 0;
        }
        return contentDetail.getStartTime();
    }

    private long workBenchDetailContentDetailEventStartTime(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return 0;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return 0;
        }
        return contentDetail.getEventStartTime();
    }

    private long workBenchDetailContentDetailEndTime(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return 0;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return 0;
        }
        return contentDetail.getEndTime();
    }

    /**
     * Bid is read as a long here, so aceToVo keeps the full value; only voToDb narrows it.
     */
    private long workBenchDetailContentDetailBid(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return 0;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return 0;
        }
        return contentDetail.getBid();
    }

    /**
     * Reads the file type that aceToVo stores as the content type, with 0 when content is missing.
     */
    private int workBenchDetailContentDetailFileType(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return 0;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return 0;
        }
        return contentDetail.getFileType();
    }

    /**
     * Source marker, 0 when the detail or its content is absent.
     */
    private int workBenchDetailContentDetailFromSource(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return 0;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return 0;
        }
        return contentDetail.getFromSource();
    }

    /**
     * Extended data, null when any link is missing, so aceToVo leaves the field unset in that
     * case.
     */
    private String workBenchDetailContentDetailExtendedData(WorkBenchDetail workBenchDetail) {
        if (workBenchDetail == null) {
            return null;
        }
        ContentDetail contentDetail = workBenchDetail.getContentDetail();
        if (contentDetail == null) {
            return null;
        }
        String extendedData = contentDetail.getExtendedData();
        if (extendedData == null) {
            return null;
        }
        return extendedData;
    }
}
