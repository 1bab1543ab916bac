/*
 * Fills the add-room form, taps confirm and captures the ConferenceRoom struct the form sends to
 * the peer, then checks its name, device account and password.
 */
package com.belrebex.qoffice.biz.ysx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.core.widget.edittext.EditTextLine;
import com.belrebex.protocol.yunshixunstorage.ConferenceRoom;
import com.belrebex.uban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** Job: a conference room entered on the add form reaches the server under its name, with its device. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceRoomAddTest {

    @Test
    public void roomGoesUpWithItsNameDeviceAndPassword() throws Exception {
        AtomicReference<ConferenceRoom> added = new AtomicReference<>();
        // Skips the leading byte and a long argument, each preceded by its field type, then
        // unpacks the room struct; replies 99.
        AppBackend.loggedIn().answer("addConferenceRoom", args -> {
            args.getByte();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            ConferenceRoom room = new ConferenceRoom();
            room.unpackData(args);
            added.set(room);
            return LoopbackPeer.fields(99L);
        });
        Activity screen = Robolectric.buildActivity(AddConferenceRoomActivity.class).setup().get();
        ((EditTextLine) screen.findViewById(R.id.room_et)).getEditText().setText("Board room");
        ((EditTextLine) screen.findViewById(R.id.device_et)).getEditText().setText("8800001");
        ((EditTextLine) screen.findViewById(R.id.password_et)).getEditText().setText("123456");
        screen.findViewById(R.id.confirm_tv).performClick();
        // Waits until the form finishes, which the test takes as the point where the call was
        // answered, so added is set before it is read.
        AppBackend.idleUntil(screen::isFinishing);

        ConferenceRoom room = added.get();
        // The three fields are joined with slashes so one assertion shows all of them.
        assertEquals("Board room/8800001/123456", room.getRoomName() + "/" + room.getDeviceAccount() + "/" + room.getDevicePassword());
    }
}
