package com.chinamobile.ysx;

import us.zoom.androidlib.util.IListener;

/**
 * Provide interface for in-meeting Q&A operations 
 */
public interface YSXInMeetingQAController {
	/**
	 * {@link #addQAListener(YSXInMeetingQAListener)}
	 */
	interface YSXInMeetingQAListener extends IListener {
		/**
		 * The function is trigged when Q&A connect start
		 */
		void onQAConnectStarted();
		
		/**
		 * The function will be called after Q&A connect
		 * @param reconnect Whether reconnect
		 */
		void onQAConnected(boolean reconnect);
		
		/**
		 * The function will be called once there is a question on QA directory
		 * @param strquestion The question for you
		 */
		void onReceiveQuestion(String strquestion);
		
		/**
		 * The function will be called once there is an answer
		 * @param strAnswer
		 */
		void onReceiveAnswer(String strAnswer);

		/**
		 * The function will be called once a question is marked as answered from me, or marked as answered from others, or mark as unanswered from others
		 * @param strQuestion
		 */
		void onQuestionMarkedAsAnswered(String strQuestion);
	}

	/**
	 * Listen to the events of Q&A changes
	 * @param ysxInMeetingQAListener
	 */
	void addQAListener(YSXInMeetingQAListener ysxInMeetingQAListener);


	/**
	 * Stop listening to the event of Q&A changes
	 * @param ysxInMeetingQAListener
	 */
	void removeQAListener(YSXInMeetingQAListener ysxInMeetingQAListener);

	/**
	 * Is QA enabled
	 * @return
	 */
	boolean isQAEnabled();

	/**
	 * Get the count for questions which waiting for answers
	 * @return
	 */
	int getOpenQuestionCount();
}
