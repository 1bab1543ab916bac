/*
 * FrameLayout that the user drags vertically between an expanded position (baseY) and a collapsed
 * one (minY), moving it through translationY. The intercept and touch paths both go through
 * handleTouch. It captures the limits on the first ACTION_DOWN and follows vertical drags of more
 * than 24 px while they stay strictly between the limits. On release it animates with a Scroller
 * to the nearer limit. computeScroll drives that animation, and notifyProgress reports the
 * position to FloatCallback as 0 at baseY and 100 at minY.
 */
package com.belrebex.qoffice.biz.persondetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.belrebex.qoffice.biz.persondetail.callback.FloatCallback;

/**
 * 拉伸view
 */
public class PersonPullFramelLayout extends FrameLayout {
    /**
     * Zero or less lets the tallest child decide the height in onMeasure.
     */
    private int maxHeight = 0;
    /**
     * -1000 means "not captured yet". These values are filled from the view on the first
     * ACTION_DOWN, so a real position of exactly -1000 would be taken as unset.
     */
    private float baseY = -1000;    //frameLayout默认的Y
    private float minY = -1000;    //frameLayout最小的Y，收起到anchorView底部
    private float height = -1000;    //frameLayout默认的高度
    /**
     * Y at ACTION_DOWN. Each move places the view at startY + deltaY.
     */
    private float startY = -1000;

    private FloatCallback callback;
    private View anchorView;
    private Scroller scroller;
    private boolean moved = false;

    public PersonPullFramelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public PersonPullFramelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }

    private void initScroller(Context context) {
        scroller = new Scroller(context);
    }

    public void setCallback(FloatCallback callback) {
        this.callback = callback;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Progress is reported on every call. While the Scroller runs, the view follows it and snaps
     * to the final Y once within 5 px. postInvalidate schedules the next frame.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        notifyProgress();

        if (scroller.computeScrollOffset()) {
            translateTo(scroller.getCurrY());

            if (Math.abs(scroller.getCurrY() - scroller.getFinalY()) < 5) {
                translateTo(scroller.getFinalY());
            }
            postInvalidate();
        }

    }

    /**
     * The anchor is read only when minY is still -1000 at the first ACTION_DOWN, so setMinY(int)
     * takes precedence. If neither is called, that ACTION_DOWN throws NullPointerException, which
     * the callers below catch.
     */
    public void setMinY(View view) {
        this.anchorView = view;
    }

    public void setMinY(int minY) {
        this.minY = minY;
    }

    /**
     * Raw screen coordinates are used so that translating this view does not shift the reference
     * point mid-drag.
     */
    private int downX;
    private int downY;
    private int deltaX;
    private int deltaY;

    /**
     * Pass 1 marks the intercept path and pass 2 the touch path. Any exception inside handleTouch
     * is printed and the event is reported as not handled.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return handleTouch(1, ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return handleTouch(2, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean handleTouch(int check, MotionEvent ev) throws Exception {
        switch (ev.getAction()) {
            // The touch path returns true so this view keeps receiving the gesture. The intercept
            // path defers to FrameLayout and does not steal the down event from children.
            case MotionEvent.ACTION_DOWN: {
                if (baseY == -1000) {
                    baseY = getY();
                }
                if (minY == -1000) {
                    minY = anchorView.getY() + anchorView.getHeight();
                }
                if (height == -1000) {
                    height = getHeight();
                }
                startY = getY();
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                moved = false;
                if (check == 1) {
                    return super.onInterceptTouchEvent(ev);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                deltaX = (int) (ev.getRawX() - downX);
                deltaY = (int) (ev.getRawY() - downY);
                // Horizontal-leaning moves and vertical moves under 24 px go to the default
                // handling, so children can still scroll or click.
                if (Math.abs(deltaX) > Math.abs(deltaY) || (Math.abs(deltaY) < 24)) {
                    if (check == 1) {
                        return super.onInterceptTouchEvent(ev);
                    } else {
                        return super.onTouchEvent(ev);
                    }

                } else {
                    // Example with baseY 600, minY 200, startY 600 and deltaY -150: 450 lies
                    // between 200 and 600, so the view moves to 450 and progress is
                    // (600-450)*100/400 = 37.5. The intercept path returns true to take the
                    // gesture from children.
                    if (Math.abs(deltaY) > 24 && Math.abs(deltaY) > Math.abs(deltaX) && (startY + deltaY - minY > 0) && (startY + deltaY - baseY < 0)) {
                        translateTo(startY + deltaY);
                        moved = true;
                        notifyProgress();
                        return check == 1;
                    }
                    // Dragging further past a limit the view already sits at is declined, leaving
                    // the event to others.
                    if ((getY() == minY && deltaY < -24) || (getY() == baseY && deltaY > 24)) {
                        return false;
                    }
                    if (Math.abs(deltaY) < 24) {
                        super.onTouchEvent(ev);
                    }
                    moved = false;
                    return false;
                }
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A release between the limits snaps to the nearer one around the midpoint. With
                // baseY 600 and minY 200 the midpoint is 400, so Y 350 animates to 200 and Y 450
                // to 600. Returning moved consumes the release only when this gesture dragged the
                // view.
                if (getY() != minY && getY() != baseY) {//自由拖动的临界值处理
                    if (getY() < (baseY - minY) / 2 + minY) {
                        animateTo((int) (minY));
                    } else {
                        animateTo((int) baseY);
                    }
                } else {
                    if (check == 1) {
                        super.onInterceptTouchEvent(ev);//预留接口给子控件完成
                    } else {
                        super.onTouchEvent(ev);//预留接口给子控件完成
                    }
                }
                return moved;
            }
            default: {
                if (check == 1) {
                    return super.onInterceptTouchEvent(ev);//预留接口给子控件完成
                }
                return super.onTouchEvent(ev);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This local height shadows the height field, which measuring leaves untouched.
        int height = 0, childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);
            // A zero-size spec with mode 0 (UNSPECIFIED) lets each child report its natural
            // height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, 0));

            childHeight = child.getMeasuredHeight();
            if (childHeight > height) {
                height = childHeight;
            }
        }
        // A positive maxHeight replaces the measured height. Children of 300 and 500 give 500, and
        // maxHeight 420 then turns that into an exact 420.
        if (maxHeight > 0 && maxHeight != height) {
            height = maxHeight;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Converts an absolute Y into a translation from the layout top. Y 450 with top 600 gives
     * translationY -150.
     */
    private void translateTo(float y) {
        setTranslationY(y - getTop());
    }

    /**
     * The scroll is vertical only, from the current Y by dest − Y. postInvalidate starts the
     * computeScroll loop that applies it.
     */
    private void animateTo(int dest) {
        scroller.setFinalX((int) getX());
        scroller.setFinalY(dest);

        scroller.setFriction(200);
        scroller.startScroll((int) getX(), (int) getY(), 0, (int) (dest - getY()));

        postInvalidate();
    }

    private void notifyProgress() {
        // Before the first ACTION_DOWN the limits are unset, so no progress is reported and a
        // division by an unset range is avoided.
        if (callback == null || baseY == -1000 || minY == -1000) {
            return;
        }
        float progress = (baseY - getY()) * 100 / (baseY - minY);
        callback.onValueChanged(progress);
    }

}
