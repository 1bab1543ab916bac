/*
 * A static delegate to View.canScrollVertically that turns a null view into false instead of a
 * failure.
 */
package com.belrebex.base.core.widget.headerviewpage;

import android.view.View;

/**
 * canScroll of the ScrollableContainer pages, for their list view.
 */
public class ScrollableHelper {

    /** Whether the view can scroll vertically in the direction (negative = up); false without a view. */
    public static boolean canScroll(View view, int direction) {
        return view != null && view.canScrollVertically(direction);
    }
}
