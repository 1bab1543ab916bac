/*
 * Adapts the Zoom SDK's in-meeting Q&A controller to the YSX Q&A interface. Queries look up the
 * SDK controller on each call and fall back to false or 0 when none is available. This object
 * registers itself as the SDK listener and relays every Q&A event unchanged to one stored YSX
 * listener.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/**
 * A wrapper for InMeetingQAController
 */
public class YSXInMeetingQAControllerImpl implements YSXInMeetingQAController ,
		InMeetingQAController.InMeetingQAListener {

	/**
	 * Only one YSX listener is kept, so a second addQAListener replaces the first. Each callback
	 * below calls it directly, so it must be set before the SDK raises events.
	 */
	YSXInMeetingQAListener ysxInMeetingQAListener;

	private InMeetingQAController getInMeetingQAController(){
		InMeetingService meetingService = ZoomSDK.getInstance().getInMeetingService();
		return meetingService.getInMeetingQAController();
	}
	
	/* (non-Javadoc)
	 * see
	 * InMeetingQAController#addQAListener(InMeetingQAListener)
	 */
	@Override
	public void addQAListener(YSXInMeetingQAListener ysxInMeetingQAListener){
		this.ysxInMeetingQAListener = ysxInMeetingQAListener;
		InMeetingQAController inMeetingQAController = getInMeetingQAController();
		if (inMeetingQAController != null) {
			inMeetingQAController.addQAListener(this);
		}
	}


	/* (non-Javadoc)
	 * see
	 * InMeetingQAController#removeQAListener(InMeetingQAListener)
	 */
	@Override
	public void removeQAListener(YSXInMeetingQAListener ysxInMeetingQAListener){
		this.ysxInMeetingQAListener = ysxInMeetingQAListener;
		InMeetingQAController inMeetingQAController = getInMeetingQAController();
		if (inMeetingQAController != null) {
			// Removes this adapter from the SDK, the same object registered in addQAListener.
			inMeetingQAController.removeQAListener(this);
		}
	}

	/* (non-Javadoc)
	 * see
	 * InMeetingQAController#isQAEnabled
	 * @return
	 */
	@Override
	public boolean isQAEnabled(){
		InMeetingQAController inMeetingQAController = getInMeetingQAController();
		if (inMeetingQAController != null) {
			return inMeetingQAController.isQAEnabled();
		}
		// Without an SDK controller this reports false, the same result as Q&A being disabled.
		return false;
	}


	/* (non-Javadoc)
	 * see
	 * InMeetingQAController#getOpenQuestionCount
	 * @return
	 */
	@Override
	public int getOpenQuestionCount(){
		InMeetingQAController inMeetingQAController = getInMeetingQAController();
		if (inMeetingQAController != null) {
			return inMeetingQAController.getOpenQuestionCount();
		}
		// Returns 0 when no SDK controller exists, which cannot be told apart from having no open
		// questions.
		return 0;
	}

	@Override
	public void onQAConnectStarted() {
		ysxInMeetingQAListener.onQAConnectStarted();
	}

	@Override
	public void onQAConnected(boolean reconnect) {
		ysxInMeetingQAListener.onQAConnected(reconnect);
	}

	@Override
	public void onReceiveQuestion(String strquestion) {
		ysxInMeetingQAListener.onReceiveQuestion(strquestion);
	}

	@Override
	public void onReceiveAnswer(String strAnswer) {
		ysxInMeetingQAListener.onReceiveAnswer(strAnswer);
	}

	@Override
	public void onQuestionMarkedAsAnswered(String strQuestion) {
		ysxInMeetingQAListener.onQuestionMarkedAsAnswered(strQuestion);
	}

}
