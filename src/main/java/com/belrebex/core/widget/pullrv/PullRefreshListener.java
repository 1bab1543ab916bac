/*
 * Callback interface with one no-argument method, onRefresh, returning nothing.
 */
package com.belrebex.core.widget.pullrv;

public interface PullRefreshListener {
    void onRefresh();
}
