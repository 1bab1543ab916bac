/*
 * Reads the image twice through the content resolver. The first pass reads only the bounds, to
 * pick a power-of-two sample size that brings width times height to at most area; the second
 * decodes the sampled pixels. With exact, any remaining excess is removed by scaling both sides by
 * the square root of the area ratio. Any failure to open, read or decode, including running out of
 * memory, gives null.
 */
package com.chinamobile.ysx.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decoding of images too big to load whole
 */
public class ImageUtil {
    /**
     * Decodes the image so that it holds at most area pixels (width * height), sampling by powers
     * of two; with exact the result is then scaled down to the area exactly. Null when the image
     * cannot be read.
     */
    public static Bitmap translateImageAsSmallBitmapInArea(Context context, Uri uri, int area, boolean exact) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The bounds pass decodes no pixels; a zero or negative size means the stream did not
        // decode as an image.
        if (!decode(context, uri, bounds) || bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        // Example: 4000x3000 with area 1,000,000. Sample 1 gives 12,000,000 and 2 gives 3,000,000,
        // while 4 gives 1000x750 = 750,000, so 4 is used. The long product cannot overflow int.
        while ((long) (bounds.outWidth / opts.inSampleSize) * (bounds.outHeight / opts.inSampleSize) > area) {
            opts.inSampleSize *= 2;
        }
        Bitmap[] result = new Bitmap[1];
        // The decoded size can differ slightly from the integer division above, so the pixels are
        // counted from the bitmap itself.
        if (!decode(context, uri, opts, result) || result[0] == null) {
            return null;
        }
        Bitmap bitmap = result[0];
        long pixels = (long) bitmap.getWidth() * bitmap.getHeight();
        if (exact && pixels > area) {
            // Scaling each side by sqrt(area/pixels) scales the pixel count by area/pixels.
            // Truncating keeps the count at or under area, and each side is at least 1.
            double scale = Math.sqrt((double) area / pixels);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            // createScaledBitmap can hand back the same bitmap when the size is unchanged, so only
            // a distinct source is recycled.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    private static boolean decode(Context context, Uri uri, BitmapFactory.Options opts) {
        // The bitmap slot is thrown away; the bounds pass needs only the sizes written into opts.
        return decode(context, uri, opts, new Bitmap[1]);
    }

    private static boolean decode(Context context, Uri uri, BitmapFactory.Options opts, Bitmap[] out) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            // Returns true even when decodeStream gives null; the caller checks the bitmap.
            out[0] = BitmapFactory.decodeStream(in, null, opts);
            return true;
        } catch (IOException | OutOfMemoryError e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
