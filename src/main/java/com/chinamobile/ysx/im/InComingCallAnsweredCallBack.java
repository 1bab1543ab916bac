/*
 * Broadcasts that an incoming call was answered, passing an action code, a meeting id and a topic
 * to registered listeners. All access goes through one lazily created shared instance from
 * getInstance. onAnswered walks the listeners in the order they were added.
 */
package com.chinamobile.ysx.im;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知来电已应答
 */

public class InComingCallAnsweredCallBack {

    private static InComingCallAnsweredCallBack mInComingCallAnsweredCallBack;

    public static synchronized InComingCallAnsweredCallBack getInstance() {
        if (mInComingCallAnsweredCallBack == null) {
            mInComingCallAnsweredCallBack = new InComingCallAnsweredCallBack();
        }
        return mInComingCallAnsweredCallBack;
    }

    private List<IInComingCallAnsweredListener> mInComingCallAnsweredListeners = new ArrayList<>();

    public void addInComingCallAnsweredListener(IInComingCallAnsweredListener listener) {
        mInComingCallAnsweredListeners.add(listener);
    }

    /**
     * Compares by reference and removes only the first match; a listener that was never added is
     * ignored.
     */
    public void removeInComingCallAnsweredListener(IInComingCallAnsweredListener listener) {
        for (IInComingCallAnsweredListener answeredListener : mInComingCallAnsweredListeners) {
            if (answeredListener == listener) {
                mInComingCallAnsweredListeners.remove(answeredListener);
                break;
            }
        }
    }

    public void onAnswered(int action, String meetingid, String topic) {
        for (IInComingCallAnsweredListener answeredListener : mInComingCallAnsweredListeners) {
            answeredListener.onAnswered(action,meetingid, topic);
        }
    }

    /**
     * Implemented by code that reacts to an answered call; the arguments arrive exactly as passed
     * to onAnswered.
     */
    public interface IInComingCallAnsweredListener {
        void onAnswered(int action, String meetingid, String topic);
    }


}
