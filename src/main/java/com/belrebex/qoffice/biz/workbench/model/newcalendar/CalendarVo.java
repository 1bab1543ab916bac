/*
 * Holds one calendar event with its creator, members, time range, reminders, address and the
 * current user's personal state, and works out which actions the user may take on it. Ownership
 * comes from comparing AccountManager's current user id with creatorUid or with member uids. The
 * show*Op checks combine that ownership with cancel status, end time and the member list. The
 * address is kept either as JSON text or as a parsed AddressVo, and each setter clears the other
 * form.
 */
package com.belrebex.qoffice.biz.workbench.model.newcalendar;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.qoffice.biz.orderroom.model.TeamRemindMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarVo implements Serializable, Cloneable {

    //已推送提醒
    public static final int CALENDAR_STATUS_PUSHED = 0;
    //取消提醒标记
    public static final int CALENDAR_STATUS_CANCEL = 1;

    //应用内提醒
    public static final int REMIND_APP = 0;
    //短信提醒
    public static final int REMIND_SMS = 1;
    //电话提醒
    public static final int REMIND_PHONE = 2;
    //短信+电话提醒
    public static final int REMIND_SMS_PHONE = 3;

    private long beginTime;

    private long endTime;

    private long calendarId;

    private String content;

    private String desc;

    private String creatorName;

    private String creatorUid;

    private long createTime;

    private boolean isWarm;

    /**
     * Holds one of the REMIND_* values. REMIND_SMS_PHONE (3) means both SMS and phone, and
     * msgRemind, phoneRemind and the two setters treat it as "on" for each channel.
     */
    private int remindType;

    private String addressStr;

    private AddressVo addressVo;

    private List<TeamRemindMemberVo> members;

    /**
     * 参与人状态
     */
    private int personStatus;

    private boolean personRemind = false;

    /**
     * 参与人是否删掉
     */
    private boolean personDelete = false;
    /**
     *  个人标记日程备注
     */
    private String personMark;
    /**
     * 状态 0为已推送状态 1为取消标记
     */
    private int status;
    /**
     *  个人标记日程时间
     */
    private long personMarkTime;
    /**
     *  是否全天
     */
    private boolean isWholeDay;
    /**
     *  附件
     */
    private List<AttachmentVO> attachments;
    /**
     * 提醒时间码
     */
    private List<Long> warnTime;

    /**
     * Edit is offered only to the creator of an event that is not cancelled; showRemindOp is the
     * same check for everyone else.
     */
    public boolean showEditOp() {
        return belongMe() && !isCancel();
    }

    public boolean showRemindOp() {
        return !belongMe() && !isCancel();
    }

    /**
     * Cancel requires the creator, an event that is not cancelled, an end time for which
     * TimeFormatter.isBeforeMinDate is false, and at least one member. An event with no members
     * can therefore only be deleted.
     */
    public boolean showCancelOp() {
        return belongMe() && !isCancel() && !TimeFormatter.isBeforeMinDate(endTime) && CollectionUtils.isNotEmpty(members);
    }

    /**
     * Non-creators always get delete. The creator gets it exactly when cancel is not offered: the
     * event is already cancelled, the end time fails the date check, or there are no members.
     */
    public boolean showDeleteOp() {
        return belongMe() ? (isCancel() || TimeFormatter.isBeforeMinDate(endTime) || CollectionUtils.isEmpty(members)) : true;
    }

    public boolean isCancel() {
        return status == CALENDAR_STATUS_CANCEL;
    }

    public boolean belongMe() {
        // Compares the signed-in user's id with creatorUid; a null creatorUid gives false.
        return AccountManager.getInstance().getUserId().equals(creatorUid);
    }

    public boolean includeMe() {
        return belongMe() || isInMember();
    }

    public boolean isInMember() {
        // An empty member list gives false; otherwise members are scanned in order, stopping at
        // the first uid equal to the current user's.
        if (CollectionUtils.isEmpty(members)) {
            return false;
        }
        for (TeamRemindMemberVo member : members) {
            if (AccountManager.getInstance().getUserId().equals(member.getUid())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public CalendarVo clone(){
        CalendarVo clonedCalendar = null;
        try{
            // super.clone makes a shallow copy, so without the steps below every list and the
            // address would be shared with this object.
            clonedCalendar = (CalendarVo)super.clone();
            if (!CollectionUtils.isEmpty(members)) {
                // Each non-empty list is replaced by a new ArrayList holding the same elements.
                // The member, time and attachment objects themselves stay shared, and an empty
                // list is not copied.
                clonedCalendar.members=(List<TeamRemindMemberVo>)((ArrayList<TeamRemindMemberVo>)members).clone();
            }

            if (!CollectionUtils.isEmpty(warnTime)) {
                clonedCalendar.warnTime=(List<Long>)((ArrayList<Long>)this.warnTime).clone();
            }

            if (!CollectionUtils.isEmpty(attachments)) {
                clonedCalendar.attachments=(List<AttachmentVO>)((ArrayList<AttachmentVO>)this.attachments).clone();
            }

            if (this.addressVo!= null) {
                // The address is copied through AddressVo's own clone; addressStr is a String and
                // needs no copy.
                clonedCalendar.addressVo=addressVo.clone();
            }
        }
        catch(Exception e){
            // On failure the exception is printed and whatever was built is returned: null if
            // super.clone failed, otherwise a partly copied object.
            e.printStackTrace();
        }
        return clonedCalendar;
    }

    public boolean msgRemind() {
        return remindType == REMIND_SMS || remindType == REMIND_SMS_PHONE;
    }

    public boolean phoneRemind() {
        return remindType == REMIND_PHONE || remindType == REMIND_SMS_PHONE;
    }

    /**
     * Toggles only the SMS part of remindType. PHONE (2) turned on becomes SMS_PHONE (3), and
     * SMS_PHONE (3) turned off becomes PHONE (2). A value already in the requested state is left
     * unchanged.
     */
    public void setMsgRemind(boolean isOn) {
        if (isOn) {
            switch (remindType) {
                case REMIND_APP:
                    remindType = REMIND_SMS;
                    break;
                case REMIND_PHONE:
                    remindType = REMIND_SMS_PHONE;
                    break;
            }
        } else {
            switch (remindType) {
                case REMIND_SMS:
                    remindType = REMIND_APP;
                    break;
                case REMIND_SMS_PHONE:
                    remindType = REMIND_PHONE;
                    break;
            }
        }
    }

    /**
     * Works like setMsgRemind for the phone part: APP (0) turned on becomes PHONE (2), SMS (1)
     * becomes SMS_PHONE (3), and turning it off reverses these.
     */
    public void setPhoneRemind(boolean isOn){
        if (isOn) {
            switch (remindType) {
                case REMIND_APP:
                    remindType = REMIND_PHONE;
                    break;
                case REMIND_SMS:
                    remindType = REMIND_SMS_PHONE;
                    break;
            }
        } else {
            switch (remindType) {
                case REMIND_PHONE:
                    remindType = REMIND_APP;
                    break;
                case REMIND_SMS_PHONE:
                    remindType = REMIND_SMS;
                    break;
            }
        }
    }

    public long getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public boolean getIsWarm() {
        return isWarm;
    }

    public void setIsWarm(boolean isWarm) {
        this.isWarm = isWarm;
    }

    public List<Long> getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(List<Long> warnTime) {
        this.warnTime = warnTime;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getAddressStr() {
        // A parsed address takes priority and is serialized to JSON, so changes made to the
        // AddressVo appear in the returned string.
        if (addressVo != null) {
            return AppUtils.toJsonNoEscape(addressVo);
        }
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        // Clearing addressVo makes the new string the source; otherwise getAddressStr would keep
        // returning the old address.
        addressVo = null;
        this.addressStr = addressStr;
    }

    public AddressVo getAddressVo() {
        if (addressVo != null) {
            return addressVo;
        }
        // The address is parsed from addressStr on first access and cached, so later reads return
        // the same object and getAddressStr then serializes it.
        addressVo = AppUtils.fromJsonSafe(addressStr, AddressVo.class);
        return addressVo;
    }

    public void setAddressVo(AddressVo addressVo) {
        // Dropping the string leaves this object as the only address source; getAddressStr
        // rebuilds the text from it.
        addressStr = null;
        this.addressVo = addressVo;
    }

    public List<TeamRemindMemberVo> getMembers() {
        return members;
    }

    public void setMembers(List<TeamRemindMemberVo> members) {
        this.members = members;
    }

    public int getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(int personStatus) {
        this.personStatus = personStatus;
    }

    public boolean getPersonRemind() {
        return personRemind;
    }

    public void setPersonRemind(boolean personRemind) {
        this.personRemind = personRemind;
    }

    public boolean getPersonDelete() {
        return personDelete;
    }

    public void setPersonDelete(boolean personDelete) {
        this.personDelete = personDelete;
    }

    public String getPersonMark() {
        return personMark;
    }

    public void setPersonMark(String personMark) {
        this.personMark = personMark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getPersonMarkTime() {
        return personMarkTime;
    }

    public void setPersonMarkTime(long personMarkTime) {
        this.personMarkTime = personMarkTime;
    }

    public boolean getIsWholeDay() {
        return isWholeDay;
    }

    public void setIsWholeDay(boolean isWholeDay) {
        this.isWholeDay = isWholeDay;
    }

    public List<AttachmentVO> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentVO> attachments) {
        this.attachments = attachments;
    }
}
