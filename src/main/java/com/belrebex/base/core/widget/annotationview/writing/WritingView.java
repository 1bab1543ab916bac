/*
 * A strip at the bottom of the view where handwritten word bitmaps are collected before they
 * become a WritingBlock. The strip is a white rounded rect, writingRect, sized for two rows, while
 * LineBuffer holds the rows and draws them inside it. addBitmap and newLine raise its top by one
 * row stride for each row past the second, and undo lowers it again. onSizeChanged or setWords
 * must run before onDraw or any editing call, since each of them creates writingRect and buffer.
 */
package com.belrebex.base.core.widget.annotationview.writing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.base.core.util.AppUtils;

import java.util.List;

public class WritingView extends View {

    public static final int rowHeight = AppUtils.dipToPxAppInt(26);
    public static final int horizontalPadding = AppUtils.dipToPxAppInt(20);
    public static final int innerPadding = AppUtils.dipToPxAppInt(10);
    public static final int gap = AppUtils.dipToPxAppInt(2);
    public static final int cornerRadius = AppUtils.dipToPxAppInt(2);
    public static final int rowSpacing = AppUtils.dipToPxAppInt(30);
    public static final int wordSpacing = AppUtils.dipToPxAppInt(4);
    /**
     * Room for two rows: two paddings, two rowSpacings and one gap.
     */
    public static final int reservedHeight = innerPadding + innerPadding + gap + rowSpacing + rowSpacing;
    public static final int lineStride = gap + rowSpacing;


    private Paint paint;

    private RectF writingRect = null;

    private LineBuffer buffer; //行缓存

    public WritingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    public WritingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example with innerPadding 10, gap 2, rowSpacing 30 and horizontalPadding 20: for h 1000
        // the strip spans from 898 to 980. On a later resize with 4 rows, top moves up by 2
        // strides of 32, to 834.
        float top = h - horizontalPadding - reservedHeight;
        float bottom = top + reservedHeight;
        if (writingRect == null) {
            writingRect = new RectF(horizontalPadding, top, w - horizontalPadding, bottom);
            buffer = new LineBuffer(getContext(), writingRect);
        } else {
            int lineCount = buffer.getLineCount();
            if (lineCount > 2) {
                top = top - (gap + rowSpacing) * (lineCount - 2);
            }
            writingRect.set(horizontalPadding, top, w - horizontalPadding, bottom);
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(writingRect, cornerRadius, cornerRadius, paint);
        buffer.draw(canvas, writingRect);
    }

    /**
     * Example: with a strip 1040 wide and a current row 1000 wide, a 60-wide bitmap gives 1060 >
     * 1040, so it starts a new row.
     */
    public void addBitmap(Bitmap bitmap) {
        // A word that would overflow the width goes on a new line; beyond the first two lines this
        // grows the strip upward by one stride.
        if (buffer.currentLineWidth() + bitmap.getWidth() > writingRect.width()) {
            if (buffer.getLineCount() > 1) {
                writingRect.top = writingRect.top - rowSpacing - gap;
            }
            buffer.newLine();
            buffer.addBitmap(bitmap);
        } else {
            buffer.addBitmap(bitmap);
        }
        invalidate();
    }

    public void newLine() {
        if (buffer.getLineCount() > 1) {
            writingRect.top = writingRect.top - rowSpacing - gap;
        }
        buffer.newLine();
        invalidate();
    }

    public void undo() {
        // true means an empty row was dropped. The strip shrinks only while more than one row is
        // left, which matches the growth rule in newLine. When one row or none remains, the method
        // returns before invalidate.
        boolean isEmpty = buffer.removeLast();
        if (isEmpty) {
            if (buffer.getLineCount() > 1) {
                writingRect.top = writingRect.top + rowSpacing + gap;
            } else {
                return;
            }
        }
        invalidate();
    }

    public RectF getRectF() {
        return writingRect;
    }

    /**
     * toWordBlock rewrites right and bottom of the rect it receives, and here that is writingRect
     * itself, so the strip's rect changes and is shared with the returned block.
     */
    public WritingBlock getWritingWords() {
        return buffer.toWordBlock(writingRect);
    }

    public void setWords(List<List<Bitmap>> lines) {
        // writingRect becomes an empty RectF and keeps zero edges until onSizeChanged next runs.
        writingRect = new RectF();
        buffer = new LineBuffer(getContext(), writingRect);
        buffer.setLines(lines);
    }

    public boolean isEmpty() {
        if (buffer.getLineCount() == 0) {
            return true;
        } else if (buffer.getLineCount() == 1) {
            if (buffer.getLines().get(0).size() == 0) {
                return true;
            }
        }
        return false;
    }

}
