package com.chinamobile.ysx;

import us.zoom.androidlib.util.IListener;

/**
 * Listeners for MeetingService.
 */
public interface YSXMeetingServiceListener extends IListener {
	/**
	 * Indicates a meeting status change.
	 * @param status meeting_status_idle: When there is no meeting.meeting_status_connecting: Connecting to a meeting.meeting_status_waitingforhost: Waiting for the host to start the meeting.meeting_status_inmeeting: When the meeting was started.meeting_status_disconnecting: Disconnect from the meeting server. Once the displayed dialog box is closed, the SDK is in an uninitialized state. You can press the back button to return to the Home screen.meeting_status_reconnecting: The SDK is disconnected unexpectedly when the power off or network error occurs.meeting_status_failed: Failed to connect to the meeting server.meeting_status_incall: Live in a phone call.meeting_status_locked: The meeting is being lockedmeeting_status_unlocked: The meeting is unlockedmeeting_status_inwaitingroom: When attendees join a meeting before the host, they enter the waiting room.
	 * @param errorCode Meeting end error code.See {@link MobileRTCMeetError}[optional]
	 * @param internalErrorCode Internal meeting end error code.[optional]
	 */
	void onMeetingStatusChanged(YSXMeetingStatus status, int errorCode, int internalErrorCode);
}
