/*
 * Under the MATRIX scale type, rescales the drawable on every frame change so its width matches
 * the view's, anchored top-left, cutting any excess height off at the bottom.
 */
package com.belrebex.component.widget.cropimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 *	裁剪图片
 */

public class CropImageView extends AppCompatImageView {

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // The superclass call comes first so getWidth() in scaleToWidth sees the new bounds.
        boolean changed = super.setFrame(l, t, r, b);

        if (this.getScaleType() == ImageView.ScaleType.MATRIX) {
            this.scaleToWidth();
        }

        return changed;
    }

    private void scaleToWidth() {
        Matrix matrix = this.getImageMatrix();

        if (getDrawable() == null) {
            return;
        }

        // Uniform scale from width alone: a 1080 px view and a 540 px image give 2, so a 400 px
        // tall image becomes 800 px.
        float scale = this.getWidth() / (float) getDrawable().getIntrinsicWidth();
        matrix.setScale(scale, scale, 0, 0);
        this.setImageMatrix(matrix);
    }
}
