package com.belrebex.base.component.aace;

import android.content.Context;

import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.protocol.imlogin.LoginStruct;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The app's side of a LoopbackPeer for job tests: a logged-in session, the peer that takes its
 * token login (AccountManager logs the link in with the session's token, newTokenLogin), and the
 * two ways the app reaches the peer: through its start, or through a link the test connects.
 */
public final class AppBackend {

    /** The user and token of the session that the app's start finds. */
    public static final String USER = "90000";
    public static final String TOKEN = "tok";

    private AppBackend() {
    }

    /** A peer that answers the token login with this user and token. */
    public static LoopbackPeer tokenLogin(String user, String token) throws IOException {
        return new LoopbackPeer().answer("newTokenLogin", args -> {
            LoginStruct login = new LoginStruct();
            login.setUserId(user);
            login.setLoginToken(token);
            return LoopbackPeer.struct(login);
        });
    }

    /** Makes the peer the server that the app's start connects to (the settings YbApplication reads). */
    public static LoopbackPeer atAppStart(LoopbackPeer peer) {
        System.setProperty("uban.server.host", "127.0.0.1");
        System.setProperty("uban.server.port", String.valueOf(peer.port()));
        return peer;
    }

    /** The token login of user 90000, at the app's start; the test sets savedSession(). */
    public static LoopbackPeer loggedInAtStart() throws IOException {
        return atAppStart(tokenLogin(USER, TOKEN));
    }

    /** The session an earlier login of user 90000 left behind, as the app keeps it. */
    public static void savedSession() {
        savedSession(USER, TOKEN);
    }

    /** The session an earlier login left behind, in the app's prefs. */
    public static void savedSession(String user, String token) {
        RuntimeEnvironment.getApplication().getSharedPreferences("youban", Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("userid", user).putString("phone", "13800000000").commit();
    }

    /** The session of a login in this process, for a test without the app's start. */
    public static void session(String user, String token) {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId(user);
        UserSession.getInstance().setPhone("13800000000");
        UserSession.getInstance().setToken(token);
    }

    /** Points the app's AACE link at the peer, where AccountManager logs it in, and starts it. */
    public static void connect(LoopbackPeer peer) {
        AaceConfig.getInstance().connect("127.0.0.1", peer.port(), 2000);
        AccountManager.getInstance();
        AaceManager.getInstance().start();
    }
}
