/*
 * Holds a user id and name, both marked @Expose for Gson, and packs them into an Android Parcel as
 * two strings, userId first and then userName; the Parcel constructor reads them in that same
 * order.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A person named in a birthday card.
 */
public class ImUserVo implements Parcelable {

    @Expose
    private String userId;
    @Expose
    private String userName;

    public ImUserVo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Reading order must mirror writeToParcel, otherwise userId and userName would come back
     * swapped.
     */
    public ImUserVo(Parcel in) {
        userId = in.readString();
        userName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
    }

    /**
     * Android calls this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<ImUserVo> CREATOR = new Parcelable.Creator<ImUserVo>() {
        @Override
        public ImUserVo createFromParcel(Parcel source) {
            return new ImUserVo(source);
        }

        @Override
        public ImUserVo[] newArray(int size) {
            return new ImUserVo[size];
        }
    };
}
