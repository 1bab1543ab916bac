/*
 * A mutable member bean with a setter for every field, keyed by uid for equality. The no-argument
 * constructor leaves every field at its default, and the two-argument one sets only uid and name.
 */
package com.belrebex.base.qoffice.biz.orderroom.model;

import com.belrebex.router.model.MemberAble;

/**
 * Member of a team reminder; equality and hash use uid alone, like MeetInviteMemberVo, so one
 * person counts once in sets and list lookups.
 */
public class TeamRemindMemberVo implements MemberAble {

    /**
     * This is the key of equals and hashCode, so changing it with setUid while the object sits in
     * a HashSet or HashMap hides it from lookups.
     */
    private String uid;
    private String name;
    private int status;
    private boolean isRemind;
    private boolean isDelete;
    private boolean isBindingMail;
    private long gmtReply;
    private String reply;

    public TeamRemindMemberVo() {
    }

    public TeamRemindMemberVo(String uid, String name) {
        this.uid = uid;
        this.name = name;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) return false;
        TeamRemindMemberVo that = (TeamRemindMemberVo) o;
        // Two members whose uids are both null count as equal. Every other field is ignored, so
        // members that differ only in status or reply are equal.
        return uid != null ? uid.equals(that.uid) : that.uid == null;
    }

    @Override
    public int hashCode() {
        // Returning 0 for a null uid keeps equal objects at equal hashes, matching equals.
        return uid != null ? uid.hashCode() : 0;
    }
}
