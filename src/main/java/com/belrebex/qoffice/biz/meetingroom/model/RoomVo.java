/*
 * Serializable room bean carrying its description, owning organisation, holdCounts, approval flag,
 * disabling details and the booked spans that RoomListTable draws. Identity rests on roomId alone.
 * A reloaded copy with a new name or new bookings still equals the old one, so a list lookup or a
 * set finds it.
 */
package com.belrebex.qoffice.biz.meetingroom.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A meeting room of an organisation; two rooms are the same room when their ids match.
 */
public class RoomVo implements Serializable {
    private long roomId;
    private String name;
    private String location;
    private String remark;
    /**
     * Devices arrive as one string, not as Device objects; nothing here splits it.
     */
    private String equipments;
    private long orgId;
    private int holdCounts;
    /**
     * Stays null unless set. isDisabled below is a separate flag and is not derived from it.
     */
    private DisableInfoVo disableInfo;
    private boolean ifNeedApprove;
    /**
     * May be null; RoomListTable.setBookingTimes treats a null list as no bookings.
     */
    private List<BookingTimeVo> bookingTimes;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEquipments() {
        return equipments;
    }

    public void setEquipments(String equipments) {
        this.equipments = equipments;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getHoldCounts() {
        return holdCounts;
    }

    public void setHoldCounts(int holdCounts) {
        this.holdCounts = holdCounts;
    }

    public DisableInfoVo getDisableInfo() {
        return disableInfo;
    }

    public void setDisableInfo(DisableInfoVo disableInfo) {
        this.disableInfo = disableInfo;
    }

    public boolean isIfNeedApprove() {
        return ifNeedApprove;
    }

    public void setIfNeedApprove(boolean ifNeedApprove) {
        this.ifNeedApprove = ifNeedApprove;
    }

    public List<BookingTimeVo> getBookingTimes() {
        return bookingTimes;
    }

    public void setBookingTimes(List<BookingTimeVo> bookingTimes) {
        this.bookingTimes = bookingTimes;
    }

    private boolean isDisabled;

    public boolean getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RoomVo that = (RoomVo) o;
        // Only roomId is compared, so any two rooms whose id was never set (both 0) are equal.
        return roomId == that.roomId;
    }

    @Override
    public int hashCode() {
        // Hashes roomId alone, matching equals.
        return Objects.hash(roomId);
    }
}
