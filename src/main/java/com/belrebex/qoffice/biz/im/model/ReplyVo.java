/*
 * Holds the quoted message's sender uid, name, content and time, all marked @Expose for Gson, and
 * packs them into an Android Parcel as three strings followed by a long. The Parcel constructor
 * reads the same four values in the same order, so both methods change together.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * The message a text message quotes: its sender, content and time.
 */
public class ReplyVo implements Parcelable {

    @Expose
    private String uid;
    @Expose
    private String name;
    @Expose
    private String content;
    /**
     * Kept as a long and carried through the Parcel with writeLong and readLong, so no value is
     * narrowed.
     */
    @Expose
    private long time;

    public ReplyVo() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Each read takes the next value written by writeToParcel; uid, name and content are all
     * strings, so a mix-up among them would not raise an error.
     */
    public ReplyVo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        content = in.readString();
        time = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeLong(time);
    }

    public static final Parcelable.Creator<ReplyVo> CREATOR = new Parcelable.Creator<ReplyVo>() {
        @Override
        public ReplyVo createFromParcel(Parcel source) {
            return new ReplyVo(source);
        }

        @Override
        public ReplyVo[] newArray(int size) {
            return new ReplyVo[size];
        }
    };
}
