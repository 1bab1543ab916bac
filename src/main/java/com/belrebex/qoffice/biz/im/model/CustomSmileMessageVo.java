/*
 * Adds a custom smile payload to a message. handleExtra parses the JSON extra, whether it comes
 * from a group or single database row or from network bytes, into a CustomSmileVo and sets its url
 * from the message content. getExtraData turns the smile back into JSON, and the parcel form
 * appends it after the superclass fields.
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

public class CustomSmileMessageVo extends MessageVo {
    /**
     * Null when no extra was given or the extra did not parse; getExtraData then defers to the
     * superclass.
     */
    public CustomSmileVo customSmileVo;

    public CustomSmileMessageVo() {
    }

    /**
     * handleExtra runs after the superclass call, so content as that call leaves it is what
     * becomes the smile's url; setSingleFromDb and setFromNet keep the same order.
     */
    @Override
    public void setGroupFromDb(GroupMessage dbMessage) {
        super.setGroupFromDb(dbMessage);
        handleExtra(dbMessage.getExtra());
    }

    @Override
    public void setSingleFromDb(SingleMessage dbMessage) {
        super.setSingleFromDb(dbMessage);
        handleExtra(dbMessage.getExtra());
    }

    @Override
    public String getExtraData(boolean isContainsSuperId) {
        if (customSmileVo != null){
            // With isContainsSuperId the smile is serialized by AppUtils.toJsonExposeOnly,
            // otherwise by GsonUtils2.toJson.
            if (isContainsSuperId) {
                return AppUtils.toJsonExposeOnly(customSmileVo);
            }
            return GsonUtils2.toJson(customSmileVo);
        }
        return super.getExtraData(isContainsSuperId);
    }

    @Override
    public void setFromNet(ImMessage im) {
        super.setFromNet(im);
        if (im != null && im.getExtdata() != null) {
            // The extdata bytes are decoded with the platform default charset.
            handleExtra(new String(im.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        // A null or empty extra leaves customSmileVo as it was rather than clearing it.
        if (!TextUtils.isEmpty(extra)) {
            customSmileVo = AppUtils.fromJsonSafe(extra, CustomSmileVo.class);
            if (customSmileVo != null) {
                customSmileVo.setUrl(content);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The smile is written after the superclass fields and only when present. A flag before
        // it tells the reader whether it was written.
        dest.writeInt(customSmileVo != null ? 1 : 0);
        if (customSmileVo != null) {
            customSmileVo.writeToParcel(dest, flags);
        }
    }

    public CustomSmileMessageVo(Parcel in) {
        super(in);
        // The flag after the superclass fields tells whether a CustomSmileVo follows.
        if (in.readInt() != 0){
            customSmileVo = new CustomSmileVo(in);
            customSmileVo.setUrl(content);
        }
    }

    public static final Parcelable.Creator<CustomSmileMessageVo> CREATOR = new Parcelable.Creator<CustomSmileMessageVo>() {

        @Override
        public CustomSmileMessageVo createFromParcel(Parcel source) {
            return new CustomSmileMessageVo(source);
        }

        @Override
        public CustomSmileMessageVo[] newArray(int size) {
            return new CustomSmileMessageVo[size];
        }
    };
}
