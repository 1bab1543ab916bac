/*
 * Shows one tab's tasks in a RecyclerView and passes user actions and filter changes to a
 * TaskListPresenter. The presenter answers through the View2 callbacks, which fill or append to
 * the taskVOs list. The hosting activity changes status, sort order or tab through the callback
 * methods, and each stores the new value in a field before reloading through reloadTasks. Views
 * are bound in onCreateView and unbound in onDestroyView. EventTaskMessage removal messages prune
 * rows locally without a reload.
 */
package com.belrebex.qoffice.biz.task.tasklist.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.core.MBaseFragment;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.widget.animator.OvershootInLeftAnimator;
import com.belrebex.core.eventbus.EventTaskMessage;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.tasklist.TaskListActivity;
import com.belrebex.qoffice.biz.task.tasklist.TaskListContract;
import com.belrebex.qoffice.biz.task.tasklist.adapter.TaskListAdapter;
import com.belrebex.qoffice.biz.task.tasklist.TaskListPresenter;
import com.belrebex.qoffice.biz.task.tasklist.other.WrapContentLinearLayoutManager;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends MBaseFragment implements TaskListActivity.TaskListFragmentCallback, TaskListContract.View2, TaskListAdapter.TaskListListener {

    @BindView(com.belrebex.uban.R.id.task_list)
    RecyclerView taskList;

    @BindView(R.id.emptyview)
    StandardEmptyView emptyview;


    /**
     * Builds the fragment with its tab type stored under the TYPE argument; onCreate reads it back
     * into tabType.
     */
    public static TaskListFragment newInstance(int type) {

        TaskListFragment taskListFragment = new TaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        taskListFragment.setArguments(bundle);
        return taskListFragment;
    }

    /**
     * True only while the list shows status 0, the unfinished tasks.
     */
    public boolean getSafeContext() {

        return taskType == 0;
    }

    private Activity activity;

    TaskListPresenter presenter;
    private TaskListAdapter adapter;
    private Unbinder unbinder11;
    private List<TaskVO> taskVOs = new ArrayList<>();
    /**
     * Tab type sent with every presenter load; replaced by the TYPE argument unless that argument
     * is -1.
     */
    private int tabType = 101;


    private int sortType = 0;
    private int taskType = 0;//task显示的类型，0未完成，1是完成
    private long selectedId = 0;
    private OptionListDialog dialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Bundle.getInt reads a missing TYPE as 0, so only an explicit -1 keeps the default of
        // 101.
        if (getArguments() != null && getArguments().getInt("TYPE") != -1) {
            tabType = getArguments().getInt("TYPE");
            Log.d("tag","@@@@ tabType:"+tabType);
        }

        activity = getActivity();
        // The presenter is built here, so reloadTasks(boolean), which skips all work while the
        // presenter is null, can load once onCreate has run.
        presenter = new TaskListPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(com.belrebex.uban.R.layout.fragment_task_list, null);
        unbinder11 = ButterKnife.bind(this, view);
        // Must follow the bind call, since saveViewState dereferences the bound taskList and
        // emptyview.
        saveViewState();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void openCreateTask(View view) {

        TaskNavigator.getInstance().openAddTask(activity, null);
    }

    private void saveViewState() {

        // The empty view's main button opens the add-task screen with no preset task.
        emptyview.setMainButtonClickListener(view -> openCreateTask(view));
        adapter = new TaskListAdapter(activity, taskVOs, emptyview, this);
        taskList.setLayoutManager(new LinearLayoutManager(activity));
        taskList.setLayoutManager(new WrapContentLinearLayoutManager(activity,
                WrapContentLinearLayoutManager.VERTICAL, false));
        taskList.setAdapter(adapter);
        taskList.setItemAnimator(new OvershootInLeftAnimator());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears taskList and emptyview through the generated binding, so later access to those
        // fields finds null.
        unbinder11.unbind();
    }

    @Override
    public void setTaskStatus(int taskType) {
        // Stores the status filter and reloads from the first page.
        this.taskType = taskType;
        Log.d("tag","@@@@ onTaskTypeChange taskType:"+taskType);

        reloadTasks(false);
    }

    @Override
    public void setSortOrder(int order) {
        sortType = order;
        Log.d("tag","@@@@ onTaskSortTypeChange taskType:"+taskType);

        reloadTasks(false);
    }

    @Override
    public void reloadTasks(int sortType, int type, boolean isLoadMore) {

        if (presenter == null) {
            presenter = new TaskListPresenter(this);
        }
        presenter.loadUnfinishedTasks(sortType, type, isLoadMore);
    }

    @Override
    public void onTaskStatusUpdated(TaskVO taskVO, boolean isSuccess) {
        if (isSuccess) {
            int message;
            // Toggling in the finished list (status 1) reopens a task, so the toast reads undone;
            // any other status reads done.
            if (taskType == 1) {
                message = com.belrebex.uban.R.string.task_status_un_done;
            } else {
                message = com.belrebex.uban.R.string.task_status_done;
            }
            showToast(message);
            // The row is removed at once. One second later the unfinished list is reloaded as a
            // load-more request for the current tab and sort.
            removeTaskRow(taskVO);
            //这里加了一点时间
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadUnfinishedTasks(sortType, tabType, true);
                }
            },1000);

        } else {
            // On failure nothing is removed, and the adapter redraws from the unchanged list.
            tryRestoreState();
        }
    }

    @Override
    public void onNotMember() {
        showToast(com.belrebex.uban.R.string.error_higher_level_is_finished);
    }

    private void removeTaskRow(TaskVO vo) {
        adapter.removeTask(vo);
    }

    private void tryRestoreState() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshTabList(int taskType, int sortType, boolean isLoadMore) {
        this.taskType = taskType;
        this.sortType = sortType;
        Log.d("tag","@@@@ onTaskTabChange taskType:"+taskType);
        reloadTasks(isLoadMore);
    }

    /**
     * Dispatches on taskType. Status 0 loads unfinished tasks with sort and paging, 1 loads
     * finished tasks and 2 loads closed tasks by selectedId and tabType, ignoring sort and
     * isLoadMore. Any other value loads nothing.
     */
    private void reloadTasks(boolean isLoadMore) {
        if (presenter == null) {
            return;
        }
        switch (taskType) {
            case 0: {
                presenter.loadUnfinishedTasks(sortType, tabType, isLoadMore);
                break;
            }
            case 1: {
                presenter.loadFinishedTasks(selectedId, tabType);
                break;
            }
            case 2: {
                presenter.loadClosedTasks(selectedId, tabType);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Refills the existing list object instead of reassigning the field, so any holder of this
     * instance sees the new rows. Passing this same list would empty it, since it is cleared
     * before the copy.
     */
    private void replaceTasks(List<TaskVO> taskVOs) {
        this.taskVOs.clear();
        this.taskVOs.addAll(taskVOs);
        tryRestoreState();
    }

    @Override
    public void onItemClick(TaskVO taskVO) {
        OfficeEvents.onEvent(ClickEvents.taskTasklistTaskClick);
        TaskNavigator.getInstance().openTaskDetailFromFragment(this, taskVO);
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onItemLongClick(TaskVO taskVO) {

    }

    @Override
    public void onCheckClick(TaskVO taskVO) {

        handleFinish(taskVO);
    }

    @Override
    public void onLoadMore(TaskVO lastTaskVO) {

        // The paging cursor comes from the adapter's last task, not from the lastTaskVO argument,
        // and is sent with the current tabType.
        presenter.loadMoreTasks(adapter.getLastTask().getTaskId(), tabType);
    }

    @Override
    public void onPromote(TaskVO taskVO) {
        OfficeEvents.onEvent(ClickEvents.taskTasklistTaskPushClick);

        // Success shows a toast and redraws the list; failure only shows a toast.
        presenter.sendPrompt(taskVO, new DataCallback2<Void>(activity) {
            @Override
            public void onDataSuccess(Void data) {

                showToast(com.belrebex.uban.R.string.send_prompt_success);
                tryRestoreState();
            }

            @Override
            public void onException(int errorCode, String errMsg) {
                showToast(com.belrebex.uban.R.string.send_prompt_failed);
            }
        });
    }

    @Override
    public void showTaskPage(List<TaskVO> list, boolean more) {
        // The has-more flag is set before the rows are replaced, so the redraw in replaceTasks
        // sees it.
        adapter.setHasMore(more);
        replaceTasks(list);
    }

    @Override
    public void appendTaskPage(List<TaskVO> list, boolean more) {
        // Rows are appended to the current list and the adapter is refreshed with that list; with
        // no adapter, only the list grows.
        taskVOs.addAll(list);
        if (adapter != null) {
            adapter.setHasMore(more);
            adapter.refreshData(false, taskVOs);
        }
    }

    @Override
    public void showFilteredTasks(List<TaskVO> list, boolean more) {
        adapter.setHasMore(more);
        replaceTasks(list);
    }

    @Override
    public void showTasks(List<TaskVO> list) {

        // Ignored unless the unfinished status (0) is showing.
        if (taskType == 0) {
            replaceTasks(list);
        }
    }

    @Override
    public void showLoading() {

        showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    private void handleFinish(final TaskVO task) {
        // In the finished list the check reopens the task directly. Otherwise a task with subtasks
        // needs confirmation in a dialog, and the toggle runs only on confirm.
        if (taskType == 1) {

            OfficeEvents.onEvent(ClickEvents.taskTasklistTaskUnfinishClick);
            presenter.toggleTaskStatus(task);

        } else {
            OfficeEvents.onEvent(ClickEvents.taskTasklistTaskFinishClick);
            if (task.getSubTaskCounts() > 0) {
                CommonDialog commonDialog = new CommonDialog(activity, new CommonDialog.ConfirmCallback() {

                    @Override
                    public void onConfirm() {
                        presenter.toggleTaskStatus(task);
                    }
                });
                commonDialog.setDialogTitle(getString(com.belrebex.uban.R.string.finish_task_title));
                TextView contentTextView = (TextView) LayoutInflater.from(activity).inflate(R.layout.dialog_text_view, null);
                contentTextView.setText(getString(com.belrebex.uban.R.string.finish_task_content));
                commonDialog.setCustomView(contentTextView);
                commonDialog.show();
            } else {
                presenter.toggleTaskStatus(task);
            }

        }
    }

    public void onEventMainThread(EventTaskMessage eventMsg) {

        if (taskVOs == null)
            return;
        // Only operType -1 is handled, by removing rows locally. Type 2 removes the task and every
        // descendant present in the list, and other types remove just the given task object.
        // removeAll matches rows by TaskVO equals.
        if (eventMsg.operType == -1) {
            ArrayList<TaskVO> removeVos = new ArrayList<>();

            if (eventMsg.type == 2) {
                removeVos.addAll(collectSubTasks(eventMsg.taskVo.getTaskId()));
            } else {
                removeVos.add(eventMsg.taskVo);
            }
            taskVOs.removeAll(removeVos);
            tryRestoreState();
        }
    }

    /**
     * Depth-first walk of the loaded rows: a row whose id matches is collected, and a row whose
     * parent matches is searched in turn by its own id. Example: with rows A(id 5), B(id 7, parent
     * 5) and C(id 9, parent 7), collectSubTasks(5) adds A, then recursing on 7 adds B, then
     * recursing on 9 adds C, giving [A, B, C].
     */
    private ArrayList<TaskVO> collectSubTasks(long taskId) {
        ArrayList<TaskVO> vos = new ArrayList<>();
        for (TaskVO taskVO : taskVOs) {
            if (taskVO.getTaskId() == taskId) {
                vos.add(taskVO);
            } else {
                if (taskVO.getParentId() == taskId) {
                    vos.addAll(collectSubTasks(taskVO.getTaskId()));
                }
            }
        }
        return vos;
    }
}
