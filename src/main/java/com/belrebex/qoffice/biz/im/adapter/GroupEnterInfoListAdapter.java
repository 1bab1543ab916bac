/*
 * Shows requests to join groups as RecyclerView rows, each with the requester's avatar and name,
 * the group, the person given as source, and an agree button styled by the request status. The
 * constructor keeps the caller's list, both listeners and the signed-in user's id.
 * onCreateViewHolder inflates a row and GroupEnterViewHolder finds its child views, then
 * onBindViewHolder fills them by position. The row view and the button both carry their position
 * as a tag and share one click listener.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.db.entity.JoinGroupEntity;
import com.belrebex.base.core.util.DrawableFactory;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.List;

public class GroupEnterInfoListAdapter extends RecyclerView.Adapter {


    private Context context;

    private List<JoinGroupEntity> groupList;

    private View.OnClickListener clickListener;

    private View.OnLongClickListener longClickListener;

    /**
     * Read once in the constructor, so a later change of signed-in user is not seen here; compared
     * with a cached group's createId when a pending request is bound.
     */
    private String currentUserId;


    public GroupEnterInfoListAdapter(Context context, List<JoinGroupEntity> groupList, View.OnClickListener
            clickListener, View.OnLongClickListener longClickListener) {
        this.context = context;
        this.groupList = groupList;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.currentUserId = AccountManager.getInstance().getUserId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupEnterViewHolder(LayoutInflater.from(context).inflate(R.layout.new_friend_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders always come from onCreateViewHolder as GroupEnterViewHolder; a null entry is
        // skipped.
        if (holder instanceof GroupEnterViewHolder) {
            JoinGroupEntity joinGroup = groupList.get(position);
            if (joinGroup != null) {
                GroupEnterViewHolder holder1 = (GroupEnterViewHolder) holder;
                // The tag is the entry's index in groupList at bind time; clickListener receives
                // the row view and the button alike and gets no other row data from this adapter.
                holder1.itemView.setTag(position);
                holder1.itemView.setOnClickListener(clickListener);
                holder1.nameView.setText(joinGroup.getName());
                holder1.sourceView.setText(ChatUtils.getJoinGroupName(context, joinGroup.getGroupName()));
                holder1.companyView.setText(ChatUtils.getJoinGroupPersonName(context, joinGroup.getSrcName()));
                holder1.avatar.setOrgUserAvatar(joinGroup.getName(), joinGroup.getUid());

                holder1.statusButton.setTag(position);
                holder1.statusButton.setOnClickListener(clickListener);
                holder1.statusButton.setVisibility(View.VISIBLE);
                // A fresh state drawable built from the c_brand and btn_unable colors is set on
                // every bind, so each status branch starts from the same background.
                StateListDrawable drawable = DrawableFactory.createStateDrawable(context, 5, -1, -1, -1, R.color
                        .c_brand, -1, com.belrebex.ysx.R.color.btn_unable, -1);
                holder1.statusButton.setBackgroundDrawable(drawable);

                // Status 1 shows the agreeed string in the sub-main text color on a disabled
                // button; status 0 shows an enabled agree button in white text.
                if (joinGroup.getStatus() == 1) {
                    holder1.statusButton.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color
                            .s_text_sub_main_color));
                    holder1.statusButton.setText(context.getString(com.belrebex.ysx.R.string.agreeed));
                    holder1.statusButton.setEnabled(false);
                } else if (joinGroup.getStatus() == 0) {

                    // A group missing from the contacts cache keeps the state drawable set above.
                    GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(joinGroup.getGroupId());

                    // When the signed-in user is not the group's creator the background turns to
                    // the flat btn_unable color, yet the button stays enabled, so a tap still
                    // reaches clickListener; for example createId "42" with currentUserId "7"
                    // gives a grey but clickable button.
                    if (groupVo != null && !currentUserId.equals(groupVo.createId)) {
                        holder1.statusButton.setBackgroundColor(context.getResources().getColor(com.belrebex.ysx.R.color.btn_unable));
                    }

                    holder1.statusButton.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.c_white));
                    holder1.statusButton.setText(context.getString(com.belrebex.ysx.R.string.agree));
                    holder1.statusButton.setEnabled(true);
                }

                holder1.itemView.setOnLongClickListener(longClickListener);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return groupList != null ? groupList.size() : 0;
    }

    /**
     * Its itemView field hides RecyclerView.ViewHolder.itemView and points at the child with id
     * item rather than the inflated root, so the tag and listeners set while binding land on that
     * child.
     */
    private class GroupEnterViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        AvatarImageView avatar;
        TextView nameView;
        TextView companyView;
        TextView sourceView;
        TextView statusButton;

        public GroupEnterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView.findViewById(com.belrebex.ysx.R.id.item);
            avatar = (AvatarImageView) itemView.findViewById(R.id.img_head);
            statusButton = (TextView) itemView.findViewById(R.id.btn_status);
            nameView = (TextView) itemView.findViewById(com.belrebex.ysx.R.id.tv_name);
            companyView = (TextView) itemView.findViewById(com.belrebex.ysx.R.id.tv_company);
            sourceView = (TextView) itemView.findViewById(R.id.tv_source);

        }
    }
}
