/*
 * Tests that the pay slip screen opens only after the server confirms the second password. Before
 * each test, a "verifyUserPassword" reply is registered and the password screen is opened with a
 * wage id of 42. Each test types six digits, waits for a toast or for the screen to finish, and
 * then inspects the activity it started.
 */
package com.belrebex.qoffice.biz.wage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.qoffice.biz.wage.passward.InputPasswardActivity;
import com.belrebex.qoffice.biz.wage.wagedetail.WageDetailActivity;
import com.belrebex.uban.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pay slip opens only after the server accepts the second password. */
@RunWith(RobolectricTestRunner.class)
public class WageSecondPasswordTest {

    private Activity screen;

    @Before
    public void openPasswordScreen() throws Exception {
        // Reads the leading byte, the typed uid and the typed MD5 string of the typed password.
        // The digest of "000000" gets a bare zero byte with no fields. Any other input gets true
        // only when the uid is 2 and the digest is that of "135790".
        AppBackend.loggedIn().answer("verifyUserPassword", args -> {
            args.getByte();
            args.getFieldType();
            long uid = args.getLong();
            args.getFieldType();
            String md5 = args.getString();
            if (Md5Utils.md5String("000000").equals(md5)) {
                return new byte[]{0};
            }
            return LoopbackPeer.fields(uid == 2L && Md5Utils.md5String("135790").equals(md5));
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPasswardActivity.class);
        // The wageId 42 must be passed on to the detail screen.
        intent.putExtra("type", 6).putExtra("orgId", 7L).putExtra("wageId", 42L).putExtra("needToDerail", true);
        screen = Robolectric.buildActivity(InputPasswardActivity.class, intent).setup().get();
    }

    /**
     * Only sets the text, with no confirm tap, so entering the digits alone is expected to start
     * the check. Returns the next started activity, or null if there is none.
     */
    private Intent enter(String password) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.input_number)).setText(password);
        AppBackend.idleUntil(() -> ShadowToast.getLatestToast() != null || screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void rightPasswordOpensTheSlip() throws Exception {
        Intent detail = enter("135790");
        assertEquals(WageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(42L, detail.getLongExtra("wageId", 0));
    }

    @Test
    public void wrongPasswordIsRefusedAndTheSlipStaysShut() throws Exception {
        assertNull(enter("111111"));
        assertEquals(screen.getString(R.string.wage_password_error), ShadowToast.getTextOfLatestToast());
        // A refused password clears the input field as well as showing the error toast.
        assertEquals("", ((EditText) screen.findViewById(R.id.input_number)).getText().toString());
    }

    @Test
    public void unreadableVerifyReplyOpensNothing() throws Exception {
        ((EditText) screen.findViewById(R.id.input_number)).setText("000000");
        // The condition is never true, so nothing ends the wait early, and any reply handling gets
        // its full chance to run before the check.
        AppBackend.idleUntil(() -> false);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
