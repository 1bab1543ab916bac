/*
 * Tests EspeciallyRepository against a loopback backend. Each test signs in, registers answers for
 * fetching, removing and adding attention entries, and syncs the list first. IO work is moved onto
 * the calling thread, so a Completable finishes once the main looper is idled. Each test then
 * reads the repository's member list straight away.
 */
package com.belrebex.qoffice.biz.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.userstoragecenter.StorageUser;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.main.especially.EspeciallyRepository;

import io.reactivex.Completable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The special attention list is synced from UserStorageCenter, newest first, and a
 * removal or an addition changes it only when the service accepts it.
 */
@RunWith(RobolectricTestRunner.class)
public class EspeciallyTest {

    private EspeciallyRepository especially;

    @Before
    public void connect() throws Exception {
        // Makes the IO scheduler run work on the subscribing thread. close() resets it, so other
        // tests get the normal scheduler.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // The server list holds 9 then 10; the synced list is expected in the reverse order.
        AppBackend.loggedIn()
                .answer("getUserAttention", args -> LoopbackPeer.fields(4,
                        Arrays.asList(user("9", "Li"), user("10", "Wang"))))
                .answer("delUserAttention", args -> new byte[]{1, 2, 5})
                .answer("addUserAttention", args -> new byte[]{2, 1, 0, 2, 6});
        // Taken from DataManagerHub, so these tests exercise the same repository the app uses.
        especially = DataManagerHub.getInstance().getEspeciallyData();
        await(especially.syncMembers());
    }

    @After
    public void close() throws Exception {
        RxJavaPlugins.reset();
    }

    @Test
    public void syncedListShowsNewestFirstAndRemovalTakesOneOut() {
        assertEquals("[10, 9]", uids());

        await(especially.removeMember("9")).assertComplete();

        assertEquals("[10]", uids());
    }

    @Test
    public void additionTheServiceDidNotMakeIsAnError() {
        // With the reply registered in connect(), addMember must fail with code 999 and leave the
        // list unchanged.
        TestObserver<Void> added = await(especially.addMember("11", "Zhao"));

        assertEquals(999, ((AceException) added.errors().get(0)).getCode());
        assertEquals("[10, 9]", uids());
    }

    @Test
    public void additionFromACardNamesTheUserThenTheUid() throws Exception {
        // The reply's third byte is 1 only when the first string is "Zhao" and the second is "11",
        // and 0 otherwise, as in the failing reply from connect(). So the addition completes only
        // if the app sends the name before the uid.
        AppBackend.peer().answer("addUserAttention", args -> {
            args.getByte();
            args.getFieldType();
            String name = args.getString();
            args.getFieldType();
            return new byte[]{2, 1, (byte) ("Zhao".equals(name) && "11".equals(args.getString()) ? 1 : 0), 2, 7};
        });

        await(especially.addMember("11", "Zhao")).assertComplete();

        assertEquals("[11, 10, 9]", uids());
        await(especially.removeMember("11"));
    }

    private String uids() {
        List<String> uids = new ArrayList<>();
        for (com.belrebex.qoffice.biz.workbench.model.MemberVo member : especially.getMembers()) {
            uids.add(member.getUid());
        }
        return uids.toString();
    }

    private static TestObserver<Void> await(Completable completable) {
        // test() subscribes at once and idling the main looper delivers anything posted there.
        // assertTerminated fails the test if the Completable has not finished by then.
        TestObserver<Void> observer = completable.test();
        shadowOf(Looper.getMainLooper()).idle();
        observer.assertTerminated();
        return observer;
    }

    private static StorageUser user(String uid, String name) {
        StorageUser user = new StorageUser();
        user.setUid(uid);
        user.setName(name);
        return user;
    }
}
