/*
 * Checks that the public service phone list is fetched from the backend once and then served
 * locally. The logged-in loopback peer answers getPublicService with two services and counts each
 * answer it gives. load() asks the service repository for the list and turns each service into
 * "name phone", then runs the main looper until the callback has fired. The first test loads twice
 * and expects one backend call. The second test loads, waits for the database handler to drain,
 * and then shows the fragment twice, expecting each service only once.
 */
package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.publicservice.AllServiceStruct;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.publicservice.PublicServiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The public service phone list is fetched from PublicService once and then read from
 * the local store.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicServicesTest {

    /**
     * Counts the getPublicService answers given during one test; JUnit 4 creates a fresh test
     * instance per method, so each test starts at zero.
     */
    private final AtomicInteger calls = new AtomicInteger();

    @Before
    public void connect() throws Exception {
        // Registered before every test, so any load that reaches the backend is answered with the
        // same two services and bumps the counter.
        AppBackend.loggedIn().answer("getPublicService", args -> {
            calls.incrementAndGet();
            return LoopbackPeer.fields(3,
                    Arrays.asList(service(1, "Bank", "Cards", "95555"), service(2, "Power", "Repairs", "95598")));
        });
    }

    @After
    public void close() throws Exception {
        // Resets the core manager and shared preferences the repository works through after each
        // test, so what one test leaves there does not reach the next.
        CoreManager.getInstance().clear();
        SharedPrefs.getInstance().reset();
    }

    @Test
    public void servicesAreFetchedOnceThenReadLocally() throws Exception {
        assertEquals("[Bank 95555, Power 95598]", load());
        assertEquals("[Bank 95555, Power 95598]", load());
        // Two identical lists with a single backend call show the second load was answered without
        // the peer.
        assertEquals(1, calls.get());
    }

    @Test
    public void fragmentShownAgainListsEachServiceOnce() throws Exception {
        load();
        CountDownLatch stored = new CountDownLatch(1);
        // A Handler runs posted tasks in order, so this countDown fires only after work already
        // queued on the database handler, such as storing the fetched list, has run; the 5 s wait
        // result is not checked.
        DbManager.getInstance().getHandler().post(stored::countDown);
        stored.await(5, TimeUnit.SECONDS);
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        PublicServiceFragment fragment = new PublicServiceFragment();
        // Detaching destroys the fragment's view and attaching builds it again, so the list is
        // filled twice; it must still hold 2 rows, not 4.
        fragments.beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();

        assertEquals(2, ((ListView) fragment.getView()).getAdapter().getCount());
    }

    /**
     * Polls up to 300 rounds, each advancing the main looper 10 ms and sleeping 10 ms, about 3 s
     * in all; if the callback never fires, String.valueOf gives "null" and the caller's assertion
     * fails with that text. For the two services it returns "[Bank 95555, Power 95598]", built by
     * List.toString.
     */
    private static String load() throws InterruptedException {
        AtomicReference<List<String>> names = new AtomicReference<>();
        DataManagerHub.getInstance().getServiceRepository().loadServices(new DataCallback<List<com.belrebex.qoffice.biz.contacts.model.ServiceVO>>() {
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
                // Any error from the repository turns into an assertion failure carrying its
                // message.
                throw new AssertionError(errorMsg);
            }
        });
        for (int i = 0; i < 300 && names.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return String.valueOf(names.get());
    }

    /**
     * Builds one service record in the protocol type that the peer packs into its reply; the
     * sub-service is set but plays no part in the expected strings.
     */
    private static AllServiceStruct service(int id, String name, String sub, String phone) {
        AllServiceStruct service = new AllServiceStruct();
        service.setId(id);
        service.setService(name);
        service.setSubService(sub);
        service.setPhone(phone);
        return service;
    }
}
