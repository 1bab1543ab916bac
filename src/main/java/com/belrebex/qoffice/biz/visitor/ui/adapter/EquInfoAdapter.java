/*
 * Lists equipment records in a RecyclerView, showing name, serial, and an online or offline label
 * per row, and opens the hardware edit screen when a row's edit view is tapped. Rows are created
 * by onCreateItemHolder and filled by onBindItemHolder, which hands the record at that position to
 * the holder's bind method.
 */
package com.belrebex.qoffice.biz.visitor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.protocol.visitsrvstruct.VisitEquInfo;
import com.belrebex.qoffice.biz.visitor.ui.setting.HardwareEditActivity;
import com.belrebex.uban.R;

import java.util.List;

public class EquInfoAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<VisitEquInfo> equInfos;

    public EquInfoAdapter(Context context, List<VisitEquInfo> equInfos) {
        this.context = context;
        this.equInfos = equInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's own
        // ViewHolder.
        onBindItemHolder((ViewHolder) holder, position);
    }

    public ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, leaving attachment to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_equinfo, parent, false));
    }

    public void onBindItemHolder(ViewHolder holder, int position) {
        holder.bind(equInfos.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound and onBindItemHolder never indexes into
        // it.
        return equInfos == null ? 0 : equInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.ysx.R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_edit)
        TextView mTvEdit;
        @BindView(R.id.tv_sam)
        TextView mTvSam;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final VisitEquInfo equInfo) {
            mTvName.setText(equInfo.getStrEquName());
            // The listener is replaced on every bind, so a recycled row always edits the record it
            // currently shows.
            mTvEdit.setOnClickListener(v -> onEditClick(equInfo, v));
            mTvSam.setText(equInfo.getStrEquSn());
            // Only status 1 shows the online label; every other value, including 0, shows offline.
            if (equInfo.getNEquStatus() == 1) {
                mTvStatus.setText("在线");
            } else {
                mTvStatus.setText("离线");
            }
        }

        private void onEditClick(VisitEquInfo equInfo, View v) {
            // The record goes through a static field read by the edit screen, so it must be set
            // before start is called.
            HardwareEditActivity.editingEquip = equInfo;
            HardwareEditActivity.start(context);
        }
    }
}
