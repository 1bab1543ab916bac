/*
 * Shows a pending topic application with its topics and lets the user withdraw it. start packs the
 * basic info and a position into the intent. onCreate unpacks them, hides the withdraw button for
 * an already withdrawn application and requests the full detail. onDetailLoaded fills the header
 * and gives the topic list to an inner adapter whose rows open each topic's detail screen.
 * Withdrawing runs through a confirmation dialog, the repository call and then onRevokeSuccess,
 * which updates local state and posts an event tagged with the saved position.
 */
package com.belrebex.qoffice.biz.issue.apply.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventUpdateApply;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyDetail;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.issue.center.detail.IssueDetailActivity;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.issue.util.IssueTopicUtils;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class IssueApplyDetailActivity extends AppBaseActivity<MvpPresenter> {
    @BindView(R.id.tv_undo)
    TextView tvUndo;
    @BindView(com.belrebex.ysx.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_convener)
    TextView tvConvener;
    @BindView(R.id.tv_secretary)
    TextView tvSecretary;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Read by the adapter through the enclosing instance; it is null until the detail loads, which
     * the adapter treats as zero rows.
     */
    private List<MeetingTopicDetail> topicInfos;
    private TopicApplyBasicInfo basicInfo;
    /**
     * The value passed to start, defaulting to 0; it is used only to tag the update event after a
     * withdrawal.
     */
    private int position;

    public static void start(Context context, TopicApplyBasicInfo basicInfo, int position) {
        Intent intent = new Intent(context, IssueApplyDetailActivity.class);
        // basicInfo goes through IntentWrapper and must be read back with IntentWrapper.getExtra
        // under the same key.
        IntentWrapper.putExtra(intent, "basicInfo", basicInfo);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();

        basicInfo = (TopicApplyBasicInfo) IntentWrapper.getExtra(getIntent(), "basicInfo");
        // status 3: application already withdrawn
        if (basicInfo.getApproveStatus() == 3) {
            tvUndo.setVisibility(View.GONE);
        }

        position = getIntent().getIntExtra("position", 0);

        subscribeData(MeetingTopicRepository.getInstance().getTopicApplyDetail(basicInfo.getTopicApplyId())
                , this::onDetailLoaded);
    }

    private void onDetailLoaded(Pair detailListPair) {
        TopicApplyDetail detail = (TopicApplyDetail) detailListPair.first;
        tvName.setText(detail.getMeetingTitle());
        tvTime.setText(IssueTopicUtils.formatTime(detail.getMeetingTime()));
        tvConvener.setText(IssueTopicUtils.formatUser(detail.getConvener()));
        tvSecretary.setText(IssueTopicUtils.formatUser(detail.getCreator()));
        tvRemark.setText(TextUtils.isEmpty(detail.getRemark()) ? "无" : detail.getRemark());
        // topicInfos is assigned before the adapter is created and attached, so the first layout
        // pass sees the loaded list.
        topicInfos = detail.getTopicInfos();

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        Adapter adapter = new Adapter();
        mRvList.setAdapter(adapter);

    }

    @OnClick(R.id.tv_undo)
    public void onViewClicked() {
        // Withdrawal starts only once the user confirms; cancelApply is the dialog's callback.
        DialogUtils.showConfirm(this, "是否撤回议题上会核准", this::cancelApply);
    }

    private void cancelApply() {
        subscribeData(MeetingTopicRepository.getInstance().repealWorkFlow2(basicInfo.getTopicApplyId(), "")
                , this::onRevokeSuccess);
    }

    private void onRevokeSuccess(Object result) {
        ToastUtils.showToast(this, "撤回成功");
        // Status 3 is written back into basicInfo so it matches the hidden button; the event
        // carries the position this screen was started with.
        basicInfo.setApproveStatus(3);
        tvUndo.setVisibility(View.GONE);
        EventBus.getDefault().post(new EventUpdateApply(position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only when the result is RESULT_OK and the request code is 1001; any
        // other result is ignored.
        if(resultCode == RESULT_OK && requestCode == 1001){
            finish();
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_issue_apply_detail;
    }

    /**
     * An inner class, so it reads topicInfos and starts screens through the activity directly.
     */
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(IssueApplyDetailActivity.this)
                    .inflate(R.layout.item_issue_collect_done, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Here position is the row index, which shadows the activity's position field.
            holder.bind(topicInfos.get(position));
        }

        @Override
        public int getItemCount() {
            return topicInfos == null ? 0 : topicInfos.size();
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

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(MeetingTopicDetail detail) {
                tvTitle.setText(detail.getTopicTitle());
                tvReporterTitle.setText("申报人");
                // A missing creator or department shows as empty text instead of failing.
                tvReporter.setText(detail.getCreator() == null ? "" : detail.getCreator().getName());
                tvDept.setText(detail.getCreatorDept() == null ? "" : detail.getCreatorDept().getName());
                // A new listener is set on every bind, replacing the old one, so a recycled row
                // opens the topic it now shows. The debouncing listener drops a click that comes
                // right after another.
                itemView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        IssueDetailActivity.start(IssueApplyDetailActivity.this, detail.getMeetingTopicId());
                    }
                });
            }
        }
    }
}
