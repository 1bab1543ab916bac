/*
 * Adapts the Zoom SDK's in-meeting service to the YSX interfaces in both directions. Each query or
 * command looks up the SDK's InMeetingService on every call and forwards to it. It converts SDK
 * error enums, user records and chat messages into YSX types, and returns null, false or 0 when
 * the SDK yields no service. For events, addListener stores one YSX listener and registers this
 * object with the SDK, so SDK callbacks arrive here and are passed on to that stored listener,
 * with conversion where a YSX type exists. Audio and video controllers are created on first
 * request and then reused.
 */
package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import java.util.ArrayList;

import us.zoom.sdk.EnumComponentType;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingUserList;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingServiceImpl implements YSXInMeetingService,
		InMeetingServiceListener {
	/**
	 * The one YSX listener that SDK callbacks are relayed to; every callback checks it for null,
	 * so events that arrive while it is null are dropped.
	 */
	YSXInMeetingServiceListener ysxInMeetingServiceListener;
	/**
	 * Both controller fields are created lazily by their getters and kept for the life of this
	 * object.
	 */
	private YSXInMeetingAudioController mInMeetingAudioController;
	private YSXInMeetingVideoController mInMeetingVideoController;

	/**
	 * Fetched fresh on each call rather than cached, so every method sees whatever service the SDK
	 * singleton holds at that moment, which may be null.
	 */
	private InMeetingService getInMeetingService() {
		return ZoomSDK.getInstance().getInMeetingService();
	}

	@Override
	public void addListener(YSXInMeetingServiceListener listener) {
		// Replaces any earlier listener, since only one is held; the SDK is given this adapter,
		// never the caller's listener directly.
		this.ysxInMeetingServiceListener = listener;
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			hostService.addListener(this);
		}
	}

	@Override
	public void removeListener(YSXInMeetingServiceListener listener) {
		this.ysxInMeetingServiceListener = listener;
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			// Unregistering this adapter from the SDK is what stops callbacks from reaching the
			// stored listener.
			hostService.removeListener(this);
		}
	}

	@Override
	public boolean isMeetingLocked() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			return hostService.isMeetingLocked();
		}
		// Reports unlocked when no service is available.
		return false;
	}

	@Override
	public YSXMobileRTCSDKError changeName(String username, long userid) {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {

			MobileRTCSDKError zmSDKError = hostService.changeName(username,
					userid);

			// The SDK error enum is converted to the YSX one; a null return from this method
			// instead means no service was available, not an SDK error.
			return TranferEnumUtil.tranferMobileRTCSDKError(zmSDKError);

		}
		return null;
	}

	@Override
	public YSXInMeetingUserList getInMeetingUserList() {
		InMeetingService hostService = getInMeetingService();

		if (hostService != null) {
			InMeetingUserList zmInMeetingUserList = hostService
					.getInMeetingUserList();

			// Built even when the SDK returns no list, so a present service always yields a
			// wrapper, possibly empty, and null is returned only for a missing service.
			ArrayList<YSXInMeetingUserInfo> ysxInMeetingUserInfoList = new ArrayList<YSXInMeetingUserInfo>();
			if (zmInMeetingUserList != null) {
				int zmInMeetingUserInfoNumber = zmInMeetingUserList
						.getUserCount();
				// Walks by index up to the count read once before the loop; entries the SDK
				// returns as null are skipped, so the result can be shorter than getUserCount,
				// e.g. a count of 3 with index 1 null gives a list of 2.
				for (int i = 0; i < zmInMeetingUserInfoNumber; i++) {
					InMeetingUserInfo zmInMeetingUserInfo = zmInMeetingUserList
							.getUserInfoByIndex(i);
					if (zmInMeetingUserInfo != null) {
						ysxInMeetingUserInfoList.add(CmmUserToInMeetingUserInfo(zmInMeetingUserInfo));
					}
				}
			}

			return new YSXInMeetingUserListImpl(
					ysxInMeetingUserInfoList);

		}
		return null;
	}

	@Override
	public long getMyUserID() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			return hostService.getMyUserID();
		}
		return 0;
	}

	@Override
	public YSXInMeetingUserInfo getMyUserInfo() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {

			InMeetingUserInfo zmInMeetingUserInfo = hostService
					.getMyUserInfo();
			// Yields null when the SDK has no record for the current user, through the
			// conversion's null check.
			return CmmUserToInMeetingUserInfo(zmInMeetingUserInfo);
		}
		return null;
	}

	@Override
	public YSXInMeetingUserInfo getUserInfoById(long userid) {

		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			// Because the conversion turns a null SDK record into null, callers get null both for
			// a missing service and for an id the SDK cannot resolve.
			return CmmUserToInMeetingUserInfo(hostService.getUserInfoById(userid));
		}
		return null;
	}

	@Override
	public YSXMobileRTCSDKError makeHost(long userid) {
		InMeetingService hostService = getInMeetingService();

		if (hostService != null) {
			MobileRTCSDKError resError = hostService.makeHost(userid);
			return TranferEnumUtil.tranferMobileRTCSDKError(resError);
		}
		return null;
	}

	@Override
	public YSXMobileRTCSDKError removeUser(long userid) {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			MobileRTCSDKError zmResError = hostService.removeUser(userid);
			return TranferEnumUtil.tranferMobileRTCSDKError(zmResError);
		}
		return null;
	}

	@Override
	public YSXMobileRTCSDKError setPlayChimeOnOff(boolean isOn) {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			MobileRTCSDKError zmResError = hostService.setPlayChimeOnOff(isOn);
			return TranferEnumUtil.tranferMobileRTCSDKError(zmResError);
		}
		return null;
	}

	@Override
	public boolean isPlayChimeOn() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			return hostService.isPlayChimeOn();
		}
		return false;
	}

	@Override
	public long activeShareUserID() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			// Returns 0 when no service is available; otherwise returns the SDK's id for the user
			// currently sharing.
			return hostService.activeShareUserID();
		}
		return 0;
	}

	@Override
	public boolean isSameUser(long userid1, long userid2) {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			// Whether two ids are the same user is decided by the SDK, not by comparing the
			// numbers here.
			return hostService.isSameUser(userid1,userid2);
		}
		return false;
	}

	@Override
	public boolean isHostUser(long userid) {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			return hostService.isHostUser(userid);
		}
		return false;
	}

	@Override
	public boolean isMyself(long userid) {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			return hostService.isMyself(userid);
		}
		return false;
	}

	@Override
	public YSXMobileRTCSDKError raiseMyHand() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			MobileRTCSDKError zmResError = hostService.raiseMyHand();
			return TranferEnumUtil.tranferMobileRTCSDKError(zmResError);
		}
		return null;
	}

	@Override
	public YSXMobileRTCSDKError lowerHand(long userid) {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			// Takes a target user id, unlike raiseMyHand, which acts on the current user.
			MobileRTCSDKError zmResError = hostService.lowerHand(userid);
			return TranferEnumUtil.tranferMobileRTCSDKError(zmResError);
		}
		return null;
	}

	@Override
	public void leaveCurrentMeeting(boolean end) {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			// Does nothing when no service is available.
			hostService.leaveCurrentMeeting(end);
		}

	}

	@Override
	public String getCurrentMeetingTopic() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			return hostService.getCurrentMeetingTopic();
		}
		return null;
	}
	
	
	/**
	 * Copies an SDK user record field by field into a new YSX user info, so later updates to the
	 * SDK record are not reflected in the returned object.
	 */
	private YSXInMeetingUserInfo CmmUserToInMeetingUserInfo(
			InMeetingUserInfo zmInMeetingUserInfo) {
		// unknown users come back as null from the SDK
		if (zmInMeetingUserInfo == null) {
			return null;
		}
		YSXInMeetingUserInfo ysxInMeetingUserInfo=new YSXInMeetingUserInfo();
		ysxInMeetingUserInfo.setUserId(zmInMeetingUserInfo.getUserId());
		ysxInMeetingUserInfo.setUserName(zmInMeetingUserInfo.getUserName());
		ysxInMeetingUserInfo.setEmail(zmInMeetingUserInfo.getEmail());
		ysxInMeetingUserInfo.setHost(zmInMeetingUserInfo.isHost());
		ysxInMeetingUserInfo.setCoHost(zmInMeetingUserInfo.isCoHost());
		ysxInMeetingUserInfo.setInSilentMode(zmInMeetingUserInfo.isInSilentMode());
		ysxInMeetingUserInfo.setRaisedHandState(zmInMeetingUserInfo.isRaisedHand());
		ysxInMeetingUserInfo.setAvatarPath(zmInMeetingUserInfo.getAvatarPath());
			
		// Video and audio status are written into the status objects that the new YSX record
		// exposes through its getters; when the SDK returns no status, those objects keep their
		// initial values.
		InMeetingUserInfo.VideoStatus videoStatus=zmInMeetingUserInfo.getVideoStatus();
		if(videoStatus!=null)
		{
			ysxInMeetingUserInfo.getVideoStatus().setSending(videoStatus.isSending());
			ysxInMeetingUserInfo.getVideoStatus().setReceiving(videoStatus.isReceiving());
			ysxInMeetingUserInfo.getVideoStatus().setSource(videoStatus.isSource());
		}
		
		InMeetingUserInfo.AudioStatus audioStatus=zmInMeetingUserInfo.getAudioStatus();
		if(audioStatus!=null)
		{
			ysxInMeetingUserInfo.getAudioStatus().setMuted(audioStatus.isMuted());
			ysxInMeetingUserInfo.getAudioStatus().setTalking(audioStatus.isTalking());
			// The audio type is copied as the SDK's raw value, with no enum conversion.
			ysxInMeetingUserInfo.getAudioStatus().setAudioType(audioStatus.getAudioType());
		}

		return ysxInMeetingUserInfo;
	}


	@Override
	public boolean isMeetingHost() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			return hostService.isMeetingHost();
		}
		return false;
	}

	@Override
	public String getCurrentMeetingID() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			return hostService.getCurrentMeetingID();
		}
		return null;
	}

	@Override
	public long getCurrentMeetingNumber() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			// Returns 0 when no service is available.
			return hostService.getCurrentMeetingNumber();
		}
		return 0;
	}

	@Override
	public String getCurrentMeetingUrl() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			return hostService.getCurrentMeetingUrl();
		}
		return null;
	}

	@Override
	public String getCurrentMeetingInviteEmailSubject() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			return hostService.getCurrentMeetingInviteEmailSubject();
		}
		return null;
	}

	@Override
	public String getCurrentMeetingInviteEmailContent() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			return hostService.getCurrentMeetingInviteEmailContent();
		}
		return null;
	}

	

	/**
	 * Created on first use and cached; unlike most methods here, it does not consult the SDK
	 * service, so it returns a controller even when no service exists.
	 */
	@Override
	public YSXInMeetingAudioController getInMeetingAudioController() {
		if (mInMeetingAudioController == null) {
			mInMeetingAudioController = new YSXInMeetingAudioControllerImpl();
		}
		return mInMeetingAudioController;
	}

	@Override
	public YSXInMeetingVideoController getInMeetingVideoController() {
		if (mInMeetingVideoController == null) {
			mInMeetingVideoController = new YSXInMeetingVideoControllerImpl();
		}
		return mInMeetingVideoController;
	}

	@Override
	public boolean isMeetingConnected() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			// Reports disconnected when no service exists.
			return hostService.isMeetingConnected();
		}
		return false;
	}

	@Override
	public YSXMobileRTCSDKError lockMeeting(boolean lock) {
		InMeetingService hostService = getInMeetingService();

		if (hostService != null) {

			MobileRTCSDKError zmSDKError = hostService.lockMeeting(lock);

			return TranferEnumUtil.tranferMobileRTCSDKError(zmSDKError);

		}
		return null;
	}

	@Override
	public int getInMeetingUserCount() {
		InMeetingService hostService = getInMeetingService();
		if (hostService != null) {
			// The count comes straight from the SDK and is not derived from getInMeetingUserList,
			// which can skip null entries.
			return hostService.getInMeetingUserCount();
		}
		return 0;
	}

	/**
	 * The SDK invokes the callbacks from here on because this adapter is registered with it; each
	 * passes its arguments through unchanged unless a YSX type exists for them.
	 */
	@Override
	public void onMeetingUserJoin(long lstUserID) {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onMeetingUserJoin(lstUserID);
		}
	}

	@Override
	public void onMeetingUserLeave(long lstUserID) {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onMeetingUserLeave(lstUserID);
		}
	}

	@Override
	public void onMeetingUserUpdated(long lstUserID) {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onMeetingUserUpdated(lstUserID);
		}
	}

	@Override
	public void onMeetingHostChanged(long lstUserID) {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onMeetingHostChanged(lstUserID);
		}
	}

	@Override
	public void onMeetingCoHostChanged(long lstUserID) {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onMeetingCoHostChanged(lstUserID);
		}
	}

	@Override
	public void onSpotlightVideoChanged(boolean isSpotlighted) {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onSpotlightVideoChanged(isSpotlighted);
		}

	}

	@Override
	public void onUserVideoStatusChanged(long userId) {
		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onUserVideoStatusChanged(userId);
		}
	}

	@Override
	public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error) {

		if (ysxInMeetingServiceListener != null) {
			// The SDK microphone enum is mapped to the YSX enum before it is forwarded.
			ysxInMeetingServiceListener.onMicrophoneStatusError(transferMobileRTCMicrophoneError(error));
		}

	}

	@Override
	public void onUserAudioStatusChanged(long userId) {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onUserAudioStatusChanged(userId);
		}

	}

	@Override
	public void onUserAudioTypeChanged(long userId) {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onUserAudioTypeChanged(userId);
		}

	}

	@Override
	public void onMyAudioSourceTypeChanged(int type) {
		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onMyAudioSourceTypeChanged(type);
		}

	}

	@Override
	public void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand) {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onLowOrRaiseHandStatusChanged(userId, isRaiseHand);
		}

	}

	@Override
	public void onMeetingSecureKeyNotification(byte[] key) {

		if (ysxInMeetingServiceListener != null) {
			// The same array reference is handed on, so the listener sees the SDK's array itself.
			ysxInMeetingServiceListener.onMeetingSecureKeyNotification(key);
		}

	}

	@Override
	public void onChatMessageReceived(InMeetingChatMessage content) {

		if (ysxInMeetingServiceListener != null) {
			// The SDK message is copied into a YSX message before it is forwarded.
			ysxInMeetingServiceListener.onChatMessageReceived(transferInMeetingChatMessage(content));
		}

	}

	@Override
	public void onMeetingReady() {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onMeetingReady();
		}

	}

	@Override
	public void onMeetingNeedWaitHost() {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onMeetingNeedWaitHost();
		}

	}

	@Override
	public void onMeetingReadyToJoin() {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onMeetingReadyToJoin();
		}

	}

	@Override
	public void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName,
                                                   InMeetingEventHandler handler) {
		if (ysxInMeetingServiceListener != null) {
			// The SDK's own event handler is passed through as is, so the listener receives an SDK
			// type here.
			ysxInMeetingServiceListener.onMeetingNeedPasswordOrDisplayName(needPassword, needDisplayName, handler);
		}

	}

	@Override
	public void onWebinarNeedRegister() {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onWebinarNeedRegister();
		}

	}

	@Override
	public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler) {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onJoinWebinarNeedUserNameAndEmail(handler);
		}

	}

	@Override
	public void onMeetingNeedColseOtherMeeting(InMeetingEventHandler handler) {
		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onMeetingNeedColseOtherMeeting(handler);
		}

	}

	@Override
	public void onMeetingFail(int errorCode, int internalErrorCode) {

		if (ysxInMeetingServiceListener != null) {
			// Both codes are forwarded as the raw SDK integers.
			ysxInMeetingServiceListener.onMeetingFail(errorCode, internalErrorCode);
		}

	}

	@Override
	public void onMeetingLeaveComplete(long ret) {

		if (ysxInMeetingServiceListener != null) {
			ysxInMeetingServiceListener.onMeetingLeaveComplete(ret);
		}

	}
	
	

	/**
	 * Copies the seven fields of the SDK chat message into a new YSX message; the argument must be
	 * non-null because it is dereferenced at once.
	 */
	private YSXInMeetingChatMessage transferInMeetingChatMessage(InMeetingChatMessage message) {
		YSXInMeetingChatMessage ysxInMeetingChatMessage=new YSXInMeetingChatMessage();
		ysxInMeetingChatMessage.setContent(message.getContent());
		ysxInMeetingChatMessage.setMsgId(message.getMsgId());
		ysxInMeetingChatMessage.setReceiverDisplayName(message.getReceiverDisplayName());
		ysxInMeetingChatMessage.setReceiverUserId(message.getReceiverUserId());
		ysxInMeetingChatMessage.setSenderDisplayName(message.getSenderDisplayName());
		ysxInMeetingChatMessage.setSenderUserId(message.getSenderUserId());
		ysxInMeetingChatMessage.setTime(message.getTime());
		return ysxInMeetingChatMessage;
	}
	

	/**
	 * Maps by identity comparison: MicMuted and FeedbackDetected map to their YSX equivalents, and
	 * any other value, null included, becomes MicUnavailable.
	 */
	private YSXInMeetingAudioController.YSXMobileRTCMicrophoneError transferMobileRTCMicrophoneError(
			InMeetingAudioController.MobileRTCMicrophoneError error) {
		if (InMeetingAudioController.MobileRTCMicrophoneError.MobileRTCMicrophoneError_MicMuted == error) {
			return YSXInMeetingAudioController.YSXMobileRTCMicrophoneError.MobileRTCMicrophoneError_MicMuted;
		}
		if (InMeetingAudioController.MobileRTCMicrophoneError.MobileRTCMicrophoneError_FeedbackDetected == error) {
			return YSXInMeetingAudioController.YSXMobileRTCMicrophoneError.MobileRTCMicrophoneError_FeedbackDetected;
		}

		return YSXInMeetingAudioController.YSXMobileRTCMicrophoneError.MobileRTCMicrophoneError_MicUnavailable;

	}

	/**
	 * Converts the YSX component type to the SDK's by identity checks: Def, Chat, FT, AUDIO and
	 * VIDEO map by name, and any other value, null included, becomes AS.
	 */
	private EnumComponentType transferYSXEnumComponentType(YSXEnumComponentType ysxEnumComponentType) {
		if (YSXEnumComponentType.EnumComponentType_Def == ysxEnumComponentType) {
			return EnumComponentType.EnumComponentType_Def;
		}
		if (YSXEnumComponentType.EnumComponentType_Chat == ysxEnumComponentType) {
			return EnumComponentType.EnumComponentType_Chat;
		}
		if (YSXEnumComponentType.EnumComponentType_FT == ysxEnumComponentType) {
			return EnumComponentType.EnumComponentType_FT;
		}
		if (YSXEnumComponentType.EnumComponentType_AUDIO == ysxEnumComponentType) {
			return EnumComponentType.EnumComponentType_AUDIO;
		}
		if (YSXEnumComponentType.EnumComponentType_VIDEO == ysxEnumComponentType) {
			return EnumComponentType.EnumComponentType_VIDEO;
		}

		return EnumComponentType.EnumComponentType_AS;
	}

}
