/*
 * A single callback that receives the view holder of the row to be dragged.
 */
package com.belrebex.component.widget.recyclerview.draghelper;

import android.support.v7.widget.RecyclerView;

/**
 * Asked to start dragging a row, for instance when its drag handle is touched.
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
