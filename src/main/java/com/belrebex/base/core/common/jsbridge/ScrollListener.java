/*
 * Receives the new horizontal (l) and vertical (t) scroll offsets from both web view subclasses.
 */
package com.belrebex.base.core.common.jsbridge;

public interface ScrollListener {
	public void onScroll(int l, int t);
}
