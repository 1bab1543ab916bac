/*
 * Draws one header view over the top of the list without adding it as a child, so this class
 * measures it, lays it out and draws it itself. After each layout, and whenever the adapter calls
 * updatePinnedHeader on scroll, the header is shown, hidden or slid up and faded. This depends on
 * the adapter's state for the first visible row. The header only works with an adapter that
 * implements PinnedHeaderAdapter.
 */
package com.belrebex.qoffice.biz.rolodex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps a section header pinned at its top while the list scrolls. The adapter
 * says per position whether the header is gone (0), shown (1) or pushed up by the next section
 * (2), and fills the header for a position.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedHeaderAdapter {
        int getHeaderState(int position);

        void configureHeader(View header, int position, int alpha);
    }

    /**
     * Not a child of the list, so nothing else measures, lays out or draws it.
     */
    private View headerView;
    private boolean headerVisible;
    private PinnedHeaderAdapter pinnedAdapter;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        pinnedAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            // Re-places the header after each layout pass, since the rows under it may have moved.
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    /** Places the header for the first visible position; called from the adapter's onScroll. */
    public void updatePinnedHeader(int position) {
        if (headerView == null || pinnedAdapter == null) {
            return;
        }
        int state = pinnedAdapter.getHeaderState(position);
        // Drives dispatchDraw: state 0 hides the header until a later call shows it again.
        headerVisible = state != 0;
        if (state == 0) {
            return;
        }
        int headerHeight = headerView.getHeight();
        int y = 0;
        int alpha = 255;
        View first = getChildAt(0);
        // The header is pushed up only once the first row's bottom is above the header's bottom;
        // e.g. with height 40 and bottom 30, y is -10 and alpha 255*30/40 = 191.
        if (state == 2 && first != null && first.getBottom() < headerHeight) {
            y = first.getBottom() - headerHeight;
            // Math.max avoids dividing by zero while the header has no height yet.
            alpha = 255 * (headerHeight + y) / Math.max(headerHeight, 1);
        }
        pinnedAdapter.configureHeader(headerView, position, alpha);
        // Lays out again only when the top has moved.
        if (headerView.getTop() != y) {
            headerView.layout(0, y, headerView.getMeasuredWidth(), headerView.getMeasuredHeight() + y);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible && headerView != null) {
            // Drawn after the rows so it stays on top of them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
