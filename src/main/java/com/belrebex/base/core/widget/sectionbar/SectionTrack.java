/*
 * Holds the tick track's geometry, draws it with three text labels, and turns touch x positions
 * into clamped positions, crossed tick indices and nearest ticks. Tick positions are recorded on
 * the first draw; until then snapToTick and nearestTick return the input unchanged and report
 * nothing. lastX and lastReportedIndex carry state between calls, so each call reports only ticks
 * passed since the previous one.
 */
package com.belrebex.base.core.widget.sectionbar;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belrebex.base.R;

public class SectionTrack {

    private int startX;
    private int endX;
    private int centerY;
    private int trackLength;
    private int tickLength;
    private int tickTop;
    private int tickBottom;
    private int tickGap;
    private int tickCount;
    private int[] tickPositions;
    private boolean drawn = false;
    private Resources resources;

    private int smallTextSize;
    private int standardTextSize;
    private int largeTextSize;
    private int viewHeight;

    private int lastX;
    /**
     * -1 so the first tick reached is always reported.
     */
    private int lastReportedIndex = -1;
    private Paint linePaint;
    private Paint textPaint;

    public SectionTrack(int color, int width, int height, int tickCount, int centerY,
                        int tickGap, int startX, int tickLength, Resources resources) {
        // The track is inset by startX on both sides; width 500 and startX 14 give trackLength 472
        // and endX 486.
        trackLength = width - startX * 2;
        viewHeight = height;
        this.tickCount = tickCount;
        this.centerY = centerY;
        this.tickGap = tickGap;
        this.resources = resources;
        this.linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(color);
        linePaint.setStrokeWidth(2.f);
        textPaint = new Paint(linePaint);
        smallTextSize = resources.getDimensionPixelSize(R.dimen.font_size_small);
        standardTextSize = resources.getDimensionPixelSize(R.dimen.font_size_standard);
        largeTextSize = resources.getDimensionPixelSize(R.dimen.font_size_large);

        this.startX = startX;
        endX = startX + trackLength;
        this.tickLength = tickLength;
        tickTop = centerY - tickLength / 2;
        tickBottom = centerY + tickLength / 2;
        tickPositions = new int[tickCount];
    }

    public void draw(Canvas canvas) {
        canvas.drawLine(startX, centerY, endX, centerY, linePaint);
        for (int i = 0; i < tickCount; i++) {
            int x;
            if (i == tickCount - 1) {
                x = endX;
            } else {
                // Integer division drops the remainder, so the last tick is pinned to endX:
                // trackLength 472 with six ticks gives step 94 and ticks 14, 108, 202, 296, 390,
                // 486.
                x = startX + trackLength / (tickCount - 1) * i;
            }
            canvas.drawLine(x, tickTop, x, tickBottom, linePaint);
            if (!drawn) {
                tickPositions[i] = x;
            }
            // Only the first, second and last ticks get labels, centred on the tick 30 px above
            // its top; the shared text paint is reset each time so size and colour do not carry
            // over.
            if (i == 0 || i == 1 || i == tickCount - 1) {
                String text = "A";
                if (i == 0) {
                    textPaint.setTextSize(smallTextSize);
                    textPaint.setColor(resources.getColor(R.color.c_black));
                } else if (i == 1) {
                    text = "标准";
                    textPaint.setTextSize(standardTextSize);
                    textPaint.setColor(resources.getColor(R.color.c_gray5));
                } else {
                    textPaint.setTextSize(largeTextSize);
                    textPaint.setColor(resources.getColor(R.color.c_black));
                }
                int aX = (int) (x - textPaint.measureText(text) / 2);
                canvas.drawText(text, aX, tickTop - 30, textPaint);
            }
        }
        drawn = true;
    }

    public int snapToTick(float x, SectionSeekBar.LevelListener listener) {
        int intX = (int) x;
        if (drawn) {
            if (intX < tickPositions[0]) {
                intX = tickPositions[0];
            } else if (intX > tickPositions[tickCount - 1]) {
                intX = tickPositions[tickCount - 1];
            }
            if (listener != null) {
                // Each tick between the previous position and this one, ends included, is reported
                // unless it was the last index reported; several ticks crossed in one call come in
                // ascending index order whichever way the drag went.
                for (int i = 0; i < tickPositions.length; i++) {
                    if ((lastX <= tickPositions[i] && tickPositions[i] <= intX)
                            || (lastX >= tickPositions[i] && tickPositions[i] >= intX)) {
                        if (lastReportedIndex != i) {
                            listener.onLevelChanged(i);
                            lastReportedIndex = i;
                        }
                    }
                }
            }
            // Updated even with a null listener, so a touch-down sets the start point for later
            // reports.
            lastX = intX;
        }
        return intX;
    }

    public int nearestTick(int touchX) {
        if (drawn) {
            for (int i = 0; i < tickPositions.length; i++) {
                if (touchX >= tickPositions[i]) {
                    if (i == tickPositions.length - 1) {
                        return tickPositions[i];
                    } else if (touchX <= tickPositions[i + 1]) {
                        // Integer midpoint of the neighbouring ticks, with ties going right: ticks
                        // 14 and 108 give 61, so 60 snaps to 14 and 61 to 108.
                        if ((tickPositions[i] + tickPositions[i + 1]) / 2 > touchX) {
                            return tickPositions[i];
                        } else {
                            return tickPositions[i + 1];
                        }
                    }
                }
            }
        }
        // Reached before the first draw or for a touch left of the first tick.
        return touchX;
    }
}
