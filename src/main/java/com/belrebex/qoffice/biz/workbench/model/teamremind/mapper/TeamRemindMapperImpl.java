package com.belrebex.qoffice.biz.workbench.model.teamremind.mapper;

import com.belrebex.base.core.db.entity.TeamRemindEntity;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.RFrequency;
import com.belrebex.protocol.remindstruct.RemindAttachment;
import com.belrebex.protocol.teamremind.TeamRemindDetail;
import com.belrebex.protocol.teamremind.TeamRemindInfo;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own, so one instance can serve every conversion; the abstract contract and
 * the inherited getFiles used for outbound attachments come from TeamRemindMapper.
 */
public class TeamRemindMapperImpl extends TeamRemindMapper {

    /**
     * Entity to view object. Wrapper-typed fields are copied only when non-null, so a null column
     * leaves the view object's constructor default in place instead of passing null to the setter.
     * Attachments and the voice wave are not set here and stay at their defaults.
     */
    @Override
    protected TeamRemindVo _db2Vo(TeamRemindEntity entity) {
        if ( entity == null ) {
            return null;
        }

        TeamRemindVo teamRemindVo = new TeamRemindVo();

        // The entity's isPushMail flag lands in the view object's pushMail property; the names
        // differ between the two classes.
        teamRemindVo.setPushMail( entity.getIsPushMail() );
        if ( entity.getRemindId() != null ) {
            teamRemindVo.setRemindId( entity.getRemindId() );
        }
        teamRemindVo.setCreatorName( entity.getCreatorName() );
        teamRemindVo.setCreatorUid( entity.getCreatorUid() );
        teamRemindVo.setContent( entity.getContent() );
        teamRemindVo.setVoiceUrl( entity.getVoiceUrl() );
        if ( entity.getVoiceLength() != null ) {
            teamRemindVo.setVoiceLength( entity.getVoiceLength() );
        }
        if ( entity.getRemindTime() != null ) {
            teamRemindVo.setRemindTime( entity.getRemindTime() );
        }
        if ( entity.getCreateTime() != null ) {
            teamRemindVo.setCreateTime( entity.getCreateTime() );
        }
        if ( entity.getRemindType() != null ) {
            teamRemindVo.setRemindType( entity.getRemindType() );
        }
        if ( entity.getType() != null ) {
            teamRemindVo.setType( entity.getType() );
        }
        if ( entity.getFromSource() != null ) {
            teamRemindVo.setFromSource( entity.getFromSource() );
        }
        // Extra, creator, voice URL, timing and frequency fields are copied unguarded, so a null
        // in the entity reaches the view object as null.
        teamRemindVo.setExtra( entity.getExtra() );
        if ( entity.getStatus() != null ) {
            teamRemindVo.setStatus( entity.getStatus() );
        }
        if ( entity.getPersonStatus() != null ) {
            teamRemindVo.setPersonStatus( entity.getPersonStatus() );
        }
        if ( entity.getPersonRemind() != null ) {
            teamRemindVo.setPersonRemind( entity.getPersonRemind() );
        }
        if ( entity.getPersonDelete() != null ) {
            teamRemindVo.setPersonDelete( entity.getPersonDelete() );
        }
        // The voice-remind, timing-send and frequency settings are copied as-is, with no check
        // that they agree with one another.
        teamRemindVo.setIsVoiceRemind( entity.getIsVoiceRemind() );
        teamRemindVo.setIsTimingSend( entity.getIsTimingSend() );
        teamRemindVo.setSendTime( entity.getSendTime() );
        teamRemindVo.setFrequencyType( entity.getFrequencyType() );
        teamRemindVo.setFrequencyTime( entity.getFrequencyTime() );
        teamRemindVo.setDayInterval( entity.getDayInterval() );

        return teamRemindVo;
    }

    /**
     * View object to entity, the reverse of _db2Vo. No field is guarded, so nulls and defaults in
     * the view object are written through to the entity unchanged. Attachments and the voice wave
     * have no entity counterpart in this method and are dropped.
     */
    @Override
    protected TeamRemindEntity _vo2Db(TeamRemindVo teamRemindVo) {
        if ( teamRemindVo == null ) {
            return null;
        }

        TeamRemindEntity teamRemindEntity = new TeamRemindEntity();

        teamRemindEntity.setIsPushMail( teamRemindVo.isPushMail() );
        teamRemindEntity.setRemindId( teamRemindVo.getRemindId() );
        teamRemindEntity.setContent( teamRemindVo.getContent() );
        teamRemindEntity.setVoiceUrl( teamRemindVo.getVoiceUrl() );
        teamRemindEntity.setVoiceLength( teamRemindVo.getVoiceLength() );
        teamRemindEntity.setRemindTime( teamRemindVo.getRemindTime() );
        teamRemindEntity.setCreateTime( teamRemindVo.getCreateTime() );
        teamRemindEntity.setRemindType( teamRemindVo.getRemindType() );
        teamRemindEntity.setIsVoiceRemind( teamRemindVo.getIsVoiceRemind() );
        teamRemindEntity.setType( teamRemindVo.getType() );
        teamRemindEntity.setFromSource( teamRemindVo.getFromSource() );
        teamRemindEntity.setExtra( teamRemindVo.getExtra() );
        teamRemindEntity.setCreatorName( teamRemindVo.getCreatorName() );
        teamRemindEntity.setCreatorUid( teamRemindVo.getCreatorUid() );
        teamRemindEntity.setStatus( teamRemindVo.getStatus() );
        teamRemindEntity.setPersonStatus( teamRemindVo.getPersonStatus() );
        // personRemind and personDelete are read through is-style getters on the view object and
        // passed to the entity's set-style setters.
        teamRemindEntity.setPersonRemind( teamRemindVo.isPersonRemind() );
        teamRemindEntity.setPersonDelete( teamRemindVo.isPersonDelete() );
        teamRemindEntity.setIsTimingSend( teamRemindVo.getIsTimingSend() );
        teamRemindEntity.setSendTime( teamRemindVo.getSendTime() );
        teamRemindEntity.setFrequencyType( teamRemindVo.getFrequencyType() );
        teamRemindEntity.setFrequencyTime( teamRemindVo.getFrequencyTime() );
        teamRemindEntity.setDayInterval( teamRemindVo.getDayInterval() );

        return teamRemindEntity;
    }

    /**
     * View object to the outbound protocol detail. Only reminder content, voice, timing, type and
     * source fields are carried. Identity, creator, status, per-person flags and frequency
     * settings are left out, so a reader of the detail will not see them.
     */
    @Override
    protected TeamRemindDetail _vo2Ace(TeamRemindVo teamRemindVo) {
        if ( teamRemindVo == null ) {
            return null;
        }

        TeamRemindDetail teamRemindDetail = new TeamRemindDetail();

        teamRemindDetail.setIsPushMail( teamRemindVo.isPushMail() );
        // Attachment conversion goes through the inherited getFiles, not through
        // attachmentVoToAttachment, so how the list is built is decided there.
        teamRemindDetail.setAttachment( getFiles( teamRemindVo.getAttachments() ) );
        teamRemindDetail.setContent( teamRemindVo.getContent() );
        teamRemindDetail.setVoiceUrl( teamRemindVo.getVoiceUrl() );
        teamRemindDetail.setVoiceLength( teamRemindVo.getVoiceLength() );
        teamRemindDetail.setRemindTime( teamRemindVo.getRemindTime() );
        teamRemindDetail.setCreateTime( teamRemindVo.getCreateTime() );
        teamRemindDetail.setRemindType( teamRemindVo.getRemindType() );
        teamRemindDetail.setType( teamRemindVo.getType() );
        teamRemindDetail.setFromSource( teamRemindVo.getFromSource() );
        teamRemindDetail.setExtra( teamRemindVo.getExtra() );
        // The wave is copied into a fresh ArrayList so the detail and the view object never share
        // one list; a null wave stays null instead of becoming empty.
        List<Integer> list = teamRemindVo.getVoiceWave();
        if ( list != null ) {
            teamRemindDetail.setVoiceWave( new ArrayList<Integer>( list ) );
        }
        else {
            teamRemindDetail.setVoiceWave( null );
        }
        teamRemindDetail.setIsVoiceRemind( teamRemindVo.getIsVoiceRemind() );
        teamRemindDetail.setIsTimingSend( teamRemindVo.getIsTimingSend() );
        teamRemindDetail.setSendTime( teamRemindVo.getSendTime() );

        return teamRemindDetail;
    }

    /**
     * Inbound protocol info to view object. String fields are set only when the helper finds a
     * value, keeping the view object's default otherwise. Primitive fields are always set, so a
     * missing detail yields 0, 0L or false. For example, an info whose detail is null gives
     * voiceLength 0, remindTime 0L and isTimingSend false, while content stays at its default.
     * remindId is never set here.
     */
    @Override
    protected TeamRemindVo _ace2Vo(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return null;
        }

        TeamRemindVo teamRemindVo = new TeamRemindVo();

        // A broken chain makes the helper return null; the list converter then returns null, so
        // attachments becomes null rather than an empty list.
        teamRemindVo.setAttachments( attachmentAceToVo( infoDetailAttachment( teamRemindInfo ) ) );
        String name = infoCreatorName( teamRemindInfo );
        if ( name != null ) {
            teamRemindVo.setCreatorName( name );
        }
        teamRemindVo.setVoiceLength( infoDetailVoiceLength( teamRemindInfo ) );
        // Copied into a new list so the view object does not hold the protocol message's own
        // ArrayList.
        ArrayList<Integer> arrayList = infoDetailVoiceWave( teamRemindInfo );
        if ( arrayList != null ) {
            teamRemindVo.setVoiceWave( new ArrayList<Integer>( arrayList ) );
        }
        else {
            teamRemindVo.setVoiceWave( null );
        }
        // The frequency's remindTime feeds frequencyTime. The view object's remindTime comes from
        // the detail's remindTime further down; the two are separate values.
        String remindTime = infoDetailRfrequencyRemindTime( teamRemindInfo );
        if ( remindTime != null ) {
            teamRemindVo.setFrequencyTime( remindTime );
        }
        teamRemindVo.setType( infoDetailType( teamRemindInfo ) );
        String content = infoDetailContent( teamRemindInfo );
        if ( content != null ) {
            teamRemindVo.setContent( content );
        }
        teamRemindVo.setRemindTime( infoDetailRemindTime( teamRemindInfo ) );
        String extra = infoDetailExtra( teamRemindInfo );
        if ( extra != null ) {
            teamRemindVo.setExtra( extra );
        }
        teamRemindVo.setIsTimingSend( infoDetailIsTimingSend( teamRemindInfo ) );
        teamRemindVo.setPushMail( infoDetailIsPushMail( teamRemindInfo ) );
        teamRemindVo.setIsVoiceRemind( infoDetailIsVoiceRemind( teamRemindInfo ) );
        teamRemindVo.setSendTime( infoDetailSendTime( teamRemindInfo ) );
        String voiceUrl = infoDetailVoiceUrl( teamRemindInfo );
        if ( voiceUrl != null ) {
            teamRemindVo.setVoiceUrl( voiceUrl );
        }
        String uid = infoCreatorUid( teamRemindInfo );
        if ( uid != null ) {
            teamRemindVo.setCreatorUid( uid );
        }
        teamRemindVo.setCreateTime( infoDetailCreateTime( teamRemindInfo ) );
        // Frequency type comes from the nested rfrequency; when rfrequency is absent the helper
        // yields 0.
        teamRemindVo.setFrequencyType( infoDetailRfrequencyType( teamRemindInfo ) );
        teamRemindVo.setFromSource( infoDetailFromSource( teamRemindInfo ) );
        teamRemindVo.setRemindType( infoDetailRemindType( teamRemindInfo ) );
        // Status is read straight from the info, not from the detail; the null check at the top
        // guarantees the info is present.
        teamRemindVo.setStatus( teamRemindInfo.getStatus() );

        return teamRemindVo;
    }

    /**
     * Protocol attachment to view object. The protocol's lower-case filesize and filetype map onto
     * fileSize and fileType; the other fields keep their names.
     */
    @Override
    public AttachmentVO attachmentAceToVo(RemindAttachment attachment) {
        if ( attachment == null ) {
            return null;
        }

        AttachmentVO attachmentVO = new AttachmentVO();

        attachmentVO.setFileSize( attachment.getFilesize() );
        attachmentVO.setFileType( attachment.getFiletype() );
        attachmentVO.setName( attachment.getName() );
        attachmentVO.setSmallUrl( attachment.getSmallUrl() );
        attachmentVO.setOriginalUrl( attachment.getOriginalUrl() );
        attachmentVO.setSource( attachment.getSource() );

        return attachmentVO;
    }

    /**
     * Keeps the input order and size. A null element becomes a null entry, because the single-item
     * overload returns null for null. The capacity is preset from the input size.
     */
    @Override
    public List<AttachmentVO> attachmentAceToVo(List<RemindAttachment> attachments) {
        if ( attachments == null ) {
            return null;
        }

        List<AttachmentVO> list = new ArrayList<AttachmentVO>( attachments.size() );
        for ( RemindAttachment remindAttachment : attachments ) {
            list.add( attachmentAceToVo( remindAttachment ) );
        }

        return list;
    }

    /**
     * View-object attachment to protocol attachment, the inverse of the single-item
     * attachmentAceToVo, with the same six fields.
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
     * Returns the detail's own list, not a copy; _ace2Vo only reads it, through the list
     * converter, so the message is left untouched. Null at any step in info → detail → attachment
     * gives null.
     */
    private ArrayList<RemindAttachment> infoDetailAttachment(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return null;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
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
     * Null when the info, its creator or the creator's name is missing; the caller then leaves
     * creatorName unset.
     */
    private String infoCreatorName(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return null;
        }
        CreateUser creator = teamRemindInfo.getCreator();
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
     * Numeric helpers like this one return 0 when the info or detail is missing. A missing detail
     * and a stored value of 0 therefore look the same to the caller.
     */
    private int infoDetailVoiceLength(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return 0;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        return detail.getVoiceLength();
    }

    /**
     * Same null-propagating walk as the attachment helper, ending at the detail's voice wave list.
     */
    private ArrayList<Integer> infoDetailVoiceWave(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return null;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        ArrayList<Integer> voiceWave = detail.getVoiceWave();
        if ( voiceWave == null ) {
            return null;
        }
        return voiceWave;
    }

    /**
     * Walks four levels, info → detail → rfrequency → remindTime, and gives null if any level is
     * absent.
     */
    private String infoDetailRfrequencyRemindTime(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return null;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        RFrequency rfrequency = detail.getRfrequency();
        if ( rfrequency == null ) {
            return null;
        }
        String remindTime = rfrequency.getRemindTime();
        if ( remindTime == null ) {
            return null;
        }
        return remindTime;
    }

    /**
     * Reminder type from the detail, or 0 when the info or detail is missing.
     */
    private int infoDetailType(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return 0;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        return detail.getType();
    }

    private String infoDetailContent(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return null;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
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
     * Long-valued times fall back to 0L when the chain is broken; _ace2Vo writes that 0L into the
     * view object unconditionally.
     */
    private long infoDetailRemindTime(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return 0L;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return 0L;
        }
        return detail.getRemindTime();
    }

    private String infoDetailExtra(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return null;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return null;
        }
        String extra = detail.getExtra();
        if ( extra == null ) {
            return null;
        }
        return extra;
    }

    /**
     * Boolean helpers such as this one report false when the detail is missing, so an absent
     * detail reads as "not timing send" in _ace2Vo.
     */
    private boolean infoDetailIsTimingSend(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return false;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return false;
        }
        return detail.getIsTimingSend();
    }

    /**
     * Push-mail flag from the detail, or false when the chain is broken; it feeds the view
     * object's pushMail property.
     */
    private boolean infoDetailIsPushMail(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return false;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return false;
        }
        return detail.getIsPushMail();
    }

    private boolean infoDetailIsVoiceRemind(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return false;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return false;
        }
        return detail.getIsVoiceRemind();
    }

    /**
     * Send time from the detail, or 0L when the info or detail is absent.
     */
    private long infoDetailSendTime(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return 0L;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return 0L;
        }
        return detail.getSendTime();
    }

    private String infoDetailVoiceUrl(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return null;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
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
     * Mirrors infoCreatorName but reads the creator's uid; a null result leaves creatorUid unset
     * in _ace2Vo.
     */
    private String infoCreatorUid(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return null;
        }
        CreateUser creator = teamRemindInfo.getCreator();
        if ( creator == null ) {
            return null;
        }
        String uid = creator.getUid();
        if ( uid == null ) {
            return null;
        }
        return uid;
    }

    private long infoDetailCreateTime(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return 0L;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return 0L;
        }
        return detail.getCreateTime();
    }

    /**
     * Frequency type needs rfrequency as well as detail. Without either, the result is 0, the same
     * as a stored type of 0.
     */
    private int infoDetailRfrequencyType(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return 0;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        RFrequency rfrequency = detail.getRfrequency();
        if ( rfrequency == null ) {
            return 0;
        }
        return rfrequency.getType();
    }

    /**
     * Source code of the reminder from the detail, or 0 when the chain is broken.
     */
    private int infoDetailFromSource(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return 0;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        return detail.getFromSource();
    }

    /**
     * Remind type from the detail, or 0 when the info or detail is missing.
     */
    private int infoDetailRemindType(TeamRemindInfo teamRemindInfo) {
        if ( teamRemindInfo == null ) {
            return 0;
        }
        TeamRemindDetail detail = teamRemindInfo.getDetail();
        if ( detail == null ) {
            return 0;
        }
        return detail.getRemindType();
    }
}
