/*
 * Adapts the Zoom SDK's in-meeting live stream controller to the YSX interfaces. Each call looks
 * up the SDK controller afresh through ZoomSDK's in-meeting service, forwards the request, and
 * converts the SDK results (error enums, channel lists, status values) into YSX types. The object
 * also registers itself as the SDK listener, so SDK status events arrive here and are passed on to
 * the single YSX listener held in a field. When no SDK controller is available, the query methods
 * return null without calling through.
 */
package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.InMeetingLiveStreamController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * A wrapper for InMeetingLiveStreamController
 */
public class YSXInMeetingLiveStreamControllerImpl implements YSXInMeetingLiveStreamController, 
		InMeetingLiveStreamController.InMeetingLiveStreamListener {

	/**
	 * Only one YSX listener is kept, and addListener sets it. The status callback below calls it
	 * without a null check, so addListener must run before the SDK fires events.
	 */
	YSXInMeetingLiveStreamListener ysxInMeetingLiveStreamListener;
	/**
	 * Reused buffer for converted channels. Each getLiveStreamChannels call clears and refills
	 * this same list, so a list returned earlier changes on the next call.
	 */
	List<YSXLiveStreamChannel> ysxLiveStreamChannelList;
	
	/**
	 * The controller is fetched on every call rather than cached, so it follows whatever the SDK
	 * currently exposes; every caller here checks the result for null.
	 */
	private InMeetingLiveStreamController getInMeetingLiveStreamController(){
		InMeetingService meetingService = ZoomSDK.getInstance().getInMeetingService();
		return meetingService.getInMeetingLiveStreamController();
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingLiveStreamController#addListener(InMeetingLiveStreamListener)
	 */
	@Override
	public void addListener(YSXInMeetingLiveStreamListener ysxInMeetingLiveStreamListener){
		this.ysxInMeetingLiveStreamListener = ysxInMeetingLiveStreamListener;
		InMeetingLiveStreamController inMeetingLiveStreamController = getInMeetingLiveStreamController();
		if (inMeetingLiveStreamController != null) {
			inMeetingLiveStreamController.addListener(this);
		}
	}


	/* (non-Javadoc)
	 * see
	 * InMeetingLiveStreamController#removeListener(InMeetingLiveStreamListener)
	 */
	@Override
	public void removeListener(YSXInMeetingLiveStreamListener ysxInMeetingLiveStreamListener){
		this.ysxInMeetingLiveStreamListener = ysxInMeetingLiveStreamListener;
		InMeetingLiveStreamController inMeetingLiveStreamController = getInMeetingLiveStreamController();
		if (inMeetingLiveStreamController != null) {
			// Unregisters this adapter itself, which is the object the SDK was given in
			// addListener, not the YSX listener argument.
			inMeetingLiveStreamController.removeListener(this);
		}
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingLiveStreamController#getLiveStreamChannels()
	 * @return 
	 */
	@Override
	public List<YSXLiveStreamChannel> getLiveStreamChannels(){
		InMeetingLiveStreamController inMeetingLiveStreamController = getInMeetingLiveStreamController();
		if (inMeetingLiveStreamController != null) {
			return transferLiveStreamChannelList(inMeetingLiveStreamController.getLiveStreamChannels());
		}
		// Null, not an empty list, signals that no SDK controller was available.
		return null;
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingLiveStreamController#startLiveStreamWithStreamingURL(String, String, String)
	 * @return 
	 */
	@Override
	public YSXMobileRTCSDKError startLiveStreamWithStreamingURL(String channelKey,
			String streamingPageURL, String broadcastURL) {
		InMeetingLiveStreamController inMeetingLiveStreamController = getInMeetingLiveStreamController();
		if (inMeetingLiveStreamController != null) {
			return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingLiveStreamController.startLiveStreamWithStreamingURL(channelKey, streamingPageURL, broadcastURL));
		}
		// A null result means no SDK controller was reached and nothing was started, so callers
		// must check for null before reading the error.
		return null;
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingLiveStreamController#stopLiveStream()
	 * @return 
	 */
	@Override
	public YSXMobileRTCSDKError stopLiveStream(){
		InMeetingLiveStreamController inMeetingLiveStreamController = getInMeetingLiveStreamController();
		if (inMeetingLiveStreamController != null) {
			return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingLiveStreamController.stopLiveStream());
		}
		return null;
	}

	/**
	 * Event callback that the status of live stream is changed.
	 */
	@Override
	public void onLiveStreamStatusChange(InMeetingLiveStreamController.MobileRTCLiveStreamStatus status){
		ysxInMeetingLiveStreamListener.onLiveStreamStatusChange(transferMobileRTCLiveStreamStatus(status));
	}

	/**
	 * Maps by identity comparison. The two named SDK statuses map to their YSX counterparts, and
	 * any other value, null included, falls through to StartTimeout; for example, SDK
	 * StartFailedOrEnded yields YSX StartFailedOrEnded.
	 */
	private YSXInMeetingLiveStreamController.MobileRTCLiveStreamStatus transferMobileRTCLiveStreamStatus(InMeetingLiveStreamController.MobileRTCLiveStreamStatus mobileRTCLiveStreamStatus){
		if (InMeetingLiveStreamController.MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartSuccessed == mobileRTCLiveStreamStatus) {
			return YSXInMeetingLiveStreamController.MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartSuccessed;
		}else if(InMeetingLiveStreamController.MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartFailedOrEnded == mobileRTCLiveStreamStatus) {
			return YSXInMeetingLiveStreamController.MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartFailedOrEnded;
		}
		return YSXInMeetingLiveStreamController.MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartTimeout;
	}

	private List<YSXLiveStreamChannel> transferLiveStreamChannelList(List<InMeetingLiveStreamController.LiveStreamChannel> liveStreamChannels) {
		// A null SDK list yields null and leaves the cached list untouched.
		if (liveStreamChannels == null) {
			return null;
		}
		if (ysxLiveStreamChannelList == null) {
			ysxLiveStreamChannelList = new ArrayList<YSXLiveStreamChannel>();
		}
		// Clearing first keeps channels from an earlier call out of the result; for two SDK
		// channels, the list ends with exactly two entries in SDK order.
		ysxLiveStreamChannelList.clear();
		for (InMeetingLiveStreamController.LiveStreamChannel liveStreamChannel :liveStreamChannels) {
			YSXLiveStreamChannel ysxLiveStreamChannel =
					new YSXLiveStreamChannel(liveStreamChannel.getChannelkey(),liveStreamChannel.getLiveStreamUrl());
			ysxLiveStreamChannelList.add(ysxLiveStreamChannel);
		}
		return ysxLiveStreamChannelList;
	}
}
