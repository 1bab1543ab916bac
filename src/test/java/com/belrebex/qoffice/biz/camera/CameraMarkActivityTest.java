/*
 * Builds CameraMarkActivity only as far as onCreate on a device that reports no camera. It expects
 * the activity to finish itself, then destroys it to show that teardown without a camera goes
 * through.
 */
package com.belrebex.qoffice.biz.camera;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The watermark camera a web page opens for a photo (CameraHelper.startWaterCamera). */
@RunWith(RobolectricTestRunner.class)
public class CameraMarkActivityTest {

    /** On a device without a back camera the screen says so and closes, and closing it does not crash. */
    @Test
    public void screenWithoutCameraClosesCleanly() {
        // The package manager now reports that there is no camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        // create() alone stops after onCreate, so the check below sees what onCreate did.
        ActivityController<CameraMarkActivity> screen = Robolectric.buildActivity(CameraMarkActivity.class).create();
        // isFinishing right after create means onCreate called finish.
        assertTrue(screen.get().isFinishing());
        // onDestroy runs on a screen that never opened a camera, and must not throw.
        screen.destroy();
    }
}
