/*
 * Lists meeting-room bookings or approvals, either those in progress or their history, in one
 * fragment configured by a type and an isOld flag. newInstance stores both in the arguments,
 * onCreate reads them along with the org id, and onCreateView builds the adapter on dataList and
 * calls loadData. loadData picks one of four API calls, sets the title, title button and empty
 * view to match, and hands the result to a BookListObserver that either replaces or appends rows.
 * History lists page by the adapter's last bid, while in-progress lists load whole; EventRoom
 * events reload, remove or mark rows.
 */
package com.belrebex.qoffice.biz.meetingroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.MBaseFragment;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.protocol.meetingroom.ApproveElem;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.HistoryActivity;
import com.belrebex.qoffice.biz.meetingroom.adapter.HistoryAdapter;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.service.MeetingRoomApi;
import com.belrebex.qoffice.biz.meetingroom.service.MeetingRoomApiImpl;
import com.belrebex.ysx.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FragmentBookList extends MBaseFragment implements AutoLoadRecyclerView.LoadMoreListener {

    @BindView(com.belrebex.uban.R.id.title_bar)
    TitleTopBar titleBar;
    @BindView(com.belrebex.base.R.id.recycler_view)
    AutoLoadRecyclerView recyclerView;
    @BindView(com.belrebex.uban.R.id.title_btn)
    TextView titleBtn;
    @BindView(R.id.empty_view)
    StandardEmptyView emptyView;

    private MeetingRoomApi service;
    private ArrayList dataList = new ArrayList();
    private long orgId;

    /**
     * 1 selects bookings and any other value selects approvals; it stays 1 when the arguments lack
     * it.
     */
    private int type = 1;
    /**
     * Rows requested per page; only the history calls send it.
     */
    private int pageSize = 20;
    /**
     * true selects the paged history, false the current in-progress list.
     */
    private boolean isOld = false;

    private HistoryAdapter historyAdapter;


    public static FragmentBookList newInstance(int type, boolean isOld) {
        FragmentBookList fragmentBookList = new FragmentBookList();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("isOld", isOld);
        fragmentBookList.setArguments(bundle);
        return fragmentBookList;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orgId = AccountManager.getInstance().getCurrentOrgId();
        // Without arguments the field defaults stay, giving bookings in progress.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
            isOld = getArguments().getBoolean("isOld", false);
        }
        service = new MeetingRoomApiImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(com.belrebex.uban.R.layout.fragment_history, container, false);
        ButterKnife.bind(this, mView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getPageCursor later reads this adapter's getLastBid as the paging cursor.
        historyAdapter = new HistoryAdapter(getActivity(), dataList, orgId, isOld);
        recyclerView.setAdapter(historyAdapter);
        // The fragment handles load-more itself; onLoadMore ignores it unless isOld is true.
        recyclerView.setLoadMoreListener(this);
        loadData(false);
        return mView;
    }

    public void loadData(final boolean loadMore) {
        // There are four cases: type 1 with isOld pages the booking history, type 1 without it
        // loads bookings in progress, another type with isOld pages the approval history, and
        // otherwise approvals in progress are loaded. A fresh history load sends cursor 0 and size
        // 20, and a load-more sends the adapter's last bid.
        if(type == 1) {
            if (isOld) {
                titleBtn.setVisibility(View.GONE);
                titleBar.setTitle(com.belrebex.uban.R.string.history_meeting);
                service.listBookingHistory(orgId, getPageCursor(loadMore), pageSize)
                        .compose(RxTransformers.ioToMainDelayError())
                        .subscribe(new BookListObserver(loadMore));
            } else {
                titleBar.setTitle(com.belrebex.uban.R.string.room_tab_book);
                titleBtn.setVisibility(View.VISIBLE);
                titleBtn.setText(com.belrebex.uban.R.string.history_meeting);
                service.listBookingsInProgress(orgId)
                        .compose(RxTransformers.ioToMainDelayError())
                        .subscribe(new BookListObserver(loadMore));
            }
            // The image and title are set again on every call, but they never change for a given
            // fragment, since type and isOld are only set in onCreate.
            emptyView.setImageRes(R.drawable.empty_meeting);
            if (isOld) {
                emptyView.setTitle(com.belrebex.uban.R.string.meeting_room_book_history_empty_title);
            } else {
                emptyView.setTitle(com.belrebex.uban.R.string.meeting_room_book_empty_title);
            }
        } else {
            if (isOld) {
                titleBar.setTitle(com.belrebex.uban.R.string.history_approval);
                titleBtn.setVisibility(View.GONE);
                service.listApprovalHistory(orgId, getPageCursor(loadMore), pageSize)
                        .compose(RxTransformers.ioToMainDelayError())
                        .subscribe(new BookListObserver(loadMore));
            } else {
                titleBar.setTitle(com.belrebex.uban.R.string.room_tab_approval);
                titleBtn.setVisibility(View.VISIBLE);
                titleBtn.setText(com.belrebex.uban.R.string.history_approval);
                service.listApprovalsInProgress(orgId)
                        .compose(RxTransformers.ioToMainDelayError())
                        .subscribe(new BookListObserver(loadMore));
            }
            emptyView.setImageRes(R.drawable.empty_shenpi);
            if (isOld) {
                emptyView.setTitle(com.belrebex.uban.R.string.meeting_room_approval_history_empty_title);
            } else {
                emptyView.setTitle(com.belrebex.uban.R.string.meeting_room_approval_empty_title);
            }
        }
    }

    /**
     * Keeps the loadMore flag of the request it observes, so each response appends or replaces
     * according to how that request was made, not how a later one was made.
     */
    class BookListObserver implements Observer<List> {
        boolean loadMore;

        public BookListObserver(boolean loadMore) {
            this.loadMore = loadMore;
        }

        @Override
        public void onError(Throwable throwable) {
            // On error the existing rows stay. The loading flag is reset so load-more can fire again.
            recyclerView.setLoading(false);
            ErrorMessages.handleError(throwable, (o, s) -> showError(o, s));
            updateEmptyView();
        }

        @Override
        public void onSubscribe(Disposable disposable) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(List historyList) {
            onLoaded(historyList);
        }

        private void showError(Integer o, String msg) {
            showShortToast(msg);
        }

        /**
         * Rows are merged first so that updateEmptyView sees the new list.
         */
        public void onLoaded(List historyList) {
            refreshItems(loadMore, historyList);
            updateEmptyView();
        }
    }

    private long getPageCursor(boolean loadMore) {
        // 0 starts from the beginning; a load-more continues after the adapter's last bid.
        return loadMore ? historyAdapter.getLastBid() : 0l;
    }

    private void refreshItems(boolean loadMore, List historyList) {
        recyclerView.setLoading(false);
        // A fresh load replaces the rows and a load-more appends them, so 20 loaded rows plus
        // another page of 20 give 40.
        if (!loadMore) dataList.clear();
        dataList.addAll(historyList);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // The current bookings and approvals lists are not paged, so load-more is ignored there.
        if (!isOld) return;
        loadData(true);
    }


    @OnClick({com.belrebex.uban.R.id.title_btn})
    public void onViewClicked() {
        // The button is only made visible in the in-progress modes, and the value passed follows
        // type: 1 for bookings, 2 for approvals.
        if(type == 1)
            HistoryActivity.start(getActivity(), 1);
        else
            HistoryActivity.start(getActivity(), 2);
    }

    @OnClick(com.belrebex.uban.R.id.back)
    public void onBack() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private void updateEmptyView() {
        // Called after each load, error and removal, so the empty view follows dataList even when
        // a request fails.
        if (CollectionUtils.isEmpty(dataList)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus callback on the main thread. Types 5 (a booking made) and 7 reload from the start,
     * type 6 removes the matching booking, and type 8 marks it as canceled.
     */
    public void onEventMainThread(EventRoom eventRoom) {
        switch (eventRoom.type) {
            case 5:
            case 7:
                loadData(false);
                break;
            case 6:
                // An empty list returns early because nothing can match, and the empty view is
                // left as it is.
                if (CollectionUtils.isEmpty(dataList)) return;
                for (Object object : dataList) {
                    // Only BookRoomVo rows that are not ApproveElem are matched, by comparing bid
                    // with the event's bId.
                    if (!(object instanceof ApproveElem) && object instanceof BookRoomVo) {
                        BookRoomVo bookRoomVo = (BookRoomVo) object;
                        if (bookRoomVo.getBid() == eventRoom.bId) {
                            // The removal during iteration is followed at once by break, so the
                            // loop never advances over the changed list.
                            dataList.remove(object);
                            historyAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                // Runs even when no row matched, so removing the last row shows the empty view.
                updateEmptyView();
                break;
            case 8:
                if (CollectionUtils.isEmpty(dataList)) return;

                for(int i = 0; i < dataList.size(); i++){
                    Object object = dataList.get(i);
                    if (!(object instanceof ApproveElem) && object instanceof BookRoomVo) {
                        BookRoomVo bookRoomVo = (BookRoomVo) object;
                        if (bookRoomVo.getBid() == eventRoom.bId) {
                            // The booking is taken out and put back at the same index i, so after
                            // setIsCanceled(true) it keeps its place; the third row stays third.
                            dataList.remove(object);
                            bookRoomVo.setIsCanceled(true);
                            dataList.add(i, bookRoomVo);
                            historyAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
        }
    }
}
