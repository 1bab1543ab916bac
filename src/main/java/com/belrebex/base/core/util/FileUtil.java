/*
 * Helpers for local files: readable sizes, extensions, sorted listings, app folders under the
 * storage root that are created on demand, a scan that emits file paths from fixed folders, and
 * type detection from a file's first bytes. Type detection runs getFileType, then detectFileType,
 * then bytesToHex, and compares the hex against SIGNATURE_MAP, which the static block fills when
 * the class loads. clearDiskCache builds on getDiskCacheDir and listFilesSorted. observeChatFiles
 * drives scanChatFiles, which calls listFilesIn for each folder.
 */
package com.belrebex.base.core.util;

import android.os.Environment;
import android.util.Log;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CacheDirUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class FileUtil {

    private static final String YOUBAN_DIR_SUFFIX = File.separator + "youban" + File.separator;
    private static final String DISK_DIR_SUFFIX = YOUBAN_DIR_SUFFIX + "disk" + File.separator;

    /**
     * Maps a lower-case extension to the upper-case hex prefix of its header. It must be declared
     * above the static block, because static initializers run in text order and initSignatures
     * writes into it.
     */
    public static final Map<String, String> SIGNATURE_MAP = new HashMap<String, String>();
    private static int counter = 0;
    /**
     * Computed once, when the class is first loaded, from the application that AppContext returns
     * at that moment.
     */
    public static String TBS_READER_TEMP_DIR = CacheDirUtils.getCacheDir(AppContext.getApplication()) + File.separator + "TbsReaderTemp";

    static {
        initSignatures();
    }

    /**
     * Picks the largest unit the size reaches and prints one decimal: 1536 gives 1.5KB, 1048576
     * gives 1.0MB, 500 gives 500B, and zero or negative gives 0B. String.format uses the default
     * locale, so the decimal mark may be a comma.
     */
    public static String formatSize(long size) {
        if (size >= 1024L * 1024L * 1024L * 1024L ) {
            return String.format("%.1fTB", (float) size / (1024L * 1024L * 1024L * 1024L));
        } else if (size >= 1024L * 1024L * 1024L) {
            return String.format("%.1fGB", (float) size / (1024L * 1024L * 1024L));
        } else if (size >= 1024L * 1024L) {
            return String.format("%.1fMB", (float) size / (1024L * 1024L));
        } else if (size >= 1024L) {
            return String.format("%.1fKB", (float) size / 1024L);
        } else {
            return String.format("%.0fB", size <= 0 ? 0f : (float) size);
        }
    }

    /**
     * Returns the lower-cased text after the last dot. With no dot, or a dot at the end, the whole
     * lower-cased input comes back, and null or empty input is returned unchanged. The dot may sit
     * in a folder name: "a/b.c/readme" gives "c/readme".
     */
    public static String getFileExtension(String path) {
        if (path != null && path.length() > 0) {
            path = path.toLowerCase();
            int i = path.lastIndexOf('.');
            if (i > -1 && i < path.length() - 1) {
                return path.substring(i + 1);
            }
        }
        return path;
    }

    public static ArrayList<File> listFilesSorted(String path) {
        ArrayList<File> list = new ArrayList<File>();
        File dir = new File(path);
        File[] files = dir.listFiles();
        // A missing, unreadable or empty folder gives null rather than an empty list, so callers
        // must check for null.
        if (files == null || files.length == 0) {
            return null;
        }
        for (File f : files) {
            list.add(f);
        }

        Collections.sort(list, (File f1, File f2) -> compareFiles(f1, f2));
        return list;
    }

    /**
     * Folders sort before files. Otherwise the order is String.compareTo on the names, which is
     * case-sensitive, so "Zeta" comes before "alpha".
     */
    private static int compareFiles(File f1, File f2) {
        if (f1.isDirectory() && f2.isFile())
            return -1;
        else if (f1.isFile() && f2.isDirectory())
            return 1;
        else
            return f1.getName().compareTo(f2.getName());
    }

    public static String getDiskCacheDir() {
        // This is a per-user folder whose path ends in a separator, and the path is returned even
        // if mkdirs fails.
        String res = CacheDirUtils.getStorageRoot() + DISK_DIR_SUFFIX + UserSession.getInstance().getUserId() + File.separator;
        File f = new File(res);
        if (!f.exists()) {
            f.mkdirs();
        }
        return res;
    }

    public static String getYoubanDir() {
        String name = AppContext.getApplication().getString(R.string.app_name);
        // This path has no trailing separator, so newPhotoPath adds one.
        String res = CacheDirUtils.getStorageRoot() + YOUBAN_DIR_SUFFIX + name;
        File f = new File(res);
        if (!f.exists()) {
            f.mkdirs();
        }
        return res;
    }

    public static String getCameraDir() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last folder, so nothing is made when DCIM itself is missing.
            file.mkdir();
        }

        return path;
    }

    public static String newPhotoPath() {
        // The file is named by the current millisecond, so two calls within the same millisecond
        // return the same path.
        return getYoubanDir() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    public static void clearDiskCache() {
        ArrayList<File> files = FileUtil.listFilesSorted(FileUtil.getDiskCacheDir());
        if (files == null || files.size() <= 0) {
            return;
        }
        // File.delete does not recurse, so a subfolder is removed only when it is already empty,
        // and failed deletes are ignored.
        for (int i = 0, size = files.size(); i < size; i++) {
            if (files.get(i).exists()) {
                files.get(i).delete();
            }
        }
    }

    public static Observable<String[]> observeChatFiles() {
        // Observable.create runs the scan on the subscribing thread, and an exception thrown by
        // the scan reaches the subscriber as onError.
        return Observable.create((ObservableOnSubscribe<String[]>) e -> scanChatFiles(e));
    }

    /**
     * Emits one path array per folder, in the order below, skipping folders that are missing or
     * empty, and then completes. A subscriber may get anywhere from zero to eight arrays.
     */
    private static void scanChatFiles(ObservableEmitter<String[]> e) throws Exception {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tencent";
        String dir = root + File.separator + "MicroMsg";
        String[] paths = listFilesIn(dir);
        if (paths != null && paths.length > 0) {
            e.onNext(paths);
        }
        paths = listFilesIn(dir + File.separator + "Download");
        if (paths != null && paths.length > 0) {
            e.onNext(paths);
        }

        paths = listFilesIn(dir + File.separator + "WeiXin");
        if (paths != null && paths.length > 0) {
            e.onNext(paths);
        }

        String childpath = "";
        File f = new File(dir);
        String[] children = f.list();
        if (f.isDirectory() && children != null) {
            // f.list() returns null if the folder cannot be read, and the folder is then skipped.
            // The longest child name is taken as the folder to search for "video".
            for (String one : children) {
                if (StringUtils.isBlank(one)) {
                    continue;
                }
                // The strict comparison keeps the first of several equal-length names: for "a1",
                // "abcd" and "wxyz" the result is "abcd".
                if (childpath.length() < one.length()) {
                    childpath = one;
                }
            }

            if (!StringUtils.isBlank(childpath)) {
                paths = listFilesIn(dir + File.separator + childpath + File.separator + "video");
                if (paths != null && paths.length > 0) {
                    e.onNext(paths);
                }
            }
        }

        paths = listFilesIn(root + File.separator + "QQfile_recv");
        if (paths != null && paths.length > 0) {
            e.onNext(paths);
        }
        paths = listFilesIn(root + File.separator + "QQ_Images");
        if (paths != null && paths.length > 0) {
            e.onNext(paths);
        }

        // Lists the app's shared disk folder, which holds the per-user folders from
        // getDiskCacheDir, and then the app-name folder from getYoubanDir.
        paths = listFilesIn(CacheDirUtils.getStorageRoot() + DISK_DIR_SUFFIX);
        if (paths != null && paths.length > 0) {
            e.onNext(paths);
        }
        String name = AppContext.getApplication().getString(R.string.app_name);
        paths = listFilesIn(CacheDirUtils.getStorageRoot() + YOUBAN_DIR_SUFFIX + name);
        if (paths != null && paths.length > 0) {
            e.onNext(paths);
        }

        e.onComplete();
    }

    /**
     * A path that is a plain file gives a one-element array holding that path. A folder gives its
     * direct children, folders included, each prefixed with the folder path. A missing, unreadable
     * or empty folder gives null. The array from File.list is rewritten in place.
     */
    private static String[] listFilesIn(String dir) {
        File file = new File(dir);
        if (file.exists()) {
            if (file.isFile()) {
                return new String[]{dir};
            } else if (file.isDirectory()) {
                String[] paths = file.list();
                if (paths != null && paths.length > 0) {
                    for (int i = 0, len = paths.length; i < len; i++) {
                        paths[i] = dir + File.separator + paths[i];
                    }

                    return paths;
                }
            }
        }

        return null;
    }

    private static void initSignatures() {
        // images
        SIGNATURE_MAP.put("jpg", "FFD8FF");
        SIGNATURE_MAP.put("png", "89504E47");
        SIGNATURE_MAP.put("gif", "47494638");
        SIGNATURE_MAP.put("tif", "49492A00");
        SIGNATURE_MAP.put("bmp", "424D");

        // CAD
        SIGNATURE_MAP.put("dwg", "41433130");

        // web
        SIGNATURE_MAP.put("html", "68746D6C3E");

        // text
        SIGNATURE_MAP.put("rtf", "7B5C727466");
        SIGNATURE_MAP.put("xml", "3C3F786D6C");

        // zip
        SIGNATURE_MAP.put("zip", "504B0304");
        SIGNATURE_MAP.put("rar", "52617221");

        // psd
        SIGNATURE_MAP.put("psd", "38425053");

        // Email
        SIGNATURE_MAP.put("eml", "44656C69766572792D646174653A");
        SIGNATURE_MAP.put("dbx", "CFAD12FEC5FD746F");
        SIGNATURE_MAP.put("pst", "2142444E");

        // office
        SIGNATURE_MAP.put("xls", "D0CF11E0");
        SIGNATURE_MAP.put("doc", "D0CF11E0");

        SIGNATURE_MAP.put("mdb", "5374616E64617264204A");
        // word
        SIGNATURE_MAP.put("wpd", "FF575043");
        SIGNATURE_MAP.put("eps", "252150532D41646F6265");
        SIGNATURE_MAP.put("ps", "252150532D41646F6265");
        SIGNATURE_MAP.put("pdf", "255044462D312E");
        SIGNATURE_MAP.put("qdf", "AC9EBD8F");
        SIGNATURE_MAP.put("pwl", "E3828596");

        // 音乐、视频
        SIGNATURE_MAP.put("wav", "57415645");
        SIGNATURE_MAP.put("avi", "41564920");
        SIGNATURE_MAP.put("ram", "2E7261FD");
        SIGNATURE_MAP.put("rm", "2E524D46");
        SIGNATURE_MAP.put("mpg", "000001BA");
        SIGNATURE_MAP.put("mov", "6D6F6F76");
        SIGNATURE_MAP.put("asf", "3026B2758E66CF11");
        SIGNATURE_MAP.put("mid", "4D546864");

        // other
        SIGNATURE_MAP.put("html", "3C21444F43545950");
    }

    /**
     * 通过文件头获取类型
     *
     * @param b 文件头信息
     */
    public static final String detectFileType(byte[] b) {
        // bytesToHex returns null for null or empty input, and String.valueOf turns that into the
        // text "null". That text matches no entry, so the method returns null.
        String filetypeHex = String.valueOf(bytesToHex(b));
        // The map is a HashMap, so entries are tried in hash order rather than the order they were
        // put. The first entry whose value prefixes the header wins.
        Iterator<Entry<String, String>> entryiterator = SIGNATURE_MAP
                .entrySet().iterator();
        while (entryiterator.hasNext()) {
            Entry<String, String> entry = entryiterator.next();
            String fileTypeHexValue = entry.getValue();
            if (filetypeHex.toUpperCase().startsWith(fileTypeHexValue)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 转换byte成16进制的字符串
     */
    public static final String bytesToHex(byte[] src) {

        StringBuilder stringBuilder = new StringBuilder();

        if (src == null || src.length <= 0) {
            return null;
        }

        for (int i = 0; i < src.length; i++) {
            // Masking turns a negative byte into 0..255, and a single digit is zero-padded, so
            // each byte gives two lower-case digits: {0x0A, (byte) 0xFF} gives "0aff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /***
     * 根据文件路径获取类型
     *
     * @param file
     *            文件
     * @return 文件的类型
     */
    public static final String getFileType(File file) {
        // 保存文件头信息
        byte[] b = new byte[50];
        // 文件头类型
        String fileType = null;
        try {
            InputStream is = new FileInputStream(file);
            // One read may fill fewer than 50 bytes. The rest stay zero and are part of the hex,
            // but only the start of the hex is compared.
            is.read(b);
            fileType = detectFileType(b);
            is.close();

        } catch (FileNotFoundException e) {
            // For a missing or unreadable file, the stack trace is printed and the method returns
            // null.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileType;
    }

    public static void ensureTbsTempDir() {
        File dexDir = new File(TBS_READER_TEMP_DIR);
        if (!dexDir.exists()) {
            Log.d("FileUtil", "准备创建 " + TBS_READER_TEMP_DIR);

            // mkdir makes only the last folder, so this fails when the cache folder does not
            // exist, and the failure is only logged.
            if (!dexDir.mkdir()) {
                Log.d("FileUtil", "创建" + TBS_READER_TEMP_DIR + "失败！！！！！");
            }
        }
    }
}
