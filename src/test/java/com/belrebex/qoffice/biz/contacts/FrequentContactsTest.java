/*
 * Tests FrequentUserSource from DataManagerHub against the loopback peer. Before each test the IO
 * scheduler is replaced by trampoline, and the peer answers three methods: the list call returns
 * two contacts, the delete succeeds with an empty reply, and the add is refused with code 12. The
 * list is then fetched and the main looper drained. Afterwards RxJava is reset and CoreManager
 * cleared. The tests check the source's in-memory state, the frequent-user DAO, the list screen
 * and FrequentContactsAdapter.
 */
package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.frequentcontacts.ContactsInfo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.adapter.FrequentContactsAdapter;
import com.belrebex.qoffice.biz.contacts.data.FrequentUserSource;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.main.frequent.FrequentListActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Frequent contacts are fetched from the FrequentContacts service, and a removal or an
 * addition changes the local list only when the service accepts it.
 */
@RunWith(RobolectricTestRunner.class)
public class FrequentContactsTest {

    /**
     * Fetched in setup, so every test starts with Li (9) and Zhao (11) in it.
     */
    private FrequentUserSource frequent;

    @Before
    public void connect() throws Exception {
        // Trampoline runs work scheduled on IO on the calling thread, so fetches and updates
        // finish inside the call that starts them.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppBackend.loggedIn()
                .answer("getFrequentContactsNew", args -> LoopbackPeer.fields(5,
                        Arrays.asList(contact("9", "Li"), contact("11", "Zhao"))))
                .answer("delFrequentContacts", args -> new byte[0])
                .refuse("addFrequentContactsNew", 12);
        frequent = DataManagerHub.getInstance().getFrequentUserSource();
        frequent.fetchFrequentUsers(true);
        // Runs results posted back to the main thread, so the list is filled before a test starts.
        idle();
    }

    @After
    public void close() throws Exception {
        RxJavaPlugins.reset();
        CoreManager.getInstance().clear();
    }

    @Test
    public void serverListIsShownAndRemovalTakesOneOut() {
        assertEquals(2, frequent.getFrequentUsers().size());
        assertTrue(frequent.isFrequentUser("11"));

        // blockingAwait throws if the delete fails, so a refused removal fails here rather than at
        // the checks below.
        frequent.removeFrequentUser("11").blockingAwait();
        idle();

        assertFalse(frequent.isFrequentUser("11"));
        // After the removal the remaining entry is uid "9", now at index 0.
        assertEquals("9", frequent.getFrequentUsers().get(0).uid);
        assertEquals(1, frequent.getFrequentUsers().size());
    }

    @Test
    public void refusedAdditionLeavesTheListAsItWas() {
        // In RxJava 2, Completable.blockingGet returns the error, or null on success; the cast
        // below then fails with a NullPointerException.
        Throwable error = frequent.updateFrequentUser("12", "Wang").blockingGet();

        assertEquals(12, ((AceException) error).getCode());
        assertFalse(frequent.isFrequentUser("12"));
        // The count is still 2, so a refused addition must not even briefly add the entry.
        assertEquals(2, frequent.getFrequentCount());
    }

    @Test
    public void acceptedAdditionIsKeptInTheLocalStore() throws Exception {
        // Registered after setup's refusal; the test relies on this later answer being used for
        // the add.
        AppBackend.peer().answer("addFrequentContactsNew", args -> new byte[0]);

        frequent.updateFrequentUser("12", "Wang").blockingAwait();
        CountDownLatch stored = new CountDownLatch(1);
        // Messages on the database handler run in order, so the latch opens only after the store
        // write queued by the addition.
        DbManager.getInstance().getHandler().post(stored::countDown);
        stored.await(5, TimeUnit.SECONDS);

        List<String> uids = new ArrayList<>();
        // Read from the DAO rather than the source, so this checks what was written to the store.
        for (FrequentUserVo user : CoreManager.getInstance().getFrequentUserDao().getFrequentUsers()) {
            uids.add(user.uid);
        }
        assertTrue(uids.contains("12"));
    }

    @Test
    public void removalOnTheOpenListTakesTheRowAway() {
        Activity screen = Robolectric.buildActivity(FrequentListActivity.class).setup().get();
        // The screen's first content child is taken as the list.
        ListView list = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);

        // A long click at position 1 (Zhao) with a null view and id 0; only the position has to be
        // right for the removal.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        idle();

        assertEquals(1, list.getAdapter().getCount());
        // The adapter's items are names, so the remaining row is the string "Li".
        assertEquals("Li", list.getAdapter().getItem(0));
    }

    @Test
    public void adapterShowsTheUsersThenAddAndDelete() {
        AppBackend.fresco();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView row = new RecyclerView(screen);
        row.setLayoutManager(new LinearLayoutManager(screen));
        // 120 is the item width the adapter is given, checked against the first child below; the
        // last argument is null.
        row.setAdapter(new FrequentContactsAdapter(screen, frequent.getFrequentUsers(), 120, null));
        // The RecyclerView creates its child rows only when it is measured and laid out; without
        // this, getChildCount would be 0.
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 480, 800);

        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((TextView) row.getChildAt(i).findViewById(com.belrebex.ysx.R.id.tv_name)).getText().toString());
        }
        // The two users come first, followed by the add tile and the delete tile, each showing its
        // label in the same name view.
        assertEquals(Arrays.asList("Li", "Zhao", screen.getString(com.belrebex.uban.R.string.contacts_tab_add_user),
                screen.getString(com.belrebex.uban.R.string.contacts_tab_del_user)), names);
        assertEquals(120, row.getChildAt(0).getWidth());
    }

    private static ContactsInfo contact(String uid, String name) {
        ContactsInfo contact = new ContactsInfo();
        contact.setUid(uid);
        contact.setName(name);
        return contact;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
