/*
 * Wraps a message whose extra payload is a JSON-encoded ImTrailVo. Whether the message comes from
 * a group or single database row or from a network ImMessage, the base class fills the common
 * fields first and then handleExtra parses the extra text into mImTrailVo. getExtraData turns it
 * back into JSON, falling back to the base result when nothing was parsed, and the Parcel pair
 * appends an optional ImTrailVo after the base fields.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.msgstruct.ImMessage;

public class TrailMessageVo extends MessageVo {

    public ImTrailVo mImTrailVo;

    public TrailMessageVo() { }

    @Override
    public void setGroupFromDb(GroupMessage messsage) {
        super.setGroupFromDb(messsage);
        handleExtra(messsage.getExtra());
    }

    @Override
    public void setSingleFromDb(SingleMessage messsage) {
        super.setSingleFromDb(messsage);
        handleExtra(messsage.getExtra());
    }

    /**
     * An empty or null extra leaves mImTrailVo unchanged, so a value parsed earlier survives.
     */
    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            mImTrailVo = AppUtils.fromJsonSafe(extra, ImTrailVo.class);
        }
    }

    @Override
    public String getExtraData(boolean forClient) {
        // Serializes with GsonUtils2 whatever forClient is; the flag only reaches the base call.
        if (mImTrailVo != null) {
            return GsonUtils2.toJson(mImTrailVo);
        }
        return super.getExtraData(forClient);
    }

    @Override
    public void setFromNet(ImMessage msg) {
        super.setFromNet(msg);
        // The raw extdata bytes are decoded with the platform default charset by new
        // String(byte[]).
        if (msg.getExtdata() != null) {
            handleExtra(new String(msg.getExtdata()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Writes after the base fields, so the Parcel constructor must read the presence flag and
        // then ImTrailVo right after super(p). mImTrailVo may be null here.
        dest.writeInt(mImTrailVo != null ? 1 : 0);
        if (mImTrailVo != null) {
            mImTrailVo.writeToParcel(dest, flags);
        }
    }

    public TrailMessageVo(Parcel p) {
        super(p);
        // Mirrors writeToParcel: a non-zero int means an ImTrailVo follows; otherwise the field
        // stays null.
        if (p.readInt() != 0) {
            mImTrailVo = new ImTrailVo(p);
        }
    }

    public static final Parcelable.Creator<TrailMessageVo> CREATOR = new Parcelable.Creator<TrailMessageVo>() {
        @Override
        public TrailMessageVo createFromParcel(Parcel source) {
            return new TrailMessageVo(source);
        }

        @Override
        public TrailMessageVo[] newArray(int size) {
            return new TrailMessageVo[size];
        }
    };
}
