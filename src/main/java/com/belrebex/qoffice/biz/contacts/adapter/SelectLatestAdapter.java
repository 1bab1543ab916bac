/*
 * Lists recent receiver sets, one row per list of users, or a single empty-state row with a title,
 * subtitle and image when there are none. Each row joins the user names with a separator and shows
 * how many users the set holds. The row's position is stored as the view tag, so the shared click
 * listener can find the set that was tapped.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.ysx.R;

import java.util.List;

public class SelectLatestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Each inner list is one row; the outer list is held by reference.
     */
    private List<List<UserVo>> groups;
    private View.OnClickListener itemClickListener;

    public SelectLatestAdapter(Context context, final List<List<UserVo>> groups, View.OnClickListener itemClickListener) {
        this.context = context;
        this.groups = groups;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Type 1 is a receiver row and type 0 the empty state. The type depends only on whether any
     * set exists, not on the position.
     */
    @Override
    public int getItemViewType(int position) {
        if (groups == null || groups.size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0) {
            return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.latest_receiver_item, parent, false));
        } else {
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.mygroup_empty, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty-state title, subtitle and image are set on every bind.
        if (holder instanceof SelectLatestAdapter.EmptyViewHolder) {
            SelectLatestAdapter.EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            emptyHolder.commonEmptyView.setTitle(R.string.latest_receiver_empty);
            emptyHolder.commonEmptyView.setSubTitle(R.string.latest_receiver_empty_desc);
            emptyHolder.commonEmptyView.setImageRes(R.drawable.empty_ydtxl);
            return;
        }
        final List<UserVo> userVos = groups.get(position);
        SelectLatestAdapter.NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

        if (userVos.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (UserVo vo : userVos) {
                // A null name is appended as the text null.
                sb.append(vo.name).append("、");
            }
            // Drops the trailing separator, which is one character long: for names A and B the
            // builder holds A、B、 and the text becomes A、B.
            String name = sb.substring(0, sb.length() - 1);
            normalViewHolder.name.setText(name);
        } else {
            // An empty set gets a blank name but still shows a count of 0.
            normalViewHolder.name.setText("");
        }
        normalViewHolder.count.setText(String.valueOf(userVos.size()));
        normalViewHolder.itemView.setOnClickListener(itemClickListener);
        normalViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        int count = groups == null ? 0 : groups.size();
        // Never below 1, so the empty-state row appears; three sets give a count of 3.
        return count <= 0 ? 1 : count;
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_item_name)
        TextView name;
        @BindView(R.id.group_item_count)
        TextView count;

        NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.emptyview)
        StandardEmptyView commonEmptyView;

        EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
