/*
 * Serializable, cloneable meeting record: owner, host, topic, number, times as Strings, status and
 * a participant list. Its helpers derive values from those fields. getParticipantsIdString
 * flattens participant ids for request bodies. getMemberName and getDisplayName build display
 * text. belongMe and canEdit compare fields against the shared UserSession user id and server
 * time.
 */
package com.belrebex.qoffice.biz.ysx.model;

import android.text.TextUtils;

import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingInfo implements Serializable, Cloneable {

	/**
	 * Values held in Status. canEdit treats only STATUS_NOT_START as editable.
	 */
	public static final int STATUS_NOT_START = 0;
	public static final int STATUS_PHONE_ING = 1;
	public static final int STATUS_OVER = 2;

	private String Id;
	private String OwnerId;
	private String OwnerUId;
	private String HostName;
	private String MobileNo;
	private String Topic;
	private String MeetingNo;
	private String StartTime;
	private String EndTime;
	private boolean OpenHostVideo;
	private int Duration;
	private int MeetingType;
	private int Status;
	/**
	 * The setter stores the caller's list as is. clone casts it to ArrayList, so a non-empty list
	 * of another List type fails there.
	 */
	private List<ParticipantInfo> Participants;

	/**
	 * Shallow copy: scalar and String fields are copied by reference. A non-empty participant list
	 * gets a new ArrayList holding the same ParticipantInfo objects. A null or empty list stays
	 * shared with the original.
	 */
	@Override
	public MeetingInfo clone() {
		MeetingInfo o = null;
		try {
			o = (MeetingInfo) super.clone();
			// Copying only non-empty lists means adding to a clone's empty list also changes the
			// original's.
			if (!CollectionUtils.isEmpty(Participants)) {
				o.Participants = (List<ParticipantInfo>) ((ArrayList<ParticipantInfo>) Participants).clone();
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	/**
	 * 参会人id字符串
	 * @return
	 */
	public String getParticipantsIdString() {
		// Joins participant ids with commas and no spaces. For ids a, b, c the result is "a,b,c".
		// A null or empty list gives "", and a null id is appended as the text "null".
		StringBuilder sb = new StringBuilder();
		if (!CollectionUtils.isEmpty(Participants)) {
			int size = Participants.size();
			ParticipantInfo info;
			for (int i=0; i<size; i++) {
				info = Participants.get(i);
				// The first id is written without a leading comma, so there is no trailing or
				// leading separator.
				if (i==0) {
					sb.append(info.getId());
				} else {
					sb.append(",");
					sb.append(info.getId());
				}
			}
		}
		return sb.toString();
	}

	public boolean belongMe() {
		// Compares the session user id against OwnerUId, not OwnerId.
		return UserSession.getInstance().getUserId().equals(OwnerUId);
	}

	/**
	 * 可以编辑
	 *
	 * @return
	 */
	public boolean canEdit() {
		// True only when the start is more than 300000 ahead of server time, five minutes in
		// milliseconds, and the meeting has not started. Example: a start 6 minutes ahead gives
		// 360000 > 300000, true. At 5 minutes exactly it gives 300000 > 300000, false.
		return (getStartTimeLong() - UserSession.getInstance().getServerTime() > 5 * 60 * 1000) && Status == STATUS_NOT_START ;
	}

	/**
	 * 与会房间人员名称
	 * @return
	 */
	public String getMemberName() {
		// Host name first, then each participant's display name, all joined by "、". A host A with
		// participants B and C gives "A、B、C". With no participants, it is just the host name.
		StringBuilder sb = new StringBuilder();
		sb.append(getDisplayName());
		if(!CollectionUtils.isEmpty(Participants)) {
			for(ParticipantInfo participantInfo : Participants) {
				sb.append("、").append(participantInfo.getDisplayName());
			}
		}
		return sb.toString();
	}

	/**
	 * 显示名字
	 * @return
	 */
	public String getDisplayName() {
		// Falls back to MobileNo when HostName is null or empty, so the result is null if both are
		// missing.
		if(TextUtils.isEmpty(HostName) ) {
			return MobileNo;
		} else {
			return HostName;
		}

	}

	public long getStartTimeLong() {
                // Parsed again on every call. canEdit relies on it to compare against server time.
                return DateTimeUtils.parseDateTime(StartTime);
	}

	public long getEndTimeLong() {
                return DateTimeUtils.parseDateTime(EndTime);
	}

	public MeetingInfo() {

	}

	public String getOwnerUId() {
		return OwnerUId;
	}

	public void setOwnerUId(String ownerUId) {
		OwnerUId = ownerUId;
	}

	public String getOwnerId() {
		return OwnerId;
	}

	public void setOwnerId(String ownerId) {
		OwnerId = ownerId;
	}

	public String getHostName() {
		return HostName;
	}

	public void setHostName(String hostName) {
		HostName = hostName;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getTopic() {
		return Topic;
	}

	public void setTopic(String topic) {
		Topic = topic;
	}

	public String getMeetingNo() {
		return MeetingNo;
	}

	public void setMeetingNo(String meetingNo) {
		MeetingNo = meetingNo;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public boolean getOpenHostVideo() {
		return OpenHostVideo;
	}

	public void setOpenHostVideo(boolean openHostVideo) {
		OpenHostVideo = openHostVideo;
	}

	public int getDuration() {
		return Duration;
	}

	public void setDuration(int duration) {
		Duration = duration;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getMeetingType() {
		return MeetingType;
	}

	public void setMeetingType(int type) {
		MeetingType = type;
	}

	public List<ParticipantInfo> getParticipants() {
		return Participants;
	}

	public void setParticipants(List<ParticipantInfo> participants) {
		Participants = participants;
	}

}
