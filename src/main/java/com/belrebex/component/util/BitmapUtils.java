/*
 * Helpers that work on android.graphics.Bitmap directly, plus two entry points into the Fresco
 * pipeline. The file and stream helpers turn failure into false or null. The sampled decoders read
 * the image size in a first pass and pick a power-of-two inSampleSize before the real decode.
 * scaleToWidth and scaleToDefaultWidth compute the height from the aspect ratio and go through
 * scaleBitmap. loadImageInto hands a size-limited request to a drawee view, while fetchBitmap
 * subscribes to a decoded image and delivers a copy on the UI thread.
 */
package com.belrebex.component.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decoding, scaling, saving and Base64 of bitmaps, and loading remote images through Fresco.
 */
public class BitmapUtils {

    /** The width signature and mark images are scaled to by scaleToDefaultWidth. */
    public static final int DEFAULT_WIDTH = 540;

    /**
     * Receives the copied bitmap from fetchBitmap, on the main thread.
     */
    public interface OnBitmapListener {
        void onBitmap(Bitmap bitmap);
    }

    /** Writes the bitmap as JPEG at the given quality (0-100); true on success. */
    public static boolean saveJpeg(String path, Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return false;
        }
        // The stream is closed whether or not compress succeeds, and an existing file is
        // overwritten.
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** PNG bytes in Base64 without line breaks; null gives null. */
    public static String encodeBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; the text holds PNG even when the
        // bitmap came from a JPEG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Null for empty text or text that is not a Base64 image. */
    public static Bitmap decodeBase64(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            // DEFAULT also accepts line breaks, so wrapped text decodes. Malformed Base64 throws
            // and gives null, and bytes that are not an image make decodeByteArray return null.
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // filter true smooths the scaled pixels instead of picking the nearest ones.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Scales to the width keeping the aspect ratio. */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        // Float math keeps the ratio before rounding: 1080 x 720 scaled to width 540 gives 360. A
        // 5000 x 2 strip would round to 0, so at least 1 is used.
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return scaleBitmap(bitmap, width, height);
    }

    public static Bitmap scaleToDefaultWidth(Bitmap bitmap) {
        return scaleToWidth(bitmap, DEFAULT_WIDTH);
    }

    public static Bitmap decodeBitmapFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The largest power of two that keeps the image at least the requested size. */
    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        // E.g. a 4000 x 3000 image asked at 500 x 400: 2 and 4 both keep it large enough (1000 x
        // 750), but 8 would give 375 rows, below 400, so 4 is used. A width or height of 0 or less
        // keeps 1.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap decodeSampledFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only outWidth and outHeight; decodeFile returns null and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        // A file that cannot be decoded leaves the bounds at -1, so the sample stays 1 and this
        // decode returns null.
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeSampledResource(Context context, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Same two-pass decode as decodeSampledFile, done against a drawable resource.
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /** Shows the image in the view, decoded no larger than size by size pixels. */
    public static void loadImageInto(SimpleDraweeView view, String url, int size) {
        // ResizeOptions asks the pipeline to decode at about size by size instead of at full size.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(size, size))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }

    /**
     * Loads the image and hands a copy of its bitmap to the listener on the main thread; a failed
     * load reports nothing.
     */
    public static void fetchBitmap(String url, Context context, final OnBitmapListener listener) {
        ImageRequest request = ImageRequest.fromUri(url);
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(request, context);
        // The subscriber's callbacks run on the UI thread, at once when the result already arrives
        // there.
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    // The pipeline's bitmap is valid only during this call, so the listener gets
                    // an immutable copy that it may keep.
                    listener.onBitmap(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
