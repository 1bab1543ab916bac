/*
 * A LinearLayout that serves as its own content container and measures its natural width on
 * demand; only the XML-inflation constructor exists, so it is created from layouts.
 */
package com.belrebex.base.core.widget.tipsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tip bubble laid over a screen the first time it is used; the layout gives its content, and the
 * screens place it by its own width and close it with a tap on the container.
 */
public class TipsView extends LinearLayout {

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view holding the tip's content. */
    public LinearLayout getLlContainer() {
        return this;
    }

    /** Width the tip needs for its content, also before it has been laid out. */
    public int getMyWidth() {
        // UNSPECIFIED in both directions lets the content take the size it wants; the call
        // overwrites the measured size until the next layout pass.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredWidth();
    }
}
