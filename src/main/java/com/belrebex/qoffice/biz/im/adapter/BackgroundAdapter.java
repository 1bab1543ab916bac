/*
 * Shows a fixed set of background drawables as square grid cells and marks one of them with a
 * check icon. The cell size is computed once in the constructor from the screen width.
 * setSelectedIndex moves the check mark and redraws the whole list.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.uban.R;

public class BackgroundAdapter extends BaseAdapter {
    private int itemSize;
    /**
     * The order of this array defines the adapter positions; getCount, getView and selectedIndex
     * all index into it.
     */
    public static final int[] backgroundIds = new int[]{R.drawable.hhbj_0, R.drawable.hhbj_1, R.drawable.hhbj_2,
            R.drawable.hhbj_3, R.drawable.hhbj_4, R.drawable.hhbj_6, R.drawable.hhbj_7};
    /**
     * Defaults to 0, so the first background shows as checked until setSelectedIndex is called; a
     * value outside 0..6 leaves every cell unchecked.
     */
    private int selectedIndex;
    private Context context;

    public BackgroundAdapter(Context context) {
        this.context = context;
        int screeWidth = context.getResources().getDisplayMetrics().widthPixels;
        int padding = context.getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.picture_select_padding);
        int margin = context.getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.list_padding);
        // Fits three cells per row: the width minus padding and margin on both sides, divided by
        // 3. For example, 1080 px with 16 px padding and 24 px margin gives (1080 - 32 - 48) / 3 =
        // 333 px, and integer division drops any remainder.
        itemSize = (screeWidth - padding * 2 - margin * 2) / 3;
    }

    @Override
    public int getCount() {
        return backgroundIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the drawable id; callers look up backgroundIds
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.select_backgroud_item, null);
        }

        ImageView checkbox = ViewFinder.findCachedView(convertView, R.id.image_checkbox);
        if (position == selectedIndex) {
            checkbox.setImageResource(com.belrebex.ysx.R.drawable.contacts_select);
        } else {
            checkbox.setImageResource(com.belrebex.ysx.R.drawable.contacts_unselect);
        }

        ImageView imageView = ViewFinder.findCachedView(convertView, R.id.image_item);
        // The size is set on every bind, so a recycled view also gets the square cell size.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));
        imageView.setImageResource(backgroundIds[position]);
        return convertView;
    }
}
