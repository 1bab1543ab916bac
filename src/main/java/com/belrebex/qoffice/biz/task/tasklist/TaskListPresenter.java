/*
 * Sends each request to the shared task service and hands the result to the view on the same
 * callback. The finished and closed lists are paged by the last task id. pagedList records which
 * of the two was opened last, so that loadMoreTasks continues the right one.
 */
package com.belrebex.qoffice.biz.task.tasklist;

import android.util.Pair;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.task.comment.TaskService;
import com.belrebex.qoffice.biz.task.model.TaskVO;

import java.util.List;
import java.util.Map;

/**
 * Loads the task lists (unfinished, finished, closed) of one filter through the task service, and
 * finishes, reopens or urges a task. The filter is a task relation (100 created, 101 in charge,
 * 102 member, 103 notified) or 1 for starred tasks.
 */
public class TaskListPresenter {
    /**
     * Internal markers for pagedList only. They are not the status codes the activity uses.
     */
    private static final int LIST_FINISHED = 1;
    private static final int LIST_CLOSED = 2;

    private final TaskListContract.View2 view;
    private final TaskService taskService;
    /** The paged list shown last, so that load-more pages the same list. */
    private int pagedList = LIST_FINISHED;

    public TaskListPresenter(TaskListContract.View2 view) {
        this.view = view;
        // Gets the task service once from the hub and uses it for every request this presenter
        // makes.
        this.taskService = DataManagerHub.getInstance().getTaskData();
    }

    /**
     * The local tasks come first; unless this is a reload after a local change, the server's are
     * merged in and the list is delivered again.
     */
    public void loadUnfinishedTasks(int sortType, int filterType, boolean isLoadMore) {
        // The service's refresh flag is the opposite of isLoadMore. A first load (isLoadMore
        // false) passes true, and a reload passes false. The callback may run more than once, and
        // each run replaces the list through showTasks.
        taskService.getUnfinishedTasks(sortType, filterType, !isLoadMore, new DataCallback<List<TaskVO>>() {
            @Override
            public void onDataReceived(List<TaskVO> data) {
                view.showTasks(data);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                view.onMessage(errorMsg);
            }
        });
    }

    /** The finished tasks after lastId (0 for the first page). */
    public void loadFinishedTasks(long lastId, int filterType) {
        pagedList = LIST_FINISHED;
        loadFinishedPage(lastId, filterType, false);
    }

    /** The closed tasks after lastId (0 for the first page). */
    public void loadClosedTasks(long lastId, int filterType) {
        pagedList = LIST_CLOSED;
        loadClosedPage(lastId, filterType, false);
    }

    /**
     * Takes lastTaskId, the id of the last task on screen, as the cursor. The list to page is
     * chosen from pagedList, not passed in.
     */
    public void loadMoreTasks(long lastTaskId, int filterType) {
        if (pagedList == LIST_CLOSED) {
            loadClosedPage(lastTaskId, filterType, true);
        } else {
            loadFinishedPage(lastTaskId, filterType, true);
        }
    }

    private void loadFinishedPage(long lastId, int filterType, boolean append) {
        taskService.getFinishedTasks(lastId, filterType, new DataCallback<Map<String, Object>>() {
            @Override
            public void onDataReceived(Map<String, Object> data) {
                // The map's "taskVOList" is cast without a check, so the service must put a List
                // of TaskVO under that key.
                List<TaskVO> tasks = (List<TaskVO>) data.get("taskVOList");
                // more is true unless "isEnd" is exactly Boolean.TRUE. For example, if the key is
                // missing or false, the list asks for more.
                boolean more = !Boolean.TRUE.equals(data.get("isEnd"));
                if (append) {
                    view.appendTaskPage(tasks, more);
                } else {
                    view.showTaskPage(tasks, more);
                }
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                view.onMessage(errorMsg);
            }
        });
    }

    private void loadClosedPage(long lastId, int filterType, boolean append) {
        taskService.getClosedTasks(lastId, filterType, new DataCallback<Pair<List<TaskVO>, Boolean>>() {
            @Override
            public void onDataReceived(Pair<List<TaskVO>, Boolean> data) {
                // As for the finished list, a null second value means more pages remain.
                boolean more = !Boolean.TRUE.equals(data.second);
                if (append) {
                    view.appendTaskPage(data.first, more);
                } else {
                    view.showFilteredTasks(data.first, more);
                }
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                view.onMessage(errorMsg);
            }
        });
    }

    /** Sends the urge ("催办") reminder of a task to the people working on it. */
    public void sendPrompt(TaskVO task, DataCallback2<Void> callback) {
        // Forwards the task's id and its first id. The caller's callback gets the result directly,
        // not through the view.
        taskService.sendPrompt(task.getTaskId(), task.getFirstId(), callback);
    }

    /**
     * Finishes an unfinished task or reopens a finished one; the status is flipped first and put
     * back when the server refuses.
     */
    public void toggleTaskStatus(TaskVO task) {
        // Only the reopen direction is blocked. A finished task (status 1) under a finished parent
        // (parentStatus 1) is never sent to the server.
        if (task.getStatus() == 1 && task.getParentStatus() == 1) {
            view.onNotMember();
            return;
        }
        // Flips the status before the request, from 0 to 1 or from 1 to 0. The task passed to
        // modifyTaskStatus therefore already carries the wanted status. Any other value becomes 1.
        task.setStatus(task.getStatus() == 1 ? 0 : 1);
        taskService.modifyTaskStatus(task, new DataCallback<Void>() {
            @Override
            public void onDataReceived(Void data) {
                view.onTaskStatusUpdated(task, true);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                // Flips the status again on failure. For example, 0 becomes 1 before the request
                // and goes back to 0 here, so the view redraws the old state.
                task.setStatus(task.getStatus() == 1 ? 0 : 1);
                view.onTaskStatusUpdated(task, false);
            }
        });
    }
}
