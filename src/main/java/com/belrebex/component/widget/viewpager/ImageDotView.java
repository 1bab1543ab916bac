/*
 * Draws a page indicator as a centred horizontal LinearLayout of round white dot views.
 * setImageCount rebuilds the dots and selects the first; setSelection then only changes the alpha
 * of each child. The pager calls setSelection on page changes.
 */
package com.belrebex.component.widget.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page, with the selected page's dot opaque and the others half
 * transparent.
 */
public class ImageDotView extends LinearLayout {

    private static final int DOT_DP = 6;
    private static final int GAP_DP = 4;

    public ImageDotView(Context context) {
        this(context, null);
    }

    public ImageDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setImageCount(int count) {
        // Clears the old dots so calling setImageCount again rebuilds the row instead of adding to
        // it.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // dp are turned into pixels. At density 3 a dot is 18 px and the gap 12 px, split 6 px per
        // side, so neighbours sit 12 px apart. An odd gap loses a pixel: 7 px gives 3 px per side.
        int size = Math.round(DOT_DP * density);
        int gap = Math.round(GAP_DP * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);
            dot.setBackground(shape);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(gap / 2, 0, gap / 2, 0);
            addView(dot, lp);
        }
        // The first dot is selected after every rebuild. With count 0 there are no children and
        // nothing happens.
        setSelection(0);
    }

    public void setSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside 0 to count-1 leaves every dot half transparent.
            getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }
}
