/*
 * Forces the MATRIX scale type and rebuilds the image matrix on every frame change: with
 * custom_scale_type 1 the drawable is scaled uniformly to fill the view's height from the
 * top-left; any other value leaves the identity matrix, drawing it at intrinsic size.
 */
package com.belrebex.component.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belrebex.component.R;

public class CustomScaleTypeImageView extends AppCompatImageView {
    private int scaleType = 1;

    public CustomScaleTypeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScaleTypeImageView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.MATRIX);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomScaleTypeImageView);
        // Replaces the field's initial 1; when the attribute is absent the result is 0, meaning no
        // scaling.
        scaleType = ta.getInt(R.styleable.CustomScaleTypeImageView_custom_scale_type,0);
        ta.recycle();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        applyScaleMatrix();
        return changed;
    }

    private void applyScaleMatrix() {
        Matrix matrix = getImageMatrix();
        matrix.reset();

        float viewHeight = getHeight();

        if (getDrawable() == null) {
            return;
        }

        float imageHeight = getDrawable().getIntrinsicHeight();
        // For example a 600 px tall view and a 300 px image give 2, doubling the width too.
        float scale = viewHeight / imageHeight;

        if (scaleType == 1) {
            matrix.postScale(scale, scale, 0, 0);
        }
        setImageMatrix(matrix);
    }
}
