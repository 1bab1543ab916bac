/*
 * Drives the gesture-lock screens directly through onPatternDetected, with patterns built from
 * digit strings, then checks stored preferences, the next started activity and a server call. The
 * setup test expects a too-short first attempt to be ignored, and a four-dot gesture drawn twice
 * to be saved under lock_key with HasGesture set. The lock test seeds a stored gesture and fails
 * it five times. After the dialog is confirmed, it expects a logged-out restart and a
 * clearDevToken call, which the class-wide peer answer records through a latch.
 */
package com.belrebex.qoffice.biz.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockActivity;
import com.belrebex.qoffice.biz.setting.handlock.LockPatternView;
import com.belrebex.qoffice.biz.setting.handlock.LockSetupActivity;
import com.belrebex.uban.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Setting a gesture (drawn twice, 4 dots or more), and five wrong gestures at the
 * lock screen logging the user out, which also clears the push token on the server.
 */
public class GestureLockTest extends AppStart {

    /**
     * Counted down by the clearDevToken answer. With a count of one it stays open once the call
     * arrives, so it proves only that the call came at least once.
     */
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
    public void gestureIsDrawnTwiceThenSaved() throws Exception {
        AppBackend.loggedIn();
        LockSetupActivity setup = Robolectric.buildActivity(LockSetupActivity.class,
                new Intent().putExtra("fromWhere", "login")).setup().get();
        // Three dots is under the four the screen needs, so this attempt must not count as the
        // first drawing; if it did, the next 0125 would be a mismatched second drawing.
        setup.onPatternDetected(LockPatternView.stringToPattern("012"));
        setup.onPatternDetected(LockPatternView.stringToPattern("0125"));
        // Advancing the main looper by a second lets any delayed step after the first drawing run
        // before the confirming one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        setup.onPatternDetected(LockPatternView.stringToPattern("0125"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0125", SharedPrefs.getInstance().getString("lock_key"));
        assertTrue(SharedPrefs.getInstance().getBooleanOrDefault("HasGesture", false));
        assertEquals(MainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());
    }

    @Test
    public void fiveWrongGesturesLogOut() throws Exception {
        AppBackend.loggedIn();
        SharedPrefs.getInstance().putString("lock_key", "0125");
        SharedPrefs.getInstance().putBoolean("HasGesture", true);
        LockActivity lock = Robolectric.buildActivity(LockActivity.class,
                new Intent().putExtra("fromWhere", "loading")).setup().get();
        // Each of the five drawings differs from the stored 0125, and the last of them is expected
        // to raise the logout dialog.
        for (int i = 0; i < 5; i++) {
            lock.onPatternDetected(LockPatternView.stringToPattern("3478"));
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(lock).getNextStartedActivity();
        // The restart intent must say that it came from the lock screen, and it must carry the
        // account's phone number.
        assertEquals("handLock", main.getStringExtra("fromWhere"));
        assertEquals("13800000000", main.getStringExtra("phone"));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        // This wait comes last and has a five-second limit, since the token clear is a server call
        // that need not have arrived when the UI checks pass.
        assertTrue(tokenCleared.await(5, TimeUnit.SECONDS));
    }
}
