package com.belrebex.qoffice.biz.task.tasklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.qoffice.biz.task.tasklist.fragment.TaskListFragment;

/**
 * Entry of the tasks ("活动"): the task list of one filter. Opened plain it lists the tasks the
 * user is in charge of; tab 3 lists the tasks the user is notified of, tab 4 the starred ones.
 */
public class TaskListActivity extends AppBaseActivity {
    public static final int TAB_NOTIFIED = 3;
    public static final int TAB_STARRED = 4;

    /**
     * What a task list page offers its host: the status shown (0 unfinished, 1 finished,
     * 2 closed), the sort order, and reloading.
     */
    public interface TaskListFragmentCallback {
        void setTaskStatus(int taskType);

        void setSortOrder(int order);

        void reloadTasks(int sortType, int type, boolean isLoadMore);

        void refreshTabList(int taskType, int sortType, boolean isLoadMore);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, TaskListActivity.class);
    }

    public static void start(Context context, int tab) {
        Intent intent = newIntent(context);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, TaskListFragment.newInstance(filterOf(getIntent().getIntExtra("tab", -1))))
                    .commit();
        }
    }

    /**
     * The task filter of a tab: 103 notified, 1 starred; -1 keeps the list's default (in charge).
     */
    private static int filterOf(int tab) {
        switch (tab) {
            case TAB_NOTIFIED:
                return 103;
            case TAB_STARRED:
                return 1;
            default:
                return -1;
        }
    }
}
