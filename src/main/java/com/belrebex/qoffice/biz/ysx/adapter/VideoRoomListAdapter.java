/*
 * Lists conference rooms followed by one trailing "add room" row, or a single full-size
 * placeholder with an add button when the list is empty or null. The placeholder button and the
 * add row both open AddConferenceRoomActivity. Each room row shows its name, plus either start and
 * delete buttons or an in-meeting label, depending on status. Start clicks go to the listener
 * passed in, with the room on the button's tag; delete asks for confirmation before calling the
 * presenter's deleteRoom.
 */
package com.belrebex.qoffice.biz.ysx.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.ysx.AddConferenceRoomActivity;
import com.belrebex.qoffice.biz.ysx.meeting.ConferenceRoomPresenter2;
import com.belrebex.qoffice.biz.ysx.model.ConferenceRoomVO;
import com.belrebex.ysx.R;

import java.util.List;

public class VideoRoomListAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<ConferenceRoomVO> roomList;
    /**
     * Shared by every room row's start button; this adapter never calls it directly.
     */
    private View.OnClickListener clickListener;
    private ConferenceRoomPresenter2 presenter;

    public VideoRoomListAdapter(Activity activity, List<ConferenceRoomVO> roomList, ConferenceRoomPresenter2 presenter, View.OnClickListener listener) {
        this.activity = activity;
        this.roomList = roomList;
        this.presenter = presenter;
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                final StandardEmptyView emptyView = new StandardEmptyView(activity);
                // Sized to the parent's measured dimensions so the placeholder fills the list, as
                // in the meeting list.
                int vh = parent.getMeasuredHeight();
                int vw = parent.getMeasuredWidth();
                final ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(vw, vh);
                emptyView.setLayoutParams(params);
                emptyView.setImageRes(R.drawable.empty_video_meet);
                emptyView.setTitle(R.string.no_conference_room);
                emptyView.setMainButton(R.string.add_conference_room);
                emptyView.setMainButtonClickListener(this::onAddRoomClick);
                return new RoomEmptyViewHolder(emptyView);
            case 1:
                View normalView = LayoutInflater.from(activity).inflate(R.layout.item_room_list_normal, parent, false);
                return new RoomViewHolder(normalView);
            case 2:
                View addView = LayoutInflater.from(activity).inflate(R.layout.item_room_list_add, parent, false);
                return new RoomAddViewHolder(addView);
            default:
                break;
        }
        return null;
    }

    private void onAddRoomClick(View view){
        AddConferenceRoomActivity.start(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only room rows take data; positions of type 1 are always below roomList.size(), so
        // get(position) stays in range.
        if (holder instanceof RoomViewHolder) {
            ((RoomViewHolder) holder).bind(roomList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Three rooms give four rows: rooms at positions 0 to 2 and the add row at 3. An empty
        // list gives just the placeholder.
        return CollectionUtils.isEmpty(roomList) ? 1 : roomList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (CollectionUtils.isEmpty(roomList)) {
            return 0;
        } else if (position >= roomList.size()) {
            return 2;
        } else {
            return 1;
        }
    }


    class RoomAddViewHolder extends RecyclerView.ViewHolder {
        RoomAddViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AppUtils.bindThrottledClick(view, this::onAddClick);
        }

        private void onAddClick(View view){
            AddConferenceRoomActivity.start(activity);
        }
    }


    class RoomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.delete_tv)
        CustomizedButton deleteTv;
        @BindView(R.id.start_tv)
        CustomizedButton startTv;
        @BindView(R.id.in_meet_tv)
        TextView inMeetTv;
        @BindView(R.id.line_view)
        View lineView;

        /**
         * Remembers the bound room so the delete confirmation acts on this row's current room, not
         * on one captured when the holder was built.
         */
        private ConferenceRoomVO room;

        RoomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Start clicks go straight to the adapter's listener; bind puts the room on startTv's
            // tag for it.
            AppUtils.bindThrottledClick(startTv, clickListener);
            AppUtils.bindThrottledClick(deleteTv, this::onDeleteClick);
        }

        private void onDeleteClick(View view){
            DialogUtils.showTextDialog(activity, activity.getString(R.string.del_card), ()->{
                confirmDelete();
            });
        }

        private void confirmDelete(){
            if (room != null){
                presenter.deleteRoom(room);
            }
        }

        private void bind(ConferenceRoomVO itemVo) {
            this.room = itemVo;
            // The tag is set before the null check, so a null item also clears a stale tag left by
            // recycling.
            startTv.setTag(itemVo);
            if (itemVo == null) {
                return;
            }
            nameTv.setText(itemVo.getRoomName());
            // A room with status 1 is in a meeting, so delete and start are hidden and the
            // in-meeting label shows instead.
            if (itemVo.getStatus() == 1) {
                deleteTv.setVisibility(View.GONE);
                startTv.setVisibility(View.GONE);
                inMeetTv.setVisibility(View.VISIBLE);
            } else {
                deleteTv.setVisibility(View.VISIBLE);
                startTv.setVisibility(View.VISIBLE);
                inMeetTv.setVisibility(View.GONE);
            }

            // getItemCount includes the add row, so count minus 2 is the last room's position.
            // With 3 rooms the count is 4: positions 0 and 1 show the divider, and position 2
            // hides it.
            if (getAdapterPosition() < getItemCount() - 2){
                lineView.setVisibility(View.VISIBLE);
            }else {
                lineView.setVisibility(View.GONE);
            }

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (layoutParams == null) return;
            // Only the first row gets a 10 dp top margin. The reset to 0 matters because a
            // recycled holder can move away from position 0.
            if (getAdapterPosition() == 0){
                layoutParams.topMargin = AppUtils.dpToPx((Context) activity, 10.0F);
            }else {
                layoutParams.topMargin = 0;
            }
        }
    }

    class RoomEmptyViewHolder extends RecyclerView.ViewHolder {
        RoomEmptyViewHolder(View view) {
            super(view);
        }
    }
}
