/*
 * Carries a sticker message whose extra JSON is parsed into a SmileVo. Loaders fill the base
 * fields through super before parsing. getExtraData returns the smile as JSON, or the base result
 * when none was parsed. Parceling writes an int presence flag and then the smile's fields after
 * the base fields.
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

public class SmileMessageVo extends MessageVo {
    /**
     * Null until a non-empty extra is parsed or a parcel carrying the flag is read. A parceled
     * smile comes back with isAnimate false and percent 0, because SmileVo does not write those
     * two.
     */
    public SmileVo smileVo;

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
        if (smileVo != null) {
            return GsonUtils2.toJson(smileVo);
        }
        return super.getExtraData(exposeOnly);
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        if (message != null && message.getExtdata() != null) {
            handleExtra(new String(message.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        // An empty extra leaves smileVo unchanged.
        if (!TextUtils.isEmpty(extra)) {
            smileVo = AppUtils.fromJsonSafe(extra, SmileVo.class);
            if(smileVo != null) {
                // Each parse resets this flag to false whatever the JSON held, so a freshly loaded
                // smile starts with isAnimate false.
                smileVo.isAnimate = false;
            }
        }
    }

    public SmileMessageVo() {
        super();
    }


    /**
     * smileVo is optional and written last, preceded by a presence flag read by the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        super.writeToParcel(dest, arg1);
        dest.writeInt(smileVo != null ? 1 : 0);
        if (smileVo != null) {
            smileVo.writeToParcel(dest, arg1);
        }
    }

    public static final Parcelable.Creator<SmileMessageVo> CREATOR = new Parcelable.Creator<SmileMessageVo>() {
        public SmileMessageVo createFromParcel(Parcel source) {
            return new SmileMessageVo(source);
        }

        public SmileMessageVo[] newArray(int size) {
            return new SmileMessageVo[size];
        }
    };

    public SmileMessageVo(Parcel source) {
        super(source);
        // A non-zero flag means a smile was written; otherwise smileVo stays null.
        if (source.readInt() != 0) {
            smileVo = new SmileVo(source);
        }

    }
}
