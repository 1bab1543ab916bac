/*
 * Shows a paged list of meeting-topic approval requests, either as the applicant's own requests or
 * as those awaiting the user's approval, chosen by the "type" argument. onCreateView builds a
 * filter from that argument, attaches the adapter and requests the first page. Each loaded page is
 * appended to applyInfos, which the adapter renders, and reaching the end of the list asks for the
 * next page until the total count is reached. Each row shows status, meeting time and numbered
 * topic titles, and offers withdraw, review or detail actions. Approval events from the event bus
 * update one row in place by its position.
 */
package com.belrebex.qoffice.biz.issue.apply.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.DataProcessor;
import com.belrebex.base.core.util.ThreeContainer;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.eventbus.EventUpdateApply;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicForApplyBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyFilter;
import com.belrebex.qoffice.biz.issue.apply.detail.IssueAppliedDetailActivity;
import com.belrebex.qoffice.biz.issue.apply.detail.IssueApplyDetailActivity;
import com.belrebex.qoffice.biz.issue.apply.review.IssueReviewActivity;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.issue.util.IssueTopicUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IssueApplyListFragment extends BaseFragment<MvpPresenter> implements AutoLoadRecyclerView.LoadMoreListener {
    @BindView(R.id.rv_list)
    AutoLoadRecyclerView rvList;
    @BindView(R.id.sev_empty)
    StandardEmptyView sevEmpty;

    /**
     * Every page loaded so far, in order; adapter positions index straight into it, and positions
     * passed to other screens refer to it too.
     */
    private List<TopicApplyBasicInfo> applyInfos = new ArrayList<>();
    private Adapter adapter;
    private long orgId;
    /**
     * Next page to request, starting at 1; it advances only after a page arrives and more items
     * remain.
     */
    private long pageIndex = 1;
    private int startPage = 1;
    private TopicApplyFilter filter;
    /**
     * Raw value of the "type" argument: rows treat 2 as approver mode and every other value as
     * applicant mode.
     */
    private int listType;

    /**
     * Stores the list type in the arguments; onCreateView reads it back under the same key,
     * defaulting to 1.
     */
    public static IssueApplyListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IssueApplyListFragment issueApplyListFragment = new IssueApplyListFragment();
        issueApplyListFragment.setArguments(bundle);
        return issueApplyListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Registered here and unregistered in onDestroyView, so each view lifetime holds exactly
        // one registration for onEventMainThread.
        EventBus.getDefault().register(this);
        // The current org id is passed as the first argument of the list request.
        orgId = AccountManager.getInstance().getCurrentOrgId();
        filter = new TopicApplyFilter();
        // Any type other than 1 requests list type 2 from the server, while listType keeps the raw
        // value for row rendering.
        listType = getArguments().getInt("type", 1);
        if (listType == 1) {
            filter.setListType(1);
        } else {
            filter.setListType(2);
        }


        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setLoadMoreListener(this);
        adapter = new Adapter();
        rvList.setAdapter(adapter);

        // First page request; later pages come through onLoadMore.
        loadApplyList();


        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_issue_apply_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void loadApplyList() {
        // Requests page pageIndex with 20 items per page; subscribeData hands the result to
        // onApplyListLoaded.
        subscribeData(MeetingTopicRepository.getInstance().getTopicApplyList(orgId, filter, pageIndex, 20), this::onApplyListLoaded);
    }

    private void onApplyListLoaded(ThreeContainer<LongHolder, ArrayList<TopicApplyBasicInfo>, StringHolder> result) {
        // The first part of the result is the server's total count, not the size of this page.
        long totalCount = result.getFirst().getValue();
        // A zero total shows the empty view and hides the list.
        if (totalCount == 0) {
            rvList.setVisibility(View.GONE);
            sevEmpty.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            sevEmpty.setVisibility(View.GONE);
            // Pages are appended, never replaced, so the list grows with each load.
            applyInfos.addAll(result.getSecond());
            adapter.notifyDataSetChanged();

            // Example with 45 in total: after the first two pages applyInfos holds 40, so
            // pageIndex goes to 3; the third page brings the count to 45, which stops further
            // loads.
            if (applyInfos.size() >= totalCount) {
                rvList.setHasMore(false);
            } else {
                pageIndex++;
            }
            // Clears the loading flag so the recycler view can ask for the next page.
            rvList.setLoading(false);
        }
    }

    @Override
    public void onLoadMore() {
        loadApplyList();
    }

    /**
     * The bus calls this on the main thread. Type 1 marks the row at the event's position as
     * approved (status 2); every event refreshes that row, so the position must still index
     * applyInfos.
     */
    public void onEventMainThread(final EventUpdateApply event) {
        if (event.getType() == 1) {
            applyInfos.get(event.getPosition()).setApproveStatus(2);
        }
        adapter.notifyItemChanged(event.getPosition());
    }

    /**
     * Raw adapter over applyInfos; the overridden create and bind methods delegate to typed
     * helpers and cast the holder.
     */
    class Adapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_issue_apply_approval, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((ViewHolder) holder, position);
        }

        public void bindViewHolder(ViewHolder holder, int position) {
            TopicApplyBasicInfo basicInfo = applyInfos.get(position);
            holder.bind(basicInfo);
        }

        @Override
        public int getItemCount() {
            return applyInfos == null ? 0 : applyInfos.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(com.belrebex.ysx.R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_status)
            TextView tvStatus;
            @BindView(R.id.tv_meeting_time)
            TextView tvMeetingTime;
            @BindView(R.id.ll_issue_container)
            LinearLayout llIssueContainer;
            @BindView(R.id.tv_undo)
            TextView tvUndo;
            @BindView(R.id.tv_detail)
            TextView tvDetail;
            @BindView(R.id.tv_approve)
            TextView tvApprove;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields from the row view; they are non-null from here on.
                ButterKnife.bind(this, itemView);
            }

            // approve status: 1 pending, 2 approved, anything else withdrawn
            public void bind(final TopicApplyBasicInfo info) {
                // Holders are reused, so the withdraw button is made visible again before the
                // status branches hide it where needed.
                tvUndo.setVisibility(View.VISIBLE);
                tvTitle.setText(info.getMeetingTitle());
                if (info.getApproveStatus() == 2) {
                    // The label wording depends on the list type: the approver list phrases it
                    // from the user's own side.
                    if (listType == 1) {
                        tvStatus.setText("已核准");

                    } else {
                        tvStatus.setText("我已核准");
                    }
                    tvStatus.setTextColor(getContext().getResources().getColor(com.belrebex.ysx.R.color.c_a_green));
                    tvStatus.setBackground(getContext().getResources().getDrawable(R.drawable.bg_label_green));
                    tvUndo.setVisibility(View.GONE);
                } else if (info.getApproveStatus() == 1) {
                    if (listType == 1) {
                        tvStatus.setText("未核准");

                    } else {
                        tvStatus.setText("待我核准");
                    }
                    tvStatus.setTextColor(getContext().getResources().getColor(com.belrebex.ysx.R.color.c_a_orange));
                    tvStatus.setBackground(getContext().getResources().getDrawable(R.drawable.bg_label_orange));
                } else {
                    tvStatus.setText("已撤回");
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.c_gray4));
                    tvStatus.setBackground(getContext().getResources().getDrawable(R.drawable.bg_label_gray));
                    tvUndo.setVisibility(View.GONE);
                }
                tvMeetingTime.setText(IssueTopicUtils.formatTime(info.getMeetingTime()));
                // Clears topic lines left over from a previously bound row before adding this
                // row's topics.
                llIssueContainer.removeAllViews();
                List<MeetingTopicForApplyBasicInfo> topicForApplyBasicInfos = info.getTopicInfos();
                if (CollectionUtils.isNotEmpty(topicForApplyBasicInfos)) {
                    // Topics are numbered from 1; for example, two topics give "1. A" and "2. B".
                    int i = 1;
                    for (MeetingTopicForApplyBasicInfo issue : topicForApplyBasicInfos) {
                        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_issue_apply_title, llIssueContainer, false);
                        textView.setText((i++) + ". " + issue.getTopicTitle());
                        llIssueContainer.addView(textView);
                    }
                }

                // Approver mode: withdraw is always hidden, and either approve or detail shows,
                // depending on whether this request is already approved.
                if (listType == 2) {
                    tvUndo.setVisibility(View.GONE);
                    if (info.getApproveStatus() == 2) {
                        tvApprove.setVisibility(View.GONE);
                        tvDetail.setVisibility(View.VISIBLE);
                    } else {
                        tvApprove.setVisibility(View.VISIBLE);
                        tvDetail.setVisibility(View.GONE);
                    }
                    tvApprove.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            // getAdapterPosition is read at click time, so it reflects the row's
                            // current place rather than its place at bind time.
                            IssueReviewActivity.start(getContext(), info.getTopicApplyId(), getAdapterPosition());
                        }
                    });
                } else {
                    // Applicant mode: withdraw asks for confirmation before calling the server.
                    tvUndo.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            DialogUtils.showConfirm(getContext(), "是否撤回议题上会核准", () -> {
                                repealTopic(info);
                            });
                        }

                        private void repealTopic(final TopicApplyBasicInfo info) {
                            // On success the request is marked status 3, and the status label is
                            // redrawn directly on this holder rather than through the adapter.
                            // Because the info object itself changed, later rebinds also show it
                            // as withdrawn, since bind treats any status other than 1 or 2 that
                            // way.
                            subscribeData(MeetingTopicRepository.getInstance().repealWorkFlow2(info.getTopicApplyId(), ""), new DataProcessor<StringHolder>() {
                                @Override
                                public void processData(StringHolder data) {
                                    ToastUtils.showToast(getContext(), "撤回成功");
                                    info.setApproveStatus(3);
                                    tvStatus.setText("已撤回");
                                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.c_gray4));
                                    tvStatus.setBackground(getContext().getResources().getDrawable(R.drawable.bg_label_gray));
                                }
                            });
                        }
                    });
                }

                // Set in both modes. The target screen is chosen at click time from the current
                // status, so a request withdrawn after binding goes to the same screen as a
                // pending one.
                tvDetail.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Status 3 or 1 opens the request detail with the whole info and its
                        // position; any other status, such as approved, opens the approved detail
                        // by id only.
                        if (info.getApproveStatus() == 3 || info.getApproveStatus() == 1) {
                            IssueApplyDetailActivity.start(getContext(), info, getAdapterPosition());
                        } else {
                            IssueAppliedDetailActivity.start(getContext(), info.getTopicApplyId());
                        }
                    }
                });
            }
        }
    }

}
