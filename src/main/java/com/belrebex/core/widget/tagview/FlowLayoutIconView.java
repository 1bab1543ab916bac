/*
 * Shows a list of icon-and-name items as wrapped child views in a FlowLayout and reports taps by
 * item position. setData copies the given items and rebuilds every child through populateViews, so
 * the views always mirror the last list passed in. Each child is inflated from a shared layout,
 * its icon is hidden when the item has no icon URL, and its click handler forwards the item's
 * index to the optional OnItemClickListener.
 */
package com.belrebex.core.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutIconView<T extends IconNameItem> extends FlowLayout {
    private OnItemClickListener itemClickListener;
    protected List<T> items = new ArrayList<>();
    protected Context context;

    public FlowLayoutIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Returns the lines list inherited from FlowLayout as is, not a copy.
     */
    public List<List<View>> getLines() {
        return this.lines;
    }

    /**
     * A null or empty list leaves no items and no child views; later changes to the caller's list
     * are not reflected, because its elements are copied.
     */
    public void setData(List<T> items) {
        this.items.clear();
        if (CollectionUtils.isNotEmpty(items)) {
            this.items.addAll(items);
        }
        populateViews();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void populateViews() {
        // Removes all old children first, so repeated setData calls replace the views instead of
        // adding to them.
        this.removeAllViews();
        if (!CollectionUtils.isEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.icon_text_flow_item, this, false);
                SimpleDraweeView iconView = (SimpleDraweeView) itemView.findViewById(R.id.app_icon);
                TextView titleView = (TextView) itemView.findViewById(R.id.app_text);
                String logoUrl = items.get(i).getIcon();
                String tagTitle = items.get(i).getName();
                //有图片就显示，没有就隐藏
                if (StringUtils.isBlank(logoUrl)) {
                    iconView.setVisibility(View.GONE);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageURI(logoUrl);
                }
                titleView.setText(tagTitle);

                // The loop index is copied into a final local so that each lambda keeps its own
                // position.
                final int index = i;
                itemView.setOnClickListener((v) -> onItemViewClick(index, v));
                addView(itemView);
            }
        }
    }

    private void onItemViewClick(int i, View v) {
        // Clicks are ignored when no listener has been set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(i);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
