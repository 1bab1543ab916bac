/*
 * Lists the meeting topics handed in through newInstance, or shows an empty view when there are
 * none. newInstance stores the list in the fragment arguments, onCreateView reads it back into
 * topicDetails, and the adapter's rows read the same list by position. Each row shows the title,
 * the formatted reporter and the creator department. Tapping a row opens the topic detail screen
 * by topic id.
 */
package com.belrebex.qoffice.biz.issue.apply.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.issue.center.detail.IssueDetailActivity;
import com.belrebex.qoffice.biz.issue.util.IssueTopicUtils;
import com.belrebex.uban.R;

import java.util.List;

public class ApplyNotPassedFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.sev_empty)
    StandardEmptyView mEmptyView;

    private List<MeetingTopicDetail> topicDetails;

    /**
     * The list is stored through IntentWrapper under "topicDetailList", the same key onCreateView
     * reads back, so onCreateView depends on the arguments set here.
     */
    public static ApplyNotPassedFragment newInstance(List<MeetingTopicDetail> topicDetailList) {
        Bundle bundle = new Bundle();
        IntentWrapper.putExtra(bundle, "topicDetailList", topicDetailList);

        ApplyNotPassedFragment fragment = new ApplyNotPassedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        topicDetails = (List<MeetingTopicDetail>) IntentWrapper.getExtra(getArguments(), "topicDetailList");

        // A null or empty list hides the RecyclerView and reveals the empty view. No adapter is
        // attached in that case, so no rows are ever bound.
        if (CollectionUtils.isNotEmpty(topicDetails)) {
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            Adapter adapter = new Adapter();
            rvList.setAdapter(adapter);
        } else {
            rvList.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_apply_not_passed;
    }


    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // viewType is ignored: every row uses the shared item layout, inflated without
            // attaching so the RecyclerView can add it.
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_issue_collect_done, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder holder = (ViewHolder) viewHolder;
            MeetingTopicDetail detail = topicDetails.get(i);
            holder.bindDetail(detail);
        }

        @Override
        public int getItemCount() {
            return topicDetails == null ? 0 : topicDetails.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(com.belrebex.ysx.R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_reporter_title)
            TextView tvReporterTitle;
            @BindView(R.id.tv_reporter)
            TextView tvReporter;
            @BindView(R.id.tv_dept)
            TextView tvDept;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Called on every bind, so the click listener is replaced each time and a recycled
             * holder opens the topic now shown, not an earlier one. The reporter text comes from
             * IssueTopicUtils.formatUser, and a null creator dept shows as an empty string.
             */
            public void bindDetail(MeetingTopicDetail detail) {
                tvTitle.setText(detail.getTopicTitle());
                tvReporter.setText(IssueTopicUtils.formatUser(detail.getReporter()));
                tvDept.setText(detail.getCreatorDept() == null ? "" : detail.getCreatorDept().getName());

                itemView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        IssueDetailActivity.start(getContext(), detail.getMeetingTopicId());
                    }
                });
            }
        }
    }

}
