/*
 * Wraps a message whose extra JSON is parsed into a NewSystemVo. Database and network loads fill
 * the base fields first and then parse the extra. getExtraData turns systemVo back into JSON, or
 * falls back to the base result when it is null. For parceling, systemVo follows the base fields
 * behind an int presence flag.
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

public class NewSystemMessageVo extends MessageVo {
    public NewSystemVo systemVo;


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
        if (systemVo != null) {
            // The JSON is built from systemVo's current state, so any changes made after parsing
            // are included.
            return GsonUtils2.toJson(systemVo);
        }
        return super.getExtraData(exposeOnly);
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        // Without extdata, systemVo keeps its current value.
        if (message != null && message.getExtdata() != null) {
            handleExtra(new String(message.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        // An empty or null extra leaves systemVo as it was instead of clearing it.
        if (!TextUtils.isEmpty(extra)) {
            systemVo = AppUtils.fromJsonSafe(extra, NewSystemVo.class);
        }
    }




    /**
     * systemVo is written last, after a flag telling whether it is present; the parcel constructor relies on that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        super.writeToParcel(dest, arg1);
        // This must stay an int, because the parcel constructor reads it with readInt.
        dest.writeInt(systemVo != null ? 1 : 0);
        if (systemVo != null) {
            systemVo.writeToParcel(dest, arg1);
        }
    }

    public static final Parcelable.Creator<NewSystemMessageVo> CREATOR = new Parcelable.Creator<NewSystemMessageVo>() {
        public NewSystemMessageVo createFromParcel(Parcel source) {
            return new NewSystemMessageVo(source);
        }

        public NewSystemMessageVo[] newArray(int size) {
            return new NewSystemMessageVo[size];
        }
    };

    public NewSystemMessageVo() {
        super();
    }

    public NewSystemMessageVo(Parcel source) {
        super(source);
         // A non-zero flag means systemVo was written; otherwise systemVo stays null.
         if (source.readInt() != 0) {
            systemVo = new NewSystemVo(source);
        }

    }
}
