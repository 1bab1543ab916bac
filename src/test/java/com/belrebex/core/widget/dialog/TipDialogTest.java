/*
 * Shows the tip dialog over a bare Robolectric activity with a drawable, and checks that it is
 * showing and that its image view has a controller. Then clicks its close button, drains the main
 * looper and checks that the dialog is gone.
 */
package com.belrebex.core.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.ysx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The full-image tip dialog. */
@RunWith(RobolectricTestRunner.class)
public class TipDialogTest {

    /** The dialog opens over the screen with its picture, and its close button closes it. */
    @Test
    public void tipShowsAndClosesOnTheCloseButton() {
        // Runs before the dialog is built, because the image view's controller is checked right
        // after showing it.
        AppBackend.fresco();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TipDialog tip = new TipDialog(screen, R.drawable.empty_ydtxl);
        tip.show();
        assertTrue(tip.isShowing());
        assertTrue(tip.introImageView.hasController());

        tip.closeBtn.performClick();
        // The dismissal can be posted to the main looper, so the looper is drained before the
        // dialog's state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isShowing());
    }
}
