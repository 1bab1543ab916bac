/*
 * Shows the chosen people as a row of avatars in a RecyclerView. onCreateViewHolder inflates
 * select_avatar_item into an AvatarViewHolder and fills in its avatarView, and onBindViewHolder
 * passes the holder to bindUser. Card search results that have a remark show the name and remark
 * through setUserInfo. Everyone else loads the organisation user avatar from orgId, name and uid.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.util.List;

public class SelectedPersonAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Kept by reference and read directly by getItemCount, so it must not be null.
     */
    private List<IUserVo> users ;

    public SelectedPersonAdapter(Context context, List<IUserVo> users) {
        this.context = context;
        this.users = users;

    }


    public AvatarViewHolder createAvatarViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context).inflate(R.layout.select_avatar_item, parent, false);
        AvatarViewHolder holder = new AvatarViewHolder(layout);
        // The holder's constructor leaves avatarView null, so it is filled here before any bind
        // uses it.
        holder.avatarView  = (AvatarImageView) layout.findViewById(com.belrebex.ysx.R.id.user_avatar);
        return holder;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void bindUser(AvatarViewHolder holder, int position){
        // Positions out of range and null entries leave the holder's avatar as it was.
        if(position>=0 && position<users.size()){
            IUserVo userVo = users.get(position);
            if(userVo!=null) {
                // Each entry must be a UserVo, because bindUser reads its fields after this cast.
                UserVo uservo = (UserVo) userVo;
                // The alpha is reset to full opacity because a reused holder may carry a different
                // alpha.
                holder.avatarView.setAlpha(1);
                if (uservo.getSearchType() == IUserVo.SearchType.CARD && !TextUtils.isEmpty(uservo.remark)) {
                    holder.avatarView.setUserInfo(uservo.name, uservo.remark);
                } else {
                    holder.avatarView.setUserAvatar(uservo.orgId, uservo.name, String.valueOf(uservo.uid));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AvatarViewHolder viewHolder = (AvatarViewHolder)holder;
        bindUser(viewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAvatarViewHolder(parent,viewType);
    }
}
