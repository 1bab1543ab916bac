/*
 * Lists the users of a meeting room as admins or members, with an "add" header on the first row
 * and an optional delete button per row. The list can be replaced, extended or pruned by uid
 * through setUsers, addUsers and removeUsers. Each of these refreshes the whole list with
 * notifyDataSetChanged. bindItem checks each user against the logged-in account, so the current
 * user shows as "me", cannot be tapped and has no delete button. adminType decides whether rows
 * get an admin badge and which header label is shown. Taps on a row, its delete button or the
 * header go to OnAdminActionListener.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.contacts.model.ListUserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomAdminAdapter extends RecyclerView.Adapter {

    private List<ListUserVo> users;
    private OnAdminActionListener listener;
    /**
     * When 1, rows without a delete button get the enterprise-admin badge, and the header reads as
     * "add admin"; any other value uses the "add members" text.
     */
    private int adminType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public interface OnAdminActionListener {
        /**
         * Fired from the header shown on row 0.
         */
        public void onAddMembers();

        public void onDeleteUser(ListUserVo user);

        public void onUserClick(ListUserVo user);
    }

    public MeetingRoomAdminAdapter(List<ListUserVo> users, OnAdminActionListener listener, int type) {
        this.listener = listener;
        this.users = users;
        this.adminType = type;
    }

    /**
     * Replaces the list reference outright and redraws every row.
     */
    public void setUsers(List<ListUserVo> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    public List<ListUserVo> getUsers() {
        return users;
    }

    /**
     * Appends into the stored list itself, creating a new ArrayList only when none is held yet.
     */
    public void addUsers(List<ListUserVo> users) {
        if (this.users == null) {
            this.users = new ArrayList<>();
        }
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when either list is null or empty. Matches are collected first and removed in
     * one removeAll, so the list being iterated is never changed mid-loop. Example: users a, b, c
     * with uids [b] leaves a and c.
     */
    public void removeUsers(ArrayList<String> uids) {
        if (CollectionUtils.isEmpty(this.users) || CollectionUtils.isEmpty(uids)) {
            return;
        }

        List<ListUserVo> usersRemoved = new ArrayList<>();
        for (ListUserVo user : this.users) {
            for (String uid : uids) {
                if (user.getUid().equals(uid)) {
                    usersRemoved.add(user);
                }
            }
        }

        this.users.removeAll(usersRemoved);
        notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_room_admin, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(final ViewHolder holder, int position) {

        final ListUserVo user = users.get(position);

        // Compares the logged-in account's id with the row's uid.
        boolean isSelf = AccountManager.getInstance().getUserId().equals(user.getUid());

        // Only the non-self branch sets a click listener; the self branch clears any listener a
        // recycled holder kept from a previous row.
        if (isSelf) {
            holder.nameTv.setText(com.belrebex.mail.R.string.me);
            holder.itemLayout.setOnClickListener(null);
        } else {
            holder.nameTv.setText(user.getName());
            holder.itemLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(user);
                    }
                }
            });
        }

        holder.imgAvatar.setOrgUserAvatar(user.getName(), user.getUid());

        // Without a delete button, the row hides the button and shows the admin badge only when
        // adminType is 1. With one, the badge is hidden, and the button shows for everyone but the
        // current user.
        if (!user.isShowDelete()) {
            holder.deleteBtn.setVisibility(View.GONE);
            if (adminType == 1) {
                holder.imgBadge.setVisibility(View.VISIBLE);
                holder.imgBadge.setImageResource(com.belrebex.ysx.R.drawable.tag_enterprise_admin);
            }
        } else {
            holder.imgBadge.setVisibility(View.GONE);
            if (isSelf) {
                holder.deleteBtn.setVisibility(View.GONE);
            } else {
                holder.deleteBtn.setVisibility(View.VISIBLE);
                // Each bind attaches a new listener, so the captured user always matches the row
                // the holder now shows.
                holder.deleteBtn.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (listener != null) {
                            listener.onDeleteUser(user);
                        }
                    }
                });
            }
        }

        // Only row 0 shows the header. Its click calls the listener without a null check, unlike
        // the row and delete clicks.
        if (position == 0) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.headerLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    listener.onAddMembers();
                }
            });
            if (adminType == 1) {
                holder.mTvDesc.setText(R.string.meeting_room_add_admin);
            } else {
                holder.mTvDesc.setText(R.string.team_schedule_add_members);
            }
        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }

        // Hides the divider on the last row only; with 3 users, row 2 has no line and rows 0 and 1
        // do.
        if (position == getItemCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows rather than failing.
        if (CollectionUtils.isEmpty(users)) {
            return 0;
        }
        return users.size();
    }

    /**
     * An inner class (not static), bound by ButterKnife to the generated
     * MeetingRoomAdminAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.ysx.R.id.img_avatar)
        AvatarImageView imgAvatar;
        @BindView(com.belrebex.ysx.R.id.tv_title)
        TextView nameTv;
        @BindView(R.id.delete_btn)
        View deleteBtn;
        @BindView(com.belrebex.ysx.R.id.line)
        View line;
        @BindView(com.belrebex.ysx.R.id.img_badge)
        ImageView imgBadge;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(com.belrebex.ysx.R.id.header_layout)
        View headerLayout;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
