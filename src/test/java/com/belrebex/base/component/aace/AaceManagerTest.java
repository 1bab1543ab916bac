package com.belrebex.base.component.aace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.protocol.imlogin.IMLoginClient;
import com.belrebex.protocol.imlogin.LoginStruct;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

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
        int ret = IMLoginClient.get().getCheckCode("13800000000", 1, -1, "", new StringHolder(), 800, true);
        assertEquals(AaceManager.RET_TIMEOUT, ret);
        assertTrue(System.currentTimeMillis() - start >= 800);
    }
}
