/*
 * Serializable booking record: one room reservation by one user over a begin/end time span, with
 * state flags, disable details, purpose, an invitation id and approval data. Identity is the
 * booking id bid alone, in both equals and hashCode. belongMe ties a record to the signed-in
 * account through AccountManager. MyBookRoomVo reads the protected fields directly when converting
 * to and from this class.
 */
package com.belrebex.qoffice.biz.meetingroom.model;

import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.io.Serializable;

public class BookRoomVo implements Serializable {

    protected long bid;
    protected long roomId;
    protected String roomName;
    protected String uid;
    protected String userName;
    protected long beginTime;
    protected long endTime;
    protected boolean isOver = false;
    protected boolean isPushed = false;
    protected boolean isCanceled = false;
    protected boolean isDisabled = false;
    protected long orgId;
    /**
     * Starts as an empty DisableInfoVo, so getDisableInfo is non-null unless a caller sets null,
     * as MyBookRoomVo.getBookRoom can.
     */
    private DisableInfoVo disableInfo=new DisableInfoVo();
    //会议室使用目的
    private String purpose;
    /**
     * Stays -1 until set; approveStatus below also starts at -1 and approveId at an empty string.
     */
    private long meetingInviteId = -1L;
    // 审批id
    protected String approveId = "";
    // 审批状态
    protected int approveStatus = -1;


    /**
     * Compares the signed-in account's user id with uid; since uid is the argument, a null uid
     * gives false rather than an exception.
     */
    public boolean belongMe(){
        return AccountManager.getInstance().getUserId().equals(uid);
    }


    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        this.bid = bid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public boolean getIsOver() {
        return isOver;
    }

    public void setIsOver(boolean over) {
        isOver = over;
    }

    public boolean getIsPushed() {
        return isPushed;
    }

    public void setIsPushed(boolean pushed) {
        isPushed = pushed;
    }

    public boolean getIsCanceled() {
        return isCanceled;
    }

    public void setIsCanceled(boolean canceled) {
        isCanceled = canceled;
    }

    public boolean getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public long getOrgId()
    {
        return orgId;
    }

    public void setOrgId( long orgId )
    {
      this.orgId = orgId;
    }

    public DisableInfoVo getDisableInfo() {
        return disableInfo;
    }

    public void setDisableInfo(DisableInfoVo disableInfo) {
        this.disableInfo = disableInfo;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public long getMeetingInviteId() {
        return meetingInviteId;
    }

    public void setMeetingInviteId(long meetingInviteId) {
        this.meetingInviteId = meetingInviteId;
    }

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass, or a MyBookRoomVo with the same bid, is
        // never equal to this.
        if (o == null || getClass() != o.getClass()) return false;

        BookRoomVo that = (BookRoomVo) o;

        // Only bid counts: two records with the same bid but different times or flags are equal,
        // so a set keeps just the first one added.
        return bid == that.bid;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, the same value Long.hashCode gives; for bid
        // 0x100000002 that is 1 ^ 2 = 3.
        return (int) (bid ^ (bid >>> 32));
    }
}
