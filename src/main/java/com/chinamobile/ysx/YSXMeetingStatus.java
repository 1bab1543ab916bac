package com.chinamobile.ysx;

/**
 * Listeners receive these values through onMeetingStatusChanged; new constants change ordinal
 * positions, so code that stores or compares ordinals would shift.
 */
public enum  YSXMeetingStatus {
	/** There is no meeting. */
	MEETING_STATUS_IDLE,
	/**  The SDK is trying to connect to the meeting server.*/
	MEETING_STATUS_CONNECTING,
	/**  The SDK is waiting for the meeting host to start the meeting.*/
	MEETING_STATUS_WAITINGFORHOST,
	/**  The SDK is in the meeting in progress.*/
	MEETING_STATUS_INMEETING,
	/** Disconnect the meeting server. Once the dialog is closed, the SDK is in the uninitialized state and the user can return to the home screen by clicking the back button.*/
	MEETING_STATUS_DISCONNECTING,
	/**  The SDK is disconnected from the meeting due to a network error, power off, and so on.*/
	MEETING_STATUS_RECONNECTING,
	/**  Failed to connect to the meeting server.*/
	MEETING_STATUS_FAILED,
	/**  The user is in the waiting room.*/
	MEETING_STATUS_IN_WAITING_ROOM,
	/** Unknown status. */
	MEETING_STATUS_UNKNOWN
}
