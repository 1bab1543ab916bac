/*
 * Holds an optional MeetingInfo together with an int type tag; both can be replaced later through
 * setters.
 */
package com.belrebex.qoffice.biz.ysx.model;

public class MeetListItemVo {

	private MeetingInfo meetingInfo;

	private int type;

	public MeetListItemVo(MeetingInfo meetingInfo, int type) {
		this.meetingInfo = meetingInfo;
		this.type = type;
	}

	/**
	 * Leaves meetingInfo null, so getMeetingInfo returns null until setMeetingInfo is called.
	 */
	public MeetListItemVo(int type) {
		this.type = type;
	}

	public MeetingInfo getMeetingInfo() {
		return meetingInfo;
	}

	public void setMeetingInfo(MeetingInfo meeting) {
		this.meetingInfo = meeting;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
