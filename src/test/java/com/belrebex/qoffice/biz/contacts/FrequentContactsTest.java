package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.protocol.frequentcontacts.ContactsInfo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.FrequentUserSource;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Job 36: frequent contacts are fetched from the FrequentContacts service, and a removal or an
 * addition changes the local list only when the service accepts it.
 */
@RunWith(RobolectricTestRunner.class)
public class FrequentContactsTest {

    private LoopbackPeer peer;
    private FrequentUserSource frequent;

    @Before
    public void connect() throws Exception {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId("42");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        peer = new LoopbackPeer()
                .answer("getFrequentContactsNew", args -> {
                    byte[] buffer = new byte[256];
                    MessagePacker p = new MessagePacker();
                    p.setOutputBuffer(buffer);
                    p.putByte(2);
                    p.putByte(2); p.putInt(5);
                    p.putByte(4); p.putByte(6); p.putInt(2);
                    contact("9", "Li").packData(p);
                    contact("11", "Zhao").packData(p);
                    return Arrays.copyOf(buffer, p.getPosition());
                })
                .answer("delFrequentContacts", args -> new byte[0])
                .refuse("addFrequentContactsNew", 12);
        AccountManager.getInstance();
        peer.connectPlain();
        frequent = DataManagerHub.getInstance().getContactsRemote();
        frequent.setFrequentEnabled(true);
        idle();
    }

    @After
    public void close() throws Exception {
        RxJavaPlugins.reset();
        AaceManager.getInstance().resetAll();
        peer.close();
        DbManager.getInstance().release();
    }

    @Test
    public void serverListIsShownAndRemovalTakesOneOut() {
        assertEquals(2, frequent.getFrequentUsers().size());
        assertTrue(frequent.isFrequentUser("11"));

        frequent.removeFrequentUser("11").blockingAwait();
        idle();

        assertFalse(frequent.isFrequentUser("11"));
        assertEquals("9", frequent.getFrequentUsers().get(0).uid);
        assertEquals(1, frequent.getFrequentUsers().size());
    }

    @Test
    public void refusedAdditionLeavesTheListAsItWas() {
        Throwable error = frequent.updateFrequentUser("12", "Wang").blockingGet();

        assertEquals(12, ((AceException) error).getCode());
        assertFalse(frequent.isFrequentUser("12"));
        assertEquals(2, frequent.getFrequentCount());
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
