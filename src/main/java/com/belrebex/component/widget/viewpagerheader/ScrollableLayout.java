/*
 * Places a header over pager content by measuring its children taller than itself by the header's
 * height and scrolling itself. onInterceptTouchEvent takes a vertical drag only when the header
 * can move that way, and onTouchEvent then scrolls the whole layout. scrollTo keeps the offset
 * between 0 and the header height. lastY is shared between the two touch methods.
 */
package com.belrebex.component.widget.viewpagerheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout of a header (the first child) above paged lists. Dragging up first scrolls
 * the header away, then the page's list; dragging down scrolls the header back once the page's
 * list is at its top (see ScrollableHelper).
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    /**
     * The minimum finger travel before a move counts as a drag.
     */
    private final int touchSlop;
    /**
     * The y of the last touch point used for scrolling. Interception resets it at the point a drag
     * is taken.
     */
    private float lastY;
    /**
     * True once a gesture has been taken from the children, so the rest of it comes to
     * onTouchEvent.
     */
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    private int getMaxScrollY() {
        // The header is the first child. The limit uses its measured height, so it is 0 before the
        // first measure pass or when there are no children.
        View header = getChildAt(0);
        return header == null ? 0 : header.getMeasuredHeight();
    }

    /** The layout is as tall as the view plus the header, so the lists fill it once the header is gone. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the header, so getMaxScrollY has a height for the second pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With an UNSPECIFIED height there is no size to extend, and the first pass stands.
        if (getChildCount() > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Children are laid out in the view's height plus the header's. With a 1000 px view
            // and a 200 px header they get 1200 px, and the layout reports 1000 px, so scrolling
            // 200 px hides the header and leaves the lists the full 1000 px.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + getMaxScrollY(), MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Moves within the slop are left to the children, so taps and small jitters still
                // reach them.
                if (Math.abs(dy) > touchSlop) {
                    // An upward drag is taken while the header is not fully hidden. A downward
                    // drag is taken only when the header is partly hidden and the page's list
                    // cannot scroll up; otherwise the list scrolls itself.
                    boolean up = dy < 0 && getScrollY() < getMaxScrollY();
                    boolean down = dy > 0 && getScrollY() > 0 && helper.isTop();
                    if (up || down) {
                        dragging = true;
                        // lastY moves to the point where the drag was taken, so the first scroll
                        // does not jump by the slop distance.
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                // Up, cancel and any other action end the drag.
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A finger moving up gives a positive delta and scrolls the content up. scrollBy goes
            // through scrollTo, so the clamp applies.
            scrollBy(0, Math.round(lastY - ev.getY()));
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        // Always consumes, so the layout keeps getting the gesture even when the touch landed on
        // an area no child handled.
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // The offset stays between 0 and the header height. With a 200 px header, 250 becomes 200
        // and -10 becomes 0.
        super.scrollTo(x, Math.max(0, Math.min(y, getMaxScrollY())));
    }
}
