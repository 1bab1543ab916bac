/*
 * Parcelable summary of a mail being shared: key, sender, subject, body, preview text, send time
 * and an optional list of DiskVo images. The public constructor replaces an empty subject or
 * preview with localized placeholder strings, while the Parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.belrebex.base.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;

import java.util.ArrayList;

public class MailShareVO implements Parcelable {
    public String emailKey;
    public String fromName;
    public String fromAddress;
    public String body;
    public String subject;
    public final String preview;
    public final long sendTime;
    public ArrayList<DiskVo> images;

    public MailShareVO(String emailKey, String fromName, String fromAddress, String body, String subject,
            String previewStr, long sendTime) {
        this.emailKey = emailKey;
        this.fromName = fromName;
        this.fromAddress = fromAddress;
        this.body = body;
        this.sendTime = sendTime;
        // AppContext must already hold the application here, because an empty subject or preview
        // needs its string resources.
        this.subject = TextUtils.isEmpty(subject) ? AppContext.getApplication().getString(R.string.general_no_subject) : subject;
        preview = TextUtils.isEmpty(previewStr) ? AppContext.getApplication().getString(R.string.general_no_content) : previewStr;
    }

    /**
     * Subject is read second, matching writeToParcel rather than the constructor's argument order;
     * images are rebuilt through DiskVo.CREATOR, and a null list written by writeTypedList comes
     * back as null.
     */
    protected MailShareVO(Parcel in) {
        emailKey = in.readString();
        subject = in.readString();
        fromName = in.readString();
        fromAddress = in.readString();
        body = in.readString();
        images =
                in.createTypedArrayList(DiskVo.CREATOR);
        preview = in.readString();
        sendTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(emailKey);
        dest.writeString(subject);
        dest.writeString(fromName);
        dest.writeString(fromAddress);
        dest.writeString(body);
        dest.writeTypedList(images);
        dest.writeString(preview);
        dest.writeLong(sendTime);
    }

    public static final Creator<MailShareVO> CREATOR = new Creator<MailShareVO>() {
        @Override
        public MailShareVO createFromParcel(Parcel in) {
            return new MailShareVO(in);
        }

        @Override
        public MailShareVO[] newArray(int size) {
            return new MailShareVO[size];
        }
    };
}
