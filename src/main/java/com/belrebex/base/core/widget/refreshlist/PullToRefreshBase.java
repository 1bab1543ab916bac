/*
 * Lays out a fixed-height ProgressBar header above a view made by the subclass, watches vertical
 * drags in onInterceptTouchEvent, and takes over the gesture in onTouchEvent once a pull starts.
 * The header height is also the distance a release must reach to start a refresh. The state runs
 * idle, then pulling from the start of the drag until release, then refreshing until the owner
 * calls onRefreshComplete. The listener is called once per qualifying release.
 */
package com.belrebex.base.core.widget.refreshlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A scrolling view with a refresh header: dragging down while the view is at its top, further than
 * the header is tall, shows the spinning header and calls the OnRefreshListener; the owner ends it
 * with onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private final T refreshableView;
    private final ProgressBar header;
    private final int touchSlop;
    /**
     * The header height and the release distance for a refresh, 60 dp; on a density-2 screen that
     * is 120 pixels.
     */
    private final int pullThreshold;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean pullToRefreshEnabled = true;
    private boolean disableScrollingWhileRefreshing = true;
    private boolean needAutoSetSelection = true;
    private float downY;
    /**
     * Set once a drag down from the top passes touchSlop; from then on onTouchEvent receives the
     * gesture.
     */
    private boolean pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new ProgressBar(context);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, pullThreshold));
        // createRefreshableView runs inside this constructor, so a subclass's own fields are not
        // yet set when it is called. The header is added first so it sits above the view.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view is scrolled to its very top, so a further drag down means refresh. */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    public void setDisableScrollingWhileRefreshing(boolean disable) {
        this.disableScrollingWhileRefreshing = disable;
    }

    /** Whether a finished refresh moves the view back to its first row. */
    public void setNeedAutoSetSelection(boolean need) {
        this.needAutoSetSelection = need;
    }

    /** Whether the spinner is drawn in the header while refreshing. */
    public void setShowIndicator(boolean show) {
        header.setIndeterminate(show);
        // The header keeps its space, and alpha 0 only makes the spinner invisible.
        header.setAlpha(show ? 1f : 0f);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Height the header takes above the view now: 0 unless a refresh is showing. */
    public int getHeaderHeight() {
        return header.getVisibility() == VISIBLE ? pullThreshold : 0;
    }

    /**
     * Ends the refresh and removes the header; with scrollToTop (or auto selection) the view is
     * moved back to its first row, and resetPull drops a drag still in progress.
     */
    public void onRefreshComplete(boolean scrollToTop, boolean resetPull) {
        refreshing = false;
        header.setVisibility(GONE);
        if (resetPull) {
            pulling = false;
        }
        // needAutoSetSelection is true by default, so the view returns to its first row even when
        // scrollToTop is false.
        if (scrollToTop || needAutoSetSelection) {
            scrollToFirst();
        }
    }

    protected abstract void scrollToFirst();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            // While a refresh runs with scrolling disabled, every touch is taken from the child,
            // so the list cannot move.
            return disableScrollingWhileRefreshing;
        }
        if (!pullToRefreshEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Each new gesture starts out not pulling.
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward drag counts. For example, with slop 16, a down at y 100 and a
                // move to 120 gives 20, which starts a pull if the view is at its top.
                if (isReadyForPull() && ev.getY() - downY > touchSlop) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        // Returning true sends the child ACTION_CANCEL and routes the rest of the gesture to
        // onTouchEvent.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            // When not pulling, touches are consumed only while a refresh runs with scrolling
            // disabled.
            return refreshing && disableScrollingWhileRefreshing;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The header shows during the drag once the finger is past the slop, and hides
                // again if the finger moves back.
                header.setVisibility(event.getY() - downY > touchSlop ? VISIBLE : GONE);
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a release, so a cancelled pull that went far enough also
            // refreshes.
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // With a threshold of 120 and a down at 100, release at 230 gives 130 and
                // refreshes, while release at 200 only hides the header.
                if (event.getY() - downY >= pullThreshold) {
                    refreshing = true;
                    header.setVisibility(VISIBLE);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else {
                    header.setVisibility(GONE);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
