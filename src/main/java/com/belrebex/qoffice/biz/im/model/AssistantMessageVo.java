/*
 * Wraps a link or picture-and-text message and keeps its assistantVo tied to the extra JSON.
 * Database rows and network ImMessages first pass through the superclass, and then their extra
 * string is parsed into assistantVo. getExtraData serialises assistantVo back, in full or
 * expose-only form. Parcels carry assistantVo right after the superclass data, and the read
 * follows the same order.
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
 * A link or picture-and-text message (TYPE_LINK, TYPE_TXT_IMAGE) whose extra is an AssistantVo.
 */
public class AssistantMessageVo extends MessageVo {
    /**
     * Null until a non-empty extra is parsed or a Parcel supplies one; getExtraData falls back to
     * the superclass while it is null.
     */
    public AssistantVo assistantVo;

    public AssistantMessageVo() {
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
        if (assistantVo != null) {
            return exposeOnly ? AppUtils.toJsonExposeOnly(assistantVo) : GsonUtils2.toJson(assistantVo);
        }
        return super.getExtraData(exposeOnly);
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        // Skips parsing when extdata is null; otherwise the bytes are decoded with the default
        // charset, which is UTF-8 on Android.
        if (message.getExtdata() != null) {
            handleExtra(new String(message.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        // Both link and picture-and-text extras parse into the same AssistantVo class; a null or
        // empty extra keeps the current value.
        if (!TextUtils.isEmpty(extra)) {
            assistantVo = AppUtils.fromJsonSafe(extra, AssistantVo.class);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(assistantVo, flags);
    }

    public AssistantMessageVo(Parcel source) {
        // Reading the superclass part first keeps assistantVo aligned with where writeToParcel put
        // it.
        super(source);
        assistantVo = source.readParcelable(AssistantVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<AssistantMessageVo> CREATOR = new Parcelable.Creator<AssistantMessageVo>() {
        public AssistantMessageVo createFromParcel(Parcel source) {
            return new AssistantMessageVo(source);
        }

        public AssistantMessageVo[] newArray(int size) {
            return new AssistantMessageVo[size];
        }
    };
}
