/*
 * Shows one task's details: a list of the task header and its comments, a bottom bar of prompt,
 * comment, phone and mail buttons, a "more" popup of task actions, and a progress seek bar. The
 * task's ids come from intent extras and go to TaskDetailPresenterImpl, which loads the task and
 * comments and reports back through the TaskDetailView methods here. Status, progress and remind
 * changes first change a TaskVO held by the adapter or presenter, then go to the presenter to be
 * saved. Sub-screens are opened with request codes and their results come back through
 * onActivityResult. The activity is registered on EventBus from onCreate to onDestroy, and task
 * loads and status edits are posted to it as EventTaskMessage.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.core.widget.task.SectionSeekBar;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventTaskMessage;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.comment.TaskUserCallbacks;
import com.belrebex.qoffice.biz.comment.activity.AddCommentActivity;
import com.belrebex.qoffice.biz.comment.model.CommentMapper;
import com.belrebex.qoffice.biz.comment.model.CommentObject;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.model.CommentListVo;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.EditTaskType;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.taskdetail.adapter.TaskDetailListAdapter;
import com.belrebex.router.api.GroupNotifier;
import com.belrebex.router.api.MailService;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Is the presenter's view, the SectionSeekBar listener for the progress picker, and the
 * TaskUserCallbacks.Callback2 that starts a reply to a chosen user.
 */
public class TaskDetailActivity extends SwipeBackActivity implements SectionSeekBar.SeekListener, TaskUserCallbacks.Callback2, TaskDetailContract.TaskDetailView {
    @BindView(R.id.btn_more)
    View btnMore;
    @BindView(R.id.btn_prompt)
    LinearLayout llPrompt;
    @BindView(R.id.btn_comment)
    LinearLayout llComment;
    @BindView(R.id.btn_phone)
    LinearLayout llPhone;
    @BindView(R.id.btn_mail)
    LinearLayout llMail;
    @BindView(R.id.list_task_detail)
    ListView mListTaskDetail;
    @BindView(R.id.fi_prompt)
    FontIcon fiPrompt;
    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;
    @BindView(R.id.fi_comment)
    FontIcon fiComment;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.fi_phone)
    FontIcon fiPhone;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.fi_mail)
    FontIcon fiMail;
    @BindView(R.id.tv_mail)
    TextView mTvMail;
    @BindView(R.id.btn_set_progress)
    Button mBtnSetProgress;
    @BindView(R.id.rl_progress_container)
    RelativeLayout rlProgressContainer;
    @BindView(R.id.txt_progress)
    TextView mTxtProgress;
    @BindView(R.id.ssb_progress)
    SectionSeekBar mSeekBar;
    /**
     * Draft comment handed to AddCommentActivity. It is replaced by the object returned under
     * request 1003 and reset after a comment is added, so the next comment starts empty.
     */
    private CommentObject commentObject = new CommentObject();
    /**
     * User the next comment replies to. onTaskUser sets it; the comment button and onCommentAdded
     * clear it; CommentMapper gets it when the comment is converted.
     */
    private TaskUserVO replyUser = null;

    private TaskDetailListAdapter listAdapter;
    private TaskDetailPresenterImpl presenter;
    /**
     * Task identity read from the intent. Its ids are used for new comments, and it is the object
     * posted with status-change events.
     */
    private TaskVO taskVo;
    /**
     * Both dialogs are built on first use and then reused, so each one's callback and text view
     * are created only once.
     */
    private CommonDialog deleteDialog;
    private CommonDialog finishDialog;
    /**
     * Last value released on the seek bar. It stays 0 until the first release and is what the
     * set-progress button saves.
     */
    private int progress;

    /**
     * Builds a TaskVO that carries only the two ids; the presenter loads the rest after the
     * activity starts.
     */
    public static Intent newIntent(Context context, long taskId, long firstId) {
        TaskVO taskVO = new TaskVO();
        taskVO.setTaskId(taskId);
        taskVO.setFirstId(firstId);
        return newIntent(context, taskVO);
    }

    /**
     * The "taskVo" key must match the one initTask reads back.
     */
    public static Intent newIntent(Context context, TaskVO taskVO) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("taskVo", taskVO);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        // Must be paired with the unregister in onDestroy. greenrobot EventBus needs the onEvent
        // method at the bottom of this class in order to accept the registration.
        EventBus.getDefault().register(this);
        presenter = new TaskDetailPresenterImpl(this);

        // The adapter starts empty and gets the presenter and this activity as callbacks; comments
        // arrive later through showComments.
        listAdapter = new TaskDetailListAdapter(new ArrayList<>(0), presenter, this, this);
        mListTaskDetail.setAdapter(listAdapter);
        mListTaskDetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When the user starts dragging the list, the focused view loses focus, so a field
                // inside a row does not keep focus while it scrolls away.
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    View currentFocus = TaskDetailActivity.this.getCurrentFocus();
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Must run before loadTask, because it sets taskVo.
        initTask();
        presenter.loadTask(taskVo);
        // Passes no callback, with the flag true; onCommentAdded reloads with the flag false.
        presenter.loadComments((DataCallback) null, true);


        mSeekBar.setListener(this);
        // The set-progress button is not in the @OnClick list, so it is wired here and handled by
        // onClick's btn_set_progress case.
        mBtnSetProgress.setOnClickListener(this);

    }

    /**
     * Uses the serialized "taskVo" extra if there is one. Otherwise it builds the task from the
     * string extras "taskId" and "fpid", which must both be present and numeric because
     * Long.valueOf throws NumberFormatException otherwise.
     */
    private void initTask() {
        Intent extra = getIntent();
        taskVo = (TaskVO) getIntent().getSerializableExtra("taskVo");
        if (taskVo == null) {
            String taskId = extra.getStringExtra("taskId");
            String fpid = extra.getStringExtra("fpid");
            taskVo = new TaskVO();
            taskVo.setTaskId(Long.valueOf(taskId));
            taskVo.setFirstId(Long.valueOf(fpid));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters and dismisses any loading dialog before the base class tears down, so no
        // event or dialog outlives the window.
        EventBus.getDefault().unregister(this);
        dismissLoading();
        super.onDestroy();
    }

    // Task status: 0 ongoing, 1 finished, 2 closed
    private void showMoreMenu(View view) {
        // Builds the menu from the presenter's task and shows nothing until that task is loaded.
        // Permissions 15, 4 and 19 are checked here with the flag false; the click handlers check
        // them again with the flag true.
        final TaskVO task = presenter.getTask();
        if (task == null) return;

        final List<ActionPopup.ActionItem> items = new ArrayList<>();
        // The finish toggle is left out for closed tasks, and its label follows the status: 1
        // offers "unfinished", any other status offers "finished".
        if (TaskPermissionHelper.hasPermission(15, task, false)) {
            if (task.getStatus() != 2) {
                if (task.getStatus() == 1) {
                    items.add(new ActionPopup.ActionItem("", getString(R.string.task_mark_unfinished)));
                } else {
                    items.add(new ActionPopup.ActionItem("", getString(R.string.task_mark_finished)));
                }
            }
        }
        // 加子任务，已关闭或已完成的任务不可加子任务
        if (task.getStatus() != 1 && task.getStatus() != 2) {
            items.add(new ActionPopup.ActionItem("", getString(R.string.task_add_sub)));
        }
        // The alarm toggle needs an ongoing task (status neither 1 nor 2) with a nonzero remind
        // type, and its label follows isRemind.
        if (task.getStatus() != 1 && task.getRemindType() != 0 && task.getStatus() != 2) {
            if (task.isRemind()) {
                items.add(new ActionPopup.ActionItem("", getString(R.string.task_close_alarm)));
            } else {
                items.add(new ActionPopup.ActionItem("", getString(R.string.task_open_alarm)));
            }
        }

        if (TaskPermissionHelper.hasPermission(4, task, false)) {
            items.add(new ActionPopup.ActionItem("", getString(R.string.task_remove)));
        }
        if (TaskPermissionHelper.hasPermission(19, task, false)) {
            if (task.getStatus() != 2) {
                items.add(new ActionPopup.ActionItem("", getString(R.string.task_op_close)));
            }
        }

        // A list can come out empty. For example, a closed task (status 2) drops the finish
        // toggle, sub-task, alarm and close items, so only "remove" can be left, and only with
        // permission 4. With no items, no popup is shown.
        if (items.size() > 0) {
            final ActionPopup popup = new ActionPopup(this, items);
            popup.setItemClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Each item's view carries its position as a tag. The action is chosen by
                    // comparing the item's text with the string resources, so each label must be
                    // distinct. The popup is dismissed after any item is clicked.
                    int position = (Integer) v.getTag();
                    String itemName = items.get(position).content;
                    if (itemName.equals(getString(R.string.task_mark_unfinished)) || itemName.equals(getString(R.string.task_mark_finished))) {
                        onFinishClicked();
                    } else if (itemName.equals(getString(R.string.task_remove))) {
                        confirmDelete();
                    } else if (itemName.equals(getString(R.string.task_add_sub))) {
                        // Request 1004 brings the result back to onActivityResult, which reloads
                        // the task.
                        TaskNavigator.getInstance().openAddTaskForResult(TaskDetailActivity.this, listAdapter.getTaskVO().getTaskId(), 1004);
                    } else if (itemName.equals(getString(R.string.task_close_alarm)) || itemName.equals(getString(R.string.task_open_alarm))) {
                        toggleRemind();
                    } else if (itemName.equals(getString(R.string.task_op_close))) {
                        confirmClose();
                    }
                    popup.dismiss();
                }
            });
            popup.showAtRight(view, this);
        }
    }

    private void confirmDelete() {
        // The check uses the flag true, unlike the menu build. On confirm the task is deleted
        // through the presenter.
        if (!TaskPermissionHelper.hasPermission(4, presenter.getTask(), true)) {
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    presenter.deleteTask();
                }
            });
            deleteDialog.setDialogTitle(getString(R.string.delete_task_title));
            TextView view = (TextView) LayoutInflater.from(this).inflate(com.belrebex.ysx.R.layout.dialog_text_view, null);
            view.setText(getString(R.string.delete_task_content));
            deleteDialog.setCustomView(view);

        }
        deleteDialog.show();
    }

    private void toggleRemind() {
        // Watches or unwatches depending on the remind flag read now. On success both callbacks
        // flip that flag on the adapter's task and hide the loading dialog. On failure they hide
        // it and show a toast, and the flag is left unchanged.
        showLoading();
        final TaskVO taskVo = listAdapter.getTaskVO();
        // Captured once, so both callbacks flip against the value seen before the request, e.g.
        // true becomes false even if the flag changes in between.
        boolean remind = taskVo.isRemind();
        if (remind) {
            presenter.unwatchTask(taskVo.getTaskId(), taskVo.getFirstId(), new DataCallback2(null) {
                @Override
                public void onDataSuccess(Object data) {
                    onRemindUpdated((Void) data);
                }

                public void onRemindUpdated(Void aVoid) {
                    taskVo.setRemind(!remind);
                    TaskDetailActivity.this.hideLoading();
                }

                @Override
                public void onException(int errorCode, String description) {
                    TaskDetailActivity.this.hideLoading();
                    ToastUtils.showToast(TaskDetailActivity.this, getString(R.string.task_modify_remind_failed));
                }
            });
        } else {
            presenter.watchTask(taskVo.getTaskId(), taskVo.getFirstId(), new DataCallback2(null) {
                @Override
                public void onDataSuccess(Object data) {
                    onRemindUpdated((Void) data);
                }

                public void onRemindUpdated(Void aVoid) {
                    taskVo.setRemind(!remind);
                    TaskDetailActivity.this.hideLoading();
                }

                @Override
                public void onException(int errorCode, String description) {
                    TaskDetailActivity.this.hideLoading();
                    ToastUtils.showToast(TaskDetailActivity.this, getString(R.string.task_modify_remind_failed));
                }
            });
        }
    }

    private void onFinishClicked() {
        // A finished task (status 1) cannot be reopened while its parent's status is also 1; only
        // a toast is shown. Otherwise reopening toggles at once. An unfinished task with sub-tasks
        // needs confirmation first: status 0 with three sub-tasks shows the dialog, and confirming
        // sets status 1. With no sub-tasks it toggles directly.
        if (!TaskPermissionHelper.hasPermission(15, presenter.getTask(), true)) {
            return;
        }
        TaskVO taskVO = presenter.getTask();
        if (taskVO.getStatus() == 1) {
            if (taskVO.getParentStatus() == 1) {
                OfficeEvents.onEvent(ClickEvents.task_taskdetail_more_unfinish_click);
                ToastUtils.showToastRes(this, R.string.error_higher_level_is_finished);
            } else {
                OfficeEvents.onEvent(ClickEvents.task_taskdetail_more_markdone_click);
                toggleFinished();
            }
        } else {
            if (taskVO.getSubTasks() != null && taskVO.getSubTasks().size() != 0 ) {
            if (finishDialog == null) {
                finishDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        toggleFinished();
                    }
                });
                finishDialog.setDialogTitle(getString(R.string.finish_task_title));
                TextView view = (TextView) LayoutInflater.from(this).inflate(com.belrebex.ysx.R.layout.dialog_text_view, null);
                view.setText(getString(R.string.finish_task_content));
                finishDialog.setCustomView(view);
            }
            finishDialog.show();
        } else {
            toggleFinished();
        }
        }
    }

    private void confirmClose() {
        if (!TaskPermissionHelper.hasPermission(19, presenter.getTask(), true)) {
            return;
        }
        // Closing happens only after the user confirms.
        DialogUtils.showConfirm(this, getString(R.string.close_task_confirm), () -> {
            closeTask();

        });
    }

    private void closeTask() {
        // Status 2 is set on the adapter's task object before the presenter is asked to save it.
        final TaskVO taskVO = listAdapter.getTaskVO();
        taskVO.setStatus(2);
        presenter.updateTask(taskVO, new EditTaskType(EditTaskType.TYPE_SUB_EDIT_MAJOR_TASK_STATUS), false);
    }

    @Override
    public void showLoading() {
        showCancelableLoading(false);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    @OnClick({R.id.back, R.id.btn_more, R.id.btn_prompt, R.id.btn_comment, R.id.btn_phone, R.id.btn_mail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Leaving is blocked while the adapter is still in edit mode, or when a remind
                // type is set without a remind time. onKeyDown applies the same two checks for the
                // hardware back key.
                if (listAdapter.isEditable()) {
                    showCenterToast(getString(R.string.error_task_content_exceed));
                    return;
                }
                TaskVO taskVO = presenter.getTask();
                if (taskVO.getRemindType() != 0 && TextUtils.isEmpty(taskVO.getRemindTime())) {
                    showCenterToast(getString(R.string.error_task_remind_time));
                    return;
                }
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_more:
                OfficeEvents.onEvent(ClickEvents.task_taskdetail_more_click);
                TaskVO taskVO2 = presenter.getTask();
                // For user role 4 on a finished task, the button does nothing and the menu is not
                // shown.
                if (TaskPermissionHelper.getUserRole(taskVO2) == 4 && taskVO2.getStatus() == 1) {

                } else {
                    showMoreMenu(v);
                }
                break;
            case R.id.btn_prompt:
                OfficeEvents.onEvent(ClickEvents.task_taskdetail_push_click);
                long taskId = listAdapter.getTaskVO().getTaskId();
                // The prompt for each task is limited by a key built from its id, e.g.
                // "sendPrompt_42" for task 42, checked with ChatUtils.isShownToday. Permission 17
                // is checked next, with the flag true.
                if (ChatUtils.isShownToday("sendPrompt_" + taskId)) {
                    ToastUtils.showToastRes(TaskDetailActivity.this, R.string.task_send_prompt_tip);
                    return;
                }
                if (TaskPermissionHelper.hasPermission(17, presenter.getTask(), true)) {
                    presenter.sendPrompt(taskId, listAdapter.getTaskVO().getFirstId());
                }
                break;
            case R.id.btn_comment:
                // A plain comment is not a reply, so replyUser is cleared, but the current draft
                // commentObject is passed on.
                replyUser = null;
                AddCommentActivity.start(this, commentObject, 1003);
                break;
            case R.id.btn_phone:
                OfficeEvents.onEvent(ClickEvents.task_taskdetail_tel_click);
                TaskVO taskVo = listAdapter.getTaskVO();
                // The charger and the creator are added first, then members until the list holds
                // 20, e.g. 25 members give 2 + 18 ids. Duplicates are kept, and every uid must be
                // numeric or Long.parseLong throws.
                List<Long> uids = new ArrayList<>();
                uids.add(Long.parseLong(taskVo.getCharger().getUid()));
                uids.add(Long.parseLong(taskVo.getCreator().getUid()));
                if (taskVo.getMembers() != null) {
                    for (TaskUserVO userItem : taskVo.getMembers()) {
                        uids.add(Long.parseLong(userItem.getUid()));
                        if (uids.size() >= 20) {
                            break;
                        }
                    }
                }
                // If no "businesscall" service is registered, the call screen is simply skipped.
                if (Router.getService(GroupNotifier.class, "businesscall") != null) {
                    GroupNotifier groupNotifier = Router.getService(GroupNotifier.class, "businesscall");
                    groupNotifier.showBusinessCall(this, uids);
                }
                break;
            case R.id.btn_mail:
                OfficeEvents.onEvent(ClickEvents.task_taskdetail_email_click);
                final TaskVO task = listAdapter.getTaskVO();
                // Adds the charger, the creator and the members, leaving out the signed-in user;
                // duplicates are kept. The mail screen opens only if a "mail" service is
                // registered.
                final ArrayList<String> recipients = new ArrayList<>();
                String uid = AccountManager.getInstance().getUserId();
                addRecipient(recipients, task.getCharger().getUid(), uid);
                addRecipient(recipients, task.getCreator().getUid(), uid);
                if (task.getMembers() != null) {
                    for (TaskUserVO userItem : task.getMembers()) {
                        addRecipient(recipients, userItem.getUid(), uid);
                    }
                }
                MailService mailservice = Router.getService(MailService.class, "mail");
                if (mailservice != null) {
                    mailservice.startMailWriteActivityWithUid(this, recipients);
                }
                break;
            case R.id.btn_set_progress:
                // Saves the last released seek-bar value, not the value shown while dragging.
                // Execution then runs into default, which only breaks.
                OfficeEvents.onEvent(ClickEvents.task_taskdetail_progresschoose_click);
                TaskVO taskVO1 = presenter.getTask();
                taskVO1.setProgress(progress);
                presenter.updateTask(taskVO1, new EditTaskType(EditTaskType.TYPE_SUB_EDIT_PROGRESS), false);

            default:
                break;
        }
    }

    /**
     * Calls equals on addValue, so that uid must not be null; the signed-in user's own uid is
     * skipped.
     */
    private void addRecipient(List<String> recipients, String addValue, String uid) {
        if (!addValue.equals(uid)) {
            recipients.add(addValue);
        }
    }

    private void toggleFinished() {
        // Flips status between 1 and 0, so a task at status 2 would become 1. The adapter's task
        // is changed before the presenter saves it.
        final TaskVO vo = listAdapter.getTaskVO();
        vo.setStatus(vo.getStatus() == 1 ? 0 : 1);
        presenter.updateTask(vo, new EditTaskType(EditTaskType.TYPE_SUB_EDIT_MAJOR_TASK_STATUS), false);
    }

    @Override
    public void showComments(List<CommentListVo> commentVOList) {
        // The comment list is handed to the adapter, then the list is scrolled with setSelection.
        listAdapter.setComments(commentVOList);
        mListTaskDetail.setSelection(mListTaskDetail.getBottom());
    }

    @Override
    public void onEditTypeChanged(EditTaskType type) {
        // The adapter is updated first. A status change then posts EventTaskMessage code 1 with
        // this activity's taskVo. A successful progress edit hides the progress panel that
        // highlightTab showed.
        listAdapter.updateTaskType(type);
        if (type.getType() == EditTaskType.TYPE_MODIFY_TASK_STATUS) {
            EventBus.getDefault().post(new EventTaskMessage(1, taskVo));
        } else if (type.getTypeSub() == EditTaskType.TYPE_SUB_EDIT_PROGRESS && type.getResult() == EditTaskType.RESULT_SUCCESS) {
            rlProgressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTask(TaskVO vo) {
        // Only posts the loaded task as EventTaskMessage code 2; this method does not touch the
        // views.
        EventBus.getDefault().post(new EventTaskMessage(2, vo));
    }

    @Override
    public void onTaskDeleted() {
        // RESULT_OK is set before finishing, so the caller is told the task was deleted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(int resId) {
        ToastUtils.showToast(this, getString(resId));
    }

    @Override
    public void removeComment(CommentVO commentVO) {
        listAdapter.removeComment(commentVO);
    }

    @Override
    public void showCommentInput() {
        // The order matters: updateActionButtons enables or dims all four buttons by status, and
        // updatePromptState may then disable the prompt again if permission 17 is missing.
        TaskVO task = presenter.getTask();
        updateActionButtons(task.getStatus());
        updatePromptState(task);
    }

    @Override
    public void onTaskLoadFailed() {
        // If the task cannot be loaded, the screen closes instead of showing an empty one.
        finish();
    }

    @Override
    public void highlightTab(int longProgress) {
        // The value is a percent and the seek bar takes a fraction, e.g. 35 gives 0.35 and the
        // label "35%". The panel stays visible until a progress save succeeds.
        mSeekBar.updatePercent((float) (longProgress * 0.01), false);
        mTxtProgress.setText(longProgress + "%");
        rlProgressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCommentAdded() {
        // Clears the draft and the reply target, then reloads comments so the new one appears.
        commentObject = new CommentObject();
        replyUser = null;
        presenter.loadComments((DataCallback) null, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same checks as the back button. When a check fails it returns false without
        // calling super, so the default back handling does not run and the screen stays. When the
        // checks pass it sets RESULT_OK and lets super finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listAdapter.isEditable()) {
                showCenterToast(getString(R.string.error_task_content_exceed));
                return false;
            }
            TaskVO taskVO = presenter.getTask();
            if (taskVO.getRemindType() != 0 && TextUtils.isEmpty(taskVO.getRemindTime())) {
                showCenterToast(getString(R.string.error_task_remind_time));
                return false;
            }
            setResult(RESULT_OK);

        }
        return super.onKeyDown(keyCode, event);
    }

    private void updatePromptState(TaskVO task) {
        // Only ever disables. On top of the half alpha, the icon is tinted gray, and nothing here
        // restores that color.
        if (!TaskPermissionHelper.hasPermission(17, task, false)) {
            llPrompt.setEnabled(false);
            fiPrompt.setTextColor(getResources().getColor(R.color.c_gray4));
            setItemEnabled(llPrompt, fiPrompt, mTvPrompt, false);
        }
    }

    private void updateActionButtons(int state) {
        if (state == 1) {
            setItemEnabled(llPrompt, fiPrompt, mTvPrompt, false);
            setItemEnabled(llComment, fiComment, mTvComment, false);
            setItemEnabled(llPhone, fiPhone, mTvPhone, false);
            setItemEnabled(llMail, fiMail, mTvMail, false);
        } else {
            setItemEnabled(llPrompt, fiPrompt, mTvPrompt, true);
            setItemEnabled(llComment, fiComment, mTvComment, true);
            setItemEnabled(llPhone, fiPhone, mTvPhone, true);
            setItemEnabled(llMail, fiMail, mTvMail, true);
        }
    }

    private void setItemEnabled(View view, FontIcon fontIcon, TextView textView, boolean isEnable) {
        // Enabled items are drawn at alpha 1, disabled items at 0.5; the view's enabled state also
        // decides whether it takes clicks.
        view.setEnabled(isEnable);
        if (isEnable) {
            fontIcon.setAlpha(1f);
            textView.setAlpha(1f);
        } else {
            fontIcon.setAlpha(0.5f);
            textView.setAlpha(0.5f);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and data is read as non-null for every code below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // single user picked as member
                case 1001:
                    // Only the first picked user is added; any others in the list are ignored.
                    List<UserVo> userVoList1 = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
                    UserVo userVo = null;
                    if (userVoList1 != null && userVoList1.size() > 0) {
                        userVo = userVoList1.get(0);
                    }
                    if (userVo != null) {
                        TaskUserVO vo = new TaskUserVO();
                        vo.setUid(String.valueOf(userVo.uid));
                        vo.setName(userVo.name);
                        addMember(vo);
                    }
                    break;
                // partners picked, charger excluded
                case 1002:
                    OfficeEvents.onEvent(ClickEvents.task_taskdetail_partnerchoose_finish_click);
                    // An "isBack" result adds nothing. The task's charger is filtered out by
                    // comparing uids as strings, e.g. picking the charger and two others adds only
                    // the two. The list goes through addMembers, while 1006 uses replaceMembers.
                    if (!data.getBooleanExtra("isBack", false)) {
                        List<UserVo> userVoList = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
                        List<TaskUserVO> vos = new ArrayList<>();
                        TaskUserVO charger = presenter.getTask().getCharger();
                        if (userVoList != null) {
                            for (UserVo user : userVoList) {
                                if (!String.valueOf(user.uid).equals(charger.getUid())) {
                                    TaskUserVO vo = new TaskUserVO();
                                    vo.setUid(String.valueOf(user.uid));
                                    vo.setName(user.name);
                                    vos.add(vo);
                                }
                            }
                        }
                        addMembers(vos);
                    }
                    break;
                // comment written
                case 1003:
                    // The returned draft replaces the current one. It is sent only if
                    // isSendComment is set, together with the current reply target and taskVo's
                    // ids.
                    commentObject = (CommentObject) data.getSerializableExtra("commentObject");
                    if (commentObject.isSendComment()) {
                        CommentVO commentVO = CommentMapper.INSTANCE.convertToTaskComment(commentObject,
                                replyUser, taskVo.getTaskId());
                        presenter.addComment(commentVO, taskVo.getFirstId());
                    }
                    break;
                // remind type picked
                case 2002:
                    // A missing "type" extra is passed on as -1.
                    int type = data.getIntExtra("type", -1);
                    String remindTime = data.getStringExtra("remindTime");
                    listAdapter.updateHeader(type, remindTime);
                    break;
                // task changed elsewhere, reload it
                case 1004:
                case 1005:
                    // Both codes reload from the adapter's task, so edits made on the other screen
                    // show up here.
                    presenter.loadTask(listAdapter.getTaskVO());
                    break;
                // partners picked, charger excluded
                case 1006: {
                    // Uses the same "isBack" check and charger filter as 1002, but passes the list
                    // to replaceMembers.
                    if (!data.getBooleanExtra("isBack", false)) {
                        List<UserVo> userVoList = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
                        List<TaskUserVO> vos = new ArrayList<>();
                        TaskUserVO charger = presenter.getTask().getCharger();
                        if (userVoList != null) {
                            for (UserVo user : userVoList) {
                                if (!String.valueOf(user.uid).equals(charger.getUid())) {
                                    TaskUserVO vo = new TaskUserVO();
                                    vo.setUid(String.valueOf(user.uid));
                                    vo.setName(user.name);
                                    vos.add(vo);
                                }
                            }
                        }
                        replaceMembers(vos);
                    }
                }

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause that comes before onCreate has created the adapter.
        if (listAdapter != null) {
            listAdapter.refreshHeader();
        }
    }

    private void addMember(TaskUserVO cc) {
        listAdapter.setTaskUser(cc);
    }

    private void addMembers(List<TaskUserVO> cc) {
        listAdapter.setMembers(cc);
    }

    private void replaceMembers(List<TaskUserVO> cc) {
        listAdapter.addMembers(cc);
    }

    @Override
    public void onProgressChanged(int value) {
        // Updates only the label while dragging; the saved value changes only on release.
        mTxtProgress.setText(value + "%");

    }

    @Override
    public void onProgressReleased(int value) {
        // Kept until the set-progress button sends it.
        progress = value;
    }

    @Override
    public void onTaskUser(TaskUserVO task) {
        // Sets the reply target and puts the user's name into the input placeholder before the
        // comment screen opens. The result comes back under request 1003.
        this.replyUser = task;
        commentObject.setPlaceholder(getString(R.string.comment_replay_user, replyUser.getName()));
        AddCommentActivity.start(this, commentObject, 1003);
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Lets EventBus accept this activity as a subscriber; every event that arrives is ignored.
     */
    public void onEvent(Object event) {

    }
}
