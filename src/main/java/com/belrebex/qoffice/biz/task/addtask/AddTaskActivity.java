/*
 * Runs the screen for composing a new task, or a sub-task when the launching intent carries a
 * parent task id. Form state lives in fields: charger, members, notifiers, deadline, reminder
 * settings and star level. showTask fills them from the loaded parent task, onActivityResult fills
 * them from the people pickers and the reminder screen, and onDatePicked fills the deadline. On
 * finish the content, deadline and reminder are checked, the fields are packed into a TaskVO and
 * passed to AddTaskPresenter.saveTask, and the outcome returns through showSaveSuccess, showError
 * or showConflictError. Leaving with text in the editor goes through a confirmation dialog.
 */
package com.belrebex.qoffice.biz.task.addtask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.uban.R;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.base.core.widget.timepicker.PickerListener;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.converter.TaskConverter;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.remind.RemindHelper;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements AddTaskContract.View2, so the presenter pushes the current user, the parent task,
 * loading state and save outcomes into the form through the overridden callbacks below.
 */
public class AddTaskActivity extends SwipeBackActivity implements AddTaskContract.View2 {

    @BindView(R.id.title)
    TextView tittleTV;

    @BindView(R.id.edit_task)
    EditText mEditTask;

    @BindView(R.id.text_count)
    TextView mTextCount;

    @BindView(R.id.img_head_user)
    AvatarImageView mImgHeadUser;

    @BindView(R.id.tv_parent_task)
    TextView mTvParentTask;

    @BindView(R.id.icon_star)
    FontIcon mIconStar;

    @BindView(R.id.img_attender1)
    AvatarImageView mImgAttender1;
    @BindView(R.id.img_attender2)
    AvatarImageView mImgAttender2;
    @BindView(R.id.img_attender3)
    AvatarImageView mImgAttender3;
    @BindView(R.id.tv_ellipsis)
    TextView mTvEllipsis;
    @BindView(R.id.tv_attender_count)
    TextView mTvAttenderCount;

    @BindView(R.id.tv_remind_time)
    TextView mTvRemindTime;

    @BindView(R.id.tv_deadline)
    TextView mTvDeadline;

    @BindView(R.id.icon_arrow_deadline)
    View mArrowDeadline;

    @BindView(R.id.icon_arrow_layout)
    View mNoneDeadline;

    @BindView(R.id.smv_notifier)
    SelectMemberView mSmvNotifier;


    @BindView(R.id.rl_remind_time)
    RelativeLayout mRlRemindTime;

    /**
     * Created in onCreate after the views are bound; every click handler that uses it assumes
     * onCreate has already run.
     */
    AddTaskPresenter presenter;

    //自己
    private TaskUserVO creator;
    //负责人
    private TaskUserVO charger;
    //参与人
    private List<TaskUserVO> members = new ArrayList<>();
    //抄送人
    private List<TaskUserVO> notifiers = new ArrayList<>();

    //上一级任务id
    private long taskId;

    //上一级第一层(根)id
    private long firstId;
    //提醒类型
    private int remindType;
    //提醒频率
    private int remindFrequency = -1;
    //提醒时间
    private String remindTime;
    //截止时间
    private long deadline;
    //等级 1 为星标
    private int level;
    //来自哪个页面
    private String fromPage;
    /**
     * Built once by initDatePicker and reused for every deadline pick, so its listener and display
     * mode are set only at creation.
     */
    private DatePicker datePicker;

    /**
     * Time of the last finish tap that got past the debounce; 0 means the next tap is always
     * accepted.
     */
    private long lastClickTime;
    /**
     * Records what the keyboard toggle last did, not the real keyboard state. Every path that
     * hides the keyboard sets it back to false so the next toggle tap shows it again.
     */
    private boolean keyboardVisible = false;

    /**
     * A non-null id adds the "taskId" extra, and onCreate's hasExtra check then switches the
     * screen to sub-task mode. A null id leaves the extra out, giving a top-level task with taskId
     * 0. This builder never sets "fromPage".
     */
    public static Intent newIntent(Context context, Long id) {
        Intent intent = new Intent(context, AddTaskActivity.class);
        if (id != null) {
            intent.putExtra("taskId", id);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);
        ButterKnife.bind(this);
        // fromPage is compared with "index" in showSaveSuccess to choose between opening the task
        // list and returning a result.
        if (getIntent().hasExtra("fromPage")) {
            fromPage = getIntent().getStringExtra("fromPage");
        }
        // Without the extra, taskId stays 0, which later means no parent: parentId 0 in the saved
        // task and no sub-task analytics event.
        if (getIntent().hasExtra("taskId")) {
            taskId = getIntent().getLongExtra("taskId", 0L);
            tittleTV.setText(getString(R.string.title_add_sub_task));
        } else {
            tittleTV.setText(getString(R.string.title_add_task));
        }
        presenter = new AddTaskPresenter(this);
        mEditTask.addTextChangedListener(textWatcher);

        // The parent id and the current user are handed to the presenter before loadTask is
        // called. The same current user is kept as creator for the saved task.
        presenter.setTaskId(taskId);
        creator = presenter.getCurrentUser();
        presenter.setUser(creator);
        presenter.loadTask();
        // Builds the date picker up front; later calls from onSelectDeadline find it non-null and
        // reuse it.
        initDatePicker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the debounce timestamp means the first finish tap after returning to the screen
        // is never swallowed.
        lastClickTime = 0;
    }

    @OnClick(R.id.title_right_txt)
    public void onFinishClick() {
        OfficeEvents.onEvent(ClickEvents.taskAddtaskFinishClick);
        // The emptiness check trims the text, so whitespace-only content is rejected. The length
        // check below uses the untrimmed length, the same length the counter in textWatcher shows
        // and turns red above 1000.
        if (mEditTask.getText().toString().trim().length() == 0) {
            showToast(getString(R.string.error_task_content_empty));
            return;
        }
        if (mEditTask.getText().length() > 1000) {
            showToast(getString(R.string.error_task_content_exceed));
            return;
        }
        // A deadline of 0 means none is set and is accepted. Any other value must still be in the
        // future; picked deadlines are set to 23:59, so today's date passes until then.
        if (deadline != 0 && deadline < System.currentTimeMillis()) {
            showToast(getString(R.string.error_task_deadline));
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Drops a second tap within 500 ms. Example: a tap at 10,000 is accepted, one at 10,300 is
        // ignored, one at 10,600 is accepted. The checks above run before this gate, so they toast
        // on every tap, and the timestamp is stored before the reminder check below.
        if (lastClickTime == 0L || currentTime - lastClickTime > 500) {
            lastClickTime = currentTime;

            // A non-zero remindType means a reminder was chosen, and it needs a time string as
            // well.
            if (remindType != 0 && TextUtils.isEmpty(remindTime)) {
                showToast(getString(R.string.error_task_remind_time));
                return;
            }

            TaskVO task = new TaskVO();
            task.setParentId(taskId);
            task.setFirstId(firstId);
            task.setContent(mEditTask.getText().toString().trim());
            task.setDeadline(deadline);

            task.setLevel(level);
            task.setCreator(creator);
            task.setCharger(charger);
            task.setMembers(members);
            task.setNotifiers(notifiers);
            task.setRemindType(remindType);
            task.setRemindFrequency(remindFrequency);
            task.setRemindTime(remindTime);
            task.setCreateTime(System.currentTimeMillis());
            // A new task starts with its modify time equal to its create time.
            task.setModifyTime(task.getCreateTime());
            // Builds a TaskUserVO from the signed-in account's id alone and looks it up in the
            // notifiers through TaskUserVO equality; a match gives filter type 103. Otherwise the
            // type comes from RemindHelper.getUserRelation on the creator and charger uids, so a
            // charger must already be set here.
            if (!CollectionUtils.isEmpty(task.getNotifiers()) && task.getNotifiers().contains(new TaskUserVO(AccountManager.getInstance().getUserId()))) {
                task.setFilterType(103);
            } else {
                task.setFilterType(RemindHelper.getUserRelation(task.getCreator().getUid(), task.getCharger().getUid()).intValue());
            }

            presenter.saveTask(task);
            // The sub-task event fires right after the save is requested, whatever the save's
            // outcome.
            if (taskId != 0) {
                OfficeEvents.onEvent(ClickEvents.taskAddtaskSontaskFinishClick);
            }

        }

    }

    @OnClick(R.id.back_rl)
    public void onBackClick() {
        // Any text at all, including only spaces, triggers the discard prompt instead of closing.
        if (mEditTask.getText().length() > 0) {
            showUnfinishedDialog();
        } else {   //直接关
            keyboardVisible = false;
            AppUtils.hideKeyboard(this, mEditTask);
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // System back follows the same rule as the title bar back button: non-empty text asks
        // before leaving.
        if (mEditTask.getText().length() > 0) { // 提示弹窗
            showUnfinishedDialog();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.task_input_keyboard)
    public void handleKeyBoard() {
        OfficeEvents.onEvent(ClickEvents.taskAddtaskInputClick);
        // Shows or hides the keyboard based on the flag, then flips it.
        if (!keyboardVisible) {
            keyboardVisible = true;
            AppUtils.showKeyboard(this, mEditTask);
        } else {
            keyboardVisible = false;
            AppUtils.hideKeyboard(this, mEditTask);
        }
    }

    @OnClick(R.id.task_input_head)
    public void onSelectHead() {
        OfficeEvents.onEvent(ClickEvents.taskAddtaskOwnerchooseClick);
        keyboardVisible = false;
        AppUtils.hideKeyboard(this, mEditTask);
        // Passes the members and notifiers, with a null charger slot, to mergeUserVos and hands
        // the resulting list to the picker. Request code 1001 routes the reply to
        // onActivityResult, where only the first returned user becomes the charger.
        ArrayList<UserVo> list = TaskConverter.getInstance().mergeUserVos(null, members, notifiers);
        SelectPersonActivity.startForResult(this, 1, 1, 0, 49, list, 1001);
    }

    @OnClick(R.id.btn_clear_deadline)
    public void onClearDeadline() {
        // Shows the arrow again; a deadline of 0 then passes the finish check as "no deadline".
        updateDeadlineVisibility(false);

        deadline = 0L;
        mTvDeadline.setText("");
    }

    /**
     * true shows the view bound as mNoneDeadline and hides the arrow; false does the opposite. It
     * is called with true whenever a deadline is set and with false when the deadline is cleared.
     */
    private void updateDeadlineVisibility(boolean isSetDeadline) {
        if (isSetDeadline) {
            mNoneDeadline.setVisibility(View.VISIBLE);
            mArrowDeadline.setVisibility(View.GONE);

        } else {
            mNoneDeadline.setVisibility(View.GONE);
            mArrowDeadline.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.task_input_attenders)
    public void onSelectAttenders() {
        OfficeEvents.onEvent(ClickEvents.taskAddtaskPartnerchooseClick);
        keyboardVisible = false;
        AppUtils.hideKeyboard(this, mEditTask);
        // Passes the charger and notifiers to mergeUserVos. When members already exist they are
        // also sent as a pre-checked list through SelectReceiverActivity; otherwise
        // SelectPersonActivity opens empty. Both reply under request code 1002.
        ArrayList<UserVo> list = TaskConverter.getInstance().mergeUserVos(charger, null, notifiers);
        if (members != null && !members.isEmpty()) {
            ArrayList<UserVo> checkList = new ArrayList<>();
            for (TaskUserVO o : members) {
                UserVo model = new UserVo();
                // TaskUserVO stores the uid as a String while UserVo holds a number, so each uid
                // is parsed with Long.valueOf.
                model.uid = Long.valueOf(o.getUid());
                model.name = o.getName();

                checkList.add(model);
            }
            SelectReceiverActivity.startForResult(this, 1, 500, 0, 49, list, checkList, 1002);
        } else {
            SelectPersonActivity.startForResult(this, 1, 500, 0, 49, list, 1002);
        }
    }

    @OnClick(R.id.task_notifier)
    public void onSelectNotifier() {
        keyboardVisible = false;
        AppUtils.hideKeyboard(this, mEditTask);
        // Mirrors onSelectAttenders with the roles swapped: the charger and members go to
        // mergeUserVos, and the current notifiers are pre-checked. The reply comes back under
        // request code 1003.
        ArrayList<UserVo> list = TaskConverter.getInstance().mergeUserVos(charger, members, null);
        if (CollectionUtils.isEmpty(notifiers)) {
            SelectPersonActivity.startForResult(this, 1, 500, 0, 49, list, 1003);
        } else {
            ArrayList<UserVo> checkList = new ArrayList<>();
            for (TaskUserVO o : notifiers) {
                UserVo model = new UserVo();
                model.uid = Long.valueOf(o.getUid());
                model.name = o.getName();
                checkList.add(model);
            }
            SelectReceiverActivity.startForResult(this, 1, 500, 0, 49, list, checkList, 1003);
        }
    }

    @OnClick(R.id.task_input_deadline)
    public void onSelectDeadline() {
        OfficeEvents.onEvent(ClickEvents.taskAddtaskDeadlinechooseClick);
        // Does nothing if the picker already exists, so the picker shown is the one built in
        // onCreate.
        initDatePicker();
        datePicker.show();
    }

    @OnClick(R.id.task_remind_time)
    public void onSelectRemindTime() {
        OfficeEvents.onEvent(ClickEvents.taskAddtaskPushtimechooseClick);
        // Sends the current frequency, time and displayed deadline text so the reminder screen
        // opens with them. The chosen reminder is read back under request code 2002.
        TaskNavigator.getInstance().openReminderTime(this, remindFrequency,
                remindTime, mTvDeadline.getText().toString());
    }

    @OnClick(R.id.icon_star_layout)
    public void onClickStar() {
        // Toggles level between 0 and 1, swapping the star glyph and its colour and logging the
        // matching star or unstar event.
        if (level == 0) {
            OfficeEvents.onEvent(ClickEvents.taskAddtaskStarClick);
            this.level = 1;
            mIconStar.setText(com.belrebex.ysx.R.string.icon_font_xingbiaoxuanzhong);
            mIconStar.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_a_yellow));
        } else {
            OfficeEvents.onEvent(ClickEvents.taskAddtaskUnstarClick);
            this.level = 0;
            mIconStar.setText(com.belrebex.ysx.R.string.icon_font_xingbiao);
            mIconStar.setTextColor(getResources().getColor(R.color.c_gray4));
        }
    }

    @Override
    public void showUser(TaskUserVO user) {
        // Replaces the charger and shows its avatar. The same person is then removed from members
        // through TaskUserVO equality so they do not appear in both roles, and the attender row is
        // redrawn.
        this.charger = user;
        mImgHeadUser.setOrgUserAvatar(charger.getName(), String.valueOf(charger.getUid()));
        if (members != null && !members.isEmpty()) {
            members.remove(charger);
            showAttenders(members);
        }
    }

    /**
     * Shows avatars for the first three users only. From four users up, the ellipsis and a count
     * of all users also appear; for example, 5 members show avatars 0 to 2, the ellipsis and a
     * count of "5". A null or empty list hides the whole row.
     */
    public void showAttenders(List<TaskUserVO> users) {
        if (users != null && !users.isEmpty()) {
            if (users.size() == 1) {
                mImgAttender1.setVisibility(View.VISIBLE);
                mImgAttender2.setVisibility(View.GONE);
                mImgAttender3.setVisibility(View.GONE);
                mTvEllipsis.setVisibility(View.GONE);
                mTvAttenderCount.setVisibility(View.GONE);

                mImgAttender1.setOrgUserAvatar(users.get(0).getName(), String.valueOf(users.get(0).getUid()));

            } else if (users.size() == 2) {
                mImgAttender1.setVisibility(View.VISIBLE);
                mImgAttender2.setVisibility(View.VISIBLE);
                mImgAttender3.setVisibility(View.GONE);
                mTvEllipsis.setVisibility(View.GONE);
                mTvAttenderCount.setVisibility(View.GONE);

                mImgAttender1.setOrgUserAvatar(users.get(0).getName(), String.valueOf(users.get(0).getUid()));
                mImgAttender2.setOrgUserAvatar(users.get(1).getName(), String.valueOf(users.get(1).getUid()));
            } else if (users.size() == 3) {
                mImgAttender1.setVisibility(View.VISIBLE);
                mImgAttender2.setVisibility(View.VISIBLE);
                mImgAttender3.setVisibility(View.VISIBLE);
                mTvEllipsis.setVisibility(View.GONE);
                mTvAttenderCount.setVisibility(View.GONE);

                mImgAttender1.setOrgUserAvatar(users.get(0).getName(), String.valueOf(users.get(0).getUid()));
                mImgAttender2.setOrgUserAvatar(users.get(1).getName(), String.valueOf(users.get(1).getUid()));
                mImgAttender3.setOrgUserAvatar(users.get(2).getName(), String.valueOf(users.get(2).getUid()));
            } else {
                mImgAttender1.setVisibility(View.VISIBLE);
                mImgAttender2.setVisibility(View.VISIBLE);
                mImgAttender3.setVisibility(View.VISIBLE);
                mTvEllipsis.setVisibility(View.VISIBLE);
                mTvAttenderCount.setVisibility(View.VISIBLE);

                mImgAttender1.setOrgUserAvatar(users.get(0).getName(), String.valueOf(users.get(0).getUid()));
                mImgAttender2.setOrgUserAvatar(users.get(1).getName(), String.valueOf(users.get(1).getUid()));
                mImgAttender3.setOrgUserAvatar(users.get(2).getName(), String.valueOf(users.get(2).getUid()));

                mTvAttenderCount.setText(getString(R.string.task_attender_count, "" + users.size()));
            }
        } else {
            mImgAttender1.setVisibility(View.GONE);
            mImgAttender2.setVisibility(View.GONE);
            mImgAttender3.setVisibility(View.GONE);
            mTvEllipsis.setVisibility(View.GONE);
            mTvAttenderCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSaveSuccess(TaskVO vo) {
        keyboardVisible = false;
        AppUtils.hideKeyboard(this, mEditTask);
        showToast(getString(com.belrebex.ysx.R.string.create_successful));
        if ("index".equals(fromPage)) {
            TaskNavigator.getInstance().openTaskList(this);
        } else {
            Intent intent = new Intent();
            intent.putExtra("taskVo", vo);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void showError() {
        keyboardVisible = false;
        AppUtils.hideKeyboard(this, mEditTask);
        showToast(getString(com.belrebex.mail.R.string.server_error));
    }

    @Override
    public void showConflictError() {
        keyboardVisible = false;
        AppUtils.hideKeyboard(this, mEditTask);
        showToast(getString(R.string.error_create_task_timer));
    }

    @Override
    public void showTask(TaskVO task) {
        firstId = task.getFirstId();
        mTvParentTask.setVisibility(View.VISIBLE);
        mTvParentTask.setText(getString(R.string.parent_task, task.getContent()));

        charger = presenter.getCurrentUser();
        showUser(charger);

        List<TaskUserVO> users = new ArrayList<>();
        users.add(task.getCharger());

        if (task.getMembers() != null) {
            users.addAll(task.getMembers());
        }

        String userId = AccountManager.getInstance().getUserId();

        for (TaskUserVO vo : users) {
            // Uids are compared as strings, so the account id must match the stored uid format
            // exactly.
            if (vo.getUid().equals(userId)) {
                continue;
            }
            members.add(vo);
        }

        showAttenders(members);

        deadline = task.getDeadline();
        remindType = task.getRemindType();

        remindFrequency = task.getRemindFrequency();
        remindTime = task.getRemindTime();

        // A deadline of 0 or less leaves the deadline text empty and the arrow showing.
        if (deadline > 0) {
            mTvDeadline.setText(DateTimeUtils.formatDateTime(deadline));
            updateDeadlineVisibility(true);
        }
        // A reminder inherited from the parent is shown as "label time" from
        // RemindHelper.parseRemind.
        if (remindType != 0) {
            RemindHelper.RemindTime t = RemindHelper.parseRemind(remindFrequency, remindTime);
            mTvRemindTime.setText(t.label + " " + t.time);
        }
    }

    /**
     * A frequency of -1 means no reminder and shows the none_time text. Any other value is parsed
     * into "label time".
     */
    public void updateRemindTimeText() {
        if (remindFrequency == -1) {
            mTvRemindTime.setText(R.string.none_time);
        } else {
            RemindHelper.RemindTime t = RemindHelper.parseRemind(remindFrequency, remindTime);
            mTvRemindTime.setText(t.label + " " + t.time);
        }


    }

    /**
     * Takes a timestamp, formats it, then applies the same reminder clash check and end-of-day
     * conversion as onDatePicked.
     */
    private PickerListener pickerListener = new PickerListener() {
        @Override
        public void onTimeSelected(long timesamp) {
            String deadlineStr = DateTimeUtils.formatDateTime(timesamp);
            if (TextUtils.isEmpty(deadlineStr)) {
                deadline = 0;
                mTvDeadline.setText("");
            } else {
                if (remindFrequency == 0) {
                    RemindHelper.RemindTime t = RemindHelper.parseRemind(remindFrequency, remindTime);
                    if (DateTimeUtils.parseDateTime(t.time) > DateTimeUtils.parseDateTime(RemindHelper.toEndOfDay(deadlineStr))) {
                        ToastUtils.showToastRes(AddTaskActivity.this, R.string.error_create_task_timer_after_remind);
                        remindType = 0;
                        remindFrequency = -1;
                        remindTime = "";
                        updateRemindTimeText();
                    }
                }
                deadline = DateTimeUtils.parseDateTime(RemindHelper.toEndOfDay(deadlineStr));
                mTvDeadline.setText(DateTimeUtils.formatDateTime(deadline));
                updateDeadlineVisibility(true);
            }
        }
    };

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Only afterTextChanged does work. The counter shows the raw length and turns red above 1000,
     * the same limit onFinishClick enforces.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 1000) {
                mTextCount.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_red));
            } else {
                mTextCount.setTextColor(getResources().getColor(R.color.c_gray4));
            }
            mTextCount.setText(editable.length() + "");
        }
    };


    @Override
    public void onMessage(String msg) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or reminder screen leaves every field unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //任务负责人
                case 1001:
                    // Only the first returned user is used. A null or empty list gives a null
                    // model, which showAttenderFromUserVo ignores, so the charger stays as it was.
                    List<UserVo> vos = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
                    UserVo model = null;
                    if (vos != null && vos.size() > 0) {
                        model = vos.get(0);
                    }

                    showAttenderFromUserVo(model);

                    break;
                //任务参与人
                case 1002:
                    OfficeEvents.onEvent(ClickEvents.taskAddtaskPartnerchooseFinishClick);

                    List<UserVo> list = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
                    setAttenders(list);
                    break;
                //任务抄送
                case 1003:

                    ArrayList<UserVo> notifies = (ArrayList<UserVo>) IntentWrapper.getExtra(data, "userList");
                    // The notifier view receives the full returned list, while the notifiers field
                    // is rebuilt without the current charger.
                    mSmvNotifier.setSelectMember(notifies);
                    notifiers.clear();
                    for (UserVo o : notifies) {

                        if (charger.getUid().equals(String.valueOf(o.uid))) {
                            continue;
                        }
                        TaskUserVO userVo = new TaskUserVO(String.valueOf(o.getUserId()), o.getName());
                        notifiers.add(userVo);
                    }

                    break;
                //提醒时间
                case 2002:
                    // A missing "type" extra reads as -1, meaning no reminder, so remindType
                    // becomes 0. Any other frequency sets remindType to 4, which passes the finish
                    // check only if remindTime is non-empty.
                    remindFrequency = data.getIntExtra("type", -1);
                    remindTime = data.getStringExtra("remindTime");
                    if (remindFrequency == -1) {
                        remindType = 0;
                    } else {
                        remindType = 4;
                    }
                    updateRemindTimeText();
                    break;
            }
        }
    }

    /**
     * A null user does nothing. Otherwise the picker's UserVo is converted to a TaskUserVO and
     * applied as the new charger.
     */
    private void showAttenderFromUserVo(UserVo userVo) {
        if (userVo != null) {
            TaskUserVO vo = new TaskUserVO();
            vo.setUid(String.valueOf(userVo.uid));
            vo.setName(userVo.name);
            showUser(vo);
        }
    }

    /**
     * Rebuilds members from scratch and skips the charger by string uid. Example: charger "42" and
     * picked uids 42 and 7 give members [7]. A null list leaves members empty.
     */
    private void setAttenders(List<UserVo> list) {
        members.clear();
        if (list != null) {
            for (UserVo model : list) {
                if (charger.getUid().equals(String.valueOf(model.uid))) {
                    continue;
                }
                TaskUserVO vo = new TaskUserVO();
                vo.setUid(String.valueOf(model.uid));
                vo.setName(model.name);
                members.add(vo);
            }

        }
        showAttenders(members);
    }

    private void showUnfinishedDialog() {
        // Confirming hides the keyboard and finishes without saving; otherwise the form stays as
        // it is.
        TextView textView = (TextView) LayoutInflater.from(this).inflate(com.belrebex.ysx.R.layout.dialog_text_view, null);
        textView.setText(getText(com.belrebex.ysx.R.string.not_finish_content));
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                keyboardVisible = false;
                AppUtils.hideKeyboard(AddTaskActivity.this, mEditTask);
                AddTaskActivity.this.finish();
            }
        });
        dialog.setCustomView(textView);
        dialog.show();
    }

    private void initDatePicker() {
        if (datePicker == null) {
            // The picker returns the chosen day as "yyyy-MM-dd" text, which the lambda passes to
            // onDatePicked.
            datePicker = new DatePicker(this, "yyyy-MM-dd", dateText -> onDatePicked(dateText), Calendar.getInstance());
            datePicker.setDisplayMode(1);
        }
    }

    private void onDatePicked(String dateText) {
        // Appending " 23:59" makes the deadline the end of the chosen day, so a date D becomes "D
        // 23:59".
        String deadlineStr = dateText + " 23:59";
        if (TextUtils.isEmpty(deadlineStr)) {
            deadline = 0;
            mTvDeadline.setText("");
        } else {
            // When remindFrequency is 0, the reminder time is compared with the new deadline. A
            // reminder later than the deadline is cleared (type 0, frequency -1, empty time) with
            // a toast, and the reminder text is refreshed.
            if (remindFrequency == 0) {
                RemindHelper.RemindTime t = RemindHelper.parseRemind(remindFrequency, remindTime);
                if (DateTimeUtils.parseDateTime(t.time) > DateTimeUtils.parseDateTime(RemindHelper.toEndOfDay(deadlineStr))) {
                    ToastUtils.showToastRes(this, R.string.error_create_task_timer_after_remind);
                    remindType = 0;
                    remindFrequency = -1;
                    remindTime = "";
                    updateRemindTimeText();
                }
            }
            // Stores the deadline as the milliseconds of the end of the chosen day, then reformats
            // it for display.
            deadline = DateTimeUtils.parseDateTime(RemindHelper.toEndOfDay(deadlineStr));
            mTvDeadline.setText(DateTimeUtils.formatDateTime(deadline));
            updateDeadlineVisibility(true);
        }
    }
}
