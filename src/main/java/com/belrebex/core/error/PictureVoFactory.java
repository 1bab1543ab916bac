/*
 * Turns a local image file or Uri into a PictureVo with a path, width and height, keeping a
 * prepared copy in the app cache directory. Small images are copied as-is and marked as gif. Other
 * images are decoded no larger than 1500 pixels per side by default, rotated by their EXIF tag and
 * saved as JPEG under an MD5 cache key built from the source path and size. createScaledPictureVo
 * and readPictureVo use the same key, so a file written by one is reused by the other. Failures
 * give null.
 */
package com.belrebex.core.error;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.belrebex.base.core.util.AppLogger;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.qoffice.biz.im.model.PictureVo;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

public class PictureVoFactory {

    /**
     * Reads only the bounds first. A file under 512,000 bytes with both sides at most 500 is
     * copied unchanged: a 300,000-byte 400x300 image is copied, while a 600x400 one goes to
     * compression. Any exception returns null.
     */
    public static PictureVo createPictureVo(Context context, String path) {
        try {
            File file = new File(path);
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bitmapOptions);
            int width = bitmapOptions.outWidth;
            int height = bitmapOptions.outHeight;

            // small pictures are copied unchanged and kept as gif
            if(CacheDirUtils.getFileSize(file) < 512 * 1000  && width <= 500 && height <= 500){
                // A random name means each call makes a new copy; this branch never reuses an
                // earlier one.
                String name = UUID.randomUUID().toString() + ".gif";
                String tmpCacheDir = CacheDirUtils.getCacheDir(context);
                File newFile = new File(tmpCacheDir, name);
                CacheDirUtils.copyFile(file, newFile);
                PictureVo pictureVo = new PictureVo();
                pictureVo.setPath(newFile.getAbsolutePath());
                pictureVo.setWidth(width);
                pictureVo.setHeight(height);
                pictureVo.setIsGif(true);
                return pictureVo;
            }else {
                return createCompressedPictureVo(context, path);
            }

        } catch (Exception e) {

        }
        return null;
    }

    public static PictureVo createCompressedPictureVo(Context context, String path) {
        return createScaledPictureVo(context, path, 1500);
    }

    /**
     * A "file" Uri is used by its path directly; any other scheme is first copied to a file, and
     * that file is compressed.
     */
    public static PictureVo createPictureVoFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme())) {
            path = ImageUtils.copyUriToFile(context, uri);

        }
        return createCompressedPictureVo(context, path);
    }

    /**
     * Reads the source's own bounds, then makes or reuses the 1500-pixel cached JPEG. Width and
     * height always describe the original file, not the scaled copy.
     */
    public static PictureVo readPictureVo(Context context, String filePath){
        PictureVo pictureVo = new PictureVo();
        FileInputStream inputStream;
        FileDescriptor fd;
        try {
            inputStream = new FileInputStream(new File(filePath));
            fd = inputStream.getFD();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFileDescriptor(fd, null, options);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                // The stream is closed here on the error path and after a successful read below.
                inputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return null;
        }
        try {
            inputStream.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // Set only for positive bounds, so a file that cannot be decoded keeps PictureVo's default
        // size but may still get a path.
        if (options.outWidth > 0 && options.outHeight > 0) {
            pictureVo.setWidth(options.outWidth);
            pictureVo.setHeight(options.outHeight);
        }

        // Same key as createScaledPictureVo with a maxSize of 1500, so a cached file written by
        // either method is found here.
        String cacheKey = Md5Utils.md5String(ImageUtils.buildLocalKeyWithSize(filePath, 1500));
        String cacheDir = CacheDirUtils.getCacheDir(context);
        File cache = new File(cacheDir, cacheKey);
        if (cache.exists()) {
            pictureVo.setPath(cache.getAbsolutePath());
            return pictureVo;
        }

        int rotation = ImageUtils.readExifRotation(context, filePath, null);
        Bitmap src = ImageUtils.decodeSampledBitmap(filePath, 1500, 1500);
        if (src == null) {
            return null;
        }

        Bitmap bitmap = ImageUtils.rotateBitmap(src, rotation);
        if (bitmap == null) {
            return null;
        }
        // Quality is computed from the unrotated source bitmap.
        int quality = ImageUtils.calculateQuality(src, 1500);
        boolean saved = BitmapUtils.saveJpeg(cache.getAbsolutePath(), bitmap, quality);
        if (saved) {
            pictureVo.setPath(cacheDir + File.separator + cacheKey);
            bitmap.recycle();
            return pictureVo;
        }
        bitmap.recycle();

        return null;
    }

    /**
     * On a cache hit, returns the cached file's own bounds. On a miss, decodes down to maxSize,
     * applies the EXIF rotation and saves a JPEG under the key.
     */
    public static PictureVo createScaledPictureVo(Context context, String filePath, int maxSize) {
        String cacheKey = Md5Utils.md5String(ImageUtils.buildLocalKeyWithSize(filePath, maxSize));
        String cacheDir = CacheDirUtils.getCacheDir(context);
        File cache = new File(cacheDir, cacheKey);

        if (cache.exists()) {
            AppLogger.logDebug("----", "file.exists()");
            FileInputStream inputStream;
            FileDescriptor fd;
            try {
                inputStream = new FileInputStream(cache);
                fd = inputStream.getFD();
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeFileDescriptor(fd, null, options);
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                return null;
            }
            try {
                inputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // A cached file whose bounds do not decode falls through and is re-encoded,
            // overwriting it.
            if (options.outWidth > 0 && options.outHeight > 0) {
                PictureVo pictureVo = new PictureVo();
                pictureVo.setWidth(options.outWidth);
                pictureVo.setHeight(options.outHeight);
                pictureVo.setPath(cache.getAbsolutePath());
                return pictureVo;
            }

        }

        AppLogger.logDebug("----", "file not exists");

        int rotation = ImageUtils.readExifRotation(context, filePath, null);
        Bitmap src = ImageUtils.decodeSampledBitmap(filePath, maxSize, maxSize);
        if (src == null) {
            return null;
        }

        Bitmap bitmap = ImageUtils.rotateBitmap(src, rotation);
        if (bitmap == null) {
            return null;
        }
        int quality = ImageUtils.calculateQuality(src, maxSize);
        boolean saved = BitmapUtils.saveJpeg(cache.getAbsolutePath(), bitmap, quality);
        if (saved) {
            PictureVo pictureVo = new PictureVo();
            // Taken from the rotated bitmap, so a 90-degree EXIF rotation swaps width and height
            // relative to the source.
            pictureVo.setWidth(bitmap.getWidth());
            pictureVo.setHeight(bitmap.getHeight());
            pictureVo.setPath(cacheDir + File.separator + cacheKey);
            bitmap.recycle();
            return pictureVo;
        }
        bitmap.recycle();

        return null;
    }
}
