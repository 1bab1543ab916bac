/*
 * Checks that the camera controller discards a recording whose recorder fails to stop, using a
 * MediaRecorder shadow that throws from stop. The test registers a back camera, opens it, and
 * starts recording into a non-empty temporary file. It stops at once and runs the controller's
 * camera looper and then the main looper. It then expects the stop callback to name the file and
 * the file to be gone.
 */
package com.belrebex.qoffice.biz.video.camera.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;

import com.belrebex.qoffice.biz.video.camera.callback.VideoRecordCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.nio.file.Files;

/** The camera controller that records the short videos of the camera screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraControllerImplTest.NoDataRecorder.class)
public class CameraControllerImplTest {

    /** A recorder stopped before it received any data throws from stop, as the platform's does. */
    @Implements(MediaRecorder.class)
    public static class NoDataRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            // Thrown on every stop, so the controller always takes its failure path.
            throw new RuntimeException("stop failed.");
        }
    }

    /** Stop right after start: the broken output is not handed on as a recorded video. */
    @Test
    public void stopRightAfterStartLeavesNoBrokenFile() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera 0 as back-facing so that openCamera(0, ...) finds a camera.
        ShadowCamera.addCameraInfo(0, back);
        CameraControllerImpl controller = CameraControllerImpl.getInstance();
        controller.init(() -> 90, RuntimeEnvironment.getApplication());
        controller.openCamera(0, null);
        File output = File.createTempFile("clip", ".mp4");
        // The file already exists with content, so its absence at the end shows the controller
        // deleted it, not that recording never created it.
        Files.write(output.toPath(), new byte[]{0, 0, 0, 24});
        File[] stopped = new File[1];
        controller.startRecording(output, new VideoRecordCallback() {
            @Override
            public void onVideoRecordStopped(File file) {
                stopped[0] = file;
            }

            @Override
            public void onVideoRecordStarted() {
            }
        });
        controller.stopRecording();
        // Runs whatever the controller queued on its camera handler, then whatever reached the
        // main looper, so the callback has fired before the checks.
        shadowOf(controller.cameraHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        // Released before the assertions, so the shared instance gives up its camera even when a
        // check fails.
        controller.release();
        assertNotNull(stopped[0]);
        assertFalse(stopped[0].exists());
    }
}
