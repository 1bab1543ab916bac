/*
 * Drives a RecyclerView whose first row is a fixed top item, followed by one row per group, so
 * adapter position p shows groups.get(p - 1). selectMode decides how group rows look. In mode 1 a
 * select icon is marked for the group whose id equals selectedId. In mode 2 the name and edit
 * controls are wired for managing groups. Any other mode shows only the name. All clickable views
 * go to one shared listener, and group rows tag the clicked view with the group's list index
 * rather than its adapter position. The setters do not notify, so the list redraws only when the
 * caller asks.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.qoffice.biz.rolodex.data.RolodexRef;
import com.belrebex.uban.R;

import java.util.List;

public class RolodexGroupMainAdapter extends RecyclerView.Adapter {

    /**
     * Mode 0 matches neither branch in onBindViewHolder, so group rows then show just their name.
     */
    private int selectMode = 0;
    private LayoutInflater inflater;
    private List<RolodexRef> groups;
    private View.OnClickListener clickListener;
    private long selectedId = 0l;

    public RolodexGroupMainAdapter(Context context, int selectMode, List<RolodexRef> groups, View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        this.selectMode = selectMode;
        this.groups = groups;
        this.clickListener = clickListener;
    }

    public void setSelectMode(int mode) {
        this.selectMode = mode;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is returned only for position 0 (see getItemViewType), so exactly one top
        // row is created per binding pass.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.rolodex_group_top_item, null);
            return new TopItemHolder(view);
        } else {
            View view = inflater.inflate(R.layout.rolodex_group_item, null);
            return new GroupItemHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TopItemHolder) {
            ((TopItemHolder) holder).itemText.setOnClickListener(clickListener);
        } else if (holder instanceof GroupItemHolder) {
            ((GroupItemHolder) holder).nameView.setVisibility(View.VISIBLE);
            // Subtract one to skip the top row: adapter position 1 is groups.get(0).
            RolodexRef group = groups.get(position - 1);
            if (group != null) {
                ((GroupItemHolder) holder).nameView.setText(group.getLabel() + "（" + group.getType() + "）");
            }
            if (1 == selectMode) { //群组列表展示
                ((GroupItemHolder) holder).editView.setVisibility(View.GONE);
                ((GroupItemHolder) holder).selectIcon.setVisibility(View.VISIBLE);
                // Only the group whose id equals selectedId gets the selected drawable. With the
                // default selectedId of 0, that is a group whose id is 0.
                if (selectedId == group.getId()) {
                    ((GroupItemHolder) holder).selectIcon.setBackgroundResource(com.belrebex.ysx.R.drawable.contacts_select);
                } else {
                    ((GroupItemHolder) holder).selectIcon.setBackgroundResource(com.belrebex.ysx.R.drawable.contacts_unselect);
                }
                ((GroupItemHolder) holder).selectIcon.setOnClickListener(clickListener);
                ((GroupItemHolder) holder).selectIcon.setTag(position - 1);
            } else if (2 == selectMode) {//群组管理界面展示
                // Groups with id 0 or below get no edit control, but their name is still tagged
                // and clickable.
                if (group.getId() > 0) {//仅 id 大于 0 的分组显示编辑
                    ((GroupItemHolder) holder).editView.setVisibility(View.VISIBLE);
                    ((GroupItemHolder) holder).editView.setOnClickListener(clickListener);
                    ((GroupItemHolder) holder).editView.setTag(position - 1);
                } else {
                    ((GroupItemHolder) holder).editView.setVisibility(View.GONE);
                }
                ((GroupItemHolder) holder).selectIcon.setVisibility(View.GONE);
                ((GroupItemHolder) holder).nameView.setTag(position - 1);
                ((GroupItemHolder) holder).nameView.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the top item, so a null group list still yields one row.
        return groups != null ? groups.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    class TopItemHolder extends RecyclerView.ViewHolder {
        TextView itemText;

        public TopItemHolder(View view) {
            super(view);
            itemText = (TextView) view.findViewById(com.belrebex.ysx.R.id.item);
        }


    }

    class GroupItemHolder extends RecyclerView.ViewHolder {
        ImageView selectIcon;
        TextView nameView;
        TextView editView;

        public GroupItemHolder(View view) {
            super(view);
            selectIcon = (ImageView) view.findViewById(R.id.select_id);
            nameView = (TextView) view.findViewById(R.id.group_name);
            editView = (TextView) view.findViewById(R.id.group_edit);
        }
    }
}
