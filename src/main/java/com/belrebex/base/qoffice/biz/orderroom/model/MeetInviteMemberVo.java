/*
 * Describes one meeting invitee: identity, reply status and time, reminder and deletion flags,
 * mail binding, a cached pinyin form of the name, and outing approval state. Equality and hashing
 * use the uid alone, so sets and maps treat two entries with the same uid as one invitee whatever
 * their other fields hold. The refusal check compares the stored status with a code fetched at
 * call time from a router service.
 */
package com.belrebex.base.qoffice.biz.orderroom.model;

import android.text.TextUtils;

import com.sankuai.waimai.router.Router;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.router.api.RefuseStatusProvider;
import com.belrebex.router.model.IUserVo;

public class MeetInviteMemberVo implements PinyinMemberAble {
    public MeetInviteMemberVo() {
    }

    protected String uid; // 用户id

    protected String name; // 用户姓名

    protected int status; // 用户状态

    protected boolean isRemind; // 是否提醒

    protected boolean isDelete;  // 是否删除

    private boolean isBindingMail;

    private long gmtReply;         // 最后回复时间

    protected String reply;        // 回复的用户

    private String pinyin;
    private int meetLeaveApproveStatus;//会议室外出审批状态
    private String approveId; //外出ID




    public MeetInviteMemberVo(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }


    /**
     * Looks up the RefuseStatusProvider registered under the key "app" on every call and compares
     * its person-refusal code with status, so the result follows whatever code that provider
     * returns at the time.
     */
    public boolean isRefuse(){
        return status == Router.getService(RefuseStatusProvider.class, "app").getPersonRefuseStatus();
    }

    /**
     * Invitees built from a user record start with reminders on, and the numeric user id is turned
     * into its decimal string.
     */
    public MeetInviteMemberVo(IUserVo userVo) {
        this.uid = "" + userVo.getUserId();
        this.name = userVo.getName();
        this.isRemind = true;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    /**
     * Only uid takes part, matching hashCode, and two instances whose uid is null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MeetInviteMemberVo that = (MeetInviteMemberVo) o;
        return uid != null ? uid.equals(that.uid) : that.uid == null;
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }


    public boolean isBindingMail() {
        return isBindingMail;
    }

    public void setBindingMail(boolean bindingMail) {
        isBindingMail = bindingMail;
    }

    public long getGmtReply() {
        return gmtReply;
    }

    public void setGmtReply(long gmtReply) {
        this.gmtReply = gmtReply;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    /**
     * Converts the name once and caches the result in pinyin. An empty or null name yields ""
     * without caching, so a name set later is still converted on the next call. A non-empty value
     * set through setPinyin takes precedence over the name.
     */
    @Override
    public String getPinyin() {
        if (!TextUtils.isEmpty(pinyin)) return pinyin;
        if (!TextUtils.isEmpty(name)) this.pinyin = PinyinUtils.toPinyin(name);
        else return "";
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getMeetLeaveApproveStatus() {
        return meetLeaveApproveStatus;
    }

    public void setMeetLeaveApproveStatus(int meetLeaveApproveStatus) {
        this.meetLeaveApproveStatus = meetLeaveApproveStatus;
    }

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }
}
