/*
 * Holds one meeting room row with roomId, orgId, name, location, holdCounts, equipments and
 * remark, plus an isDisabled flag and three disable_ strings, as a plain mutable object. Fields
 * are protected, so subclasses can read and write them directly without going through the setters.
 */
package com.belrebex.base.core.db.entity;

public class MeetingRoomEntity {
	/**
	 * The explicit false matches Java's default, so a room from the no-argument constructor reads
	 * as not disabled.
	 */
	protected boolean isDisabled=false;
	protected long roomId;
	protected long orgId;
	protected String name;
	protected String location;
	protected int holdCounts;
	protected String equipments;
	protected String remark;
	protected String disable_uid;
	protected String disable_name;
	protected String disable_reason;
	
	public MeetingRoomEntity() {

	}
	
	/**
	 * Parameter order differs from field order: isDisabled comes eighth, after remark, with the
	 * three disable_ strings following it. Values are stored directly with no checks, so
	 * combinations such as isDisabled false with a non-null disable_reason are accepted as given.
	 */
	public MeetingRoomEntity(long roomId, long orgId, String name, String location,
			int holdCounts, String equipments, String remark,
			boolean isDisabled, String disable_uid, String disable_name,
			String disable_reason) {
		super();
		this.roomId = roomId;
		this.orgId = orgId;
		this.name = name;
		this.location = location;
		this.holdCounts = holdCounts;
		this.equipments = equipments;
		this.remark = remark;
		this.isDisabled = isDisabled;
		this.disable_uid = disable_uid;
		this.disable_name = disable_name;
		this.disable_reason = disable_reason;
	}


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
	public int getHoldCounts() {
		return holdCounts;
	}
	public void setHoldCounts(int holdCounts) {
		this.holdCounts = holdCounts;
	}
	public String getEquipments() {
		return equipments;
	}
	public void setEquipments(String equipments) {
		this.equipments = equipments;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public long getOrgId() {
		return orgId;
	}
	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}
	/**
	 * Named getIsDisabled rather than isDisabled, so bean-style introspection sees a property
	 * called isDisabled.
	 */
	public boolean getIsDisabled() {
		return isDisabled;
	}
	public void setIsDisabled(boolean isDisabled) {
		this.isDisabled = isDisabled;
	}
	public String getDisable_uid() {
		return disable_uid;
	}
	public void setDisable_uid(String disable_uid) {
		this.disable_uid = disable_uid;
	}
	public String getDisable_name() {
		return disable_name;
	}
	public void setDisable_name(String disable_name) {
		this.disable_name = disable_name;
	}
	public String getDisable_reason() {
		return disable_reason;
	}
	public void setDisable_reason(String disable_reason) {
		this.disable_reason = disable_reason;
	}
	
	
}
