/*
 * Extends ListView with a load-more trigger. The scroll listener set in the constructor calls the
 * listener once when the last row shows, and the loading flag blocks further calls until the
 * caller clears it.
 */
package com.belrebex.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks for more rows when its last row comes into view, unless it is already
 * loading; the caller ends a load with setLoading(false).
 */
public class AutoLoadListView extends ListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    /**
     * Set by the scroll listener before it calls onLoadMore, and cleared only through setLoading.
     */
    private boolean loading;

    public AutoLoadListView(Context context) {
        this(context, null);
    }

    public AutoLoadListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public AutoLoadListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is the list's only scroll listener; a later setOnScrollListener call replaces it
        // and turns off loading more.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With 15 rows and rows 10 to 14 visible, 10 + 5 >= 15 triggers a load. The
                // totalItemCount > 0 check keeps an empty list, where 0 + 0 >= 0, from triggering.
                if (!loading && loadMoreListener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
