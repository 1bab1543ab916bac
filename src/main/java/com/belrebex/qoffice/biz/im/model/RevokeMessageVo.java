/*
 * Represents a revoke message that keeps the base MessageVo behavior. Each loader, getExtraData
 * and the parcel methods only delegate to the superclass, so no extra JSON is parsed here. The
 * four public fields carry revoke details alongside the base message.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.protocol.msgstruct.ImMessage;

public class RevokeMessageVo extends MessageVo {
    public long revokeId;
    public String revokeName;
    public String sendRevokeName;
    public String sendRevokeId;

    @Override
    public void setGroupFromDb(GroupMessage message) {
        super.setGroupFromDb(message);
    }

    @Override
    public void setSingleFromDb(SingleMessage message) {
        super.setSingleFromDb(message);
    }

    @Override
    public String getExtraData(boolean exposeOnly) {
        return super.getExtraData(exposeOnly);
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
    }

    public RevokeMessageVo() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // Only the base fields are written, which matches the parcel constructor, since it reads
        // only base fields.
        super.writeToParcel(dest, arg1);
    }

    /**
     * Rebuilds instances through the parcel constructor so that the subtype is kept.
     */
    public static final Parcelable.Creator<RevokeMessageVo> CREATOR = new Parcelable.Creator<RevokeMessageVo>() {
        public RevokeMessageVo createFromParcel(Parcel source) {
            return new RevokeMessageVo(source);
        }

        public RevokeMessageVo[] newArray(int size) {
            return new RevokeMessageVo[size];
        }
    };

    public RevokeMessageVo(Parcel source) {
        super(source);
    }
}
