/*
 * Parcelable, Gson-serialisable description of a file, holding its id, owning org and user, size,
 * download URL, name, md5, code, local path, a source type and share origin. String ids can be
 * read back as longs, with 0 standing in for anything unparsable. DiskVo(Parcel) and writeToParcel
 * must read and write the same fields in the same order, and CREATOR lets parcels and typed lists,
 * such as MailShareVO's images, rebuild instances.
 */
package com.belrebex.base.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;

public class DiskVo implements Parcelable{
    /**
     * Values the type field may hold; nothing in this class checks that type is one of them.
     */
    public static final int TYPE_DISK_FILE = -2;
    public static final int TYPE_OLD_FILE = -1;
    public static final int TYPE_URL_FILE = 0;
    public static final int TYPE_PERSONAL_FILE = 1;
    public static final int TYPE_GROUP_FILE = 2;
    @Expose
    private String fileId;
    @Expose
    private String orgId;
    @Expose
    private long fileSize;
    @Expose
    private String userId;
    @Expose
    private String downloadUrl;
    @Expose
    private String fileName;
    @Expose
    private String md5;
    @Expose
    private String code;
    /**
     * Starts as TYPE_OLD_FILE (-1) until setType, a parcel or JSON sets it.
     */
    @Expose
    private int type = -1;
    private String filePath;
    @Expose
    private long srcGroupId;
    @Expose
    private int srcShareType;
    @Expose
    private long srcShareId;

    public DiskVo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, with filePath before type unlike
     * declaration order; changing either side alone would shift every later value.
     */
    public DiskVo(Parcel in) {
        fileId = in.readString();
        orgId = in.readString();
        fileSize = in.readLong();
        userId = in.readString();
        downloadUrl = in.readString();
        fileName = in.readString();
        md5 = in.readString();
        code = in.readString();
        filePath = in.readString();
        type = in.readInt();
        srcGroupId = in.readLong();
        srcShareType = in.readInt();
        srcShareId = in.readLong();
    }

    public String getFileId() {
        return fileId;
    }

    /**
     * Parses fileId as a long; null, "null" or non-numeric text logs a stack trace and gives 0,
     * e.g. "42" gives 42 but "12a" gives 0.
     */
    public long getLongFileId() {
        long l = 0;
        try {
            l = Long.valueOf(fileId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return l;
    }

    public void setFileId(String fileId) {
        // Null or empty ids are stored as the text "null", so getLongFileId then returns 0.
        this.fileId = TextUtils.isEmpty(fileId)?"null":fileId;
    }

    /**
     * Stores the decimal text, e.g. 42 becomes "42".
     */
    public void setFileId(long fileId) {
        this.fileId = String.valueOf(fileId);
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * Same parsing as getLongFileId: an unparsable or null orgId yields 0.
     */
    public long getLongOrgId() {
        long l = 0;
        try {
            l = Long.valueOf(orgId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return l;
    }

    public void setOrgId(long orgId) {
        this.orgId = String.valueOf(orgId);
    }

    /**
     * Unlike setFileId, null or empty values are stored as given.
     */
    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSrcGroupId() {
        return srcGroupId;
    }

    public void setSrcGroupId(long srcGroupId) {
        this.srcGroupId = srcGroupId;
    }

    public int getSrcShareType() {
        return srcShareType;
    }

    public void setSrcShareType(int srcShareType) {
        this.srcShareType = srcShareType;
    }

    public long getSrcShareId() {
        return srcShareId;
    }

    public void setSrcShareId(long srcShareId) {
        this.srcShareId = srcShareId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format that DiskVo(Parcel) reads back.
        dest.writeString(fileId);
        dest.writeString(orgId);
        dest.writeLong(fileSize);
        dest.writeString(userId);
        dest.writeString(downloadUrl);
        dest.writeString(fileName);
        dest.writeString(md5);
        dest.writeString(code);
        dest.writeString(filePath);
        dest.writeInt(type);
        dest.writeLong(srcGroupId);
        dest.writeInt(srcShareType);
        dest.writeLong(srcShareId);
    }
    /**
     * Used by Parcel readers, including createTypedArrayList in MailShareVO, to rebuild instances.
     */
    public static final Creator<DiskVo> CREATOR = new Creator<DiskVo>() {
        @Override
        public DiskVo createFromParcel(Parcel in) {
            return new DiskVo(in);
        }

        @Override
        public DiskVo[] newArray(int size) {
            return new DiskVo[size];
        }
    };
}
