/*
 * rebuild creates one child per adapter row, all at once, and runs on setAdapter and on every data
 * change. Layout measures each child at the view's height with free width, applies a pending
 * selection by moving scrollOffset, then scrollTo clamps the offset and places the children side
 * by side, dividerWidth apart, shifted left by the offset. All touches are kept from the children
 * and fed to a GestureDetector: a drag moves the offset by the drag distance, and a tap finds the
 * child under the finger and reports it as an item click with its position.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A one-row list that scrolls sideways, for short lists such as the thumbnails of the photos
 * just taken. All rows are laid out; a drag scrolls, a tap reports the row to the item click
 * listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int dividerWidth;
    /**
     * Pixels scrolled from the left; scrollTo keeps it between 0 and content width minus view
     * width.
     */
    private int scrollOffset;
    /**
     * Position to bring into view at the next layout, set to -1 once handled. It starts at 0, so
     * the first layout brings row 0 into view.
     */
    private int selection;
    private final GestureDetector gestures;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets GestureDetector report the scroll and tap
                // that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx is the distance since the previous scroll event and is positive when the
                // finger moves left, so the content follows the finger.
                scrollTo(scrollOffset + (int) dx);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        // The child index equals the adapter position because every row is a
                        // child, in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops the old adapter's changes from rebuilding this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    @Override
    public View getSelectedView() {
        return getChildAt(selection);
    }

    /** Scrolls so that the row at position is in view. */
    @Override
    public void setSelection(int position) {
        selection = position;
        requestLayout();
    }

    private void rebuild() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // convertView is always null, so every rebuild creates every row anew.
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Rows without layout params get the full height and their own width.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout avoids a layout request per child; one request follows the loop.
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets its natural width and exactly the view's height.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (selection >= 0 && selection < getChildCount()) {
            int start = 0;
            // Example: widths 100, 100 and 100 with divider 10 and selection 2 give start 220 and
            // end 320. With view width 250 and offset 0, end is beyond 250, so the offset becomes
            // 70.
            for (int i = 0; i < selection; i++) {
                start += getChildAt(i).getMeasuredWidth() + dividerWidth;
            }
            int end = start + getChildAt(selection).getMeasuredWidth();
            if (start < scrollOffset) {
                scrollOffset = start;
            } else if (end > scrollOffset + getWidth()) {
                scrollOffset = end - getWidth();
            }
            // Marking it handled stops later layouts from pulling the row back into view after the
            // user scrolls away.
            selection = -1;
        }
        scrollTo(scrollOffset);
    }

    private void scrollTo(int offset) {
        // Starts at minus one divider because there is one gap fewer than rows; three rows of 100
        // with divider 10 total 320.
        int content = -dividerWidth;
        for (int i = 0; i < getChildCount(); i++) {
            content += getChildAt(i).getMeasuredWidth() + dividerWidth;
        }
        // With content 320 and width 250, the offset stays within 0..70. When the content is
        // narrower than the view, min gives a negative number and max turns it into 0.
        scrollOffset = Math.max(0, Math.min(offset, content - getWidth()));
        placeChildren();
        invalidate();
    }

    private void placeChildren() {
        int x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are laid out relative to this view, so shifting x by -scrollOffset is how
            // scrolling happens; View.scrollTo is not used.
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth() + dividerWidth;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting everything means children never receive touches; clicks reach the app only
        // through performItemClick.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
