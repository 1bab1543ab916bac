/*
 * Carries a text message whose extra JSON, when present, is parsed into a TextVo. Each loader
 * fills the base fields through super and then parses the extra. getExtraData returns the TextVo
 * as JSON or falls back to the base result. Parceling adds an int presence flag and then the
 * TextVo's fields after the base fields.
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

/**
 * @desc 文本数据封装类
 */
public class TextMessageVo extends MessageVo {
    /**
     * Null until a non-empty extra is parsed or a parcel carrying the flag is read.
     */
    public TextVo textVo;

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
        if (textVo != null) {
            return GsonUtils2.toJson(textVo);
        }
        return super.getExtraData(exposeOnly);
    }


    @Override
    public void handleExtra(String extra) {
        // Any Throwable from parsing is swallowed, so a bad extra leaves textVo as it was and
        // loading goes on.
        try {
            if (!TextUtils.isEmpty(extra)) {
                textVo = AppUtils.fromJsonSafe(extra, TextVo.class);
            }
        } catch (Throwable e) {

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

    public TextMessageVo() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        super.writeToParcel(dest, arg1);
        // The flag is an int, and the parcel constructor reads it back with readInt.
        dest.writeInt(textVo != null ? 1 : 0);
        if (textVo != null) {
            textVo.writeToParcel(dest, arg1);
        }
    }

    public static final Parcelable.Creator<TextMessageVo> CREATOR = new Parcelable.Creator<TextMessageVo>() {
        public TextMessageVo createFromParcel(Parcel source) {
            return new TextMessageVo(source);
        }

        public TextMessageVo[] newArray(int size) {
            return new TextMessageVo[size];
        }
    };

    /**
     * Reads a TextVo only when writeToParcel marked one as written, since it writes one only
     * when textVo is non-null.
     */
    public TextMessageVo(Parcel source) {
        super(source);
        if (source.readInt() != 0) {
            textVo = new TextVo(source);
        }
    }
}
