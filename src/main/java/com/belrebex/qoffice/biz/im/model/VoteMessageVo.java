/*
 * Carries a message whose extra payload is a JSON-encoded ImVoteVo. Each loading path runs the
 * base loader first and then parses the extra text into imVoteVo through handleExtra; getExtraData
 * serializes it back, deferring to the base class when it is null. Parceling appends a one-byte
 * presence flag and the ImVoteVo after the base fields.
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

public class VoteMessageVo extends MessageVo {

    public ImVoteVo imVoteVo;

    public VoteMessageVo() {}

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

    @Override
    public void handleExtra(String extra) {
        // Only non-empty text is parsed; otherwise the current imVoteVo is kept.
        if (!TextUtils.isEmpty(extra)) {
            imVoteVo = AppUtils.fromJsonSafe(extra, ImVoteVo.class);
        }
    }

    @Override
    public String getExtraData(boolean forClient) {
        // The forClient flag is not used for the vote payload, only passed to the base fallback.
        if (imVoteVo != null) {
            return GsonUtils2.toJson(imVoteVo);
        }
        return super.getExtraData(forClient);
    }

    @Override
    public void setFromNet(ImMessage msg) {
        super.setFromNet(msg);
        // Extdata bytes become a string through the default charset before parsing.
        if (msg.getExtdata() != null) {
            handleExtra(new String(msg.getExtdata()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields and read back in that order; a presence flag precedes
        // imVoteVo.
        dest.writeByte((byte) (imVoteVo != null ? 1 : 0));
        if (imVoteVo != null) {
            imVoteVo.writeToParcel(dest, flags);
        }
    }

    public VoteMessageVo(Parcel p) {
        super(p);
        // Reads a byte, not an int, to match the writeByte flag; a mismatch here would shift every
        // following read.
        imVoteVo = p.readByte() != 0 ? new ImVoteVo(p) : null;
    }

    public static final Parcelable.Creator<VoteMessageVo> CREATOR = new Parcelable.Creator<VoteMessageVo>() {
        @Override
        public VoteMessageVo createFromParcel(Parcel source) {
            return new VoteMessageVo(source);
        }

        @Override
        public VoteMessageVo[] newArray(int size) {
            return new VoteMessageVo[size];
        }
    };
}
