/*
 * Connects ItemTouchHelper to an ItemTouchHelperAdapter. ItemTouchHelper asks getMovementFlags
 * what a row may do, then reports each drag step through onMove and each finished swipe through
 * onSwiped, and both are passed to the adapter by adapter position. Holders that implement
 * ItemTouchHelperViewHolder are told in onSelectedChanged when they are picked up and in clearView
 * when the gesture ends.
 */
package com.belrebex.component.widget.recyclerview.draghelper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets an ItemTouchHelperAdapter's rows be reordered by long-press drag (in all four directions
 * in a grid, up and down in a list) and swiped away sideways. Subclasses turn either off.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // In a grid, rows drag in any direction, but the swipe flags are 0, so swiping never
        // happens there even though isItemViewSwipeEnabled returns true.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        }
        // In a list, START and END follow the layout direction rather than fixed left and right.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Only rows of the same view type are swapped; a false result tells ItemTouchHelper that
        // the move did not happen, so the row keeps its place.
        return source.getItemViewType() == target.getItemViewType()
                && adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base class clears the row's drag translation and elevation first; after that the
        // holder is told it was let go.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
