/*
 * Describes a location message. url, title, address, latitude and longitude are marked @Expose for
 * Gson, while path is not and so stays out of expose-only Gson output. Every field, path included,
 * is packed into an Android Parcel. writeToParcel writes url, path, title, address, latitude,
 * longitude in that order, and the Parcel constructor reads them in the same order.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A location message: the map snapshot (url and local path), the place title and address and its
 * coordinates.
 */
public class PositionVo implements Parcelable {

    @Expose
    private String url;
    /**
     * Local file path of the map snapshot; being un-exposed, a PositionVo built from expose-only
     * Gson JSON has it null until set.
     */
    private String path;
    @Expose
    private String title;
    @Expose
    private String address;
    @Expose
    private double latitude;
    @Expose
    private double longitude;

    public PositionVo() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public PositionVo(Parcel in) {
        url = in.readString();
        path = in.readString();
        title = in.readString();
        address = in.readString();
        // The two doubles are read last, latitude before longitude, matching the writes; swapping
        // them would move the point without any error.
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeString(title);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Parcelable.Creator<PositionVo> CREATOR = new Parcelable.Creator<PositionVo>() {
        @Override
        public PositionVo createFromParcel(Parcel source) {
            return new PositionVo(source);
        }

        @Override
        public PositionVo[] newArray(int size) {
            return new PositionVo[size];
        }
    };
}
