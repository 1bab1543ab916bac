package us.zoom.sdk;

import us.zoom.androidlib.util.IListener;

/**
 * Stand-in for the Zoom Android SDK (mobilertc 4.x) type InMeetingQAController: webinar questions and answers; the stand-in has no such engine, so InMeetingService offers none of it (the wrapper keeps its defaults).
 */
public interface InMeetingQAController {
    void addQAListener(InMeetingQAListener listener);

    void removeQAListener(InMeetingQAListener listener);

    boolean isQAEnabled();

    int getOpenQuestionCount();


    interface InMeetingQAListener extends IListener {
        void onQAConnectStarted();

        void onQAConnected(boolean reconnect);

        void onReceiveQuestion(String question);

        void onReceiveAnswer(String answer);

        void onQuestionMarkedAsAnswered(String question);
    }
}
