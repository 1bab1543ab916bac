/*
 * Displays one avatar per member of the given list, built from each member's name and uid. The
 * list is held by reference, so the caller must notify the adapter after changing it.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.qoffice.biz.orderroom.model.PinyinMemberAble;
import com.belrebex.uban.R;

import java.util.List;

public class SelectedMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PinyinMemberAble> members;

    /**
     * memberList must be non-null, because getItemCount calls size on it directly.
     */
    public SelectedMemberAdapter(Context context, List<PinyinMemberAble> memberList) {
        this.context = context;
        members = memberList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_avatar_item, parent,false);
        MemberViewHolder holder = new MemberViewHolder(view);
        // The avatar view is looked up once per created holder and reused on every bind.
        holder.avatarView =  (AvatarImageView)view.findViewById(com.belrebex.ysx.R.id.user_avatar);
        return holder;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Out-of-range positions, null members and holders of another type are skipped, which
        // leaves that row's avatar as it was.
        if (position >= 0 && position < members.size()) {
            PinyinMemberAble member = members.get(position);
            if (null != member) {
                if (viewHolder instanceof MemberViewHolder) {
                    ((MemberViewHolder)viewHolder).avatarView.setOrgUserAvatar(member.getName(), member.getUid());
                }
            }
        }
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatarView;

        MemberViewHolder(View view) {
            super(view);
        }
    }

}
