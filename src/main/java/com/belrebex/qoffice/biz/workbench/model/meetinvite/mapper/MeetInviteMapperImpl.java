/*
 * Converts meeting-invite data between three shapes: the database rows (MeetingEntity,
 * CommentEntity), the workbench VO classes, and the protocol objects from the meetinginvite and
 * remindstruct packages, such as MeetingInviteDetail, MeetingInviteInfo, MemberUser and
 * MeetingComment. Each conversion method returns null for null input and otherwise builds a new
 * target, copying fields one by one. Nested values such as extra data, topic lists, attachments
 * and members go through the matching smaller converters in this class. Reading a
 * MeetingInviteInfo pulls most values from its nested detail and creator through private helpers
 * that fall back to 0, false or null when a link is missing. Attachments, senders and meeting
 * needs pass through getFiles, getFilesJson, getFromUser, getFromUserJson, needVo2Ace and
 * needAce2Vo from MeetInviteMapper, and this class declares no fields of its own.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper;

import com.belrebex.base.core.db.entity.MeetingEntity;
import com.belrebex.base.core.db.generator.CommentEntity;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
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
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCancelVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteCommonUserVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteExtDataVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteTopicInfoVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the field-by-field bodies for the conversion methods it overrides from MeetInviteMapper,
 * and adds the list helpers and info-reading helpers that those bodies call.
 */
public class MeetInviteMapperImpl extends MeetInviteMapper {

    /**
     * Builds a workbench VO from a meeting row. The entity values checked for null here (sign
     * flag, id, voice length, the three times, remind settings, status fields, person flags, sign
     * model) are copied only when present. A null column therefore leaves the VO field at its
     * initial value instead of reaching the setter, while the remaining fields are copied as they
     * are, null included.
     */
    @Override
    protected MeetInviteVo _db2Vo(MeetingEntity db) {
        if ( db == null ) {
            return null;
        }

        MeetInviteVo meetInviteVo = new MeetInviteVo();

        if ( db.getIsSign() != null ) {
            meetInviteVo.setSign( db.getIsSign() );
        }
        // Push-mail is copied without a null check, unlike the sign flag above it, so whatever the
        // entity returns is handed straight to setPushMail.
        meetInviteVo.setPushMail( db.getIsPushMail() );
        if ( db.getMeetingId() != null ) {
            meetInviteVo.setMeetingId( db.getMeetingId() );
        }
        meetInviteVo.setContent( db.getContent() );
        meetInviteVo.setVoiceUrl( db.getVoiceUrl() );
        if ( db.getVoiceLength() != null ) {
            meetInviteVo.setVoiceLength( db.getVoiceLength() );
        }
        meetInviteVo.setAddress( db.getAddress() );
        // Begin, end and create times follow the skip-on-null rule. For example, a row with a
        // begin time but no end time yields a VO whose end time is still its default.
        if ( db.getBeginTime() != null ) {
            meetInviteVo.setBeginTime( db.getBeginTime() );
        }
        if ( db.getEndTime() != null ) {
            meetInviteVo.setEndTime( db.getEndTime() );
        }
        if ( db.getCreateTime() != null ) {
            meetInviteVo.setCreateTime( db.getCreateTime() );
        }
        if ( db.getRemindMin() != null ) {
            meetInviteVo.setRemindMin( db.getRemindMin() );
        }
        if ( db.getRemindType() != null ) {
            meetInviteVo.setRemindType( db.getRemindType() );
        }
        if ( db.getStatus() != null ) {
            meetInviteVo.setStatus( db.getStatus() );
        }
        // The per-person status, remind and delete values are copied only when the row has them,
        // each one independently of the others.
        if ( db.getPersonStatus() != null ) {
            meetInviteVo.setPersonStatus( db.getPersonStatus() );
        }
        if ( db.getPersonRemind() != null ) {
            meetInviteVo.setPersonRemind( db.getPersonRemind() );
        }
        meetInviteVo.setCreatorName( db.getCreatorName() );
        meetInviteVo.setCreatorUid( db.getCreatorUid() );
        if ( db.getPersonDelete() != null ) {
            meetInviteVo.setPersonDelete( db.getPersonDelete() );
        }
        if ( db.getSignModel() != null ) {
            meetInviteVo.setSignModel( db.getSignModel() );
        }
        // From here on every field is copied unconditionally, so a null on the entity becomes a
        // null on the VO wherever the setter accepts one.
        meetInviteVo.setRemindAgainTime( db.getRemindAgainTime() );
        meetInviteVo.setComments( db.getComments() );
        meetInviteVo.setBigSignUped( db.getBigSignUped() );
        meetInviteVo.setSignType( db.getSignType() );
        meetInviteVo.setSignCode( db.getSignCode() );
        meetInviteVo.setSigns( db.getSigns() );
        meetInviteVo.setIsVoiceRemind( db.getIsVoiceRemind() );
        meetInviteVo.setMeetingRoomId( db.getMeetingRoomId() );
        meetInviteVo.setRoomOrgId( db.getRoomOrgId() );
        meetInviteVo.setRoomAddrId( db.getRoomAddrId() );
        meetInviteVo.setRoomName( db.getRoomName() );
        meetInviteVo.setMeetNeed( db.getMeetNeed() );
        meetInviteVo.setOpenLeaveApprove( db.getOpenLeaveApprove() );
        meetInviteVo.setOrgId( db.getOrgId() );
        meetInviteVo.setIsPermitOtherSign( db.getIsPermitOtherSign() );
        meetInviteVo.setMeetingType( db.getMeetingType() );
        meetInviteVo.setMeetingTypeId( db.getMeetingTypeId() );

        return meetInviteVo;
    }

    /**
     * Builds a meeting row from a VO. Every scalar field is copied unconditionally, and the VO's
     * boolean-style getters (isPushMail, isSign, isPersonRemind, isPersonDelete, isBigSignUped)
     * feed the matching entity setters. Attachments are the one field that is transformed rather
     * than copied.
     */
    @Override
    protected MeetingEntity _vo2Db(MeetInviteVo v) {
        if ( v == null ) {
            return null;
        }

        MeetingEntity meetingEntity = new MeetingEntity();

        meetingEntity.setIsPushMail( v.isPushMail() );
        meetingEntity.setIsSign( v.isSign() );
        meetingEntity.setMeetingId( v.getMeetingId() );
        meetingEntity.setContent( v.getContent() );
        meetingEntity.setVoiceUrl( v.getVoiceUrl() );
        meetingEntity.setVoiceLength( v.getVoiceLength() );
        meetingEntity.setAddress( v.getAddress() );
        meetingEntity.setBeginTime( v.getBeginTime() );
        meetingEntity.setEndTime( v.getEndTime() );
        meetingEntity.setCreateTime( v.getCreateTime() );
        meetingEntity.setRemindMin( v.getRemindMin() );
        meetingEntity.setRemindType( v.getRemindType() );
        meetingEntity.setIsVoiceRemind( v.getIsVoiceRemind() );
        meetingEntity.setCreatorName( v.getCreatorName() );
        meetingEntity.setCreatorUid( v.getCreatorUid() );
        meetingEntity.setStatus( v.getStatus() );
        meetingEntity.setPersonStatus( v.getPersonStatus() );
        meetingEntity.setPersonRemind( v.isPersonRemind() );
        meetingEntity.setPersonDelete( v.isPersonDelete() );
        meetingEntity.setSignModel( v.getSignModel() );
        meetingEntity.setComments( v.getComments() );
        meetingEntity.setSigns( v.getSigns() );
        meetingEntity.setRemindAgainTime( v.getRemindAgainTime() );
        meetingEntity.setBigSignUped( v.isBigSignUped() );
        meetingEntity.setSignType( v.getSignType() );
        meetingEntity.setSignCode( v.getSignCode() );
        meetingEntity.setMeetingRoomId( v.getMeetingRoomId() );
        meetingEntity.setRoomOrgId( v.getRoomOrgId() );
        // Attachments take two steps in a fixed order. getFiles first produces the same protocol
        // attachment list that _vo2Ace places on MeetingInviteDetail, and getFilesJson then turns
        // that list into the single value the entity stores.
        meetingEntity.setAttachments( getFilesJson( getFiles( v.getAttachments() ) ) );
        meetingEntity.setRoomAddrId( v.getRoomAddrId() );
        meetingEntity.setRoomName( v.getRoomName() );
        meetingEntity.setMeetNeed( v.getMeetNeed() );
        meetingEntity.setOpenLeaveApprove( v.getOpenLeaveApprove() );
        meetingEntity.setOrgId( v.getOrgId() );
        meetingEntity.setIsPermitOtherSign( v.getIsPermitOtherSign() );
        meetingEntity.setMeetingType( v.getMeetingType() );
        meetingEntity.setMeetingTypeId( v.getMeetingTypeId() );

        return meetingEntity;
    }

    /**
     * Builds the protocol detail for an invite. _ace2Vo reads creator, status, sign type, sign
     * model, remind-again time and cancel info from the enclosing MeetingInviteInfo rather than
     * from the detail, and this method sets none of them.
     */
    @Override
    protected MeetingInviteDetail _vo2Ace(MeetInviteVo vo) {
        if ( vo == null ) {
            return null;
        }

        MeetingInviteDetail meetingInviteDetail = new MeetingInviteDetail();

        // Several names change on the way out. openLeaveApprove becomes bleaveopen, and the
        // meetNeed flag becomes bmeetneed, while the separate meetNeedVO object is converted by
        // needVo2Ace into meetneed. The flag and the object are mapped independently of each
        // other.
        meetingInviteDetail.setBleaveopen( vo.getOpenLeaveApprove() );
        meetingInviteDetail.setIsPushMail( vo.isPushMail() );
        meetingInviteDetail.setBmeetneed( vo.getMeetNeed() );
        meetingInviteDetail.setMeetneed( needVo2Ace( vo.getMeetNeedVO() ) );
        meetingInviteDetail.setContent( vo.getContent() );
        meetingInviteDetail.setVoiceUrl( vo.getVoiceUrl() );
        meetingInviteDetail.setVoiceLength( vo.getVoiceLength() );
        meetingInviteDetail.setAddress( vo.getAddress() );
        meetingInviteDetail.setBeginTime( vo.getBeginTime() );
        meetingInviteDetail.setRemindMin( vo.getRemindMin() );
        meetingInviteDetail.setEndTime( vo.getEndTime() );
        meetingInviteDetail.setCreateTime( vo.getCreateTime() );
        meetingInviteDetail.setRemindType( vo.getRemindType() );
        // The voice wave list is copied into a new ArrayList, so the detail and the VO do not
        // share one list object, and adding a sample to one afterwards leaves the other unchanged.
        // A null list stays null rather than becoming empty.
        List<Integer> voiceWave = vo.getVoiceWave();
        if ( voiceWave != null ) {
            meetingInviteDetail.setVoiceWave( new ArrayList<Integer>( voiceWave ) );
        }
        else {
            meetingInviteDetail.setVoiceWave( null );
        }
        meetingInviteDetail.setComments( vo.getComments() );
        meetingInviteDetail.setSigns( vo.getSigns() );
        meetingInviteDetail.setIsVoiceRemind( vo.getIsVoiceRemind() );
        meetingInviteDetail.setMeetingRoomId( vo.getMeetingRoomId() );
        // Attachments go through getFiles, the same call _vo2Db makes before storing them, so the
        // detail and the stored row start from one conversion of the VO list.
        meetingInviteDetail.setAttachments( getFiles( vo.getAttachments() ) );
        meetingInviteDetail.setRoomOrgId( vo.getRoomOrgId() );
        meetingInviteDetail.setRoomAddrId( vo.getRoomAddrId() );
        meetingInviteDetail.setRoomName( vo.getRoomName() );
        meetingInviteDetail.setOrgId( vo.getOrgId() );
        meetingInviteDetail.setIsPermitOtherSign( vo.getIsPermitOtherSign() );
        meetingInviteDetail.setMeetingType( vo.getMeetingType() );
        // Extra data goes through the vo2Ace overload for MeetingInviteExtDataVo, which returns
        // null for null input, so an invite without extra data gets a null extData on the detail.
        meetingInviteDetail.setExtData( vo2Ace( vo.getExtData() ) );
        meetingInviteDetail.setMeetingTypeId( vo.getMeetingTypeId() );

        return meetingInviteDetail;
    }

    /**
     * Maps a common user VO to a MemberUser that carries only uid and name. The remind, mail,
     * delete, status, reply and approval fields that _memberVo2Ace fills are left at MemberUser's
     * defaults. The extra-data helper uses this overload for topic leaders and reporters.
     */
    @Override
    public MemberUser vo2Ace(MeetingInviteCommonUserVo vo) {
        if ( vo == null ) {
            return null;
        }

        MemberUser memberUser = new MemberUser();

        memberUser.setUid( vo.getUid() );
        memberUser.setName( vo.getName() );

        return memberUser;
    }

    /**
     * Copies the four topic fields (id, title, user name, department name) one to one. Ace2vo for
     * MeetingInviteTopicInfo is its exact inverse, so a field added on one side needs adding on
     * the other for a round trip to keep it.
     */
    @Override
    public MeetingInviteTopicInfo vo2Ace(MeetingInviteTopicInfoVo vo) {
        if ( vo == null ) {
            return null;
        }

        MeetingInviteTopicInfo meetingInviteTopicInfo = new MeetingInviteTopicInfo();

        meetingInviteTopicInfo.setMeetingTopicId( vo.getMeetingTopicId() );
        meetingInviteTopicInfo.setTopicTitle( vo.getTopicTitle() );
        meetingInviteTopicInfo.setUserName( vo.getUserName() );
        meetingInviteTopicInfo.setDeptName( vo.getDeptName() );

        return meetingInviteTopicInfo;
    }

    /**
     * Converts extra data by mapping each of its three lists element by element. Leaders and
     * reporters share one helper, so both become MemberUser lists holding uid and name only. Each
     * list is handled on its own: a null list stays null, and an empty one becomes a new empty
     * list.
     */
    @Override
    public MeetingInviteExtData vo2Ace(MeetingInviteExtDataVo vo) {
        if ( vo == null ) {
            return null;
        }

        MeetingInviteExtData meetingInviteExtData = new MeetingInviteExtData();

        meetingInviteExtData.setTopicInfos( meetingInviteTopicInfoVoArrayListToMeetingInviteTopicInfoArrayList( vo.getTopicInfos() ) );
        meetingInviteExtData.setTopicLeaders( meetingInviteCommonUserVoArrayListToMemberUserArrayList( vo.getTopicLeaders() ) );
        meetingInviteExtData.setTopicReporters( meetingInviteCommonUserVoArrayListToMemberUserArrayList( vo.getTopicReporters() ) );

        return meetingInviteExtData;
    }

    /**
     * Copies who cancelled (uid and name), the reason and the cancel time. _ace2Vo passes
     * ace.getCancelInfo() here without checking it, and the null check in this method is what
     * turns a missing cancel record into a null cancelInfo on the VO.
     */
    @Override
    protected MeetCancelVO cancelAce2Vo(MeetingCancelInfo ace) {
        if ( ace == null ) {
            return null;
        }

        MeetCancelVO meetCancelVO = new MeetCancelVO();

        meetCancelVO.setUid( ace.getUid() );
        meetCancelVO.setName( ace.getName() );
        meetCancelVO.setReason( ace.getReason() );
        meetCancelVO.setCancelTime( ace.getCancelTime() );

        return meetCancelVO;
    }

    /**
     * Builds a VO from the protocol info. Most values live in ace.getDetail() and the creator
     * values in ace.getCreator(), and each is read through an infoDetail or infoCreator helper
     * that holds the null checks. Numbers and flags are always set, taking 0, 0L or false when the
     * detail is missing, while strings and nested objects are set only when the helper finds a
     * value. For example, an info with a null detail gives beginTime 0L and remindMin 0, but
     * content, address and roomName keep the VO's initial values.
     */
    @Override
    protected MeetInviteVo _ace2Vo(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return null;
        }

        MeetInviteVo meetInviteVo = new MeetInviteVo();

        meetInviteVo.setRoomAddrId( infoDetailRoomAddrId( ace ) );
        // infoDetailAttachments may return null, and the list overload of attachmentAceToVo passes
        // null straight through. A missing detail or a missing list therefore both end as null
        // attachments on the VO.
        meetInviteVo.setAttachments( attachmentAceToVo( infoDetailAttachments( ace ) ) );
        meetInviteVo.setIsPermitOtherSign( infoDetailIsPermitOtherSign( ace ) );
        String name = infoCreatorName( ace );
        if ( name != null ) {
            meetInviteVo.setCreatorName( name );
        }
        meetInviteVo.setVoiceLength( infoDetailVoiceLength( ace ) );
        // This is the same defensive copy as in _vo2Ace: the VO gets its own ArrayList, so later
        // edits to the protocol's list do not reach it.
        ArrayList<Integer> voiceWave = infoDetailVoiceWave( ace );
        if ( voiceWave != null ) {
            meetInviteVo.setVoiceWave( new ArrayList<Integer>( voiceWave ) );
        }
        else {
            meetInviteVo.setVoiceWave( null );
        }
        // The sign flag is read from the info itself rather than from the detail. Sign type,
        // status, sign model, remind-again time and cancel info further down are also read from
        // the info.
        meetInviteVo.setSign( ace.getIsSign() );
        meetInviteVo.setRemindMin( infoDetailRemindMin( ace ) );
        String meetingType = infoDetailMeetingType( ace );
        if ( meetingType != null ) {
            meetInviteVo.setMeetingType( meetingType );
        }
        String content = infoDetailContent( ace );
        if ( content != null ) {
            meetInviteVo.setContent( content );
        }
        meetInviteVo.setOrgId( infoDetailOrgId( ace ) );
        meetInviteVo.setSigns( infoDetailSigns( ace ) );
        meetInviteVo.setSignType( ace.getSignType() );
        meetInviteVo.setBeginTime( infoDetailBeginTime( ace ) );
        meetInviteVo.setMeetingTypeId( infoDetailMeetingTypeId( ace ) );
        String address = infoDetailAddress( ace );
        if ( address != null ) {
            meetInviteVo.setAddress( address );
        }
        meetInviteVo.setComments( infoDetailComments( ace ) );
        meetInviteVo.setMeetingRoomId( infoDetailMeetingRoomId( ace ) );
        meetInviteVo.setPushMail( infoDetailIsPushMail( ace ) );
        meetInviteVo.setMeetNeed( infoDetailBmeetneed( ace ) );
        meetInviteVo.setOpenLeaveApprove( infoDetailBleaveopen( ace ) );
        String roomName = infoDetailRoomName( ace );
        if ( roomName != null ) {
            meetInviteVo.setRoomName( roomName );
        }
        meetInviteVo.setIsVoiceRemind( infoDetailIsVoiceRemind( ace ) );
        String voiceUrl = infoDetailVoiceUrl( ace );
        if ( voiceUrl != null ) {
            meetInviteVo.setVoiceUrl( voiceUrl );
        }
        // The meeting need object is converted only when present, so needAce2Vo is never called
        // with null, and meetNeedVO keeps its initial value when the detail has none. The
        // bmeetneed flag read above is mapped separately and can be true without this object.
        MeetingNeed meetneed = infoDetailMeetneed( ace );
        if ( meetneed != null ) {
            meetInviteVo.setMeetNeedVO( needAce2Vo( meetneed ) );
        }
        String uid = infoCreatorUid( ace );
        if ( uid != null ) {
            meetInviteVo.setCreatorUid( uid );
        }
        meetInviteVo.setCreateTime( infoDetailCreateTime( ace ) );
        // Extra data is also converted only when present, through the Ace2vo overload for
        // MeetingInviteExtData, which rebuilds its three lists on the VO side.
        MeetingInviteExtData extData = infoDetailExtData( ace );
        if ( extData != null ) {
            meetInviteVo.setExtData( Ace2vo( extData ) );
        }
        meetInviteVo.setRoomOrgId( infoDetailRoomOrgId( ace ) );
        meetInviteVo.setEndTime( infoDetailEndTime( ace ) );
        meetInviteVo.setRemindType( infoDetailRemindType( ace ) );
        meetInviteVo.setStatus( ace.getStatus() );
        meetInviteVo.setSignModel( ace.getSignModel() );
        meetInviteVo.setRemindAgainTime( ace.getRemindAgainTime() );
        meetInviteVo.setCancelInfo( cancelAce2Vo( ace.getCancelInfo() ) );

        return meetInviteVo;
    }

    /**
     * Two overloads build the same MeetingInviteCommonUserVo from uid and name: Ace2vo takes a
     * MeetingInviteCommonUser, and ace2vo takes a MemberUser. Only ace2vo is used by this class's
     * leader and reporter helper, because those protocol lists hold MemberUser.
     */
    @Override
    public MeetingInviteCommonUserVo Ace2vo(MeetingInviteCommonUser ace) {
        if ( ace == null ) {
            return null;
        }

        MeetingInviteCommonUserVo meetingInviteCommonUserVo = new MeetingInviteCommonUserVo();

        meetingInviteCommonUserVo.setUid( ace.getUid() );
        meetingInviteCommonUserVo.setName( ace.getName() );

        return meetingInviteCommonUserVo;
    }

    /**
     * Every MemberUser field except uid and name is dropped here. A user sent out through vo2Ace
     * and read back therefore keeps just those two values.
     */
    @Override
    public MeetingInviteCommonUserVo ace2vo(MemberUser ace) {
        if ( ace == null ) {
            return null;
        }

        MeetingInviteCommonUserVo meetingInviteCommonUserVo = new MeetingInviteCommonUserVo();

        meetingInviteCommonUserVo.setUid( ace.getUid() );
        meetingInviteCommonUserVo.setName( ace.getName() );

        return meetingInviteCommonUserVo;
    }

    /**
     * Inverse of vo2Ace for topic info, copying the same four fields in the other direction.
     */
    @Override
    public MeetingInviteTopicInfoVo Ace2vo(MeetingInviteTopicInfo ace) {
        if ( ace == null ) {
            return null;
        }

        MeetingInviteTopicInfoVo meetingInviteTopicInfoVo = new MeetingInviteTopicInfoVo();

        meetingInviteTopicInfoVo.setMeetingTopicId( ace.getMeetingTopicId() );
        meetingInviteTopicInfoVo.setTopicTitle( ace.getTopicTitle() );
        meetingInviteTopicInfoVo.setUserName( ace.getUserName() );
        meetingInviteTopicInfoVo.setDeptName( ace.getDeptName() );

        return meetingInviteTopicInfoVo;
    }

    /**
     * Mirror of vo2Ace for extra data. Topic infos go through Ace2vo, and leaders and reporters go
     * through ace2vo. Each list is converted independently, with null kept as null.
     */
    @Override
    public MeetingInviteExtDataVo Ace2vo(MeetingInviteExtData ace) {
        if ( ace == null ) {
            return null;
        }

        MeetingInviteExtDataVo meetingInviteExtDataVo = new MeetingInviteExtDataVo();

        meetingInviteExtDataVo.setTopicInfos( meetingInviteTopicInfoArrayListToMeetingInviteTopicInfoVoArrayList( ace.getTopicInfos() ) );
        meetingInviteExtDataVo.setTopicLeaders( memberUserArrayListToMeetingInviteCommonUserVoArrayList( ace.getTopicLeaders() ) );
        meetingInviteExtDataVo.setTopicReporters( memberUserArrayListToMeetingInviteCommonUserVoArrayList( ace.getTopicReporters() ) );

        return meetingInviteExtDataVo;
    }

    /**
     * Maps a meeting member VO to the protocol MemberUser with all nine fields, including the
     * remind, mail-binding and delete flags and the leave-approval status and approve id.
     * _memberAce2Vo is the exact inverse, so a change to one mapping has to be matched in the
     * other for members to survive a round trip.
     */
    @Override
    protected MemberUser _memberVo2Ace(MeetInviteMemberVo v) {
        if ( v == null ) {
            return null;
        }

        MemberUser memberUser = new MemberUser();

        memberUser.setIsRemind( v.isRemind() );
        memberUser.setIsBindingMail( v.isBindingMail() );
        memberUser.setIsDelete( v.isDelete() );
        memberUser.setUid( v.getUid() );
        memberUser.setName( v.getName() );
        memberUser.setStatus( v.getStatus() );
        memberUser.setReply( v.getReply() );
        memberUser.setMeetLeaveApproveStatus( v.getMeetLeaveApproveStatus() );
        memberUser.setApproveId( v.getApproveId() );

        return memberUser;
    }

    /**
     * In this direction the protocol's getIsBindingMail, getIsDelete and getIsRemind feed the VO's
     * setBindingMail, setDelete and setRemind. The names drop the Is prefix, but each flag still
     * lands on its counterpart.
     */
    @Override
    protected MeetInviteMemberVo _memberAce2Vo(MemberUser ace) {
        if ( ace == null ) {
            return null;
        }

        MeetInviteMemberVo meetInviteMemberVo = new MeetInviteMemberVo();

        meetInviteMemberVo.setBindingMail( ace.getIsBindingMail() );
        meetInviteMemberVo.setDelete( ace.getIsDelete() );
        meetInviteMemberVo.setRemind( ace.getIsRemind() );
        meetInviteMemberVo.setUid( ace.getUid() );
        meetInviteMemberVo.setName( ace.getName() );
        meetInviteMemberVo.setStatus( ace.getStatus() );
        meetInviteMemberVo.setReply( ace.getReply() );
        meetInviteMemberVo.setMeetLeaveApproveStatus( ace.getMeetLeaveApproveStatus() );
        meetInviteMemberVo.setApproveId( ace.getApproveId() );

        return meetInviteMemberVo;
    }

    /**
     * Content and update time are copied directly, and the minutes files go through getFiles, the
     * same conversion that invite attachments use.
     */
    @Override
    protected MeetingMinutes _minutesVo2Ace(MeetingMinutesVo vo) {
        if ( vo == null ) {
            return null;
        }

        MeetingMinutes meetingMinutes = new MeetingMinutes();

        meetingMinutes.setContent( vo.getContent() );
        meetingMinutes.setFiles( getFiles( vo.getFiles() ) );
        meetingMinutes.setUpdateTime( vo.getUpdateTime() );

        return meetingMinutes;
    }

    /**
     * The files come back through the list overload of attachmentAceToVo, so a null file list
     * stays null, and each protocol attachment becomes a new AttachmentVO.
     */
    @Override
    protected MeetingMinutesVo _minutesAce2Vo(MeetingMinutes ace) {
        if ( ace == null ) {
            return null;
        }

        MeetingMinutesVo meetingMinutesVo = new MeetingMinutesVo();

        meetingMinutesVo.setContent( ace.getContent() );
        meetingMinutesVo.setFiles( attachmentAceToVo( ace.getFiles() ) );
        meetingMinutesVo.setUpdateTime( ace.getUpdateTime() );

        return meetingMinutesVo;
    }

    /**
     * Copies the six attachment fields. The protocol side spells them filesize and filetype while
     * the VO uses fileSize and fileType, and attachmentVoToAttachment performs the reverse
     * mapping.
     */
    @Override
    public AttachmentVO attachmentAceToVo(MeetingAttachment ace) {
        if ( ace == null ) {
            return null;
        }

        AttachmentVO attachmentVO = new AttachmentVO();

        attachmentVO.setFileSize( ace.getFilesize() );
        attachmentVO.setFileType( ace.getFiletype() );
        attachmentVO.setName( ace.getName() );
        attachmentVO.setSmallUrl( ace.getSmallUrl() );
        attachmentVO.setOriginalUrl( ace.getOriginalUrl() );
        attachmentVO.setSource( ace.getSource() );

        return attachmentVO;
    }

    /**
     * Converts each attachment in order into a list pre-sized to the input. A null element becomes
     * a null entry because the single-item overload returns null, so the result always has the
     * same size as the input, and an empty input gives an empty list.
     */
    @Override
    public List<AttachmentVO> attachmentAceToVo(List<MeetingAttachment> ace) {
        if ( ace == null ) {
            return null;
        }

        List<AttachmentVO> list = new ArrayList<AttachmentVO>( ace.size() );
        for ( MeetingAttachment meetingAttachment : ace ) {
            list.add( attachmentAceToVo( meetingAttachment ) );
        }

        return list;
    }

    /**
     * Converts a stored comment into a protocol comment. The entity's
     * create time becomes the comment time, and the stored JSON for sender and files is parsed
     * back through getFromUser and getFiles.
     */
    @Override
    public MeetingComment commentDbToAce(CommentEntity db) {
        if ( db == null ) {
            return null;
        }

        MeetingComment meetingComment = new MeetingComment();

        // A row without a create time leaves the comment time at MeetingComment's initial value,
        // and the comment id below follows the same rule.
        if ( db.getCreateTime() != null ) {
            meetingComment.setCommentTime( db.getCreateTime() );
        }
        if ( db.getCommentId() != null ) {
            meetingComment.setCommentId( db.getCommentId() );
        }
        meetingComment.setFromUser( getFromUser( db.getFromUser() ) );
        meetingComment.setContent( db.getContent() );
        meetingComment.setFiles( getFiles( db.getFiles() ) );

        return meetingComment;
    }

    /**
     * Builds a stored comment from a protocol comment. taskId and type come from the caller rather
     * than from the comment, and they are written after the comment's own fields.
     */
    @Override
    public CommentEntity commentAceToDB(MeetingComment ace, long taskId, int type) {
        if ( ace == null ) {
            return null;
        }

        CommentEntity commentEntity = new CommentEntity();

        if ( ace != null ) {
            // The comment time becomes the row's create time, which commentDbToAce maps back into
            // the comment time when reading.
            commentEntity.setCreateTime( ace.getCommentTime() );
            // The sender and files are stored as JSON strings. getFromUserJson and getFilesJson
            // must stay in line with getFromUser and getFiles, which read them back in
            // commentDbToAce.
            commentEntity.setFromUser( getFromUserJson( ace.getFromUser() ) );
            commentEntity.setCommentId( ace.getCommentId() );
            commentEntity.setFiles( getFilesJson( ace.getFiles() ) );
            commentEntity.setContent( ace.getContent() );
        }
        // The owner id and type are set only from the parameters. commentDbToAce reads neither of
        // them, so they do not appear on a comment read back from the row.
        commentEntity.setTaskId( taskId );
        commentEntity.setType( type );

        return commentEntity;
    }

    /**
     * Builds a protocol comment from a comment VO. Files and sender go through getFiles and
     * getFromUser with the VO's values, and the create time is copied into the comment time only
     * when present, matching commentDbToAce.
     */
    @Override
    public MeetingComment commentVoToAce(CommentVO vo) {
        if ( vo == null ) {
            return null;
        }

        MeetingComment meetingComment = new MeetingComment();

        meetingComment.setFiles( getFiles( vo.getFiles() ) );
        meetingComment.setFromUser( getFromUser( vo.getFromUser() ) );
        if ( vo.getCreateTime() != null ) {
            meetingComment.setCommentTime( vo.getCreateTime() );
        }
        meetingComment.setContent( vo.getContent() );

        return meetingComment;
    }

    /**
     * Turns a comment VO into minutes by taking its content and files. The files are copied into a
     * new list, but the AttachmentVO objects themselves are shared, so changing an attachment
     * through the minutes also changes it in the comment VO. A null file list stays null.
     */
    @Override
    public MeetingMinutesVo minutesCommentVOToMinutesVO(CommentVO vo) {
        if ( vo == null ) {
            return null;
        }

        MeetingMinutesVo meetingMinutesVo = new MeetingMinutesVo();

        meetingMinutesVo.setContent( vo.getContent() );
        List<AttachmentVO> list = vo.getFiles();
        if ( list != null ) {
            meetingMinutesVo.setFiles( new ArrayList<AttachmentVO>( list ) );
        }
        else {
            meetingMinutesVo.setFiles( null );
        }

        return meetingMinutesVo;
    }

    /**
     * Reverse of attachmentAceToVo, copying the same six fields from the VO's camel-case names to
     * the protocol's lower-case ones.
     */
    @Override
    public MeetingAttachment attachmentVoToAttachment(AttachmentVO vo) {
        if ( vo == null ) {
            return null;
        }

        MeetingAttachment meetingAttachment = new MeetingAttachment();

        meetingAttachment.setFiletype( vo.getFileType() );
        meetingAttachment.setFilesize( vo.getFileSize() );
        meetingAttachment.setSource( vo.getSource() );
        meetingAttachment.setName( vo.getName() );
        meetingAttachment.setSmallUrl( vo.getSmallUrl() );
        meetingAttachment.setOriginalUrl( vo.getOriginalUrl() );

        return meetingAttachment;
    }

    /**
     * Converts topic infos one by one through vo2Ace, keeping their order. A null element maps to
     * a null entry, and the result is a new ArrayList even when the input is empty.
     */
    protected ArrayList<MeetingInviteTopicInfo> meetingInviteTopicInfoVoArrayListToMeetingInviteTopicInfoArrayList(ArrayList<MeetingInviteTopicInfoVo> arrayList) {
        if ( arrayList == null ) {
            return null;
        }

        ArrayList<MeetingInviteTopicInfo> arrayList1 = new ArrayList<MeetingInviteTopicInfo>();
        for ( MeetingInviteTopicInfoVo meetingInviteTopicInfoVo : arrayList ) {
            arrayList1.add( vo2Ace( meetingInviteTopicInfoVo ) );
        }

        return arrayList1;
    }

    /**
     * Follows the same pattern for users: each MeetingInviteCommonUserVo becomes a MemberUser
     * holding only uid and name, in input order.
     */
    protected ArrayList<MemberUser> meetingInviteCommonUserVoArrayListToMemberUserArrayList(ArrayList<MeetingInviteCommonUserVo> arrayList) {
        if ( arrayList == null ) {
            return null;
        }

        ArrayList<MemberUser> arrayList1 = new ArrayList<MemberUser>();
        for ( MeetingInviteCommonUserVo meetingInviteCommonUserVo : arrayList ) {
            arrayList1.add( vo2Ace( meetingInviteCommonUserVo ) );
        }

        return arrayList1;
    }

    /**
     * Each info-reading helper from here on walks from the info to its detail or creator and
     * returns a default at the first null link: 0 or 0L for numbers, false for flags, null for
     * objects and strings. _ace2Vo relies on these helpers so that it never dereferences a missing
     * detail or creator.
     */
    private long infoDetailRoomAddrId(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0L;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0L;
        }
        long roomAddrId = detail.getRoomAddrId();
        return roomAddrId;
    }

    /**
     * Returns the protocol's own attachment list rather than a copy. The caller then builds a new
     * VO list from it through attachmentAceToVo.
     */
    private ArrayList<MeetingAttachment> infoDetailAttachments(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return null;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return null;
        }
        ArrayList<MeetingAttachment> attachments = detail.getAttachments();
        if ( attachments == null ) {
            return null;
        }
        return attachments;
    }

    /**
     * An info without a detail reads as 0 for the permit-other-sign value, the same as an explicit
     * 0.
     */
    private int infoDetailIsPermitOtherSign(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int isPermitOtherSign = detail.getIsPermitOtherSign();
        return isPermitOtherSign;
    }

    /**
     * The name is read from the creator rather than from the detail. A missing creator or name
     * gives null, and _ace2Vo then skips setCreatorName.
     */
    private String infoCreatorName(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return null;
        }
        CreateUser creator = ace.getCreator();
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
     * Voice length falls back to 0 when there is no detail, so a VO built from such an info
     * reports no voice length.
     */
    private int infoDetailVoiceLength(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int voiceLength = detail.getVoiceLength();
        return voiceLength;
    }

    /**
     * Returns the detail's list itself. The copy that keeps the VO independent is made by _ace2Vo.
     */
    private ArrayList<Integer> infoDetailVoiceWave(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return null;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return null;
        }
        ArrayList<Integer> voiceWave = detail.getVoiceWave();
        if ( voiceWave == null ) {
            return null;
        }
        return voiceWave;
    }

    private int infoDetailRemindMin(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int remindMin = detail.getRemindMin();
        return remindMin;
    }

    private String infoDetailMeetingType(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return null;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return null;
        }
        String meetingType = detail.getMeetingType();
        if ( meetingType == null ) {
            return null;
        }
        return meetingType;
    }

    private String infoDetailContent(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return null;
        }
        MeetingInviteDetail detail = ace.getDetail();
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
     * The organisation id falls back to 0L when the detail is absent.
     */
    private long infoDetailOrgId(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0L;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0L;
        }
        long orgId = detail.getOrgId();
        return orgId;
    }

    private int infoDetailSigns(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int signs = detail.getSigns();
        return signs;
    }

    /**
     * A missing detail yields 0L, and the VO then holds 0L as its begin time, with nothing to tell
     * it apart from a real value of 0.
     */
    private long infoDetailBeginTime(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0L;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0L;
        }
        long beginTime = detail.getBeginTime();
        return beginTime;
    }

    private long infoDetailMeetingTypeId(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0L;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0L;
        }
        long meetingTypeId = detail.getMeetingTypeId();
        return meetingTypeId;
    }

    private String infoDetailAddress(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return null;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return null;
        }
        String address = detail.getAddress();
        if ( address == null ) {
            return null;
        }
        return address;
    }

    /**
     * The comment count defaults to 0 when the detail is absent.
     */
    private int infoDetailComments(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int comments = detail.getComments();
        return comments;
    }

    private long infoDetailMeetingRoomId(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0L;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0L;
        }
        long meetingRoomId = detail.getMeetingRoomId();
        return meetingRoomId;
    }

    /**
     * Push-mail defaults to false when the detail is absent, so such an invite reads as not
     * pushing mail.
     */
    private boolean infoDetailIsPushMail(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return false;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return false;
        }
        boolean isPushMail = detail.getIsPushMail();
        return isPushMail;
    }

    private boolean infoDetailBmeetneed(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return false;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return false;
        }
        boolean bmeetneed = detail.getBmeetneed();
        return bmeetneed;
    }

    private boolean infoDetailBleaveopen(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return false;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return false;
        }
        boolean bleaveopen = detail.getBleaveopen();
        return bleaveopen;
    }

    private String infoDetailRoomName(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return null;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return null;
        }
        String roomName = detail.getRoomName();
        if ( roomName == null ) {
            return null;
        }
        return roomName;
    }

    private boolean infoDetailIsVoiceRemind(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return false;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return false;
        }
        boolean isVoiceRemind = detail.getIsVoiceRemind();
        return isVoiceRemind;
    }

    private String infoDetailVoiceUrl(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return null;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return null;
        }
        String voiceUrl = detail.getVoiceUrl();
        if ( voiceUrl == null ) {
            return null;
        }
        return voiceUrl;
    }

    /**
     * A null result here makes _ace2Vo skip needAce2Vo altogether, leaving meetNeedVO unset.
     */
    private MeetingNeed infoDetailMeetneed(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return null;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return null;
        }
        MeetingNeed meetneed = detail.getMeetneed();
        if ( meetneed == null ) {
            return null;
        }
        return meetneed;
    }

    /**
     * Like the creator name, the uid comes from the creator, and a null result makes _ace2Vo skip
     * setCreatorUid.
     */
    private String infoCreatorUid(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return null;
        }
        CreateUser creator = ace.getCreator();
        if ( creator == null ) {
            return null;
        }
        String uid = creator.getUid();
        if ( uid == null ) {
            return null;
        }
        return uid;
    }

    private long infoDetailCreateTime(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0L;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0L;
        }
        long createTime = detail.getCreateTime();
        return createTime;
    }

    /**
     * A null result makes _ace2Vo skip the extra-data conversion, so the VO's extData stays at its
     * initial value.
     */
    private MeetingInviteExtData infoDetailExtData(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return null;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return null;
        }
        MeetingInviteExtData extData = detail.getExtData();
        if ( extData == null ) {
            return null;
        }
        return extData;
    }

    private long infoDetailRoomOrgId(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0L;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0L;
        }
        long roomOrgId = detail.getRoomOrgId();
        return roomOrgId;
    }

    /**
     * The end time falls back to 0L like the begin time, so an info without a detail maps to 0L
     * for both.
     */
    private long infoDetailEndTime(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0L;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0L;
        }
        long endTime = detail.getEndTime();
        return endTime;
    }

    /**
     * The remind type defaults to 0 when the detail is absent.
     */
    private int infoDetailRemindType(MeetingInviteInfo ace) {
        if ( ace == null ) {
            return 0;
        }
        MeetingInviteDetail detail = ace.getDetail();
        if ( detail == null ) {
            return 0;
        }
        int remindType = detail.getRemindType();
        return remindType;
    }

    /**
     * This is the reverse of the topic helper above: it maps each protocol topic through Ace2vo
     * into a new list in input order, with null elements kept as null entries.
     */
    protected ArrayList<MeetingInviteTopicInfoVo> meetingInviteTopicInfoArrayListToMeetingInviteTopicInfoVoArrayList(ArrayList<MeetingInviteTopicInfo> arrayList) {
        if ( arrayList == null ) {
            return null;
        }

        ArrayList<MeetingInviteTopicInfoVo> arrayList1 = new ArrayList<MeetingInviteTopicInfoVo>();
        for ( MeetingInviteTopicInfo meetingInviteTopicInfo : arrayList ) {
            arrayList1.add( Ace2vo( meetingInviteTopicInfo ) );
        }

        return arrayList1;
    }

    /**
     * Uses the ace2vo overload, the one taking MemberUser, to turn each leader or reporter into a
     * VO with uid and name, in input order.
     */
    protected ArrayList<MeetingInviteCommonUserVo> memberUserArrayListToMeetingInviteCommonUserVoArrayList(ArrayList<MemberUser> arrayList) {
        if ( arrayList == null ) {
            return null;
        }

        ArrayList<MeetingInviteCommonUserVo> arrayList1 = new ArrayList<MeetingInviteCommonUserVo>();
        for ( MemberUser memberUser : arrayList ) {
            arrayList1.add( ace2vo( memberUser ) );
        }

        return arrayList1;
    }
}
