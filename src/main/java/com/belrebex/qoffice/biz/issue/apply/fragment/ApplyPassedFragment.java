/*
 * Lists approved meeting topics, or an empty view when there are none, and lets the user turn them
 * into a new meeting invitation pre-filled with the meeting time and title. newInstance puts the
 * list, time and title into the arguments. onCreateView reads the list for the adapter, and submit
 * reads all three back when the button is tapped. Rows show the title, the formatted reporter and
 * the creator department, and each row opens the topic detail screen by id.
 */
package com.belrebex.qoffice.biz.issue.apply.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.issue.center.detail.IssueDetailActivity;
import com.belrebex.qoffice.biz.issue.util.IssueTopicUtils;
import com.belrebex.qoffice.biz.workbench.meetremind.CreateOrEditMeetActivity;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteExtDataVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteTopicInfoVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ApplyPassedFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.sev_empty)
    StandardEmptyView mEmptyView;

    private List<MeetingTopicDetail> topicDetails;

    /**
     * meetTime goes under "meetingTime" and meetTitle under "meetingTitle". submit treats a time
     * of 0, or a null or empty title, as not given.
     */
    public static ApplyPassedFragment newInstance(List<MeetingTopicDetail> topicDetailList, long meetTime, String meetTitle) {
        Bundle bundle = new Bundle();
        IntentWrapper.putExtra(bundle, "topicDetailList", topicDetailList);

        ApplyPassedFragment fragment = new ApplyPassedFragment();
        bundle.putLong("meetingTime", meetTime);
        bundle.putString("meetingTitle", meetTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        topicDetails = (List<MeetingTopicDetail>) IntentWrapper.getExtra(getArguments(), "topicDetailList");

        // A null or empty list hides the RecyclerView and shows the empty view, and no adapter is
        // attached.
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

    /**
     * Builds a MeetInviteVo whose extra data holds one topic entry per listed item, in list order.
     * It then opens the create-meeting screen for a result with request code 1001.
     */
    @OnClick(R.id.btn_submit)
    void submit(View view) {
        MeetInviteVo vo = new MeetInviteVo();
        MeetingInviteExtDataVo dataVo = new MeetingInviteExtDataVo();
        vo.setExtData(dataVo);
        ArrayList<MeetingInviteTopicInfoVo> topicInfos = new ArrayList<>();
        dataVo.setTopicInfos(topicInfos);

        // Bundle.getLong returns 0 for a missing key, so an absent time and an explicit 0 both
        // skip the time fields.
        Bundle bundle = getArguments();
        if (bundle != null) {
            long meetTime = bundle.getLong("meetingTime");
            if (meetTime != 0) {
                // The end is the begin plus 120*60*1000 = 7,200,000 ms, so a begin of 1,000,000
                // gives an end of 8,200,000. The product fits in an int and is widened when added
                // to the long.
                vo.setBeginTime(meetTime);
                // the meeting defaults to two hours
                vo.setEndTime(meetTime + 120 * 60 * 1000);
            }
            // A null or empty title leaves the invitation content unset.
            String title = bundle.getString("meetingTitle");
            if (!TextUtils.isEmpty(title)) {
                vo.setContent(title);
            }
        }

        // Each entry copies the id and title, and the creator dept and creator names, using an
        // empty string when the creator or dept is null.
        for (MeetingTopicDetail item : topicDetails) {
            MeetingInviteTopicInfoVo topicInfoVo = new MeetingInviteTopicInfoVo();
            topicInfoVo.setMeetingTopicId(item.getMeetingTopicId());
            topicInfoVo.setDeptName(item.getCreatorDept() == null ? "" : item.getCreatorDept().getName());
            topicInfoVo.setTopicTitle(item.getTopicTitle());
            topicInfoVo.setUserName(item.getCreator() == null ? "" : item.getCreator().getName());
            topicInfos.add(topicInfoVo);
        }

        CreateOrEditMeetActivity.startCreateForResult(getActivity(), vo, 1001);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_apply_passed;
    }

    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // viewType is ignored: all rows share one item layout, inflated without attaching to
            // the parent.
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
             * Runs on every bind and replaces the click listener, so a recycled holder opens the
             * topic it now shows. The reporter text goes through IssueTopicUtils.formatUser, and a
             * null creator dept shows as an empty string.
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
