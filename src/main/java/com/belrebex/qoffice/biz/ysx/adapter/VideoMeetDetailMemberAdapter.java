/*
 * Lists meeting participants as one tile each, with no header or add tile. setMembers copies the
 * given list into the adapter's own list and notifies, and the count and bindings come straight
 * from that list. Avatar taps go to the listener given to the constructor, along with the tapped
 * avatar view, whose tag holds the member.
 */
package com.belrebex.qoffice.biz.ysx.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.ysx.model.ParticipantInfo;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class VideoMeetDetailMemberAdapter extends RecyclerView.Adapter {


    private List<ParticipantInfo> members = new ArrayList<>();

    private Context               context;
    private View.OnClickListener clickListener;


    public VideoMeetDetailMemberAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;

    }

    public void setMembers(List<ParticipantInfo> list) {
        members.clear();
        if (!CollectionUtils.isEmpty(list)) {
            members.addAll(list);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists; inflating against parent without attaching lets the item take
        // its layout parameters from the XML.
        return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ysx_phone_members, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberViewHolder) {
            ((MemberViewHolder) holder).bindMember(members.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Unlike the other member adapters, an empty list shows no rows at all, so every bound
        // position indexes into members.
        if (CollectionUtils.isEmpty(members)) {
            return 0;
        }

        return members.size();
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(R.id.state_tv)
        TextView        stateTv;
        @BindView(R.id.name_tv)
        TextView        nameTv;
        @BindView(R.id.delete_iv)
        ImageView       deleteIv;

        private MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // State and delete views are hidden once since bindMember never shows them; the
            // debounced avatar click is forwarded only when a listener was given.
            stateTv.setVisibility(View.GONE);
            deleteIv.setVisibility(View.GONE);
            avatarView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });

        }


        private void bindMember(ParticipantInfo member) {
            // Tags are set before the null check so a recycled tile bound to null doesn't keep the
            // previous member for the click listener.
            deleteIv.setTag(member);
            avatarView.setTag(member);
            if (member == null) {
                return;
            }
            avatarView.setOrgUserAvatar(member.getDisplayName(), member.getUid());
            nameTv.setText(member.getDisplayName());


        }
    }

}
