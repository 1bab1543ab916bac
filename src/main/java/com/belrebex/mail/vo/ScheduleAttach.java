/*
 * Carries a mail reference (account, subject, uid, folder) between Android components as a
 * Parcelable, and can also be built from JSON through Gson.
 */
package com.belrebex.mail.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.GsonUtils2;

public class ScheduleAttach implements Parcelable{
    public String mailAccount;
    public String subject;
    public String uid;
    public String folder;

    public ScheduleAttach(String subject, String mailAccount, String uid, String folder) {
        this.mailAccount = mailAccount;
        this.subject = subject;
        this.uid = uid;
        this.folder = folder;
    }

    /**
     * Reads in the same order writeToParcel writes, subject first, which differs from the public
     * constructor's argument order. The two methods must change together.
     */
    protected ScheduleAttach(Parcel in) {
        subject = in.readString();
        mailAccount = in.readString();
        uid = in.readString();
        folder = in.readString();
    }

    public static final Creator<ScheduleAttach> CREATOR = new Creator<ScheduleAttach>() {
        @Override
        public ScheduleAttach createFromParcel(Parcel in) {
            return new ScheduleAttach(in);
        }

        @Override
        public ScheduleAttach[] newArray(int size) {
            return new ScheduleAttach[size];
        }
    };

    public static ScheduleAttach fromJson(String json) {
        // The anonymous TypeToken subclass supplies the runtime type Gson needs to build a
        // ScheduleAttach.
        return GsonUtils2.fromJson(json, new TypeToken<ScheduleAttach>(){}.getType());
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subject);
        dest.writeString(mailAccount);
        dest.writeString(uid);
        dest.writeString(folder);
    }
}
