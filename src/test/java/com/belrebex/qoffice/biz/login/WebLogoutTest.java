/*
 * Opens the web-login panel on a blank activity as a logged-in user whose web client is marked as
 * logged in. It turns notifications on, then logs the web client out through a confirmation
 * dialog. The setNotify and kickOut answers accept every request, so the test checks only the
 * state the app keeps in its login data.
 */
package com.belrebex.qoffice.biz.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.WebLoginoutDialog;
import com.belrebex.uban.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** From the web-login panel, turning phone notifications on and logging the web client out. */
public class WebLogoutTest extends AppStart {

    @BeforeClass
    public static void startPeer() throws Exception {
        AppBackend.peer()
                .answer("setNotify", args -> new byte[]{0})
                .answer("kickOut", args -> new byte[]{0});
    }

    /**
     * Polls the condition, advancing the main looper 50 ms and sleeping 50 ms per round, for at
     * most 100 rounds (about 5 s). It returns silently on timeout, so each call is followed by an
     * assertion.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void notifyIsTurnedOnAndWebClientLoggedOut() throws Exception {
        AppBackend.loggedIn();
        // Stored before the panel is shown.
        SharedPrefs.getInstance().putBoolean("webstatus_islogin", true);
        Activity messages = Robolectric.buildActivity(Activity.class).setup().get();
        WebLoginoutDialog.show(messages);
        Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.notify_layout).performClick();
        waitFor(() -> DataManagerHub.getInstance().getLoginData().isNotifyEnabled());
        assertTrue(DataManagerHub.getInstance().getLoginData().isNotifyEnabled());
        // The click debounce lets the next click through only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        panel.findViewById(R.id.loginout).performClick();
        // The logout click opens a confirmation dialog, which is now the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // The panel closes only after the kickOut answer has been handled.
        waitFor(() -> !panel.isShowing());
        assertFalse(panel.isShowing());
        assertFalse(DataManagerHub.getInstance().getLoginData().isWebLoggedIn());
    }
}
