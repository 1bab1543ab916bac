package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A work-log notice: the business it comes from, the author, the title and the action that opens
 * it.
 */
public class LogVo implements Parcelable {

    @Expose
    private String bizName;
    @Expose
    private String name;
    @Expose
    private String title;
    @Expose
    private String action;

    public LogVo() {
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public LogVo(Parcel in) {
        bizName = in.readString();
        name = in.readString();
        title = in.readString();
        action = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bizName);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(action);
    }

    public static final Parcelable.Creator<LogVo> CREATOR = new Parcelable.Creator<LogVo>() {
        @Override
        public LogVo createFromParcel(Parcel source) {
            return new LogVo(source);
        }

        @Override
        public LogVo[] newArray(int size) {
            return new LogVo[size];
        }
    };
}
