/*
 * A TextureView that, once given a width:height ratio, shrinks its measured size to the largest
 * box of that ratio fitting the space offered. With no ratio set, it takes the offered size as is.
 */
package com.belrebex.qoffice.biz.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Zero for either side is accepted and switches the ratio fit off; requestLayout makes the new
     * ratio apply on the next measure pass.
     */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        } else {
            this.ratioWidth = width;
            this.ratioHeight = height;
            this.requestLayout();
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (0 != this.ratioWidth && 0 != this.ratioHeight) {
            // Example with ratio 4:3 and 1080x1920 offered: 1920*4/3 is 2560, and 1080 is not
            // larger, so the else branch keeps width 1080 and sets height 1080*3/4 = 810. Integer
            // division drops any fraction.
            if (width > height * this.ratioWidth / this.ratioHeight) {
                this.setMeasuredDimension(height * this.ratioWidth / this.ratioHeight, height);
            } else {
                this.setMeasuredDimension(width, width * this.ratioHeight / this.ratioWidth);
            }
        } else {
            this.setMeasuredDimension(width, height);
        }

    }
}
