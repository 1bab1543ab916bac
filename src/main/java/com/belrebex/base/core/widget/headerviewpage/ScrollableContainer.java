/*
 * Pages implement this; ScrollableHelper supplies the usual answer for a list view.
 */
package com.belrebex.base.core.widget.headerviewpage;

/**
 * A page under a collapsing header: tells whether its list can still scroll in a direction
 * (negative = up), so the header knows when to take the drag.
 */
public interface ScrollableContainer {
    boolean canScroll(int direction);
}
