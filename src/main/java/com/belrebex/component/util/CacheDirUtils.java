/*
 * Resolves the app's storage folders from a Context and wraps java.io file work. The getters build
 * a folder under the shared cache, the internal cache or files folder, or public storage. Most
 * pass the folder through ensureDir, so it exists before its path is handed out. The file helpers
 * delete, move, measure, read and write; they work through the recursive delete and getDirSize and
 * the private copy loop.
 */
package com.belrebex.component.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

/**
 * The app's cache and file folders (made when missing) and small file helpers. The shared cache
 * is the external cache folder when there is one, else the internal cache folder. Reads and
 * writes report failure by a null or false result instead of throwing.
 */
public class CacheDirUtils {

    /**
     * The path is returned whether or not mkdirs succeeded.
     */
    private static String ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static File getCacheFile(Context context) {
        // getExternalCacheDir gives null when external storage is not available, hence the
        // internal fallback.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        ensureDir(dir);
        return dir;
    }

    public static String getCacheDir(Context context) {
        return getCacheFile(context).getAbsolutePath();
    }

    /** A named folder in the shared cache. */
    public static String getCacheDir(Context context, String name) {
        return ensureDir(new File(getCacheFile(context), name));
    }

    /** The named folder where earlier versions kept it, in the internal files folder. */
    public static String getLegacyCacheDir(Context context, String name) {
        // Not passed to ensureDir, so the folder is not made here.
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }

    public static String getImageCacheDir(Context context) {
        return getCacheDir(context, "image");
    }

    public static String getVoiceDir(Context context) {
        return getCacheDir(context, "voice");
    }

    public static String getAudioCacheDir(Context context) {
        return getCacheDir(context, "audio");
    }

    public static String getFileCacheDir(Context context) {
        return getCacheDir(context, "file");
    }

    public static String getPrivateCachePath(Context context) {
        return ensureDir(context.getCacheDir());
    }

    public static File getExternalFilesDir(Context context) {
        // Gives null when external storage is not available; unlike getCacheFile there is no
        // fallback.
        return context.getExternalFilesDir(null);
    }

    /** The X5 web view's folder, app_tbs in the app's data folder. */
    public static String getTbsCachePath(Context context) {
        // The parent of getFilesDir is the app's data folder, so this sits beside files rather
        // than in it; it is not created here.
        return new File(context.getFilesDir().getParentFile(), "app_tbs").getAbsolutePath();
    }

    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Pictures saved for the user, in the shared Pictures folder. */
    public static String getImageDir(Context context) {
        return ensureDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    public static String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to a download folder inside internal files when external storage is missing.
        return ensureDir(dir != null ? dir : new File(context.getFilesDir(), "download"));
    }

    /** A new, not yet existing jpg file in the image cache, named by time. */
    public static File createImageFile(Context context) {
        return new File(getImageCacheDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static File createTempImageFile(Context context) {
        // A random UUID name, unlike the time-based name from createImageFile.
        return new File(getImageCacheDir(context), UUID.randomUUID() + ".jpg");
    }

    /** The cache key of an image URI: its text without the query, so signed URLs share a key. */
    public static String getCacheKeyUrl(Uri uri) {
        String url = uri.toString();
        int query = url.indexOf('?');
        // E.g. a.jpg?sig=1&t=2 gives a.jpg.
        return query < 0 ? url : url.substring(0, query);
    }

    /** Lower-cased text after the last dot, or "" when there is none. */
    public static String getFileExtension(String name) {
        if (name == null) {
            return "";
        }
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        // The dot must come after the last slash and before the last character: "A.JPG" gives jpg,
        // while "dir.v2/file" and "photo." both give "".
        return dot > slash && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    /** The MIME type known for the extension, or application/octet-stream. */
    public static String getMimeType(String path) {
        // An empty extension finds no type and so falls to application/octet-stream.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(path));
        return type != null ? type : "application/octet-stream";
    }

    public static String getFileName(String path) {
        // With no slash, lastIndexOf gives -1, so the whole path is returned.
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public static long getFileSize(File file) {
        // File.length is 0 for a missing file too.
        return file == null ? 0 : file.length();
    }

    /** Bytes in the folder and all below it; a missing folder is 0. */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        // listFiles is null for a folder that cannot be listed, which then counts as 0.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getDirSize(f);
            }
        }
        return size;
    }

    /** Binary units with one decimal, e.g. 1536 gives "1.5KB"; zero and less give "0B". */
    public static String formatSize(long size) {
        // E.g. 3 * 1024 * 1024 gives 3.0MB; Locale.ROOT keeps a dot as the decimal sign whatever
        // the device language.
        if (size >= 1024L * 1024L * 1024L) {
            return String.format(Locale.ROOT, "%.1fGB", size / (1024f * 1024f * 1024f));
        } else if (size >= 1024L * 1024L) {
            return String.format(Locale.ROOT, "%.1fMB", size / (1024f * 1024f));
        } else if (size >= 1024L) {
            return String.format(Locale.ROOT, "%.1fKB", size / 1024f);
        }
        // Negative sizes print as 0B.
        return Math.max(size, 0) + "B";
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // A folder must be empty before File.delete removes it, so its contents go first,
        // recursing through clearDirectory.
        if (file.isDirectory()) {
            clearDirectory(file.getAbsolutePath());
        }
        return file.delete();
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    /** Deletes what the folder holds and keeps the folder. */
    public static void clearDirectory(String path) {
        File[] files = path == null ? null : new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
    }

    /** Renames the folder or file to the new path, replacing what is there. */
    public static boolean move(String from, String to) {
        File target = new File(to);
        // The old target, file or folder, is removed first so that the rename has a free path.
        delete(target);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // renameTo reports failure by returning false rather than by throwing.
        return new File(from).renameTo(target);
    }

    public static byte[] readFile(String path) {
        // RuntimeException covers a null path, which FileInputStream rejects with a
        // NullPointerException.
        try (InputStream in = new FileInputStream(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static boolean writeBytes(byte[] bytes, File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // FileOutputStream truncates an existing file before writing.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveToFile(byte[] bytes, String dir, String name) {
        return writeBytes(bytes, new File(dir, name));
    }

    /** Copies the stream into the file and closes the stream. */
    public static boolean copyToFile(InputStream in, File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Listing in as a resource closes the caller's stream, even on failure.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            copy(input, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(File from, File to) {
        try {
            // A missing source throws FileNotFoundException here and gives false.
            return copyToFile(new FileInputStream(from), to);
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read gives -1 at the end of the stream; with a non-empty buffer it blocks rather than
        // return 0.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
