package com.belrebex.qoffice.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

/** §0: BootReceiver logs the saved account in at boot. */
public class BootReceiverTest extends SavedAccountPeer {

    @Test
    public void bootLogsSavedAccountIn() throws Exception {
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals("13800000000", logins.poll(5, TimeUnit.SECONDS));
    }
}
