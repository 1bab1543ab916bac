/*
 * Shows group chats in a RecyclerView as one flat list: a create-group row, a title row for
 * organization groups with their rows, then a title row for other groups with theirs. setData
 * turns the two GroupVo lists into GroupItem rows and keeps the lists so a section can be rebuilt
 * later. Tapping a title flips that section's expanded flag and removes or restores its rows
 * through toggleSection. The title's arrow then rotates while clicks on that title are blocked.
 * Group rows show avatar, name, a type label and optionally the member count, and a tap opens the
 * chat.
 */
package com.belrebex.qoffice.biz.main.contacts.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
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
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.main.contacts.model.GroupItem;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GroupItem> items;
    /**
     * Set only in the constructor; when false, the count view is hidden on every group row.
     */
    private boolean showCount;
    /**
     * These are the lists last passed to setData; toggleSection expands a section again from them,
     * not from items.
     */
    private List<GroupVo> orgGroups;
    private List<GroupVo> otherGroups;

    /**
     * Both sections start expanded, and the flags are kept across setData calls, so a collapsed
     * section stays collapsed when new data arrives.
     */
    private boolean orgExpanded = true;
    private boolean otherExpanded = true;

    /**
     * Rebuilds items from scratch on each call. Title rows are always present and carry the full
     * list size even when collapsed. Example: 3 org groups, 2 other groups and org collapsed give
     * ADD, TITLE_ORG(3), TITLE_OTHER(2), OTHER, OTHER, which is 5 rows.
     */
    public void setData(List<GroupVo> org, List<GroupVo> other) {
        this.orgGroups = org;
        this.otherGroups = other;
        items.clear();
        items.add(new GroupItem(TYPE_ADD));

        GroupItem orgItem = new GroupItem(TYPE_TITLE_ORG);
        // An empty section still gets its title row, showing a count of 0.
        if (CollectionUtils.isEmpty(org)) {
            orgItem.size = 0;
            items.add(orgItem);
        } else {
            orgItem.size = org.size();
            items.add(orgItem);
            if (orgExpanded) {
                for (int i = 0; i < org.size(); i++) {
                    GroupItem item1 = new GroupItem(ORG_ITEM);
                    item1.groupVo = org.get(i);
                    items.add(item1);
                }
            }
        }
        GroupItem otherItem = new GroupItem(TYPE_TITLE_OTHER);
        if (CollectionUtils.isEmpty(other)) {
            otherItem.size = 0;
            items.add(otherItem);
        } else {
            otherItem.size = other.size();
            items.add(otherItem);
            if (otherExpanded) {
                for (int i = 0; i < other.size(); i++) {
                    GroupItem groupItem = new GroupItem(OTHER_ITEM);
                    groupItem.groupVo = other.get(i);
                    items.add(groupItem);
                }
            }
        }
        // A full refresh; no per-row change notifications are used anywhere in the adapter.
        notifyDataSetChanged();
    }

    /**
     * ORG_ITEM and OTHER_ITEM occur only as GroupItem types; getItemViewType folds both into
     * NORMAL_ITEM, so they share one layout and holder.
     */
    private static final int NORMAL_ITEM = 1;
    private static final int TYPE_ADD = 11;
    private static final int EMPTY_ITEM = 0;
    private static final int TYPE_TITLE_OTHER = 55;
    private static final int TYPE_TITLE_ORG = 33;
    private static final int ORG_ITEM = 22;
    private static final int OTHER_ITEM = 44;

    @Override
    public int getItemViewType(int position) {
        // items is never null, and setData always adds the add row and both titles, so EMPTY_ITEM
        // is returned only before the first setData call.
        if (items == null || items.size() == 0) {
            return EMPTY_ITEM;
        }
        GroupItem item = items.get(position);
        if (item.type == ORG_ITEM || item.type == OTHER_ITEM) {
            return NORMAL_ITEM;
        } else {
            return item.type;
        }
    }

    public MGroupAdapter(Context context, boolean showCount) {
        this.items = new ArrayList<>();
        this.context = context;
        this.showCount = showCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case EMPTY_ITEM:
                return new EmptyViewHolder(LayoutInflater.from(context).inflate(com.belrebex.ysx.R.layout.mygroup_empty, parent, false));
            case TYPE_ADD:
                return new AddViewHolder
                        (LayoutInflater.from(context).inflate(R.layout.item_group_title_add, parent, false));
            case TYPE_TITLE_OTHER:
                return new OtherTitleViewHolder
                        (LayoutInflater.from(context).inflate(R.layout.item_other_group_title, parent, false));
            case TYPE_TITLE_ORG:
                return new OrgTitleViewHolder
                        (LayoutInflater.from(context).inflate(R.layout.item_org_group_title, parent, false));
            // NORMAL_ITEM falls to this default branch.
            default:
                return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.my_group_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The placeholder has no data, and items is empty at that point, so items.get(position)
        // must not run.
        if (holder instanceof EmptyViewHolder) {
            return;
        }
        final GroupItem item = items.get(position);
        if (item.type == TYPE_ADD) {
            holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    OfficeEvents.onEvent(ClickEvents.contactsGroupNewClick);
                    // The picker is started with fixed arguments, and the row needs no other
                    // binding.
                    SelectPersonActivity.startWithCount(MGroupAdapter.this.context, 8, 1000, 113);
                }
            });
            return;
        }
        if (item.type == TYPE_TITLE_ORG) {
            final OrgTitleViewHolder orgTitleViewHolder = (OrgTitleViewHolder) holder;
            // Shows the size stored by setData, which is the full list size and does not change on
            // collapse.
            orgTitleViewHolder.tvOrgSize.setText(String.valueOf(item.size));
            // The listener is replaced on every bind; it flips the flag, changes the rows, then
            // animates the arrow.
            holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    orgExpanded = !orgExpanded;
                    toggleSection(orgGroups, orgExpanded, TYPE_TITLE_ORG, ORG_ITEM);
                    animateArrow(orgTitleViewHolder.btn1, holder.itemView, orgExpanded);
                }
            });
            return;
        }
        if (item.type == TYPE_TITLE_OTHER) {
            final OtherTitleViewHolder otherTitleViewHolder = (OtherTitleViewHolder) holder;
            otherTitleViewHolder.tvSize.setText(String.valueOf(item.size));
            holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    otherExpanded = !otherExpanded;
                    toggleSection(otherGroups, otherExpanded, TYPE_TITLE_OTHER, OTHER_ITEM);
                    animateArrow(otherTitleViewHolder.btn2, holder.itemView, otherExpanded);
                }
            });
            return;
        }
        // Only ORG_ITEM and OTHER_ITEM rows reach this point, and setData gives both a groupVo.
        final GroupVo groupVo = item.groupVo;
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            // The color is reset because holders are reused; types 1 and 3 stay dark, department
            // groups get c_vip, and any other type keeps the reset color.
            viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.c_dark));
            viewHolder.groupAvatarItemView.setAvatar(groupVo);
            if (groupVo.type == 1 || groupVo.type == 3) {
                viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.c_dark));
            } else if (groupVo.isDepartmentGroup()) {
                viewHolder.name.setTextColor(ContextCompat.getColor(context, com.belrebex.ysx.R.color.c_vip));
            }
        }

        // Every holder that reaches here is a NormalViewHolder, which extends CommonViewHolder, so
        // this cast holds.
        CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        // Type 2 shows group_chat_all when departmentId is 0 and department otherwise; type 4
        // shows group_class and type 5 shows inside. Any other type hides the label.
        if (groupVo.type == 2) {
            commonViewHolder.departmentIcon.setVisibility(View.VISIBLE);
            if (groupVo.departmentId == 0) {
                commonViewHolder.departmentIcon.setText(context.getString(com.belrebex.ysx.R.string.group_chat_all));
            } else {
                commonViewHolder.departmentIcon.setText(context.getString(com.belrebex.ysx.R.string.department));
            }
        } else if (groupVo.type == 4) {
            commonViewHolder.departmentIcon.setVisibility(View.VISIBLE);
            commonViewHolder.departmentIcon.setText(context.getString(com.belrebex.ysx.R.string.group_class));
        } else if (groupVo.type == 5) {
            commonViewHolder.departmentIcon.setVisibility(View.VISIBLE);
            commonViewHolder.departmentIcon.setText(context.getString(com.belrebex.ysx.R.string.inside));

        } else {
            commonViewHolder.departmentIcon.setVisibility(View.GONE);
        }

        String name = groupVo.name;
        // Secure groups get the security_pre text put in front of their name.
        if (groupVo.isSecurit()) {
            String qyyl = context.getResources().getString(com.belrebex.ysx.R.string.security_pre);
            name = qyyl + groupVo.name;
        }
        commonViewHolder.name.setText(name);
        // The count view is only ever hidden, never shown again, which holds because showCount
        // cannot change after construction.
        if (showCount) {
            commonViewHolder.count.setText(String.valueOf(groupVo.memberCount));
        } else {
            commonViewHolder.count.setVisibility(View.GONE);
        }
        // The tag holds the position at bind time.
        commonViewHolder.itemView.setTag(position);
        // Both group kinds log the same event and open the chat by cid with 2 as the second
        // argument.
        holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (item.type == ORG_ITEM) {
                    OfficeEvents.onEvent(ClickEvents.grouplistChatList);
                    ChatDetailActivity.startChatById(context, String.valueOf(groupVo.cid), 2);
                } else if (item.type == OTHER_ITEM) {
                    OfficeEvents.onEvent(ClickEvents.grouplistChatList);
                    ChatDetailActivity.startChatById(context, String.valueOf(groupVo.cid), 2);
                }
            }
        });
    }

    /**
     * Clicks on the title row are blocked for the 200ms rotation and allowed again in
     * onAnimationEnd, so a second tap cannot toggle mid-animation. Expanding rotates the arrow
     * from 0 to 90 degrees, and collapsing rotates it from 90 back to 0.
     */
    private void animateArrow(View view, final View itemView, boolean up) {
        itemView.setClickable(false);
        ObjectAnimator objectAnimator;
        if (up) {
            objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0F, 90F);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 90F, 0F);
        }
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                itemView.setClickable(true);
                super.onAnimationEnd(animation);
            }
        });
        objectAnimator.start();
    }

    /**
     * Collapsing removes only rows of itemType, leaving both title rows and the other section as
     * they are. Expanding calls setData with the stored lists, which rebuilds both sections from
     * the current flags.
     */
    private void toggleSection(List<GroupVo> groups, boolean expanded, int titleType, int itemType) {
        if (!expanded) {
            List<GroupItem> remove = new ArrayList<>();
            for (GroupItem orgItem : items) {
                if (orgItem.type == itemType) {
                    remove.add(orgItem);
                }
            }
            items.removeAll(remove);
            notifyDataSetChanged();
        } else {
            setData(orgGroups, otherGroups);
        }
    }

    @Override
    public int getItemCount() {
        // Never returns less than 1, so the empty placeholder row is shown while items is empty.
        int count = items == null ? 0 : items.size();
        if (count <= 0) {
            count = 1;
        }
        return count;
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.create_item)
        LinearLayout createItem;

        AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Base holder for group rows, holding the name, count and type-label views that
     * onBindViewHolder fills.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.ysx.R.id.group_item_name)
        TextView name;

        @BindView(com.belrebex.ysx.R.id.group_item_count)
        TextView count;

        @BindView(R.id.group_item_icon)
        TextView departmentIcon;


        CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife.bind in the CommonViewHolder constructor binds for the runtime class, so the
     * avatar is bound as well.
     */
    static class NormalViewHolder extends CommonViewHolder {

        @BindView(com.belrebex.ysx.R.id.group_avatar)
        GroupAvatarItemView groupAvatarItemView;

        NormalViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Holds the empty-state layout; nothing is bound to it.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * btn1 is the arrow rotated by animateArrow, and tvOrgSize shows the organization section's
     * count.
     */
    class OrgTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_1)
        FontIcon btn1;
        @BindView(R.id.tv_org_size)
        TextView tvOrgSize;
        @BindView(R.id.org_group_item)
        LinearLayout orgGroupItem;

        OrgTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * btn2 is the arrow rotated by animateArrow, and tvSize shows the other section's count.
     */
    class OtherTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_2)
        FontIcon btn2;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.other_group_item)
        LinearLayout otherGroupItem;

        OtherTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
