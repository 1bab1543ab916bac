/*
 * Form that creates a topic collection: the meeting name, time, convener, collecting departments
 * and remark are gathered into one TopicCollectCreateInfo, which onCreate seeds with the current
 * user as creator. Clicks open a date picker or the person and department pickers, whose results
 * return through onActivityResult under codes 1001 and 1002 and are copied into createInfo and the
 * matching text views. submit checks the name and departments, saves through
 * MeetingTopicRepository and, on success, returns RESULT_OK so the caller can refresh.
 */
package com.belrebex.qoffice.biz.issue.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonDept;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectCreateInfo;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectDepartActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class IssueCollectAddActivity extends AppBaseActivity<MvpPresenter> {
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_sponsor)
    TextView tvSponsor;
    @BindView(R.id.tv_collect_dept)
    TextView tvCollectDept;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    /**
     * The current organization, read in onCreate and passed to both pickers and to the save call.
     */
    private long orgId;
    /**
     * One object accumulates every field until submit; each picker result writes into it as it
     * arrives.
     */
    private TopicCollectCreateInfo createInfo = new TopicCollectCreateInfo();

    /**
     * The caller gets RESULT_OK only after a successful save; IssueCollectActivity passes 1001.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, IssueCollectAddActivity.class);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orgId = AccountManager.getInstance().getCurrentOrgId();

        // The creator is the signed-in user, set once before any input.
        MeetingTopicCommonUser creator = new MeetingTopicCommonUser();
        creator.setUid(AccountManager.getInstance().getUserId());
        creator.setName(AccountManager.getInstance().getUserName());

        createInfo.setCreator(creator);
        initBackButton();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_issue_collect_add;
    }

    @OnClick({R.id.rl_time, R.id.rl_sponsor, R.id.rl_collect_dept, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_time:
                showTimePicker();
                break;
            case R.id.rl_sponsor:
                // The chosen person comes back under 1001 and becomes the convener.
                SelectPersonActivity.startForGroup(this, orgId, 1, 1, 0, 1, 1001);
                break;
            case R.id.rl_collect_dept:
                // Converts the departments already chosen back into BranchVo objects so the picker
                // receives the current choice; a null or empty list sends an empty selection.
                ArrayList<IBranchVo> selectData = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(createInfo.getCollectDepts())) {
                    for (MeetingTopicCommonDept dept : createInfo.getCollectDepts()) {
                        BranchVo vo = new BranchVo();
                        vo.setOrgId(orgId);
                        vo.setDepartmentId(dept.getId());
                        vo.setName(dept.getName());
                        selectData.add(vo);
                    }
                }

                // The chosen departments come back under 1002.
                SelectDepartActivity.startWithBranches(IssueCollectAddActivity.this, orgId, selectData, 1000, 1002);

                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // Both pickers return their list under the key "userList". Only the first user is
                // taken; an empty result clears the text and replaces the convener with a blank
                // one.
                ArrayList<UserVo> beans = (ArrayList<UserVo>) IntentWrapper.getExtra(data, "userList");
                if (CollectionUtils.isEmpty(beans)) {
                    tvSponsor.setText("");
                    createInfo.setConvener(new MeetingTopicCommonUser());
                } else {
                    UserVo userVo = beans.get(0);
                    tvSponsor.setText(userVo.getName());
                    // Updates the existing convener object in place rather than replacing it.
                    MeetingTopicCommonUser convener = createInfo.getConvener();
                    convener.setName(userVo.getName());
                    convener.setUid(userVo.getUid());
                }
            } else if (requestCode == 1002) {
                // Example: departments A and B give the text "A,B" and two MeetingTopicCommonDept
                // entries carrying their department ids.
                List<BranchVo> depts = (List<BranchVo>) IntentWrapper.getExtra(data, "userList");
                if (CollectionUtils.isEmpty(depts)) {
                    tvCollectDept.setText("");
                    createInfo.setCollectDepts(new ArrayList<>());
                } else {
                    StringBuilder builder = new StringBuilder();
                    ArrayList<MeetingTopicCommonDept> targetList = new ArrayList<>();
                    for (BranchVo bean : depts) {
                        builder.append(bean.getName()).append(",");
                        MeetingTopicCommonDept dept = new MeetingTopicCommonDept();
                        dept.setName(bean.getName());
                        dept.setId(bean.getDepartmentId());
                        targetList.add(dept);
                    }
                    // Drop the trailing separator
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    tvCollectDept.setText(builder.toString());
                    createInfo.setCollectDepts(targetList);
                }
            }
        }
    }

    private void showTimePicker() {
        DatePicker picker = new DatePicker(this, this::onTimePicked);
        // 0 means no time has been picked yet, so the picker opens at the current time.
        long meetingTime = createInfo.getMeetingTime();
        if (meetingTime == 0) {
            meetingTime = DateTimeUtils.currentTime();
        }
        picker.show();
        picker.setTime(meetingTime);
    }

    /**
     * The picked string is parsed to milliseconds. A time before the allowed minimum shows a toast
     * and leaves the previous time and text unchanged.
     */
    private void onTimePicked(String time) {
        long millisecond = DateTimeUtils.parseDateTime(time);
        if (TimeFormatter.isBeforeMinDate(millisecond)) {
            showCenterToast(getString(R.string.begin_time_overdue));
            return;
        }
        createInfo.setMeetingTime(millisecond);
        tvTime.setText(time);
    }

    /**
     * The name is checked first, then the departments; time, convener and remark are not required.
     * The name is stored before the department check, so a failed check still leaves it in
     * createInfo.
     */
    private void submit() {
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(IssueCollectAddActivity.this, "会议名称不能为空");
            return;
        }
        createInfo.setMeetingTitle(name);
        if (CollectionUtils.isEmpty(createInfo.getCollectDepts())) {
            ToastUtils.showToast(IssueCollectAddActivity.this, "议题收集部门不能为空");
            return;
        }

        // An empty remark is stored as an empty string.
        String remark = edtRemark.getText().toString().trim();
        createInfo.setRemark(remark);
        // onSaveSuccess runs only when the save delivers a result.
        subscribeData(MeetingTopicRepository.getInstance().createTopicCollect(orgId, createInfo), pair -> onSaveSuccess(pair));
    }

    /**
     * The pair is ignored; RESULT_OK is what makes IssueCollectActivity reload its pages.
     */
    private void onSaveSuccess(Pair pair) {
        ToastUtils.showToast(IssueCollectAddActivity.this, "保存成功");
        setResult(RESULT_OK);
        finish();
    }


}
