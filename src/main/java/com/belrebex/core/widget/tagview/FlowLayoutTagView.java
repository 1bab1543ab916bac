/*
 * Shows named items as selectable text tags laid out in a FlowLayout and tracks which of them are
 * selected. Selection is held in selectedItems, keyed by each item's position in items, and
 * tagViews holds the TextViews in that same order, so an index refers to the same entry in both.
 * populateTags rebuilds every tag from these two collections, while onTagClicked changes a single
 * tag and the map in place. An optional exclusive index marks a tag that cannot be selected
 * together with any other tag and is re-selected when the last other tag is cleared. getData
 * returns the selected items in list order.
 */
package com.belrebex.core.widget.tagview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DrawableFactory;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowLayoutTagView<T extends NamedItem> extends FlowLayout {
    private OnTagSelectListener tagClickListener;
    protected List<T> items = new ArrayList<>();
    /**
     * Maps item position to item; a key is present only while that position is selected.
     */
    private Map<Integer, T> selectedItems = new HashMap<>();
    private boolean enabled = true;
    /**
     * -1 means no exclusive tag; any value of 0 or more names the position of the exclusive tag.
     */
    private int exclusiveIndex = -1;
    protected Context context;
    private int itemHorizontalPadding;
    private int itemVerticalPadding;
    private Resources resources;
    /**
     * Kept parallel to items, so tagViews.get(i) is the view for items.get(i) after each
     * populateTags.
     */
    private List<TextView> tagViews;

    public FlowLayoutTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        itemHorizontalPadding = AppUtils.dpToPx(this.context, 6);
        itemVerticalPadding = AppUtils.dpToPx(this.context, 3);
        resources = context.getResources();
        tagViews = new ArrayList<>();
    }

    public void setExclusiveIndex(int exclusiveIndex) {
        this.exclusiveIndex = exclusiveIndex;
    }

    public void setOnItemClickListener(OnTagSelectListener tagSelectListener) {
        this.tagClickListener = tagSelectListener;
    }

    /**
     * Replaces the items and rebuilds the selection from scratch by matching names, then redraws
     * all tags.
     */
    public void setDataAndSelection(List<T> items, List<T> selectedTitles) {
        this.items.clear();
        if (CollectionUtils.isNotEmpty(items)) {
            this.items.addAll(items);
        }
        selectedItems.clear();
        if (!CollectionUtils.isEmpty(selectedTitles)) {
            // Every position whose name equals a selected entry's name is selected, so duplicate
            // names in items are all selected; selected entries with blank names never match.
            for (int count = 0; count < items.size(); count++) {
                for (T t : selectedTitles) {
                    if (!StringUtils.isBlank(t.getName()) && t.getName().equals(items.get(count).getName())) {
                        selectedItems.put(count, items.get(count));
                    }
                }
            }
        }
        populateTags();
    }

    public void setData(List<T> items, List<T> selectedTitles) {
        setDataAndSelection(items, selectedTitles);
    }

    /**
     * Replaces the items but keeps selectedItems as is, so earlier selected positions apply to the
     * new list by position.
     */
    public void setData(List<T> items) {
        this.items.clear();
        if (CollectionUtils.isNotEmpty(items)) {
            this.items.addAll(items);
        }
        populateTags();
    }

    /**
     * Adds name matches to the current selection without clearing it, and redraws only when the
     * given list is non-empty.
     */
    public void setSelectMap(List<T> selectedMap) {
        if (!CollectionUtils.isEmpty(selectedMap)) {
            for (int y = 0; y < this.items.size(); y++) {
                for (T m : selectedMap) {
                    if (m.getName().equals(this.items.get(y).getName()))
                        selectedItems.put(y, this.items.get(y));
                }
            }
            populateTags();
        }
    }

    private void populateTags() {
        this.removeAllViews();
        tagViews.clear();
        if (!CollectionUtils.isEmpty(items)) {
            // Ten dp is used both as the tag's horizontal padding and as the right margin between
            // tags, with a 60 dp minimum width.
            int horizontalSpacing = AppUtils.dpToPx(context, 10);
            int minWidth = AppUtils.dpToPx(context, 60);
            for (int i = 0; i < items.size(); i++) {
                TextView textView = new TextView(context);
                textView.setId(R.id.add_room_tag_view_name);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14);
                textView.setTextColor(resources.getColor(com.belrebex.uban.R.color.c_dark));
                textView.setPadding(horizontalSpacing, itemVerticalPadding, horizontalSpacing, itemVerticalPadding);
                FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, AppUtils.dpToPx(context, 5), horizontalSpacing, 0);
                textView.setLayoutParams(lp);
                textView.setMinWidth(minWidth);
                String tagContent = items.get(i).getName();
                textView.setBackgroundDrawable(DrawableFactory.createStateResDrawable(context, 3, -1, R.color.c_gray1, R.color.c_gray1, R.color.c_gray1, R.color.c_gray1, com.belrebex.uban.R.color.c_brand, com.belrebex.uban.R.color.c_brand));
                textView.setText(tagContent);
                // The selection state comes from selectedItems, so a rebuild restores each tag's
                // selected look and text color.
                setTagSelected(textView, isIndexSelected(i));

                final int index = i;
                textView.setOnClickListener((v) -> onTagClicked(index, textView, v));
                // The flag is read only here, so setEnabled affects tags created after it is
                // called.
                textView.setEnabled(enabled);
                addView(textView);
                tagViews.add(textView);
            }
        }
    }

    /**
     * Example with exclusive index 0 and tags 0, 1, 2: with {0} selected, tapping 1 gives {1} and
     * turns tag 0 off; tapping 1 again empties the map, so 0 is selected again and
     * onTagDeselected(1) is sent.
     */
    private void onTagClicked(int index, TextView tagView, View v) {
        // Tapping the exclusive tag always leaves only that tag selected and reports
        // onTagSelected, even if it was already selected.
        if (exclusiveIndex == index) {
            selectedItems.clear();
            selectedItems.put(exclusiveIndex, items.get(exclusiveIndex));
            for (TextView t : tagViews) {
                setTagSelected(t, false);
            }
            setTagSelected(tagView, true);
            if (tagClickListener != null) {
                tagClickListener.onTagSelected(index);
            }
        } else {
            boolean selected = isIndexSelected(index);
            setTagSelected(tagView, !selected);
            if (selected) {
                selectedItems.remove(Integer.valueOf(index));
                //除非点击互斥的标签，否则如果无其他标签则必须要有一个不能取消
                if (exclusiveIndex >= 0 && CollectionUtils.isEmpty(selectedItems)) {
                    // Restoring the exclusive tag here does not notify the listener; only the
                    // deselection of the tapped tag is reported.
                    setTagSelected(tagViews.get(exclusiveIndex), true);
                    selectedItems.put(exclusiveIndex, items.get(exclusiveIndex));
                }
                if (tagClickListener != null) {
                    tagClickListener.onTagDeselected(index);
                }
            } else {
                // Selecting any other tag drops the exclusive tag, so the two are never selected
                // together.
                selectedItems.remove(Integer.valueOf(exclusiveIndex));
                if (exclusiveIndex >= 0) {
                    setTagSelected(tagViews.get(exclusiveIndex), false);
                }
                selectedItems.put(index, items.get(index));
                if (tagClickListener != null) {
                    tagClickListener.onTagSelected(index);
                }
            }
        }
    }

    /**
     * Stores the flag only and does not call super; existing tags keep their state until the next
     * rebuild.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setTagSelected(TextView textView, boolean isSelected) {
        // The selected state drives the background's state colors, and the text color is switched
        // to match it.
        textView.setSelected(isSelected);
        if (isSelected) {
            textView.setTextColor(resources.getColor(R.color.c_white));
        } else {
            textView.setTextColor(resources.getColor(com.belrebex.uban.R.color.c_dark));
        }
    }

    private boolean isIndexSelected(int index) {
        // True only when the position is a key in selectedItems.
        return selectedItems.get(index) != null;
    }

    public List<T> getData() {
        // Walks positions from 0 up, so the result follows list order rather than tap order:
        // tapping 2 and then 0 returns items 0, 2.
        List<T> titles = new ArrayList<>();
        for (int a = 0; a < items.size(); a++) {
            if (selectedItems.get(a) != null) {
                titles.add(selectedItems.get(a));
            }
        }
        return titles;
    }

    public interface OnTagSelectListener {
        void onTagSelected(int index);

        void onTagDeselected(int index);
    }
}
