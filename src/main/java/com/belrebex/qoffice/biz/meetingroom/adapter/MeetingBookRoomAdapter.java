/*
 * Shows a list of booked meeting rooms, one row per BookRoomVo. Each row gets its start date, its
 * time span, the room name, an optional purpose line and a status tag. RecyclerView creates rows
 * through onCreateViewHolder, which inflates the layout and binds its views with ButterKnife. It
 * then fills them through onBindViewHolder and bindItem, reading from the list given to the
 * constructor. getItemCount also toggles the caller's empty view, so that view follows the list
 * each time RecyclerView asks for the count. Taps on a row are passed to OnBookRoomClickListener.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DrawableFactory;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.uban.R;

import java.util.List;

/**
 * Lists booked rooms with an empty view, which is shown while the list is empty.
 */
public class MeetingBookRoomAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, stored as given; rows read from it by position, so changes to it show
     * only after a notify call.
     */
    private List<BookRoomVo> bookRooms;

    private OnBookRoomClickListener listener;
    private Context context;
    /**
     * Shown when the list is null or empty and hidden otherwise; it must not be null, because
     * getItemCount calls it unconditionally.
     */
    private View emptyView;

    public MeetingBookRoomAdapter(Context context, List<BookRoomVo> bookRooms, View emptyView, OnBookRoomClickListener listener) {
        this.context = context;
        this.bookRooms = bookRooms;
        this.emptyView = emptyView;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public interface OnBookRoomClickListener {
        /**
         * Receives the BookRoomVo of the tapped row.
         */
        void onBookRoomClick(BookRoomVo data);
    }

    public ViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_room_reservation, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sets every view on each bind, because a recycled holder still shows the values of the row it
     * held before.
     */
    public void bindItem(final ViewHolder holder, int position) {
        final BookRoomVo bookRoom = bookRooms.get(position);

        holder.dateMonthTv.setText(TimeFormatter.formatMonth(bookRoom.getBeginTime()));
        // All three date labels come from the begin time; the end time only affects the time span
        // below.
        holder.dateDayTv.setText(TimeFormatter.formatRelativeDay(bookRoom.getBeginTime()));
        holder.weekdayTv.setText(TimeFormatter.getWeekdayName(bookRoom.getBeginTime()));

        String purpose = bookRoom.getPurpose();
        if (TextUtils.isEmpty(purpose)) {
            holder.purposeTv.setVisibility(View.GONE);
        } else{
            // Passes the view's current text size in pixels plus 2dp as the size argument of
            // TextFormatUtils.formatText.
            holder.purposeTv.setText(TextFormatUtils.formatText(context, purpose, (int)holder.purposeTv.getTextSize() + AppUtils.dpToPx(2)));
            holder.purposeTv.setVisibility(View.VISIBLE);
        }

        String beginDesc = DateTimeUtils.formatTime(bookRoom.getBeginTime());
        String endDesc = DateTimeUtils.formatTime(bookRoom.getEndTime());
        // A booking that starts and ends on the same day shows "begin-end" on one line. A booking
        // spanning days shows only the begin time there and shows a day count on the second line.
        if (DateTimeUtils.isSameDay(bookRoom.getBeginTime(), bookRoom.getEndTime())) {
            holder.dateTv.setText(beginDesc + "-" + endDesc);
            holder.dateTv2.setVisibility(View.GONE);
        } else {
            holder.dateTv.setText(beginDesc);
            holder.dateTv2.setVisibility(View.VISIBLE);
            // The count comes from DateTimeUtils.getDaysBetween and is inserted into the
            // days_count string.
            int days = DateTimeUtils.getDaysBetween(bookRoom.getBeginTime(), bookRoom.getEndTime());
            holder.dateTv2.setText(AppContext.getApplication().getResources().getString(R.string.days_count, days));
        }
        holder.roomNameTv.setText(bookRoom.getRoomName());

        // Ended or cancelled bookings get a gray month badge; every other booking gets the brand
        // color.
        if (bookRoom.getIsOver() || bookRoom.getIsCanceled()) {
            holder.dateMonthTv.setBackgroundDrawable(DrawableFactory.createStrokedResDrawable(context, 4, 4, 0, 0,
                    com.belrebex.ysx.R.color.c_gray3, -1, -1));
        } else {
            holder.dateMonthTv.setBackgroundDrawable(DrawableFactory.createStrokedResDrawable(context, 4, 4, 0, 0,
                    R.color.c_brand, -1, -1));
        }

        // Hidden first so a recycled row never keeps a stale tag; when both flags are set,
        // cancelled wins over pushed.
        holder.statusTv.setVisibility(View.GONE);
        if (bookRoom.getIsCanceled()) { //已取消
            holder.statusTv.setVisibility(View.VISIBLE);
            holder.statusTv.setText(R.string.meeting_room_cancel_mark);
        } else if (bookRoom.getIsPushed()) { //提醒
            holder.statusTv.setVisibility(View.VISIBLE);
            holder.statusTv.setText(R.string.meeting_room_remind_is_push);
        }

        // A new listener is built per bind so it captures this row's booking; the listener field
        // is checked at click time, so a null listener makes taps do nothing.
        holder.itemLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (listener == null) return;
                listener.onBookRoomClick(bookRoom);
            }
        });

    }

    /**
     * Also runs a side effect: RecyclerView calls this often, and each call shows or hides the
     * empty view to match the list.
     */
    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(bookRooms)) {
            emptyView.setVisibility(View.VISIBLE);
            return 0;
        } else {
            emptyView.setVisibility(View.GONE);
            return bookRooms.size();

        }
    }

    /**
     * ButterKnife.bind finds the generated MeetingBookRoomAdapter$ViewHolder_ViewBinding for this
     * class, so the field names and ids must stay in step with it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.ysx.R.id.date_month_tv)
        TextView dateMonthTv;
        @BindView(com.belrebex.ysx.R.id.date_day_tv)
        TextView dateDayTv;
        @BindView(com.belrebex.ysx.R.id.weekday_tv)
        TextView weekdayTv;
        @BindView(R.id.room_name_tv)
        TextView roomNameTv;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.date_tv2)
        TextView dateTv2;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;
        @BindView(R.id.suspend_icon)
        View suspendIcon;
        @BindView(R.id.suspend_layout)
        View suspendLayout;
        @BindView(R.id.people_tv)
        TextView peopleTv;
        @BindView(com.belrebex.ysx.R.id.reason_tv)
        TextView reasonTv;
        @BindView(R.id.date_view)
        View dateView;
        @BindView(R.id.room_purpose_tv)
        TextView purposeTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
