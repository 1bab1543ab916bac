package com.belrebex.qoffice.push;

import android.app.Application;
import android.content.Intent;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.protocol.imlogin.LoginStruct;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * §0: a logged-in account and the AACE peer that sees its token logins. AccountManager keeps its
 * login in the process, so each receiver is a test class (a JVM) of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SavedAccountPeer {

    private LoopbackPeer peer;
    protected Application app;
    protected final BlockingQueue<String> logins = new ArrayBlockingQueue<>(4);

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppBackend.session("42", "tok");
        peer = new LoopbackPeer();
        peer.answer("newTokenLogin", args -> {
            args.getByte();
            args.getFieldType();
            logins.add(args.getString());
            return LoopbackPeer.struct(new LoginStruct());
        });
        AppBackend.connect(peer);
    }

    @After
    public void tearDown() throws Exception {
        AaceManager.getInstance().resetAll();
        peer.close();
    }

    protected void broadcast(String action) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            new BootReceiver().onReceive(app, new Intent(action));
        } else {
            new NetWorkReciver().onReceive(app, new Intent(action));
        }
    }
}
