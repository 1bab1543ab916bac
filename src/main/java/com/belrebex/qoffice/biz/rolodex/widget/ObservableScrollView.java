/*
 * Passes every change of scroll offset, and the down, move and up/cancel phases of each touch, to
 * one optional listener. ScrollView still handles every event as usual, so without a listener this
 * behaves as a plain ScrollView.
 */
package com.belrebex.qoffice.biz.rolodex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll offset and the touch phases to a Callbacks listener
 * (the card editor moves its picture with them).
 */
public class ObservableScrollView extends ScrollView {

    public interface Callbacks {
        void onScrolled(int scrollY);

        void onScrollStart();

        void onTouchRelease();

        void onTouchMove();
    }

    private Callbacks callbacks;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Only makes the method public so the total scroll height can be read from outside; the value
     * is ScrollView's own.
     */
    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // t is the new vertical scroll offset in pixels.
            callbacks.onScrolled(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            // Callbacks fire before ScrollView handles the event, and ScrollView's own result is
            // always returned, so scrolling is not changed.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    callbacks.onScrollStart();
                    break;
                case MotionEvent.ACTION_MOVE:
                    callbacks.onTouchMove();
                    break;
                // Up and cancel share one callback, so a touch that a parent takes over still ends
                // with onTouchRelease.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    callbacks.onTouchRelease();
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
