/*
 * A movable block of handwritten words: rows of bitmaps laid out inside an untransformed bounds
 * rect, plus a scale and a rotation that drawing code applies about the rect's center. updateLines
 * refits the rect to new rows, and the scaled and transformed getters return new axis-aligned
 * rects. getBounds hands out the live rect, so callers that offset it move the block.
 */
package com.belrebex.base.core.widget.annotationview.writing;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WritingBlock {

    private RectF bounds;
    private float scale = 1.0f;
    private float rotation = 0f;
    private List<List<Bitmap>> lines;
    private float lineStride;
    private int mode;
    private String label;
    private boolean selected;

    public WritingBlock() {}

    /**
     * lineHeight is stored as lineStride, but updateLines lays rows out with
     * WritingView.lineStride.
     */
    public WritingBlock(List<List<Bitmap>> lines, RectF bounds, float lineHeight, int mode) {
        this.lines = lines;
        this.bounds = bounds;
        this.lineStride = lineHeight;
        this.mode = mode;
    }

    public List<List<Bitmap>> getLines() {
        return lines;
    }

    /**
     * Keeps left and top and rewrites right and bottom of the existing bounds, which must already
     * be set. Width is the widest row, measured as in LineBuffer. When recalculateHeight is false,
     * a single one-word row gives that bitmap's height plus padding. Otherwise height is rows
     * times lineStride plus both paddings, minus gap when there is any row. Example: lineStride
     * 32, innerPadding 10 and gap 2 with two rows give 64 + 20 - 2 = 82.
     */
    public void updateLines(List<List<Bitmap>> lines, boolean recalculateHeight) {
        this.lines = lines;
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
        this.bounds.right = this.bounds.left + maxWidth;
        if (!recalculateHeight && lines.size() == 1 && lines.get(0).size() == 1) {
            this.bounds.bottom = this.bounds.top + lines.get(0).get(0).getHeight() + WritingView.innerPadding * 2;
        } else {
            this.bounds.bottom = this.bounds.top + lines.size() * WritingView.lineStride + WritingView.innerPadding * 2;
            if (lines.size() > 0) {
                this.bounds.bottom = this.bounds.bottom - WritingView.gap;
            }
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // Replaces the rows with one row holding this bitmap and leaves bounds untouched.
        lines = new ArrayList<List<Bitmap>>();
        List<Bitmap> line = new ArrayList<Bitmap>();
        line.add(bitmap);
        lines.add(line);
    }

    public RectF getBounds() {
        return bounds;
    }

    public RectF getScaledBounds() {
        RectF rect  = new RectF(bounds);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale, bounds.centerX(), bounds.centerY());
        matrix.mapRect(rect);
        return rect;
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Scales about the center, then rotates about the scaled rect's center, which is the same
     * point. mapRect returns the axis-aligned box around the rotated shape. Example: 100 by 50 at
     * scale 2 becomes 200 by 100, and at 90 degrees the box is 100 by 200.
     */
    public RectF getTransformedBounds() {
        RectF newRect = new RectF(bounds);
        Log.d("tag", "@@@@ before:" + newRect);
        Matrix tranform = new Matrix();
        tranform.setScale(scale, scale, newRect.centerX(), newRect.centerY());
        tranform.mapRect(newRect);
        tranform.setRotate(rotation, newRect.centerX(), newRect.centerY());
        tranform.mapRect(newRect);
        Log.d("tag", "@@@@ before: " + bounds + " after:" + newRect);
        return newRect;
    }

    public float getRotation() {
        return rotation;
    }

    public void setScaleAndRotation(float scale, float rotation) {
        this.scale = scale;
        this.rotation = rotation;
    }

    public void translate(float dx, float dy) {
        bounds.offset(dx, dy);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
