/*
 * Describes a forced reminder: its text, its members and how it is sent, where remindType packs an
 * SMS flag and a phone flag into four codes. The boolean getters and setters read or flip one flag
 * while keeping the other, and toAce converts the whole into an MIReminder carrying member uids.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import com.belrebex.base.qoffice.biz.orderroom.model.PinyinMemberAble;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.meetinginvite.MIReminder;

import java.util.ArrayList;
import java.util.List;

public class ForceRemindVO {
    /**
     * The four codes form a two-flag set: APP means neither flag, SMS_PHONE means both.
     */
    public static final int REMIND_APP = 0;
    public static final int REMIND_SMS = 1;
    public static final int REMIND_PHONE = 2;
    public static final int REMIND_SMS_PHONE = 3;

    public String getWarnContent() {
        return warnContent;
    }

    public void setWarnContent(String warnContent) {
        this.warnContent = warnContent;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    private String warnContent;

    /**
     * Defaults to app-only, so a new reminder sends neither SMS nor phone.
     */
    private int remindType = REMIND_APP;

    private List<PinyinMemberAble> warnMembers;

    public MIReminder toAce() {
        MIReminder reminder = new MIReminder();
        reminder.setWarnContent(warnContent);
        reminder.setRemindtype(remindType);
        // With no members, setWarnMembers is never called, so the reminder keeps whatever member
        // list it starts with.
        if (CollectionUtils.isNotEmpty(warnMembers)) {
            reminder.setWarnMembers(new ArrayList<>());
            for (PinyinMemberAble pinyinMemberAble : warnMembers) {
                reminder.getWarnMembers().add(pinyinMemberAble.getUid());
            }
        }
        return reminder;
    }

    public boolean msgRemind() {
        return remindType == REMIND_SMS || remindType == REMIND_SMS_PHONE;
    }

    public boolean phoneRemind() {
        return remindType == REMIND_PHONE || remindType == REMIND_SMS_PHONE;
    }

    /**
     * Sets the SMS flag and keeps the phone flag, e.g. PHONE with true becomes SMS_PHONE,
     * SMS_PHONE with false becomes PHONE; a code already in the asked state, or any value outside
     * 0..3, is left unchanged.
     */
    public void setMsgRemind(boolean remind) {
        if (remind) {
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
     * Mirror of setMsgRemind for the phone flag: SMS with true becomes SMS_PHONE, SMS_PHONE with
     * false becomes SMS.
     */
    public void setPhoneRemind(boolean remind) {
        if (remind) {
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

    public List<PinyinMemberAble> getWarnMembers() {
        return warnMembers;
    }

    public void setWarnMembers(List<PinyinMemberAble> warnMembers) {
        this.warnMembers = warnMembers;
    }
}
