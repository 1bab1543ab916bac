/*
 * Describes a video message. vedioUrl, pictureUrl, duration, width, height and size are marked
 * @Expose for Gson, while the local vedioPath and picturePath are not. All eight fields go into an
 * Android Parcel in the order vedioUrl, vedioPath, pictureUrl, picturePath, duration, width,
 * height, size, and the Parcel constructor reads them in that order.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A video message: the video and its cover picture, each as url and local path, with length, size
 * in pixels and bytes.
 */
public class VedioVo implements Parcelable {

    @Expose
    private String vedioUrl;
    /**
     * Not exposed, so a VedioVo built from expose-only Gson JSON has this and picturePath null
     * until set.
     */
    private String vedioPath;
    @Expose
    private String pictureUrl;
    private String picturePath;
    @Expose
    private int duration;
    @Expose
    private int width;
    @Expose
    private int height;
    /**
     * Byte count as a long, written with writeLong, so it is not narrowed like duration.
     */
    @Expose
    private long size;

    public VedioVo() {
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public String getVedioPath() {
        return vedioPath;
    }

    public void setVedioPath(String vedioPath) {
        this.vedioPath = vedioPath;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Takes a long but stores an int by casting, which keeps only the low 32 bits: 5000 stays
     * 5000, while 3000000000 becomes -1294967296.
     */
    public void setDuration(long duration) {
        this.duration = (int) duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public VedioVo(Parcel in) {
        vedioUrl = in.readString();
        vedioPath = in.readString();
        pictureUrl = in.readString();
        picturePath = in.readString();
        duration = in.readInt();
        width = in.readInt();
        height = in.readInt();
        // size is read last with readLong to match its writeLong; the three ints before it are
        // duration, width and height in that order.
        size = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vedioUrl);
        dest.writeString(vedioPath);
        dest.writeString(pictureUrl);
        dest.writeString(picturePath);
        dest.writeInt(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
    }

    public static final Parcelable.Creator<VedioVo> CREATOR = new Parcelable.Creator<VedioVo>() {
        @Override
        public VedioVo createFromParcel(Parcel source) {
            return new VedioVo(source);
        }

        @Override
        public VedioVo[] newArray(int size) {
            return new VedioVo[size];
        }
    };
}
