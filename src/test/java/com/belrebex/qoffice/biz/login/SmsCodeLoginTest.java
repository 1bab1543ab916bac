/*
 * Follows the forgotten-password link from the login screen through the phone and code screens to
 * a code login. It then waits for the first-login organisation choice that the app sends on its
 * own. The phone typed on the login screen is carried forward, since the phone screen is submitted
 * without typing. The user id from getCheckCode reaches the code screen as an extra. The
 * checkcodeLogin reply marks a first login with organisations 7 and 8, and the setUidOrg handler
 * records which one the app picks.
 */
package com.belrebex.qoffice.biz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.protocol.imlogin.LoginStruct;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.uban.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * "Forgot password" on the login screen asks for a texted code, logs in with it,
 * and a first login makes the account's first organisation the current one on the server.
 */
public class SmsCodeLoginTest extends AppStart {

    /**
     * Holds "phone:code" from the checkcodeLogin request.
     */
    private static final AtomicReference<String> codeSent = new AtomicReference<>();
    private static final AtomicLong orgSet = new AtomicLong();
    /**
     * setUidOrg may arrive after the main screen has opened, so the test waits on this latch
     * rather than on the screen.
     */
    private static final CountDownLatch orgChosen = new CountDownLatch(1);

    @BeforeClass
    public static void startPeer() throws Exception {
        AppBackend.peer()
                .answer("getCheckCode", args -> LoopbackPeer.fields("90000"))
                .answer("checkcodeLogin", args -> {
                    args.getByte();
                    args.getFieldType();
                    String mobile = args.getString();
                    args.getFieldType();
                    codeSent.set(mobile + ":" + args.getString());
                    LoginStruct login = AppBackend.login("90000", "tok");
                    // A first login with organisations 7 then 8; the test expects 7, the first in
                    // the list.
                    login.setOrgIds(new ArrayList<>(Arrays.asList(7L, 8L)));
                    login.setIsFirstLogin(true);
                    return LoopbackPeer.fields(login);
                })
                .answer("setUidOrg", args -> {
                    args.getByte();
                    args.getFieldType();
                    // The single long argument is the organisation id.
                    orgSet.set(args.getLong());
                    orgChosen.countDown();
                    return new byte[]{0};
                });
    }

    @Test
    public void codeLoginOpensMainAndChoosesFirstOrganisation() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tvPhone)).setText("13800000000");
        login.findViewById(R.id.tv_forget_password).performClick();
        Intent phoneScreen = PasswordLoginTest.nextScreen(login);
        assertEquals(InputPhoneActivity.class.getName(), phoneScreen.getComponent().getClassName());

        InputPhoneActivity input = Robolectric.buildActivity(InputPhoneActivity.class, phoneScreen).setup().get();
        // The phone field is left as carried over from the login screen.
        input.findViewById(R.id.next_step).performClick();
        Intent codeScreen = PasswordLoginTest.nextScreen(input);
        assertEquals(InputCodeActivity.class.getName(), codeScreen.getComponent().getClassName());
        // "90000" is the getCheckCode answer.
        assertEquals("90000", codeScreen.getStringExtra("userId"));

        InputCodeActivity code = Robolectric.buildActivity(InputCodeActivity.class, codeScreen).setup().get();
        ((EditText) code.findViewById(R.id.register_checkcode)).setText("654321");
        Intent main = PasswordLoginTest.nextScreen(code);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("13800000000:654321", codeSent.get());
        // Waits up to 5 s; false means setUidOrg never came.
        assertTrue(orgChosen.await(5, TimeUnit.SECONDS));
        assertEquals(7L, orgSet.get());
    }
}
