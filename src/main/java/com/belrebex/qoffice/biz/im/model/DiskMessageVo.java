/*
 * Adds a DiskVo file payload to a message. handleExtra parses the JSON extra, given by a group or
 * single database row or by network bytes, into disk and fills an empty file name from the message
 * content; the Parcel constructor applies the same fill after reading. getExtraData serializes
 * disk back to JSON and falls back to the superclass when disk is null.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.msgstruct.ImMessage;

public class DiskMessageVo extends MessageVo {

    /**
     * Null when no extra was parsed; the parcel form then carries only a zero presence byte.
     */
    public DiskVo disk;

    public DiskMessageVo() {
    }

    public DiskVo getDisk() {
        return disk;
    }

    public void setDisk(DiskVo disk) {
        this.disk = disk;
    }

    /**
     * handleExtra runs after the superclass call, so content as that call leaves it is what fills
     * an empty file name.
     */
    @Override
    public void setGroupFromDb(GroupMessage dbMessage) {
        super.setGroupFromDb(dbMessage);
        handleExtra(dbMessage.getExtra());
    }

    @Override
    public void setSingleFromDb(SingleMessage dbMessage) {
        super.setSingleFromDb(dbMessage);
        handleExtra(dbMessage.getExtra());
    }

    @Override
    public String getExtraData(boolean isContainsSuperId) {
        if (disk != null) {
            // isContainsSuperId selects AppUtils.toJsonExposeOnly over GsonUtils2.toJson for the
            // disk.
            if (isContainsSuperId) {
                return AppUtils.toJsonExposeOnly(disk);
            }
            return GsonUtils2.toJson(disk);
        }
        return super.getExtraData(isContainsSuperId);
    }

    @Override
    public void handleExtra(String extra) {
        // A null or empty extra keeps the current disk.
        if (!TextUtils.isEmpty(extra)) {
            disk = AppUtils.fromJsonSafe(extra, DiskVo.class);
            // Example: a parsed DiskVo with an empty file name and content "plan.docx" ends with
            // the file name "plan.docx"; a non-empty name is kept.
            if (disk != null && TextUtils.isEmpty(disk.getFileName())) {
                disk.setFileName(content);
            }
        }
    }

    @Override
    public void setFromNet(ImMessage im) {
        super.setFromNet(im);
        if (im.getExtdata() != null) {
            handleExtra(new String(im.getExtdata()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields come first, then a presence byte and the DiskVo if present.
        // DiskMessageVo(Parcel) reads them back in this order.
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (disk != null ? 1 : 0));
        if (disk != null) {
            disk.writeToParcel(dest, flags);
        }
    }

    public DiskMessageVo(Parcel in) {
        super(in);
        // A presence byte follows the superclass fields, then the disk if present.
        if (in.readByte() != 0) {
            disk = new DiskVo(in);
        }
        if (disk != null && TextUtils.isEmpty(disk.getFileName())) {
            disk.setFileName(content);
        }
    }

    public static final Parcelable.Creator<DiskMessageVo> CREATOR = new Parcelable.Creator<DiskMessageVo>() {

        @Override
        public DiskMessageVo createFromParcel(Parcel source) {
            return new DiskMessageVo(source);
        }

        @Override
        public DiskMessageVo[] newArray(int size) {
            return new DiskMessageVo[size];
        }
    };


}
