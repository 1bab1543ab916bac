/*
 * Holds one mail's content, url, share flag, send time and sender, with getters and setters, and
 * can travel in a Parcel. The Parcel constructor reads the fields in the order writeToParcel
 * writes them: two strings, an int, a long and a string.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MailVo implements Parcelable {
    private String mContent;

    private String mUrl;

    /**
     * isShare is an int, not a boolean, and is copied without interpretation.
     */
    private int isShare;

    private long sendTime;

    private String sender;

    public MailVo() {

    }

    public MailVo(Parcel in) {
        mContent = in.readString();
        mUrl = in.readString();
        isShare = in.readInt();
        sendTime = in.readLong();
        sender = in.readString();
    }

    public static final Creator<MailVo> CREATOR = new Creator<MailVo>() {
        @Override
        public MailVo createFromParcel(Parcel in) {
            return new MailVo(in);
        }

        @Override
        public MailVo[] newArray(int size) {
            return new MailVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A changed order or a new field needs the same change in the Parcel constructor, because
        // parcels are read by position.
        dest.writeString(mContent);
        dest.writeString(mUrl);
        dest.writeInt(isShare);
        dest.writeLong(sendTime);
        dest.writeString(sender);
    }


    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }


}
