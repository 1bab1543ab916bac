/*
 * Loads one collection by collectId in onCreate and fills the screen in showDetail, which also
 * keeps the detail for the action button. The admin extra, fixed at launch, chooses both the
 * button label and what a tap does. Non-admins go straight to declaring against collectId, while
 * admins send a reminder to the department ids in the undone list. Both the load and the reminder
 * report failures through showError, which hides the spinner and shows the server's message.
 */
package com.belrebex.qoffice.biz.issue.collect.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectDept;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectDetail;
import com.belrebex.qoffice.biz.issue.center.declare.IssueDeclareActivity;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.issue.util.IssueTopicUtils;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One topic collection (议题征集): the meeting it collects for, its convener and remark, and the
 * departments that have and have not declared. The admin reminds the departments still missing;
 * anyone else declares a topic to it.
 */
public class IssueCollectDetailActivity extends AppBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_meeting_time)
    TextView tvMeetingTime;
    @BindView(R.id.tv_convener)
    TextView tvConvener;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_done_depts)
    TextView tvDoneDepts;
    @BindView(R.id.tv_undone_depts)
    TextView tvUndoneDepts;
    @BindView(R.id.tv_action)
    TextView tvAction;

    /**
     * 0 when the extra is missing.
     */
    private long collectId;
    /**
     * Defaults to false, so startById opens the declaring view.
     */
    private boolean admin;
    private TopicCollectDetail detail;

    /**
     * Always opens the non-admin view.
     */
    public static void startById(Context context, long collectId) {
        startAsAdmin(context, collectId, false);
    }

    public static void startAsAdmin(Context context, long collectId, boolean admin) {
        Intent intent = new Intent(context, IssueCollectDetailActivity.class);
        intent.putExtra("collectId", collectId);
        intent.putExtra("admin", admin);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_issue_collect_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        collectId = getIntent().getLongExtra("collectId", 0);
        admin = getIntent().getBooleanExtra("admin", false);
        // The label is set before the request, so the button already reads correctly while
        // loading.
        tvAction.setText(admin ? R.string.issue_collect_remind : R.string.issue_collect_declare);
        showLoading();
        disposables.add(MeetingTopicRepository.getInstance().getTopicCollectDetail(collectId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(result -> {
                    hideLoading();
                    showDetail(result.first);
                }, this::showError));
    }

    private void showDetail(TopicCollectDetail detail) {
        this.detail = detail;
        tvTitle.setText(detail.getMeetingTitle());
        tvMeetingTime.setText(IssueTopicUtils.formatTime(detail.getMeetingTime()));
        tvConvener.setText(IssueTopicUtils.formatUser(detail.getConvener()));
        tvRemark.setText(detail.getRemark());
        // Each list is joined and placed into the resource format; departments A and B give "A、B",
        // and a null or empty list gives an empty string.
        tvDoneDepts.setText(getString(R.string.issue_collect_done_depts, deptNames(detail.getDoneDepts())));
        tvUndoneDepts.setText(getString(R.string.issue_collect_undone_depts, deptNames(detail.getUndoneDepts())));
    }

    private static String deptNames(List<TopicCollectDept> depts) {
        List<String> names = new ArrayList<>();
        if (depts != null) {
            for (TopicCollectDept dept : depts) {
                names.add(dept.getDeptName());
            }
        }
        return TextUtils.join("、", names);
    }

    @OnClick(R.id.tv_action)
    public void onActionClicked() {
        // Declaring needs only collectId, so it works even before the detail has loaded.
        if (!admin) {
            IssueDeclareActivity.startCreateFromCollect(this, collectId);
            return;
        }
        // An admin tap does nothing until the detail has loaded, or when every department has
        // already declared.
        if (detail == null || detail.getUndoneDepts() == null || detail.getUndoneDepts().isEmpty()) {
            return;
        }
        // The reminder targets only the departments in the undone list, identified by id.
        ArrayList<Long> deptIds = new ArrayList<>();
        for (TopicCollectDept dept : detail.getUndoneDepts()) {
            deptIds.add(dept.getDeptId());
        }
        showLoading();
        disposables.add(MeetingTopicRepository.getInstance().sendTopicCollectPrompt(collectId, deptIds)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(msg -> {
                    hideLoading();
                    onMessage(getString(R.string.issue_collect_remind));
                }, this::showError));
    }

    private void showError(Throwable e) {
        ErrorMessages.handle(e, (code, msg) -> {
            // The spinner is hidden inside the callback, so a failed load and a failed reminder
            // both clear it.
            hideLoading();
            onMessage(msg);
        });
    }
}
