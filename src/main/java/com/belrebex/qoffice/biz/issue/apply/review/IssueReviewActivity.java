/*
 * Loads one topic application by its id, lists its topics with every row checked, and on approval
 * sends an agree operation. That operation carries the ids of the rows still checked plus the
 * trimmed comment. start passes the application id and a list position as Intent extras. onCreate
 * fetches the detail, showDetail fills the views and the topics field, and onApproveClicked reads
 * that same field by index against the ListView's checked rows. After a successful submit an
 * EventUpdateApply with the position is posted on the default EventBus and the screen closes; any
 * failure in either request goes through showError.
 */
package com.belrebex.qoffice.biz.issue.apply.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventUpdateApply;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicStructEnum;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyOperInfo;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.issue.util.IssueTopicUtils;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The approver's review of an application to put topics on a meeting: the topics checked pass,
 * the others do not, with an optional comment. The list row at position is told through
 * EventUpdateApply.
 */
public class IssueReviewActivity extends AppBaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lv_topics)
    ListView lvTopics;
    @BindView(R.id.et_comment)
    EditText etComment;

    private long applyId;
    /**
     * Starts empty and is replaced only when the detail has a topic list, so row i of lvTopics
     * matches topics.get(i).
     */
    private List<MeetingTopicDetail> topics = new ArrayList<>();

    public static void start(Context context, long topicApplyId, int position) {
        Intent intent = new Intent(context, IssueReviewActivity.class);
        intent.putExtra("topicApplyId", topicApplyId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_issue_review;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        // A missing extra gives 0, which is then sent to the repository as the id.
        applyId = getIntent().getLongExtra("topicApplyId", 0);
        showLoading();
        disposables.add(MeetingTopicRepository.getInstance().getTopicApplyDetail(applyId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(result -> {
                    hideLoading();
                    showDetail(result.first);
                }, this::showError));
    }

    private void showDetail(TopicApplyDetail detail) {
        tvName.setText(detail.getMeetingTitle());
        tvTime.setText(IssueTopicUtils.formatTime(detail.getMeetingTime()));
        if (detail.getTopicInfos() != null) {
            topics = detail.getTopicInfos();
        }
        List<String> titles = new ArrayList<>();
        for (MeetingTopicDetail topic : topics) {
            titles.add(topic.getTopicTitle());
        }
        lvTopics.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, titles));
        // Every topic starts checked, so approving without touching the list passes all of them.
        for (int i = 0; i < topics.size(); i++) {
            lvTopics.setItemChecked(i, true);
        }
    }

    @OnClick(R.id.tv_approve)
    public void onApproveClicked() {
        ArrayList<Long> passIds = new ArrayList<>();
        // Until showDetail has run, topics is empty, so passIds stays empty and the agree
        // operation carries no topic ids.
        for (int i = 0; i < topics.size(); i++) {
            if (lvTopics.isItemChecked(i)) {
                passIds.add(topics.get(i).getMeetingTopicId());
            }
        }
        TopicApplyOperInfo operInfo = new TopicApplyOperInfo();
        operInfo.setOperType(MeetingTopicStructEnum.MEETING_TOPIC_APPLY_OPER_TYPE_AGREE);
        operInfo.setComment(etComment.getText().toString().trim());
        operInfo.setPassTopicIds(passIds);
        showLoading();
        disposables.add(MeetingTopicRepository.getInstance().submitWorkFlow(applyId, operInfo)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(msg -> {
                    hideLoading();
                    // The position comes from the start extras, 0 if absent; the second argument
                    // is always 1 here.
                    EventBus.getDefault().post(new EventUpdateApply(getIntent().getIntExtra("position", 0), 1));
                    finish();
                }, this::showError));
    }

    private void showError(Throwable e) {
        // Loading is hidden inside the callback and the message shown, and the screen is not
        // finished on failure.
        ErrorMessages.handle(e, (code, msg) -> {
            hideLoading();
            onMessage(msg);
        });
    }
}
