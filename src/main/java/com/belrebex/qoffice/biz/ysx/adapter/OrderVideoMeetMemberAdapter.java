/*
 * Shows the chosen participants as tiles with the current user first, followed by an add tile
 * while there is room under MeetingHelper.getMemberLimit(). setMembers copies the given list into
 * the adapter's own members list, places the user at its head and notifies; getItemCount and
 * getItemViewType then derive member and add positions from that list. Taps on avatars and on the
 * add tile are passed to the two listeners given to the constructor.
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

import com.belrebex.base.core.util.UserSession;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.ysx.MeetingHelper;
import com.belrebex.qoffice.biz.ysx.model.ParticipantInfo;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class OrderVideoMeetMemberAdapter extends RecyclerView.Adapter {


    private List<ParticipantInfo> members = new ArrayList<>();

    private Context               context;
    private View.OnClickListener addClickListener;
    private View.OnClickListener avatarClickListener;


    public OrderVideoMeetMemberAdapter(Context context, View.OnClickListener addClickListener, View.OnClickListener avatarClickListener) {
        this.context = context;
        this.addClickListener = addClickListener;
        this.avatarClickListener = avatarClickListener;

    }

    public void setMembers(List<ParticipantInfo> list) {
        members.clear();
        if (!CollectionUtils.isEmpty(list)) {
            members.addAll(list);
        }

        // A ParticipantInfo for the current user is built from the session and matched through
        // ParticipantInfo's equals. If the list already has the user, that entry keeps its own
        // data and moves to the front, e.g. [A, me, B] becomes [me, A, B]; otherwise the built
        // entry is inserted at 0, so after this call the list is never empty and the user is
        // always first.
        ParticipantInfo hoster = new ParticipantInfo();
        hoster.setUid(UserSession.getInstance().getUserId());
        hoster.setMobileNo(MeetingHelper.getUserPhone());
        hoster.setName(UserSession.getInstance().getMyName());

        if (members.contains(hoster)) {
            int index = members.indexOf(hoster);
            ParticipantInfo myself = members.get(index);
            //置顶
            members.remove(myself);
            members.add(0, myself);
        } else {
            members.add(0, hoster);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Positions inside the member list are member tiles (1) and the first position past it is
        // the add tile (2); an empty list shows only the add tile.
        if (CollectionUtils.isEmpty(members)) {
            return 2;
        }
        if (position >= members.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {

            case 1:
                return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ysx_phone_members, null));
            case 2:
                return new AddViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ysx_phone_option, null));
        }


        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberViewHolder) {
            ((MemberViewHolder) holder).bindMember(members.get(position));
        } else if (holder instanceof AddViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // Must agree with getItemViewType. Below the limit one add tile follows the members; at or
        // above it only the first limit members are shown and there is no add tile. With a limit
        // of 5, 3 members give 4 rows ending in the add tile, while 7 members give 5 member rows.
        if (CollectionUtils.isEmpty(members)) {
            return 1;
        }
        if (members.size() < MeetingHelper.getMemberLimit()) {
            return members.size() + 1;
        }
        return MeetingHelper.getMemberLimit();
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

            // State and delete views are hidden once here since bindMember never shows them. The
            // avatar click is debounced and forwarded with the avatar view itself, whose tag
            // bindMember sets to the row's ParticipantInfo.
            stateTv.setVisibility(View.GONE);
            deleteIv.setVisibility(View.GONE);
            avatarView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (avatarClickListener != null) {
                        avatarClickListener.onClick(v);
                    }
                }
            });

        }


        private void bindMember(ParticipantInfo member) {
            // Tags are set before the null check so a recycled tile bound to null loses the
            // previous member.
            deleteIv.setTag(member);
            avatarView.setTag(member);
            if (member == null) {
                return;
            }
            avatarView.setOrgUserAvatar(member.getDisplayName(), member.getUid());
            if (UserSession.getInstance().getUserId().equals(member.getUid())) {//和自己
                nameTv.setText(R.string.order_phone_hoster);
            } else {
                nameTv.setText(member.getDisplayName());
            }


        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.option_fi)
        FontIcon optionFi;
        @BindView(R.id.name_tv)
        TextView nameTv;

        private AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole tile, not just the icon, is clickable; clicks are debounced and forwarded
            // to addClickListener when one was given, and the label is GONE so only the icon
            // shows.
            optionFi.setText(R.string.icon_font_richengtianjia);
            optionFi.setTextColor(context.getResources().getColor(R.color.c_a_red));
            nameTv.setVisibility(View.GONE);
            itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (addClickListener != null) {
                        addClickListener.onClick(v);
                    }
                }
            });
        }


    }
}
