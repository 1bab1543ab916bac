/*
 * Carries a personal card parsed from a message's extra JSON into a PersonalCardVo. Loading from a
 * database row or a network message fills the base fields through super first, then hands the
 * extra to handleExtra. getExtraData serializes cardVo back when it is set. Parceling appends
 * cardVo after the base fields behind a one-byte presence flag.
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

public class PersonalCardMessageVo extends MessageVo {
    public PersonalCardVo cardVo;

    public PersonalCardMessageVo() {
        super();
    }

    @Override
    public void setGroupFromDb(GroupMessage message) {
        super.setGroupFromDb(message);
        handleExtra(message.getExtra());
    }

    @Override
    public void setSingleFromDb(SingleMessage message) {
        super.setSingleFromDb(message);
        handleExtra(message.getExtra());
    }

    @Override
    public String getExtraData(boolean exposeOnly) {

        if (cardVo != null) {
            // The JSON is built from cardVo's current state, so changes made after parsing are
            // included.
            return GsonUtils2.toJson(cardVo);
        }

        return super.getExtraData(exposeOnly);
    }

    @Override
    public void handleExtra(String extra) {
        // An empty extra keeps the existing cardVo rather than clearing it.
        if (!TextUtils.isEmpty(extra)) {
            cardVo = AppUtils.fromJsonSafe(extra, PersonalCardVo.class);
        }
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        if (message.getExtdata() != null) {
            // The bytes are decoded with the platform default charset before parsing.
            handleExtra(new String(message.getExtdata()));
        }
    }

    /**
     * cardVo is written after a presence flag, so parceling before any extra was parsed is safe.
     */
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        super.writeToParcel(dest, arg1);
        // The parcel constructor reads this with readByte, which matches the width written here.
        dest.writeByte((byte) (cardVo != null ? 1 : 0));
        if (cardVo != null) {
            cardVo.writeToParcel(dest, arg1);
        }
    }

    public static final Parcelable.Creator<PersonalCardMessageVo> CREATOR = new Parcelable.Creator<PersonalCardMessageVo>() {
        public PersonalCardMessageVo createFromParcel(Parcel source) {
            return new PersonalCardMessageVo(source);
        }

        public PersonalCardMessageVo[] newArray(int size) {
            return new PersonalCardMessageVo[size];
        }
    };

    /**
     * Reads a card after the base fields when the presence flag is set, matching writeToParcel.
     */
    public PersonalCardMessageVo(Parcel source) {
        super(source);
        if (source.readByte() != 0) {
            cardVo = new PersonalCardVo(source);
        }
    }
}
