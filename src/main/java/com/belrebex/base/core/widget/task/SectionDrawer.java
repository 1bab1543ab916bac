/*
 * Draws a horizontal bar split into sectionCount equal segments with gaps between them, filled
 * from the left up to a progress fraction. The constructor splits the width left after padding and
 * gaps into section widths, keeping the fractional pixel part. setProgress maps the fraction onto
 * that gap-free width. drawSections walks the sections and moves the end point right by one gap
 * per section passed; the end it reaches is read back through getDrawnEnd.
 */
package com.belrebex.base.core.widget.task;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SectionDrawer {
    private int padding;
    private int strokeWidth;
    private int sectionCount;
    private int centerY;
    private int sectionSpacing;
    private int trackWidth;
    private int usableWidth;
    private int sectionPixelWidth;
    private float sectionRemainder;
    private int drawnEnd;
    private float progress;
    private int progressX;
    private final Paint paint;

    public SectionDrawer(int color, int trackWidth, int sectionSpacing,
                         int strokeWidth, int sectionCount, int centerY,
                                                 float progress, int padding) {
        // Padding is removed from both ends of the track.
        this.trackWidth = trackWidth - padding * 2;
        this.padding = padding;
        this.sectionSpacing = sectionSpacing;
        this.strokeWidth = strokeWidth;
        this.sectionCount = sectionCount;
        this.centerY = centerY;
        // Example: track 500, padding 0, spacing 4, 5 sections: usable 500 - 16 = 484, so each
        // section is 96.8, stored as 96 px with a 0.8 remainder.
        this.usableWidth = this.trackWidth - (this.sectionCount - 1) * this.sectionSpacing;
        float sectionWidth = (float)usableWidth / (float)this.sectionCount;
        this.sectionPixelWidth = (int)sectionWidth;
        // The fractional part is added back cumulatively when placing section starts, so
        // truncation does not pile up across the bar.
        this.sectionRemainder = sectionWidth - (float)this.sectionPixelWidth;

        this.setProgress(progress);
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    void drawSections(Canvas canvas) {
        // The bar is centred on centerY, half the stroke above and half below.
        int halfThickness = (int)((double)this.strokeWidth * 0.5D);
        int top = this.centerY - halfThickness;
        int bottom = this.centerY + halfThickness;
        int prevX = this.padding;
        // progressX is measured on the gap-free width; the end is pushed right by one gap for each
        // full section drawn.
        this.drawnEnd = this.progressX;

        int remainderPixels;
        for(remainderPixels = 0; remainderPixels < this.sectionCount; ++remainderPixels) {
            int nextX = prevX + this.sectionPixelWidth;
            // The section that contains the end is drawn only up to the end, and the loop stops
            // there.
            if(nextX >= this.drawnEnd) {
                canvas.drawRect((float)prevX, (float)top, (float)this.drawnEnd, (float)bottom, this.paint);
                break;
            }

            canvas.drawRect((float)prevX, (float)top, (float)nextX, (float)bottom, this.paint);
            if(remainderPixels != this.sectionCount - 1) {
                // remainderPixels is the section index. With 96 px and a 0.8 remainder, the second
                // section starts at 96 + 4 + 0 = 100 and the third at 196 + 4 + 1 = 201.
                prevX = nextX + this.sectionSpacing + (int)(this.sectionRemainder * (float)(remainderPixels + 1));
                // Each full section passed shifts the end by one gap, keeping the end aligned with
                // the gapped layout.
                this.drawnEnd += this.sectionSpacing;
            }
        }

    }


    public void setProgress(float progress) {
        this.progress = progress;
        // Example: progress 0.5 on a usable width of 484 with padding 0 gives x = 242. The
        // fraction is not clamped here.
        this.progressX = this.padding + (int)((float)this.usableWidth * this.progress);

    }

    /**
     * The end reached by the last drawSections call; it is 0 until the first draw.
     */
    public int getDrawnEnd() {
        return this.drawnEnd;
    }
}
