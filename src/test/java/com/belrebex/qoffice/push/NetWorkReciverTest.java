/*
 * Calls NetWorkReciver with a connectivity intent. With the default network present, it must log
 * the saved account in again. With the active network cleared, it must send no login at all.
 */
package com.belrebex.qoffice.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.belrebex.base.component.aace.AppBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** NetWorkReciver logs the saved account in again once the network is back. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkReciverTest {

    private Application app;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Saves a logged-in account so the receiver has one to log in again.
        AppBackend.loggedIn();
    }

    @Test
    public void networkBackLogsSavedAccountIn() throws Exception {
        new NetWorkReciver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("13800000000", AppBackend.tokenLogins.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void lostNetworkSendsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        new NetWorkReciver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The 1 s poll bounds the wait; null means no token login arrived.
        assertNull(AppBackend.tokenLogins.poll(1, TimeUnit.SECONDS));
    }
}
