/*
 * Wraps a card message and keeps cardVo tied to the extra JSON. Every source (a stored single or
 * group row, a network ImMessage or a Parcel) goes through the superclass first and then fills
 * cardVo. getExtraData turns cardVo back into full or expose-only JSON.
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
 * A card message (TYPE_CARD) whose extra is a CardVo.
 */
public class CardMessageVo extends MessageVo {
    /**
     * Null until a non-empty extra parses or a Parcel supplies it; getExtraData relies on the
     * superclass while it is null.
     */
    public CardVo cardVo;

    public CardMessageVo() {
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
        // Parsing is skipped for null extdata; otherwise the bytes are decoded with the default
        // charset, which is UTF-8 on Android.
        if (message.getExtdata() != null) {
            handleExtra(new String(message.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        // An empty or null extra keeps the current cardVo; other text is replaced by the result of
        // fromJsonSafe, even a null one.
        if (!TextUtils.isEmpty(extra)) {
            cardVo = AppUtils.fromJsonSafe(extra, CardVo.class);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(cardVo, flags);
    }

    public CardMessageVo(Parcel source) {
        // The superclass part is read before cardVo, matching the write order in writeToParcel.
        super(source);
        cardVo = source.readParcelable(CardVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CardMessageVo> CREATOR = new Parcelable.Creator<CardMessageVo>() {
        public CardMessageVo createFromParcel(Parcel source) {
            return new CardMessageVo(source);
        }

        public CardMessageVo[] newArray(int size) {
            return new CardMessageVo[size];
        }
    };
}
