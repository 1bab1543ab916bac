/*
 * Wraps an item view for a RecyclerView row without binding data or keeping state.
 */
package com.belrebex.qoffice.biz.work.adapter.workholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PlaceHolderWhiteHolder extends RecyclerView.ViewHolder {
    public PlaceHolderWhiteHolder(View itemView) {
        super(itemView);
    }
}
