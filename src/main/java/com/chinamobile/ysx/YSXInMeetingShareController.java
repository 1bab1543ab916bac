package com.chinamobile.ysx;

import android.content.Intent;

import us.zoom.androidlib.util.IListener;

/**
 * This refers to share-related operations.
 */
public interface YSXInMeetingShareController {

	/**
	 * Extends the SDK listener type, so implementations can be used wherever the SDK expects an
	 * IListener.
	 */
	public  interface  YSXInMeetingShareListener extends IListener{
		/**
		 * Tells a user whether or not it is sharing the slide.
		 * 
		 * @param userId
		 *            : User ID
		 */
		public void onShareActiveUser(long userId);

		/**
		 * Tells a user its sharing status.
		 * 
		 * @param userId
		 *            : User ID.
		 */
		public void onShareUserReceivingStatus(long userId);
	}

	/**
	 * To start the screen sharing in meeting. After that, you can start
	 * sharing your screen using {@link #startShareScreenContent()}
	 *
	 * @param intent the screen capture permission result, as requested via
	 * MediaProjectionManager.createScreenCaptureIntent()
	 * @return SDK error code, see {@link YSXMobileRTCSDKError}
	 */
	public YSXMobileRTCSDKError startShareScreenSession(Intent intent);

	/**
	 * To start the screen sharing content in meeting.
	 *
	 * @return SDK error code, see {@link YSXMobileRTCSDKError}
	 */
	public YSXMobileRTCSDKError startShareScreenContent();

	/**
	 * To stop the screen sharing in meeting.
	 *
	 * @return SDK error code, see {@link YSXMobileRTCSDKError}
	 */
	public YSXMobileRTCSDKError stopShareScreen();

	/**
	 * Checks whether or not the attendee preview content.
	 */
	public boolean isSharingOut();

	/**
	 * To start the View sharing in meeting.
	 *@return SDK error code, see {@link YSXMobileRTCSDKError}
	 */
	public YSXMobileRTCSDKError startShareViewSession();


	/**
	 * To start sharing a view during a meeting. The view sharing session must be started first
	 * with startShareViewSession.
	 */
	public YSXMobileRTCSDKError startShareViewContent(YSXMobileRTCShareView sharingView);
	/**
	 * To stop the View sharing in meeting.
	 *@return SDK error code, see {@link YSXMobileRTCSDKError}
	 */
	public YSXMobileRTCSDKError stopShareView();

	/**
	 * Checks whether or not your screen is shared.
	 */
	public  boolean isSharingScreen();

	/**
	 * Checks whether or not other users are sharing the slide.
	 */
	public boolean isOtherSharing();

	/**
	 * Locks/unlocks the slide share during the meeting.
	 * 
	 * @param lock
	 *            : true to lock sharing, false to unlock it.
	 * @return SDK error code, see {@link YSXMobileRTCSDKError}.
	 */
	public YSXMobileRTCSDKError lockShare(boolean lock);

	/**
	 * Checks whether or not the slide share is locked.
	 * 
	 * @return true if locked.<p>
	 *         false if not locked.
	 */
	public  boolean isShareLocked();

	/**
	 * This method is used to check whether or not the shared screen, that is
	 * shared by the sender, has enabled the annotation feature.
	 * 
	 * @param userid
	 *            Specifies the ID of the sender whose shared screen is being
	 *            viewed.
	 */
	public boolean isSenderSupportAnnotation(long userid);

	/**
	 * Adds a listener for monitoring the slide sharing. see
	 * {@link YSXInMeetingShareListener}.
	 * 
	 */
	public void addListener(YSXInMeetingShareListener listener);

	/**
	 * Removes the listener of monitoring the slide sharing. see
	 * {@link YSXInMeetingShareListener}.
	 * 
	 */
	public void removeListener(YSXInMeetingShareListener listener);
}
