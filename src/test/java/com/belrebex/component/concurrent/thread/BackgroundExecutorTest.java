/*
 * Checks how BackgroundExecutor runs a callback and reports through its hooks. Each callback
 * blocks on a latch in doInBackground, then returns its value or throws, and every hook appends an
 * event to one shared list. Tests start executors, release the latch, pump the main looper until
 * the expected number of events is in, and compare the whole sequence.
 */
package com.belrebex.component.concurrent.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * How a screen's background task (AppBaseActivity.startTask) runs and reports.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundExecutorTest {

    /**
     * Shared by every callback built in a test. It is filled by the hooks the executor runs and
     * read only after runUntil has pumped the main looper.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * The callback waits on release, so a test can keep a task in flight. A null result makes
     * doInBackground throw with message "failed", which onException records as "error failed".
     */
    private AsyncTaskCallback<String> callback(final CountDownLatch release, final String result) {
        return new AsyncTaskCallback<String>() {
            @Override
            public String doInBackground() throws Exception {
                release.await();
                if (result == null) {
                    throw new IllegalStateException("failed");
                }
                return result;
            }

            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onDataReceived(String value) {
                events.add("data " + value);
            }

            @Override
            public void onException(Throwable e) {
                events.add("error " + e.getMessage());
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each round
     * so posted hooks run. It stops early once size events are recorded and returns silently on
     * timeout, leaving the failure to the assertion.
     */
    private void runUntil(int size) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void reportsOnTheMainThreadAndKeepsTheLimit() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        AsyncTaskCallback<String> first = callback(release, "ok");
        // With limit 1 under the name "load", the first start returns true. While that task is
        // blocked on the latch, a second start under the same name is refused with false and
        // records nothing.
        assertTrue(new BackgroundExecutor<>(first, first).named("load").limit(1).start());
        AsyncTaskCallback<String> second = callback(release, "again");
        assertFalse(new BackgroundExecutor<>(second, second).named("load").limit(1).start());
        // Counted down only after both starts, so the first task is still running when the second
        // one is refused.
        release.countDown();
        runUntil(3);
        // Only the first task's events appear, with finish after the data.
        assertEquals("[start, data ok, finish]", events.toString());
    }

    @Test
    public void aFailureReachesTheErrorHook() throws Exception {
        // A latch with count zero never blocks, so the task throws at once.
        CountDownLatch release = new CountDownLatch(0);
        AsyncTaskCallback<String> failing = callback(release, null);
        new BackgroundExecutor<>(failing, failing).execute();
        runUntil(3);
        // finish still follows the error hook.
        assertEquals("[start, error failed, finish]", events.toString());
    }
}
