/*
 * Describes a local file that is about to be uploaded: its absolute path, byte size, MD5 hash,
 * MIME type and display name, all read when it is built. The one-argument constructor always
 * hashes the file and shortens long names with processName. The three-argument constructor uses
 * the given name and hash when they are non-empty and never shortens the name. uploadUrl, fileId,
 * checkCode, fileCode and isExist start unset and are filled in through setters later.
 */
package com.belrebex.qoffice.biz.clouddisk.model;

import android.text.TextUtils;

import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.Md5Utils;

import java.io.File;

public class DiskUploadVo {
    public long fileSize;

    public String name;
    public String mimeType;

    public String hashval;
    public String uploadUrl;

    public String localPath;
    public long fileId;

    public String checkCode;


    public DiskUploadVo() {
    }

    public DiskUploadVo(File cacheFile) {
        this.localPath = cacheFile.getAbsolutePath();
        this.fileSize = cacheFile.length();

        // Reads the whole file to hash it, so building this object takes longer for large files.
        this.hashval = Md5Utils.md5File(localPath);
        this.mimeType = CacheDirUtils.getMimeType(cacheFile.getAbsolutePath());
        this.name = processName(cacheFile.getName());
    }

    public DiskUploadVo(File cacheFile,String fileName,String fileMd5sum) {
        this.localPath = cacheFile.getAbsolutePath();
        this.fileSize = cacheFile.length();
        this.mimeType = CacheDirUtils.getMimeType(cacheFile.getAbsolutePath());
        if(!TextUtils.isEmpty(fileMd5sum)){
            this.hashval = fileMd5sum;
        } else{
            this.hashval = Md5Utils.md5File(localPath);
        }
        if(!TextUtils.isEmpty(fileName)){
            this.name = fileName;
        } else{
            // Unlike the one-argument constructor, this fallback name is used as is, without
            // shortening.
            this.name = cacheFile.getName();
        }
    }

    // Shortens over-long names to 100 characters plus the extension (lower-cased only when shortened)
    private String processName(String name){
        if(!TextUtils.isEmpty(name)&&name.length()>0){
            String lowerName = name.toLowerCase();
            int index = lowerName.lastIndexOf('.');
            // Example: a 120-character base name plus ".PDF" has its dot at index 120, so the
            // result is the first 100 lower-cased characters followed by ".pdf". Names without a
            // dot, names with the dot at index 0, and names whose last dot is at index 100 or
            // lower are returned unchanged, keeping their case.
            if(index != -1 && index !=0 && index > 100){
                String suffix = lowerName.substring(index+1);
                name=lowerName.substring(0,100)+"."+suffix;
            }
        }
        return name;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getHashval() {
        return hashval;
    }

    public void setHashval(String hashval) {
        this.hashval = hashval;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }

    /**
     * Public and also exposed through isExist and setExist, so either route changes the same
     * value.
     */
    public boolean isExist;

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getFileCode() {
        return fileCode;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public String fileCode;
}
