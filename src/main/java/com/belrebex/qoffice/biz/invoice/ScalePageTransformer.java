/*
 * Scales ViewPager pages by their distance from the centre. The position is clamped to [-1, 1],
 * and the scale falls linearly from 1 at position 0 to 0.9 at ±1. Below KitKat the parent is also
 * asked to lay out again.
 */
package com.belrebex.qoffice.biz.invoice;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer{

    @Override
    public void transformPage(View page, float position) {
        if(position < -1)
            position = -1;
        else if(position > 1)
            position = 1;
        // The factor is 1 - |position|, so position -0.5 gives 0.9 + 0.1 × 0.5 = 0.95, and any
        // position beyond ±1 gives 0.9.
        float scale = 0.9F + (1 - 0.9F) * (position < 0 ? position + 1 : 1 - position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.getParent().requestLayout();
        }
    }
}
