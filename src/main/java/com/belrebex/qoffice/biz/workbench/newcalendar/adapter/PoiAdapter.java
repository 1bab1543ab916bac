/*
 * Shows a list of PoiItem results in a RecyclerView, one item_address row each, with the title and
 * snippet highlighted against the current search keyword. Each row stores its PoiItem as the view
 * tag and forwards debounced clicks to the single listener given at construction, which can read
 * the tag to learn the chosen item.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.services.core.PoiItem;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.uban.R;

import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter {

    private Context                                  context;
    private List<PoiItem>                            items;
    private String                                   keyword;
    private View.OnClickListener itemClickListener;

    public PoiAdapter(Context context, List<PoiItem> items, View.OnClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Changing the keyword rebinds every row so the new highlight shows.
     */
    public void setKeyword(String keyword){
        this.keyword=keyword;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindItem(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so onBindViewHolder is never asked for an item
        // from such a list.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.address_tv)
        TextView addressTv;
        @BindView(R.id.desc_tv)
        TextView descTv;
        @BindView(R.id.divide_line)
        View     divideLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Debounced so quick repeated taps do not reach the listener more than once; with a
            // null listener clicks do nothing.
            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            });
        }

        void bindItem(PoiItem item) {
            // The tag is set on every bind because holders are recycled, so the listener always
            // sees the current row's item.
            itemView.setTag(item);
            addressTv.setText(item.getTitle());
            descTv.setText(item.getSnippet());
            // Highlighting runs after the plain text is set, marking keyword matches in both the
            // title and the snippet.
            ChatUtils.setHighlightText(addressTv, item.getTitle(), keyword);
            ChatUtils.setHighlightText(descTv, item.getSnippet(), keyword);
        }
    }
}
