package com.chinamobile.ysx;

import us.zoom.sdk.MeetingSettingsHelper;

/**
 * MeetingSettingsHelper Class for setting the default behaviors, UI and feature switches for the live meeting.
 */
public interface YSXMeetingSettingsHelper extends MeetingSettingsHelper {


	/**
	 * Set whether Kubi Device is enabled.
	 * @param enabled True means enable Kubi Device, false means disable.
	 */
	void setKubiDeviceEnabled(boolean enabled);
	/**
	 * Check whether Kubi Device is enabled.
	 * @return True means enable Kubi Device, false means disable.
	 * */
	boolean isKubiDeviceEnabled();

	/**
	 * These string values are passed through unchanged to the wrapped settings helper, so they
	 * must match the tokens it accepts; any other string is forwarded as is.
	 */
	String ANTIBANDING_50HZ 		= "50hz";
	String ANTIBANDING_60HZ 		= "60hz";
	String ANTIBANDING_AUTO			= "auto";
	String ANTIBANDING_OFF			= "off";
	/**
	 * Set the format of camera antibanding. Now only support the formats below:
	 * {@link MeetingSettingsHelper#ANTIBANDING_50HZ}
	 * {@link MeetingSettingsHelper#ANTIBANDING_60HZ}
	 * {@link MeetingSettingsHelper#ANTIBANDING_AUTO}
	 * {@link MeetingSettingsHelper#ANTIBANDING_OFF}
	 * @param antibanding The preferred camera antibanding.
	 */
	void setPreferredCameraAntibanding(String antibanding);
	/**
	 * Get the format of camera antibanding. Now only support the formats below:
	 * {@link MeetingSettingsHelper#ANTIBANDING_50HZ}
	 * {@link MeetingSettingsHelper#ANTIBANDING_60HZ}
	 * {@link MeetingSettingsHelper#ANTIBANDING_AUTO}
	 * {@link MeetingSettingsHelper#ANTIBANDING_OFF}
	 * @return The format of camera antibanding.
	 */
	String getPreferredCameraAntibanding();

	/**
	 * Check whether hide non-video users.
	 * @return True means hide non-video users, false means not do.
	 */
	boolean isHideNoVideoUsersEnabled();
	/**
	 * Set to hide non-video users.
	 * @param hideNoVideoUsersEnabled True means hide non-video users, false means not do.
	 */
	void setHideNoVideoUsersEnabled(boolean hideNoVideoUsersEnabled);

	/**
	 * Switch video layout according to user account.
	 * @return True means yes, false means no.
	 */
	boolean isSwitchVideoLayoutAccordingToUserCountEnabled();
	/**
	 * Set it to true will switch video layout according to attendee or number of user.
	 * @param enabled True means to switch video layout according to attendee or number of user, false means not do.
	 */
	void setSwitchVideoLayoutAccordingToUserCountEnabled(boolean enabled);
	/**
	 * Switch video layout according to the number of user count.
	 * @return Switch view block.
	 */
	int getSwitchVideoLayoutUserCountThreshold();
	/**
	 * Set the number of user count to decide whether to switch video layout.
	 * @param userCountThreshold Switch view block.
	 */
	void setSwitchVideoLayoutUserCountThreshold(int userCountThreshold);


	/**
	 * Get the max capacity of gallery view. Note: It means that how many thumbnails display in a screen simultaneously for a page.
	 * @return The max capacity of gallery view.
	 */
	int getGalleryViewCapacity();
	/**
	 * Set the max capacity of gallery view. Note: It means that how many thumbnails display in a screen simultaneously for a page.
	 * @param capacity The max capacity of gallery view.
	 */
	void setGalleryViewCapacity(int capacity);

	/**
	 * Check whether to always show meeting toolbar.
	 * @return True means always show meeting toolbar, false means not.
	 */
	boolean isAlwaysShowMeetingToolbarEnabled();
	/**
	 * Set to always show meeting toolbar.
	 * @param alwaysShowMeetingToolbar True means to always show meeting toolbar, false means not do that.
	 */
	void setAlwaysShowMeetingToolbarEnabled(boolean alwaysShowMeetingToolbar);

	/**
	 * Check whether no video tile on share screen enabled.
	 * @return True means enable no video tile on share screen, false means not.
	 */
	boolean isNoVideoTileOnShareScreenEnabled();
	/**
	 * Set whether no video tile on share screen enabled.
	 * @param enabled True means enable no video tile on share screen, false means not.
	 */
	void setNoVideoTileOnShareScreenEnabled(boolean enabled);

	/**
	 * Check whether leave the meeting is not available when it's the host.
	 * @return True means leave meeting is not available for host, false means available.
	 */
	boolean isNoLeaveMeetingButtonForHostEnabled();
	/**
	 * Set that the leave button is not available for host.
	 * @param enabled True means leave meeting is not available for host, false means available.
	 */
	void setNoLeaveMeetingButtonForHostEnabled(boolean enabled);

}
