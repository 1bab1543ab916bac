/*
 * Converts team reminders between three forms: the database entity, the view object
 * `TeamRemindVo`, and the protocol types `TeamRemindDetail`/`TeamRemindInfo`. MapStruct generates
 * the underscore-prefixed abstract methods that copy plain fields. The public wrappers call those
 * first and then handle what needs hand-written work: list fields stored as JSON strings in the
 * database, member lists converted element by element, frequency data, and the current user's own
 * reminder flags. Because each wrapper overwrites fields after the generated copy, the
 * hand-written values always win.
 */
package com.belrebex.qoffice.biz.workbench.model.teamremind.mapper;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.db.entity.TeamRemindEntity;
import com.belrebex.base.qoffice.biz.orderroom.model.TeamRemindMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.protocol.remindstruct.RFrequency;
import com.belrebex.protocol.remindstruct.RemindAttachment;
import com.belrebex.protocol.teamremind.TeamRemindDetail;
import com.belrebex.protocol.teamremind.TeamRemindInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class TeamRemindMapper {

    /**
     * Gets the MapStruct-generated subclass; callers share this one instance.
     */
    public static TeamRemindMapper INSTANCE = Mappers.getMapper(TeamRemindMapper.class);

    public TeamRemindVo db2Vo(TeamRemindEntity entity) {
        final TeamRemindVo vo = _db2Vo(entity);
        // The entity keeps members, voice wave and attachments as JSON text. These calls replace
        // whatever `_db2Vo` put in those three fields with the parsed lists.
        vo.setMembers(AppUtils.fromJsonWithType(entity.getMembers(), new TypeToken<List<TeamRemindMemberVo>>() {
        }));
        vo.setVoiceWave(AppUtils.fromJsonWithType(entity.getVoiceWave(), new TypeToken<List<Integer>>() {
        }));
        vo.setAttachments(AppUtils.fromJsonWithType(entity.getAttachments(), new TypeToken<List<AttachmentVO>>() {
        }));
        return vo;
    }

    public TeamRemindEntity vo2Db(TeamRemindVo vo) {
        final TeamRemindEntity entity = _vo2Db(vo);
        // The inverse of `db2Vo`: the three lists are written as JSON text so they can be stored
        // as entity columns.
        entity.setMembers(AppUtils.toJsonNoEscape(vo.getMembers()));
        entity.setVoiceWave(AppUtils.toJsonNoEscape(vo.getVoiceWave()));
        entity.setAttachments(AppUtils.toJsonNoEscape(vo.getAttachments()));
        return entity;
    }

    public abstract AttachmentVO attachmentAceToVo(RemindAttachment entity);

    public abstract List<AttachmentVO> attachmentAceToVo(List<RemindAttachment> entities);

    public abstract RemindAttachment attachmentVoToAttachment(AttachmentVO vo);

    public ArrayList<RemindAttachment> getFiles(List<AttachmentVO> fileVos) {
        // Always returns a list, never null; empty or null input gives a new empty list.
        if (CollectionUtils.isEmpty(fileVos)) {
            return new ArrayList<>();
        }
        ArrayList<RemindAttachment> rs = new ArrayList<>();
        for (AttachmentVO e : fileVos) {
            rs.add(attachmentVoToAttachment(e));
        }
        return rs;
    }

    protected abstract TeamRemindVo _db2Vo(TeamRemindEntity entity);

    protected abstract TeamRemindEntity _vo2Db(TeamRemindVo vo);

    public TeamRemindDetail vo2Ace(final TeamRemindVo vo) {
        final TeamRemindDetail result = _vo2Ace(vo);
        RFrequency fre = new RFrequency();
        fre.setType(vo.getFrequencyType());
        // `getFrequencyTime` rebuilds the text from type, time and day interval. The protocol
        // carries this derived string, not a stored one.
        fre.setRemindTime(vo.getFrequencyTime());
        result.setRfrequency(fre);
        // Members is always set to a list, even an empty one, so the receiver never sees null
        // here.
        result.setMembers(new ArrayList<>());
        if (vo.getMembers() != null && !vo.getMembers().isEmpty()) {
            for (TeamRemindMemberVo rVo : vo.getMembers()) {
                MemberUser user = new MemberUser();
                user.setName(rVo.getName());
                user.setUid(rVo.getUid());
                user.setStatus(rVo.getStatus());
                user.setIsRemind(rVo.isRemind());
                user.setIsDelete(rVo.isDelete());
                user.setReply(rVo.getReply());
                user.setGmtReply(DateTimeUtils.toProtocolTime(rVo.getGmtReply()));
                user.setIsBindingMail(rVo.isBindingMail());
                result.getMembers().add(user);
            }
        }
        return result;
    }

    public TeamRemindVo ace2Vo(final TeamRemindInfo info) {
        final TeamRemindVo vo = _ace2Vo(info);
        // For frequency type 6, the day interval is read back from the text before the first "-";
        // for example, "3-..." gives a `dayInterval` of 3. Any parse failure, or a missing
        // frequency object, is ignored, and the interval stays as `_ace2Vo` left it.
        if (vo.getFrequencyType() == 6) {
            try {
                int day = Integer.valueOf(info.getDetail().getRfrequency().getRemindTime().split("-")[0]);
                vo.setDayInterval(day);
            } catch (Exception ignored) {
            }
        }
        // The members list is rebuilt from the protocol members through `aceToVo`, so an absent
        // list becomes an empty one. `info.getDetail()` must be non-null here.
        vo.setMembers(new ArrayList<>());
        if (info.getDetail().getMembers() != null && !info.getDetail().getMembers().isEmpty()) {
            for (MemberUser u : info.getDetail().getMembers()) {
                vo.getMembers().add(aceToVo(u));
            }
        }

        // A recipient takes remind, read and delete flags from their own member entry. If the
        // current user is not among the members, these personal fields keep the values `_ace2Vo`
        // gave them.
        if (!AccountManager.getInstance().getUserId().equals(vo.getCreatorUid())) {
            for (TeamRemindMemberVo user : vo.getMembers()) {
                if (AccountManager.getInstance().getUserId().equals(user.getUid())) {
                    vo.setPersonRemind(user.isRemind());
                    vo.setPersonStatus(user.getStatus());
                    vo.setPersonDelete(user.isDelete());
                    break;
                }
            }
        } else {
            // The creator's flags come from `info.getCreator()`; `personStatus` is not set on this
            // path.
            vo.setPersonRemind(info.getCreator().getIsRemind());
            vo.setPersonDelete(info.getCreator().getIsDelete());
        }
        return vo;

    }

    public TeamRemindMemberVo aceToVo(final MemberUser user) {
        TeamRemindMemberVo vo = new TeamRemindMemberVo();
        vo.setBindingMail(user.getIsBindingMail());
        vo.setDelete(user.getIsDelete());
        // The reply time is parsed from protocol text, the reverse of the `toProtocolTime` call in
        // `vo2Ace`.
        vo.setGmtReply(DateTimeUtils.parseDateTime(user.getGmtReply()));
        vo.setName(user.getName());
        vo.setRemind(user.getIsRemind());
        vo.setReply(user.getReply());
        vo.setStatus(user.getStatus());
        vo.setUid(user.getUid());
        return vo;
    }

    protected abstract TeamRemindDetail _vo2Ace(TeamRemindVo vo);

    protected abstract TeamRemindVo _ace2Vo(TeamRemindInfo confirmDTO);
}
