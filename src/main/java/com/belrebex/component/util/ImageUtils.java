/*
 * Turns a picked picture URI into an upright JPEG file of limited size. compressUri resolves the
 * URI to a local path, copying content URIs into the image cache, then decodes it sampled to the
 * requested bounds. It rotates the result by its EXIF orientation and writes it to the cache
 * folder under a digest of path and size. The JPEG quality follows the decoded pixel count, and
 * the other methods are the single steps, which can also be used alone.
 */
package com.belrebex.component.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Preparing picked or shot pictures: local copies of content URIs, EXIF rotation, sampled decode
 * and JPEG compression into the cache folder.
 */
public class ImageUtils {

    /** A file path for the URI: the path of a file URI, else a copy of its content in the cache. */
    public static String resolvePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file URI already names a readable path, so no copy is made.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return copyUriToFile(context, uri);
    }

    /** Copies the URI's content into a new cache file; null when it cannot be read. */
    public static String copyUriToFile(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // A random name gives each call a new file, so copying the same URI twice leaves two
            // copies.
            File file = new File(CacheDirUtils.getImageCacheDir(context), UUID.randomUUID().toString());
            // Returns the path only when CacheDirUtils reports that the copy succeeded.
            return CacheDirUtils.copyToFile(in, file) ? file.getAbsolutePath() : null;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The key of a compressed copy of the file at the given size limit. */
    public static String buildLocalKeyWithSize(String path, int size) {
        // For example, path /a/b.jpg with size 1280 gives /a/b.jpg_1280, which compressUri hashes
        // to name its output.
        return path + "_" + size;
    }

    /** The clockwise rotation in degrees that the EXIF orientation asks for; 0 when unknown. */
    public static int readExifRotation(Context context, String path, Uri uri) {
        try {
            ExifInterface exif;
            // The path wins when both are given; the URI is read only when the path is null.
            if (path != null) {
                exif = new ExifInterface(path);
            } else {
                // The try block closes the stream once the EXIF data has been read.
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    exif = new ExifInterface(in);
                }
            }
            // A missing tag reads as normal and gives 0. Flipped and transposed orientations also
            // give 0, so only plain rotations are undone.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        return BitmapUtils.decodeSampledFile(path, width, height);
    }

    /** The bitmap turned by the degrees; the same bitmap for 0. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Any multiple of 360, including 0 and -360, returns the input itself and makes no copy.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A new filtered bitmap is made while the input is left with the caller, who then holds
        // both.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * JPEG quality by size: 90 up to a quarter of maxSize squared pixels, 80 up to maxSize
     * squared, 70 above.
     */
    public static int calculateQuality(Bitmap bitmap, int maxSize) {
        // Both products are taken as long so that large sizes cannot overflow int.
        long pixels = (long) bitmap.getWidth() * bitmap.getHeight();
        long limit = (long) maxSize * maxSize;
        // With maxSize 1280 the limit is 1,638,400. So 640x480 (307,200 pixels) gives 90, 1280x960
        // (1,228,800) gives 80, and 1920x1080 (2,073,600) gives 70.
        return pixels <= limit / 4 ? 90 : pixels <= limit ? 80 : 70;
    }

    /** A frame of the video as a small thumbnail; null when none can be taken. */
    public static Bitmap createVideoThumbnail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * A JPEG of the picture in the cache folder, turned upright and decoded no larger than needed
     * for the size; null when it cannot be read or written.
     */
    public static File compressUri(Context context, Uri uri, int width, int height) {
        String path = resolvePath(context, uri);
        if (path == null) {
            return null;
        }
        Bitmap src = decodeSampledBitmap(path, width, height);
        // A file that cannot be decoded ends here with null.
        if (src == null) {
            return null;
        }
        // The orientation is read from the resolved path, so the URI argument is passed as null.
        Bitmap bitmap = rotateBitmap(src, readExifRotation(context, path, null));
        // The name is the MD5 of the path and the larger requested side. Compressing the same file
        // again for the same size therefore overwrites the earlier output.
        File file = new File(CacheDirUtils.getCacheDir(context),
                Md5Utils.md5String(buildLocalKeyWithSize(path, Math.max(width, height))));
        // Quality is measured on the unrotated bitmap. A 90 or 270 degree turn swaps width and
        // height but keeps the pixel count, so the choice is the same either way.
        boolean saved = BitmapUtils.saveJpeg(file.getAbsolutePath(), bitmap, calculateQuality(src, Math.max(width, height)));
        return saved ? file : null;
    }
}
