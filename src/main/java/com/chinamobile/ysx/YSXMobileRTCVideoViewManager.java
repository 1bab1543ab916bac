package com.chinamobile.ysx;

/**
 * ClassMobileRTCVideoViewManager 用于管理视频单元，如添加、更新、删除视频单元。
 */
public interface YSXMobileRTCVideoViewManager {
	/**
	 * Add a preview video image to MobileRTCVideoView.
	 * @param renderInfo A   MobileRTCVideoUnitRenderInfo object.
	 * @return True if success, false otherwise.
	 */
	boolean addPreviewVideoUnit(YSXMobileRTCVideoUnitRenderInfo renderInfo);
	/**
	 * Update the video view of the preview video.
	 * @param renderInfo A   MobileRTCVideoUnitRenderInfo object.
	 */
	void updatePreviewVideoUnit(YSXMobileRTCVideoUnitRenderInfo renderInfo);
	/**
	 * Remove the preview video image to MobileRTCVideoView.
	 */
	void removePreviewVideoUnit();

	/**
	 * Add an attendee video.
	 * @param userID The active user's user id.
	 * @param renderInfo A   MobileRTCVideoUnitRenderInfo object.
	 * @return True if success, false otherwise.
	 */
	boolean addAttendeeVideoUnit(long userID, YSXMobileRTCVideoUnitRenderInfo renderInfo);
	/**
	 * Update the video view of the active attendee's video.
	 * @param userID The active user's user id.
	 * @param renderInfo A   MobileRTCVideoUnitRenderInfo object.
	 */
	void updateAttendeeVideoUnit(long userID, YSXMobileRTCVideoUnitRenderInfo renderInfo);
	/**
	 * Remove an attendee video.
	 * @param userID Remove user's user id.
	 */
	void removeAttendeeVideoUnit(long userID);
	/**
	 * Remove all attendees' video from MobileRTCVideoView.
	 */
	void removeAllAttendeeVideoUnit();

	/**
	 * Add the receiver as the active user's video.
	 * @param renderInfo A   MobileRTCVideoUnitRenderInfo object.
	 * @return True if success, false otherwise.
	 */
	boolean addActiveVideoUnit(YSXMobileRTCVideoUnitRenderInfo renderInfo);
	/**
	 * Update the video view of the active user's video.
	 * @param renderInfo A   MobileRTCVideoUnitRenderInfo object.
	 */
	void updateActiveVideoUnit(YSXMobileRTCVideoUnitRenderInfo renderInfo);
	/**
	 * Remove an activity's video.
	 */
	void removeActiveVideoUnit();

	/**
	 * Add a user video.
	 * @param userID The share user's user id.
	 * @param renderInfo The render information of the share content.
	 * @return True if success, False otherwise.
	 */
	boolean addShareVideoUnit(long userID, YSXMobileRTCRenderInfo renderInfo);
	/**
	 * Update the image that is being shared.
	 * @param renderInfo The render information about the share view.
	 */
	void updateShareVideoUnit(YSXMobileRTCRenderInfo renderInfo);
	/**
	 * Remove share video.
	 */
	void removeShareVideoUnit();

	/**
	 * Remove all user view.
	 */
	void removeAllVideoUnits();
	/**
	 * The destruction method.
	 */
	void destory();

	/**
	 * Converts horizontal coordinates from view coordinates to share content coordinates.
	 * @param viewCoordinateX The horizontal coordinates of the view.
	 * @return the horizontal coordinates of the shared content.
	 */
	float viewToShareContentX(float viewCoordinateX);
	/**
	 * Converts the view coordinate to the vertical coordinate.
	 * @param viewCoordinateY Vertical view coordinates.
	 * @return The vertical coordinates of the shared content.
	 */
	float viewToShareContentY(float viewCoordinateY);
	/**
	 * Converts a horizontal coordinate of the shared content to a horizontal coordinate of the view.
	 * @param shareContentCoordinateX Horizontal coordinates of the shared content.
	 * @return The horizontal coordinates of the view.
	 */
	float shareContentToViewX(float shareContentCoordinateX);
	/**
	 * Converts the vertical coordinate of the shared content to the vertical coordinate of the view.
	 * @param shareContentCoordinateY Vertical coordinates of the shared content.
	 * @return The vertical coordinates of the view.
	 */
	float shareContentToViewY(float shareContentCoordinateY);

}
