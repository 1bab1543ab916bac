/*
 * Lists chat groups, or a single empty-state row when the list is null or empty. Each row shows
 * the group avatar and a display name, with a prefix for secure groups. A row can also show a tag
 * for type 2 and type 4 groups, a member count and a check box. All rows share one click listener,
 * which reads the tapped position back from the row view's tag. Changes made through setSelection
 * and setShowCount take effect on the next bind.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.ysx.R;

import java.util.List;
import java.util.Set;

public class MyGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GroupVo> groups;
    private View.OnClickListener itemClickListener;
    /**
     * False by default, in which case bind hides each row's count view.
     */
    private boolean showCount;
    private boolean showCheckBox;
    /**
     * Holds group cids as strings. It must be non-null whenever showCheckBox is true, because bind
     * looks up each row's cid in it.
     */
    private Set<String> selectedCids;

    public MyGroupAdapter(Context context, final List<GroupVo> groups, View.OnClickListener itemClickListener) {
        this.context = context;
        this.groups = groups;
        this.itemClickListener = itemClickListener;
    }

    public void setSelection(boolean showCheckBox, Set<String> selectedCids) {
        this.showCheckBox = showCheckBox;
        this.selectedCids = selectedCids;
    }

    /**
     * Type 0 is the empty-state row and type 1 a group row. The type depends only on whether the
     * list holds any groups, not on the position.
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
        if (viewType == 0) {
            return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.mygroup_empty, parent, false));
        } else {
            return new NormalViewHolder(LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.my_group_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyGroupAdapter.EmptyViewHolder) {
            return;
        }
        // Empty holders have already returned, so a group exists at this position.
        final GroupVo group = groups.get(position);
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.groupAvatarItemView.setAvatar(group);
            // Department groups get the special colour; other groups get the layout's own colour back.
            if (group.isDepartmentGroup()) {
                normalViewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.c_vip));
            } else {
                normalViewHolder.name.setTextColor(normalViewHolder.nameColors);
            }
        }
        // Both holder kinds bind the common fields. The cast holds because only NormalViewHolder
        // and EmptyViewHolder are ever created, and empty holders have returned.
        CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        // A type 2 group gets the group_chat_all string when departmentId is 0 and the department
        // string otherwise. Every type other than 2 and 4 hides the tag.
        if (group.type == 2) {
            commonViewHolder.departmentIcon.setVisibility(View.VISIBLE);
            if (group.departmentId == 0L) {
                commonViewHolder.departmentIcon.setText(context.getString(R.string.group_chat_all));
            } else {
                commonViewHolder.departmentIcon.setText(context.getString(R.string.department));
            }
        } else if (group.type == 4) {
            //班级群
            commonViewHolder.departmentIcon.setVisibility(View.VISIBLE);
            commonViewHolder.departmentIcon.setText(context.getString(R.string.group_class));
        } else {
            commonViewHolder.departmentIcon.setVisibility(View.GONE);
        }

        if (showCheckBox) {
            commonViewHolder.checkBox.setVisibility(View.VISIBLE);
            // The cid is compared in String.valueOf form, so the selection set must hold cids in
            // that form.
            String cid = String.valueOf(group.cid);
            if (selectedCids.contains(cid)) {
                commonViewHolder.checkBox.setChecked(true);
            } else {
                commonViewHolder.checkBox.setChecked(false);
            }
        }
        // Named as in the message list: a secret chat with one person after the other member.
        ChatConversation named = new ChatConversation();
        named.loadFromGroup(group);
        String showName = named.getChatName();
        if (group.isSecurit()) {
            showName = context.getResources().getString(R.string.security_pre) + showName;
        }
        commonViewHolder.name.setText(showName);
        if (showCount) {
            commonViewHolder.count.setText(String.valueOf(group.memberCount));
        } else {
            commonViewHolder.count.setVisibility(View.GONE);
        }
        commonViewHolder.itemView.setOnClickListener(itemClickListener);
        // The position tag lets the shared click listener tell which row was tapped.
        commonViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        int count = groups == null ? 0 : groups.size();
        // Never below 1, so the empty-state row always appears: a null list gives 1, three groups
        // give 3.
        return count <= 0 ? 1 : count;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    static class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_item_name)
        TextView name;
        @BindView(R.id.group_item_count)
        TextView count;
        @BindView(com.belrebex.uban.R.id.group_item_icon)
        TextView departmentIcon;
        @BindView(R.id.check_box)
        CheckBox checkBox;

        CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class NormalViewHolder extends CommonViewHolder {
        @BindView(R.id.group_avatar)
        GroupAvatarItemView groupAvatarItemView;
        /**
         * Captured from the freshly inflated name view before any bind changes its colour, so a
         * recycled row can get back the layout's colour after it showed the department colour.
         */
        final ColorStateList nameColors;

        NormalViewHolder(View itemView) {
            super(itemView);
            nameColors = name.getTextColors();
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
