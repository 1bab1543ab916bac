package com.belrebex.qoffice.biz.work;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrebex.base.component.aace.AaceConfig;
import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * The office services' backend for the office job tests: a logged-in user (the session the app
 * keeps in its prefs), one loopback peer per test JVM that takes the app's token login, joined to
 * the app's AaceManager, and the field lists its answers carry.
 */
public final class OfficeBackend {

    public static final String USER = "1001";
    public static final long ORG = 7L;
    private static LoopbackPeer peer;

    private OfficeBackend() {
    }

    public static synchronized LoopbackPeer peer() throws IOException {
        if (peer == null) {
            AppBackend.savedSession(USER, "tk");
            peer = AppBackend.tokenLogin(USER, "tk");
            AaceConfig.getInstance().connect("127.0.0.1", peer.port(), 2000);
            SharedPrefs.getInstance().putLong2("current_orgid", ORG);
            AccountManager.getInstance();
            AaceManager.getInstance().start();
        }
        return peer;
    }

    /** An answer's field list: Boolean, Integer/Long, String, a struct or a list of structs. */
    public static byte[] fields(Object... values) {
        byte[] buf = new byte[1 << 16];
        MessagePacker p = new MessagePacker();
        p.setOutputBuffer(buf);
        p.putByte(values.length);
        for (Object v : values) {
            if (v instanceof Boolean) {
                p.putByte(1);
                p.putBoolean((Boolean) v);
            } else if (v instanceof Number) {
                p.putByte(2);
                p.putLong(((Number) v).longValue());
            } else if (v instanceof String) {
                p.putByte(3);
                p.putString((String) v);
            } else if (v instanceof List) {
                p.putByte(4);
                p.putByte(6);
                p.putInt(((List<?>) v).size());
                for (Object item : (List<?>) v) {
                    ((Packable) item).packData(p);
                }
            } else {
                p.putByte(6);
                ((Packable) v).packData(p);
            }
        }
        return Arrays.copyOf(buf, p.getPosition());
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
