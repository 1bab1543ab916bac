/*
 * Describes a custom sticker placed in a message. Gson carries the @Expose fields: url, isGif,
 * width, height and iconId. The Parcel carries those fields plus the local path, in the order url,
 * path, isGif, width, height, iconId. The constructor and writeToParcel must keep that sequence in
 * step.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A custom sticker in a message: the image url and local path, its size, whether it is a gif, and
 * the sticker id it came from.
 */
public class CustomSmileVo implements Parcelable {

    @Expose
    private String url;
    private String path;
    /**
     * Gson binds the JSON key isGif to this field by its name; the accessor names setGif and isGif
     * play no part.
     */
    @Expose
    private boolean isGif;
    /**
     * No range check: width and height keep whatever the JSON or Parcel gave them, 0 when the key
     * is absent.
     */
    @Expose
    private int width;
    @Expose
    private int height;
    /**
     * A long, so ids beyond the int range survive both JSON and Parcel; it defaults to 0 when
     * absent.
     */
    @Expose
    private long iconId;

    public CustomSmileVo() {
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

    public boolean isGif() {
        return isGif;
    }

    public void setGif(boolean isGif) {
        this.isGif = isGif;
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

    public long getIconId() {
        return iconId;
    }

    public void setIconId(long iconId) {
        this.iconId = iconId;
    }

    public CustomSmileVo(Parcel in) {
        url = in.readString();
        path = in.readString();
        // isGif travels as one byte; any non-zero value reads back as true.
        isGif = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        iconId = in.readLong();
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeByte((byte) (isGif ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(iconId);
    }

    /**
     * The name CREATOR is what lets readParcelable find this class and rebuild the sticker.
     */
    public static final Parcelable.Creator<CustomSmileVo> CREATOR = new Parcelable.Creator<CustomSmileVo>() {
        @Override
        public CustomSmileVo createFromParcel(Parcel source) {
            return new CustomSmileVo(source);
        }

        @Override
        public CustomSmileVo[] newArray(int size) {
            return new CustomSmileVo[size];
        }
    };
}
