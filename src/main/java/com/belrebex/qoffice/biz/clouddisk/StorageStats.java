/*
 * Eager singleton that logs block size, block counts, and total and free space in KB, with an
 * empty log tag. It covers external storage only when it is mounted, and always covers the system
 * root partition. Example: 4096-byte blocks with 1000 available give 4096000 / 1024 = 4000 KB.
 */
package com.belrebex.qoffice.biz.clouddisk;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.belrebex.component.AppContext;

import java.io.File;

public class StorageStats {
    /**
     * Application context captured when the class loads; neither logging method reads it.
     */
    private Context context = null;
    private static final StorageStats instance = new StorageStats();

    public static StorageStats getInstance() {
        return instance;
    }

    private StorageStats() {
        this.context = AppContext.getApplication();
    }

    /**
     * 获取sd卡剩余空间
     */
    public void logExternalStorage() {
        String sdcard = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(sdcard)) {

            //得到指定文件的路径，并根据路径所在分区获取SD卡目录
            File sdcard_dir = Environment.getExternalStorageDirectory();

            StatFs statFs = new StatFs(sdcard_dir.getPath());
            long blocSize = statFs.getBlockSize();
            long totalBlocks = statFs.getBlockCount();
            long availableBlocks = statFs.getAvailableBlocks();
            Log.d("", "block大小:" + blocSize + ",block数目:" + totalBlocks + ",总大小:"+ (totalBlocks * blocSize / 1024) + "KB");
            Log.d("", "可用的block数目：:" + availableBlocks + ",剩余空间:" + availableBlocks * blocSize / 1024 + "KB");
        }
    }

    /**
     * 获取Rom剩余空间
     */
    public void logRootStorage() {
        //得到指定文件的路径
        File root_dir = Environment.getRootDirectory();

        StatFs statFs = new StatFs(root_dir.getPath());
        long blocSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        long availableBlocks = statFs.getAvailableBlocks();
        Log.d("", "block大小:" + blocSize + ",block数目:" + totalBlocks + ",总大小:" + (totalBlocks * blocSize / 1024) + "KB");
        Log.d("", "可用的block数目：:" + availableBlocks + ",可用大小:" + availableBlocks * blocSize / 1024 + "KB");
    }



}
