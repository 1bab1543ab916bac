/*
 * Runs BootReceiver with a boot intent after a login is saved, expecting the saved account
 * "13800000000" on AppBackend.tokenLogins within 5 s; poll gives null on timeout, which fails the
 * check.
 */
package com.belrebex.qoffice.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belrebex.base.component.aace.AppBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** BootReceiver logs the saved account in at boot. */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    @Test
    public void bootLogsSavedAccountIn() throws Exception {
        AppBackend.loggedIn();
        new BootReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals("13800000000", AppBackend.tokenLogins.poll(5, TimeUnit.SECONDS));
    }
}
