package com.belrebex.qoffice.biz.workbench;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * The backend for the agenda, meeting and chat job tests: user 42 is logged in (session in the
 * app's prefs), and the app's AccountManager logs the socket in with its token on the first call.
 */
public final class LoggedInPeer {

    private static LoopbackPeer peer;

    private LoggedInPeer() {
    }

    /** Call in @Before: sets the session, and the first time connects the app to the peer. */
    public static LoopbackPeer get() throws Exception {
        AppBackend.session("42", "token");
        if (peer == null) {
            peer = AppBackend.tokenLogin("42", "token");
            AppBackend.connect(peer);
        }
        return peer;
    }

    /** A reply of one long field (an id). */
    public static byte[] id(long value) {
        byte[] reply = new byte[2 + MessagePacker.sizeOfLong(value)];
        MessagePacker packer = new MessagePacker();
        packer.setOutputBuffer(reply);
        packer.putByte(1);
        packer.putByte(2);
        packer.putLong(value);
        return reply;
    }

    /** A reply holding lists of structs, one field each. */
    public static byte[] lists(Packable[]... fields) {
        int size = 1;
        for (Packable[] items : fields) {
            size += 2 + MessagePacker.sizeOfInt(items.length);
            for (Packable item : items) {
                size += item.size();
            }
        }
        byte[] reply = new byte[size];
        MessagePacker packer = new MessagePacker();
        packer.setOutputBuffer(reply);
        packer.putByte(fields.length);
        for (Packable[] items : fields) {
            packer.putByte(4);
            packer.putByte(6);
            packer.putInt(items.length);
            for (Packable item : items) {
                item.packData(packer);
            }
        }
        return reply;
    }
}
