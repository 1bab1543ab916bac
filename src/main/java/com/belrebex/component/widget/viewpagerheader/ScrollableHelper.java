/*
 * Holds the scrolling container of the page now shown. ScrollableLayout asks isTop before it takes
 * a downward drag to bring its header back. The owner must call setCurrentScrollableContainer
 * whenever the page changes, or the answer follows the old page.
 */
package com.belrebex.component.widget.viewpagerheader;

import android.view.View;

/**
 * Tells a ScrollableLayout whether the list of the page now shown is at its top.
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        /** The scrolling view of the page. */
        View getContentView();
    }

    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    /** True when there is no page list, or it cannot scroll further up. */
    public boolean isTop() {
        View view = currentContainer == null ? null : currentContainer.getContentView();
        // canScrollVertically(-1) is false once the view cannot move further up. A missing
        // container or view counts as the top, so the header can always come back.
        return view == null || !view.canScrollVertically(-1);
    }
}
