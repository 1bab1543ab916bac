/*
 * Request body for booking or updating a meeting. It is filled either field by field through
 * setters or from a MeetingInfo in one step. The MeetingInfo constructor flattens participants to
 * a comma-separated id string and fills in a default duration. Every other accessor only stores
 * and returns values.
 */
package com.belrebex.qoffice.biz.ysx.model.request;

import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;

public class OrderMeetingRequest {
	
	private String Id;
	private String Topic;
	private String Participants;
	private boolean OpenHostVideo;
	private int Duration;
	private String StartTime;
	private String Token;

	/**
	 * Leaves every field at its default: null Strings, false, 0 duration.
	 */
	public OrderMeetingRequest() {
	}

	public OrderMeetingRequest(MeetingInfo meetingInfo, String token) {
		// meetingInfo must be non-null, since its getters are called straight away.
		Id = meetingInfo.getId();
		Topic = meetingInfo.getTopic();
		// Flattens the list using getParticipantsIdString, for example "a,b,c", or "" when there
		// are no participants.
		Participants = meetingInfo.getParticipantsIdString();
		OpenHostVideo = meetingInfo.getOpenHostVideo();
		// A duration of zero or below becomes 120. So 0 or -5 gives 120, while 45 stays 45.
		if (meetingInfo.getDuration() > 0) {
			Duration = meetingInfo.getDuration();
		} else {
			Duration = 120;
		}
		StartTime = meetingInfo.getStartTime();
		Token = token;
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

	public String getParticipants() {
		return Participants;
	}

	public void setParticipants(String participants) {
		Participants = participants;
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

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}
	
}
