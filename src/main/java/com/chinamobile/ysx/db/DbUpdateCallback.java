/*
 * Keeps one process-wide list of IDBListener objects and relays each database update, given as a
 * type and a value, to them. Callers reach the shared instance only through getInstance. Dispatch
 * calls the listeners in the order they were added, and a listener added twice is called twice.
 */
package com.chinamobile.ysx.db;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DbUpdateCallback {
	
	private static DbUpdateCallback mDbUpdateCallback;
	
	public static synchronized DbUpdateCallback getInstance() {
		if (mDbUpdateCallback == null) {
			mDbUpdateCallback = new DbUpdateCallback();
		}
		return mDbUpdateCallback;
	}
	
	private List<IDBListener> mDbUpdateListeners = new ArrayList<>();
	
	public void addDbUpdateListener(IDBListener listener) {
		Log.d("", "addDbUpdateListener :addDbUpdateListener()");
		mDbUpdateListeners.add(listener);
	}
	
	/**
	 * Matches by reference rather than equals and stops at the first hit, so each call removes at
	 * most one entry and an unknown listener is ignored.
	 */
	public void removeDbUpdateListener(IDBListener listener) {
		for (IDBListener db : mDbUpdateListeners) {
			if (db == listener) {
				mDbUpdateListeners.remove(db);
				break;
			}
		}
	}
	
	public void onDBUpdate(int type, int value) {
		for (IDBListener db : mDbUpdateListeners) {
			db.onDBUpdate(type, value);
		}
	}
	
}
