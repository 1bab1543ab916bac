/*
 * Inflates the same layout for every row and binds it through the convert chain. Click handlers
 * are attached once per holder at creation, not on every bind. mDatas and items start as the same
 * list reference, but the adapter reads only mDatas, so a subclass that reassigns items alone
 * changes nothing on screen. Changes made to the caller's list show only after a notify method of
 * RecyclerView.Adapter is called.
 */
package com.belrebex.base.core.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list with one row layout. A row is bound through
 * convert(holder, item, position), which by default calls convert(holder, item), which calls
 * bindItem(holder, item); subclasses override the one they need. Taps go to the
 * OnItemClickListener.
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    protected int layoutId;
    /** The same list under both names the subclasses use. */
    protected List<T> mDatas;
    protected List<T> items;
    private OnItemClickListener<T> onItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.mDatas = datas;
        this.items = datas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row root's layout params apply and RecyclerView attaches
        // the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final ViewHolder holder = new ViewHolder(parent.getContext(), itemView);
        itemView.setOnClickListener(v -> {
            // Position is read at tap time rather than captured here, because the holder is reused
            // for other rows; NO_POSITION during a pending layout change is skipped.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, holder, mDatas.get(position), position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            // Without a listener this returns false, so the long press is not consumed.
            return onItemClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemClickListener.onItemLongClick(v, holder, mDatas.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row of it.
        return mDatas != null ? mDatas.size() : 0;
    }

    protected void convert(ViewHolder holder, T item, int position) {
        convert(holder, item);
    }

    protected void convert(ViewHolder holder, T item) {
        bindItem(holder, item);
    }

    /** Binds one row; the default leaves the inflated layout as it is. */
    protected void bindItem(ViewHolder holder, T item) {
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T item, int position);
    }
}
