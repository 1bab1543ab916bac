/*
 * Supplies PullToRefreshBase with a ListView built from the same attributes. The list counts as
 * ready to pull when it is empty or scrolled fully to its top, and it returns to row 0 after a
 * refresh. This class keeps the ListView's own scroll-listener slot for itself and forwards to
 * whatever listener setOnScrollListener stores, which may be set at any time.
 */
package com.belrebex.base.core.widget.refreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * PullToRefreshBase over a ListView (the chat and mail lists pull down for older items).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    /**
     * Null until setOnScrollListener is called; the forwarder checks it on every callback.
     */
    private AbsListView.OnScrollListener onScrollListener;

    /**
     * The list reports its scrolling to the listener its owner sets later. ListView itself calls a
     * listener at once when it is set, before the owner has its adapter.
     */
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The attrs also carry this widget's android:id, and clearing it keeps the container and
        // the list from sharing one id.
        listView.setId(View.NO_ID);
        return listView;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView list = getRefreshableView();
        if (list.getCount() == 0) {
            // An empty list has nothing to scroll, so a pull is always allowed.
            return true;
        }
        View first = list.getChildAt(0);
        // Ready only when row 0 is shown and its top has not scrolled above the padding; with
        // paddingTop 8, a top of 8 is ready and a top of 3 is not.
        return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected void scrollToFirst() {
        getRefreshableView().setSelection(0);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }
}
