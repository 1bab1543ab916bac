/*
 * A vertical linear layout that reports it cannot scroll vertically, so the RecyclerView itself
 * never scrolls its rows.
 */
package com.belrebex.component.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that does not scroll itself, for a list inside a scrolling page.
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
