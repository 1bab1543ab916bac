/*
 * Keeps the extra payload of a message as a raw string without parsing it. Database rows and
 * network messages fill the base fields through super first, then store their extra text here;
 * getExtraData returns it unchanged and the Parcel pair writes it right after the base fields.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.protocol.msgstruct.ImMessage;

public class UnknowMessageVo extends MessageVo {

    public String extra;

    public UnknowMessageVo() { }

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
     * Only a non-empty string replaces the stored value; null or "" keeps what was there.
     */
    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            this.extra = extra;
        }
    }

    @Override
    public String getExtraData(boolean forClient) {
        // Ignores forClient and never defers to the base class, so a null extra yields null.
        return extra;
    }

    @Override
    public void setFromNet(ImMessage msg) {
        super.setFromNet(msg);
        // Unlike handleExtra, this path also stores an empty decoded string, as long as extdata is
        // non-null.
        if (msg.getExtdata() != null) {
            extra = new String(msg.getExtdata());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(extra);
    }

    public UnknowMessageVo(Parcel p) {
        super(p);
        // This read must stay matched to writeString in writeToParcel, right after the base
        // fields.
        extra = p.readString();
    }

    public static final Parcelable.Creator<UnknowMessageVo> CREATOR = new Parcelable.Creator<UnknowMessageVo>() {
        @Override
        public UnknowMessageVo createFromParcel(Parcel source) {
            return new UnknowMessageVo(source);
        }

        @Override
        public UnknowMessageVo[] newArray(int size) {
            return new UnknowMessageVo[size];
        }
    };
}
