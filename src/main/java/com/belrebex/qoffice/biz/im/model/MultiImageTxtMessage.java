/*
 * A chat message carrying a set of articles as a MultiImageTxtVo. Group rows, single rows and
 * network messages feed their extra JSON string to handleExtra, and getExtraData serializes the
 * articles back with GsonUtils2. In a Parcel the articles follow the MessageVo fields behind a
 * presence byte and use MultiImageTxtVo's own Parcelable form, not JSON.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.msgstruct.ImMessage;

public class MultiImageTxtMessage extends MessageVo {

    public MultiImageTxtVo imageTxtVo;

    public MultiImageTxtMessage() {

    }

    public MultiImageTxtMessage(Parcel in) {
        super(in);
        // The article data is read after the base fields when writeToParcel marked it present.
        imageTxtVo = in.readByte() != 0 ? new MultiImageTxtVo(in) : null;
    }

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
        // The expose flag is ignored when articles are present; the base class answers only when
        // imageTxtVo is null.
        if (imageTxtVo != null) {
            return GsonUtils2.toJson(imageTxtVo);
        }
        return super.getExtraData(expose);
    }

    @Override
    public void handleExtra(String extra) {
        // Empty or null extra keeps the current value; otherwise the parse result replaces it,
        // even when that result is null.
        if (!TextUtils.isEmpty(extra)) {
            imageTxtVo = AppUtils.fromJsonSafe(extra, MultiImageTxtVo.class);
        }
    }

    @Override
    public void setFromNet(ImMessage msg) {
        super.setFromNet(msg);
        // The extra bytes are decoded with the platform default charset.
        if (msg.getExtdata() != null) {
            handleExtra(new String(msg.getExtdata()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A presence flag precedes the article data, which may be absent.
        dest.writeByte((byte) (imageTxtVo != null ? 1 : 0));
        if (imageTxtVo != null) {
            imageTxtVo.writeToParcel(dest, flags);
        }
    }

    public static final Creator<MultiImageTxtMessage> CREATOR = new Creator<MultiImageTxtMessage>() {
        @Override
        public MultiImageTxtMessage createFromParcel(Parcel in) {
            return new MultiImageTxtMessage(in);
        }

        @Override
        public MultiImageTxtMessage[] newArray(int size) {
            return new MultiImageTxtMessage[size];
        }
    };
}
