/*
 * Shows a list of meeting topics passed in the fragment arguments and, when the arguments ask for
 * it, offers a bottom button that turns the whole list into a new meeting invitation. onCreateView
 * reads the arguments, fills topicDetails and attaches the adapter. The adapter and its holders
 * read that same list by position, and the button handler walks it to build the invitation.
 * Tapping a row opens that topic's detail screen with the full topic object.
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
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonDept;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.issue.center.detail.IssueDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.CreateOrEditMeetActivity;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteExtDataVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingInviteTopicInfoVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ApplyDetailListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @BindView(R.id.ll_bottom)
    View mLlBottom;

    private List<MeetingTopicDetail> topicDetails;
    /**
     * Mode read from the "type" argument; only the value 1 reveals the bottom bar that holds the
     * submit button.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // getArguments must be non-null here, and mLlBottom is used straight away, so the views
        // must already be bound when super.onCreateView returns.
        type = getArguments().getInt("type");
        // Any type other than 1 leaves the bar's visibility as the layout set it.
        if (type == 1) {
            mLlBottom.setVisibility(View.VISIBLE);
        }

        // The list travels under the "topicList" key; if it is null, the adapter reports zero
        // rows.
        topicDetails = (List<MeetingTopicDetail>) IntentWrapper.getExtra(getArguments(), "topicList");

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        Adapter adapter = new Adapter();
        mRvList.setAdapter(adapter);

        return view;
    }

    /**
     * Builds one invitation entry per listed topic, in list order, so two topics yield two
     * entries. Each entry copies the id and title and the creator dept and creator names, using an
     * empty string wherever creator or dept is null. No meeting time or subject is set here. The
     * invitation goes to the create screen with request code 1001.
     */
    @OnClick(R.id.btn_submit)
    void onViewClick() {
        MeetInviteVo vo = new MeetInviteVo();
        MeetingInviteExtDataVo dataVo = new MeetingInviteExtDataVo();
        vo.setExtData(dataVo);
        ArrayList<MeetingInviteTopicInfoVo> topicInfos = new ArrayList<>();
        dataVo.setTopicInfos(topicInfos);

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
        return R.layout.fragment_apply_detail_list;
    }

    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // viewType is ignored: every row inflates the same item layout, not attached to the
            // parent so the RecyclerView can add it itself.
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_issue_collect_done, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder holder = (ViewHolder) viewHolder;
            MeetingTopicDetail item = topicDetails.get(i);
            holder.bindDetail(item);
        }

        @Override
        public int getItemCount() {
            return topicDetails == null ? 0 : topicDetails.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(com.belrebex.ysx.R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_dept)
            TextView tvDept;
            @BindView(R.id.tv_reporter)
            TextView tvReporter;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Runs on every bind, so the click listener is replaced each time and a recycled
             * holder opens the topic it now shows. A null creator or dept shows as an empty
             * string.
             */
            public void bindDetail(MeetingTopicDetail detail) {
                MeetingTopicCommonDept dept = detail.getCreatorDept();

                tvTitle.setText(detail.getTopicTitle());
                tvReporter.setText(detail.getCreator() == null ? "" : detail.getCreator().getName());
                tvDept.setText(dept == null ? "" : dept.getName());

                itemView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        IssueDetailActivity.startWithDetail(getContext(), detail);
                    }
                });
            }
        }
    }

}
