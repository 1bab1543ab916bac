/*
 * RecyclerView adapter that lists AMap PoiItems, showing title and snippet in the same row layout
 * the PoiResultAdapter uses. The selection icon is hidden in every row. The tappable send_item
 * view of each row is tagged with its PoiItem and wired to one shared listener, which reads the
 * POI back from the view's tag.
 */
package com.belrebex.qoffice.biz.navigation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

import java.util.List;

public class PositionSearchAdapter extends RecyclerView.Adapter {

    private List<PoiItem> items;
    private View.OnClickListener itemClickListener;

    /**
     * The list is kept by reference. A null list is allowed and shows zero rows.
     */
    public PositionSearchAdapter(List<PoiItem> items, View.OnClickListener itemClickListener) {
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.sendposition_item, parent, false);
        return new PositionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a PositionViewHolder is left untouched. In this adapter
        // onCreateViewHolder only ever creates PositionViewHolder.
        if (!(holder instanceof PositionViewHolder)) {
            return;
        }

        PositionViewHolder positionViewHolder = (PositionViewHolder) holder;
        PoiItem item = items.get(position);

        positionViewHolder.titleView.setText(item.getTitle());
        positionViewHolder.addressView.setText(item.getSnippet());
        // The tag is refreshed on every bind, so a recycled row always carries the PoiItem for its
        // current position when clicked.
        positionViewHolder.sendItemView.setTag(item);
        positionViewHolder.sendItemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    class PositionViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView addressView;
        FontIcon iconView;
        View sendItemView;

        public PositionViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.location_title);
            addressView = itemView.findViewById(R.id.location_address);
            iconView = itemView.findViewById(R.id.location_icon);
            // INVISIBLE rather than GONE keeps the icon's space, so text stays aligned with the
            // PoiResultAdapter rows that use the same layout.
            iconView.setVisibility(View.INVISIBLE);
            sendItemView = itemView.findViewById(R.id.send_item);
        }
    }
}
