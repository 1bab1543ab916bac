/*
 * Declares the callbacks a task list page gets from its presenter: first pages, later pages, the
 * result of a status toggle, and a refusal.
 */
package com.belrebex.qoffice.biz.task.tasklist;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.task.model.TaskVO;

import java.util.List;

/**
 * What the task list presenter reports back to its list.
 */
public interface TaskListContract {

    interface View2 extends LoadingView {
        /** The unfinished tasks of the list's filter. */
        void showTasks(List<TaskVO> list);

        /** The first page of the finished tasks; more tells whether later pages exist. */
        void showTaskPage(List<TaskVO> list, boolean more);

        /** The first page of the closed tasks. */
        void showFilteredTasks(List<TaskVO> list, boolean more);

        /** A later page of the list shown last. */
        void appendTaskPage(List<TaskVO> list, boolean more);

        /**
         * Receives the same task object after the toggle. When isSuccess is false, its status has
         * already been set back to what it was before the tap.
         */
        void onTaskStatusUpdated(TaskVO taskVO, boolean isSuccess);

        /** A finished task whose parent task is finished too cannot be reopened. */
        void onNotMember();
    }
}
