/*
 * Implements Volley's ImageLoader cache on two levels. getBitmap tries memory, then the disk file,
 * and puts a decoded file back into memory. putBitmap stores the bitmap in memory at once and
 * writes the file on a background thread.
 */
package com.belrebex.component.widget.magicimage.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.util.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The image loader's cache: decoded bitmaps in memory (an eighth of the heap, by size), backed by
 * PNG files in a folder, named by the MD5 of the key and written in the background.
 */
public class ImageCache implements ImageLoader.ImageCache {

    private final LruCache<String, Bitmap> memory;
    private final File dir;

    private ImageCache(File dir) {
        this.dir = dir;
        // The budget is in bytes: with a 256 MB heap it is 32 MB. Since sizeOf counts
        // getByteCount, about eight 1000×1000 ARGB_8888 bitmaps of 4,000,000 bytes each fit.
        this.memory = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static ImageCache create(Context context, String dirPath) {
        File dir = new File(dirPath, "images");
        dir.mkdirs();
        return new ImageCache(dir);
    }

    private File fileFor(String key) {
        // Hashing the key gives a flat file name for any key, including URLs with slashes.
        return new File(dir, Md5Utils.md5String(key));
    }

    @Override
    public Bitmap getBitmap(String key) {
        Bitmap bitmap = memory.get(key);
        if (bitmap == null) {
            File file = fileFor(key);
            // A missing or undecodable file gives null, which makes the loader fetch the image.
            bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
            if (bitmap != null) {
                memory.put(key, bitmap);
            }
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String key, final Bitmap bitmap) {
        memory.put(key, bitmap);
        final File file = fileFor(key);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    // A failed write removes the partial file, so a truncated image is not decoded
                    // later.
                    file.delete();
                }
            }
        });
    }
}
