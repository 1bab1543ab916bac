/*
 * Carries a picked place as plain fields set and read through accessors, and packs it into an
 * Android Parcel so it can be passed between components, for example in an Intent extra.
 * writeToParcel writes title, detail, scope, latitude and longitude in that order, and the Parcel
 * constructor reads them back in the same order. A field added to one must therefore be added at
 * the same position in the other.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A place picked for a location message: title, detail address, map scope and coordinates.
 */
public class ImAddressVo implements Parcelable {

    private String title;
    private String detail;
    private int scope;
    private double latitude;
    private double longitude;

    public ImAddressVo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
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

    /**
     * Each read consumes the next value in the Parcel, so swapping two reads here would hand one
     * field's value to another.
     */
    public ImAddressVo(Parcel in) {
        title = in.readString();
        detail = in.readString();
        scope = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        // No file descriptors are packed, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeInt(scope);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Parcelable.Creator<ImAddressVo> CREATOR = new Parcelable.Creator<ImAddressVo>() {
        @Override
        public ImAddressVo createFromParcel(Parcel source) {
            return new ImAddressVo(source);
        }

        @Override
        public ImAddressVo[] newArray(int size) {
            return new ImAddressVo[size];
        }
    };
}
