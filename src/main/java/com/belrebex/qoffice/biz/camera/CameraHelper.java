/*
 * Launches CameraMarkActivity for a result and returns a file Uri for the path it was given, so
 * the caller knows where the photo will be once that screen finishes.
 */
package com.belrebex.qoffice.biz.camera;

import android.app.Activity;
import android.net.Uri;

import com.belrebex.qoffice.biz.camera.model.WaterInfo;

import java.io.File;

/**
 * Opens the watermark camera for a web page's photo request.
 */
public class CameraHelper {

    /** Starts the camera writing to path; returns where the photo will be. */
    public static Uri startWaterCamera(Activity activity, WaterInfo info, String path, int requestCode) {
        CameraMarkActivity.start(activity, info, path, requestCode);
        return Uri.fromFile(new File(path));
    }
}
