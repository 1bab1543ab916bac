/*
 * Drives the header of a task detail screen: it inflates and binds the header views, fills them
 * from a TaskVO in bindTask, and turns taps into permission-checked edits sent through the
 * presenter's updateTask. Each edit changes the shared task object first and copies the prior
 * value into originalTask, so the screen shows the change before the server answers. onEditResult
 * later receives the outcome, restores the snapshotted field on failure or records the new
 * baseline on success, and sometimes chains a follow-up update. setTask must run before any edit,
 * because it creates the originalTask clone that every later rollback reads.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.converter.TaskConverter;
import com.belrebex.qoffice.biz.task.model.EditTaskType;
import com.belrebex.qoffice.biz.task.model.SimpleTaskVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.remind.RemindHelper;
import com.belrebex.qoffice.biz.task.taskdetail.TaskDetailContract;
import com.belrebex.qoffice.biz.task.taskdetail.TaskPermissionHelper;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * Used as one object per header: inflateView binds the fields, bindTask may run many times on the
 * same views, and the screen calls changeCharger, changeMembers, changeNotifiers, applyRemind and
 * onEditResult as results come back.
 */
public class HeaderHolder implements View.OnClickListener {
    @BindView(com.belrebex.uban.R.id.contentEdit)
    EditText mContentEdit;

    @BindView(com.belrebex.uban.R.id.txt_creator_prompt)
    TextView mTxtCreatorPrompt;
    @BindView(com.belrebex.uban.R.id.text_count)
    TextView mTextCount;
    @BindView(com.belrebex.uban.R.id.txt_end_time)
    TextView mTxtEndTime;
    @BindView(com.belrebex.uban.R.id.icon_none_deadline)
    View mNoneDeadline;
    @BindView(com.belrebex.uban.R.id.icon_arrow_deadline)
    View mArrowDeadline;
    @BindView(com.belrebex.uban.R.id.rl_remind_time)
    RelativeLayout mRlRemindTime;
    @BindView(com.belrebex.uban.R.id.tv_remind_time)
    TextView mTvRemindTime;
    @BindView(com.belrebex.uban.R.id.txt_progress)
    TextView mTxtProgress;

    @BindView(com.belrebex.uban.R.id.fi_star)
    FontIcon mFiStar;

    @BindView(com.belrebex.uban.R.id.txt_members)
    TextView mTxtMembers;

    @BindView(com.belrebex.uban.R.id.ll_members)
    LinearLayout llMembers;

    @BindView(com.belrebex.uban.R.id.sdv_charge)
    AvatarImageView mSdvCharge;
    @BindView(com.belrebex.uban.R.id.ll_charger)
    LinearLayout llCharger;
    @BindView(com.belrebex.uban.R.id.sdv_member_1)
    AvatarImageView mSdvMember1;
    @BindView(com.belrebex.uban.R.id.sdv_member_2)
    AvatarImageView mSdvMember2;
    @BindView(com.belrebex.uban.R.id.sdv_member_3)
    AvatarImageView mSdvMember3;

    @BindView(com.belrebex.uban.R.id.ll_star)
    LinearLayout llStar;
    @BindView(com.belrebex.uban.R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(com.belrebex.uban.R.id.ll_deadline)
    LinearLayout llDeadline;


    @BindView(com.belrebex.uban.R.id.tv_parent_task)
    TextView txtParentTask;

    @BindView(com.belrebex.uban.R.id.btn_switch)
    FontIcon btnSwitch;

    @BindView(com.belrebex.uban.R.id.smv_notifier)
    SelectMemberView mSmvNotifier;

    @BindView(com.belrebex.ysx.R.id.checkbox)
    FontIcon mCheckbox;

    @BindView(com.belrebex.uban.R.id.ll_detail_container)
    View llContainer;

    @BindView(com.belrebex.uban.R.id.ll_sub_task_list)
    LinearLayout mLlSubTaskList;

    @BindView(com.belrebex.uban.R.id.ll_sub_task_divider)
    LinearLayout llSubTaskDivider;

    @BindView(com.belrebex.uban.R.id.ll_remind_time)
    LinearLayout mLlRemindTime;

    /**
     * Rollback snapshot, cloned from task in setTask; each edit path writes the field it is about
     * to change here before sending it.
     */
    private TaskVO originalTask;
    private TaskDetailContract.TaskDetailPresenter taskPresenter;
    private Context context;
    private DatePicker datePicker;
    private CommonDialog confirmDialog;
    private TaskVO task;
    /**
     * Subtask whose checkbox was tapped last; kept so a failed subtask status update in
     * onEditResult can flip the same object back.
     */
    private SimpleTaskVO currentSubTask;
    private boolean detailsExpanded = false;
    private int lastRemindType;
    private boolean editing = false;

    /**
     * Views are not usable until inflateView has bound them, so bindTask and the click handlers
     * must come after it.
     */
    public HeaderHolder(TaskDetailContract.TaskDetailPresenter taskPresenter, Context context) {
        this.taskPresenter = taskPresenter;
        this.context = context;
    }

    public View inflateView() {
        // Inflated with no parent, so the caller decides where the returned view is attached.
        View view = View.inflate(context, com.belrebex.uban.R.layout.header_task_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({com.belrebex.ysx.R.id.checkbox, com.belrebex.uban.R.id.ll_star, com.belrebex.uban.R.id.ll_progress,
               com.belrebex.uban.R.id.ll_deadline, com.belrebex.uban.R.id.btn_switch, com.belrebex.uban.R.id.ll_charger,
               com.belrebex.uban.R.id.ll_members, com.belrebex.uban.R.id.smv_notifier,
               com.belrebex.uban.R.id.icon_none_deadline})
    @Override
    public void onClick(View v) {
        // Each tap closes the soft keyboard and clears the editing flag before the click is
        // handled.
        hideKeyboard();
        switch (v.getId()) {
            case com.belrebex.uban.R.id.btn_switch:
                toggleDetails();
                break;

            case com.belrebex.ysx.R.id.checkbox:
                // Permission code 15 gates the finish checkbox; without it the tap does nothing
                // here, and applyPermissions also greys the icon.
                if (TaskPermissionHelper.hasPermission(15, task, false)) {
                    // Status 1 counts as finished, so this branch reopens the task; it is refused
                    // while the parent is also at status 1.
                    if (task.getStatus() == 1) {
                        if (task.getParentStatus() == 1) {
                            ToastUtils.showToastRes(AppContext.getApplication(),
                                    com.belrebex.uban.R.string.error_higher_level_is_finished);
                        } else {
                            OfficeEvents.onEvent(ClickEvents.TASK_DETAIL_UNFINISH);
                            toggleTaskStatus();
                        }
                    } else {
                        OfficeEvents.onEvent(ClickEvents.TASK_DETAIL_FINISH);
                        // Finishing a task with subtasks asks for confirmation first; a null or
                        // empty subtask list finishes at once.
                        if (task.getSubTasks() == null ||
                                task.getSubTasks().size() == 0) {
                            toggleTaskStatus();
                        } else {
                            confirmDialog = new CommonDialog(v.getContext(),
                                    () -> onFinishConfirmed());
                            Resources res = v.getResources();
                            confirmDialog.setDialogTitle(res.getString(com.belrebex.uban.R.string.finish_task_title));
                            TextView textView = (TextView) LayoutInflater.from(v.getContext()).inflate(com.belrebex.ysx.R.layout.dialog_text_view, null);
                            textView.setText(res.getString(com.belrebex.uban.R.string.finish_task_content));
                            confirmDialog.setCustomView(textView);
                            confirmDialog.show();
                        }
                    }
                }
                break;
            case com.belrebex.uban.R.id.icon_none_deadline:
                // A deadline of 0 means none; the update is sent and the clear icon is swapped
                // back for the arrow right away, without waiting for the result.
                task.setDeadline(0);
                taskPresenter.updateTask(task, new EditTaskType(EditTaskType.TYPE_SUB_EDIT_DEADLINE), false);
                setNoDeadlineState(false);
                break;
            case com.belrebex.uban.R.id.ll_star:
                if (TaskPermissionHelper.hasPermission(1, task, false)) {
                    toggleStar();
                }

                break;

            case com.belrebex.uban.R.id.ll_deadline:
                OfficeEvents.onEvent(ClickEvents.TASK_DETAIL_DEADLINE);
                if (TaskPermissionHelper.hasPermission(11, task, false)) {
                    // The current deadline is snapshotted before the picker opens so that a failed
                    // deadline update can restore it.
                    originalTask.setDeadline(task.getDeadline());
                    showDatePicker();
                }
                break;

            case com.belrebex.uban.R.id.ll_progress:
                // Only moves the presenter to a tab for the current progress value; no update is
                // sent from here.
                taskPresenter.selectTab(task.getProgress());
                break;

            case com.belrebex.uban.R.id.ll_charger:
                OfficeEvents.onEvent(ClickEvents.TASK_DETAIL_CHARGER);
                if (TaskPermissionHelper.hasPermission(5, task, false)) {
                    // Members and notifiers are passed as the unselectable list, so a new charger
                    // cannot already hold either role; the pick comes back under code 1001.
                    ArrayList<UserVo> unableList = TaskConverter.getInstance().mergeUserVos(null, task.getMembers(), task.getNotifiers());
                    SelectPersonActivity.startWithUnableList((Activity) v.getContext(),
                            1, 1, 0, 49, unableList, 1001);
                } else {
                    // Without permission 5 the tap opens the charger's profile instead of the
                    // picker; this assumes getCharger is non-null.
                    TaskUserVO charger = task.getCharger();
                    PersonDetailActivity.start(context, charger.getName(), charger.getUid(), null, ContactSource.SOURCE_CONTACTS);
                }
                break;
            case com.belrebex.uban.R.id.ll_members:
                if (!TaskPermissionHelper.hasPermission(18, task, false)) {
                    break;
                }
                OfficeEvents.onEvent(ClickEvents.TASK_DETAIL_MEMBERS);
                // The charger and notifiers are passed as unselectable when picking members.
                ArrayList<UserVo> unableList = TaskConverter.getInstance().mergeUserVos(task.getCharger(), null, task.getNotifiers());
                if (task.getMembers() != null && !task.getMembers().isEmpty()) {
                    ArrayList<UserVo> members = new ArrayList<>();
                    // Current members are turned into UserVo defaults; each uid must be a decimal
                    // string, since Long.valueOf throws otherwise.
                    for (TaskUserVO user : task.getMembers()) {
                        UserVo userVo = new UserVo();
                        userVo.uid = Long.valueOf(user.getUid());
                        userVo.name = user.getName();
                        members.add(userVo);
                    }

                    // The negated permission-7 flag goes to the picker alongside the preselected
                    // members.
                    boolean hasP = TaskPermissionHelper.hasPermission(7, task, false);
                    SelectReceiverActivity.startWithUnableAndDefault((Activity) v.getContext(), 1, 500,
                            0, 49, unableList, members, !hasP, 1002);
                } else {
                    // With no members yet, the plain picker is used under the same code 1002.
                    SelectPersonActivity.startWithUnableList((Activity) v.getContext(), 1, 500,
                            0, 49, unableList, 1002);
                }
                break;
            case com.belrebex.uban.R.id.smv_notifier:
                if (!TaskPermissionHelper.hasPermission(20, task, false)) {
                    break;
                }
                // The unableList variable declared in the members case is reused here; charger and
                // members become unselectable for notifiers.
                unableList = TaskConverter.getInstance().mergeUserVos(task.getCharger(), task.getMembers(), null);
                // Empty or null notifier lists open the plain picker; otherwise existing notifiers
                // are preselected below, and both paths use code 1006.
                if (CollectionUtils.isEmpty((Collection) task.getNotifiers())) {
                    SelectPersonActivity.startWithUnableList((Activity) v.getContext(), 1, 500,
                            0, 49, unableList, 1006);
                    break;
                }

                ArrayList<UserVo> notifiers = new ArrayList<>();
                for (TaskUserVO user : task.getNotifiers()) {
                    UserVo userVo = new UserVo();
                    userVo.uid = Long.valueOf(user.getUid());
                    userVo.name = user.getName();
                    notifiers.add(userVo);
                }

                boolean hasP = TaskPermissionHelper.hasPermission(7, task, false);
                SelectReceiverActivity.startWithUnableAndDefault((Activity) v.getContext(), 1, 500,
                        0, 49, unableList, notifiers, !hasP, 1006);
                break;
            // Subtask checkboxes are wired to this listener in bindTask, and each carries its
            // SimpleTaskVO as the view tag.
            case com.belrebex.uban.R.id.sub_checkbox:
                currentSubTask = (SimpleTaskVO) v.getTag();
                if (currentSubTask != null) {
                    // Reopening a finished subtask is refused while the parent task itself is at
                    // status 1.
                    if (currentSubTask.getStatus() == 1) {
                        if (task.getStatus() == 1) {
                            ToastUtils.showToastRes(AppContext.getApplication(),
                                    com.belrebex.uban.R.string.error_higher_level_is_finished);
                        } else {
                            OfficeEvents.onEvent(ClickEvents.TASK_DETAIL_UNFINISH_SUBTASK);
                            toggleSubTaskStatus();
                        }
                    } else {
                        OfficeEvents.onEvent(ClickEvents.TASK_DETAIL_FINISH_SUBTASK);
                        // A subtask that has its own subtasks needs confirmation before it is
                        // finished; a count of 0 toggles at once.
                        if (currentSubTask.getSubTaskCount() == 0) {
                            toggleSubTaskStatus();
                        } else {
                            confirmDialog = new CommonDialog(v.getContext(), new CommonDialog.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    toggleSubTaskStatus();
                                }
                            });
                            Resources res = v.getResources();
                            confirmDialog.setDialogTitle(res.getString(com.belrebex.uban.R.string.finish_task_title));
                            TextView textView = (TextView) LayoutInflater.from(v.getContext()).inflate(com.belrebex.ysx.R.layout.dialog_text_view, null);
                            textView.setText(res.getString(com.belrebex.uban.R.string.finish_task_content));
                            confirmDialog.setCustomView(textView);
                            confirmDialog.show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void onFinishConfirmed() {
        toggleTaskStatus();
    }

    private void showDatePicker() {
        if (datePicker == null) {
            // Built once and reused; the chosen date arrives as a yyyy-MM-dd string in
            // applyDeadline.
            datePicker = new DatePicker(context, "yyyy-MM-dd", date -> applyDeadline(date), Calendar.getInstance());
            // Display mode 1 is passed to the picker unchanged.
            datePicker.setDisplayMode(1);
        }
        datePicker.show();
    }

    private void applyDeadline(String pickedDate) {
        // A fixed end-of-day time is appended so the picked day can be compared with the stored
        // reminder date-time.
        String dateString = pickedDate + " 23:59";
        // the reminder must not be later than the new deadline
        if (!TextUtils.isEmpty(task.getRemindTime())
                && DateTimeUtils.parseDateTime(dateString) < DateTimeUtils.parseDateTime(task.getRemindTime())) {
            ToastUtils.showToastRes(context, com.belrebex.uban.R.string.modify_task_deadline_timer);
            // A reminder later than the new deadline is cleared, which sends its own remind-time
            // update before the deadline update below.
            applyRemind(-1, "");
        }
        // The current deadline becomes the rollback value before it is replaced.
        originalTask.setDeadline(task.getDeadline());
        // The stored deadline comes from RemindHelper.toEndOfDay on the appended string, parsed to
        // a millisecond value.
        task.setDeadline(DateTimeUtils.parseDateTime(RemindHelper.toEndOfDay(dateString)));
        taskPresenter.updateTask(task, new EditTaskType(EditTaskType.TYPE_SUB_EDIT_DEADLINE), false);
        // Shows the clear-deadline icon, because a deadline now exists.
        setNoDeadlineState(true);
    }

    private void toggleSubTaskStatus() {
        // Only id, content, flipped status and the task's first id are sent, not the full subtask.
        TaskVO subTask = new TaskVO();
        subTask.setTaskId(currentSubTask.getTaskId());
        subTask.setContent(currentSubTask.getContent());
        subTask.setStatus(currentSubTask.getStatus() == 1 ? 0 : 1);
        subTask.setFirstId(task.getFirstId());
        // The local subtask status is flipped before the request, so the screen shows the new
        // state at once; onEditResult flips it back on failure.
        currentSubTask.setStatus(currentSubTask.getStatus() == 1 ? 0 : 1);
        taskPresenter.updateTask(subTask, new EditTaskType(EditTaskType.TYPE_SUB_EDIT_SUB_TASK_STATUS), false);
    }

    @OnClick(com.belrebex.uban.R.id.rl_remind_time)
    public void onSelectRemindTime(View view) {
        hideKeyboard();
        // The reminder screen gets the current frequency, time and the deadline text exactly as
        // shown in mTxtEndTime.
        TaskNavigator.getInstance().openReminderTime((Activity) view.getContext(),
                task.getRemindFrequency(), task.getRemindTime(), getEndTimeText());
    }

    public void hideKeyboard() {
        editing = false;
        AppUtils.hideKeyboard(context, mContentEdit);
    }

    public void applyRemind(int frequency, String remindTime) {
        // Frequency -1 means no reminder: the label reads none and the remind type becomes 0; any
        // other frequency sets type 4.
        if (frequency == -1) {
            mTvRemindTime.setText(com.belrebex.uban.R.string.none_time);
            task.setRemindType(0);
        } else {
            task.setRemindType(4);
        }
        task.setRemindFrequency(frequency);
        task.setRemindTime(remindTime);
        // originalTask is not touched here; its remind fields keep the last values confirmed in
        // onEditResult, which a failure restores.
        taskPresenter.updateTask(task, new EditTaskType(EditTaskType.TYPE_SUB_EDIT_REMIND_TIME), false);
    }

    private void toggleTaskStatus() {
        // Flips between 1 and 0, so any status other than 1, including 2, becomes 1; a failure
        // flips it again in onEditResult.
        task.setStatus(task.getStatus() == 1 ? 0 : 1);
        EditTaskType etype = new EditTaskType(EditTaskType.TYPE_SUB_EDIT_MAJOR_TASK_STATUS);
        taskPresenter.updateTask(task, etype, false);
    }

    // 标星xiugai
    private void toggleStar() {
        int star = task.getLevel();
        // The old level is snapshotted first; level 0 becomes 1, and any other value becomes 0.
        originalTask.setLevel(star);
        if (star == 0) {
            OfficeEvents.onEvent(ClickEvents.TASK_DETAIL_STAR);
            task.setLevel(1);
        } else {
            OfficeEvents.onEvent(ClickEvents.TASK_DETAIL_UNSTAR);
            task.setLevel(0);
        }

        EditTaskType etype = new EditTaskType(EditTaskType.TYPE_SUB_EDIT_STAR);
        taskPresenter.updateTask(task, etype, false);
    }


    /**
     * detailsExpanded tracks the state, and the switch icon glyph changes with each toggle.
     */
    private void toggleDetails() {
        if (detailsExpanded) {
            OfficeEvents.onEvent(ClickEvents.TASK_DETAIL_COLLAPSE);
            collapseDetails();
        } else {
            OfficeEvents.onEvent(ClickEvents.TASK_DETAIL_EXPAND);
            detailsExpanded = true;
            llContainer.setVisibility(View.VISIBLE);
            btnSwitch.setText(btnSwitch.getResources().getString(com.belrebex.ysx.R.string.icon_font_shouyeshouqi));
        }
    }

    /**
     * Also called from bindTask when the task is marked collapsed, so the flag, the container and
     * the icon stay in sync.
     */
    private void collapseDetails() {
        detailsExpanded = false;
        llContainer.setVisibility(View.GONE);
        btnSwitch.setText(btnSwitch.getResources().getString(com.belrebex.ysx.R.string.icon_font_shouyezhankai));
    }

    private void setCheckIcon(FontIcon checkbox, int status) {
        Resources res = checkbox.getResources();
        // Only status 1 shows the checked glyph; every other status shows an empty box.
        if (status == 1) {
            checkbox.setText(res.getString(com.belrebex.ysx.R.string.icon_font_fangxuanzhong));
            checkbox.setTextColor(res.getColor(com.belrebex.ysx.R.color.c_gray2));
        } else {
            checkbox.setText(res.getString(com.belrebex.ysx.R.string.icon_font_fangxuankuang));
            checkbox.setTextColor(res.getColor(com.belrebex.uban.R.color.c_gray4));
        }
    }

    private void setStarIcon(int star, Resources res) {
        // Only level 1 shows the filled yellow star; any other level shows the grey outline.
        if (star == 1) {
            mFiStar.setTextColor(res.getColor(com.belrebex.ysx.R.color.c_a_yellow));
            mFiStar.setText(res.getString(com.belrebex.ysx.R.string.icon_font_xingbiaoxuanzhong));
        } else {
            mFiStar.setTextColor(res.getColor(com.belrebex.uban.R.color.c_gray4));
            mFiStar.setText(res.getString(com.belrebex.ysx.R.string.icon_font_xingbiao));
        }
    }

    private String getEndTimeText() {
        return mTxtEndTime.getText().toString();
    }

    public void bindTask(TaskVO task) {
        // Rebinding also resets the rollback snapshot to a fresh clone of the new task.
        setTask(task);
        Context context = mCheckbox.getContext();
        Resources res = mCheckbox.getResources();
        setCheckIcon(mCheckbox, task.getStatus());
        // 父级任务
        if (task.getParentId() != 0 && !TextUtils.isEmpty(task.getParentContent())) {
            txtParentTask.setText(res.getString(com.belrebex.uban.R.string.parent_task, task.getParentContent()));
            txtParentTask.setVisibility(View.VISIBLE);
        } else {
            txtParentTask.setVisibility(View.GONE);
        }

        String currentContent = null;
        if (task.getContent() != null) {
            // if has edited content, use edited content instead
            currentContent = editedContent != null ? editedContent : task.getContent().trim();
            mTextCount.setText(currentContent.length() + "");
            // Finished tasks show their content struck through from the first to the last
            // character.
            if (this.task.getStatus() == 1) {
                SpannableString spanString = new SpannableString(currentContent);
                StrikethroughSpan span = new StrikethroughSpan();
                spanString.setSpan(span, 0, currentContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mContentEdit.setText(spanString);
            } else {
                mContentEdit.setText(currentContent);
            }
        }

        // Added on every bind; the watcher tracks the character count and editedContent.
        mContentEdit.addTextChangedListener(contentWatcher);
        TaskUserVO creator = task.getCreator();
        if (creator != null) {
            mTxtCreatorPrompt.setText(res.getString(com.belrebex.uban.R.string.task_detail_create_prompt,
                    RemindHelper.ellipsize(creator.getName()), DateTimeUtils.formatDateTime(task.getCreateTime())));

            // The deadline is only shown while the task has a creator; a deadline in the past is
            // drawn in the brand colour.
            if (task.getDeadline() != 0) {
                setNoDeadlineState(true);
                mTxtEndTime.setText(DateTimeUtils.formatDate(task.getDeadline()));
                if (task.getDeadline() < System.currentTimeMillis()) {
                    mTxtEndTime.setTextColor(res.getColor(com.belrebex.uban.R.color.c_brand));
                } else {
                    mTxtEndTime.setTextColor(res.getColor(com.belrebex.uban.R.color.c_gray4));
                }
            } else {
                mTxtEndTime.setText("");
                setNoDeadlineState(false);
            }
        }

        TaskUserVO charger = task.getCharger();
        if (charger != null) {
            mSdvCharge.setOrgUserAvatar(charger.getName(), charger.getUid());
        }
        // Progress is shown as a whole percentage, for example 40 becomes "40%".
        mTxtProgress.setText(task.getProgress() + "%");
        if (task.getStatus() == 1) {
            llProgress.setEnabled(false);
        } else {
            llProgress.setEnabled(true);
        }
        List<TaskUserVO> members = task.getMembers();
        if (members != null) {
            // Slots are filled from the right: the first member goes into member 3, the second
            // into member 2, the third into member 1.
            AvatarImageView[] sdvAvatars = {mSdvMember3, mSdvMember2, mSdvMember1};
            int size = members.size(), maxAvatarNum = 3;
            for (int i = 0; i < (size < maxAvatarNum ? size : maxAvatarNum); i++) {
                TaskUserVO user = members.get(i);
                sdvAvatars[i].setOrgUserAvatar(user.getName(), user.getUid());
                sdvAvatars[i].setVisibility(View.VISIBLE);
            }

            // Over three members, the count text is shown after the next layout pass; removing the
            // earlier callback first keeps repeated binds from queuing it twice.
            if (size > maxAvatarNum) {
                mTxtMembers.removeCallbacks(showMembersRunnable);
                mTxtMembers.post(showMembersRunnable);
                mTxtMembers.setText(res.getString(com.belrebex.ysx.R.string.task_member_more, size));
            } else {
                mTxtMembers.setVisibility(View.GONE);
                // Unused slots are hidden but keep their space; with 1 member, i runs 3 then 2,
                // hiding member 1 and member 2 while member 3 shows the member.
                if (size < maxAvatarNum) {
                    for (int i = maxAvatarNum; i > size; i--) {
                        sdvAvatars[i - 1].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        List<TaskUserVO> notifiers = task.getNotifiers();
        if (!CollectionUtils.isEmpty((Collection) notifiers)) {
            ArrayList<UserVo> selected = new ArrayList<>();
            for (TaskUserVO notifier : notifiers) {
                // Each notifier uid must parse as a long, or Long.parseLong throws.
                selected.add(new UserVo(Long.parseLong(notifier.getUid()), notifier.getName()));
            }
            mSmvNotifier.setSelectMember(selected);
        } else {
            // An empty list is set on purpose, so notifiers from an earlier bind do not stay
            // visible.
            mSmvNotifier.setSelectMember(new ArrayList<UserVo>());
        }

        setStarIcon(task.getLevel(), res);

        // Subtask rows are rebuilt from scratch on every bind.
        mLlSubTaskList.removeAllViews();
        List<SimpleTaskVO> subTasks = task.getSubTasks();
        if (subTasks != null && subTasks.size() > 0) {
            int i = 0;
            for (SimpleTaskVO subTask : subTasks) {
                View view = LayoutInflater.from(context)
                        .inflate(com.belrebex.uban.R.layout.item_task_detail_subtask, mLlSubTaskList, false);
                TextView mTxtSubTaskContent = (TextView) view
                        .findViewById(com.belrebex.uban.R.id.txt_sub_task_content);
                String content = subTask.getContent().trim();
                if (subTask.getStatus() == 1) {
                    SpannableString spanString = new SpannableString(content);
                    StrikethroughSpan span = new StrikethroughSpan();
                    spanString.setSpan(span, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTxtSubTaskContent.setText(spanString);
                } else {
                    mTxtSubTaskContent.setText(content);
                }

                FontIcon subCheckbox = (FontIcon) view.findViewById(com.belrebex.uban.R.id.sub_checkbox);
                setCheckIcon(subCheckbox, subTask.getStatus());
                subCheckbox.setOnClickListener(this);
                // The tag is what the sub_checkbox case in onClick reads to find the subtask.
                subCheckbox.setTag(subTask);
                // Permission 15 is checked against each subtask, not the parent; without it the
                // checkbox is disabled and greyed.
                if (!TaskPermissionHelper.hasPermission(15, subTask, false)) {
                    subCheckbox.setEnabled(false);
                    subCheckbox.setTextColor(mCheckbox.getResources().getColor(com.belrebex.ysx.R.color.c_gray2));
                }
                // The marker icon stays visible only on the first row.
                if (i > 0) {
                    view.findViewById(com.belrebex.uban.R.id.fi_sub_mark).setVisibility(View.INVISIBLE);
                }
                i++;
                mLlSubTaskList.addView(view);
                view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        OfficeEvents.onEvent(ClickEvents.TASK_DETAIL_OPEN_SUBTASK);
                        // Opens the subtask detail under code 1005, passing the current task's
                        // first id.
                        TaskNavigator.getInstance().openTaskDetail(view.getContext(), subTask.getTaskId(), HeaderHolder.this.task
                                .getFirstId(), 1005);
                    }
                });
            }
            llSubTaskDivider.setVisibility(View.VISIBLE);
        } else {
            llSubTaskDivider.setVisibility(View.GONE);
        }

        // Stored in lastRemindType but not read anywhere in this class.
        lastRemindType = task.getRemindType();
        // The label is only refreshed when a reminder exists; otherwise the previous text stays,
        // which applyRemind sets to none.
        if (task.getRemindFrequency() != -1 && task.getRemindTime() != null) {
            RemindHelper.RemindTime remindTime = RemindHelper.parseRemind(task.getRemindFrequency(),
                    task.getRemindTime());
            mTvRemindTime.setText(remindTime.label + " " + remindTime.time);
        }

        // Only collapses; a task that is not marked collapsed keeps whatever state the view
        // already had.
        if (task.isCollapse()) {
            collapseDetails();
        }

        // Status 2 disables the main checkbox outright, beyond the editing lock applied below.
        if (task.getStatus() == 2) {
            mCheckbox.setEnabled(false);
            mCheckbox.setTextColor(mCheckbox.getResources().getColor(com.belrebex.ysx.R.color.c_gray2));
        }
        // Status runs before permissions: setEditable may enable views, and applyPermissions then
        // disables the ones the user may not change; in the other order denied views would end up
        // enabled again.
        applyStatusEnabled(task.getStatus());
        applyPermissions();
        taskPresenter.requestCommentInput();
    }

    /**
     * Only disables; a view that passed the status check stays enabled when its permission is
     * granted.
     */
    private void applyPermissions() {
        // 任务完成勾选权限
        if (!enableIfPermitted(mCheckbox, 15)) {
            mCheckbox.setTextColor(mCheckbox.getResources().getColor(com.belrebex.ysx.R.color.c_gray2));
        }
        // 编辑内容权限
        applyContentPermission(2);
        enableIfPermitted(llStar, 1);
        // 完成进度权限
        boolean hasPermission = enableIfPermitted(llProgress, 3);
        // Without progress permission, the row's last child, its arrow, is hidden as well.
        if (!hasPermission)
            setArrowVisible(llProgress, hasPermission);

        //截止时间权限
        boolean updateDeadline = enableIfPermitted(llDeadline, 11);
        if (!updateDeadline) {
            setArrowVisible(llDeadline, updateDeadline);
        }

        boolean remind = enableIfPermitted(mRlRemindTime, 9);
        if (!remind) {
            setArrowVisible(mRlRemindTime, remind);
        }
    }

    /**
     * Returns whether permission is granted, disabling the view when it is not; it never enables
     * anything.
     */
    private boolean enableIfPermitted(View view, int permissionCode) {
        if (!TaskPermissionHelper.hasPermission(permissionCode, task, false)) {
            view.setEnabled(false);
            return false;
        }
        return true;
    }

    private boolean applyContentPermission(int permissionCode) {
        if (!TaskPermissionHelper.hasPermission(permissionCode, task, false)) {
            // A denied editor cannot take focus, but a long press still copies the text.
            mContentEdit.setFocusable(false);
            mContentEdit.setOnLongClickListener(v -> copyContent(v));
            return false;
        }
        return true;
    }

    private boolean copyContent(View view) {
        String content = mContentEdit.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            ClipboardUtils.copyText(content);
            ToastUtils.showToastRes(context, com.belrebex.ysx.R.string.copy_task_content);
        }
        // Returning false leaves the long click unconsumed, so other long-press handling still
        // runs.
        return false;
    }

    /**
     * 	任务完成或取消时，不能修改任何内容。
     */
    private void applyStatusEnabled(int taskStatus) {
        // Statuses 1 and 2 lock every field; any other value unlocks them.
        if (taskStatus == 1 ||
                taskStatus == 2) {	// finished or cancelled
            setEditable(false);
        } else {
            setEditable(true);
        }
    }

    /**
     * Changes both the enabled state and the arrows; the remind rows are covered twice, as the
     * outer and inner layouts.
     */
    private void setEditable(boolean editable) {
        mContentEdit.setEnabled(editable);
        llProgress.setEnabled(editable);
        llDeadline.setEnabled(editable);
        llMembers.setEnabled(editable);
        llStar.setEnabled(editable);
        mLlRemindTime.setEnabled(editable);
        mRlRemindTime.setEnabled(editable);

        setArrowVisible(llProgress, editable);
        setArrowVisible(llDeadline, editable);
        setArrowVisible(llMembers, editable);
        setArrowVisible(mRlRemindTime, editable);
    }

    /**
     * Posted from bindTask so the more-members text appears only after the avatars are laid out.
     */
    private Runnable showMembersRunnable = new Runnable() {
        @Override
        public void run() {
            mTxtMembers.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Assumes the last child of the row is its arrow; an empty row would make getChildAt return
     * null.
     */
    private void setArrowVisible(ViewGroup vp, boolean visible) {
        if (visible) {
            vp.getChildAt(vp.getChildCount() - 1).setVisibility(View.VISIBLE);
        } else {
            vp.getChildAt(vp.getChildCount() - 1).setVisibility(View.INVISIBLE);
        }
    }

    public void setTask(TaskVO task) {
        this.task = task;
        // The clone is the baseline that rollbacks restore from; any edit before this call would
        // find originalTask null.
        this.originalTask = this.task.clone();
    }

    public void onEditResult(EditTaskType data) {
        // 恢复为展开状态
        if (task.isCollapse()) {
            task.setCollapse(false);
        }
        if (data.getResult() == EditTaskType.RESULT_FAILED) {
            switch (data.getTypeSub()) {
                case EditTaskType.TYPE_SUB_EDIT_STAR:
                    task.setLevel(originalTask.getLevel());
                    break;
                case EditTaskType.TYPE_SUB_EDIT_MAJOR_TASK_STATUS:
                    // Status is flipped back rather than restored from the snapshot, matching the
                    // flip done in toggleTaskStatus.
                    task.setStatus(task.getStatus() == 1 ? 0 : 1);
                    break;
                case EditTaskType.TYPE_SUB_EDIT_DEADLINE:
                    task.setDeadline(originalTask.getDeadline());
                    break;
                case EditTaskType.TYPE_SUB_EDIT_CHARGER:
                    task.setCharger(originalTask.getCharger());
                    break;
                case EditTaskType.TYPE_SUB_EDIT_MEMBERS:
                    task.setMembers(originalTask.getMembers());
                    break;
                case EditTaskType.TYPE_SUB_EDIT_NOTIFIERS:
                    task.setNotifiers(originalTask.getNotifiers());
                    break;
                case EditTaskType.TYPE_SUB_EDIT_SUB_TASK_STATUS:
                    // Uses the subtask remembered from the last checkbox tap.
                    currentSubTask.setStatus(currentSubTask.getStatus() == 1 ? 0 : 1);
                    break;
                case EditTaskType.TYPE_SUB_EDIT_REMIND_TYPE:
                    task.setRemindType(originalTask.getRemindType());
                    break;
                case EditTaskType.TYPE_SUB_EDIT_REMIND_TIME:
                    // Restores the last confirmed reminder, which the success branch below records
                    // in originalTask.
                    task.setRemindFrequency(originalTask.getRemindFrequency());
                    task.setRemindTime(originalTask.getRemindTime());
                    break;
                default:
                    break;
            }

            Context context = AppContext.getApplication();
            ToastUtils.showToast(context, context.getResources().getString(com.belrebex.ysx.R.string
                    .update_task_failed_prompt));
        } else if (data.getResult() == EditTaskType.RESULT_SUCCESS) {
            switch (data.getTypeSub()) {
                case EditTaskType.TYPE_SUB_EDIT_PROGRESS:
                    String progress = String.valueOf(task.getProgress() / 100f);
                    mTxtProgress.setText(progress);
                    break;
                case EditTaskType.TYPE_SUB_EDIT_CHARGER:
                    // the new charger must not stay among the members
                    List<TaskUserVO> members = task.getMembers();
                    if (!(members == null || members.size() <= 0)) {
                        TaskUserVO taskUserVO = task.getCharger();
                        if (members.contains(taskUserVO)) {
                            originalTask.setMembers(task.getMembers());
                            members.remove(taskUserVO);
                        }
                        // A members update is sent whenever the member list is non-empty, whether
                        // or not the charger was removed from it.
                        taskPresenter.updateTask(task, new EditTaskType(EditTaskType.TYPE_SUB_EDIT_MEMBERS), false);
                    }
                    break;
                case EditTaskType.TYPE_SUB_EDIT_MAJOR_TASK_STATUS:
                    for (SimpleTaskVO simpleTaskVO : task.getSubTasks()) {
                        simpleTaskVO.setStatus(1);
                    }
                    break;
                case EditTaskType.TYPE_SUB_EDIT_REMIND_TYPE:
                    // When no reminder time exists but a deadline does, a follow-up reminder at
                    // the deadline is sent with frequency 0.
                    if (TextUtils.isEmpty(task.getRemindTime()) && task.getDeadline() > 0) {
                        applyRemind(0, DateTimeUtils.formatDateTime(task.getDeadline()));
                    }
                    break;
                case EditTaskType.TYPE_SUB_EDIT_REMIND_TIME:
                    // A confirmed reminder becomes the new rollback baseline for later remind-time
                    // failures.
                    originalTask.setRemindFrequency(task.getRemindFrequency());
                    originalTask.setRemindTime(task.getRemindTime());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The previous charger is snapshotted so a failure of type 102 can restore it.
     */
    public void changeCharger(TaskUserVO newCharger) {
        // The snapshot is written before the change, so onEditResult can put back the previous
        // charger.
        originalTask.setCharger(this.task.getCharger());
        this.task.setCharger(newCharger);
        taskPresenter.updateTask(this.task, new EditTaskType(EditTaskType.TYPE_SUB_EDIT_CHARGER), false);
    }

    public void changeMembers(List<TaskUserVO> members) {
        // The previous list reference becomes the rollback value, then the new list replaces it
        // and is sent.
        originalTask.setMembers(task.getMembers());
        task.setMembers(members);
        taskPresenter.updateTask(task, new EditTaskType(EditTaskType.TYPE_SUB_EDIT_MEMBERS), false);
    }

    public void changeNotifiers(List<TaskUserVO> notifiers) {
        // Same snapshot-then-send order as members; a failure restores the old notifier list.
        originalTask.setNotifiers(task.getNotifiers());
        task.setNotifiers(notifiers);
        taskPresenter.updateTask(task, new EditTaskType(EditTaskType.TYPE_SUB_EDIT_NOTIFIERS), false);
    }

    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String updatedContent = s.toString();
            // Typing back to the exact stored content clears editedContent and leaves the counter
            // as it was.
            if (updatedContent.equals(HeaderHolder.this.task.getContent())) {
                HeaderHolder.this.editedContent = null;
                return;
            }
            // Over 1000 characters the counter turns red; isContentInvalid refuses the same
            // length.
            if (s.length() > 1000) {
                mTextCount.setTextColor(AppContext.getApplication().getResources()
                        .getColor(R.color.c_a_red));
            } else {
                mTextCount.setTextColor(AppContext.getApplication().getResources()
                        .getColor(com.belrebex.uban.R.color.c_gray4));
            }
            mTextCount.setText(s.length() + "");
            // Kept so bindTask can show the unsaved text on a later rebind.
            HeaderHolder.this.editedContent = s.toString();
        }
    };
    /**
     * Null while the editor matches the stored content.
     */
    private String editedContent;

    /**
     * Sends an update only when the task and its content exist and the editor text differs; this
     * path passes true as the last updateTask argument, while the other edits pass false.
     */
    public void saveContent() {
        String content = mContentEdit.getText().toString();
        if (task != null && task.getContent() != null && !content.equals(task.getContent())) {
            OfficeEvents.onEvent(ClickEvents.TASK_DETAIL_EDIT_CONTENT);
            task.setContent(content);
            taskPresenter.updateTask(task, new EditTaskType(EditTaskType.TYPE_SUB_EDIT_CONTENT), true);
        }
    }

    /**
     * Invalid means over 1000 characters, or nothing left after trimming, such as only spaces.
     */
    public boolean isContentInvalid() {
        return mContentEdit.getText().length() > 1000 ||
                mContentEdit.getText().toString().trim().length() == 0;
    }

    /**
     * True shows the clear-deadline icon and hides the arrow; false does the reverse.
     */
    public void setNoDeadlineState(boolean isVisible) {
        if (isVisible) {
            mNoneDeadline.setVisibility(View.VISIBLE);
            mArrowDeadline.setVisibility(View.GONE);
        } else {
            mNoneDeadline.setVisibility(View.GONE);
            mArrowDeadline.setVisibility(View.VISIBLE);
        }
    }
}
