/*
 * Holds the words written on the strip as rows of bitmaps, and the last row receives new words.
 * draw lays each row out left to right from the padded top-left corner, stepping by wordSpacing
 * between words and by lineStride between rows. toWordBlock measures the same layout to turn the
 * rows into a WritingBlock. The constructor keeps the context but not the rect, so draw and
 * toWordBlock take the rect on every call.
 */
package com.belrebex.base.core.widget.annotationview.writing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.belrebex.base.core.widget.annotationview.AnnotationUtil;
import com.belrebex.component.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class LineBuffer {
    private List<List<Bitmap>> lines =  new ArrayList<List<Bitmap>>();
    private Context context;
    private Paint paint;

    public LineBuffer(Context context, RectF rect) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void draw(Canvas canvas, RectF rect) {
        float x = rect.left + WritingView.innerPadding;
        float y = rect.top + WritingView.innerPadding;
        for (int i = 0; i < lines.size(); i++) {
            List<Bitmap> words = lines.get(i);
            for (Bitmap bitmap : words) {
                canvas.drawBitmap(bitmap, x, y, paint);
                x += bitmap.getWidth() + WritingView.wordSpacing;
            }
            x = rect.left + WritingView.innerPadding;
            y = y + WritingView.lineStride;
        }
    }

    public WritingBlock toWordBlock(RectF rect) {
        // A row's width is both paddings plus each word's width and spacing. With innerPadding 10,
        // wordSpacing 4 and words 50 and 30 wide, that is 20 + 54 + 34 = 108. The widest row sets
        // the block width.
        int width = WritingView.innerPadding * 2;
        int maxWidth = WritingView.innerPadding * 2;
        for (List<Bitmap> words : lines) {
            for (Bitmap word : words) {
                width += word.getWidth() + WritingView.wordSpacing;
            }
            if (width > maxWidth) {
                maxWidth = width;
            }
            width = WritingView.innerPadding * 2;
        }
        if (AnnotationUtil.getTotalCount(lines) == 0) {
            return null;
        }
        // The rect passed in is changed in place, and the block keeps this same lines list rather
        // than a copy.
        rect.right = rect.left + maxWidth;
        if (lines.size() == 1) {
            rect.bottom -= WritingView.lineStride;
        }
        return new WritingBlock(lines, rect, WritingView.lineStride, 1);
    }

    public void addBitmap(Bitmap bitmap) {
        currentLine().add(bitmap);
    }

    /**
     * Creates the first row on demand, so addBitmap works on an empty buffer.
     */
    private List<Bitmap> currentLine() {
        if (CollectionUtils.isEmpty(lines)) {
            List<Bitmap> line = new ArrayList<Bitmap>();
            lines.add(line);
            return line;
        }
        return lines.get(lines.size() - 1);
    }

    public void newLine() {
        List<Bitmap> emptyLine = new ArrayList<Bitmap>();
        lines.add(emptyLine);
    }

    public int currentLineWidth() {
        List<Bitmap> line = currentLine();
        if (line.size() == 0) {
            return 0;
        }
        int width = WritingView.innerPadding * 2;
        for (Bitmap word : line) {
            width += word.getWidth() + WritingView.wordSpacing;
        }
        return width;
    }

    /**
     * Returns true when the current row was already empty and was itself removed, and false when
     * one word was taken off it. On a buffer with no rows it creates a row, removes it and returns
     * true.
     */
    public boolean removeLast() {
        List<Bitmap> currentLine = currentLine();
        if (currentLine.size() == 0) {
            lines.remove(currentLine);
            return true;
        }
        currentLine.remove(currentLine.size() - 1);
        return false;
    }

    public void setLines(List<List<Bitmap>> lines) {
        this.lines = lines;
    }

    public List<List<Bitmap>> getLines() {
        return lines;
    }

    public int getLineCount() {
        return lines.size();
    }
}
