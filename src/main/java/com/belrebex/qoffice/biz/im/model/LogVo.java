/*
 * Models a work-log notice whose fields are all marked @Expose for Gson and which packs into an
 * Android Parcel for passing between components. Accessors read and write the fields directly with
 * no copying or checks. writeToParcel writes bizName, color, name, title, content, time and action
 * in that order. The Parcel constructor must read them in exactly that order because the Parcel
 * carries no field names.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A work-log notice: the business it comes from with its colour tag, the author, the title, the
 * lines of the log, when it was written and the action that opens it.
 */
public class LogVo implements Parcelable {

    @Expose
    private String bizName;
    @Expose
    private String color;
    @Expose
    private String name;
    @Expose
    private String title;
    @Expose
    private List<String> content;
    @Expose
    private long time;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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

    public List<String> getContent() {
        return content;
    }

    /**
     * The caller's list is kept as given, not copied, so later changes to it show up in this
     * object and in what getContent returns.
     */
    public void setContent(List<String> content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public LogVo(Parcel in) {
        bizName = in.readString();
        color = in.readString();
        name = in.readString();
        title = in.readString();
        // createStringArrayList gives back null when a null list was written, so an absent content
        // list stays absent.
        content = in.createStringArrayList();
        time = in.readLong();
        action = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bizName);
        dest.writeString(color);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeStringList(content);
        dest.writeLong(time);
        dest.writeString(action);
    }

    /**
     * Android uses this to rebuild a LogVo, or an array of them, from a Parcel.
     */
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
