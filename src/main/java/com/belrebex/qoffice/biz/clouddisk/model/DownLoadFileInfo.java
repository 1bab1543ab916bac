/*
 * Holds what a download of a cloud-disk file needs: its id, name, size, hash, URL and local save
 * path, plus progress counters that callers update. The full constructor fills in a missing hash
 * and works out the save path.
 */
package com.belrebex.qoffice.biz.clouddisk.model;

import android.text.TextUtils;

import com.belrebex.component.util.Md5Utils;
import com.belrebex.qoffice.biz.clouddisk.DiskFileUtils;

public class DownLoadFileInfo {

    public long fId;
    public long fileSize;
    public long currentSize;
    public String hashval;
    public String name;
    public String url;
    public String savePath;

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public int currentProgress;
    public int fileType;

    public DownLoadFileInfo(){}

    public DownLoadFileInfo(long fId, String name, long size,String hashval,String url){
        this.fId =fId;
        this.name =name;
        this.fileSize = size;
        if(TextUtils.isEmpty(hashval)){
            // For example, name "a.txt" and size 12 give the MD5 of "a.txt12".
            hashval= Md5Utils.md5String(name+size);
        }
        this.hashval =hashval;
        this.url=url;
        // The save path is built from the name and the final hash, so it changes whenever either
        // of them changes.
        savePath = DiskFileUtils.getLocalFilePath(name,hashval);
    }
}
