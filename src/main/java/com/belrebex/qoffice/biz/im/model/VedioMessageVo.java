/*
 * Holds a message whose extra payload is a JSON-encoded VedioVo. Loading from a group or single
 * database row or from a network ImMessage first runs the base loader, then handleExtra parses the
 * extra text into vedioVo. getExtraData chooses one of two JSON encodings depending on the
 * forClient flag, and the Parcel pair appends an optional VedioVo after the base fields.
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

public class VedioMessageVo extends MessageVo {

    public VedioVo vedioVo;

    public VedioMessageVo() {
    }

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
    public String getExtraData(boolean forClient) {
        if (vedioVo != null) {
            // forClient selects AppUtils.toJsonExposeOnly, while the other path uses
            // GsonUtils2.toJson; with no vedioVo the base class decides.
            if (forClient) {
                return AppUtils.toJsonExposeOnly(vedioVo);
            } else {
                return GsonUtils2.toJson(vedioVo);
            }
        }
        return super.getExtraData(forClient);
    }

    @Override
    public void setFromNet(ImMessage msg) {
        super.setFromNet(msg);
        // super.setFromNet has already run with msg before this null check, which only guards the
        // extdata read; the bytes are decoded with the default charset.
        if (msg != null && msg.getExtdata() != null) {
            handleExtra(new String(msg.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        // An empty or null extra leaves a previously parsed vedioVo in place.
        if (!TextUtils.isEmpty(extra)) {
            vedioVo = AppUtils.fromJsonSafe(extra, VedioVo.class);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A presence flag precedes the optional vedioVo so the reader knows whether it follows.
        dest.writeInt(vedioVo != null ? 1 : 0);
        if (vedioVo != null) {
            vedioVo.writeToParcel(dest, flags);
        }
    }

    public VedioMessageVo(Parcel p) {
        super(p);
        // Reads VedioVo only if the presence flag is set, matching the optional write
        // above.
        if (p.readInt() != 0) {
            vedioVo = new VedioVo(p);
        }
    }

    public static final Creator<VedioMessageVo> CREATOR = new Creator<VedioMessageVo>() {
        @Override
        public VedioMessageVo createFromParcel(Parcel source) {
            return new VedioMessageVo(source);
        }

        @Override
        public VedioMessageVo[] newArray(int size) {
            return new VedioMessageVo[size];
        }
    };
}
