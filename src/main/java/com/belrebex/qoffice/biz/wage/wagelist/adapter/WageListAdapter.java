/*
 * Shows a list of salary notes in a RecyclerView, followed by one extra 46 dp row, and reports
 * taps and an empty list to a Listener. getItemCount sets the row count and also shows or hides
 * the separate footerView passed in, calling onEmpty when there are no notes. getItemViewType
 * marks the row just past the last note as the footer. onBindViewHolder fills each note row,
 * styles it by read state through updateItemStyle and wires a throttled click to the listener.
 * setItems swaps the list and redraws all rows.
 */
package com.belrebex.qoffice.biz.wage.wagelist.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.protocol.salarynote.SalaryListCo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SalaryListCo> items;
    private Listener listener;

    private long orgId;
    /**
     * Must be non-null, since getItemCount changes its visibility on every call: it is shown when
     * the list is empty and hidden otherwise.
     */
    private View footerView;

    public WageListAdapter(Context context, List<SalaryListCo> items, View footerView, Listener listener) {
        this.context = context;
        this.items = items;
        this.footerView = footerView;
        // The current org id is read once here and is not refreshed when the account changes.
        orgId = AccountManager.getInstance().getCurrentOrgId();
        this.listener = listener;
    }

    /**
     * Keeps the list reference as given and redraws every row; null is allowed and leads to a
     * count of zero with footerView shown.
     */
    public void setItems(List<SalaryListCo> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // With 3 notes, positions 0 to 2 are ITEM and position 3 is FOOTER. A null list makes
        // every position ITEM, but getItemCount then reports no rows.
        if (items != null && position == items.size()) {
            type = ItemType.FOOTER.ordinal();
        } else {
            type = ItemType.ITEM.ordinal();
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Note rows inflate the wage list layout; any other type gets a childless LinearLayout 46
        // dp high that pads the end of the list.
        if (viewType == ItemType.ITEM.ordinal()) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.wage_list_item, parent, false);
            return new ViewHolder(itemView);
        } else {
            LinearLayout view = new LinearLayout(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 46.0f)));
            return new FooterViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row has no data, so it returns early. Every other holder is a ViewHolder,
        // because onCreateViewHolder makes only these two kinds.
        ViewHolder viewHolder = null;
        if (holder instanceof ViewHolder) {
            viewHolder = (ViewHolder) holder;
        } else if (holder instanceof FooterViewHolder) {
            return;
        }

        final SalaryListCo item = items.get(position);
        // The highlighted style is for unread notes, so the read flag is negated.
        updateItemStyle(viewHolder, !item.getIsRead());
        viewHolder.typeTv.setText(item.getType());
        viewHolder.titleTv.setText(item.getTitle());

        // throttleFirst passes the first tap and drops the rest for 500 ms: taps at 0, 200 and 600
        // ms fire at 0 and 600. The final item makes the click report the note bound here.
        com.jakewharton.rxbinding2.view.RxView.clicks(viewHolder.item).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            notifyItemClick(item, o);
        });
    }

    /**
     * With no listener, taps are ignored; the click event object is not used.
     */
    private void notifyItemClick(SalaryListCo item, Object o) throws Exception {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null or empty list yields 0 rows, so not even the footer row appears. footerView is
        // shown and onEmpty is called each time the count is asked for.
        if (items == null || items.size() == 0) {
            footerView.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onEmpty();
            }
        } else {
            footerView.setVisibility(View.GONE);
            // One extra row holds the footer: 5 notes give 6 rows.
            count = items.size() + 1;
        }

        return count;
    }

    /**
     * Background, the colors of all three labels and the divider drawable are set together in both
     * branches, so a recycled row never keeps the look of the other state.
     */
    private void updateItemStyle(ViewHolder viewHolder, boolean unread) {
        if (unread) {
            viewHolder.item.setBackgroundResource(R.drawable.wage_item_light);

            int gray= context.getResources().getColor(com.belrebex.ysx.R.color.c_gray1);
            viewHolder.titleTv.setTextColor(gray);
            viewHolder.typeTv.setTextColor(gray);
            viewHolder.tvLock.setTextColor(gray);
            viewHolder.lineView.setBackground(ContextCompat.getDrawable(context, R.drawable.dash_vertical_line_unread));
        } else {
            viewHolder.item.setBackgroundResource(R.drawable.wage_item);

            int gray= context.getResources().getColor(com.belrebex.ysx.R.color.c_gray3);
            viewHolder.titleTv.setTextColor(gray);
            viewHolder.typeTv.setTextColor(gray);
            viewHolder.tvLock.setTextColor(gray);
            viewHolder.lineView.setBackground(ContextCompat.getDrawable(context, R.drawable.dash_vertical_line));
        }
    }

    /**
     * Receives row taps and the empty-list signal. onEmpty can arrive many times, since
     * RecyclerView asks for the count often.
     */
    public interface Listener {
        void onItemClick(SalaryListCo item);

        void onEmpty();
    }

    /**
     * The ordinals serve as view type ids, so reordering the constants changes those ids.
     */
    public enum ItemType {
        ITEM,
        FOOTER
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.mail.R.id.title_tv)
        TextView titleTv;
        @BindView(com.belrebex.ysx.R.id.type_tv)
        TextView typeTv;
        @BindView(R.id.tv_lock)
        TextView tvLock;
        @BindView(com.belrebex.ysx.R.id.item)
        LinearLayout item;
        @BindView(com.belrebex.base.R.id.line_view)
        View lineView;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
