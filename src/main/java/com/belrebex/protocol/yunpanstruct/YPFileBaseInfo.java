/*
 * Holds a file's name, size, MIME type and encryption and compression modes, and converts them to
 * and from the MessagePacker wire form. The record is a count byte of 5 followed by tag-and-value
 * pairs in the order names() lists. size() predicts the byte length of that layout, packData
 * writes it, and unpackData reads it back, skipping any extra trailing fields. The two modes are
 * exposed as shorts but stored as ints.
 */
package com.belrebex.protocol.yunpanstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

// 文件基本信息
public class YPFileBaseInfo implements Packable {

    protected String name_; // 文件名称
    protected long fileSize_; // 文件大小
    protected String mimeType_; // 文件类型
    protected int encrypt_; // 加密方式
    protected int compress_; // 压缩方式

    /**
     * Same order as the fields are packed and unpacked.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(5);
        list.add("name");
        list.add("fileSize");
        list.add("mimeType");
        list.add("encrypt");
        list.add("compress");
        return list;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public long getFileSize() {
        return fileSize_;
    }

    public void setFileSize(long fileSize) {
        fileSize_ = fileSize;
    }

    public String getMimeType() {
        return mimeType_;
    }

    public void setMimeType(String mimeType) {
        mimeType_ = mimeType;
    }

    /**
     * Narrows the stored int back to a short, so a larger value read from the wire comes back
     * wrapped: 70000 returns 4464.
     */
    public short getEncrypt() {
        return (short) encrypt_;
    }

    /**
     * Masks away the sign extension so the int holds 0 to 65535; setEncrypt((short) -1) stores
     * 65535, and getEncrypt turns that back into -1.
     */
    public void setEncrypt(short encrypt) {
        encrypt_ = (encrypt & 0xFFFF);
    }

    public short getCompress() {
        return (short) compress_;
    }

    /**
     * Same masking as setEncrypt.
     */
    public void setCompress(short compress) {
        compress_ = (compress & 0xFFFF);
    }


    @Override
    public int size() {
        // One byte for the count plus, per field, its encoded size and one tag byte; the modes are
        // sized as ints, matching putInt in packData.
        int len = 1;
        len += MessagePacker.sizeString(name_) + 1;
        len += MessagePacker.sizeLong(fileSize_) + 1;
        len += MessagePacker.sizeString(mimeType_) + 1;
        len += MessagePacker.sizeInt(encrypt_) + 1;
        len += MessagePacker.sizeInt(compress_) + 1;
        return len;
    }

    @Override
    public void packData(MessagePacker packer) {

        packer.putByte((byte) 5);

        packer.putByte((byte) 3);
        packer.putString(name_);

        packer.putByte((byte) 2);
        packer.putLong(fileSize_);

        packer.putByte((byte) 3);
        packer.putString(mimeType_);

        // The modes use tag 2, the same tag as the long file size, but are written with putInt.
        packer.putByte((byte) 2);
        packer.putInt(encrypt_);

        packer.putByte((byte) 2);
        packer.putInt(compress_);

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {

        // Rejects a count under 5 before reading any field.
        byte len = packer.getByte();
        if (len < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            name_ = packer.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            fileSize_ = packer.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            mimeType_ = packer.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // Takes the int as read with no range check, so it may fall outside the 0 to 65535 range
        // that setEncrypt would store.
        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            encrypt_ = packer.getInt();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            compress_ = packer.getInt();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // Skips fields appended after the fifth so the next read starts after this record.
        for (int i = 5; i < len; i++) {
            packer.skipField();
        }
    }
}
