/*
 * Shows one topic and lets its creator open the edit screen. onCreate reads topicId, then either
 * renders a MeetingTopicDetail passed through IntentWrapper or fetches it by id. Both paths end in
 * showDetail, which stores the detail that onUploadClicked hands to IssueDeclareActivity. When the
 * edit screen reports RESULT_OK, this activity sets RESULT_OK for its own opener and fetches the
 * detail again, so the opener learns of the change even if the user backs out straight away.
 */
package com.belrebex.qoffice.biz.issue.center.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonDept;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicStructEnum;
import com.belrebex.protocol.meetingtopicstruct.TopicAttachmentInfo;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.issue.center.declare.IssueDeclareActivity;
import com.belrebex.qoffice.biz.issue.model.IssueMapper;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.issue.util.IssueTopicUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteHelper;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one meeting topic: title, state, reporter, department, times and material. Its
 * creator may edit it and upload material (IssueDeclareActivity) until the meeting is held; a
 * change sets RESULT_OK for the list that opened it.
 */
public class IssueDetailActivity extends AppBaseActivity {

    /**
     * Request code for the edit screen; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_EDIT = 1001;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_reporter)
    TextView tvReporter;
    @BindView(R.id.tv_dept)
    TextView tvDept;
    @BindView(R.id.tv_report_time)
    TextView tvReportTime;
    @BindView(R.id.tv_meeting_time)
    TextView tvMeetingTime;
    @BindView(R.id.ll_file_container)
    LinearLayout llFileContainer;
    @BindView(R.id.tv_upload)
    TextView tvUpload;

    /**
     * 0 when the intent carries no topicId, and loadDetail then asks for topic 0.
     */
    private long topicId;
    /**
     * Null until the first showDetail, so an upload tap before loading finishes is ignored.
     */
    private MeetingTopicDetail detail;

    public static void start(Context context, long topicId) {
        context.startActivity(new Intent(context, IssueDetailActivity.class).putExtra("topicId", topicId));
    }

    /**
     * Lets a caller that already holds the detail skip the fetch; topicId is still put, because a
     * reload after an edit needs it.
     */
    public static void startWithDetail(Context context, MeetingTopicDetail detail) {
        Intent intent = new Intent(context, IssueDetailActivity.class);
        intent.putExtra("topicId", detail.getMeetingTopicId());
        IntentWrapper.putExtra(intent, "detail", detail);
        context.startActivity(intent);
    }

    /**
     * The opener receives RESULT_OK when the topic was edited from here.
     */
    public static void startForResult(Activity activity, long topicId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, IssueDetailActivity.class).putExtra("topicId", topicId), requestCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_issue_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        topicId = getIntent().getLongExtra("topicId", 0);
        MeetingTopicDetail given = (MeetingTopicDetail) IntentWrapper.getExtra(getIntent(), "detail");
        // A passed detail wins over the id and is shown without a request.
        if (given != null) {
            showDetail(given);
        } else {
            loadDetail();
        }
    }

    private void loadDetail() {
        // The loading indicator is hidden on both the success path and the error path.
        showLoading();
        disposables.add(MeetingTopicRepository.getInstance().getMeetingTopicDetail2(topicId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(result -> {
                    hideLoading();
                    showDetail(result.first);
                }, e -> ErrorMessages.handle(e, (code, msg) -> {
                    hideLoading();
                    onMessage(msg);
                })));
    }

    private void showDetail(MeetingTopicDetail detail) {
        this.detail = detail;
        tvTitle.setText(detail.getTopicTitle());
        tvStatus.setText(statusText(detail.getTopicStatus()));
        tvReporter.setText(IssueTopicUtils.formatUser(detail.getReporter()));
        MeetingTopicCommonDept dept = detail.getCreatorDept();
        // A topic without a creator department shows an empty field instead of failing.
        tvDept.setText(dept == null ? "" : dept.getName());
        tvReportTime.setText(IssueTopicUtils.formatTime(detail.getCreateTime()));
        tvMeetingTime.setText(IssueTopicUtils.formatTime(detail.getMeetingTime()));
        List<AttachmentVO> attachments = new ArrayList<>();
        // Null attachments give an empty list, so showAttachments always receives a list.
        if (detail.getAttachments() != null) {
            for (TopicAttachmentInfo info : detail.getAttachments()) {
                attachments.add(IssueMapper.INSTANCE.aceToVo(info));
            }
        }
        MeetInviteHelper.showAttachments(this, attachments, llFileContainer);
        // Compares the signed-in user's id with the creator's uid; a topic with no creator never
        // counts as the user's own.
        boolean mine = detail.getCreator() != null
                && AccountManager.getInstance().getUserId().equals(detail.getCreator().getUid());
        // Tests a numeric range of status constants, so every status value from CREATE through
        // WAIT_FOR_MEETING counts as before the meeting.
        boolean beforeMeeting = detail.getTopicStatus() >= MeetingTopicStructEnum.MEETING_TOPIC_STATUS_CREATE
                && detail.getTopicStatus() <= MeetingTopicStructEnum.MEETING_TOPIC_STATUS_WAIT_FOR_MEETING;
        // Upload is offered only when both conditions hold; otherwise the button is removed from
        // the layout.
        tvUpload.setVisibility(mine && beforeMeeting ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a status to a string resource; any status not listed, including unknown values, reads
     * as added to a meeting.
     */
    private int statusText(int status) {
        switch (status) {
            case MeetingTopicStructEnum.MEETING_TOPIC_STATUS_CREATE:
                return R.string.issue_not_added_meeting;
            case MeetingTopicStructEnum.MEETING_TOPIC_STATUS_APPROVING:
                return R.string.issue_added_meeting_approving;
            case MeetingTopicStructEnum.MEETING_TOPIC_STATUS_WAIT_FOR_MEETING:
                return R.string.issue_wait_meeting;
            case MeetingTopicStructEnum.MEETING_TOPIC_STATUS_IN_MEETING:
                return R.string.issue_in_meeting;
            default:
                return R.string.issue_added_meeting;
        }
    }

    @OnClick(R.id.tv_upload)
    public void onUploadClicked() {
        if (detail != null) {
            // Passes the stored detail, so the edit screen starts from what is shown here.
            IssueDeclareActivity.startEditForResult(this, detail, REQUEST_EDIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            // The result is set before the reload, so it stands even if the reload fails.
            setResult(RESULT_OK);
            loadDetail();
        }
    }
}
