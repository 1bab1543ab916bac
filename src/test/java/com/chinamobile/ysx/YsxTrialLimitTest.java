/*
 * Checks the meeting SDK's trial limit against a local HTTP server standing in for the join-count
 * service. setUp points the count-server preference at it, saves a trial user and registers a
 * status listener. Each test sets countReply before joining, and join() drives the main looper
 * until the join callback gives a code. That code shows how the SDK decides on a count, a server
 * error, a malformed body or an unreachable server, and how the in-meeting timer then behaves.
 */
package com.chinamobile.ysx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.chinamobile.ysx.auther.bean.YSXUser;
import com.chinamobile.ysx.utils.AppUtil;
import com.chinamobile.ysx.utils.OkHttpManage;
import com.chinamobile.ysx.utils.PreferenceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/** The trial check: a trial user is held to two meetings (server count) and 30 minutes. */
@RunWith(RobolectricTestRunner.class)
public class YsxTrialLimitTest {

    private HttpServer server;
    /**
     * Written on the test thread and read on the server's handler thread, hence volatile.
     */
    private volatile String countReply;
    private volatile String askedWith;
    private final List<Integer> codes = new ArrayList<>();
    private final List<YSXMeetingStatus> statuses = new ArrayList<>();
    private YSXMeetingService service;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into the count-server URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/meeting/getJoinMeetingCount", ex -> {
            // The \A delimiter matches only at the start, so next() returns the whole body,
            // letting the test check which token was sent.
            askedWith = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] body = countReply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        PreferenceUtil.initialize(context);
        PreferenceUtil.saveStringValue(OkHttpManage.KEY_COUNT_SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
        YSXUser user = new YSXUser();
        user.setUserId("u1");
        user.setToken("tok1");
        user.setTrial(true);
        AppUtil.getInstance().saveYSXUser(user);
        ZoomSDK.getInstance().initialize(context, "key", "secret", null, false, null);
        service = YSXSdk.getInstance().getMeetingService();
        service.addListener((status, error, internal) -> statuses.add(status));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls the main looper every 20 ms for up to 5 s until the callback adds a code; if none
     * arrives, codes.get(0) throws IndexOutOfBoundsException.
     */
    private int join() throws Exception {
        codes.clear();
        service.joinMeeting(context, "m1", "123456", 0, "me", "", new YSXJoinMeetingOptions(),
                (code, msg) -> codes.add(code));
        long end = System.currentTimeMillis() + 5000;
        while (codes.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return codes.get(0);
    }

    @Test
    public void trialUserBelowLimitJoinsAndIsSentOutAfterThirtyMinutes() throws Exception {
        // A count of 1, below the two-meeting limit, lets the join through with code 0.
        countReply = "{\"Code\":0,\"Data\":1}";
        assertEquals(0, join());
        assertTrue(askedWith.contains("Token=tok1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(YSXMeetingStatus.MEETING_STATUS_INMEETING, service.getMeetingStatus());

        // At 26 minutes code 603 must already have been reported while the meeting still runs.
        // Five minutes later, 31 in all, the meeting must have ended, passing through
        // DISCONNECTING to IDLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(26));
        assertTrue(codes.contains(603));
        assertEquals(YSXMeetingStatus.MEETING_STATUS_INMEETING, service.getMeetingStatus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(YSXMeetingStatus.MEETING_STATUS_IDLE, service.getMeetingStatus());
        assertTrue(statuses.contains(YSXMeetingStatus.MEETING_STATUS_DISCONNECTING));
    }

    @Test
    public void trialUserAtLimitOrWithoutCountIsRefused() throws Exception {
        // A count of 2 is refused with 601. A non-zero Code, a body that is not JSON and a stopped
        // server all give 602. None of these starts a meeting, so no status is ever reported.
        countReply = "{\"Code\":0,\"Data\":2}";
        assertEquals(601, join());
        countReply = "{\"Code\":500,\"Message\":\"busy\"}";
        assertEquals(602, join());
        countReply = "not json";
        assertEquals(602, join());
        server.stop(0);
        assertEquals(602, join());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(YSXMeetingStatus.MEETING_STATUS_IDLE, service.getMeetingStatus());
        assertTrue(statuses.isEmpty());
    }

    @Test
    public void failedInstantStartBeforeAnyMeetingNumberIsPassedOn() throws Exception {
        // A separate service instance with its own listener, so setUp's statuses list plays no
        // part in this test.
        YSXMeetingServiceImpl fresh = new YSXMeetingServiceImpl(YSXSdk.getInstance());
        List<YSXMeetingStatus> seen = new ArrayList<>();
        fresh.addListener((status, error, internal) -> seen.add(status));
        try {
            countReply = "{\"Code\":0,\"Data\":0}";
            codes.clear();
            fresh.startInstantMeeting(context, "Quick talk", "", new YSXInstantMeetingOptions(),
                    (code, msg) -> codes.add(code));
            long end = System.currentTimeMillis() + 5000;
            while (codes.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The failure is delivered straight to the service after the start callback; the
            // listener's last status must be FAILED.
            fresh.onMeetingStatusChanged(MeetingStatus.MEETING_STATUS_FAILED, 1, 0);
            assertEquals(YSXMeetingStatus.MEETING_STATUS_FAILED, seen.get(seen.size() - 1));
        } finally {
            fresh.removeListener(null);
        }
    }
}
