/*
 * Runs as a logged-in user through the real add-task and task-detail screens. save fills in an
 * add-task screen, submits it and hands back its result. more picks a row of the detail screen's
 * popup menu. unfinished reads the in-charge list the way the task list asks for it. The test
 * creates a parent task and adds two sub-tasks by feeding each add screen's result back into the
 * detail screen. It then marks the parent done and expects the list to be empty.
 */
package com.belrebex.qoffice.biz.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.qoffice.StandInJob;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.task.addtask.AddTaskActivity;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.taskdetail.TaskDetailActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A task finished from its detail screen, with its sub-tasks, against the stand-in. */
public class TaskFinishJobTest extends StandInJob {

    /** Fills in the add-task screen this intent opens and saves; returns the screen's result. */
    private static Intent save(Intent intent, String content) throws Exception {
        AddTaskActivity screen = Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
        // Gives the screen time to load before the text is typed.
        settle(1000);
        ((EditText) screen.findViewById(R.id.edit_task)).setText(content);
        screen.findViewById(R.id.tv_finish).performClick();
        // Polls up to 100 times and then returns whatever result the screen set, even if it has
        // not finished.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            settle(100);
        }
        return shadowOf(screen).getResultIntent();
    }

    /** Picks this item of the detail screen's More menu. */
    private static void more(Activity detail, String item) throws InterruptedException {
        detail.findViewById(R.id.btn_more).performClick();
        // the popup's rows are laid out, and the clicks' debounce let go, once the looper runs
        settle(100);
        ArrayList<View> found = new ArrayList<>();
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // The matched view is the row's text while the click listener sits on one of its
        // ancestors, so the walk climbs until it reaches the view that has one.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The 未完成 list of 我负责的 once the server's tasks are merged in (its second delivery). */
    private static List<String> unfinished() throws Exception {
        List<List<TaskVO>> lists = new ArrayList<>();
        // as TaskListPresenter.loadUnfinishedTasks asks: sorted by id, the local rows, then the server's
        DataManagerHub.getInstance().getTaskData().getUnfinishedTasks(0, TaskVO.FILTER_CHARGE, true,
                new DataCallback<List<TaskVO>>() {
                    // Called once per delivery: the first holds the local rows, and the second
                    // holds the merged server list, which is the one read below.
                    public void onDataReceived(List<TaskVO> data) {
                        lists.add(data);
                    }

                    public void onException(int errorCode, String errorMsg) {
                        throw new AssertionError("list failed: " + errorCode);
                    }
                });
        // Waits for the second delivery; if it never comes, lists.get(1) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 100 && lists.size() < 2; i++) {
            settle(100);
        }
        List<String> shown = new ArrayList<>();
        for (TaskVO task : lists.get(1)) {
            shown.add(task.getContent());
        }
        return shown;
    }

    @Test
    public void markAsDoneFinishesTheSubTasks() throws Exception {
        Activity main = login("13800000001", "alice123");
        TaskVO parent = (TaskVO) save(AddTaskActivity.newIntent(main, null), "Plan the outing")
                .getSerializableExtra("taskVo");
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                TaskDetailActivity.newIntent(main, parent.getTaskId(), parent.getFirstId())).setup().get();
        settle(1000);
        for (String sub : new String[]{"Book the bus", "Pick the park"}) {
            more(detail, main.getString(R.string.task_add_sub));
            Intent add = shadowOf(detail).getNextStartedActivity();
            // The add screen is never launched for real. Its intent is taken from the started
            // activities and run through save, and its result is handed back to the detail screen
            // as RESULT_OK.
            shadowOf(detail).receiveResult(add, Activity.RESULT_OK, save(add, sub));
            settle(1000);
        }
        // The sub-tasks are listed with the parent, the latest saved first.
        assertEquals(Arrays.asList("Pick the park", "Book the bus", "Plan the outing"), unfinished());

        more(detail, main.getString(R.string.task_mark_finished));
        // "Finish this task? / Its subtasks will be finished too." → Confirm
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        settle(2000);
        // Confirming the dialog must finish the parent and both sub-tasks, so no unfinished task
        // is left.
        assertEquals(Arrays.asList(), unfinished());
    }
}
