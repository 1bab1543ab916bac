/*
 * Base class for the start tests: it starts the app the way a launcher does and gives each
 * subclass the first real screen. Once per class, it starts a host process named after the app's
 * package. Before each test, that process's pid is handed to Robolectric. The application is
 * created lazily, on the first getApplication call inside start(). So the pid and the
 * native-loader test mode are both in place before YbApplication is created. start() then grants
 * permissions, runs SplashActivity from the launch intent, advances the main looper, builds the
 * screen the splash started, and prints that screen's visible texts.
 */
package com.belrebex.qoffice;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.qoffice.biz.login.SplashActivity;
import com.facebook.soloader.SoLoader;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start as Android gives it: the app's process named after its package (YbApplication
 * sets itself up only in that process), YbApplication from the manifest, the launcher activity,
 * and the screen SplashActivity moves on to, whose texts it prints. The app keeps its session in
 * singletons, as a process does, so each start is a test class of its own (a JVM of its own).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public abstract class AppStart {

    /**
     * The host process whose pid the app sees as its own; it is shared by every test in the class.
     */
    private static Process appProcess;

    @BeforeClass
    public static void nameTheAppProcess() throws IOException {
        // `exec -a` replaces the shell with cat and gives it the package name as its argv[0]. cat
        // blocks reading the pipe that ProcessBuilder keeps open on its stdin, so the process
        // stays alive until destroyed.
        appProcess = new ProcessBuilder("bash", "-c", "exec -a com.belrebex.uban cat").start();
    }

    @AfterClass
    public static void endTheAppProcess() {
        // Ends the cat process so the named process does not outlive the test class.
        appProcess.destroy();
    }

    @Before
    public void setUp() {
        // Process.pid() returns a long and Android pids are ints, hence the cast. This runs in
        // @Before, so it takes effect before the lazily created application exists.
        ShadowProcess.setPid((int) appProcess.pid());
        // The JVM host has no native libraries for Fresco's loader to unpack.
        SoLoader.setInTestMode();
    }

    /** Opens the launcher activity as the home screen would and follows it to where it lands. */
    static Activity start() {
        // With LazyLoad.ON, this first call is where the application from the manifest is created
        // and its onCreate runs.
        Application app = RuntimeEnvironment.getApplication();
        // Granting these up front means the app's permission checks pass without any request
        // dialog being involved.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The launcher intent comes from the manifest's entry for this package, just as the home
        // screen would build it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start, resume and visible.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Moves the paused main looper's clock forward 2 s, so anything the splash posted with a
        // delay of up to 2 s runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric only records started intents and never launches them, so the next screen has
        // to be built by hand below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("SplashActivity opened no screen", next);
        // The intent must be explicit (it must carry a component), because classOf reads the class
        // name from it.
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        // Runs the tasks the new screen posted during its setup, so its views are filled in before
        // the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getName() + "\n" + visibleTexts(screen));
        return screen;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Loads the activity class named in the intent's component.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wrapping the exception in an AssertionError turns a missing class into a test
            // failure without forcing callers to declare a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Returns one line per non-empty text, each indented by two spaces, in tree order; an empty
     * screen gives "".
     */
    private static String visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return String.join("\n", texts);
    }

    /**
     * Walks the tree depth first, parent before children. A view that is INVISIBLE or GONE is
     * skipped together with its whole subtree.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only the text is read, not the hint, so an empty EditText contributes nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
