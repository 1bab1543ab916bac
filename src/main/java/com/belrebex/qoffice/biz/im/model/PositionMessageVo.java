/*
 * Holds a location message: the extra JSON becomes a PositionVo whose url is copied from the
 * message content. Because handleExtra reads content, each loader fills the base fields through
 * super before parsing. getExtraData can serialize the position in an expose-only form. Parceling
 * writes the position's fields straight after the base fields, and on read the url is set again
 * from content.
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

public class PositionMessageVo extends MessageVo {
    public PositionVo positionVo;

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
        if (positionVo != null) {
            // exposeOnly selects AppUtils.toJsonExposeOnly; otherwise the full GsonUtils2 output
            // is used.
            if (exposeOnly) {
                return AppUtils.toJsonExposeOnly(positionVo);
            }
            return GsonUtils2.toJson(positionVo);
        }
        return super.getExtraData(exposeOnly);
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        if (message.getExtdata() != null) {
            handleExtra(new String(message.getExtdata()));
        }
    }
    
    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            positionVo = AppUtils.fromJsonSafe(extra, PositionVo.class);
            // The null check covers a parse that yields no object. content must already be set,
            // which the super calls in each loader ensure.
            if(positionVo != null) {
                positionVo.setUrl(content);
            }
        }
    }

    public PositionMessageVo() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        super.writeToParcel(dest, arg1);
        // The position's fields follow the base fields directly, with no presence flag in between.
        if(positionVo != null) {
            positionVo.writeToParcel(dest, arg1);
        }
    }

    public static final Parcelable.Creator<PositionMessageVo> CREATOR = new Parcelable.Creator<PositionMessageVo>() {
        public PositionMessageVo createFromParcel(Parcel source) {
            return new PositionMessageVo(source);
        }

        public PositionMessageVo[] newArray(int size) {
            return new PositionMessageVo[size];
        }
    };

    public PositionMessageVo(Parcel source) {
        super(source);
        // content was restored by super(source), so it can be reused here as the url.
        positionVo = new PositionVo(source);
        positionVo.setUrl(content);
    }
}
