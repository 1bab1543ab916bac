/*
 * Converts meeting invites and their parts between three forms: the MeetingEntity database row,
 * whose list and object fields are stored as JSON strings; the MeetInviteVo view object; and the
 * protocol classes of the meetinginvite package. The abstract methods are left for MapStruct to
 * implement. Each public method with an underscore-prefixed twin calls that twin for the plain
 * fields first. It then fills in by hand what that mapping leaves out: JSON columns, member lists,
 * reply-time formats and the current user's own state. Callers reach the mapper through the shared
 * INSTANCE.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.db.entity.MeetingEntity;
import com.belrebex.base.core.db.generator.CommentEntity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.base.qoffice.biz.orderroom.model.SignMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.meetinginvite.MeetNeedSelectInfo;
import com.belrebex.protocol.meetinginvite.MeetingAttachment;
import com.belrebex.protocol.meetinginvite.MeetingCancelInfo;
import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.protocol.meetinginvite.MeetingInviteCommonUser;
import com.belrebex.protocol.meetinginvite.MeetingInviteDetail;
import com.belrebex.protocol.meetinginvite.MeetingInviteExtData;
import com.belrebex.protocol.meetinginvite.MeetingInviteInfo;
import com.belrebex.protocol.meetinginvite.MeetingInviteTopicInfo;
import com.belrebex.protocol.meetinginvite.MeetingMinutes;
import com.belrebex.protocol.meetinginvite.MeetingNeed;
import com.belrebex.protocol.meetinginvite.MeetingSignMember;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.DevicesVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCancelVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetNeedVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteCommonUserVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteExtDataVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteTopicInfoVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class MeetInviteMapper {
    /**
     * Mappers.getMapper returns the MapStruct-built implementation of this abstract class, and
     * callers share this single instance.
     */
    public static MeetInviteMapper INSTANCE = Mappers.getMapper(MeetInviteMapper.class);

    /**
     * _db2Vo copies the plain columns, then each JSON text column is parsed back into its typed
     * list or object. The anonymous TypeToken subclasses keep the generic element type, such as
     * List<SignMemberVo>, so Gson builds the right element class. dbVo must be non-null, because
     * its getters are called directly.
     */
    public MeetInviteVo db2Vo(MeetingEntity dbVo) {
        MeetInviteVo vo = _db2Vo(dbVo);

        vo.setMembers(AppUtils.fromJsonWithType(dbVo.getMembers(),
                new TypeToken<List<MeetInviteMemberVo>>() {
                }));
        vo.setRecorders(AppUtils.fromJsonWithType(dbVo.getRecorders(),
                new TypeToken<List<MeetInviteMemberVo>>() {}));
        vo.setSignMemberList(AppUtils.fromJsonWithType(dbVo.getSignMemberList(),
                new TypeToken<List<SignMemberVo>>() {}));
        vo.setUnsignMemberList(AppUtils.fromJsonWithType(dbVo.getUnsignMemberList(),
                new TypeToken<List<SignMemberVo>>() {}));
        vo.setVoiceWave(AppUtils.fromJsonWithType(dbVo.getVoiceWave(), new TypeToken<List<Integer>>() {}));

        vo.setAttachments(AppUtils.fromJsonWithType(dbVo.getAttachments(), new TypeToken<List<AttachmentVO>>() {}));

        MeetingMinutesVo minutesVo = AppUtils.fromJsonSafe(dbVo.getMinutes(), MeetingMinutesVo.class);
        vo.setMinutes(minutesVo);

        MeetNeedVO needVO = AppUtils.fromJsonSafe(dbVo.getMeetNeedVO(), MeetNeedVO.class);
        vo.setMeetNeedVO(needVO);
        return vo;
    }

    /**
     * Mirror of db2Vo: each list or object field is written as a JSON string into its column. A
     * row saved here and read back through db2Vo gets these fields back.
     */
    public MeetingEntity vo2Db(MeetInviteVo vo) {
        MeetingEntity dbVo = _vo2Db(vo);

        dbVo.setMembers(AppUtils.toJsonNoEscape(vo.getMembers()));
        dbVo.setRecorders(AppUtils.toJsonNoEscape(vo.getRecorders()));
        dbVo.setSignMemberList(AppUtils.toJsonNoEscape(vo.getSignMemberList()));
        dbVo.setUnsignMemberList(AppUtils.toJsonNoEscape(vo.getUnsignMemberList()));
        dbVo.setVoiceWave(AppUtils.toJsonNoEscape(vo.getVoiceWave()));
        dbVo.setAttachments(AppUtils.toJsonNoEscape(vo.getAttachments()));
        dbVo.setMinutes(AppUtils.toJsonNoEscape(vo.getMinutes()));
        dbVo.setMeetNeedVO(AppUtils.toJsonNoEscape(vo.getMeetNeedVO()));
        return dbVo;
    }

    protected abstract MeetingInviteDetail _vo2Ace(MeetInviteVo vo);

    /**
     * The member list is always replaced by a fresh list, so the result carries an empty list
     * rather than null when the invite has no members. Exactly eight member fields are copied, and
     * gmtReply is turned into the protocol time text by DateTimeUtils.toProtocolTime.
     */
    public MeetingInviteDetail vo2Ace(MeetInviteVo vo) {
        MeetingInviteDetail detail = _vo2Ace(vo);
        detail.setMembers(new ArrayList<>());
        if (vo.getMembers() != null && !vo.getMembers().isEmpty()) {
            for (MeetInviteMemberVo memberVo : vo.getMembers()) {
                MemberUser memberUser = new MemberUser();
                memberUser.setName(memberVo.getName());
                memberUser.setUid(memberVo.getUid());
                memberUser.setStatus(memberVo.getStatus());
                memberUser.setIsRemind(memberVo.isRemind());
                memberUser.setIsDelete(memberVo.isDelete());
                memberUser.setReply(memberVo.getReply());
                memberUser.setGmtReply(DateTimeUtils.toProtocolTime(memberVo.getGmtReply()));
                memberUser.setIsBindingMail(memberVo.isBindingMail());
                detail.getMembers().add(memberUser);
            }
        }

        // Recorders get the same fresh list and the same eight-field copy, written into the
        // meetrecoeders list.
        detail.setMeetrecoeders(new ArrayList<>());
        if (CollectionUtils.isNotEmpty(vo.getRecorders())) {
            for (MeetInviteMemberVo recorderVo : vo.getRecorders()) {
                MemberUser memberUser = new MemberUser();
                memberUser.setName(recorderVo.getName());
                memberUser.setUid(recorderVo.getUid());
                memberUser.setStatus(recorderVo.getStatus());
                memberUser.setIsRemind(recorderVo.isRemind());
                memberUser.setIsDelete(recorderVo.isDelete());
                memberUser.setReply(recorderVo.getReply());
                memberUser.setGmtReply(DateTimeUtils.toProtocolTime(recorderVo.getGmtReply()));
                memberUser.setIsBindingMail(recorderVo.isBindingMail());
                detail.getMeetrecoeders().add(memberUser);
            }
        }
        return detail;
    }

    /**
     * Null in gives null out. The devices object travels as a JSON string in meetselectset. Staff
     * members go through memberVo2Ace so their reply time is converted. When there is no staff,
     * meetpersions is left unset rather than set to an empty list.
     */
    public MeetingNeed needVo2Ace(MeetNeedVO vo){
        if(vo == null) {
            return null;
        }

        MeetingNeed meetNeed = new MeetingNeed();
        meetNeed.setMeetselectset(AppUtils.toJsonNoEscape(vo.getDevicesVO()));

        if (CollectionUtils.isNotEmpty(vo.getStaffList())) {
            ArrayList<MemberUser> memberUsers = new ArrayList();
            for (MeetInviteMemberVo meetInviteMemberVo : vo.getStaffList()) {
                memberUsers.add(memberVo2Ace(meetInviteMemberVo));
            }
            meetNeed.setMeetpersions(memberUsers);
        }

        return meetNeed;
    }

    /**
     * Null in gives null out, while an empty list gives an empty list. Each select info becomes a
     * Device built from its id and its text.
     */
    public List<Device> needAce2Vo(ArrayList<MeetNeedSelectInfo> list){
        if(list == null) {
            return null;
        }
        List<Device> deviceViews = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (MeetNeedSelectInfo meetNeedSelectInfo : list) {
                Device deviceView = new Device(meetNeedSelectInfo.getBId(),
                        meetNeedSelectInfo.getStrMeetSelect());
                deviceViews.add(deviceView);
            }
        }

        return deviceViews;
    }
    /**
     * Inverse of needVo2Ace: the devices object is parsed back from the meetselectset JSON.
     * Persons are converted through memberAce2Vo, and staffList stays unset when there are none.
     */
    public MeetNeedVO needAce2Vo(MeetingNeed meetingNeed){
        if(meetingNeed == null) {
            return null;
        }
        MeetNeedVO vo = new MeetNeedVO();
        DevicesVO devicesVO = AppUtils.fromJsonSafe(meetingNeed.getMeetselectset(), DevicesVO.class);
        vo.setDevicesVO(devicesVO);
        if (CollectionUtils.isNotEmpty(meetingNeed.getMeetpersions())) {
            List<MeetInviteMemberVo> meetInviteMemberVos = new ArrayList<>();

            for (MemberUser user : meetingNeed.getMeetpersions()) {
                meetInviteMemberVos.add(memberAce2Vo(user));
            }
            vo.setStaffList(meetInviteMemberVos);
        }
        return vo;
    }

    protected abstract MeetCancelVO cancelAce2Vo(MeetingCancelInfo aceVo);

    public abstract MeetingAttachment attachmentVoToAttachment(AttachmentVO vo);

    public abstract List<AttachmentVO> attachmentAceToVo(List<MeetingAttachment> aceList);

    public abstract AttachmentVO attachmentAceToVo(MeetingAttachment aceVo);

    /**
     * Covers only the plain invite fields; ace2Vo adds the sign code, the member lists, the
     * current user's state and the minutes.
     */
    protected abstract MeetInviteVo _ace2Vo(MeetingInviteInfo aceVo);
    
    protected abstract MeetInviteVo _db2Vo(MeetingEntity dbVo);

    protected abstract MeetingEntity _vo2Db(MeetInviteVo vo);

    /**
     * The sign QR code wins whenever it is non-empty. For example, an empty signQRCode with
     * signCode "A1" stores "A1". aceVo.getDetail() must be non-null, since members, recorders and
     * sign members are read from it.
     */
    public MeetInviteVo ace2Vo(MeetingInviteInfo aceVo) {
        MeetInviteVo meetInviteVo = _ace2Vo(aceVo);
        if (!TextUtils.isEmpty(aceVo.getSignQRCode())) {
            meetInviteVo.setSignCode(aceVo.getSignQRCode());
        } else {
            meetInviteVo.setSignCode(aceVo.getSignCode());
        }
        meetInviteVo.setMembers(new ArrayList());
        if (aceVo.getDetail().getMembers() != null && !aceVo.getDetail().getMembers().isEmpty()) {
            for (MemberUser memberUser : aceVo.getDetail().getMembers()) {
                meetInviteVo.getMembers().add(aceToVo(memberUser));
            }
        }

        meetInviteVo.setRecorders(new ArrayList());
        if (aceVo.getDetail().getMeetrecoeders() != null && !aceVo.getDetail().getMeetrecoeders().isEmpty()) {
            for (MemberUser memberUser : aceVo.getDetail().getMeetrecoeders()) {
                meetInviteVo.getRecorders().add(aceToVo(memberUser));
            }
        }

        // 非主持人需取成员状态和是否设置免打扰等
        if (!AccountManager.getInstance().getUserId().equals(meetInviteVo.getCreatorUid())) {
            // Looks up the logged-in user among the members. If they are not in the list, the
            // person fields keep whatever _ace2Vo set.
            for (MeetInviteMemberVo vo : meetInviteVo.getMembers()) {
                if (AccountManager.getInstance().getUserId().equals(vo.getUid())) {
                    meetInviteVo.setPersonRemind(vo.isRemind());
                    meetInviteVo.setPersonStatus(vo.getStatus());
                    // a leave request with an approval overrides the member's own status
                    if (vo.getMeetLeaveApproveStatus() != -1 && !TextUtils.isEmpty(vo.getApproveId())) {
                        // Leave approval status 0 sets the person status to 90, and 1 sets it to
                        // 91. Any other value keeps the status copied from the member just above.
                        if (vo.getMeetLeaveApproveStatus() == 0) {
                            meetInviteVo.setPersonStatus(90);
                        } else if (vo.getMeetLeaveApproveStatus() == 1) {
                            meetInviteVo.setPersonStatus(91);
                        }
                    }
                    meetInviteVo.setPersonDelete(vo.isDelete());
                    break;
                }
            }
        } else {
            // For the creator, only the remind and delete flags come from the creator record;
            // personStatus is not touched on this path.
            meetInviteVo.setPersonRemind(aceVo.getCreator().getIsRemind());
            meetInviteVo.setPersonDelete(aceVo.getCreator().getIsDelete());
        }

        // The sign member list is replaced only when the detail has sign members; otherwise the
        // list keeps what _ace2Vo produced.
        if (!CollectionUtils.isEmpty(aceVo.getDetail().getSignMembers())) {
            meetInviteVo.setSignMemberList(new ArrayList<>(aceVo.getDetail().getSignMembers().size()));
            for (MeetingSignMember aceSignMember : aceVo.getDetail().getSignMembers()) {
                meetInviteVo.getSignMemberList().add(aceToVo(aceSignMember));
            }
        }

        // minutesAce2Vo calls getRecorder on its argument, so the invite's minutes must be
        // non-null here.
        meetInviteVo.setMinutes(minutesAce2Vo(aceVo.getMinutes()));
        return meetInviteVo;
    }

    /**
     * Copies only name, uid and sign time.
     */
    public SignMemberVo aceToVo(MeetingSignMember member) {
        SignMemberVo vo = new SignMemberVo();
        vo.setName(member.getName());
        vo.setUid(member.getUid());
        vo.setSignTime(member.getSignTime());
        return vo;
    }

    /**
     * Hand-written full conversion that also carries approveId and the leave approval status,
     * which ace2Vo reads to work out the current user's status. The reply time is parsed from
     * protocol text by DateTimeUtils.parseDateTime.
     */
    public MeetInviteMemberVo aceToVo(MemberUser user) {
        MeetInviteMemberVo vo = new MeetInviteMemberVo();
        vo.setApproveId(user.getApproveId());
        vo.setUid(user.getUid());
        vo.setName(user.getName());
        vo.setStatus(user.getStatus());
        vo.setRemind(user.getIsRemind());
        vo.setDelete(user.getIsDelete());
        vo.setReply(user.getReply());
        vo.setGmtReply(DateTimeUtils.parseDateTime(user.getGmtReply()));
        vo.setMeetLeaveApproveStatus(user.getMeetLeaveApproveStatus());
        vo.setBindingMail(user.getIsBindingMail());
        return vo;
    }

    protected abstract MemberUser _memberVo2Ace(MeetInviteMemberVo vo);
    /**
     * gmtReply needs the protocol text format, so it is overwritten after the generated copy. The
     * null check skips that step when the generated mapping returns null.
     */
    public MemberUser memberVo2Ace(MeetInviteMemberVo vo){
        MemberUser ace = _memberVo2Ace(vo);
        if(ace!=null){
            ace.setGmtReply(DateTimeUtils.toProtocolTime(vo.getGmtReply()));
        }
        return ace;
    }

    protected abstract MeetInviteMemberVo _memberAce2Vo(MemberUser vo);
    /**
     * Same pattern in reverse: the protocol reply-time text is parsed into the view object's
     * value.
     */
    public MeetInviteMemberVo memberAce2Vo(MemberUser aceVo){
        MeetInviteMemberVo vo = _memberAce2Vo(aceVo);
        if(vo!=null) {
            vo.setGmtReply(DateTimeUtils.parseDateTime(aceVo.getGmtReply()));
        }
        return vo;
    }


    /**
     * Never returns null. A null or empty input yields an empty list, and each element goes
     * through memberAce2Vo.
     */
    public List<MeetInviteMemberVo> memberListAce2Vo(ArrayList<MemberUser> list){
        List<MeetInviteMemberVo> voList = new ArrayList<>();
        if(!CollectionUtils.isEmpty(list)){
            for (MemberUser vo:list
                    ) {
                voList.add(memberAce2Vo(vo));
            }
        }

        return voList;
    }

    protected abstract MeetingMinutes _minutesVo2Ace(MeetingMinutesVo vo);
    /**
     * vo must be non-null. The recorder is converted through memberVo2Ace so that its reply time
     * gets the protocol format.
     */
    public MeetingMinutes minutesVo2Ace(MeetingMinutesVo vo){
        MeetingMinutes ace = _minutesVo2Ace(vo);
        ace.setRecorder(memberVo2Ace(vo.getRecorder()));
        return ace;
    }

    protected abstract MeetingMinutesVo _minutesAce2Vo(MeetingMinutes vo);
    /**
     * vo must be non-null for the same reason; the recorder goes through memberAce2Vo.
     */
    public MeetingMinutesVo minutesAce2Vo(MeetingMinutes vo){
        MeetingMinutesVo ace = _minutesAce2Vo(vo);
        ace.setRecorder(memberAce2Vo(vo.getRecorder()));
        return ace;
    }

    /**
     * These overloads are chosen by parameter type; Ace2vo and ace2vo differ only in letter case.
     */
    public abstract MeetingInviteCommonUserVo Ace2vo(MeetingInviteCommonUser aceVo);

    public abstract MeetingInviteTopicInfoVo Ace2vo(MeetingInviteTopicInfo aceVo);

    public abstract MeetingInviteCommonUserVo ace2vo(MemberUser aceVo);

    /**
     * MapStruct can reuse the topic and user element mappings declared around these methods when
     * it converts the lists inside the ext data.
     */
    public abstract MeetingInviteExtData vo2Ace(MeetingInviteExtDataVo vo);
    public abstract MeetingInviteExtDataVo Ace2vo(MeetingInviteExtData aceVo);

    public abstract MeetingInviteTopicInfo vo2Ace(MeetingInviteTopicInfoVo vo);

    public abstract MemberUser vo2Ace(MeetingInviteCommonUserVo vo);

    public abstract MeetingComment commentVoToAce(CommentVO vo);
    /**
     * Reads a sign member stored as JSON text; getFromUserJson writes the same form.
     */
    public MeetingSignMember getFromUser(String json){
        return AppUtils.fromJsonSafe(json, MeetingSignMember.class);
    }

    /**
     * Reads an attachment list stored as JSON text; getFilesJson writes the same form.
     */
    public ArrayList<MeetingAttachment> getFiles(String json){

        return AppUtils.fromJsonWithType(json, new TypeToken<ArrayList<MeetingAttachment>>() {});
    }
    /**
     * dbList must be non-null, and the output keeps the input order.
     */
    public ArrayList<MeetingComment> commentDbToAces(List<CommentEntity> dbList) {
        ArrayList<MeetingComment> list = new ArrayList<>();
        for (CommentEntity dbVo : dbList) {
            list.add(commentDbToAce(dbVo));
        }
        return list;
    }

    public abstract MeetingComment commentDbToAce(CommentEntity dbVo);

    public String getFilesJson(ArrayList<MeetingAttachment> files){

        // The Object cast only decides which toJsonNoEscape overload the compiler picks.
        return AppUtils.toJsonNoEscape((Object) files);
    }

    public abstract MeetingMinutesVo minutesCommentVOToMinutesVO(CommentVO vo);
    public String getFromUserJson(MeetingSignMember form){
        return AppUtils.toJsonNoEscape(form);
    }

    /**
     * Every entity gets the same meetingId and type. aceList must be non-null, and the order is
     * kept.
     */
    public List<CommentEntity> commentAcesToDBs(List<MeetingComment> aceList, long meetingId, int type) {
        List<CommentEntity> DBList = new ArrayList<>();
        for (MeetingComment aceVo : aceList) {
            DBList.add(commentAceToDB(aceVo, meetingId, type));
        }
        return DBList;
    }
    public abstract CommentEntity commentAceToDB(MeetingComment aceVo, long meetingId, int type);

    /**
     * Only name and uid are set, and the sign time stays at its default.
     */
    public MeetingSignMember getFromUser(TaskUserVO vo) {
        MeetingSignMember member = new MeetingSignMember();
        member.setName(vo.getName());
        member.setUid(vo.getUid());
        return member;
    }

    /**
     * Never returns null: a null or empty list gives a new empty list, and otherwise each
     * attachment is converted in order through attachmentVoToAttachment.
     */
    public ArrayList<MeetingAttachment> getFiles(List<AttachmentVO> list) {
        if(CollectionUtils.isEmpty(list)){
            return new ArrayList<>();
        }

        ArrayList<MeetingAttachment> arrayList = new ArrayList<>();
        for(AttachmentVO vo:list){
            arrayList.add(attachmentVoToAttachment(vo));
        }
        return arrayList;
    }
}
