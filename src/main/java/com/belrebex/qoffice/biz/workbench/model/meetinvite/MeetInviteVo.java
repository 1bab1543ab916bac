/*
 * Holds one meeting invitation and the logged-in user's own state toward it, and works out which
 * actions and sign-in buttons that user should see. Most predicates compare AccountManager's
 * current user id with creatorUid, the members list, the recorders, the minutes' recorder or the
 * meet-need staff list. They then combine that identity with status, signModel, personStatus,
 * personDelete and beginTime. The user id is read again on every call and never cached, so results
 * follow whichever account is logged in at that moment. clone gives the copy its own lists and its
 * own minutes and meet-need objects, but the list elements stay shared.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.base.qoffice.biz.orderroom.model.SignMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetInviteVo implements Serializable, Cloneable {

    /**
     * Only read and written through isPushMail/setPushMail; none of the predicates below look at
     * it.
     */
    private boolean isPushMail = false;
    // 会议状态
    public static final int MEET_STATUS_NOT_PUSH = 0; // 创建状态
    public static final int MEET_STATUS_PUSHED = 1; // 会议开启
    public static final int MEET_STATUS_CANCEL = 2; // 会议被取消

    //签到开启状态
    public static final int SIGN_STATUS_UNOPEN = 0; //初始状态未开启
    public static final int SIGN_STATUS_OPENED = 1; //已开启
    public static final int SIGN_STATUS_CLOSED = 2; //已关闭

    //个人对会议的处理状态
    public static final int PERSON_STATUS_UNREAD = 0;//未读
    public static final int PERSON_STATUS_READ = 1;//已读
    public static final int PERSON_STATUS_ACCEPT = 2;//已接受
    public static final int PERSON_STATUS_REFUSE = 3;//已拒绝
    /**
     * The refusal-approval values sit apart from 0..3, so notDealWithoutApply counts them as
     * neither refused nor accepted.
     */
    public static final int PERSON_STATUS_REFUSE_APPROVE_ING = 90;//申请拒绝审批中
    public static final int PERSON_STATUS_REFUSE_APPROVE_SUCCESS = 91;//拒绝审批通过


    /**
     * Values for remindType.
     */
    public static final int REMIND_DEFAULT = 0; // 提醒模式 默认
    public static final int REMIND_BYSMS = 1; // 短信提醒
    public static final int REMIND_NONE = 2; // 无提醒
    public static final int REMIND_APPANDSMS = 3; // 消息和短信提醒

    /**
     * Values for remindMin, in minutes before the start; 1440 is 24 × 60, one day.
     */
    public static final int REMIND_AT_TIME = 0;//开会的时候提醒
    public static final int REMIND_BEFORE_HALF_HOUR = 30;
    public static final int REMIND_BEFORE_ONE_HOUR = 60;
    public static final int REMIND_BEFORE_ONE_DAY = 1440;

    /**
     * Values for signType, kept apart from the SIGN_STATUS_* values that apply to signModel.
     */
    public static final int SIGN_TYPE_WITHOUT_CODE = 0;
    public static final int SIGN_TYPE_WITH_CODE = 1;
    public static final int SIGN_TYPE_WITH_QR = 2;

    private long meetingId;
    private String content;
    private String voiceUrl;
    private int voiceLength;
    private List<Integer> voiceWave;
    private boolean isVoiceRemind = false;
    private String address;

    /**
     * Passed to TimeFormatter.isBeforeMinDate by every show*Op check that depends on time.
     */
    private long beginTime;
    private long endTime;
    private long createTime;
    private long remindAgainTime;
    private int comments;

    private int remindMin;
    private int remindType;
    private int status;

    private String creatorName;
    private String creatorUid;
    /**
     * When true, it hides the remind and delete actions and changes which forward rule applies.
     */
    private boolean personDelete;
    private int signModel;
    /**
     * The current user's own sign-in flag; shouldShowSmallSign hides the button once it is true.
     */
    private boolean isSign;

    /**
     * Attendee list searched by uid in every isInMember-style lookup; a null or empty list means
     * the user is never a member.
     */
    private List<MeetInviteMemberVo> members;

    //当前用户操作状态
    private int personStatus;
    private boolean personRemind;
    private List<SignMemberVo> signMemberList;
    private List<SignMemberVo> unsignMemberList;

    private String signCode;
    private long meetingRoomId;

    private int signType;
    private int signs;
    private List<AttachmentVO> attachments;
    private MeetingMinutesVo minutes;

    private long roomOrgId;
    private long roomAddrId;
    private String roomName;

    // 是否需求管理
    private boolean meetNeed;
    // 需求会议管理

    private MeetNeedVO meetNeedVO = new MeetNeedVO();

    // 会议纪要记录人数据
    private List<MeetInviteMemberVo> recorders;
    //是否开启请假审批
    private boolean openLeaveApprove;
    /**
     * An int flag rather than a boolean; nothing in this class reads it beyond its getter.
     */
    private int isPermitOtherSign;
    private long orgId;
    /**
     * Set once the large sign-in prompt has been used, leaving only the small button visible.
     */
    private boolean bigSignUped;
    private MeetCancelVO cancelInfo;
    private MeetingInviteExtDataVo extData;

    private String meetingType;
    private long meetingTypeId;

    /**
     * Builds a new list with the members first and then the meet-need staff, so the caller can
     * change it without touching either source. Duplicates are kept: a user who is both a member
     * and staff appears twice. If both sources are null or empty, the result is an empty list,
     * never null.
     */
    public List<MeetInviteMemberVo> mailRemindMembers() {
        List<MeetInviteMemberVo> users = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(members)) {
            users.addAll(members);
        }

        if (meetNeedVO != null && CollectionUtils.isNotEmpty(meetNeedVO.getStaffList())) {
            users.addAll(meetNeedVO.getStaffList());
        }

        return users;
    }

    /**
     * A member needs a meeting that is not deleted, not cancelled, not refused by them, and for
     * which isBeforeMinDate(beginTime) is false. A creator who is not a member skips the
     * personStatus test. For example, a creator with PERSON_STATUS_REFUSE on a pushed meeting
     * still gets true from the second branch.
     */
    public boolean showRemindOp() {
        if (this.isInMember() && !personDelete &&!TimeFormatter.isBeforeMinDate(beginTime) && status != MEET_STATUS_CANCEL && personStatus != PERSON_STATUS_REFUSE) {
            // 未取消, 未忽略, 未开始
            // 已接受
            return true;
        } else if (belongMe() && !personDelete && status != MEET_STATUS_CANCEL && !TimeFormatter.isBeforeMinDate(beginTime)) {
            // Creator branch: same as the member rule but without the refusal check.
            return true;
        }

        return false;
    }

    /**
     * Creators and members who have not deleted the meeting also need it to be uncancelled, and
     * members need not to have refused it. In every other case only the isBeforeMinDate(beginTime)
     * test decides.
     */
    public boolean showForwardOp() {
        if (belongMe()) {
            if (!personDelete) {
                return status != MEET_STATUS_CANCEL && !TimeFormatter.isBeforeMinDate(beginTime);
            } else {
                // A creator who deleted the meeting can still forward it regardless of status.
                return !TimeFormatter.isBeforeMinDate(beginTime);
            }
        } else {
            if (this.isInMember() && !personDelete) {
                return !TimeFormatter.isBeforeMinDate(beginTime) && status != MEET_STATUS_CANCEL && personStatus != PERSON_STATUS_REFUSE;
            } else {
                // Neither creator nor active member: only the time test applies, so cancelled
                // meetings can still be forwarded here.
                return !TimeFormatter.isBeforeMinDate(beginTime);
            }
        }
    }

    /**
     * Copying is tied only to creator identity, with no status or time condition.
     */
    public boolean showCopyOp() {
        return belongMe();
    }

    /**
     * The checks run in order member, then creator, then staff, so a creator who is also a member
     * follows only the member rule.
     */
    public boolean showDeleteOp() {
        if (this.isInMember()) {
            return !personDelete;
        } else if (belongMe()) {
            // && binds tighter than ||, so this is !(personDelete || (notCancelled &&
            // !beforeMin)). Example: creator, not deleted, status MEET_STATUS_PUSHED,
            // isBeforeMinDate false gives !(false || true), which is false. Once cancelled it
            // gives !(false || false), which is true.
            return !(personDelete || status != MEET_STATUS_CANCEL && !TimeFormatter.isBeforeMinDate(beginTime));
        } else {
            // For meet-need staff, the staff entry's own delete flag decides. Users who are not
            // staff get false.
            MeetInviteMemberVo vo = this.isStaffWithInfo();
            if (null != vo) {
                return !vo.isDelete();
            } else {
                return false;
            }
        }
    }

    /**
     * Either the creator or anyone in the recorders list may work on the minutes; the minutes' own
     * recorder is not consulted here.
     */
    public boolean hasMinutesOp() {
        return belongMe() || isInRecorders();
    }

    // 对象克隆方法
    @Override
    public MeetInviteVo clone() {
        // super.clone copies every field by reference first, and the steps below replace selected
        // references with copies. Collections must be ArrayList instances, or the casts throw
        // ClassCastException.
        MeetInviteVo meetInviteVo = null;
        try {
            meetInviteVo = (MeetInviteVo) super.clone();//Object类的的方法
            // Null or empty lists are skipped, so an empty list stays shared between original and
            // copy. ArrayList.clone copies only the list, so its elements stay shared.
            if (!CollectionUtils.isEmpty(voiceWave)) {
                meetInviteVo.voiceWave = (List<Integer>) ((ArrayList<Integer>) (this.voiceWave)).clone();
            }
            if (!CollectionUtils.isEmpty(members)) {
                meetInviteVo.members = (List<MeetInviteMemberVo>) ((ArrayList<MeetInviteMemberVo>) (this
                        .members)).clone();
            }
            if (!CollectionUtils.isEmpty(recorders)) {
                meetInviteVo.recorders = (List<MeetInviteMemberVo>) ((ArrayList<MeetInviteMemberVo>) (this
                        .recorders)).clone();
            }
            if (!CollectionUtils.isEmpty(signMemberList)) {
                meetInviteVo.signMemberList = (List<SignMemberVo>) ((ArrayList<SignMemberVo>) (this
                        .signMemberList)).clone();
            }
            if (!CollectionUtils.isEmpty(unsignMemberList)) {
                meetInviteVo.unsignMemberList = (List<SignMemberVo>) ((ArrayList<SignMemberVo>) (this
                        .unsignMemberList)).clone();
            }
            if (!CollectionUtils.isEmpty(attachments)) {
                meetInviteVo.attachments = (List<AttachmentVO>) ((ArrayList<AttachmentVO>) (this
                        .attachments)).clone();
            }
            // minutes and meetNeedVO get their own clone() calls, so the copy can change them
            // without affecting the original.
            if (null != minutes) {
                meetInviteVo.minutes = minutes.clone();
            }
            if (null != meetNeedVO) {
                meetInviteVo.meetNeedVO = meetNeedVO.clone();
            }
        } catch (CloneNotSupportedException e) {
            // On failure the error is printed and null is returned, so callers receive null rather
            // than an exception.
            e.printStackTrace();
        }
        return meetInviteVo;
    }

    //显示大签到按钮
    public boolean shouldShowBigSign() {
        // The large button is a narrower case of the small one: every small-button condition must
        // hold and bigSignUped must still be false.
        return shouldShowSmallSign() && !bigSignUped;
    }

    //显示小签到按钮
    public boolean shouldShowSmallSign() {
        //未取消 是与会人 签到已开启 未签到
        return  !isCancel() && isInMember()  && isSignOpened() && !isSign();
    }


    /**
     * 是否所有人都已读
     */
    public boolean isAllReaded() {
        // An empty or null member list counts as not all read, not as trivially true.
        if (CollectionUtils.isEmpty(this.members)) {
            return false;
        }
        for (MeetInviteMemberVo meetInviteMemberVo : this.members) {
            // Status 0 is the value PERSON_STATUS_UNREAD also holds; any member still at 0 makes
            // the result false.
            if (meetInviteMemberVo.getStatus() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 当前用户是否是发起人或与会人
     */
    public boolean includeMe() {
        return this.belongMe() || this.isInMember();
    }

    /**
     * 当前用户是否是与会人
     */
    public boolean isInMember() {
        if (CollectionUtils.isEmpty(this.members)) {
            return false;
        }
        for (MeetInviteMemberVo meetInviteMemberVo : this.members) {
            // Calls equals on the current user id, so AccountManager must return a non-null id
            // here.
            if (AccountManager.getInstance().getUserId()
                    .equals(meetInviteMemberVo.getUid())) {
                return true;
            }
        }
        return false;
    }

    public boolean isInRecorders() {
        if (CollectionUtils.isEmpty(this.recorders)) {
            return false;
        }
        for (MeetInviteMemberVo meetInviteMemberVo : this.recorders) {
            if (AccountManager.getInstance().getUserId()
                    .equals(meetInviteMemberVo.getUid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前用户是否是发起人
     */
    public boolean belongMe() {
        // A null creatorUid gives false rather than throwing, because the user id is the receiver
        // of equals.
        return AccountManager.getInstance().getUserId().equals(creatorUid);
    }

    public boolean isRecorder() {
        // Checks only the minutes' single recorder, unlike isInRecorders, which searches the
        // recorders list.
        if (this.minutes != null && this.minutes.getRecorder() != null) {
            return AccountManager.getInstance().getUserId().equals(this.minutes.getRecorder().getUid());
        }
        return false;
    }

    /**
     * 当前用户是否是会务人员
     */
    public boolean isStaff() {
        // Needs the meetNeed flag as well as a staff match, so a staff list left on a meeting with
        // meetNeed false is ignored.
        if (meetNeed && this.meetNeedVO != null && meetNeedVO.isStaff()) {
            return true;
        }
        return false;
    }

    /**
     * 当前用户是否是会务人员
     */
    public MeetInviteMemberVo isStaffWithInfo() {
        // Returns the matching staff entry, or null when meetNeed is false, meetNeedVO is null or
        // the user is not staff.
        if (meetNeed && this.meetNeedVO != null) {
            return meetNeedVO.isStaffWithInfo();
        }
        return null;
    }

    public String getRecorderName() {
        // With no minutes the result is "". With minutes but no recorder set, it falls back to the
        // creator's name.
        if (this.minutes != null) {
            if (this.minutes.getRecorder() != null) {
                return this.minutes.getRecorder().getName();
            } else {
                return getCreatorName();
            }
        }
        return "";
    }

    /**
     * 该会议是否已被取消
     */
    public boolean isCancel() {
        return MeetInviteVo.MEET_STATUS_CANCEL == this.status;
    }

    /**
     * 该会议是否被拒绝,审批失败
     */
    public boolean isRefusedMeetApproveRefused() {

        // These leave-approval checks all stop at the first member entry whose uid matches the
        // current user. A non-member gets false from every one of them.
        if (CollectionUtils.isEmpty(this.members)) {
            return false;
        }
        for (MeetInviteMemberVo meetInviteMemberVo : this.members) {
            if (AccountManager.getInstance().getUserId()
                    .equals(meetInviteMemberVo.getUid())) {
                // Each check tests one getMeetLeaveApproveStatus value: 2 here, 3, 0 and 1 in the
                // next three, and -1 in notRefuseAndAccept. For example, a status of 2 makes only
                // this method return true.
                return meetInviteMemberVo.getMeetLeaveApproveStatus() == 2;
            }
        }
        return false;
    }

    /**
     * 该会议是否被审批撤销
     */
    public boolean isRefusedMeetApproveCancel() {

        if (CollectionUtils.isEmpty(this.members)) {
            return false;
        }
        for (MeetInviteMemberVo meetInviteMemberVo : this.members) {
            if (AccountManager.getInstance().getUserId()
                    .equals(meetInviteMemberVo.getUid())) {
                return meetInviteMemberVo.getMeetLeaveApproveStatus() == 3;
            }
        }
        return false;
    }

    /**
     * 是否待审核
     */
    public boolean isRefusedMeetApproveIng() {
        if (CollectionUtils.isEmpty(this.members)) {
            return false;
        }
        for (MeetInviteMemberVo meetInviteMemberVo : this.members) {
            if (AccountManager.getInstance().getUserId()
                    .equals(meetInviteMemberVo.getUid())) {
                return meetInviteMemberVo.getMeetLeaveApproveStatus() == 0;
            }
        }
        return false;
    }

    /**
     * 是否审核通过
     */
    public boolean isRefusedMeetApproveSuccess() {
        if (CollectionUtils.isEmpty(this.members)) {
            return false;
        }
        for (MeetInviteMemberVo meetInviteMemberVo : this.members) {
            if (AccountManager.getInstance().getUserId()
                    .equals(meetInviteMemberVo.getUid())) {
                return meetInviteMemberVo.getMeetLeaveApproveStatus() == 1;
            }
        }
        return false;
    }

    //不在拒绝和接受状态
    public boolean notRefuseAndAccept(){
        if (CollectionUtils.isEmpty(this.members)) {
            return false;
        }
        for (MeetInviteMemberVo meetInviteMemberVo : this.members){
            if (AccountManager.getInstance().getUserId()
                    .equals(meetInviteMemberVo.getUid())) {
                // -1 is the value that means, by this method's name and comment, neither refused
                // nor accepted.
                return meetInviteMemberVo.getMeetLeaveApproveStatus() == -1;
            }
        }
        return false;
    }

    /**
     * Returns the approval id of the first matching member entry, or "" when the user is not
     * found.
     */
    public String leaveApproveId() {
        if (CollectionUtils.isNotEmpty(this.members)) {
            for (MeetInviteMemberVo meetInviteMemberVo : this.members) {
                if (AccountManager.getInstance().getUserId()
                        .equals(meetInviteMemberVo.getUid())) {
                    return meetInviteMemberVo.getApproveId();
                }
            }
        }
        return "";
    }

    /**
     * 该会议不开启审批但是未处理
     */
    public boolean notDealWithoutApply() {
        // Values other than 2 and 3, including 90 and 91, all count as "not dealt with".
        return this.personStatus != MeetInviteVo.PERSON_STATUS_REFUSE && this.personStatus != MeetInviteVo.PERSON_STATUS_ACCEPT;
    }

    /**
     * 该会议不开启审批但是已拒绝
     */
    public boolean isRefusedMeetWithoutApply() {
        return this.personStatus == MeetInviteVo.PERSON_STATUS_REFUSE;
    }
    /**
     * 该会议不开启审批但是已接受
     */
    public boolean isEnrol() {
        return this.personStatus == MeetInviteVo.PERSON_STATUS_ACCEPT;
    }

    /**
     * 该会议签到是否关闭
     */
    public boolean isSignClosed() {
        // Reads signModel; exactly one of these three sign predicates is true only while signModel
        // holds 0, 1 or 2.
        return MeetInviteVo.SIGN_STATUS_CLOSED == this.signModel;
    }

    /**
     * 该会议签到是否未开启
     */
    public boolean isSignUnopen() {
        return MeetInviteVo.SIGN_STATUS_UNOPEN == this.signModel;
    }

    /**
     * 该会议签到是否已开启
     */
    public boolean isSignOpened() {
        return MeetInviteVo.SIGN_STATUS_OPENED == this.signModel;
    }


    //设置拒绝理由
    public void setRefuseReason(String reason,long resonTime){
        // Runs over members directly, so members must be set before calling. It updates every
        // member entry that matches the current user, with no early exit.
        for (MeetInviteMemberVo meetInviteMemberVo : this.members) {
            if (AccountManager.getInstance().getUserId()
                    .equals(meetInviteMemberVo.getUid())) {
                meetInviteMemberVo.setReply(reason);
                meetInviteMemberVo.setGmtReply(resonTime);
            }
        }

    }

    public long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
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

    /**
     * clone copies this list only when it is an ArrayList.
     */
    public void setVoiceWave(List<Integer> voiceWave) {
        this.voiceWave = voiceWave;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getRemindMin() {
        return remindMin;
    }

    public void setRemindMin(int remindMin) {
        this.remindMin = remindMin;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * isCancel and the show*Op predicates read this value.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public List<MeetInviteMemberVo> getMembers() {
        return members;
    }

    /**
     * Every membership and leave-approval lookup reads this list live. Any list passed in must be
     * an ArrayList for clone to work.
     */
    public void setMembers(List<MeetInviteMemberVo> members) {
        this.members = members;
    }

    public int getPersonStatus() {
        return personStatus;
    }

    /**
     * showRemindOp, showForwardOp and the *WithoutApply checks compare against PERSON_STATUS_*
     * values.
     */
    public void setPersonStatus(int personStatus) {
        this.personStatus = personStatus;
    }

    public boolean isPersonRemind() {
        return personRemind;
    }

    public void setPersonRemind(boolean personRemind) {
        this.personRemind = personRemind;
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

    /**
     * belongMe compares against this uid.
     */
    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public boolean isPersonDelete() {
        return personDelete;
    }

    /**
     * Changes which branch the show*Op predicates take.
     */
    public void setPersonDelete(boolean personDelete) {
        this.personDelete = personDelete;
    }

    public int getSignModel() {
        return signModel;
    }

    /**
     * Takes a SIGN_STATUS_* value, which the sign-in predicates and buttons depend on.
     */
    public void setSignModel(int signModel) {
        this.signModel = signModel;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public List<SignMemberVo> getSignMemberList() {
        return signMemberList;
    }

    public void setSignMemberList(List<SignMemberVo> signMemberList) {
        this.signMemberList = signMemberList;
    }

    public List<SignMemberVo> getUnsignMemberList() {
        return unsignMemberList;
    }

    public void setUnsignMemberList(List<SignMemberVo> unsignMemberList) {
        this.unsignMemberList = unsignMemberList;
    }

    public long getRemindAgainTime() {
        return remindAgainTime;
    }

    public void setRemindAgainTime(long remindAgainTime) {
        this.remindAgainTime = remindAgainTime;
    }

    public boolean isPushMail() {
        return isPushMail;
    }

    public void setPushMail(boolean pushMail) {
        isPushMail = pushMail;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public boolean isBigSignUped() {
        return bigSignUped;
    }

    /**
     * Setting true hides the large sign-in button while leaving the small one.
     */
    public void setBigSignUped(boolean bigSignUped) {
        this.bigSignUped = bigSignUped;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public int getSigns() {
        return signs;
    }

    public void setSigns(int signs) {
        this.signs = signs;
    }

    /**
     * Boolean getter named with the get prefix rather than is.
     */
    public boolean getIsVoiceRemind() {
        return isVoiceRemind;
    }

    public void setIsVoiceRemind(boolean isVoiceRemind) {
        this.isVoiceRemind = isVoiceRemind;
    }

    public long getMeetingRoomId() {
        return meetingRoomId;
    }

    public void setMeetingRoomId(long meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    public List<AttachmentVO> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentVO> attachments) {
        this.attachments = attachments;
    }

    public MeetingMinutesVo getMinutes() {
        return minutes;
    }

    /**
     * getRecorderName and isRecorder read the recorder from here; clone calls its clone().
     */
    public void setMinutes(MeetingMinutesVo minutes) {
        this.minutes = minutes;
    }

    public long getRoomOrgId() {
        return roomOrgId;
    }

    public void setRoomOrgId(long roomOrgId) {
        this.roomOrgId = roomOrgId;
    }

    public long getRoomAddrId() {
        return roomAddrId;
    }

    public void setRoomAddrId(long roomAddrId) {
        this.roomAddrId = roomAddrId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public List<MeetInviteMemberVo> getRecorders() {
        return recorders;
    }

    /**
     * hasMinutesOp searches this list through isInRecorders.
     */
    public void setRecorders(List<MeetInviteMemberVo> recorders) {
        this.recorders = recorders;
    }

    /**
     * Must be true for isStaff and isStaffWithInfo to consult meetNeedVO.
     */
    public boolean getMeetNeed() {
        return meetNeed;
    }

    public void setMeetNeed(boolean meetNeed) {
        this.meetNeed = meetNeed;
    }

    public MeetNeedVO getMeetNeedVO() {
        return meetNeedVO;
    }

    /**
     * Passing null turns off staff lookups and makes mailRemindMembers add members only.
     */
    public void setMeetNeedVO(MeetNeedVO meetNeedVO) {
        this.meetNeedVO = meetNeedVO;
    }

    public boolean getOpenLeaveApprove() {
        return openLeaveApprove;
    }

    public void setOpenLeaveApprove(boolean openLeaveApprove) {
        this.openLeaveApprove = openLeaveApprove;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getIsPermitOtherSign() {
        return isPermitOtherSign;
    }

    public void setIsPermitOtherSign(int isPermitOtherSign) {
        this.isPermitOtherSign = isPermitOtherSign;
    }

    public MeetCancelVO getCancelInfo() {
        return cancelInfo;
    }

    public void setCancelInfo(MeetCancelVO cancelInfo) {
        this.cancelInfo = cancelInfo;
    }

    public MeetingInviteExtDataVo getExtData() {
        return extData;
    }

    public void setExtData(MeetingInviteExtDataVo extData) {
        this.extData = extData;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public long getMeetingTypeId() {
        return meetingTypeId;
    }

    public void setMeetingTypeId(long meetingTypeId) {
        this.meetingTypeId = meetingTypeId;
    }

}
