/*
 * Drives the password screen against a loopback peer that answers the password-change call and
 * records what it was sent. A helper fills the three fields, taps finish and waits for the screen
 * to close. One test checks that a mismatched confirmation is refused on the screen before a
 * matching one reaches the peer. The other checks what is stored once the change succeeds.
 */
package com.belrebex.qoffice.biz.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.component.prefs.PrefsManager;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.biz.setting.activity.SettingPswActivity;
import com.belrebex.uban.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** A logged-in user changes the password; the server gets the phone and both hashes. */
public class ChangePasswordTest extends AppStart {

    /**
     * Holds the last request as mobile, old hash and new hash joined by colons. It is static
     * because the peer's answer is registered once for the class, so a test that reads it must
     * reset it first.
     */
    private static final AtomicReference<String> sent = new AtomicReference<>();

    @BeforeClass
    public static void startPeer() throws Exception {
        // Reads the request in wire order: a leading byte, then a type marker before each of the
        // three strings.
        AppBackend.peer()
                .answer("modifyPasswd", args -> {
                    args.getByte();
                    args.getFieldType();
                    String mobile = args.getString();
                    args.getFieldType();
                    String from = args.getString();
                    args.getFieldType();
                    sent.set(mobile + ":" + from + ":" + args.getString());
                    // A single zero byte is the whole reply the screen receives.
                    return new byte[]{0};
                });
    }

    /**
     * Waits at most 100 rounds, each advancing the shadowed main looper and sleeping 50 ms, so
     * about five seconds. It returns without failing when the screen stays open, as it does after
     * a rejected entry, and leaves the check to the caller.
     */
    private static void submit(SettingPswActivity screen, String old, String password, String confirm) throws Exception {
        ((EditText) screen.findViewById(R.id.etOldPsw)).setText(old);
        ((EditText) screen.findViewById(R.id.etPsw)).setText(password);
        ((EditText) screen.findViewById(R.id.etPswConfirm)).setText(confirm);
        screen.findViewById(R.id.finish).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void passwordChangeSendsHashesAndCloses() throws Exception {
        // Cleared because the other test's submission also reaches the static holder.
        sent.set(null);
        AppBackend.loggedIn();
        SettingPswActivity screen = Robolectric.buildActivity(SettingPswActivity.class).setup().get();
        // The confirmation differs from the new password by one character, so the screen must show
        // its mismatch toast and send nothing.
        submit(screen, "oldpass12", "newpass12", "newpass13");
        assertEquals(screen.getString(com.belrebex.ysx.R.string.two_password_different), ShadowToast.getTextOfLatestToast());
        assertNull(sent.get());

        submit(screen, "oldpass12", "newpass12", "newpass12");
        assertTrue(screen.isFinishing());
        // Both passwords travel as MD5 hashes after the mobile number, never as plain text.
        assertEquals("13800000000:" + Md5Utils.md5String("oldpass12") + ":" + Md5Utils.md5String("newpass12"), sent.get());
    }

    @Test
    public void changedPasswordIsKeptSaltedNotAsItsMd5() throws Exception {
        AppBackend.loggedIn();
        SettingPswActivity screen = Robolectric.buildActivity(SettingPswActivity.class).setup().get();
        submit(screen, "oldpass12", "newpass12", "newpass12");
        assertTrue(screen.isFinishing());
        // After success the saved value contains a colon and differs from the bare hash of the new
        // password.
        assertTrue(PrefsManager.getInstance().getString("password").contains(":"));
        assertNotEquals(Md5Utils.md5String("newpass12"), PrefsManager.getInstance().getString("password"));
    }
}
