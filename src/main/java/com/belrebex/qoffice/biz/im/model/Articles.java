/*
 * Describes one article of a multi picture-and-text message as four @Expose strings. Gson fills
 * them by field name, and a Parcel carries them by position. The Parcel constructor must read
 * title, description, picUrl and url in the same order writeToParcel writes them.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One article of a multi picture-and-text message.
 */
public class Articles implements Parcelable {

    @Expose
    private String title;
    @Expose
    private String description;
    @Expose
    private String picUrl;
    @Expose
    private String url;

    public Articles() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A string written as null comes back as null, so an article without a picture still has a
     * null picUrl after the trip.
     */
    public Articles(Parcel in) {
        title = in.readString();
        description = in.readString();
        picUrl = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(picUrl);
        dest.writeString(url);
    }

    /**
     * The name CREATOR lets Parcel rebuild Articles through readParcelable or
     * createTypedArrayList.
     */
    public static final Parcelable.Creator<Articles> CREATOR = new Parcelable.Creator<Articles>() {
        @Override
        public Articles createFromParcel(Parcel source) {
            return new Articles(source);
        }

        @Override
        public Articles[] newArray(int size) {
            return new Articles[size];
        }
    };
}
