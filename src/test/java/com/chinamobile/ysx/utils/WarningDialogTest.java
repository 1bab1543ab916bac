package com.chinamobile.ysx.utils;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The warning dialog that dismisses itself after two seconds. */
@RunWith(RobolectricTestRunner.class)
public class WarningDialogTest {

    /** The screen that showed it is finished within the two seconds; the late dismiss must not crash. */
    @Test
    public void delayedDismissAfterScreenIsGone() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        WarningDialog dialog = new WarningDialog(screen.get(), android.R.style.Theme_Dialog, WarningDialog.TYPE_SHOW_NO_BUTTON);
        dialog.setMsg("saved");
        dialog.showDelayDismiss();
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
        // as the system does with a window its activity left open when destroyed
        screen.get().getWindowManager().removeViewImmediate(dialog.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
