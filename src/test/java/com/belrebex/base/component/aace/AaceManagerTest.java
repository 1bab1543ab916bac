/*
 * Exercises AaceManager end to end against a LoopbackPeer on a local socket. One test checks an
 * answered login, another checks that an unanswered call returns the timeout code, and a third
 * checks that TimerThread keeps ticking after a task throws. The peer is started and the link
 * connected once for the whole class, and the manager is reset after all tests.
 */
package com.belrebex.base.component.aace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrebex.base.component.aace.handler.TimerThread;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.protocol.imlogin.IMLoginClient;
import com.belrebex.protocol.imlogin.LoginStruct;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Calls through AaceManager to a peer on a loopback socket. The peer answers
 * IMLogin.newPasswdLogin with a LoginStruct (user id = the mobile sent) and never answers
 * anything else.
 */
public class AaceManagerTest {

    private static LoopbackPeer peer;

    @BeforeClass
    public static void startPeer() throws Exception {
        peer = new LoopbackPeer().answer("newPasswdLogin", args -> {
            // Skips the argument count and the first argument's type, so the string read next is
            // the first argument, the mobile, which is echoed back as the user id.
            args.getByte();
            args.getFieldType();
            return LoopbackPeer.fields(AppBackend.login(args.getString(), "token"));
        });
        peer.connectPlain();
    }

    @AfterClass
    public static void stopPeer() throws Exception {
        AaceManager.getInstance().resetAll();
        peer.close();
    }

    @Test
    public void passwordLoginGetsLoginStruct() {
        LoginStruct struct = new LoginStruct();
        int ret = IMLoginClient.get().newPasswdLogin("13800000000", "secret", "1.7.4", null, false, 0, -1,
                struct, 5000, true);
        assertEquals(0, ret);
        assertEquals("13800000000", struct.getUserId());
        assertEquals("token", struct.getLoginToken());
    }

    @Test
    public void unansweredCallTimesOut() {
        long start = System.currentTimeMillis();
        // The peer has no answer for getCheckCode, so the call waits out its 800 ms timeout.
        int ret = IMLoginClient.get().getCheckCode("13800000000", 1, -1, "", new StringHolder(), 800, true);
        assertEquals(AaceManager.RET_TIMEOUT, ret);
        assertTrue(System.currentTimeMillis() - start >= 800);
    }

    @Test
    public void tickThatThrowsKeepsItsTimer() throws Exception {
        AtomicInteger ticks = new AtomicInteger();
        TimerThread timer = new TimerThread();
        timer.schedule(arg -> {
            if (ticks.incrementAndGet() == 1) {
                throw new IllegalStateException("first tick");
            }
        }, 100);
        timer.start();
        // Waits up to 40 x 100 ms = 4 s for a second tick after the first one threw.
        for (int i = 0; i < 40 && ticks.get() < 2; i++) {
            Thread.sleep(100);
        }
        assertTrue(ticks.get() >= 2);
    }
}
