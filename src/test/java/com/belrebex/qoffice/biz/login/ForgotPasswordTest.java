/*
 * Drives the forgotten-password flow through the code and password screens, against a loopback
 * peer set up once for the whole class. The peer refuses the code login with 327. It records the
 * name and password carried by verifyCheckCode, and the password carried by newPasswdLogin, in
 * static holders. It answers newPasswdLogin with a login. Each test fills in the screens, follows
 * the intents they start, and checks both the screen reached and what the peer recorded. Both
 * tests share the holders.
 */
package com.belrebex.qoffice.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.uban.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forgotten password: the code login answers 327 (no password set), the user sets a new
 * password (letters and digits, 8 or more), the server takes it with the code, and the app logs in.
 */
public class ForgotPasswordTest extends AppStart {

    /**
     * Password field of the verifyCheckCode request as the peer received it. It stays null until
     * that request arrives, which is how the weak-password step proves nothing was sent.
     */
    private static final AtomicReference<String> newPassword = new AtomicReference<>();
    /**
     * Password field of the newPasswdLogin request, the login that follows setting the password.
     */
    private static final AtomicReference<String> loginPassword = new AtomicReference<>();
    /**
     * Name field of verifyCheckCode, filled from the username box when the screen is opened
     * without a user id.
     */
    private static final AtomicReference<String> sentName = new AtomicReference<>();

    /**
     * Runs once before both tests, so the peer's refusal and answers are in place before any
     * screen sends a request.
     */
    @BeforeClass
    public static void startPeer() throws Exception {
        // Refusing the code login with 327 is what sends the code screen on to SetPasswordActivity
        // rather than straight into the app.
        AppBackend.peer().refuse("checkcodeLogin", 327)
                .answer("verifyCheckCode", args -> {
                    // Reads the request in wire order: a leading byte, then for each field a type
                    // marker and its value. The first string is skipped, the second is the name
                    // and the third is the password.
                    args.getByte();
                    args.getFieldType();
                    args.getString();
                    args.getFieldType();
                    sentName.set(args.getString());
                    args.getFieldType();
                    newPassword.set(args.getString());
                    return new byte[]{0};
                })
                .answer("newPasswdLogin", args -> {
                    args.getByte();
                    args.getFieldType();
                    args.getString();
                    args.getFieldType();
                    loginPassword.set(args.getString());
                    // The reply holds the fields of a login for user 90000, so the app can finish
                    // logging in and open MainActivity.
                    return LoopbackPeer.fields(AppBackend.login("90000", "tok"));
                });
    }

    /**
     * Both boxes get the same text, so only the letters-and-digits rule decides the outcome, not a
     * mismatch. Next then submits.
     */
    private static void setPassword(SetPasswordActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.register_passwod_1)).setText(password);
        ((EditText) screen.findViewById(R.id.register_passwod_2)).setText(password);
        screen.findViewById(R.id.next_step).performClick();
    }

    @Test
    public void newPasswordIsSetWithCodeThenUsedToLogIn() throws Exception {
        Intent codeScreen = new Intent().putExtra("phone", "13800000000").putExtra("userId", "90000")
                .putExtra("type", 1);
        InputCodeActivity code = Robolectric.buildActivity(InputCodeActivity.class, codeScreen).setup().get();
        ((EditText) code.findViewById(R.id.register_checkcode)).setText("654321");
        Intent setScreen = PasswordLoginTest.nextScreen(code);
        assertEquals(SetPasswordActivity.class.getName(), setScreen.getComponent().getClassName());

        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, setScreen).setup().get();
        // "abcdefgh" is 8 long but has no digit, so it is rejected with the need_number_and_word
        // toast. Idling the main looper lets the toast be shown.
        setPassword(set, "abcdefgh");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(set.getString(com.belrebex.ysx.R.string.need_number_and_word), ShadowToast.getTextOfLatestToast());
        assertNull(newPassword.get());

        // "abc12345" is 8 characters mixing letters and digits, so this time it passes and
        // verifyCheckCode is sent.
        setPassword(set, "abc12345");
        Intent main = PasswordLoginTest.nextScreen(set);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Both the verify request and the login carry the MD5 hash of the password rather than its
        // plain text.
        assertEquals(Md5Utils.md5String("abc12345"), newPassword.get());
        assertEquals(Md5Utils.md5String("abc12345"), loginPassword.get());
    }

    /** Opened with no user id, the screen asks for a name too, and that name goes with the password. */
    @Test
    public void nameEnteredWithoutAUserIdIsSent() throws Exception {
        // No userId extra here, so the screen asks for a name, and the code arrives directly as
        // the checkCode extra instead of from the code screen.
        Intent setScreen = new Intent().putExtra("phone", "13800000000").putExtra("checkCode", "654321");
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, setScreen).setup().get();
        ((EditText) set.findViewById(R.id.register_username)).setText("Zoe Lin");
        setPassword(set, "abc12345");
        PasswordLoginTest.nextScreen(set);
        newPassword.set(null); // the other case starts with no password sent
        assertEquals("Zoe Lin", sentName.get());
    }
}
