/*
 * Extends RecyclerView so that, once the list is at its top and cannot scroll further up, a
 * downward finger drag is reported to a PullListener as a pull distance instead of being scrolled.
 * onTouchEvent keeps two pieces of state across one gesture: whether a pull is in progress and the
 * Y where it began. Both are reset on each new touch down. During a pull the listener receives
 * onPullStart, then onPulling with positive distances, then onPullRelease when the finger lifts.
 */
package com.belrebex.core.widget.pullrv;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PullRecycleView extends RecyclerView {
    private float pullStartY = 0;
    private boolean pulling = false;
    private PullListener pullListener;

    public PullRecycleView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public PullRecycleView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = MotionEventCompat.getActionMasked(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // canScrollVertically(-1) is false only when the content is already at its top, so
                // pulls are tracked only there.
                if (!this.canScrollVertically(-1)) {
                    if (pulling) {
                        if (null != pullListener) {
                            // Example: a pull started at Y 100 with the finger now at 160 gives d
                            // 60 and onPulling(60); moving back to 90 gives -10, which ends the
                            // pull, and the next move starts a new one from the new Y.
                            float d = e.getY() - pullStartY;
                            if (d > 0) {
                                pullListener.onPulling((int) d);
                            } else {
                                pulling = false;
                            }
                        }

                        // 这里return了,onTouchEvent就会true了,代表消耗了这个事件
                        return true;
                    } else {
                        // The first move at the top only records the start point and still lets
                        // super handle the event.
                        pulling = true;
                        pullStartY = e.getY();
                        if (null != pullListener) {
                            pullListener.onPullStart();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    if (null != pullListener) {
                        pullListener.onPullRelease();
                        pulling = false;
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public void setPullListener(PullListener l) {
        pullListener = l;
    }

    /**
     * 关闭条目的增删改移动画
     */
    public void disableItemAnimations() {
        // Returns early when no animator is set, since every call below dereferences it.
        if (getItemAnimator() == null) {
            return;
        }
        getItemAnimator().setAddDuration(0);
        getItemAnimator().setChangeDuration(0);
        getItemAnimator().setMoveDuration(0);
        getItemAnimator().setRemoveDuration(0);
    }
}
