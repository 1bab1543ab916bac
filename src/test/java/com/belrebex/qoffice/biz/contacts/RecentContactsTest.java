/*
 * Checks that touching a recent contact who is already saved raises that entry's stored click
 * count instead of adding a second row. The setup routes RxJava's io scheduler to trampoline so
 * repository work runs at once on the calling thread. The teardown resets the plugins and releases
 * the database so that neither leaks into later tests.
 */
package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.db.entity.RecentUserEntity;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.RecentUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Recent contacts: each chat or call from a person's card counts one more click on that person,
 * and the counts are kept in the local database.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentContactsTest {

    @Before
    public void connect() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppBackend.loggedIn();
    }

    @After
    public void close() throws Exception {
        RxJavaPlugins.reset();
        DbManager.getInstance().release();
    }

    @Test
    public void anotherChatWithASavedContactAddsToItsClicks() {
        // Seeds user 9 with 3 clicks in the last constructor argument, the count the touch is
        // expected to raise.
        CoreManager.getInstance().getRecentUserManager().saveRecentUser(new RecentUserEntity(9, "Li", null, null, 1000, 3));

        DataManagerHub.getInstance().getRecentUserRepository().touchRecentUser(new UserVo(9, "Li"));
        // Runs whatever the touch posted to the main looper before the store is read back.
        shadowOf(Looper.getMainLooper()).idle();

        List<RecentUserVo> saved = CoreManager.getInstance().getRecentUserManager().getRecentUsers().blockingFirst();
        // A single row means the touch updated the seeded entry rather than inserting another: 3 +
        // 1 gives the expected 4 clicks.
        assertEquals(1, saved.size());
        assertEquals(4, saved.get(0).getClickSize());
    }
}
