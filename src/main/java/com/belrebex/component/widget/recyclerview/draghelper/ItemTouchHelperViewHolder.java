/*
 * Callbacks that SimpleItemTouchHelperCallback makes on a row's holder when a drag or swipe starts
 * and when it ends.
 */
package com.belrebex.component.widget.recyclerview.draghelper;

/**
 * A row that shows when it is picked up for a drag or swipe and when it is let go.
 */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
