/*
 * Wraps an application message and keeps its appMsgVo tied to the extra JSON. Each source (a
 * stored single or group row, an ImMessage from the network, or a Parcel) first goes through the
 * superclass and then has its extra parsed into appMsgVo. getExtraData serialises appMsgVo back to
 * JSON, in full or expose-only form.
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
 * An application message (TYPE_SIGN) whose extra is an AppMsgVo.
 */
public class AppMessageVo extends MessageVo {
    /**
     * Null until a non-empty extra is parsed or a Parcel supplies one; while it is null,
     * getExtraData returns whatever the superclass produces.
     */
    public AppMsgVo appMsgVo;

    public AppMessageVo() {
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
        if (appMsgVo != null) {
            return exposeOnly ? AppUtils.toJsonExposeOnly(appMsgVo) : GsonUtils2.toJson(appMsgVo);
        }
        return super.getExtraData(exposeOnly);
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        // Null extdata leaves appMsgVo unchanged; otherwise the bytes are decoded with the default
        // charset, UTF-8 on Android.
        if (message.getExtdata() != null) {
            handleExtra(new String(message.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        // TextUtils.isEmpty is true for null as well as "", so neither case overwrites the current
        // appMsgVo.
        if (!TextUtils.isEmpty(extra)) {
            appMsgVo = AppUtils.fromJsonSafe(extra, AppMsgVo.class);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(appMsgVo, flags);
    }

    public AppMessageVo(Parcel source) {
        // The superclass must read its part of the Parcel before appMsgVo, the same order
        // writeToParcel writes them.
        super(source);
        appMsgVo = source.readParcelable(AppMsgVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<AppMessageVo> CREATOR = new Parcelable.Creator<AppMessageVo>() {
        public AppMessageVo createFromParcel(Parcel source) {
            return new AppMessageVo(source);
        }

        public AppMessageVo[] newArray(int size) {
            return new AppMessageVo[size];
        }
    };
}
