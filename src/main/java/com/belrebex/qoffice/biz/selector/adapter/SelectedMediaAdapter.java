/*
 * Binds a three-column grid of photos and videos for the picker. Each cell is a square sized from
 * the screen width and shows a thumbnail, plus a duration badge for videos. In multi-select mode
 * it also shows a checkbox and the item's 1-based place in the caller's selectedItems list. Both
 * click listeners come from the caller and find the cell through the position stored as view tag.
 * The adapter only reads items and selectedItems.
 */
package com.belrebex.qoffice.biz.selector.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.component.widget.magicimage.MagicImageView;
import com.belrebex.qoffice.biz.selector.support.MultiItem;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class SelectedMediaAdapter extends BaseAdapter {

    private Context        context;

    private List<MultiItem> items;

    private View.OnClickListener checkListener;

    private View.OnClickListener itemListener;

    /**
     * Selection order shared with the caller; an item's index here plus one is the number drawn on
     * its cell.
     */
    private ArrayList<MultiItem> selectedItems;

    /**
     * Mode 1 means single selection: no checkbox, counter or selected overlay is shown.
     */
    private int mode;

    /** item尺寸 */
    private int                   itemSize;

    public SelectedMediaAdapter(Context context, List<MultiItem> items, ArrayList<MultiItem> selectedItems, View.OnClickListener checkClickListener, View.OnClickListener listener, int mode) {
        this.context = context;
        this.items = items;
        this.selectedItems = selectedItems;
        this.checkListener = checkClickListener;
        this.itemListener = listener;
        this.mode = mode;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // Square side in pixels: screen width less the padding on both sides, split three ways.
        // Example: a 1080-pixel screen with 12-pixel padding gives (1080 - 24) / 3 = 352. It is
        // computed once in the constructor.
        itemSize = (width - 2 * (context.getResources().getDimensionPixelSize(R.dimen.picture_select_padding))) / 3;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        if (items.isEmpty()) {
            return position;
        }
        return items.get(position);
    }

    public long getItemId(int position) {

        // Ids are just positions, so they do not follow an item when the list changes.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, com.belrebex.uban.R.layout.multi_selector_selected_item, null);
        }

        View   layout   = ViewFinder.findCachedView(view, R.id.layout);
        View   checkbox = ViewFinder.findCachedView(view, com.belrebex.uban.R.id.image_checkbox);
        TextView count = ViewFinder.findCachedView(view, com.belrebex.uban.R.id.image_count);
        View video_layout = ViewFinder.findCachedView(view, com.belrebex.uban.R.id.vedio_layout);

        MagicImageView title = ViewFinder.findCachedView(view, com.belrebex.uban.R.id.image_item);

        // The thumbnail and the overlay layout get the same square params, so the overlay covers
        // the thumbnail exactly.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(itemSize, itemSize);
        title.setLayoutParams(param);
        layout.setLayoutParams(param);

        MultiItem item = items.get(position);
        // The position tag lets the shared itemListener tell which cell was tapped.
        title.setTag(position);
        title.setOnClickListener(itemListener);
        if(item.video) {
            video_layout.setVisibility(View.VISIBLE);
            TextView duration = ViewFinder.findCachedView(view, com.belrebex.uban.R.id.duration);
            // For videos the file-size field holds the duration in milliseconds, as set by
            // MediaManager.loadVideos, so it is formatted as a clock string.
            duration.setText(VideoSelectAdapter.formatDuration(item.getFileSize()));
            title.setVideoImage(item.getPath(), 300, context.getResources().getDrawable(com.belrebex.uban.R.drawable.xx_ic_slt), null);
        } else {
            video_layout.setVisibility(View.GONE);
            title.setLocalImage(item.getPath(), 300, context.getResources().getDrawable(com.belrebex.uban.R.drawable.xx_ic_slt), null);
        }

        //单张选择,不显示选择标识
        if (mode == 1) {
            checkbox.setVisibility(View.GONE);
            count.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        } else {
            checkbox.setVisibility(View.VISIBLE);
            checkbox.setOnClickListener(checkListener);

            // Status 1 marks a selected item. The number comes from matching paths, not object
            // identity. Example: selected paths [a, b, c] and this item's path b gives "2". If a
            // path appears more than once, the last match wins.
            if (item.status == 1) { //被选中
                int size = selectedItems.size();
                for (int i = 0; i < size; i++) {
                    if (item.getPath().equals(selectedItems.get(i).getPath())) { //显示序号
                        count.setText(String.valueOf(i+1));
                    }
                }
                count.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
            } else {
                // Clearing the text matters because a recycled cell may still show a previous
                // item's number.
                count.setText("");
                count.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            }
            // The checkbox carries the position so checkListener can look up the item.
            checkbox.setTag(position);
        }

        return view;
    }

}
