/*
 * Opens the security screen as a logged-in user with a stored last-login account, taps the logout
 * entry and confirms the dialog. It then checks that the session is gone, login has started, the
 * stored account is emptied and the screen is finishing. The class-wide clearDevToken answer opens
 * a latch, so the server-side token clear can be awaited.
 */
package com.belrebex.qoffice.biz.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.setting.activity.SecurityActivity;
import com.belrebex.uban.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Logging out from the security screen: once confirmed, the session ends and login opens. */
public class SecurityLogoutTest extends AppStart {

    private static final CountDownLatch tokenCleared = new CountDownLatch(1);

    @BeforeClass
    public static void startPeer() throws Exception {
        AppBackend.peer()
                .answer("clearDevToken", args -> {
                    tokenCleared.countDown();
                    return new byte[]{0};
                });
    }

    @Test
    public void confirmedLogoutEndsTheSessionAndOpensLogin() throws Exception {
        AppBackend.loggedIn();
        SharedPrefs.getHelper().putString("lastestLoginAccount", "MTM4MDAwMDAwMDA=");
        SecurityActivity screen = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        TextView entry = screen.findViewById(R.id.account_logout);
        assertEquals("Log out", entry.getText().toString());
        entry.performClick();
        // Tapping the entry only opens the confirmation dialog, so the session must stay live
        // until Confirm is pressed.
        assertTrue(AccountManager.getInstance().isLoggedIn());

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Running the main looper lets the work queued by the confirm click finish before the
        // started activity and stored values are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals("", SharedPrefs.getHelper().getString("lastestLoginAccount"));
        assertTrue(screen.isFinishing());
        // The token clear is a server call, so it is awaited last with a five-second limit, after
        // the UI checks.
        assertTrue(tokenCleared.await(5, TimeUnit.SECONDS));
    }
}
