/*
 * Holds one vote message's id, sender name and send time, and can travel in a Parcel. The time is
 * kept in two forms, a preformatted string and a numeric timestamp, and getTime chooses between
 * them.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.component.util.format.DateTimeUtils;

public class ImVoteVo implements Parcelable {
    private String voteId;
    private String time;
    private String sendName;
    /**
     * 0 means no timestamp is set, which makes getTime fall back to the time string.
     */
    private long timestamp = 0;

    public ImVoteVo() {
    }

    public ImVoteVo(Parcel in) {
        voteId = in.readString();
        time = in.readString();
        sendName = in.readString();
        timestamp = in.readLong();
    }

    public static final Creator<ImVoteVo> CREATOR = new Creator<ImVoteVo>() {
        @Override
        public ImVoteVo createFromParcel(Parcel in) {
            return new ImVoteVo(in);
        }

        @Override
        public ImVoteVo[] newArray(int size) {
            return new ImVoteVo[size];
        }
    };

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getTime() {
        // A non-zero timestamp wins and is formatted by DateTimeUtils. The stored string is
        // returned only when timestamp is 0, so when both are set the formatted timestamp is
        // shown.
        if (timestamp != 0) {
            return DateTimeUtils.formatDateTime(timestamp);
        }
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both time forms are written, so a round trip keeps the choice getTime makes. The order
        // matches the Parcel constructor.
        dest.writeString(voteId);
        dest.writeString(time);
        dest.writeString(sendName);
        dest.writeLong(timestamp);
    }
}
