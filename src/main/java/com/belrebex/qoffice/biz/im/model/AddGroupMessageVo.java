/*
 * Wraps a join-group request message and keeps its addGroupVo tied to the raw extra JSON. The
 * object can be built from a stored single or group row, from a network ImMessage or from a
 * Parcel. In each case the superclass call runs first and the extra is handled after it.
 * getExtraData turns addGroupVo back into JSON.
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
 * A join-group request (TYPE_ADD_GROUP) whose extra is an AddGroupVo.
 */
public class AddGroupMessageVo extends MessageVo {
    /**
     * Stays null until an extra has been parsed or read from a Parcel; while it is null,
     * getExtraData defers to the superclass.
     */
    public AddGroupVo addGroupVo;

    public AddGroupMessageVo() {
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
        if (addGroupVo != null) {
            return exposeOnly ? AppUtils.toJsonExposeOnly(addGroupVo) : GsonUtils2.toJson(addGroupVo);
        }
        return super.getExtraData(exposeOnly);
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        // A null extdata array skips parsing and leaves addGroupVo as it was; the bytes are
        // decoded with the platform default charset, which is UTF-8 on Android.
        if (message.getExtdata() != null) {
            handleExtra(new String(message.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        // A null or empty extra keeps the current addGroupVo; any other text replaces it with
        // whatever fromJsonSafe returns, null included.
        if (!TextUtils.isEmpty(extra)) {
            addGroupVo = AppUtils.fromJsonSafe(extra, AddGroupVo.class);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(addGroupVo, flags);
    }

    public AddGroupMessageVo(Parcel source) {
        // super(source) must consume its bytes first so that addGroupVo is read from the position
        // where writeToParcel put it.
        super(source);
        addGroupVo = source.readParcelable(AddGroupVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<AddGroupMessageVo> CREATOR = new Parcelable.Creator<AddGroupMessageVo>() {
        public AddGroupMessageVo createFromParcel(Parcel source) {
            return new AddGroupMessageVo(source);
        }

        public AddGroupMessageVo[] newArray(int size) {
            return new AddGroupMessageVo[size];
        }
    };
}
