package com.belrebex.qoffice.biz.task;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.protocol.tasksrv.TaskDetail;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.remote.TaskServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Job 67: creating a task through TaskServiceImpl. */
@RunWith(RobolectricTestRunner.class)
public class TaskServiceTest {

    private final AtomicReference<String> outcome = new AtomicReference<>();

    private TaskVO create(String content) throws InterruptedException {
        TaskVO task = new TaskVO();
        task.setContent(content);
        task.setCreator(new TaskUserVO(AppBackend.USER, "me"));
        task.setCharger(new TaskUserVO("2002", "her"));
        new TaskServiceImpl().createTask2(task, new DataCallback<Void>() {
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
        AppBackend.loggedIn().answer("createTask", args -> {
            if (sent.get() != null) {
                return new byte[]{0};
            }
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
        TaskVO task = create("Prepare report");
        assertEquals("created", outcome.get());
        outcome.set(null);
        create("Again");
        // a reply without the new task's id is no success
        assertEquals("error -90006", outcome.get());
        assertEquals("Prepare report", sent.get().getBaseInfo().getContent());
        assertEquals("2002", sent.get().getCharger().getUid());
        assertEquals(900L, task.getTaskId());
        assertEquals(900L, task.getFirstId());
    }
}
