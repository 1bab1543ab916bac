package com.belrebex.component.widget.recyclerview.draghelper;

/**
 * An adapter whose rows can be dragged to another place or swiped away.
 */
public interface ItemTouchHelperAdapter {

    /** The row at from was dragged onto to; true when the adapter moved it. */
    boolean onItemMove(int fromPosition, int toPosition);

    /** The row was swiped away. */
    void onItemDismiss(int position);
}
