/*
 * Checks a single chat's strong remind: GroupDataSource stores the switch for each chat id, and a
 * message pushed through MessageDispatcher as SingleChat.notifyMsg opens StrongRemindActivity only
 * while that switch is on. The test first pushes with the switch off and expects nothing to start,
 * then flips it on and off, then pushes again. It expects the reminder to start for that chat and
 * the switch to read off afterwards.
 */
package com.belrebex.qoffice.biz.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.component.aace.handler.MessageDispatcher;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.data.GroupDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The single-chat strong remind: the settings screen's switch is stored and read back, and a
 * message pushed from that chat opens the reminder only while it is on, then turns it off.
 */
@RunWith(RobolectricTestRunner.class)
public class StrongRemindTest {

    /** The server pushes a text message from cid, as SingleChat.notifyMsg. */
    private static void push(String cid, long messageId) {
        // A plain text message packed the way the server sends it; messageId keeps each push
        // distinct.
        ImMessage text = new ImMessage();
        text.setType(1);
        text.setMessage("ring".getBytes());
        text.setUserName("Li");
        byte[] request = LoopbackPeer.fields(cid, 1, MessagePacker.pack(text), false, messageId, 1700000000000L, false);
        // Goes through the real dispatcher, so the same code handles it as a server push.
        new MessageDispatcher(AaceManager.getInstance()).dispatch(request,
                new PackData("SingleChat", "notifyMsg", (byte) 0, 0));
        // Runs the work the handler posted, so any activity start is already recorded when the
        // test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Takes the next started intent from the application, or null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void messageOpensTheReminderOnlyWhileTheSwitchIsOn() throws Exception {
        AppBackend.loggedIn();

        // The calls the chat's settings screen makes for its switch.
        GroupDataSource chatSettings = DataManagerHub.getInstance().getImData();
        assertFalse(chatSettings.hasStrongRemind("7"));
        push("7", 601);
        assertNull(nextStarted());

        chatSettings.setStrongRemindOn("7", true);
        assertTrue(chatSettings.hasStrongRemind("7"));
        // The switch is kept for each chat; turning it on for one chat leaves the others off.
        assertFalse(chatSettings.hasStrongRemind("8"));
        chatSettings.setStrongRemindOn("7", false);
        assertFalse(chatSettings.hasStrongRemind("7"));

        chatSettings.setStrongRemindOn("7", true);
        push("7", 602);
        Intent remind = nextStarted();
        assertEquals(StrongRemindActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("7", remind.getStringExtra("uid"));
        // Firing the reminder turns the switch back off, so it rings only once.
        assertFalse(chatSettings.hasStrongRemind("7"));
    }
}
