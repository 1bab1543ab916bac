package com.belrebex.qoffice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belrebex.uban.R;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

/**
 * A job run against the README's backend stand-in (stubs/backend), as a user runs it: the server
 * started in this JVM outside the app's sandbox, on free ports the app is pointed at, then a login
 * on LoginActivity with a phone and password of the server's data file.
 */
public abstract class StandInJob extends AppStart {

    @BeforeClass
    public static void startTheServer() throws Exception {
        int port = freePort();
        System.setProperty("uban.server.port", String.valueOf(port));
        System.setProperty("uban.http.base", "http://127.0.0.1:" + freePort() + "/");
        Method main = ClassLoader.getSystemClassLoader().loadClass("backend.Server").getMethod("main", String[].class);
        Thread server = new Thread(() -> {
            try {
                main.invoke(null, (Object) new String[] {"stubs/backend/data.json"});
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, "stand-in");
        server.setDaemon(true);
        server.start();
        for (int i = 0; ; i++) {
            try (Socket up = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                if (i == 600) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Launches the app, logs in with this phone and password, and returns the screen that opens. */
    protected static Activity login(String phone, String password) throws Exception {
        return logIn(start(), phone, password);
    }

    /** Logs in on this login screen with this phone and password; returns the screen that opens. */
    protected static Activity logIn(Activity screen, String phone, String password) throws Exception {
        ((EditText) screen.findViewById(R.id.tvPhone)).setText(phone);
        ((EditText) screen.findViewById(R.id.tvPasswd)).setText(password);
        screen.findViewById(R.id.ib_submit).performClick();
        return next(screen);
    }

    /** The screen that `from` starts, built and shown as Android would (waits up to 60 s). */
    protected static Activity next(Activity from) throws Exception {
        for (int t = 0; t < 1200; t++) {
            settle(50);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                Activity a = Robolectric.buildActivity(classOf(next), next).setup().get();
                settle(1000);
                return a;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
    }

    /** Runs the main looper for about ms, letting the server's answers in. */
    protected static void settle(int ms) throws InterruptedException {
        for (int t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
