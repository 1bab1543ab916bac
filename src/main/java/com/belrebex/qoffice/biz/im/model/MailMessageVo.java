/*
 * A mail message whose extra JSON holds a MailVo. Group rows, single rows, network messages and
 * parcels each hand a JSON string to handleExtra. getExtraData and writeToParcel both produce that
 * JSON with GsonUtils2, so the parcel carries the mail as text and does not use MailVo's own
 * Parcelable methods.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.msgstruct.ImMessage;

public class MailMessageVo extends MessageVo {

    public MailVo mMailVo;

    public MailMessageVo() {
    }

    public MailMessageVo(Parcel in) {
        super(in);
        // Reads the JSON string that writeToParcel wrote last; a null or empty string leaves
        // mMailVo null.
        handleExtra(in.readString());
    }

    public static final Creator<MailMessageVo> CREATOR = new Creator<MailMessageVo>() {

        @Override
        public MailMessageVo[] newArray(int size) {
            return new MailMessageVo[size];
        }

        @Override
        public MailMessageVo createFromParcel(Parcel in) {
            return new MailMessageVo(in);
        }
    };

    @Override
    public void setGroupFromDb(GroupMessage groupMsg) {
        super.setGroupFromDb(groupMsg);
        handleExtra(groupMsg.getExtra());
    }

    @Override
    public void setSingleFromDb(SingleMessage singleMsg) {
        super.setSingleFromDb(singleMsg);
        handleExtra(singleMsg.getExtra());
    }

    @Override
    public String getExtraData(boolean expose) {
        if (mMailVo != null) {
            return GsonUtils2.toJson(mMailVo);
        }
        return super.getExtraData(expose);
    }

    @Override
    public void handleExtra(String extra) {
        if (!TextUtils.isEmpty(extra)) {
            // Empty extra keeps the current mMailVo; otherwise the parse result replaces it.
            mMailVo = AppUtils.fromJsonSafe(extra, MailVo.class);
        }
    }

    @Override
    public void setFromNet(ImMessage msg) {
        super.setFromNet(msg);
        // The extra bytes are decoded with the platform default charset and parsed only when they
        // are present.
        if (msg.getExtdata() != null) {
            handleExtra(new String(msg.getExtdata()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null string means there is no mail, and the Parcel constructor parses the string back
        // through handleExtra.
        dest.writeString(mMailVo != null ? GsonUtils2.toJson(mMailVo) : null);
    }
}
