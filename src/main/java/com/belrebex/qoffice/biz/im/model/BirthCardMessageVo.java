/*
 * Wraps a birthday card message, for both the ordinary and the system kind, and keeps cardVo tied
 * to the extra JSON. Database rows and network ImMessages pass through the superclass first, and
 * their extra is then parsed into cardVo. getExtraData serialises cardVo back. The Parcel form
 * appends cardVo after the superclass data.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.msgstruct.ImMessage;

/**
 * A birthday card (TYPE_BIRTH_CARD, TYPE_BIRTH_CARD_SYSTEM) whose extra is a BirthCardVo.
 */
public class BirthCardMessageVo extends MessageVo {
    /**
     * Null until a non-empty extra is parsed or a Parcel provides one; while it is null,
     * getExtraData falls back to the superclass.
     */
    public BirthCardVo cardVo;

    public BirthCardMessageVo() {
        super();
    }

    @Override
    public void setSingleFromDb(SingleMessage message) {
        super.setSingleFromDb(message);
        handleExtra(message.getExtra());
    }

    @Override
    public void setGroupFromDb(GroupMessage message) {
        super.setGroupFromDb(message);
        handleExtra(message.getExtra());
    }

    @Override
    public String getExtraData(boolean exposeOnly) {
        if (cardVo != null) {
            return exposeOnly ? AppUtils.toJsonExposeOnly(cardVo) : GsonUtils2.toJson(cardVo);
        }
        return super.getExtraData(exposeOnly);
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        // A null extdata array leaves cardVo unchanged; other bytes are decoded with the default
        // charset, UTF-8 on Android.
        if (message.getExtdata() != null) {
            handleExtra(new String(message.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        // Null and "" are both skipped by TextUtils.isEmpty; other text replaces cardVo with the
        // result of fromJsonSafe.
        if (!TextUtils.isEmpty(extra)) {
            cardVo = AppUtils.fromJsonSafe(extra, BirthCardVo.class);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(cardVo, flags);
    }

    public BirthCardMessageVo(Parcel source) {
        // The superclass consumes its bytes first so that cardVo is read where writeToParcel wrote
        // it.
        super(source);
        cardVo = source.readParcelable(BirthCardVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<BirthCardMessageVo> CREATOR = new Parcelable.Creator<BirthCardMessageVo>() {
        public BirthCardMessageVo createFromParcel(Parcel source) {
            return new BirthCardMessageVo(source);
        }

        public BirthCardMessageVo[] newArray(int size) {
            return new BirthCardMessageVo[size];
        }
    };
}
