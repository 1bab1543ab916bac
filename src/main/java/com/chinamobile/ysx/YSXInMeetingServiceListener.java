/*
 * Defines the callbacks that the service adapter relays SDK meeting events to. Microphone errors
 * and chat messages arrive already converted to YSX types, while event handlers stay SDK types.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.InMeetingEventHandler;

public interface YSXInMeetingServiceListener {
	
	void onMeetingUserJoin(long lstUserID);

	void onMeetingUserLeave(long lstUserID);

	void onMeetingUserUpdated(long lstUserID);

	void onMeetingHostChanged(long lstUserID);

	void onMeetingCoHostChanged(long lstUserID);

	void onSpotlightVideoChanged(boolean isSpotlighted);

	void onUserVideoStatusChanged(long userId);

	/**
	 * Receives the YSX enum; any SDK value other than mic-muted or feedback arrives as
	 * MicUnavailable.
	 */
	void onMicrophoneStatusError(YSXInMeetingAudioController.YSXMobileRTCMicrophoneError error);

	void onUserAudioStatusChanged(long userId);

	void onUserAudioTypeChanged(long userId);

	void onMyAudioSourceTypeChanged(int type);

	void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);

	void onMeetingSecureKeyNotification(byte[] key);

	void onChatMessageReceived(YSXInMeetingChatMessage content);

	void onMeetingReady();

	void onMeetingNeedWaitHost();

	void onMeetingReadyToJoin();

	/**
	 * The handler is the SDK's own type, passed through unchanged.
	 */
	void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName,
                                            InMeetingEventHandler handler);

	void onWebinarNeedRegister();

	void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler);

	void onMeetingNeedColseOtherMeeting(InMeetingEventHandler handler);

	void onMeetingFail(int errorCode, int internalErrorCode);

	void onMeetingLeaveComplete(long ret);

	
}
