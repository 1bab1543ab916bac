/*
 * Backs a list of AMap PoiItems for an AdapterView. Each row shows the POI title and snippet, and
 * the check icon is shown only on the POI whose id matches the selected item. The selection is set
 * from outside through setSelectedItem; if none is set, the first getView call picks item 0. Every
 * row shares one click listener, and the row's title view carries its PoiItem as a tag so the
 * listener can tell which POI was tapped.
 */
package com.belrebex.qoffice.biz.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

import java.util.List;

/**
 * 搜索结果地址列表
 */
public class PoiResultAdapter extends BaseAdapter {

    private Context context;
    private View.OnClickListener clickListener;
    /**
     * Stays null until setSelectedItem is called or until the first getView call defaults it to
     * the first item.
     */
    private PoiItem selectedItem = null;
    private List<PoiItem> items;
    private String keyword;

    @Override
    public Object getItem(int position) {
        return getPoiAt(position);
    }

    class PoiViewHolder {
        TextView titleView;
        TextView addressView;
        FontIcon iconView;
    }

    /**
     * The list is kept by reference, not copied, and getCount calls items.size() on it, so it must
     * not be null.
     */
    public PoiResultAdapter(Context context, View.OnClickListener listener, List<PoiItem> items) {
        this.items = items;
        clickListener = listener;
        this.context = context;
    }

    public void setSelectedItem(PoiItem item) {
        selectedItem = item;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public PoiItem getPoiAt(int position) {
        return items.get(position);
    }

    /**
     * Views are recycled through the PoiViewHolder stored in the row's tag. A recycled row
     * therefore skips inflation and findViewById, and only its contents are rebound.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new PoiViewHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.sendposition_item, parent, false);
            viewHolder.iconView = convertView.findViewById(R.id.location_icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.location_title);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.location_address);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PoiViewHolder) convertView.getTag();
        }

        PoiItem item = getPoiAt(position);

        // getView is only called while getCount is above zero, so items.get(0) has an element to
        // return here.
        if (null == selectedItem) {
            //确保至少有一个条目是选中的
            selectedItem = items.get(0);
        }

        // The tag is set before the null check, so a null entry leaves the title view tagged with
        // null.
        viewHolder.titleView.setTag(item);

        if (null != item) {
            String titleText = item.getTitle();
            viewHolder.titleView.setText(titleText);
            viewHolder.addressView.setText(item.getSnippet());

            // A blank or null title or snippet hides that TextView, so the row collapses to the
            // remaining line instead of showing an empty one.
            if (StringUtils.isBlankOrNull(item.getTitle())) {
                viewHolder.titleView.setVisibility(View.GONE);
            } else {
                viewHolder.titleView.setVisibility(View.VISIBLE);
            }

            if (StringUtils.isBlankOrNull(item.getSnippet())) {
                viewHolder.addressView.setVisibility(View.GONE);
            } else {
                viewHolder.addressView.setVisibility(View.VISIBLE);
            }

            // Selection is decided by POI id rather than object identity, so a different PoiItem
            // instance with the same id also shows the icon.
            if (item.getPoiId().equals(selectedItem.getPoiId())) {
                viewHolder.iconView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.iconView.setVisibility(View.GONE);
            }
        }
        // Every row gets the same listener. The tapped POI has to be read from the title view's
        // tag, not from the position.
        convertView.setOnClickListener(clickListener);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

}
