package com.chinamobile.ysx;

/**
 * The main API interface class of the meeting service, mainly provides some API interfaces for operation control during the meeting
 */
public interface YSXInMeetingService {
	/**
	 * Monitor various events or actions that occur during the meeting, such as users joining the meeting, leaving the meeting, starting shared screen, ending shared screen, and so on.
	 * @param ysxInMeetingServiceListener
	 */
	void addListener(YSXInMeetingServiceListener ysxInMeetingServiceListener);

	/**
	 * Stop listening for various events or actions during the meeting
	 * @param listener
	 */
	void removeListener(YSXInMeetingServiceListener listener);
	
	/**
	 * Get the current meeting ID
	 * @return
	 */
	String getCurrentMeetingID();

	/**
	 * Get the current meeting number
	 * @return
	 */
	long getCurrentMeetingNumber();
	/**
	 * Get current meeting topic
	 * @return
	 */
	String getCurrentMeetingTopic();

	/**
	 * Get the current meeting invitation URL
	 * @return
	 */
	String getCurrentMeetingUrl();

	
	/**
	 * Get the current meeting email invitation content
	 * @return
	 */
	String getCurrentMeetingInviteEmailContent();
	
	/**
	 * Get the current meeting email invitation subject
	 * @return
	 */
	String getCurrentMeetingInviteEmailSubject();
	
	/**
	 * Get current number of in-meeting attendees
	 * @return
	 */
	int getInMeetingUserCount();
	
	/**
	 * Get a list of in-meeting users
	 * @return
	 */
	YSXInMeetingUserList getInMeetingUserList();

	
	/**
	 * Get the current meeting user's own information
	 * @return
	 */
	public YSXInMeetingUserInfo getMyUserInfo();

	
	/**
	* Get the video control interface object
	* @return YSXInMeetingVideoController A controller that manages video in a meeting
	*/
	YSXInMeetingVideoController getInMeetingVideoController();

	/**
	 * Get the audio control interface object
	 * @return YSXInMeetingAudioController A controller that manages audio in a meeting
	 */
	YSXInMeetingAudioController getInMeetingAudioController();
	
	/**
	 * Get user information based on users' ID
	 * @param userId
	 * @return
	 */
	YSXInMeetingUserInfo getUserInfoById(long userId);

	/**
	 * Get the current user's ID
	 * @return
	 */
	long getMyUserID();

	/**
	 * Whether the given user ID is the current user
	 * @return
	 */
	boolean isMyself(long userid);


	/**
	 * Returns the active user ID of the shared screen.
	 * @return
	 */
	long activeShareUserID();


	/**
	 * Determine whether it is the host user
	 * @param nUserID
	 * @return:true if the user is the meeting host
	 */
	boolean isHostUser(long nUserID);

	/**
	 * Whether the current user is the host user
	 * @return
	 */
	boolean isMeetingHost();

	/**
	 * Whether the meeting is in the connected state
	 * @return
	 */
	boolean isMeetingConnected();

	/**
	 * Whether the meeting is the lock state
	 * @return
	 */
	boolean isMeetingLocked();

	/**
	 * Lock or unlock current meeting.
	 * @param isLock
	 */
	YSXMobileRTCSDKError lockMeeting(boolean isLock);

	/**
	 * Example Judging whether two users are the same user
	 * @param userID1
	 * @param userID2
	 * @return
	 */
	boolean isSameUser(long userID1, long userID2);

	/**
	 * Get the in-meeting play chime setting
	 * @return
	 */
	boolean isPlayChimeOn();

	/**
	 * Switch in-meeting play chime
	 * @param is_on
	 * @return
	 */
	YSXMobileRTCSDKError setPlayChimeOnOff(boolean is_on);
	
	/**
	 * Leave meeting for current user
	 * @param is_end It is only effective and takes effect when the current user is the host user or co-host, if it is a common user, it will only leave the current meeting
	 */
	void leaveCurrentMeeting(boolean is_end);

	/**
	 * Raise user's hand
	 * @return
	 */
	YSXMobileRTCSDKError raiseMyHand();

	/**
	 * Lower user's hand
	 * @param userid
	 * @return
	 */
	YSXMobileRTCSDKError lowerHand(long userid);

	/**
	 * Remove the user from the meeting
	 * @param userid
	 * @return
	 */
	YSXMobileRTCSDKError removeUser(long userid);

	/**
	 * Make the specified user a meeting host
	 * @param userid
	 * @return
	 */
	YSXMobileRTCSDKError makeHost(long userid);

	
	/**
	 * Change the user name, and only use in the participant list of the meeting attendees
	 * @param newName
	 * @param userid
	 * @return
	 */
	YSXMobileRTCSDKError changeName(String newName,long userid);
}
