/*
 * Draws a horizontal track of six evenly spaced ticks and a round indicator that follows touch and
 * snaps to the nearest tick on release. The track and indicator are built on the first size change
 * with a nonzero width, and onDraw and onTouchEvent rely on that having happened. Touch handling
 * hands clamping, tick reporting and snapping to SectionTrack, then moves SeekIndicator and
 * redraws; the LevelListener receives each tick index the drag passes.
 */
package com.belrebex.base.core.widget.sectionbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.AppContext;

/**
 * 分段调节条（滑动到指定刻度位置）
 */
public class SectionSeekBar extends View {

    /**
     * Resolved to pixels once, when the class loads, through the application context.
     */
    public static final int STROKE_WIDTH = AppUtils.dipToPxInt(AppContext.getApplication(), 2);
    public static final int TRACK_PADDING = AppUtils.dipToPxInt(AppContext.getApplication(), 6);
    public static final int INDICATOR_RADIUS = AppUtils.dipToPxInt(AppContext.getApplication(), 7);

    private SectionTrack track;
    private SeekIndicator indicator;
    private boolean sized = false;
    private LevelListener levelListener;

    /**
     * Fallback sizes in pixels for an unspecified dimension; the height also caps an AT_MOST
     * height.
     */
    private int defaultWidth = 500;
    private int defaultHeight = 100;

    public SectionSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(getResources().getColor(R.color.c_white));
    }

    public SectionSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int width, height;
        // Any bounded width is taken in full, so the track stretches across the space offered.
        if (wMode == MeasureSpec.EXACTLY || wMode == MeasureSpec.AT_MOST) {
            width = wSize;
        } else {
            width = defaultWidth;
        }
        if (hMode == MeasureSpec.EXACTLY) {
            height = hSize;
        } else if (hMode == MeasureSpec.AT_MOST) {
            height = Math.min(defaultHeight, hSize);
        } else {
            height = defaultHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sized flag means later size changes keep the geometry computed here. The track is
        // inset by INDICATOR_RADIUS so the circle fits at both ends, and the indicator starts on
        // the first tick.
        if (w > 0 && !sized) {
            sized = true;
            track = new SectionTrack(getResources().getColor(R.color.c_gray5), w, h,
                    6, h / 2, 1, INDICATOR_RADIUS, TRACK_PADDING, getResources());
            indicator = new SeekIndicator(INDICATOR_RADIUS, INDICATOR_RADIUS, h / 2, getResources());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        track.draw(canvas);
        indicator.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A null listener clamps the touch and records it as the drag's start without
                // reporting a level.
                setIndicatorX(track.snapToTick(event.getX(), null));
                return true;
            case MotionEvent.ACTION_MOVE:
                setIndicatorX(snapTouchX(event.getX()));
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // The release point is clamped and reported first, then moved to the nearest tick,
                // which is reported if the drag had not yet reached it.
                snapToLevel(snapTouchX(event.getX()));
                return true;
            default:
                return false;
        }
    }

    private void snapToLevel(int touchX) {
        int x = track.nearestTick(touchX);
        indicator.setCenterX(x);
        track.snapToTick(x, levelListener);
        postInvalidate();
    }

    private void setIndicatorX(int x) {
        indicator.setCenterX(x);
        postInvalidate();
    }

    private int snapTouchX(float x) {
        return track.snapToTick(x, levelListener);
    }

    public void setLevelListener(LevelListener listener) {
        levelListener = listener;
    }

    public interface LevelListener {
        public void onLevelChanged(int index);
    }
}
