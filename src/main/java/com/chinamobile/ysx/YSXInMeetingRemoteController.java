package com.chinamobile.ysx;

import us.zoom.androidlib.util.IListener;

/**
 * Provide interface for in-meeting remote control operations
 */
public interface YSXInMeetingRemoteController {
	
	/**
	 * {@link #addListener(YSXInMeetingRemoteControlListener)}
	 */
	interface YSXInMeetingRemoteControlListener extends IListener {

		/**
		 * Trigger this callback when the user get generate remote control privilege 
		 * @param userId the user who get remote control privilege 
		 */
		void onUserGetRemoteControlPrivilege(long userId);
		
		/**
		 * Trigger this callback when a user starts to remote control the other user with their permission
		 * @param userId
		 */
		void remoteControlStarted(long userId);
	}


	/**
	 * Add listener for in-meeting remote control events
	 * @param listener
	 */

	void addListener(YSXInMeetingRemoteControlListener listener);

	/**
	 * Stop listening in-meeting remote control events
	 * @param listener
	 */
	void removeListener(YSXInMeetingRemoteControlListener listener);

	/**
	 * Determine whether userid own remote control privilege 
	 * @param: userID who have been
	 * @return The return value is true if the userid own remote control privilege
	 */
	boolean hasRemoteControlPrivilegeWithUserId(long userId);


	/**
	 * Start or stop remote control when you are viewer
	 * @return The return value is MobileRTCSDKError_Success,if start or stop remote control sucessfully
	 */
	YSXMobileRTCSDKError startRemoteControl();

	/**
	 * Determine whether in meeting remote control working process
	 * @return The return value is true if the current in-meeting state is remote control working
	 */
	boolean isRemoteController();

	/**
	 * When user as a viewer want to grab remote control when the share user have been enable remote control
	 * @return The return value is MobileRTCSDKError_Success if able to grab remote control
	 */
	YSXMobileRTCSDKError grabRemoteControl();


	/**
	 * Executes a Tap
	 * @param: fraction_x Percentage on x-axis of the position where remote control is to be executed
	 * @param: fraction_y Percentage on y-axis of the position where remote control is to be executed
	 * @return The return value is MobileRTCSDKError_Success if remote control a single tap successfully
	 */
	YSXMobileRTCSDKError remoteControlSingleTap(float x, float y);


	/**
	 * Executes a Double Tap
	 * @param: fraction_x Percentage on x-axis of the position where remote control is to be executed
	 * @param: fraction_y Percentage on y-axis of the position where remote control is to be executed
	 * @return The return value is MobileRTCSDKError_Success if remote control a double tap successfully
	 */
	YSXMobileRTCSDKError remoteControlDoubleTap(float x, float y);


	/**
	 * Executes a Long Press
	 * @param:fraction_x Percentage on x-axis of the position where remote control is to be executed
	 * @param: fraction_y Percentage on y-axis of the position where remote control is to be executed
	 * @return The return value is MobileRTCSDKError_Success if remote control a long press successfully
	 */
	YSXMobileRTCSDKError remoteControlLongPress(float x, float y);


	/**
	 * Executes a Double Scroll
	 * @fraction_x Percentage on x-axis of the position where remote control is to be executed
	 * @fraction_y Percentage on y-axis of the position where remote control is to be executed
	 * @return The return value is MobileRTCSDKError_Success if remote control a double scroll successfully
	 */
	YSXMobileRTCSDKError remoteControlDoubleScroll(float x, float y);


	/**
	 * Executes a Single Move
	 * @fraction_x Percentage on x-axis of the position where remote control is to be executed
	 * @fraction_y Percentage on y-axis of the position where remote control is to be executed
	 * @return The return value is MobileRTCSDKError_Success if remote control a single move successfully
	 */
	YSXMobileRTCSDKError remoteControlSingleMove(float x, float y);


	/**
	 * Executes a character input
	 * @strText character that need to input
	 * @return The return value is MobileRTCSDKError_Success if remote control a character input successfully
	 */
	YSXMobileRTCSDKError remoteControlCharInput(String txt);


	/**
	 * enum YSXMobileRTCRemoteControlInputType
	 * MobileRTCRemoteControl_Del:remote control a Del input
	 * MobileRTCRemoteControl_Return:remote control a Retrun input
	 */
	enum YSXMobileRTCRemoteControlInputType{
		/**remote control a Del input*/
		MobileRTCRemoteControl_Del,
		/**remote control a Return input*/
		MobileRTCRemoteControl_Return
	}
	
	/**
	 * Executes a key input(Return or Del)
	 * @return The return value is MobileRTCSDKError_Success if remote control a key input successfully
	 */
	YSXMobileRTCSDKError remoteControlKeyInput(YSXMobileRTCRemoteControlInputType type);
}
