/*
 * Logs in through the login screen against a loopback backend. It checks the hashed password that
 * was sent, the screen that opened, and the token and user id kept afterwards. The submit and
 * nextScreen helpers are shared with the other login tests, which drive their own screens through
 * them.
 */
package com.belrebex.qoffice.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.protocol.imlogin.LoginStruct;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.uban.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The login screen's password login, answered by the backend on a loopback socket. */
public class PasswordLoginTest extends AppStart {

    /**
     * Filled by the handler with the password field of the request.
     */
    private static final AtomicReference<String> sentPassword = new AtomicReference<>();

    @BeforeClass
    public static void startPeer() throws Exception {
        AppBackend.peer().answer("newPasswdLogin", args -> {
            args.getByte();
            args.getFieldType();
            String mobile = args.getString();
            args.getFieldType();
            sentPassword.set(args.getString());
            // Derives the reply from the phone: "13800000000".substring(7) is "0000", so the user
            // id is "90000" and the token "tok-13800000000", both checked below.
            LoginStruct login = AppBackend.login("9" + mobile.substring(7), "tok-" + mobile);
            login.setUserName("Tester");
            return LoopbackPeer.fields(login);
        });
    }

    /** Submits the form and waits (bounded) for the screen it opens. */
    static Intent submit(Activity screen, String phone, String password) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.tvPhone)).setText(phone);
        ((EditText) screen.findViewById(R.id.tvPasswd)).setText(password);
        // The click only starts the request; the reply arrives later, hence the wait.
        screen.findViewById(R.id.ib_submit).performClick();
        return nextScreen(screen);
    }

    /** Runs the main looper until the screen opens another one (at most 10 s). */
    static Intent nextScreen(Activity screen) throws InterruptedException {
        // Each round advances the main looper 50 ms, then sleeps 50 ms of real time so the backend
        // reply can arrive. 200 rounds give about 10 s of sleep before null is returned.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The first activity this screen started, or null if none yet.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void passwordLoginOpensMainScreenAndKeepsSession() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = submit(login, "13800000000", "secret");
        assertNotNull("login opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Md5Utils.md5String("secret"), sentPassword.get());
        assertEquals("tok-13800000000", AccountManager.getInstance().getLoginToken());
        // The user id from the reply is stored under "userid".
        assertEquals("90000", SharedPrefs.getHelper().getString("userid"));
    }
}
