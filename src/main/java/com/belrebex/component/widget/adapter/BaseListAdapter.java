/*
 * Supplies count, items and ids for an adapter over a list it keeps by reference, so the caller's
 * changes to that list show after notifyDataSetChanged.
 */
package com.belrebex.component.widget.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; subclasses make the rows in getView. A null list is shown
 * as an empty one.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }
}
