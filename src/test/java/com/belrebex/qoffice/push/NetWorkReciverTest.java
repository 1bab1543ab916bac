package com.belrebex.qoffice.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

/** §0: NetWorkReciver logs the saved account in again once the network is back. */
public class NetWorkReciverTest extends SavedAccountPeer {

    @Test
    public void networkBackLogsSavedAccountIn() throws Exception {
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertEquals("13800000000", logins.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void lostNetworkSendsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        broadcast(ConnectivityManager.CONNECTIVITY_ACTION);
        assertNull(logins.poll(1, TimeUnit.SECONDS));
    }
}
