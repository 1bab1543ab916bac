/*
 * Lazily creates one process-wide Handler that runs posted work on the main looper; double-checked
 * locking on the volatile field builds only one instance.
 */
package us.zoom.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the main (UI) thread.
 */
class SDKMainHandler extends Handler {
	private static volatile SDKMainHandler instance = null;

	public static SDKMainHandler getInstance() {
		if (instance == null) {
			synchronized (SDKMainHandler.class) {
				if (instance == null) {
					instance = new SDKMainHandler();
				}
			}
		}
		return instance;
	}

	private SDKMainHandler() {
		super(Looper.getMainLooper());
	}
}
