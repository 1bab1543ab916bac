/*
 * Lists users as avatar-and-name cells in a RecyclerView. onCreateViewHolder hands off to
 * createItemHolder, which inflates the cell and fills the holder's avatar and titleView fields
 * after constructing it. onBindViewHolder casts to AvatarTextViewHolder and calls bindItemHolder,
 * which reads the user at that position.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.router.model.MemberAble;
import com.belrebex.uban.R;

import java.util.List;

public class RemovePersonAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<UserVo> users;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemHolder.
        bindItemHolder((AvatarTextViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public RemovePersonAdapter(Context context, List<UserVo> users) {
        this.context = context;
        this.users = users;
    }

    public AvatarTextViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the cell gets the parent's
        // layout params without being added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.remove_avatar_item, parent, false);

        AvatarTextViewHolder viewHolder = new AvatarTextViewHolder(view);
        viewHolder.avatar = (AvatarImageView) view.findViewById(com.belrebex.ysx.R.id.user_avatar);
        viewHolder.titleView = (TextView) view.findViewById(com.belrebex.ysx.R.id.user_name);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void bindItemHolder(AvatarTextViewHolder holder, final int position) {
        // Out-of-range positions and null entries leave the holder untouched.
        if (position >= 0 && position < users.size()) {
            // Each UserVo is read through MemberAble; its name feeds both the avatar and the title
            // text.
            final MemberAble info = users.get(position);
            if (info != null) {
                holder.avatar.setOrgUserAvatar(info.getName(), info.getUid());
                holder.titleView.setText(info.getName());
            }
        }
    }
}
