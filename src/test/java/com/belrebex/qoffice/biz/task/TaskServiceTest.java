/*
 * Tests task creation through TaskServiceImpl against a loopback server, where
 * AppBackend.loggedIn() registers the reply for each named call. The first two tests set a
 * "createTask" reply and then call create. That helper waits until one of the callback's methods
 * writes the shared outcome field. The last test instead drives the reminder time screen with taps
 * and reads the result intent it sets.
 */
package com.belrebex.qoffice.biz.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.protocol.tasksrv.TaskDetail;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.reminder.ReminderTimeActivity;
import com.belrebex.qoffice.biz.task.remote.TaskServiceImpl;
import com.belrebex.uban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Creating a task through TaskServiceImpl. */
@RunWith(RobolectricTestRunner.class)
public class TaskServiceTest {

    /**
     * Stays null until a callback runs, so create can wait on it being non-null. A test must set
     * it back to null before creating again, or the next wait ends at once on the old value.
     */
    private final AtomicReference<String> outcome = new AtomicReference<>();

    /**
     * The creator is the logged-in user (AppBackend.USER) and the charger has uid "2002", which
     * the first test checks in the sent request.
     */
    private static TaskVO task(String content) {
        TaskVO task = new TaskVO();
        task.setContent(content);
        task.setCreator(new TaskUserVO(AppBackend.USER, "me"));
        task.setCharger(new TaskUserVO("2002", "her"));
        return task;
    }

    /**
     * Starts createTask and blocks until either callback records "created" or "error <code>". It
     * returns the same object it was given, so the caller can read the ids the service writes into
     * it.
     */
    private TaskVO create(TaskVO task) throws InterruptedException {
        new TaskServiceImpl().createTask(task, new DataCallback<Void>() {
            public void onDataReceived(Void data) {
                outcome.set("created");
            }

            public void onException(int errorCode, String errorMsg) {
                outcome.set("error " + errorCode);
            }
        });
        AppBackend.idleUntil(() -> outcome.get() != null);
        return task;
    }

    @Test
    public void topLevelTaskTakesTheServersIdAndAnIdlessReplyFails() throws Exception {
        AtomicReference<TaskDetail> sent = new AtomicReference<>();
        // The first call decodes the request and replies with id 900. Any later call, once sent is
        // set, gets a bare zero byte that carries no id.
        AppBackend.loggedIn().answer("createTask", args -> {
            if (sent.get() != null) {
                return new byte[]{0};
            }
            // Skips the leading byte and two typed long fields so that the reader stands at the
            // TaskDetail field.
            args.getByte();
            for (int i = 0; i < 2; i++) {
                args.getFieldType();
                args.getLong();
            }
            args.getFieldType();
            TaskDetail detail = new TaskDetail();
            detail.unpackData(args);
            sent.set(detail);
            return LoopbackPeer.fields(900L);
        });
        TaskVO task = create(task("Prepare report"));
        assertEquals("created", outcome.get());
        // Without this reset, the second create would return at once with "created" still set.
        outcome.set(null);
        create(task("Again"));
        // a reply without the new task's id is no success
        assertEquals("error -90006", outcome.get());
        assertEquals("Prepare report", sent.get().getBaseInfo().getContent());
        assertEquals("2002", sent.get().getCharger().getUid());
        // The id from the reply (900) is written into the caller's TaskVO as both its task id and
        // its first id.
        assertEquals(900L, task.getTaskId());
        assertEquals(900L, task.getFirstId());
    }

    @Test
    public void aCreatedTaskReadFromTheCacheKeepsItsNotifiers() throws Exception {
        AppBackend.loggedIn().answer("createTask", args -> LoopbackPeer.fields(901L));
        TaskVO task = task("Notify him");
        task.setNotifiers(new ArrayList<>(List.of(new TaskUserVO("2003", "him"))));
        create(task);
        AtomicReference<TaskVO> cached = new AtomicReference<>();
        // The assertions follow with no wait, so the cached task must reach the callback before
        // fetchTask returns.
        new TaskServiceImpl().fetchTask(901L, new DataCallback<TaskVO>() {
            public void onDataReceived(TaskVO data) {
                cached.set(data);
            }

            public void onException(int errorCode, String errorMsg) {
            }
        });
        assertEquals(1, cached.get().getNotifiers().size());
        assertEquals("2003", cached.get().getNotifiers().get(0).getUid());
    }

    @Test
    public void aDailyReminderPickedAgainKeepsItsTime() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReminderTimeActivity.class)
                .putExtra("type", 1).putExtra("remindTime", "0-160000");
        ReminderTimeActivity screen = Robolectric.buildActivity(ReminderTimeActivity.class, intent).setup().get();
        // Taps "none", then "everyday", then "done", idling the main looper after each so that the
        // work each tap posts runs before the next tap. The result must still be type 1 with the
        // original time.
        for (int id : new int[]{R.id.none_layout, R.id.everyday_layout, R.id.done}) {
            screen.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("type", -1));
        assertEquals("0-160000", shadowOf(screen).getResultIntent().getStringExtra("remindTime"));
    }
}
