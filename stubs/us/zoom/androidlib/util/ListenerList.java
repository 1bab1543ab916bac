package us.zoom.androidlib.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Zoom SDK's androidlib ListenerList: a thread-safe set of listeners.
 */
public class ListenerList {
    private final List<IListener> mListeners = new ArrayList<>();

    public synchronized void add(IListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public synchronized void remove(IListener listener) {
        mListeners.remove(listener);
    }

    public synchronized IListener[] getAll() {
        return mListeners.toArray(new IListener[0]);
    }
}
