/*
 * A chat message whose extra JSON holds a LogVo. Database rows and network messages send their
 * extra string through handleExtra, and getExtraData turns the LogVo back into JSON. In a Parcel
 * the LogVo follows the MessageVo fields behind a one-byte presence flag.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.msgstruct.ImMessage;

public class LogMessageVo extends MessageVo {
    public LogVo logVo;

    public LogMessageVo() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // 1 means a LogVo follows and 0 means none; the Parcel constructor reads this byte before
        // it reads any LogVo.
        dest.writeByte((byte) (logVo != null ? 1 : 0));
        if (logVo != null) {
            logVo.writeToParcel(dest, flags);
        }
    }

    public LogMessageVo(Parcel in) {
        super(in);
        // The LogVo is read only if its presence flag is set. This matches writeToParcel, which
        // skips a null logVo.
        if (in.readByte() != 0) {
            logVo = new LogVo(in);
        }
    }

    public static final Creator<LogMessageVo> CREATOR = new Creator<LogMessageVo>() {
        @Override
        public LogMessageVo createFromParcel(Parcel source) {
            return new LogMessageVo(source);
        }

        @Override
        public LogMessageVo[] newArray(int size) {
            return new LogMessageVo[size];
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
        // When logVo is set, the expose flag plays no part and the LogVo is serialized in full
        // with GsonUtils2; the base class answers only when logVo is null.
        if (logVo != null) {
            return GsonUtils2.toJson(logVo);
        }
        return super.getExtraData(expose);
    }

    @Override
    public void setFromNet(ImMessage msg) {
        super.setFromNet(msg);
        // With a null message or no extra data, only the base fields are set.
        if (msg == null || msg.getExtdata() == null) {
            return;
        }
        handleExtra(new String(msg.getExtdata()));
    }

    @Override
    public void handleExtra(String extra) {
        // Empty extra keeps the current logVo; otherwise the parse result replaces it, even when
        // that result is null.
        if (!TextUtils.isEmpty(extra)) {
            logVo = AppUtils.fromJsonSafe(extra, LogVo.class);
        }
    }
}
