/*
 * Holds one team or event reminder as shown in the workbench, and answers which actions the
 * current user may take on it. Most checks compare a uid against `AccountManager`'s current user
 * id: `belongMe` tests the creator and `isInMember` scans `members`; the `show*Op*` methods
 * combine that with `status`, cancellation and overdue checks. The status, type, source and
 * remind-type codes are the int constants at the end of the class. The frequency text is rebuilt
 * from `frequencyType`, `remindTime` and `dayInterval` on every read, not kept from the setter.
 * `clone` copies the three list fields so a copy can be edited apart from the original.
 */
package com.belrebex.qoffice.biz.workbench.model.teamremind;

import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.qoffice.biz.orderroom.model.TeamRemindMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.personalnote.RemindTextFormatter;
import com.belrebex.router.model.IUserVo;
import com.belrebex.router.model.MemberAble;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 团队提醒实体
 */
public class TeamRemindVo implements Serializable, Cloneable {

    private long remindId;
    private String creatorName;
    private String creatorUid;

    private String content;             //内容
    private long remindTime;
    private long createTime;

    /**
     * 提醒方式
     * {@link #REMIND_DEFAULT}
     * {@link #REMIND_BYSMS}
     * 可以为0
     */
    private int remindType;

    private int type;       //类型 2:团队提醒,5:事件提醒

    /**
     * 提醒来源
     * 1.邮件 3.审批 4.http渠道
     */
    private int fromSource;

    /**
     * 录音提醒内容
     */
    private String voiceUrl;
    private int voiceLength;

    /**
     * Waveform samples for the voice recording; copied on `clone` and stored as JSON by the
     * mapper.
     */
    private List<Integer> voiceWave;
    private String extra;
    /**
     * Recipients with their own read status; the creator is left out when the list is built
     * through the `setMembersFrom*` methods.
     */
    private List<TeamRemindMemberVo> members;

    private int status;         //状态--0未推送，1已推送，2已取消，4已撤回
    private int personStatus;   //状态--0未读，1已读
    private boolean personRemind;  //是否接收手机提醒 true false
    private boolean personDelete;  //是否提醒已删除

    /**
     * Starts false and changes only through `setIsVoiceRemind`.
     */
    private boolean isVoiceRemind = false;

    //日程相关
    //是否推送到邮件
    private boolean isPushMail;
    private boolean isTimingSend;
    private long sendTime;

    //循环提醒
    private int frequencyType;
    private String frequencyTime;
    /**
     * Used with `frequencyType` to build the frequency text; the mapper fills it only for
     * frequency type 6.
     */
    private int dayInterval;

    private List<AttachmentVO> attachments;

    /**
     * 行政查看和编辑提醒
     */
    public boolean showEditOpForTeam() {
        // Editing is offered only to the creator, and only while the reminder is still unpushed
        // (status 0). Once it is pushed, `showRecallOpForTeam` offers recall instead.
        return belongMe() && status == TEAM_STATUS_NOT_PUSH;
    }

    public boolean showDeleteOpForNewRemind() {
        return true;
    }

    /**
     * 个人查看提醒
     */
    public boolean showEditOpForNewRemind() {
        return belongMe();
    }

    /**
     * 是否在某个提醒当中
     */
    public boolean showRemindOpForNewRemind() {
        // Offered to recipients only, never to the creator. It is hidden for a cancelled reminder
        // (status 2) and for a one-off reminder whose time has passed.
        return !belongMe() && !isCancel() && !isOverdue();
    }

    public boolean showDeleteOpForTeam() {
        return true;
    }

    /**
     * 行政查看提醒-撤回
     */
    public boolean showRecallOpForTeam() {
        return belongMe() && status == TEAM_STATUS_PUSHED;
    }

    /**
     * 是否过期
     */
    public boolean isOverdue() {
        // Only a `frequencyType` of 0 is judged by `remindTime`. Any non-zero (recurring) setting
        // never counts as overdue, whatever its time.
        if (frequencyType == 0) {
            return TimeFormatter.isBeforeMinDate(remindTime);
        } else {
            return false;
        }
    }

    /**
     * 是否取消
     */
    public boolean isCancel() {
        // The literal 2 matches `TEAM_STATUS_CANCEL`.
        return status == 2;
    }

    public boolean isMsgRemind() {
        // The literal 1 matches `REMIND_BYSMS`; the default type 0 returns false.
        return remindType == 1;
    }

    @Override
    public TeamRemindVo clone() {
        TeamRemindVo permissionVO = null;

        try {
            // `super.clone` copies fields shallowly, so the lists below would otherwise be shared
            // with the original.
            permissionVO = (TeamRemindVo) super.clone();
            if (!CollectionUtils.isEmpty(voiceWave)) {
                // `ArrayList.clone` copies only the list, not its elements, so edits to a list
                // element still show in both objects. The cast assumes the list is an `ArrayList`.
                // Empty or null lists are not copied and stay shared or null.
                permissionVO.voiceWave = (List<Integer>) ((ArrayList<Integer>) voiceWave).clone();
            }
            if (!CollectionUtils.isEmpty(members)) {
                permissionVO.members = (List<TeamRemindMemberVo>) ((ArrayList<TeamRemindMemberVo>) members).clone();
            }
            if (!CollectionUtils.isEmpty(attachments)) {
                permissionVO.attachments = (List<AttachmentVO>) ((ArrayList<AttachmentVO>) attachments).clone();
            }
        } catch (CloneNotSupportedException e) {
            // The class implements `Cloneable`, so this branch is not expected to run; if it did,
            // the method would return null.
            e.printStackTrace();
        }

        return permissionVO;
    }

    public boolean isAllReaded() {
        // With no members the result is false, not "all read".
        if (CollectionUtils.isEmpty(members)) {
            return false;
        }
        for (TeamRemindMemberVo user : members) {
            // Status 0 means unread (`PERSON_STATUS_UNREADED`). One unread member is enough to
            // return false, so for members with statuses [1, 0, 1] the loop stops at the second.
            if (user.getStatus() == 0) {
                return false;
            }
        }
        return true;
    }

    public boolean includeMe() {
        // True for the creator even when the creator is not in `members`.
        return belongMe() || isInMember();
    }

    public boolean isInMember() {
        if (CollectionUtils.isEmpty(members)) {
            return false;
        }
        for (TeamRemindMemberVo user : members) {
            // Calls `equals` on the current user id, so the uids in `members` may be null without
            // failing here.
            if (AccountManager.getInstance().getUserId().equals(user.getUid())) {
                return true;
            }
        }
        return false;
    }

    public boolean belongMe() {
        // Compares the current user id with `creatorUid`; a null `creatorUid` gives false.
        return AccountManager.getInstance().getUserId().equals(creatorUid);
    }

    /**
     * 获取未读的人员
     */
    public List<MemberAble> getUnreadMembers() {
        // Always returns a new list, empty when there are no members. Changes to it do not touch
        // `members`.
        List<MemberAble> users = new ArrayList<>();
        if (!CollectionUtils.isEmpty(members)) {
            for (TeamRemindMemberVo u : members) {
                if (u.getStatus() == 0) {
                    users.add(u);
                }
            }
        }
        return users;
    }

    public boolean isEventRemind() {
        return type == TYPE_EVENT_REMIND;
    }

    public boolean isTeamRemind() {
        return type == TYPE_TEAM_REMIND;
    }

    public boolean isFromApprove() {
        return fromSource == FROM_APPROVE;
    }

    public boolean isFromMail() {
        return fromSource == FROM_EMAIL;
    }

    public long getRemindId() {
        return remindId;
    }

    public void setRemindId(long remindId) {
        this.remindId = remindId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public List<Integer> getVoiceWave() {
        return voiceWave;
    }

    public void setVoiceWave(List<Integer> voiceWave) {
        this.voiceWave = voiceWave;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public List<TeamRemindMemberVo> getMembers() {
        return members;
    }

    public void setMembers(List<TeamRemindMemberVo> members) {
        this.members = members;
    }

    /**
     * Rebuilds `members` from the chosen users and drops the current user, marking everyone else
     * to be reminded. For three users including the current one, two members result. An empty or
     * null input leaves the existing `members` untouched rather than clearing it. Member status is
     * left at whatever a new `TeamRemindMemberVo` starts with.
     */
    public void setMembersFromUserVo(List<IUserVo> users) {
        if (!CollectionUtils.isEmpty(users)) {
            members = new ArrayList<>(users.size());
            for (IUserVo user : users) {
                if (!AccountManager.getInstance().getUserId().equals(user.getUid())) {
                    TeamRemindMemberVo m = new TeamRemindMemberVo();
                    m.setUid(user.getUid());
                    m.setName(user.getName());
                    m.setRemind(true);
                    members.add(m);
                }
            }
        }
    }

    /**
     * Does the same work as `setMembersFromUserVo`, with the same exclusion of the current user
     * and the same handling of empty input.
     */
    public void setMembersFromUserInfo(List<IUserVo> users) {
        if (!CollectionUtils.isEmpty(users)) {
            members = new ArrayList<>(users.size());
            for (IUserVo user : users) {
                if (!AccountManager.getInstance().getUserId().equals(user.getUid())) {
                    TeamRemindMemberVo m = new TeamRemindMemberVo();
                    m.setUid(user.getUid());
                    m.setName(user.getName());
                    m.setRemind(true);
                    members.add(m);
                }
            }
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(int personStatus) {
        this.personStatus = personStatus;
    }

    public boolean isPersonRemind() {
        return personRemind;
    }

    public void setPersonRemind(boolean personRemind) {
        this.personRemind = personRemind;
    }

    public boolean isPersonDelete() {
        return personDelete;
    }

    public void setPersonDelete(boolean personDelete) {
        this.personDelete = personDelete;
    }

    public boolean isPushMail() {
        return isPushMail;
    }

    public void setPushMail(boolean pushMail) {
        isPushMail = pushMail;
    }

    public boolean getIsVoiceRemind() {
        return isVoiceRemind;
    }

    public void setIsVoiceRemind(boolean isVoiceRemind) {
        this.isVoiceRemind = isVoiceRemind;
    }

    public boolean getIsTimingSend() {
        return isTimingSend;
    }

    public void setIsTimingSend(boolean isTimingSend) {
        this.isTimingSend = isTimingSend;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public void setFrequencyType(int frequencyType) {
        this.frequencyType = frequencyType;
    }

    /**
     * A value passed to `setFrequencyTime` is overwritten here on the next read. To change the
     * text, change `frequencyType`, `remindTime` or `dayInterval` instead.
     */
    public String getFrequencyTime() {
        // 每次按循环类型、提醒时间和间隔天数重新生成
        frequencyTime = RemindTextFormatter.formatRemindText(frequencyType, remindTime, dayInterval);

        return frequencyTime;
    }

    public void setFrequencyTime(String frequencyTime) {
        this.frequencyTime = frequencyTime;
    }

    public int getDayInterval() {
        return dayInterval;
    }

    public void setDayInterval(int dayInterval) {
        this.dayInterval = dayInterval;
    }

    public List<AttachmentVO> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentVO> attachments) {
        this.attachments = attachments;
    }

    /**
     * Status 3 is not defined. The cancel and recall states are 2 and 4, and `isCancel` checks
     * only 2.
     */
    public static final int TEAM_STATUS_NOT_PUSH = 0;   //未推送
    public static final int TEAM_STATUS_PUSHED = 1;   //已推送
    public static final int TEAM_STATUS_CANCEL = 2;   //已取消
    public static final int TEAM_STATUS_RECALL = 4;   //已撤回
    public static final int PERSON_STATUS_READED = 1;
    public static final int PERSON_STATUS_UNREADED = 0;
    public static final int REMIND_DEFAULT = 0;   //默认
    public static final int REMIND_BYSMS = 1;   //短信
    public static final int TYPE_TEAM_REMIND = 2; //团队提醒
    public static final int TYPE_EVENT_REMIND = 5; //事件提醒

    //提醒来源
    public static final int FROM_EMAIL = 1; //邮件
    public static final int FROM_APPROVE = 3; //审批
    /**
     * No method here tests this source; only email and approval have `is*` helpers.
     */
    public static final int FROM_COMMON_HTTP = 4; //http渠道

}
