/*
 * Carries a join-group request as a plain bean that travels in two forms. As JSON it goes through
 * Gson, and every field is marked @Expose, so expose-only JSON still carries all six. As an
 * Android Parcel it goes through the hand-written constructor and writeToParcel. The Parcel format
 * is positional, so groupId, groupName, optUid, optName, title and state must be read in exactly
 * the order they are written.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A request to join a group: the group, who asked (optUid, optName), the title shown and whether
 * it was handled (state 1).
 */
public class AddGroupVo implements Parcelable {

    @Expose
    private long groupId;
    @Expose
    private String groupName;
    @Expose
    private String optUid;
    @Expose
    private String optName;
    @Expose
    private String title;
    /**
     * An int rather than a boolean, and it stays 0 when the JSON has no state key, because Gson
     * leaves unset fields at their Java default.
     */
    @Expose
    private int state;

    public AddGroupVo() {
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getOptUid() {
        return optUid;
    }

    public void setOptUid(String optUid) {
        this.optUid = optUid;
    }

    public String getOptName() {
        return optName;
    }

    public void setOptName(String optName) {
        this.optName = optName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * A new field must go into this constructor and into writeToParcel at the same position;
     * otherwise every later field is read from the wrong bytes.
     */
    public AddGroupVo(Parcel in) {
        groupId = in.readLong();
        groupName = in.readString();
        optUid = in.readString();
        optName = in.readString();
        title = in.readString();
        state = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(groupId);
        dest.writeString(groupName);
        dest.writeString(optUid);
        dest.writeString(optName);
        dest.writeString(title);
        dest.writeInt(state);
    }

    /**
     * Android looks this creator up by the name CREATOR when a holder such as AddGroupMessageVo
     * calls readParcelable.
     */
    public static final Parcelable.Creator<AddGroupVo> CREATOR = new Parcelable.Creator<AddGroupVo>() {
        @Override
        public AddGroupVo createFromParcel(Parcel source) {
            return new AddGroupVo(source);
        }

        @Override
        public AddGroupVo[] newArray(int size) {
            return new AddGroupVo[size];
        }
    };
}
