/*
 * Adds nothing to ImageDotView; RollPagerView calls setImageCount and setSelection on it to show
 * and move the dots.
 */
package com.belrebex.component.widget.rollviewpager.hintview;

import android.content.Context;
import android.util.AttributeSet;

import com.belrebex.component.widget.viewpager.ImageDotView;

/**
 * The page dots of a RollPagerView.
 */
public class CommonHintView extends ImageDotView {

    public CommonHintView(Context context) {
        super(context);
    }

    public CommonHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
