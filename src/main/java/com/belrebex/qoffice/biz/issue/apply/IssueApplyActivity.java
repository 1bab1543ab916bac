/*
 * Screen for filling in and submitting a topic application for a meeting. onCreate seeds a
 * TopicApplyCreateInfo with the current user as creator, then loads the meeting's collected info
 * for the topicId extra, and fillMeetingInfo copies title, time, convener and topics into the
 * views and into applyInfo. Later edits flow back into applyInfo: the time picker and the person
 * picker (request 1001) set time and convener, and the topic picker (request 1002) adds to
 * topicList, which showTopics renders as removable rows. submitApply reads the title and remark
 * fields, attaches a copy of topicList, sends applyInfo and closes the screen once the call
 * returns.
 */
package com.belrebex.qoffice.biz.issue.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyCreateInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectForMeetingInfo;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.issue.collect.select.IssueSelectActivity;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.issue.util.IssueTopicUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class IssueApplyActivity extends AppBaseActivity<MvpPresenter> {
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_convener)
    TextView tvConvener;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.ll_issue_container)
    LinearLayout llIssueContainer;
    /**
     * Built up across the screen's callbacks and sent only by submitApply, so whatever it holds at
     * that moment goes out with the request.
     */
    private TopicApplyCreateInfo applyInfo; //申请单
    /**
     * Organization of the logged-in account, read once in onCreate; it scopes the person picker
     * and is passed with the created application.
     */
    private long orgId;

    /**
     * Starts empty and is reset to empty when the server returns null, so code that adds to or
     * removes from it never meets null.
     */
    private ArrayList<MeetingTopicDetail> topicList = new ArrayList<>();

    /**
     * The topicId must be non-zero; onCreate treats 0, which is also the default when the extra is
     * absent, as an error and closes.
     */
    public static void start(Context context, long topicId) {
        Intent intent = new Intent(context, IssueApplyActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_issue_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        orgId = AccountManager.getInstance().getCurrentOrgId();
        // The creator is fixed here to the current user; nothing else on this screen changes it.
        applyInfo = new TopicApplyCreateInfo();
        MeetingTopicCommonUser user = new MeetingTopicCommonUser();
        user.setName(AccountManager.getInstance().getUserName());
        user.setUid(AccountManager.getInstance().getUserId());
        applyInfo.setCreator(user);

        long topicId = getIntent().getLongExtra("topicId", 0);
        if (topicId == 0) {
            ToastUtils.showToast(this, "系统错误，请重试");
            finish();
            return;
        }
        // fillMeetingInfo reads pair.first as the TopicCollectForMeetingInfo for this topic.
        subscribeData(MeetingTopicRepository.getInstance().getTopicCollectForMeeting(topicId), pair -> fillMeetingInfo(pair));
    }

    /**
     * A meeting time of 0 is treated as unset: the label keeps its layout text and applyInfo's
     * time stays 0, so pickMeetingTime later opens at the current time.
     */
    private void fillMeetingInfo(Pair pair) {
        TopicCollectForMeetingInfo topicCollectForMeetingInfo = (TopicCollectForMeetingInfo) pair.first;
        edtName.setText(topicCollectForMeetingInfo.getMeetingTitle());
        if (topicCollectForMeetingInfo.getMeetingTime() != 0) {
            tvTime.setText(DateTimeUtils.formatDateTime(topicCollectForMeetingInfo.getMeetingTime()));
            applyInfo.setMeetingTime(topicCollectForMeetingInfo.getMeetingTime());
        }
        // The label falls back to the prompt when the convener or its name is missing, but
        // applyInfo only gets a convener when a uid is present, so a name without uid is shown
        // without being set in applyInfo.
        tvConvener.setText((topicCollectForMeetingInfo.getConvener() == null || TextUtils.isEmpty(topicCollectForMeetingInfo.getConvener().getName())) ? "请选择" : topicCollectForMeetingInfo.getConvener().getName());
        if (topicCollectForMeetingInfo.getConvener() != null && !TextUtils.isEmpty(topicCollectForMeetingInfo.getConvener().getUid())) {
            // Copying name and uid into a new object means onActivityResult, which edits
            // applyInfo's convener in place, changes only this copy and not the loaded meeting
            // object.
            MeetingTopicCommonUser convener = new MeetingTopicCommonUser();
            convener.setName(topicCollectForMeetingInfo.getConvener().getName());
            convener.setUid(topicCollectForMeetingInfo.getConvener().getUid());
            applyInfo.setConvener(convener);
        }
        // The loaded list replaces topicList wholesale, so topics picked before this load finishes
        // are dropped.
        topicList = topicCollectForMeetingInfo.getTopicInfos();
        if (topicList == null) topicList = new ArrayList<>();
        showTopics(topicList);
    }


    /**
     * Rebuilds all rows from the given list each time; removeAllViews runs before the empty check,
     * so an empty list leaves the container blank.
     */
    private void showTopics(List<MeetingTopicDetail> topics) {
        llIssueContainer.removeAllViews();
        if (CollectionUtils.isEmpty(topics)) return;
        for (MeetingTopicDetail topic : topics) {
            // Inflated without attaching so the container's layout params apply, then added
            // explicitly below.
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_issue_apply, llIssueContainer, false);
            ((TextView) itemView.findViewById(com.belrebex.ysx.R.id.tv_title)).setText(topic.getTopicTitle());
            ((TextView) itemView.findViewById(R.id.tv_reporter)).setText(topic.getReporter() == null ? "" : topic.getReporter().getName());
            ((TextView) itemView.findViewById(R.id.tv_dept)).setText(topic.getCreatorDept() == null ? "" : topic.getCreatorDept().getName());
            itemView.setTag(topic);
            llIssueContainer.addView(itemView);
            View view = itemView.findViewById(R.id.fi_delete);
            // A delete removes only this row and its topic, without rebuilding the other rows;
            // topicList is read at click time, so the removal acts on whichever list the field
            // holds then.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    llIssueContainer.removeView(itemView);
                    IssueTopicUtils.removeTopic(topicList, topic);
                }
            });
        }
    }

    @OnClick({R.id.rl_time, R.id.rl_convener, R.id.btn_submit, R.id.ll_add_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_time:
                pickMeetingTime();
                break;
            case R.id.rl_convener:
                // 1001 is the request code onActivityResult matches for the convener choice.
                SelectPersonActivity.startForGroup(this, orgId, 1, 1, 0, 1, 1001);
                break;
            case R.id.btn_submit:
                submitApply();
                break;
            case R.id.ll_add_issue:
                // 1002 comes back to onActivityResult as the topic selection.
                IssueSelectActivity.start(this, 1002);
                break;
            default:
                break;
        }
    }

    /**
     * 提交申请
     */
    private void submitApply() {
        // The title is trimmed, so a title of only spaces is rejected.
        String meetingTitle = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(meetingTitle)) {
            ToastUtils.showToast(this, "会议名称不能为空");
            return;
        }
        applyInfo.setMeetingTitle(meetingTitle);
        // An empty remark is not written, so applyInfo keeps whatever remark it already held.
        String remark = edtRemark.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            applyInfo.setRemark(remark);
        }
        // A copy is sent, so later deletes or additions on the screen do not change the list held
        // by applyInfo.
        ArrayList<MeetingTopicDetail> topicList = new ArrayList<>(this.topicList);
        applyInfo.setTopicInfos(topicList);
        subscribeData(MeetingTopicRepository.getInstance().createTopicApply(orgId, applyInfo), pair -> onSubmitDone(pair));
    }

    /**
     * The pair's contents are not read; reaching this callback is taken as success.
     */
    private void onSubmitDone(Pair pair) {
        ToastUtils.showToast(this, "提交成功");
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving convener and topics unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                ArrayList<UserVo> userVos = (ArrayList<UserVo>) IntentWrapper.getExtra(data, "userList");
                // An empty selection clears the label and sets a blank convener object rather than
                // null.
                if (CollectionUtils.isEmpty(userVos)) {
                    tvConvener.setText("");
                    applyInfo.setConvener(new MeetingTopicCommonUser());
                } else {
                    // Only the first chosen user is used.
                    UserVo userVo = userVos.get(0);
                    tvConvener.setText(userVo.getName());
                    // The existing convener is updated in place when there is one.
                    MeetingTopicCommonUser convener = applyInfo.getConvener();
                    if (convener == null) {
                        convener = new MeetingTopicCommonUser();
                        applyInfo.setConvener(convener);
                    }
                    convener.setName(userVo.getName());
                    convener.setUid(userVo.getUid());
                }
            } else if (requestCode == 1002) { //从议题列表中选择
                List<MeetingTopicDetail> topics = (List<MeetingTopicDetail>) IntentWrapper.getExtra(data, "selects");
                if (CollectionUtils.isNotEmpty(topics)) {
                    for (MeetingTopicDetail topic : topics) {
                        // Topics for which contains finds an equal element are skipped; existing
                        // rows keep their order and new ones are appended.
                        if (topicList.contains(topic)) continue;
                        topicList.add(topic);
                    }
                    // A full redraw also attaches delete listeners to the newly added rows.
                    showTopics(topicList);
                }
            }
        }
    }

    /**
     * 选择会议时间
     */
    private void pickMeetingTime() {
        // The picker reports the choice as a formatted string, which onTimePicked parses back to a
        // long.
        DatePicker datePicker = new DatePicker(this, (time) -> onTimePicked(time));
        long time = applyInfo.getMeetingTime();
        // 0 means no time chosen yet, so the picker opens at the current time.
        if (time == 0) {
            time = DateTimeUtils.currentTime();
        }
        datePicker.setTime(time);
        datePicker.show();
    }

    private void onTimePicked(String time) {
        long date = DateTimeUtils.parseDateTime(time);
        // A time rejected by isBeforeMinDate shows a toast and leaves both applyInfo and the label
        // unchanged.
        if (TimeFormatter.isBeforeMinDate(date)) {
            showCenterToast(getString(R.string.begin_time_overdue));
            return;
        }
        applyInfo.setMeetingTime(date);
        tvTime.setText(time);
    }
}
