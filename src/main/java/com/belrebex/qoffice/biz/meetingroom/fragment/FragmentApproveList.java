/*
 * Lists the meeting-room booking approvals still in progress for the user's current org. onCreate
 * takes the org id and creates the API client. onCreateView inflates the history layout, hooks an
 * adapter to dataList and starts the first load. loadApprovals replaces dataList's contents with
 * the server result, notifies the adapter and shows the empty view when no rows remain; an error
 * shows a toast and also re-evaluates the empty view. The title button opens HistoryActivity with
 * 2, and back finishes the host activity.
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
import com.belrebex.protocol.meetingroom.BookingApproval;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.HistoryActivity;
import com.belrebex.qoffice.biz.meetingroom.adapter.RoomApproveAdapter;
import com.belrebex.qoffice.biz.meetingroom.service.MeetingRoomApi;
import com.belrebex.qoffice.biz.meetingroom.service.MeetingRoomApiImpl;
import com.belrebex.ysx.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FragmentApproveList extends MBaseFragment {

    @BindView(com.belrebex.uban.R.id.title_bar)
    TitleTopBar titleBar;
    @BindView(com.belrebex.base.R.id.recycler_view)
    AutoLoadRecyclerView recyclerView;
    @BindView(com.belrebex.uban.R.id.title_btn)
    TextView titleBtn;
    @BindView(R.id.empty_view)
    StandardEmptyView emptyView;


    private MeetingRoomApi service;
    /**
     * A raw list handed to the adapter in onCreateView; showApprovals changes it in place rather
     * than replacing it, then notifies the adapter.
     */
    private ArrayList dataList = new ArrayList();
    private long orgId;

    private RoomApproveAdapter approveAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every request is made with the current org id.
        orgId = AccountManager.getInstance().getCurrentOrgId();
        service = new MeetingRoomApiImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(com.belrebex.uban.R.layout.fragment_history, container, false);
        ButterKnife.bind(this, mView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter needs orgId, so this must run after onCreate has set it.
        approveAdapter = new RoomApproveAdapter(getActivity(), orgId, dataList);
        recyclerView.setAdapter(approveAdapter);
        titleBar.setTitle(com.belrebex.uban.R.string.room_tab_approval);
        titleBtn.setVisibility(View.VISIBLE);
        titleBtn.setText(com.belrebex.uban.R.string.history_approval);
        emptyView.setTitle(com.belrebex.uban.R.string.meeting_room_approval_empty_title);
        emptyView.setImageRes(R.drawable.empty_shenpi);
        // Loading starts only once the views exist, because both callbacks touch the adapter and
        // the empty view.
        loadApprovals();
        return mView;
    }


    public void loadApprovals() {
        // Not paged: the request takes only the org id, so each call fetches the whole in-progress
        // list.
        service.listApprovalsInProgress(orgId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new Observer<List<BookingApproval>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(List<BookingApproval> bookingApprovals) {
                        showApprovals(bookingApprovals);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // handleError calls back with an Integer and a message; only the message
                        // is used, and it is shown as a short toast.
                        ErrorMessages.handleError(throwable, (o, s) -> showError(o, s));
                        // The list is left as it was, so a failed first load shows the empty view
                        // while a failed reload keeps the earlier rows.
                        updateEmptyView();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    private void showError(Integer o, String msg) {
                        showShortToast(msg);
                    }

                    public void showApprovals(List<BookingApproval> bookingApprovals) {
                        // Clearing before adding makes each load a full replace, so calling
                        // loadApprovals again never duplicates rows; an empty result shows the
                        // empty view.
                        dataList.clear();
                        dataList.addAll(bookingApprovals);
                        approveAdapter.notifyDataSetChanged();
                        updateEmptyView();
                    }
                });
    }

    private void updateEmptyView() {
        if (CollectionUtils.isEmpty(dataList)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    @OnClick(com.belrebex.uban.R.id.title_btn)
    public void onViewClicked() {
        // Passes 2, the same value FragmentBookList uses when its type is not 1, which is its
        // approvals mode.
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
}
