/*
 * Describes one voice clip in two forms. Gson carries the @Expose fields url and duration. The
 * Parcel carries url, path, duration and read, in that order. text and isProgress travel in
 * neither form.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A voice message: the uploaded url, the local file, its length in seconds and whether it was
 * played.
 */
public class AudioVo implements Parcelable {

    @Expose
    private String url;
    private String path;
    @Expose
    private int duration;
    private boolean read;
    /** The speech-to-text result shown under the voice, and whether recognition is running. */
    public String text;
    /**
     * transient, so Gson skips it; neither this field nor text is written to the Parcel, so after
     * unparcelling both are back to false and null.
     */
    public transient boolean isProgress;

    public AudioVo() {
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public AudioVo(Parcel in) {
        url = in.readString();
        path = in.readString();
        duration = in.readInt();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        read = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeInt(duration);
        dest.writeByte((byte) (read ? 1 : 0));
    }

    public static final Parcelable.Creator<AudioVo> CREATOR = new Parcelable.Creator<AudioVo>() {
        @Override
        public AudioVo createFromParcel(Parcel source) {
            return new AudioVo(source);
        }

        @Override
        public AudioVo[] newArray(int size) {
            return new AudioVo[size];
        }
    };
}
