/*
 * Turns a list of RoomChoiceVo into list rows, letting each item's type choose between a title row
 * and a room row. getView reuses the offered row only when its tag holds the right holder kind;
 * otherwise it inflates a new layout and tags it with a fresh holder, then passes the item to that
 * holder to fill. Room rows read the adapter's selectedChoice for their check icon and look at the
 * next item for their divider, so the setters redraw all visible rows.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.ColorUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.meetingroom.model.RoomChoiceVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.uban.R;

import java.util.List;

public class ChooseRoomAdapter extends BaseAdapter {
    /**
     * Sentinel that ChooseRoomFoot compares by equals() to tell whether its own entry is the
     * current selection.
     */
    public final static RoomChoiceVo emptyChoice = new RoomChoiceVo(0);

    private Activity activity;
    private List<RoomChoiceVo> choices;
    /**
     * A row is drawn as checked when its item equals this value; null matches no row.
     */
    private RoomChoiceVo selectedChoice;
    private long startTime;
    private long endTime;

    private long meetingId;

    public ChooseRoomAdapter(Activity activity, List<RoomChoiceVo> roomChoices, long meetingId) {
        this.activity = activity;
        this.choices = roomChoices;
        this.meetingId = meetingId;
    }

    /**
     * Calls notifyDataSetChanged so visible rows redraw their check icons.
     */
    public void setSelectedChoice(RoomChoiceVo choice) {
        this.selectedChoice = choice;
        notifyDataSetChanged();
    }

    /**
     * Stores the range and the selection together and triggers a single redraw.
     */
    public void setTimeRange(long startTime, long endTime, RoomChoiceVo selectedChoice) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.selectedChoice = selectedChoice;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 when CollectionUtils.isEmpty reports the list empty, so nothing is drawn.
        return CollectionUtils.isEmpty(choices) ? 0 : choices.size();
    }

    @Override
    public Object getItem(int i) {
        return choices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        RoomChoiceVo choice = choices.get(position);
        // The item's type serves directly as the view type, so each type must lie between 0 and 5
        // to fit getViewTypeCount.
        return choice.getType();
    }

    @Override
    public int getViewTypeCount() {
        // Android keeps a recycle pool per view type, so this count must exceed the largest type
        // any item carries.
        return 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        View view;
        int viewType = getItemViewType(position);
        // Types 1 and 2 are section titles, types 3 and 4 are room rows
        if (convertView == null || !matchesViewType(convertView, viewType)) {
            // The offered row is replaced when its tag holds the other holder kind, for example a
            // title row offered for a type 3 item.
            switch (viewType) {
                case 1:
                case 2:
                    view = LayoutInflater.from(activity).inflate(R.layout.item_room_title, container, false);
                    view.setTag(new TitleViewHolder(view));
                    break;
                case 3:
                case 4:
                    view = LayoutInflater.from(activity).inflate(R.layout.item_choose_room, container, false);
                    view.setTag(new RoomChoiceViewHolder(view));
                    break;
                default:
                    view = convertView;
            }
        } else {
            view = convertView;
        }

        RoomChoiceVo choice = choices.get(position);
        // The cast holds because the view was either just inflated for this type or passed
        // matchesViewType.
        switch (viewType) {
            case 1:
            case 2:
                TitleViewHolder vh1 = (TitleViewHolder) view.getTag();
                vh1.bindTitle(choice);
                break;
            case 3:
            case 4:
                RoomChoiceViewHolder vh2 = (RoomChoiceViewHolder) view.getTag();
                vh2.bindChoice(position, choice);
                break;
        }

        return view;
    }

    /**
     * Compares the holder class in the tag, since each holder class serves two types.
     */
    private boolean matchesViewType(View view, int viewType) {
        if (viewType == 1 || viewType == 2) {
            return view.getTag() instanceof TitleViewHolder;
        }
        return view.getTag() instanceof RoomChoiceViewHolder;
    }

    class RoomChoiceViewHolder {
        @BindView(com.belrebex.ysx.R.id.check_fi)
        FontIcon checkFi;
        @BindView(R.id.room_name_tv)
        TextView roomNameTv;
        @BindView(R.id.order_time_tv)
        TextView orderTimeTv;
        @BindView(R.id.order_time_layout)
        LinearLayout orderTimeLayout;
        @BindView(R.id.location_tv)
        TextView locationTv;
        @BindView(R.id.location_layout)
        LinearLayout locationLayout;
        @BindView(R.id.seat_tv)
        TextView seatTv;
        @BindView(R.id.seat_layout)
        LinearLayout seatLayout;
        @BindView(R.id.device_tv)
        TextView deviceTv;
        @BindView(R.id.device_layout)
        LinearLayout deviceLayout;
        @BindView(R.id.memo_tv)
        TextView memoTv;
        @BindView(R.id.memo_layout)
        LinearLayout memoLayout;
        @BindView(R.id.member_arrow_fi)
        FontIcon memberArrowFi;
        @BindView(R.id.divider_view)
        View dividerView;
        @BindView(R.id.approve_tv)
        View approveTv;

        private RoomChoiceViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Type 4 rows always get a dimmed unchecked icon, even when the item equals
         * selectedChoice. Other rows get the brand-coloured checked icon only when the item equals
         * it.
         */
        private void bindChoice(int position, RoomChoiceVo choice) {

            if (choice.getType() == 4) {
                checkFi.setText(com.belrebex.ysx.R.string.icon_font_weixuanzhong);
                checkFi.setTextColor(ColorUtils.getColorWithAlphaRes(0.5f, com.belrebex.ysx.R.color.c_gray3));
            } else if (choice.equals(selectedChoice)) {
                checkFi.setText(com.belrebex.ysx.R.string.icon_font_xuanzhong);
                checkFi.setTextColor(activity.getResources().getColor(R.color.c_brand));
            } else {
                checkFi.setText(com.belrebex.ysx.R.string.icon_font_weixuanzhong);
                checkFi.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
            }

            // Both branches hide the order time line and take the same room. Only the member arrow
            // differs: it is hidden for type 3 and shown otherwise.
            RoomVo room;
            if (choice.getType() == 3) {
                orderTimeLayout.setVisibility(View.GONE);
                room = choice.getRoomVo();
                memberArrowFi.setVisibility(View.GONE);
            } else {
                orderTimeLayout.setVisibility(View.GONE);
                room = choice.getRoomVo();
                memberArrowFi.setVisibility(View.VISIBLE);
            }
            bindRoom(room);
            bindDivider(position);

            // Each visibility here is set both ways because a recycled row would otherwise keep
            // the previous room's state.
            if (room.isIfNeedApprove()) {
                approveTv.setVisibility(View.VISIBLE);
            } else {
                approveTv.setVisibility(View.GONE);
            }
        }

        /**
         * Hides the divider on the last row and above a section title. For example, with 5 items,
         * position 4 has none, and position 2 shows one only if item 3 is neither type 1 nor type
         * 2.
         */
        private void bindDivider(int position) {
            // Checking for the last position first keeps choices.get(position + 1) inside the
            // list.
            if (position >= getCount() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                RoomChoiceVo choice = choices.get(position + 1);
                if (choice.getType() != 1 && choice.getType() != 2) {
                    dividerView.setVisibility(View.VISIBLE);
                } else {
                    dividerView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Each optional detail shows its whole line only when it has content, and the line is
         * hidden otherwise so no empty label remains.
         */
        private void bindRoom(RoomVo room) {
            roomNameTv.setText(room.getName());

            if (!TextUtils.isEmpty(room.getLocation())) {
                locationLayout.setVisibility(View.VISIBLE);
                locationTv.setText(room.getLocation());
            } else {
                locationLayout.setVisibility(View.GONE);
            }

            if (room.getHoldCounts() > 0) {
                seatLayout.setVisibility(View.VISIBLE);
                // Concatenating with "" passes a string, since setText(int) would read the count
                // as a string resource id.
                seatTv.setText("" + room.getHoldCounts());
            } else {
                seatLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(room.getEquipments())) {
                deviceLayout.setVisibility(View.VISIBLE);
                deviceTv.setText(room.getEquipments());
            } else {
                deviceLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(room.getRemark())) {
                memoLayout.setVisibility(View.VISIBLE);
                memoTv.setText(room.getRemark());
            } else {
                memoLayout.setVisibility(View.GONE);
            }
        }
    }

    class TitleViewHolder {
        @BindView(com.belrebex.mail.R.id.title_tv)
        TextView titleTv;

        private TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Types 1 and 2 get their own heading string; any other type leaves the recycled text as
         * it was.
         */
        private void bindTitle(RoomChoiceVo choice) {

            switch (choice.getType()) {
                case 1:
                    titleTv.setText(R.string.meeting_room_free);
                    break;
                case 2:
                    titleTv.setText(R.string.meeting_room_clash);
                    break;
            }
        }
    }
}
