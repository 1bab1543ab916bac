/*
 * Feeds a RecyclerView with meeting-room rows in one of two modes. Booking mode shows only rooms,
 * each with a time table of its bookings. Admin mode puts an add-room item at position 0, shifts
 * every room down one position and shows edit, suspend/open and delete buttons. getItemViewType,
 * getItemCount and onBindViewHolder each apply the same mode check, so they must change together.
 * Row actions go out through OnRoomActionListener after a null check, and the booking date and the
 * time-table switch are adapter state read while each row is bound.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.qoffice.biz.meetingroom.MeetingRoomHelper;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.view.RoomListTable;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以会议室列表
 *
 */
public class MeetingRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Held by reference: removeRoom edits the caller's list, and a null or empty list is treated
     * as having no rooms.
     */
    private List<RoomVo> rooms;
    // 1: booking mode, 2: admin mode (with an "add room" item at the top)
    private int mode = 1;
    private OnRoomActionListener listener;
    private Context context;
    /**
     * Passed with each room's booking times to its time table. setBookingDate does not notify, so
     * only rows bound afterwards see a new date.
     */
    private long bookingDate = 0;
    /**
     * When true, enabled rooms in booking mode skip setBookingTimes while binding.
     */
    private boolean hideTimeTable = false;

    /**
     * Holder for the admin-mode add-room item; its only behaviour is the click listener set in
     * onBindViewHolder.
     */
    static class AddRoomViewHolder extends RecyclerView.ViewHolder {
        AddRoomViewHolder(View itemView) {
            super(itemView);
        }
    }

    class RoomItemViewHlder extends RecyclerView.ViewHolder {
        @BindView(R.id.room_name_tv)
        TextView roomNameTv;
        @BindView(R.id.remark_tv)
        TextView remarkTv;
        @BindView(R.id.view_item)
        RelativeLayout viewItem;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.suspend_icon)
        View suspendIcon;
        @BindView(R.id.device_list)
        FlowLayoutTagView deviceList;
        @BindView(R.id.location_tv)
        TextView locationTv;
        @BindView(com.belrebex.ysx.R.id.btn_layout)
        View btnLayout;
        @BindView(R.id.btn_edit)
        TextView btnEdit;
        @BindView(R.id.btn_suspend)
        TextView btnSuspend;
        @BindView(R.id.btn_del)
        TextView btnDel;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.time_layout2)
        RoomListTable timeTable;

        /**
         * Captured once from the freshly inflated row. An enabled room can then restore it after a
         * disabled room on the same recycled holder set the background to null.
         */
        Drawable defaultBackground;

        RoomItemViewHlder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultBackground = viewItem.getBackground();
        }
    }

    /**
     * Callbacks for row actions, each fired from a debounced click listener set in
     * onBindViewHolder.
     */
    public interface OnRoomActionListener {
        void onAddRoom();
        void onRoomClick(RoomVo room);
        void onOpenRoom(RoomVo room);
        void onSuspendRoom(RoomVo room);
        void onEditRoom(RoomVo room);
        void onSuspendIconClick(RoomVo room);
        void onDeleteRoom(RoomVo room);
    }

    public MeetingRoomListAdapter(Context context, List<RoomVo> rooms, OnRoomActionListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
        this.rooms = rooms;
        this.context = context;
    }

    /**
     * Only turning the table back on rebinds every row, so booking times get filled in. Turning it
     * off triggers no rebind and leaves rows as they are drawn.
     */
    public void setHideTimeTable(boolean hideTimeTable) {
        this.hideTimeTable = hideTimeTable;
        if (!hideTimeTable) {
            notifyDataSetChanged();
        }
    }

    public void setBookingDate(long bookingDate) {
        this.bookingDate = bookingDate;
    }

    /**
     * Replaces the list reference and rebinds every row; null is accepted and counts as empty.
     */
    public void setRooms(List<RoomVo> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    /**
     * Removes by equals() from the shared list and rebinds everything; a null or empty list is
     * left untouched.
     */
    public void removeRoom(RoomVo room) {
        if (CollectionUtils.isEmpty(rooms)) {
            return;
        }
        rooms.remove(room);
        notifyDataSetChanged();
    }

    public List<RoomVo> getRooms() {
        // A null or empty list yields a new ArrayList, so anything added to that result does not
        // reach the adapter.
        return CollectionUtils.isEmpty(rooms) ? new ArrayList<>() : rooms;
    }

    /**
     *
     * @return 列表中最后一个会议室的ID
     */
    public long getLastRoomId() {
        // Returns 0L when there are no rooms; otherwise the ID of the last element in list order.
        if (CollectionUtils.isEmpty(rooms)) {
            return 0L;
        } else {
            return rooms.get(rooms.size() - 1).getRoomId();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add-room item and type 2 a room row. Only the first position in admin mode
        // gets type 1, so any other mode value lays out as booking mode.
        if (mode == 2 && position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_room, parent, false);
            return new AddRoomViewHolder(itemView);
        } else {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_room, parent, false);
            return new RoomItemViewHlder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The add item reads no data; rebinding it only replaces its click listener.
        if (holder instanceof  AddRoomViewHolder) {
            AddRoomViewHolder addRoomViewHolder = (AddRoomViewHolder) holder;
            addRoomViewHolder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (MeetingRoomListAdapter.this.listener != null) {
                        MeetingRoomListAdapter.this.listener.onAddRoom();
                    }
                }
            });
        } else {
            RoomItemViewHlder itemHolder = (RoomItemViewHlder) holder;
            RoomVo vo;
            // Admin positions are one past the list index because of the add item. With three
            // rooms, position 1 shows rooms.get(0) and position 3 shows rooms.get(2).
            if (mode == 2) {
                vo = rooms.get(position - 1);
                itemHolder.btnLayout.setVisibility(View.VISIBLE);
            } else {
               vo = rooms.get(position);
                itemHolder.btnLayout.setVisibility(View.GONE);
            }
            itemHolder.roomNameTv.setText(vo.getName());

            // Device tags are built from the room's capacity and equipment. The tag view is
            // disabled while shown and faded to 30% opacity for a disabled room.
            List<Device> deviceList = MeetingRoomHelper.buildDeviceList(context, vo.getHoldCounts(), vo.getEquipments());
            if (CollectionUtils.isNotEmpty(deviceList)) {
                itemHolder.deviceList.setVisibility(View.VISIBLE);
                itemHolder.deviceList.setEnabled(false);
                if (vo.getIsDisabled()) {
                    itemHolder.deviceList.setAlpha(0.3f);
                } else {
                    itemHolder.deviceList.setAlpha(1f);
                }
                itemHolder.deviceList.setData(deviceList);
            } else {
                itemHolder.deviceList.setVisibility(View.GONE);
            }

            // Each optional text is shown or hidden in both branches, so a recycled row never
            // keeps the previous room's location or remark.
            if (!TextUtils.isEmpty(vo.getLocation())) {
                itemHolder.locationTv.setVisibility(View.VISIBLE);
                itemHolder.locationTv.setText(context.getString(R.string.room_list_location, vo.getLocation()));
            } else {
                itemHolder.locationTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vo.getRemark())) {
                itemHolder.remarkTv.setVisibility(View.VISIBLE);
                itemHolder.remarkTv.setText(context.getString(R.string.room_list_remark, vo.getRemark()));
            } else {
                 itemHolder.remarkTv.setVisibility(View.GONE);
            }

           // Final copy captured at bind time by the anonymous listeners below.
           final RoomVo room = vo;
            itemHolder.itemLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Taps on a disabled room are ignored here; its suspend icon and open button
                    // stay active.
                    if (listener != null && !room.getIsDisabled()) {
                        listener.onRoomClick(room);
                    }
                }
            });

            // The approval status label appears only for rooms that need approval;
            // updateStatusColors later dims it for disabled rooms.
            if (vo.isIfNeedApprove()) {
                itemHolder.statusTv.setVisibility(View.VISIBLE);
            } else {
                itemHolder.statusTv.setVisibility(View.GONE);
            }

            // A disabled room loses the row background, shows the suspend icon and turns the
            // suspend button into an open button that calls onOpenRoom.
            if (vo.getIsDisabled()) {
                itemHolder.viewItem.setBackground(null);
                itemHolder.suspendIcon.setVisibility(View.VISIBLE);
                itemHolder.suspendIcon.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (listener != null) {
                            listener.onSuspendIconClick(room);
                        }
                    }
                });
                // In booking mode a disabled room still shows its time table, cleared and faded to
                // 30%; admin mode hides the table.
                if (mode == 1) {
                    itemHolder.timeTable.setVisibility(View.VISIBLE);
                    itemHolder.timeTable.clear();
                    itemHolder.timeTable.setAlpha(0.3f);
                } else {
                    itemHolder.timeTable.setVisibility(View.GONE);
                }
                itemHolder.btnSuspend.setText(R.string.meeting_room_open);
                itemHolder.btnSuspend.setTextColor(ContextCompat.getColor(context, com.belrebex.base.R.color.c_success));
                itemHolder.btnSuspend.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (listener != null) {
                            listener.onOpenRoom(room);
                        }
                    }
                });
            } else {
                // Restores the background that was removed when this holder last showed a disabled
                // room.
                itemHolder.viewItem.setBackground(itemHolder.defaultBackground);
                itemHolder.btnSuspend.setText(R.string.meeting_room_suspend);
                itemHolder.btnSuspend.setTextColor(ContextCompat.getColor(context, R.color.c_dark));
                itemHolder.btnSuspend.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (listener != null) {
                            listener.onSuspendRoom(room);
                        }
                    }
                });

                itemHolder.suspendIcon.setVisibility(View.GONE);
                // In booking mode, enabled rooms get a full-opacity time table filled from their
                // booking times for bookingDate, unless hideTimeTable is set.
                if (mode == 2) {
                    itemHolder.timeTable.setVisibility(View.GONE);
                } else {
                    itemHolder.timeTable.setVisibility(View.VISIBLE);
                    itemHolder.timeTable.setAlpha(1f);
                    if (!hideTimeTable) {
                        itemHolder.timeTable.setBookingTimes(vo.getBookingTimes(), bookingDate);
                    }
                }
            }
            // Runs after both branches, so text colours and status opacity match the disabled flag
            // on every bind.
            updateStatusColors(itemHolder, vo.getIsDisabled());

            // Delete and edit listeners are set on every row, but the buttons are only visible in
            // admin mode because btnLayout is hidden otherwise.
            itemHolder.btnDel.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onDeleteRoom(room);
                    }
                }
            });

            itemHolder.btnEdit.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onEditRoom(room);
                    }
                }
            });
        }
    }

    /**
     * Disabled rows turn the name, location and remark gray3 from the ysx palette and dim the
     * status label. Enabled rows restore a black name, gray4 secondary text and full status
     * opacity.
     */
    private void updateStatusColors(RoomItemViewHlder holder, boolean disable) {
        if (disable) {
            holder.roomNameTv.setTextColor(ContextCompat.getColor(context, com.belrebex.ysx.R.color.c_gray3));
            holder.locationTv.setTextColor(ContextCompat.getColor(context, com.belrebex.ysx.R.color.c_gray3));
            holder.remarkTv.setTextColor(ContextCompat.getColor(context, com.belrebex.ysx.R.color.c_gray3));
            holder.statusTv.setAlpha(0.3f);
        } else {
            holder.roomNameTv.setTextColor(ContextCompat.getColor(context, com.belrebex.ysx.R.color.c_black));
            holder.locationTv.setTextColor(ContextCompat.getColor(context, R.color.c_gray4));
            holder.remarkTv.setTextColor(ContextCompat.getColor(context, R.color.c_gray4));
            holder.statusTv.setAlpha(1F);
        }
    }

    @Override
    public int getItemCount() {
        // Admin mode always counts the add item, so an empty or null list still gives 1, where
        // booking mode gives 0. Three rooms give 4 items in admin mode and 3 in booking mode.
        if (mode == 2) {
            if (CollectionUtils.isEmpty(rooms)) {
                /*添加项*/
                return 1;
            } else {
                return rooms.size() + 1;
            }
        } else {
            if (CollectionUtils.isEmpty(rooms)) {
                return 0;
            } else {
                return rooms.size();
            }
        }
    }
}
