/*
 * Request body for creating an instant meeting, built with a no-argument constructor plus setters
 * or with the six-argument constructor. The getters and setters only store and return values.
 * Fields keep their capitalised names.
 */
package com.belrebex.qoffice.biz.ysx.model.request;

public class CreateInstantMeetingRequest {
	private String MeetingId;
	private String Topic;
	/**
	 * A single String, unlike MeetingInfo's participant list. The caller must build it before
	 * passing it in.
	 */
	private String Participants;
	/**
	 * A long here, whereas MeetingInfo holds its meeting number as a String.
	 */
	private long MeetingNo;
	private boolean OpenHostVideo;
	private String Token;

	/**
	 * Leaves the Strings null, MeetingNo 0 and OpenHostVideo false until the setters are called.
	 */
	public CreateInstantMeetingRequest() {

	}

	public CreateInstantMeetingRequest(String meetingId, String topic, String participants, long meetingNo, boolean openHostVideo, String token) {
		MeetingId = meetingId;
		Topic = topic;
		Participants = participants;
		MeetingNo = meetingNo;
		OpenHostVideo = openHostVideo;
		Token = token;
	}

	public String getMeetingId() {
		return MeetingId;
	}

	public void setMeetingId(String meetingId) {
		MeetingId = meetingId;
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

	public long getMeetingNo() {
		return MeetingNo;
	}

	public void setMeetingNo(long meetingNo) {
		MeetingNo = meetingNo;
	}

	public boolean getOpenHostVideo() {
		return OpenHostVideo;
	}

	public void setOpenHostVideo(boolean openHostVideo) {
		OpenHostVideo = openHostVideo;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

}
