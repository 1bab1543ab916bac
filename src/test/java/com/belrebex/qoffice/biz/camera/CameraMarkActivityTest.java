package com.belrebex.qoffice.biz.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View.MeasureSpec;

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
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        ActivityController<CameraMarkActivity> screen = Robolectric.buildActivity(CameraMarkActivity.class).create();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }

    /** On a tall screen the camera2 screen's 3:4 preview (Camera2BasicFragment) keeps the width and fits inside. */
    @Test
    public void previewFitsInsideTallScreen() {
        AutoFitTextureView preview = new AutoFitTextureView(RuntimeEnvironment.getApplication(), null);
        preview.setAspectRatio(3, 4);
        preview.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        assertEquals(1080, preview.getMeasuredWidth());
        assertEquals(1440, preview.getMeasuredHeight());
    }
}
