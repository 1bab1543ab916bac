/*
 * A round record button that turns a press-and-hold into start and stop callbacks and draws
 * recording progress. A touch held for 200ms sets longPressed and calls onStartRecord. Releasing
 * or cancelling removes pending callbacks and calls onStopRecord if recording had begun.
 * startRecording switches to the square look and starts two main-thread loops: a 50ms tick that
 * advances the progress arc and a 1s tick that calls onStopRecord after maxSeconds. listener must
 * be set before the first touch, because the callbacks call it directly.
 */
package com.belrebex.base.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;

public class VedioRecorderButton extends View {

    private int mainColor;
    private int whiteColor;
    private Paint fillPaint;
    private Paint strokePaint;

    // 0 未录制，1 录制中
    private int state;

    /**
     * Recording limit in seconds. It also fixes the arc's full length at 20 ticks per second,
     * which is 220 ticks.
     */
    private int maxSeconds = 11;
    private Handler handler = new Handler();
    /**
     * True once the hold delay has passed and onStartRecord has fired. It decides whether a
     * release must report onStopRecord.
     */
    private boolean longPressed = false;
    OnRecordListener listener;
    private int progress;
    private int pressSeconds;

    public VedioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setListener(OnRecordListener listener) {
        this.listener = listener;
    }

    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            listener.onStartRecord();
        }
    };

    /**
     * Counts whole seconds after startRecording. At maxSeconds it clears longPressed, so the later
     * release does not report a second stop.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            pressSeconds++;
            if (pressSeconds >= maxSeconds) {
                longPressed = false;
                listener.onStopRecord();
            } else {
                handler.postDelayed(timerRunnable, 1000);
            }
        }
    };

    /**
     * Reschedules itself every 50ms until it is removed. onDraw stops drawing the arc once
     * progress passes 20 * maxSeconds.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            progress++;
            invalidate();
            handler.postDelayed(progressRunnable, 50);
        }
    };

    private void init() {
        mainColor = this.getContext().getResources().getColor(R.color.c_caution);
        whiteColor = this.getContext().getResources().getColor(R.color.c_white);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(mainColor);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(whiteColor);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        strokePaint.setStyle(Paint.Style.STROKE);
        int strokeWidth = AppUtils.dpToPx(getContext(), 4);
        strokePaint.setStrokeWidth(strokeWidth);

        // Registering a listener makes the view long-clickable, so the base onTouchEvent consumes
        // the down event and the rest of the gesture keeps arriving here. Returning false leaves
        // the long click unconsumed.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts from zero and arms the hold detector; a release within 200ms
                // just cancels it.
                pressSeconds = 0;
                progress = 0;
                longPressed = false;
                postDelayed(longPressRunnable, 200);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Each runnable is removed through the object that posted it: the view for the
                // hold detector, and the handler for the two loops.
                removeCallbacks(longPressRunnable);
                handler.removeCallbacks(timerRunnable);
                handler.removeCallbacks(progressRunnable);
                if (longPressed) {
                    longPressed = false;
                    listener.onStopRecord();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();
        int cx = w / 2;
        int cy = h / 2;

        // Idle look: a 59dp filled circle with a white 4dp ring drawn 6dp beyond its edge.
        if (state == 0) {
            int diameter = AppUtils.dpToPx(getContext(), 59);
            canvas.drawCircle(cx, cy, diameter / 2, fillPaint);
            int strokeWidth = AppUtils.dpToPx(getContext(), 6);
            strokePaint.setColor(whiteColor);
            canvas.drawCircle(cx, cy, (diameter / 2) + strokeWidth, strokePaint);
        } else {
            // Recording look: a 32dp rounded square with 4dp corners, plus a progress ring.
            int diameter = AppUtils.dpToPx(getContext(), 32);
            int radius = AppUtils.dpToPx(getContext(), 4);
            int left = (w - diameter) / 2;
            int top = (h - diameter) / 2;
            RectF rectF = new RectF(left, top, left + diameter, top + diameter);
            canvas.drawRoundRect(rectF, radius, radius, fillPaint);
            int maxProgress = 20 * maxSeconds;
            if (progress > 0 && progress <= maxProgress) {
                // The ring radius is half the view width minus 4dp. The 4dp stroke is centered on
                // it, so its outer edge stays 2dp inside the left and right edges.
                int round = cx - radius;

                RectF oval = new RectF();
                oval.left = cx - round;                                     //左上角的x
                oval.top = cy - round;                                      //左上角的y
                oval.right = oval.left + (round * 2);                       //右下角的x
                oval.bottom = oval.top + (round * 2);                       //右下角的y
                // Converts the fraction of maxProgress to degrees; for example, progress 55 of 220
                // gives 90.
                int angle = (int) (((float) progress) / maxProgress * 360);

                strokePaint.setColor(whiteColor);
                // The white arc covers the remainder, from the progress end back round to the top.
                // The main-color arc then sweeps clockwise from 12 o'clock (-90°) by angle, so at
                // 90° it fills the top-right quarter.
                canvas.drawArc(oval, angle - 90, 360 - angle, false, strokePaint);
                strokePaint.setColor(mainColor);
                canvas.drawArc(oval, -90, angle, false, strokePaint);
            }
        }
    }

    /**
     * Does not fire onStartRecord. It only changes the look and starts the two loops, which
     * stopRecording, reset or a release removes.
     */
    public void startRecording() {
        state = 1;
        invalidate();
        handler.postDelayed(progressRunnable, 50);
        handler.postDelayed(timerRunnable, 1000);
    }

    /**
     * Leaves progress as it is; reset also zeroes it.
     */
    public void stopRecording() {
        state = 0;
        handler.removeCallbacks(timerRunnable);
        handler.removeCallbacks(progressRunnable);
        invalidate();
    }

    public interface OnRecordListener {
        void onStartRecord();

        void onStopRecord();
    }

    /** Back to the idle look with the progress cleared. */
    public void reset() {
        stopRecording();
        progress = 0;
    }
}
