/*
 * Keeps findViewById results in a SparseArray keyed by view id, so repeated binds skip the tree
 * search; setText and setTextColor return the holder so calls can chain.
 */
package com.belrebex.base.core.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter (also used on its own in list adapters): looks each child view up
 * once and keeps it.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    protected final Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // An id missing from the row stores null, which reads as not cached, so the search is
        // repeated on every call; setText and setTextColor fail the cast on a view that is not a
        // TextView.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public View getConvertView() {
        return itemView;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }
}
