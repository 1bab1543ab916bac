/*
 * Holds the card that an assistant account sends: seven strings followed by two ints. JSON fills
 * these fields by name, and all of them carry @Expose. The Parcel constructor and writeToParcel
 * must share the same order: url, title, content, image, action, from, fromIcon, state, isShare.
 * Missing JSON keys leave strings null and both ints 0.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A link or picture-and-text card sent by an assistant account: where it points, its text and
 * picture, who sent it, its handled state and whether it may be shared (isShare 0).
 */
public class AssistantVo implements Parcelable {

    @Expose
    private String url;
    @Expose
    private String title;
    @Expose
    private String content;
    @Expose
    private String image;
    @Expose
    private String action;
    @Expose
    private String from;
    @Expose
    private String fromIcon;
    /**
     * Defaults to 0 when absent from the JSON, which is also the unhandled value implied by the
     * rule that 1 means handled.
     */
    @Expose
    private int state;
    /**
     * A missing isShare key leaves 0, so under the rule above a card without it counts as
     * shareable; any non-zero value counts as not shareable.
     */
    @Expose
    private int isShare;

    public AssistantVo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromIcon() {
        return fromIcon;
    }

    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    /**
     * Strings come first and the two ints last. The order must match writeToParcel exactly, or,
     * for example, state would pick up fromIcon's bytes.
     */
    public AssistantVo(Parcel in) {
        url = in.readString();
        title = in.readString();
        content = in.readString();
        image = in.readString();
        action = in.readString();
        from = in.readString();
        fromIcon = in.readString();
        state = in.readInt();
        isShare = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(image);
        dest.writeString(action);
        dest.writeString(from);
        dest.writeString(fromIcon);
        dest.writeInt(state);
        dest.writeInt(isShare);
    }

    /**
     * Found by readParcelable in AssistantMessageVo through the fixed name CREATOR.
     */
    public static final Parcelable.Creator<AssistantVo> CREATOR = new Parcelable.Creator<AssistantVo>() {
        @Override
        public AssistantVo createFromParcel(Parcel source) {
            return new AssistantVo(source);
        }

        @Override
        public AssistantVo[] newArray(int size) {
            return new AssistantVo[size];
        }
    };
}
