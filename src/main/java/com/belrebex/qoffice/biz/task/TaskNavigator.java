/*
 * Builds intents for the task screens and starts them from an Activity, Context or Fragment.
 * Lazily created singleton methods do nothing when given a null caller. Screens that return a
 * result use fixed request codes, or the requestCode passed in. The caller's onActivityResult must
 * check for the same codes.
 */
package com.belrebex.qoffice.biz.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.belrebex.qoffice.biz.task.addtask.AddTaskActivity;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.reminder.ReminderTimeActivity;
import com.belrebex.qoffice.biz.task.reminder.ReminderTimeForWeekActivity;
import com.belrebex.qoffice.biz.task.taskdetail.TaskDetailActivity;
import com.belrebex.qoffice.biz.task.tasklist.TaskListActivity;

import java.util.TreeMap;

public class TaskNavigator {
    private static TaskNavigator instance;

    public static TaskNavigator getInstance() {
        // The instance is created on first use and reused afterwards.
        if (instance == null) {
            instance = new TaskNavigator();
        }
        return instance;
    }

    private TaskNavigator() {

    }

    public void openAddTask(Activity activity, Long id) {
        if (activity != null) {
            Intent intent = AddTaskActivity.newIntent(activity, id);
            // Results come back to the activity's onActivityResult with request code 1003.
            activity.startActivityForResult(intent, 1003);
        }
    }

    public void openAddTaskFromIndex(Context context) {
        if (context != null) {
            Intent intent = AddTaskActivity.newIntent(context, null);
            // The "fromPage" extra is set to "index" so the add screen can tell where it was
            // opened from; no result is requested here.
            intent.putExtra("fromPage", "index");
            context.startActivity(intent);
        }
    }

    /**
     * Same intent as openAddTask, but the caller picks the request code.
     */
    public void openAddTaskForResult(Activity activity, Long id, int requestCode) {
        if (activity != null) {
            Intent intent = AddTaskActivity.newIntent(activity, id);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void openTaskList(Context context) {
        if (context != null) {
            Intent intent = TaskListActivity.newIntent(context);
            context.startActivity(intent);
        }
    }

    /**
     * The context must actually be an Activity, because the cast below throws otherwise.
     */
    public void openTaskDetail(Context context, long id, long commentId, int requestCode) {
        if (context != null) {
            Intent intent = TaskDetailActivity.newIntent(context, id, commentId);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    public void openTaskDetailFromFragment(Fragment fragment, TaskVO vo) {
        if(fragment != null) {
            Intent intent = TaskDetailActivity.newIntent(fragment.getActivity(), vo);
            // Starting from the fragment sends the result with code 1002 to the fragment's
            // onActivityResult, not only to its activity.
            fragment.startActivityForResult(intent, 1002);
        }
    }

    public void openReminderTime(Activity context, int type, String remindTime, String deadlineTxt) {
        if(context != null) {
            Intent intent = ReminderTimeActivity.createIntent(context);
            // The extras are read under the keys "type", "Deadline" and "remindTime"; the key
            // names, including their case, must match those on the receiving screen.
            intent.putExtra("type", type);
            intent.putExtra("Deadline", deadlineTxt);
            intent.putExtra("remindTime", remindTime);
            context.startActivityForResult(intent, 2002);
        }
    }

    /**
     * The day map goes through a Bundle as a Serializable TreeMap under "whichDay", and the time
     * goes under "time"; the result code is 2001.
     */
    public void openWeekReminderTime(Activity context, TreeMap<Integer, String> dataMap, String time) {
        if(context != null) {
            Intent intent = ReminderTimeForWeekActivity.createIntent(context);
            Bundle bundle = new Bundle();
            bundle.putSerializable("whichDay", dataMap);
            intent.putExtras(bundle);
            intent.putExtra("time", time);
            context.startActivityForResult(intent, 2001);
        }
    }
}
