/*
 * Builds a horizontally scrolling strip of square icons, one for each resource id from
 * TextFormatUtils.getSmileBarIds, and keeps at most one of them highlighted. refresh rebuilds the
 * strip and re-applies the remembered selection. A tap on smile_bar_0 opens SmileManagerActivity;
 * a tap on any other icon moves the highlight and then notifies the listener. The selected id is
 * kept in selectedId, so a rebuild after the pack order changes keeps the same set highlighted.
 */
package com.belrebex.core.widget.inputbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.qoffice.biz.im.SmileManagerActivity;
import com.belrebex.uban.R;

import java.util.List;

/**
 * The row of smile-set icons under the smile panel (small emoji, the user's big-smile packs,
 * custom smiles, and the smile manager). Tapping a set icon selects it and tells the listener,
 * which turns the panel's pager to that set; the manager icon opens SmileManagerActivity.
 */
public class SmileBar extends HorizontalScrollView {

    public interface OnBarClickListener {
        void onBarClick(int iconResId);
    }

    /**
     * HorizontalScrollView allows only one direct child, so the icons go inside this layout.
     */
    private final LinearLayout container;
    private List<Integer> barIds;
    private OnBarClickListener barClickListener;
    /**
     * Drawable id of the highlighted set. It is 0 until the first selection, and refresh treats 0
     * as smile_bar_1.
     */
    private int selectedId;

    public SmileBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        addView(container);
        // Runs from the constructor so the strip is filled before the first layout. At that point
        // selectedId is 0, so smile_bar_1 gets the highlight.
        refresh();
    }

    /** Rebuilds the icons from the user's current pack order. */
    public void refresh() {
        barIds = TextFormatUtils.getSmileBarIds();
        // Old icons are removed first; without this, each refresh would append a second copy of
        // the strip.
        container.removeAllViews();
        int size = AppUtils.dpToPx(getContext(), 44);
        int pad = AppUtils.dpToPx(getContext(), 10);
        for (final int id : barIds) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(id);
            icon.setPadding(pad, pad, pad, pad);
            // The tag carries the drawable id, so setSelectedBar can find the icon to highlight
            // without a separate map.
            icon.setTag(id);
            icon.setOnClickListener(v -> {
                // The manager icon never becomes the selection, and the listener is not told about
                // it.
                if (id == R.drawable.smile_bar_0) {
                    SmileManagerActivity.start(getContext());
                    return;
                }
                setSelectedBar(id);
                if (barClickListener != null) {
                    barClickListener.onBarClick(id);
                }
            });
            container.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        // Re-applies the previous selection to the new icons. If that id is no longer in the list,
        // no icon is highlighted.
        setSelectedBar(selectedId == 0 ? R.drawable.smile_bar_1 : selectedId);
    }

    public List<Integer> getBarIds() {
        return barIds;
    }

    public void setOnBarClickListener(OnBarClickListener listener) {
        this.barClickListener = listener;
    }

    /** Marks the icon of this set as the one shown (as the pager moves between sets too). */
    public void setSelectedBar(int iconResId) {
        selectedId = iconResId;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // Colour 0 is fully transparent, so every other icon loses its highlight. The cast
            // relies on refresh having tagged every child with an Integer.
            child.setBackgroundColor(((Integer) child.getTag()) == iconResId
                    ? getResources().getColor(com.belrebex.uban.R.color.c_gray2) : 0);
        }
    }
}
