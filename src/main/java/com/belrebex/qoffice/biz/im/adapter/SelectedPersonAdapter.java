/*
 * Shows group members as bare avatars in a RecyclerView. createItemHolder inflates
 * select_avatar_item and stores its avatar view on an AvatarViewHolder; bindItemHolder draws the
 * member at a position from its name and uid.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.uban.R;

import java.util.List;

public class SelectedPersonAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<GroupMemberVo> members;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemHolder.
        bindItemHolder((AvatarViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    public SelectedPersonAdapter(Context context, List<GroupMemberVo> persons) {
        this.context = context;
        this.members = persons;
    }

    public AvatarViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_avatar_item, parent, false);
        AvatarViewHolder viewHolder = new AvatarViewHolder(view);
        viewHolder.avatar = (AvatarImageView) view.findViewById(com.belrebex.ysx.R.id.user_avatar);
        return viewHolder;
    }


    @Override
    public int getItemCount() {
        return members.size();
    }

    public void bindItemHolder(AvatarViewHolder holder, final int position) {
        // Out-of-range positions and null entries leave the holder untouched.
        if (position >= 0 && position < members.size()) {
            final GroupMemberVo info = members.get(position);
            if (info != null) {
                // String.valueOf gives the uid's text form, e.g. 1001 becomes "1001".
                holder.avatar.setOrgUserAvatar(info.name, String.valueOf(info.uid));
            }
        }
    }


}
