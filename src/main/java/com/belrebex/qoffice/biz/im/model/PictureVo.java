/*
 * Describes a chat picture. url, width, height, isGif and size are marked @Expose and take part in
 * Gson conversion when only exposed fields are used, while path, originPath and isOrigin are left
 * out of it. All eight fields are still packed into an Android Parcel, so the local ones survive
 * being passed between screens. writeToParcel and the Parcel constructor share one field order,
 * with booleans stored as single bytes.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A chat picture: the uploaded url, the local (compressed) path and the original file, its size in
 * pixels and bytes, and whether it is a gif or sent as the original.
 */
public class PictureVo implements Parcelable {

    @Expose
    private String url;
    private String path;
    private String originPath;
    private boolean isOrigin;
    @Expose
    private int width;
    @Expose
    private int height;
    @Expose
    private boolean isGif;
    /**
     * Byte count held as a long, so sizes above Integer.MAX_VALUE bytes fit.
     */
    @Expose
    private long size;

    public PictureVo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public boolean isOrigin() {
        return isOrigin;
    }

    public void setIsOrigin(boolean isOrigin) {
        this.isOrigin = isOrigin;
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

    public boolean isGif() {
        return isGif;
    }

    public void setIsGif(boolean isGif) {
        this.isGif = isGif;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public PictureVo(Parcel in) {
        url = in.readString();
        path = in.readString();
        originPath = in.readString();
        // Booleans travel as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // non-zero byte reads back as true. So isOrigin true becomes byte 1 and then true again.
        isOrigin = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        isGif = in.readByte() != 0;
        size = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeString(originPath);
        dest.writeByte((byte) (isOrigin ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (isGif ? 1 : 0));
        dest.writeLong(size);
    }

    /**
     * Android calls this to rebuild a picture, or an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<PictureVo> CREATOR = new Parcelable.Creator<PictureVo>() {
        @Override
        public PictureVo createFromParcel(Parcel source) {
            return new PictureVo(source);
        }

        @Override
        public PictureVo[] newArray(int size) {
            return new PictureVo[size];
        }
    };
}
