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
        // reply is preceded by a presence flag, and all four fields are always written.
        dest.writeInt(reply != null ? 1 : 0);
        if (reply != null) {
            reply.writeToParcel(dest, flags);
        }
        // Lists are written as string lists; a null list is recorded as null and read back as null.
        dest.writeStringList(atList);
        dest.writeInt(atAll ? 1 : 0);
        dest.writeStringList(atNameList);
    }

    public TextVo(Parcel p) {
        // Reads a ReplyVo only when the writer flagged one as present.
        reply = p.readInt() != 0 ? new ReplyVo(p) : null;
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
