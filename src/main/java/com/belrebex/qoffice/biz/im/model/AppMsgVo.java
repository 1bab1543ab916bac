/*
 * Models an application message card as a bean with thirteen fields. Gson fills it by field name,
 * and all fields carry @Expose, so expose-only JSON keeps every one. Parcel transport is
 * positional: a long, ten strings and two ints, in a fixed order that the Parcel constructor and
 * writeToParcel must share. Keys missing from the JSON leave Java defaults: null for strings, and
 * 0 for orgId, count and state.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * An application message card: its organisation and source app, title, content, description, icon
 * and picture, a counter, its button, the action that opens it and its handled state.
 */
public class AppMsgVo implements Parcelable {

    @Expose
    private long orgId;
    @Expose
    private String source;
    @Expose
    private String title;
    @Expose
    private String content;
    @Expose
    private String descript;
    @Expose
    private String icon;
    @Expose
    private String image;
    /**
     * Plain int with no range check; a JSON value outside the int range fails to parse rather than
     * being clipped.
     */
    @Expose
    private int count;
    /**
     * Label and action for the card's button, held apart from the action field further down.
     */
    @Expose
    private String btnText;
    @Expose
    private String btnAction;
    @Expose
    private String action;
    @Expose
    private String userId;
    @Expose
    private int state;

    public AppMsgVo() {
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getBtnAction() {
        return btnAction;
    }

    public void setBtnAction(String btnAction) {
        this.btnAction = btnAction;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * orgId comes first, then strings, with count read between image and btnText and state last. A
     * mismatch with writeToParcel shifts every following field without raising any error.
     */
    public AppMsgVo(Parcel in) {
        orgId = in.readLong();
        source = in.readString();
        title = in.readString();
        content = in.readString();
        descript = in.readString();
        icon = in.readString();
        image = in.readString();
        count = in.readInt();
        btnText = in.readString();
        btnAction = in.readString();
        action = in.readString();
        userId = in.readString();
        state = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orgId);
        dest.writeString(source);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(descript);
        dest.writeString(icon);
        dest.writeString(image);
        dest.writeInt(count);
        dest.writeString(btnText);
        dest.writeString(btnAction);
        dest.writeString(action);
        dest.writeString(userId);
        dest.writeInt(state);
    }

    /**
     * Must stay public, static and named CREATOR so that readParcelable in AppMessageVo can
     * rebuild the card.
     */
    public static final Parcelable.Creator<AppMsgVo> CREATOR = new Parcelable.Creator<AppMsgVo>() {
        @Override
        public AppMsgVo createFromParcel(Parcel source) {
            return new AppMsgVo(source);
        }

        @Override
        public AppMsgVo[] newArray(int size) {
            return new AppMsgVo[size];
        }
    };
}
