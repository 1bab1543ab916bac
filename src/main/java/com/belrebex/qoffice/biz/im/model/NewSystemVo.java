/*
 * Models a system notice whose fields are all marked @Expose for Gson and which packs into an
 * Android Parcel. Accessors pass values straight through. dialogType has no setter, so its value
 * comes from the Parcel constructor or from field-level deserialization such as Gson. The Parcel
 * layout is bizName, name, title, content, desc, state, color, action, voteId, dialogType, and
 * writeToParcel and the Parcel constructor must follow it in the same order.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A system notice: business, sender, title, content and description, its colour tag, its handled
 * state, the action that opens it and a vote id for vote notices.
 */
public class NewSystemVo implements Parcelable {

    @Expose
    private String bizName;
    @Expose
    private String name;
    @Expose
    private String title;
    /**
     * A single string, unlike desc, which holds several lines as a list.
     */
    @Expose
    private String content;
    @Expose
    private List<String> desc;
    /**
     * Carried as a plain int; no values are defined or checked in this class.
     */
    @Expose
    private int state;
    @Expose
    private String color;
    @Expose
    private String action;
    @Expose
    private String voteId;
    @Expose
    private int dialogType;

    public NewSystemVo() {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, so a caller that edits it edits this notice.
     */
    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /** 1: a change-phone notice that is shown as a dialog. */
    public int getDialogType() {
        return dialogType;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public NewSystemVo(Parcel in) {
        bizName = in.readString();
        name = in.readString();
        title = in.readString();
        content = in.readString();
        // createStringArrayList returns null when a null desc was written, so an absent
        // description list survives the round trip as null.
        desc = in.createStringArrayList();
        state = in.readInt();
        color = in.readString();
        action = in.readString();
        voteId = in.readString();
        // Read last because writeToParcel writes it last; a missing or extra read before it would
        // put another field's value here.
        dialogType = in.readInt();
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
        dest.writeString(content);
        dest.writeStringList(desc);
        dest.writeInt(state);
        dest.writeString(color);
        dest.writeString(action);
        dest.writeString(voteId);
        dest.writeInt(dialogType);
    }

    public static final Parcelable.Creator<NewSystemVo> CREATOR = new Parcelable.Creator<NewSystemVo>() {
        @Override
        public NewSystemVo createFromParcel(Parcel source) {
            return new NewSystemVo(source);
        }

        @Override
        public NewSystemVo[] newArray(int size) {
            return new NewSystemVo[size];
        }
    };
}
