package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.protocol.publicservice.AllServiceStruct;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 38: the public service phone list is fetched from PublicService once and then read from
 * the local store.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicServicesTest {

    private final AtomicInteger calls = new AtomicInteger();
    private LoopbackPeer peer;

    @Before
    public void connect() throws Exception {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId("42");
        peer = new LoopbackPeer().answer("getPublicService", args -> {
            calls.incrementAndGet();
            byte[] buffer = new byte[256];
            MessagePacker p = new MessagePacker();
            p.setOutputBuffer(buffer);
            p.putByte(2);
            p.putByte(2); p.putInt(3);
            p.putByte(4); p.putByte(6); p.putInt(2);
            service(1, "Bank", "Cards", "95555").packData(p);
            service(2, "Power", "Repairs", "95598").packData(p);
            return Arrays.copyOf(buffer, p.getPosition());
        });
        AccountManager.getInstance();
        peer.connectPlain();
    }

    @After
    public void close() throws Exception {
        AaceManager.getInstance().resetAll();
        peer.close();
        DbManager.getInstance().release();
    }

    @Test
    public void servicesAreFetchedOnceThenReadLocally() throws Exception {
        assertEquals("[Bank 95555, Power 95598]", load());
        assertEquals("[Bank 95555, Power 95598]", load());
        assertEquals(1, calls.get());
    }

    private static String load() throws InterruptedException {
        AtomicReference<List<String>> names = new AtomicReference<>();
        DataManagerHub.getInstance().getContactsLocal().loadServices(new DataCallback<List<com.belrebex.qoffice.biz.contacts.model.ServiceVO>>() {
            @Override
            public void onDataReceived(List<com.belrebex.qoffice.biz.contacts.model.ServiceVO> data) {
                List<String> list = new ArrayList<>();
                for (com.belrebex.qoffice.biz.contacts.model.ServiceVO service : data) {
                    list.add(service.service + " " + service.phone);
                }
                names.set(list);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        for (int i = 0; i < 300 && names.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return String.valueOf(names.get());
    }

    private static AllServiceStruct service(int id, String name, String sub, String phone) {
        AllServiceStruct service = new AllServiceStruct();
        service.setId(id);
        service.setService(name);
        service.setSubService(sub);
        service.setPhone(phone);
        return service;
    }
}
