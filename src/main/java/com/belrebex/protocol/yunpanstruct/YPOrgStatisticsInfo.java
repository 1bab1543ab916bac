/*
 * Carries two byte totals, upload and download, and converts them to and from the MessagePacker
 * wire form as a count byte followed by two tagged longs, in the order names() lists.
 */
package com.belrebex.protocol.yunpanstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 云盘统计信息
 */
public class YPOrgStatisticsInfo implements Packable {
    protected long uploadSize_; // 上传大小
    protected long downloadSize_; // 下载大小

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(2);
        list.add("uploadSize");
        list.add("downloadSize");
        return list;
    }

    public long getUploadSize() {
        return uploadSize_;
    }

    public void setUploadSize(long uploadSize) {
        uploadSize_ = uploadSize;
    }

    public long getDownloadSize() {
        return downloadSize_;
    }

    public void setDownloadSize(long downloadSize) {
        downloadSize_ = downloadSize;
    }


    @Override
    public int size() {
        // The layout costs 1 count byte + (sizeLong(upload) + 1) + (sizeLong(download) + 1), so 3
        // bytes plus the two long sizes.
        int len = 1;
        len += MessagePacker.sizeLong(uploadSize_) + 1;
        len += MessagePacker.sizeLong(downloadSize_) + 1;
        return len;
    }

    @Override
    public void packData(MessagePacker packer) {

        // This first 2 is the field count; the 2 before each value below is the long tag.
        packer.putByte((byte) 2);

        packer.putByte((byte) 2);
        packer.putLong(uploadSize_);

        packer.putByte((byte) 2);
        packer.putLong(downloadSize_);

    }

    @Override
    public void unpackData(MessagePacker packer)
            throws PackException {

        // At least two fields are required; a count of exactly 2 reads both and skips none.
        byte len = packer.getByte();
        if (len < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            uploadSize_ = packer.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            downloadSize_ = packer.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // Fields past the second are skipped so the packer lands after this record.
        for (int i = 2; i < len; i++) {
            packer.skipField();
        }
    }

}
