package com.belrebex.mail.other;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A slightly modified version of {@link ScrollView}.
 *
 * <p>It overrides {@link #onInterceptTouchEvent(MotionEvent)} and
 * {@link #requestChildFocus(View, View)} and passes on the focus request to its parent. This allows
 * {@link MailWebView} instances embedded in this view to grab focus without locking this scroll
 * view.</p>
 *
 * <p class="note">This hack is not expected to work with any other child view that might request
 * focus, and too much cleverness when implementing {@link #onInterceptTouchEvent(MotionEvent)} and
 * {@link #onTouchEvent(MotionEvent)} could still lock up the scroll view.</p>
 */
public class NonLockingScrollView extends ScrollView {
    public NonLockingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonLockingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True once ScrollView has claimed a gesture that started over a WebView. It is cleared on the
     * next ACTION_UP.
     */
    private boolean intercepting = false;
    /**
     * Filled once in onFinishInflate. WebViews added to the hierarchy after inflation are never
     * hit-tested.
     */
    private final List<View> webViews = new ArrayList<>();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean action_up = getActionMasked(motionEvent) == MotionEvent.ACTION_UP;
        // The pending ACTION_UP is fed to onTouchEvent by hand and consumed, so the scroll gesture
        // is finished here.
        if (action_up && intercepting) {
            intercepting = false;

            // Dispatch ACTION_UP which would usually be handled in the MotionEvent generating
            // code path leading to onTouchEvent, if onInterceptTouchEvent always return true
            // after dispatching ACTION_DOWN, ACTION_UP will be consumed.
            onTouchEvent(motionEvent);
            return true;
        }

        // we only hand over the motionEvent to webView when we are already intercepting
        // or the touch lies inside one of the WebViews.
        if (intercepting || isTouchInWebViews(motionEvent, webViews)) {
            // ScrollView decides whether to intercept, but this method still returns false. The
            // WebView keeps getting the event while the scroll is driven through direct
            // onTouchEvent calls.
            intercepting = super.onInterceptTouchEvent(motionEvent);

            // only call onTouchEvent for ACTION_DOWN here, later event will be dispatched
            // to onTouchEvent
            if (intercepting) {
                // Dispatch ACTION_DOWN
                onTouchEvent(motionEvent);
            }

            return false;
        } else {
            return super.onInterceptTouchEvent(motionEvent);
        }
    }

    private int getActionMasked(MotionEvent motionEvent) {
        return motionEvent.getAction() & MotionEvent.ACTION_MASK;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectWebViews(this);
    }

    private void collectWebViews(View parent) {
        if (parent instanceof WebView) {
            this.webViews.add(parent);
        } else if (parent instanceof ViewGroup){
            ViewGroup parentViewGroup = (ViewGroup) parent;
            int childCount = parentViewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectWebViews(parentViewGroup.getChildAt(i));
            }
        }
    }

    private final Rect hitRect = new Rect();

    private boolean isTouchInWebViews(MotionEvent motionEvent, List<View> webViews) {
        int event_index = motionEvent.getActionIndex();

        // take into account the scrolling view in ScrollView
        float x = motionEvent.getX(event_index) + getScrollX();
        float y = motionEvent.getY(event_index) + getScrollY();

        for (View webView : webViews) {
            // skip GONE or INVISIBLE WebView, although those web views potentially
            // animates in the next ms.
            if (!isViewVisible(webView)) {
                continue;
            }

            // Gets the HitRect of this WebView. This HitRect is relative to
            // the top level of ScrollView. So this check only works for
            // WebView which is a direct or indirect child of the ScrollView
            webView.getHitRect(hitRect);

            if (hitRect.contains((int) x, (int) y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A view with a running animation counts as visible even when it is GONE or INVISIBLE.
     */
    private static boolean isViewVisible(View webView) {
        return webView.getVisibility() == View.VISIBLE
                || webView.getAnimation() != null;
    }

    private boolean focusAllowed = true;

    @Override
    public void requestChildFocus(View child, View focused) {
        // getGlobalVisibleRect is true only if some part of the WebView is on screen. The flag is
        // never reset, so only the first such request takes this path.
        if (focusAllowed && focused instanceof MailWebView && focused.getGlobalVisibleRect(new Rect())) {
            focusAllowed = false;
            /* Focus request from the visible WebView is allowed once.
             * This avoids other random WebView to acquiring focus and locks up
             * the ScrollView.
             */
            super.requestChildFocus(child, child);
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestChildFocus(this, focused);
            }
        } else {
            super.requestChildFocus(child, focused);
        }
    }
}
