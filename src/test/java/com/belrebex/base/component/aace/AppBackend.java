/*
 * Shares one LoopbackPeer per test JVM; it answers token logins, records each login's phone and
 * points the app's server settings at itself. loggedIn writes a finished session into UserSession
 * and SharedPrefs before it creates AccountManager and starts AaceManager, so those find the user
 * already logged in. idleUntil pumps the Robolectric main looper while a test waits for
 * asynchronous results, and fresco prepares image loading for the screens.
 */
package com.belrebex.base.component.aace;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.protocol.imlogin.LoginStruct;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/**
 * The app's side of a LoopbackPeer for job tests: the one peer of the test's JVM, which the app's
 * start connects to and which takes the token login (newTokenLogin) of the logged-in session, that
 * session, and the login answer.
 */
public final class AppBackend {

    /** The logged-in user, its token and phone, and its current organisation. */
    public static final String USER = "42";
    public static final String TOKEN = "tok";
    public static final String PHONE = "13800000000";
    public static final long ORG = 7L;

    /** The phone of each token login the peer took. */
    public static final BlockingQueue<String> tokenLogins = new LinkedBlockingQueue<>();

    /**
     * Created on the first peer() call and kept for the life of the JVM; nothing here closes it.
     */
    private static LoopbackPeer peer;

    private AppBackend() {
    }

    /** The LoginStruct of a login answer: this user, logged in with this token. */
    public static LoginStruct login(String user, String token) {
        LoginStruct login = new LoginStruct();
        login.setUserId(user);
        login.setLoginToken(token);
        return login;
    }

    /** The peer of this JVM, the server the app's start connects to (the settings YbApplication reads). */
    public static synchronized LoopbackPeer peer() throws IOException {
        // Synchronized so that concurrent first calls create a single peer and set the server
        // properties once.
        if (peer == null) {
            peer = new LoopbackPeer().answer("newTokenLogin", args -> {
                // As in the login answer, this skips the argument count and the first type, so the
                // string read next is the first argument.
                args.getByte();
                args.getFieldType();
                tokenLogins.add(args.getString());
                return LoopbackPeer.fields(login(USER, TOKEN));
            });
            // Written after the socket is bound, so the port property names the peer's real port.
            System.setProperty("uban.server.host", "127.0.0.1");
            System.setProperty("uban.server.port", String.valueOf(peer.port()));
        }
        return peer;
    }

    /**
     * The session of user 42, logged in earlier, and the app's AACE link joined to the peer, where
     * AccountManager logs it in with the token. Call it where the app's start would find the
     * session; it starts the app that has not started yet.
     */
    public static LoopbackPeer loggedIn() throws IOException {
        LoopbackPeer backend = peer();
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId(USER);
        UserSession.getInstance().setPhone(PHONE);
        UserSession.getInstance().setToken(TOKEN);
        // Also points the link at the peer directly, as connectPlain does.
        AaceConfig.getInstance().setEndpoint("127.0.0.1", backend.port(), 2000);
        SharedPrefs.getInstance().putLong("current_orgid", ORG);
        // Touched only after the session and organisation are written, so its creation sees them;
        // the link is started last.
        AccountManager.getInstance();
        AaceManager.getInstance().start();
        return backend;
    }

    /** Runs the main looper until the condition holds or the time is up. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of 50 ms, about 5 s. A timeout returns quietly, so the caller
        // must still assert its condition.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs the tasks posted after the condition was last checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets up Fresco, which draws the screens' avatars and which YbApplication sets up only in the
     * app's process.
     */
    public static void fresco() {
        SoLoader.setInTestMode();
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }
}
