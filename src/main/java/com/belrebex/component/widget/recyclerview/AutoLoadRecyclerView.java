/*
 * Adds a load-more trigger to RecyclerView. A scroll listener checks after each forward scroll
 * whether the last item is visible. The loading and hasMore flags, set by the caller, decide
 * whether the listener is called.
 */
package com.belrebex.component.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that asks for the next page when it is scrolled to its last item, unless a page is
 * already loading or the caller said there is no more (setHasMore(false)). The caller ends a load
 * with setLoading(false).
 */
public class AutoLoadRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface LoadMoreListener extends OnLoadMoreListener {
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean hasMore = true;

    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only scrolls down or right count. The onScrolled(0, 0) sent after a layout does
                // not, so a first page too short to scroll never asks for more by itself.
                if (dy > 0 || dx > 0) {
                    checkLoadMore();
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

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private void checkLoadMore() {
        // Works only with LinearLayoutManager or a subclass such as GridLayoutManager; any other
        // manager never triggers.
        if (loading || !hasMore || loadMoreListener == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // With 20 items, a last visible position of 19 meets 19 >= 19 and triggers. loading is set
        // first, so the scrolls that follow do not call again.
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
