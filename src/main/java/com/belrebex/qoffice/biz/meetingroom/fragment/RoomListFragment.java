/*
 * Lists the meeting rooms bookable on a selected day, with a date picker, a condition filter
 * screen, and paged loading as the list scrolls. selectedDate and filters are the shared query
 * state. Both are initialised in onCreate, changed by selectDate and onActivityResult, and read by
 * loadRooms. loadRooms builds the filter condition, requests up to 20 rooms after a cursor, and
 * hands the batch to onRoomsLoaded. A cursor of 0 means a fresh first page that replaces the list,
 * while onLoadMore passes the adapter's last room id to append. The title button opens one of two
 * screens depending on the admin level, and tapping a room starts a booking for the selected date.
 */
package com.belrebex.qoffice.biz.meetingroom.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.MBaseFragment;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.filter.BaseFilterActivity;
import com.belrebex.qoffice.biz.filter.model.FilterData;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.MeetingRoomHelper;
import com.belrebex.qoffice.biz.meetingroom.OrderRoomActivity;
import com.belrebex.qoffice.biz.meetingroom.RoomAdminManagerActivity;
import com.belrebex.qoffice.biz.meetingroom.RoomManagerActivity;
import com.belrebex.qoffice.biz.meetingroom.adapter.MeetingRoomListAdapter;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.service.MeetingRoomApi;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class RoomListFragment extends MBaseFragment implements AutoLoadRecyclerView.LoadMoreListener, MeetingRoomListAdapter.OnRoomActionListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_btn)
    TextView titleBtn;
    @BindView(R.id.date_filter_fi)
    FontIcon dateFilterFi;
    @BindView(R.id.date_filter_tv)
    TextView dateFilterTv;
    @BindView(R.id.date_filter_layout)
    LinearLayout dateFilterLayout;
    @BindView(R.id.condition_filter_fi)
    FontIcon conditionFilterFi;
    @BindView(R.id.condition_filter_tv)
    TextView conditionFilterTv;
    @BindView(R.id.condition_filter_layout)
    LinearLayout conditionFilterLayout;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.room_list)
    AutoLoadRecyclerView roomList;
    @BindView(com.belrebex.ysx.R.id.empty_view)
    StandardEmptyView emptyView;
    /**
     * Created in the constructor and handed to the adapter, then cleared and refilled in place
     * rather than replaced, so the adapter's reference stays valid.
     */
    private List<RoomVo> rooms;
    private MeetingRoomListAdapter adapter;
    /**
     * Set from getCurrentOrgId in onCreate and used for the admin-level check, the title-button
     * screens, the empty view and room queries.
     */
    private long userId;
    private MeetingRoomApi roomHelper;
    private List<FilterData> filters;
    Unbinder unbinder;
    @BindView(com.belrebex.ysx.R.id.help_iv)
    FontIcon helpIv;
    /**
     * Start of the chosen day in server time; it is -1 only until onCreate sets it to today's
     * start.
     */
    private long selectedDate = -1;

    public RoomListFragment() {
        rooms = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = AccountManager.getInstance().getCurrentOrgId();
        roomHelper = DataManagerHub.getInstance().getMeetingRoomData();
        // Uses the day start of the server clock, so date checks and labels follow server time
        // rather than the device clock.
        selectedDate = DateTimeUtils.getDayStart(AccountManager.getInstance().getServerTime());
        // Filters are built for today's date before any view exists; selectDate later shifts their
        // date offset.
        filters = MeetingRoomHelper.buildFilterData(getActivity(), selectedDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_index, null);
        unbinder = ButterKnife.bind(this, view);
        // Bookings render against selectedDate, which loadRooms sets again before each request.
        adapter = new MeetingRoomListAdapter(getActivity(), rooms, this, 1);
        adapter.setBookingDate(selectedDate);
        roomList.setLoadMoreListener(this);
        roomList.setAdapter(adapter);
        roomList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Time tables are hidden while the list is dragged or flinging and shown again once
        // scrolling is idle.
        roomList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.setHideTimeTable(false);
                } else {
                    adapter.setHideTimeTable(true);
                }
            }
        });
        initTitleButton();
        // The initial load uses cursor 0 and no loading dialog.
        loadRooms(0, false);
        return view;
    }

    private void initTitleButton() {
        int adminLevel = MeetingRoomHelper.getAdminLevel(userId);
        // Levels 2 and 3 get RoomManagerActivity; any other level gets RoomAdminManagerActivity
        // with a different button label.
        if (adminLevel == 2 || adminLevel == 3) {
            titleBtn.setText(R.string.room_manager);
            titleBtn.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    RoomManagerActivity.launch(getActivity(), userId);
                }
            });
        } else {
            titleBtn.setText(com.belrebex.ysx.R.string.connectmanager);
            titleBtn.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    RoomAdminManagerActivity.start(getActivity(), userId);
                }
            });
        }
    }

    private void updateEmptyView() {
        // Clears content left by an earlier empty state before choosing which one to show.
        emptyView.getContentView().removeAllViews();
        // With active filters the message points at the filters; otherwise MeetingRoomHelper fills
        // the default empty state for this org.
        if (MeetingRoomHelper.hasFilterCondition(filters)) {
            emptyView.setTitle(R.string.meeting_filter_room_empty_title);
            emptyView.setSubTitle(getString(R.string.meeting_filter_room_empty_subtitle));
        } else {
            emptyView.setSubTitle("");
            MeetingRoomHelper.setupEmptyView(this.getActivity(), userId, emptyView, null);
        }
    }

    @OnClick({R.id.help_iv, R.id.back, R.id.date_filter_layout, R.id.condition_filter_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.date_filter_layout:
                // The picker is shown first and then given the current selection; selectDate
                // receives the chosen time.
                DatePicker datePicker = new DatePicker(getActivity(), this::selectDate, "yyyy-MM-dd");
                datePicker.show();
                datePicker.setTime(selectedDate);
                break;
            case R.id.condition_filter_layout:
                // Request code 1001 returns the edited filters to onActivityResult.
                BaseFilterActivity.startFilterForResult(this, filters, 1001);
                break;
            case R.id.help_iv:
                CommonWebViewActivity.start(getActivity(), "https://help.example/faq/meeting.html");
                break;
        }
    }

    private void selectDate(long date) {
        // Dates before the start of today in server time are refused with a toast.
        if (DateTimeUtils.getDayStart(AccountManager.getInstance().getServerTime()) <= date) {
            long[] times = MeetingRoomHelper.getBeginEndTimes(filters);
            // When a begin time is set, its time of day is added to the picked date and compared
            // with now. For example, with a 09:00 begin filter, picking today at 10:00 server time
            // gives date + 9 h, which is already past, so the pick is refused and selectedDate is
            // unchanged.
            if (times[0] > 0) {
                long time = times[0] - DateTimeUtils.getDayStart(times[0]);
                if (AccountManager.getInstance().getServerTime() > date + time) {
                    showToast(R.string.meeting_room_order_time_rule);
                    return;
                }
            }
            selectedDate = date;
            // Moving the filters' date offset keeps their time range on the new day before the
            // list reloads from cursor 0.
            MeetingRoomHelper.updateFilterDateOffset(filters, selectedDate);
            loadRooms(0, true);
        } else {
            showShortToast(getString(R.string.meeting_room_order_time_rule));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, so the bound fields are null once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 1001 has an effect: the returned filter list replaces the
        // old one and the list reloads from the first page with a loading dialog.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1001:
                        filters = (List<FilterData>) IntentWrapper.getExtra(data, "result");
                        loadRooms(0, true);
                        break;
                }
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The adapter's last room id is the paging cursor for the next batch.
        loadRooms(adapter.getLastRoomId(), false);
    }

    /**
     * Any EventRoom reloads the first page without a loading dialog.
     */
    public void onEventMainThread(EventRoom event) {
        loadRooms(0, false);
    }

    private void onRoomsLoaded(long lastRoomId, List<RoomVo> datas) {
        // Cursor 0 marks a fresh query, so the old rooms are dropped; later pages append.
        if (lastRoomId == 0) {
            rooms.clear();
        }
        if (CollectionUtils.isNotEmpty(datas)) {
            // Sorting covers only the new batch, so earlier pages keep their order and the new
            // rooms follow them.
            MeetingRoomHelper.sortRooms(datas);
            rooms.addAll(datas);
        }
        // An empty batch, or one smaller than the 20 requested, passes true to setLoading; for
        // example, 20 rooms pass false and 7 rooms pass true.
        roomList.setLoading(CollectionUtils.isEmpty(datas) || datas.size() < 20);
        adapter.notifyDataSetChanged();
        if (!CollectionUtils.isEmpty(rooms)) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            updateEmptyView();
        }
        // The filter bar stays visible when the filters match no rooms, so they can still be
        // changed; it hides only when there are no rooms and no filter conditions.
        if (!CollectionUtils.isEmpty(rooms) || MeetingRoomHelper.hasFilterCondition(filters)) {
            filterLayout.setVisibility(View.VISIBLE);
        } else {
            filterLayout.setVisibility(View.GONE);
        }
    }

    private void updateFilterViews() {
        String dateStr = DateTimeUtils.formatDate(selectedDate);
        // Compares the selected date with server time now, now plus one day (86400000 ms) and now
        // plus two days (172800000 ms) to add a relative-day label; any other date shows only the
        // formatted date.
        if (DateTimeUtils.isSameDay(AccountManager.getInstance().getServerTime(), selectedDate)) {
            dateStr = String.format("%s(今天)", dateStr);
            dateFilterTv.setText(dateStr);
        } else if (DateTimeUtils.isSameDay(AccountManager.getInstance().getServerTime() + 86400000L, selectedDate)) {
            dateStr = String.format("%s(明天)", dateStr);
            dateFilterTv.setText(dateStr);
        } else if (DateTimeUtils.isSameDay(AccountManager.getInstance().getServerTime() + 172800000L, selectedDate)) {
            dateStr = String.format("%s(后天)", dateStr);
            dateFilterTv.setText(dateStr);
        } else {
            dateFilterTv.setText(dateStr);
        }
        // The brand colour marks the condition filter as active; the gray colours mark it as
        // inactive.
        if (MeetingRoomHelper.hasFilterCondition(filters)) {
            conditionFilterTv.setTextColor(getResources().getColor(R.color.c_brand));
            conditionFilterFi.setTextColor(getResources().getColor(R.color.c_brand));
        } else {
            conditionFilterTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_gray5));
            conditionFilterFi.setTextColor(getResources().getColor(R.color.c_gray4));
        }
    }

    public void loadRooms(long lastId, boolean showLoading) {
        // The adapter date and the filter labels are refreshed before the request, so they show
        // the new state even if the request fails.
        adapter.setBookingDate(selectedDate);
        updateFilterViews();
        if (showLoading) {
            showLoading();
        }
        // The subscription is kept in disposables, and ioToMainDelayError delivers the results on
        // the main thread.
        disposables.add(roomHelper.filterRooms(userId, lastId, 20,
                MeetingRoomHelper.buildFilterCondition(filters, selectedDate))
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<List<RoomVo>>() {
                    @Override
                    public void onNext(List<RoomVo> roomVos) {
                        // The loading dialog is hidden only when this call showed it, in both
                        // onNext and onError.
                        if (showLoading) {
                            hideLoading();
                        }
                        // The lastId captured from the call decides in onRoomsLoaded whether the
                        // batch replaces or extends the list.
                        onRoomsLoaded(lastId, roomVos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showLoading) {
                            hideLoading();
                        }
                        // An error only shows a toast message; the list and the paging state stay
                        // as they were.
                        ErrorMessages.handleMeetingRoomError(e, (code, message) -> showShortToast(message));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void onSuspendIconClick(RoomVo room) {
        // Tapping a room's suspend icon opens MeetingRoomHelper's dialog for that room.
        MeetingRoomHelper.showSuspendDialog(getActivity(), room);
    }

    @Override
    public void onRoomClick(RoomVo room) {
        // Starts the booking screen for the tapped room on the selected day, with request code
        // 11111.
        OrderRoomActivity.startOrderRoom(getActivity(), room, selectedDate, 11111);
    }

    @Override
    public void onAddRoom() {

    }

    @Override
    public void onOpenRoom(RoomVo roomVo) {

    }

    @Override
    public void onSuspendRoom(RoomVo roomVo) {

    }

    @Override
    public void onEditRoom(RoomVo roomVo) {

    }

    @Override
    public void onDeleteRoom(RoomVo roomVo) {

    }
}
