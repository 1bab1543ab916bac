/*
 * Covers a password login that the server refuses with 325 for an unknown device. The app shows
 * the guard-device notice, asks for a code with getCheckCode, sends it with verifyLoginCheckCode
 * and then logs in again. The loopback peer starts by refusing newPasswdLogin, and the verify
 * handler switches it to accepting. So the second login attempt can only succeed after the code
 * has been sent.
 */
package com.belrebex.qoffice.biz.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.uban.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The server refuses a login from an unknown device (325) until the code it texts is
 * verified; the app walks the user through the guard-device screens and logs in again.
 */
public class GuardDeviceLoginTest extends AppStart {

    /**
     * Kept in a static field because the verify handler must reach the peer it is registered on,
     * and a local could not be used inside its own initialiser.
     */
    private static LoopbackPeer peer;
    private static final AtomicReference<String> verified = new AtomicReference<>();

    @BeforeClass
    public static void startPeer() throws Exception {
        peer = AppBackend.peer()
                .answer("getCheckCode", args -> LoopbackPeer.fields("90000"))
                .answer("verifyLoginCheckCode", args -> {
                    args.getByte();
                    args.getFieldType();
                    // The first string is the phone and the second the code; they are joined as
                    // "phone:code" for the assertion.
                    String phone = args.getString();
                    args.getFieldType();
                    verified.set(phone + ":" + args.getString());
                    // the device is trusted from now on
                    peer.accept("newPasswdLogin");
                    return new byte[]{0};
                })
                .answer("newPasswdLogin", args -> LoopbackPeer.fields(AppBackend.login("90000", "tok")))
                .refuse("newPasswdLogin", 325);
    }

    @Test
    public void unknownDeviceIsConfirmedByCodeThenLoggedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The refused login opens the notice screen instead of the main one.
        Intent attention = PasswordLoginTest.submit(login, "13800000000", "secret");
        assertEquals(AttentionGuardDevicesActivity.class.getName(), attention.getComponent().getClassName());

        AttentionGuardDevicesActivity intro = Robolectric.buildActivity(AttentionGuardDevicesActivity.class, attention)
                .setup().get();
        intro.findViewById(R.id.ib_submit).performClick();
        Intent codeScreen = PasswordLoginTest.nextScreen(intro);
        assertEquals(GuardDevicesCheckCodeActivity.class.getName(), codeScreen.getComponent().getClassName());

        GuardDevicesCheckCodeActivity code = Robolectric.buildActivity(GuardDevicesCheckCodeActivity.class, codeScreen)
                .setup().get();
        ((EditText) code.findViewById(R.id.register_checkcode)).setText("123456");
        // As on the other code screens, typing the six digits triggers verification without a
        // click.
        Intent main = PasswordLoginTest.nextScreen(code);
        assertEquals("13800000000:123456", verified.get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
