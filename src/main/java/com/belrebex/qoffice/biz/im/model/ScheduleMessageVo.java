/*
 * Carries a schedule parsed from a message's extra JSON into an ImScheduleVo. Database and network
 * loaders fill the base fields through super and then parse the extra. getExtraData returns the
 * schedule as JSON, or the base result when none was parsed. Parceling follows the base fields
 * with an int presence flag and then the schedule's own fields.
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

public class ScheduleMessageVo extends MessageVo {
    /**
     * Null until a non-empty extra is parsed or a parcel carrying the flag is read.
     */
    public ImScheduleVo scheduleVo;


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
        if (scheduleVo != null) {
            // The JSON is built from the parsed object, so it reflects any changes made after
            // parsing.
            return GsonUtils2.toJson(scheduleVo);
        }
        return super.getExtraData(exposeOnly);
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        // Without extdata, scheduleVo keeps its current value.
        if (message != null && message.getExtdata() != null) {
            handleExtra(new String(message.getExtdata()));
        }
    }

    @Override
    public void handleExtra(String extra) {
        // An empty extra leaves scheduleVo unchanged rather than resetting it to null.
        if (!TextUtils.isEmpty(extra)) {
            scheduleVo = AppUtils.fromJsonSafe(extra, ImScheduleVo.class);
        }
    }

    public ScheduleMessageVo() {
        super();
    }


    /**
     * scheduleVo is written last, after a presence flag, and only when non-null, so the reader can
     * detect it by the flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        super.writeToParcel(dest, arg1);
        dest.writeInt(scheduleVo != null ? 1 : 0);
        if (scheduleVo != null) {
            scheduleVo.writeToParcel(dest, arg1);
        }
    }

    public static final Parcelable.Creator<ScheduleMessageVo> CREATOR = new Parcelable.Creator<ScheduleMessageVo>() {
        public ScheduleMessageVo createFromParcel(Parcel source) {
            return new ScheduleMessageVo(source);
        }

        public ScheduleMessageVo[] newArray(int size) {
            return new ScheduleMessageVo[size];
        }
    };

    public ScheduleMessageVo(Parcel source) {
        super(source);
        // With the presence flag unset, scheduleVo was null when written and stays
        // null.
        if (source.readInt() != 0) {
            scheduleVo = new ImScheduleVo(source);
        }

    }
}
