/*
 * Models one picture or video from the device album for a multi-picture picker: path, size, added
 * time, sort order, selection and display flags. Instances travel through Parcelable, which
 * carries only id, path, file size, added time, sort order, status and the video flag. Any other
 * field, such as selected, disabled, width or isOrigin, comes back at its default after a round
 * trip. Sorting goes through compareByOrder, and equality is decided by path.
 */
package com.belrebex.qoffice.biz.selector.support;

import android.os.Parcel;
import android.os.Parcelable;

/** 多图相册item
 *
 */

public class MultiItem implements Parcelable, Comparable {

    private long id;
    public String path;//路径
    private long fileSize;
    private long addedTime;
    private long sortOrder;

    public boolean selected;
    /**
     * 用户是否不可选择
     */
    public boolean disabled;

    public int bucketId;
    public String title;
    public int status;
    public boolean video;
    public int index;

    /** As a picked picture or video to send: its size, the original file and the video length. */
    public int width;
    public int height;
    public boolean isGif;
    public boolean isOrigin;
    private String filePath;
    private long duration;

    public String getFilePath() {
        return filePath;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Returns the same value as getFileSize.
     */
    public long getSize() {
        return fileSize;
    }

    @Override
    public int compareTo(Object another) {
        // Casts without checking, so comparing with anything other than a MultiItem throws
        // ClassCastException.
        return compareByOrder((MultiItem) another);
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MultiItem() {
    }

    public MultiItem(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public MultiItem(long id, String path, long sortOrder, long addedTime) {
        this.id = id;
        this.path = path;
        this.sortOrder = sortOrder;
        this.addedTime = addedTime;

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding a field means
     * changing both methods in step, or every later value is read from the wrong position. The
     * video flag travels as an int, 1 or 0.
     */
    protected MultiItem(Parcel in) {
        this.id = in.readLong();
        this.path = in.readString();
        this.fileSize = in.readLong();
        this.addedTime = in.readLong();
        this.sortOrder = in.readLong();
        this.status = in.readInt();
        video = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.path);
        dest.writeLong(this.fileSize);
        dest.writeLong(this.addedTime);
        dest.writeLong(this.sortOrder);
        dest.writeInt(this.status);
        dest.writeInt(video ? 1 : 0);
    }


    public static final Creator<MultiItem> CREATOR = new Creator<MultiItem>() {
        @Override
        public MultiItem createFromParcel(Parcel in) {
            return new MultiItem(in);
        }

        @Override
        public MultiItem[] newArray(int size) {
            return new MultiItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Puts larger sortOrder first and pushes unknown entries to the end. If this item's id is 0 it
     * sorts after the other; then an item whose sortOrder is 0 sorts later. Example: sortOrder 500
     * against 300 gives -1, so 500 comes first; id 0 against any item gives 1 for this item.
     */
    public int compareByOrder(MultiItem another) {

        if (id == 0) {
            return 1;
        }
        if (another.id == 0) {
            return -1;
        }

        if (sortOrder == 0) {
            return 1;
        }

        if (another.sortOrder == 0) {
            return -1;
        }
        if (sortOrder > another.sortOrder) {
            return -1;
        } else if (sortOrder < another.sortOrder) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two items with the same path count as equal, so list lookups such as contains or indexOf
        // find a picked item by path even when it is another object. Otherwise identity decides.
        if (obj instanceof MultiItem){
            if (this.path.equals(((MultiItem) obj).getPath())){
                return true;
            }
        }
        return super.equals(obj);
    }
}
