package com.belrebex.qoffice.biz.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.protocol.userstoragecenter.StorageUser;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 40: the special attention list is synced from UserStorageCenter, newest first, and a
 * removal or an addition changes it only when the service accepts it.
 */
@RunWith(RobolectricTestRunner.class)
public class EspeciallyTest {

    private LoopbackPeer peer;
    private EspeciallyRepository especially;

    @Before
    public void connect() throws Exception {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId("42");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        peer = new LoopbackPeer()
                .answer("getUserAttention", args -> {
                    byte[] buffer = new byte[128];
                    MessagePacker p = new MessagePacker();
                    p.setOutputBuffer(buffer);
                    p.putByte(2);
                    p.putByte(2); p.putLong(4);
                    p.putByte(4); p.putByte(6); p.putInt(2);
                    user("9", "Li").packData(p);
                    user("10", "Wang").packData(p);
                    return Arrays.copyOf(buffer, p.getPosition());
                })
                .answer("delUserAttention", args -> new byte[]{1, 2, 5})
                .answer("addUserAttention", args -> new byte[]{2, 1, 0, 2, 6});
        AccountManager.getInstance();
        peer.connectPlain();
        especially = DataManagerHub.getInstance().getEspeciallyData();
        await(especially.syncMembers());
    }

    @After
    public void close() throws Exception {
        RxJavaPlugins.reset();
        AaceManager.getInstance().resetAll();
        peer.close();
    }

    @Test
    public void syncedListShowsNewestFirstAndRemovalTakesOneOut() {
        assertEquals("[10, 9]", uids());

        await(especially.removeMember("9")).assertComplete();

        assertEquals("[10]", uids());
    }

    @Test
    public void additionTheServiceDidNotMakeIsAnError() {
        TestObserver<Void> added = await(especially.addMember("11", "Zhao"));

        assertEquals(999, ((AceException) added.errors().get(0)).getCode());
        assertEquals("[10, 9]", uids());
    }

    private String uids() {
        List<String> uids = new ArrayList<>();
        for (com.belrebex.qoffice.biz.workbench.model.MemberVo member : especially.getMembers()) {
            uids.add(member.getUid());
        }
        return uids.toString();
    }

    private static TestObserver<Void> await(Completable completable) {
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
