/*
 * Adds a 10dp gap above every list item by setting only the top offset, converted to pixels with
 * the list's context.
 */
package com.belrebex.qoffice.biz.announcement.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrebex.base.core.util.AppUtils;

public class SignItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = AppUtils.dipToPxInt(parent.getContext(),10);
    }

}
