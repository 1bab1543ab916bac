/*
 * Mutable bean for one conference: its id, room id, mute flag and member list. The getters and
 * setters only store and return values, and setMembers keeps the caller's own list, not a copy.
 */
package com.belrebex.qoffice.biz.ysx.model;

import java.util.List;

public class ConferenceVO {
	private long conferenceId;
	private List<ConferenceMemberVO> members;
	private long roomId;
	private boolean mute;

	public long getConferenceId() {
		return conferenceId;
	}
	public void setConferenceId(long conferenceId) {
		this.conferenceId = conferenceId;
	}
	public List<ConferenceMemberVO> getMembers() {
		return members;
	}
	public void setMembers(List<ConferenceMemberVO> members) {
		this.members = members;
	}
	public long getRoomId() {
		return roomId;
	}
	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}
	/**
	 * Boolean getter named getMute rather than isMute, so code that looks up accessors by name
	 * must use this name.
	 */
	public boolean getMute() {
		return mute;
	}
	public void setMute(boolean mute) {
		this.mute = mute;
	}

}
