/*
 * Contract for actions built from URIs: a handling check, then perform.
 */
package com.belrebex.core.common;

import android.app.Activity;

public interface UrlAction {
	boolean canHandle(Activity activity);
	void perform(Activity activity);
}
