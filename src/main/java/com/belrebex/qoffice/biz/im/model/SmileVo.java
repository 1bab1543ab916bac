/*
 * Describes a sticker by two md5 strings and a size, plus two runtime values: an animate flag and
 * a percent. writeToParcel and the parcel constructor handle md5, gifMd5 and size in that same
 * order. Those three survive parceling, while isAnimate and percent come back as false and 0.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SmileVo {
    private String md5;
    private String gifMd5;
    private int size;
    public boolean isAnimate;//是否点击动画播放
    private int percent;//百分比

    public SmileVo() {

    }

    public SmileVo(String md5, String gifMd5) {
        this.md5 = md5;
        this.gifMd5 = gifMd5;
    }


    /**
     * The field order must match the parcel constructor: md5, then gifMd5, then size.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(md5);
        dest.writeString(gifMd5);
        dest.writeInt(size);
    }

    public SmileVo(Parcel in) {
        md5 = in.readString();
        gifMd5 = in.readString();
        size = in.readInt();
    }

    /**
     * Builds instances through the parcel constructor.
     */
    public static final Parcelable.Creator<SmileVo> CREATOR = new Parcelable.Creator<SmileVo>() {
        @Override
        public SmileVo createFromParcel(android.os.Parcel source) {
            return new SmileVo(source);
        }

        @Override
        public SmileVo[] newArray(int size) {
            return new SmileVo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public String getGifMd5() {
        return gifMd5;
    }

    public void setGifMd5(String gifMd5) {
        this.gifMd5 = gifMd5;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
