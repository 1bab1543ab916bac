/*
 * Callbacks for the start, progress in pixels, and release of a pull.
 */
package com.belrebex.core.widget.pullrv;

public interface PullListener {
    void onPullStart();

    void onPullRelease();

    void onPulling(int pullY);
}
