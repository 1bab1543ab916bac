/*
 * Binds the photo grid for the picture picker, with an optional camera cell first. Cells are
 * squares sized from the screen width and show a thumbnail. In multi-select mode, each selected
 * picture shows its 1-based place in the caller's selectedPaths list. The item and checkbox
 * listeners come from the caller and identify a cell by the position set as its view tag. The
 * camera cell shares the item listener, so that listener has to tell it apart by position or item.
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

public class SelectedPictureAdapter extends BaseAdapter {

    private Context context;

    private List<MultiItem> items;

    private View.OnClickListener checkClickListener;

    private View.OnClickListener itemClickListener;

    /**
     * Selected file paths in selection order, compared with item paths by string equality.
     */
    private ArrayList<String> selectedPaths;

    private int mode;

    /** item尺寸 */
    private int                   itemSize;

    public SelectedPictureAdapter(Context context, List<MultiItem> items, ArrayList<String> selectedPaths, View.OnClickListener checkClickListener, View.OnClickListener listener, int mode) {
        this.context = context;
        this.items = items;
        this.selectedPaths = selectedPaths;
        this.checkClickListener = checkClickListener;
        this.itemClickListener = listener;
        this.mode = mode;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // Three cells across after removing the padding on both sides. Example: (720 - 2 * 10) / 3
        // = 233 pixels per side.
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

        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, com.belrebex.uban.R.layout.multi_picture_selector_selected_item, null);
        }

        View   layout = ViewFinder.findCachedView(view, R.id.layout);
        View   checkbox       = ViewFinder.findCachedView(view, com.belrebex.uban.R.id.image_checkbox);
        TextView count = ViewFinder.findCachedView(view, com.belrebex.uban.R.id.image_count);

        MagicImageView title = ViewFinder.findCachedView(view, com.belrebex.uban.R.id.image_item);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(itemSize, itemSize);
        title.setLayoutParams(param);
        layout.setLayoutParams(param);

        MultiItem item = items.get(position);

        //相机图标始终显示在相册列表第0个位置
        View cameraLayout = ViewFinder.findCachedView(view, com.belrebex.uban.R.id.multi_camera);
        cameraLayout.setLayoutParams(param);
        // A cell counts as the camera only when its id is 0 and it sits at position 0. This
        // matches the entry MediaManager.loadImages puts first when showCamera is set; an id-0
        // item at any other position is drawn as a picture.
        if (item.getId() == 0 && position == 0) {
            checkbox.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            // The camera cell hides the checkbox and image and takes taps through the item
            // listener, tagged with its position.
            cameraLayout.setVisibility(View.VISIBLE);
            cameraLayout.setTag(position);
            cameraLayout.setOnClickListener(itemClickListener);
        } else {
            // Each visibility is reset here because a recycled cell may have been the camera cell.
            cameraLayout.setVisibility(View.GONE);
            checkbox.setVisibility(View.VISIBLE);
            title.setVisibility(View.VISIBLE);
            title.setLocalImage(item.getPath(), 300, context.getResources().getDrawable(com.belrebex.uban.R.drawable.xx_ic_slt), null);
            title.setTag(position);
            title.setOnClickListener(itemClickListener);
        }

        //单张选择,不显示选择标识
        if (mode == 1) {
            checkbox.setVisibility(View.GONE);
            count.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        } else {
            // Checkbox visibility is left as set above, so the camera cell keeps its checkbox
            // hidden in multi-select mode too.
            checkbox.setOnClickListener(checkClickListener);

            // Example: selectedPaths [x, y] and this item's path y shows "2". If a path repeats,
            // the last match wins.
            if (item.getStatus() == 1) { //被选中
                int size = selectedPaths.size();
                for (int i = 0; i < size; i++) {
                    if (item.getPath().equals(selectedPaths.get(i))) { //显示序号
                        count.setText(String.valueOf(i+1));
                    }
                }
                count.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
            } else {
                // Cleared so a recycled cell does not keep an old number.
                count.setText("");
                count.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            }
            checkbox.setTag(position);
        }

        return view;
    }

}
