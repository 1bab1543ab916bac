package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Message text payload: optional quoted reply, mention lists, an all-mention flag and recall
 * fields. Only reply, atList, atAll and atNameList go through the parcel; revokeTime and
 * revokeText are not written.
 */
public class TextVo implements Parcelable {
    private ReplyVo reply;
    private List<String> atList;
    private boolean atAll;
    private List<String> atNameList;
    private long revokeTime;
    private String revokeText;

    public TextVo() {}

    public ReplyVo getReply() {
        return reply;
    }

    public void setReply(ReplyVo reply) {
        this.reply = reply;
    }

    public List<String> getAtList() {
        return atList;
    }

    public void setAtList(List<String> atList) {
        this.atList = atList;
    }

    public List<String> getAtNameList() {
        return atNameList;
    }

    public void setAtNameList(List<String> atNameList) {
        this.atNameList = atNameList;
    }

    public boolean isAtAll() {
        return atAll;
    }

    public void setAtAll(boolean atAll) {
        this.atAll = atAll;
    }

    public long getRevokeTime() {
        return revokeTime;
    }

    public void setRevokeTime(long revokeTime) {
        this.revokeTime = revokeTime;
    }

    public String getRevokeText() {
        return revokeText;
    }

    public void setRevokeText(String revokeText) {
        this.revokeText = revokeText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: reply, atList, atAll, atNameList. The
        // reply and empty lists are skipped here, yet the reader always reads all four.
        if (reply != null) {
            reply.writeToParcel(dest, flags);
        }
        // A null or empty list writes nothing, so an empty list and null both leave no entry in
        // the parcel.
        if (atList != null && atList.size() > 0) {
            dest.writeList(atList);
        }
        dest.writeInt(atAll ? 1 : 0);
        if (atNameList != null && atNameList.size() > 0) {
            dest.writeList(atNameList);
        }
    }

    public TextVo(Parcel p) {
        // Reads a ReplyVo unconditionally, even when the writer had no reply to write.
        reply = new ReplyVo(p);
        atList = p.createStringArrayList();
        // Only the value 1 reads as true, matching the 1/0 written for atAll.
        atAll = p.readInt() == 1;
        atNameList = p.createStringArrayList();
    }

    public static final Parcelable.Creator<TextVo> CREATOR = new Creator<TextVo>() {

        @Override
        public TextVo createFromParcel(Parcel source) {
            return new TextVo(source);
        }

        @Override
        public TextVo[] newArray(int size) {
            return new TextVo[size];
        }

    };
}
