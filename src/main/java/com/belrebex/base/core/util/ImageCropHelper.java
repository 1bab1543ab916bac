/*
 * Static helpers that each build an implicit intent and start it for a result, so the caller's
 * onActivityResult must check the request code it passed, or REQUEST_CROP after startCrop.
 * startCamera returns the file uri up front because with EXTRA_OUTPUT the camera saves the photo
 * there instead of in the result. That uri, or a picked one, can then be handed to startCrop as
 * its source.
 */
package com.belrebex.base.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the system camera, gallery and crop screens; the results come back to the activity under
 * the request code given (13333 for a crop).
 */
public class ImageCropHelper {

    public static final int REQUEST_CROP = 13333;

    /** Opens the camera to take a photo into the file at path; returns the photo's uri. */
    public static Uri startCamera(Context context, String path, int requestCode) {
        Uri uri = Uri.fromFile(new File(path));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ((Activity) context).startActivityForResult(intent, requestCode);
        return uri;
    }

    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Crops the image at source to a square, written as JPEG to output. */
    public static void startCrop(Activity activity, Uri source, Uri output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        // No bitmap comes back in the result intent; the cropped image is read from output.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        // Lets the crop activity read the source uri, which it may not be able to open on its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
