/*
 * Shows the names of the selected branches as text cells, one cell for each entry in the caller's
 * list.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.router.model.IBranchVo;
import com.belrebex.uban.R;

import java.util.List;

public class SelectedBranchAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<IBranchVo> branches;

    public SelectedBranchAdapter(Context context, List<IBranchVo> branches) {
        this.context = context;
        this.branches = branches;
    }

    public TextViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.select_branch_text_item, parent, false);
        TextViewHolder holder = new TextViewHolder(convertView);
        // The text view is found by an id from another resource class, and the holder keeps it for
        // every later bind.
        holder.textView = (TextView) convertView.findViewById(com.belrebex.ysx.R.id.user_avatar);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; there is no empty-state cell.
        return branches.size();
    }

    public void bindViewHolder(TextViewHolder holder, int position) {
        IBranchVo vo = branches.get(position);
        // Null entries are skipped. For bound cells, alpha is reset to fully opaque on each bind.
        if (vo != null) {
            holder.textView.setText(vo.getName());
            holder.textView.setAlpha(1.0f);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TextViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


}
