/*
 * Checks that the web client's status is asked for exactly once at the start and then shows on the
 * message tab. A class-level answer counts every getNotify request. The test keeps a saved login
 * and role, opens the work tab, lets about 2 s pass, and returns to the message tab. It then
 * expects a count of one and the web-login indicator visible.
 */
package com.belrebex.qoffice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.uban.R;

import org.junit.BeforeClass;
import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * At the start, the web client's status is asked at the login and shows on the message tab;
 * the work tab, which checks it on every web-login event, asks the server no more.
 */
public class WebStatusStartTest extends AppStart {

    private static final AtomicInteger asked = new AtomicInteger();

    @BeforeClass
    public static void startPeer() throws Exception {
        AppBackend.peer()
                .answer("getNotify", args -> {
                    asked.incrementAndGet();
                    // Every getNotify request is answered with a single true field.
                    return LoopbackPeer.fields(true);
                });
    }

    @Test
    public void webClientOnlineIsAskedOnceAndShown() throws Exception {
        AppBackend.loggedIn();
        // a role kept from an earlier run: the work tab builds its list, and checks, at once
        SharedPrefs.getInstance().putInt("user_role", 0);
        // With the saved login, start() lands on the main screen.
        Activity main = start();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("work");
        // 40 rounds of 50 ms, on both the looper's clock and real time, give the work tab about 2
        // s to make its checks and receive answers.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        tabs.setCurrentTabByTag("message");
        shadowOf(Looper.getMainLooper()).idle();
        // One request means only the one asked at login; the work tab's checks added none.
        assertEquals(1, asked.get());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fi_web_login).getVisibility());
    }
}
