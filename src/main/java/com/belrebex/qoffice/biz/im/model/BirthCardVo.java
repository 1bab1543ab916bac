/*
 * Holds the content of a birthday card. The first field is a list of ImUserVo, and three strings
 * follow it. Gson fills the list and each user from the JSON by field name. The Parcel stores the
 * list as a typed list, ahead of time, btnText and action.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A birthday card: the people it is for, the day, and its button text and action.
 */
public class BirthCardVo implements Parcelable {

    @Expose
    private List<ImUserVo> users;
    /**
     * Kept exactly as the string received; nothing here parses or checks its format.
     */
    @Expose
    private String time;
    @Expose
    private String btnText;
    @Expose
    private String action;

    public BirthCardVo() {
    }

    public List<ImUserVo> getUsers() {
        return users;
    }

    public void setUsers(List<ImUserVo> users) {
        this.users = users;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public BirthCardVo(Parcel in) {
        // createTypedArrayList undoes writeTypedList: a null users list is written as a -1 count
        // and comes back null, and each ImUserVo is rebuilt through ImUserVo.CREATOR.
        users = in.createTypedArrayList(ImUserVo.CREATOR);
        time = in.readString();
        btnText = in.readString();
        action = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first, so the strings after it are read from the correct place only once
        // every user has been read back in full.
        dest.writeTypedList(users);
        dest.writeString(time);
        dest.writeString(btnText);
        dest.writeString(action);
    }

    public static final Parcelable.Creator<BirthCardVo> CREATOR = new Parcelable.Creator<BirthCardVo>() {
        @Override
        public BirthCardVo createFromParcel(Parcel source) {
            return new BirthCardVo(source);
        }

        @Override
        public BirthCardVo[] newArray(int size) {
            return new BirthCardVo[size];
        }
    };
}
