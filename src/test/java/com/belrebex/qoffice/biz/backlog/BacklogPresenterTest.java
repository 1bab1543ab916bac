/*
 * Tests BacklogPresenter with a recording view and answers from the app's backend. @Before
 * attaches a view that records shown titles, messages and whether a submit succeeded. The tests
 * then wait for those records to fill. One checks that loaded items are sorted by time, newest
 * first. The other checks that a refused approval gives one message and no submit.
 */
package com.belrebex.qoffice.biz.backlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.protocol.worknum.BacklogInfo;
import com.belrebex.qoffice.biz.backlog.presenter.BacklogPresenter;
import com.belrebex.qoffice.biz.backlog.presenter.BacklogView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/** The to-do list through BacklogPresenter and BacklogRepository. */
@RunWith(RobolectricTestRunner.class)
public class BacklogPresenterTest {

    /**
     * Titles in the order showBacklogs received them.
     */
    private final List<String> shown = new ArrayList<>();
    private final List<String> messages = new ArrayList<>();
    private boolean submitted;
    /**
     * JUnit creates a new test instance for each test, so every test gets its own presenter and
     * empty records.
     */
    private final BacklogPresenter presenter = new BacklogPresenter();

    @Before
    public void attach() {
        // Only the callbacks the assertions read record anything; the rest do nothing.
        presenter.attachView(new BacklogView() {
            public void showCounts(TreeMap<Long, Integer> result) {
            }

            public void showBacklogs(List<BacklogInfo> result) {
                for (BacklogInfo info : result) {
                    shown.add(info.getTitle());
                }
            }

            public void onSubmitted() {
                submitted = true;
            }

            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void onMessage(String msg) {
                messages.add(msg);
            }
        });
    }

    private static BacklogInfo item(String title, long time) {
        BacklogInfo info = new BacklogInfo();
        info.setTitle(title);
        info.setTime(time);
        // The title is reused as the business id, so each item is distinct.
        info.setBusinessId(title);
        return info;
    }

    @Test
    public void backlogsOfTheOrgAreShownNewestFirst() throws Exception {
        // The items are sent out of time order (100, 300, 200).
        AppBackend.loggedIn().answer("getBacklogInfo", args -> LoopbackPeer.fields(
                Arrays.asList(item("older", 100), item("newest", 300), item("middle", 200))));
        presenter.loadBacklogs(AppBackend.ORG);
        AppBackend.idleUntil(() -> !shown.isEmpty());
        // Sorted by time descending, 300, 200, 100 gives newest, middle, older.
        assertEquals(Arrays.asList("newest", "middle", "older"), shown);
    }

    @Test
    public void refusedApprovalIsReportedAndNotSubmitted() throws Exception {
        // processBacklog is answered with the error code 500.
        AppBackend.loggedIn().refuse("processBacklog", 500);
        presenter.submitApproval(1, "b1", "ok", "");
        AppBackend.idleUntil(() -> !messages.isEmpty());
        // Exactly one message: the refusal is reported once.
        assertEquals(1, messages.size());
        assertFalse(submitted);
    }
}
