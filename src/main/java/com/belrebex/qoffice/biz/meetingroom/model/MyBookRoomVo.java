/*
 * Booking record that carries a full RoomVo instead of a room id and name, with conversions from
 * and to BookRoomVo. Both converting constructors copy times, user, flags, orgId and the disable
 * info from a BookRoomVo. One builds a minimal RoomVo from the booking's id and name; the other
 * takes a room from the caller. getBookRoom goes the other way. As in BookRoomVo, identity is bid
 * alone.
 */
package com.belrebex.qoffice.biz.meetingroom.model;

import java.io.Serializable;

public class MyBookRoomVo implements Serializable {

    protected long bid;
    protected RoomVo room;
    protected long beginTime;
    protected long endTime;
    protected String uid;
    protected String userName;
    protected boolean isOver = false;
    protected boolean isPushed = false;
    protected boolean isCanceled = false;
    protected boolean isDisabled = false;
    protected long orgId;
    /**
     * No default here, unlike BookRoomVo, so it is null after the no-arg or bid-only constructor.
     */
    private DisableInfoVo disableInfoVo;


    public MyBookRoomVo() {
    }

    /**
     * Sets only bid, which is all that equals and hashCode read, so such an instance can stand in
     * for lookups by booking id.
     */
    public MyBookRoomVo(long bid) {
        this.bid = bid;
    }

    /**
     * The purpose, meetingInviteId and approval fields of vo are not copied.
     */
    public MyBookRoomVo(BookRoomVo vo) {
        this.bid = vo.bid;
        this.orgId=vo.orgId;
        this.beginTime = vo.beginTime;
        this.endTime = vo.endTime;
        this.uid = vo.getUid();
        this.userName = vo.getUserName();
        this.isOver = vo.getIsOver();
        this.isPushed = vo.getIsPushed();
        this.isCanceled = vo.getIsCanceled();
        this.isDisabled = vo.getIsDisabled();
        // The same DisableInfoVo object that vo holds, so changes made through either record show
        // in both.
        this.disableInfoVo = vo.getDisableInfo();

        // New RoomVo with only id and name set; any other room data stays at RoomVo's defaults.
        this.room = new RoomVo();
        this.room.setRoomId(vo.getRoomId());
        this.room.setName(vo.getRoomName());
    }


    /**
     * room is stored as given, without checking that its id matches vo's roomId; a null room makes
     * getRoomId return 0.
     */
    public MyBookRoomVo(BookRoomVo vo, RoomVo room) {
        this.bid = vo.bid;
        this.orgId=vo.orgId;
        this.beginTime = vo.beginTime;
        this.endTime = vo.endTime;
        this.uid = vo.getUid();
        this.userName = vo.getUserName();
        this.isOver = vo.getIsOver();
        this.isPushed = vo.getIsPushed();
        this.isCanceled = vo.getIsCanceled();
        this.isDisabled = vo.getIsDisabled();
        this.disableInfoVo = vo.getDisableInfo();

        this.room = room;
    }


    /**
     * Converting back loses everything in RoomVo except its id and name; purpose, meetingInviteId
     * and the approval fields keep their BookRoomVo defaults. A missing room yields an empty name
     * rather than null.
     */
    public BookRoomVo getBookRoom() {
        BookRoomVo vo = new BookRoomVo();
        vo.bid = bid;
        vo.orgId=orgId;
        vo.beginTime = beginTime;
        vo.endTime = endTime;
        vo.uid = uid;
        vo.userName = userName;
        vo.isOver = isOver;
        vo.isPushed = isPushed;
        vo.isCanceled = isCanceled;
        vo.isDisabled = isDisabled;
        // A null disableInfoVo replaces BookRoomVo's default empty instance with null.
        vo.setDisableInfo(disableInfoVo);
        if (room != null) {
            vo.roomId = room.getRoomId();
            vo.roomName = room.getName();
        } else {
            vo.roomName = "";
        }
        return vo;
    }

    public long getRoomId() {
        if (room != null) {
            return room.getRoomId();
        }
        // With no room this gives 0, the same roomId that getBookRoom leaves in place when room is
        // null.
        return 0;
    }

    public String getRoomName() {
        if (room != null) {
            return room.getName();
        }
        // null here, whereas getBookRoom turns a missing room's name into an empty string.
        return null;
    }

    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        this.bid = bid;
    }

    public RoomVo getRoom() {
        return room;
    }

    public void setRoom(RoomVo room) {
        this.room = room;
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

    public long getOrgId()
    {
        return orgId;
    }

    public void setOrgId( long orgId )
    {
      this.orgId = orgId;
    }

    public DisableInfoVo getDisableInfoVo() {
        return disableInfoVo;
    }

    public void setDisableInfoVo(DisableInfoVo disableInfoVo) {
        this.disableInfoVo = disableInfoVo;
    }

    public boolean getIsDisabled() {
        return isDisabled;
    }

    public void seIstDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyBookRoomVo that = (MyBookRoomVo) o;

        // Only bid counts, and the getClass check keeps a MyBookRoomVo from ever equaling a
        // BookRoomVo with the same bid.
        return bid == that.bid;
    }

    @Override
    public int hashCode() {
        // Same formula as BookRoomVo, so both types hash a given bid alike.
        return (int) (bid ^ (bid >>> 32));
    }
}
