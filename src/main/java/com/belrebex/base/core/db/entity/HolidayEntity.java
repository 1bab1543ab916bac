/*
 * Plain data holder for one holiday: id, name, a long time value and a description, filled by the
 * four-argument constructor or by setters.
 */
package com.belrebex.base.core.db.entity;

public class HolidayEntity {

	private long holidayId;
	private String holidayName;
	private long holidayTime;
	private String holidayDesc;
	
	
	public HolidayEntity(long holidayId, String holidayName,long holidayTime,String holidayDesc) {
		this.holidayId = holidayId;
		this.holidayName = holidayName;
		this.holidayTime = holidayTime;
		this.holidayDesc = holidayDesc;
 	}
	
	/**
	 * Leaves holidayId and holidayTime at 0 and the strings null until setters run.
	 */
	public HolidayEntity() {
		
	}
	
	public long getHolidayId() {
		return holidayId;
	}
	public void setHolidayId(long holidayId) {
		this.holidayId = holidayId;
	}
	public String getHolidayName() {
		return holidayName;
	}
	public void setHolidayName(String holidayName) {
		this.holidayName = holidayName;
	}
	/**
	 * Returned as stored; nothing here fixes a unit for the value.
	 */
	public long getHolidayTime() {
		return holidayTime;
	}
	public void setHolidayTime(long holidayTime) {
		this.holidayTime = holidayTime;
	}
	public String getHolidayDesc() {
		return holidayDesc;
	}
	public void setHolidayDesc(String holidayDesc) {
		this.holidayDesc = holidayDesc;
	}
	
	

}
