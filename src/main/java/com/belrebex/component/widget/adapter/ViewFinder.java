/*
 * Caches a row's child views in a SparseArray stored as the row's tag, so findViewById runs once
 * per id for each row.
 */
package com.belrebex.component.widget.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * The view holder of list rows without a holder class: child views found once by id are kept in
 * the row's tag and found there again when the row is reused.
 */
public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View row, int id) {
        // Any other tag on the row is replaced by the array.
        SparseArray<View> views = row.getTag() instanceof SparseArray ? (SparseArray<View>) row.getTag() : null;
        if (views == null) {
            views = new SparseArray<View>();
            row.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = row.findViewById(id);
            // A missing id caches null, so it is looked up again on each call.
            views.put(id, view);
        }
        return (T) view;
    }
}
