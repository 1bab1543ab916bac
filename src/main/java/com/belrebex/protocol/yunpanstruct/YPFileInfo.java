/*
 * Holds one file record (ids, name, time, storage key, encryption and compression modes, size,
 * MIME type and storage type) and converts it to and from the MessagePacker wire form. size(),
 * packData and unpackData all walk the ten fields in the order names() gives: a count byte, then
 * for each field a tag byte and its value. unpackData needs at least ten fields, checks each tag
 * before reading, and skips any extra trailing ones. The record is also nested inside
 * YPUserShareFromInfo, whose size and pack code call this class's size() and packData directly.
 */
package com.belrebex.protocol.yunpanstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

// 云盘文件信息
public class YPFileInfo implements Packable {
    protected long id_; // 文件id
    protected long dirId_; // 文件对应的dirId
    protected String name_; // 文件名称
    protected long time_; // 文件上传的时间
    protected String key_; // 文件存储key
    protected int encrypt_; // 文件加密方式
    protected int compress_; // 文件压缩方式
    protected long fileSize_; // 文件大小
    protected String mimeType_; // 文件类型
    protected byte storageType_; // 文件存储类型

    /**
     * Ten names, one per packed field, in wire order.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(10);
        list.add("id");
        list.add("dirId");
        list.add("name");
        list.add("time");
        list.add("key");
        list.add("encrypt");
        list.add("compress");
        list.add("fileSize");
        list.add("mimeType");
        list.add("storageType");
        return list;
    }

    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    public long getDirId() {
        return dirId_;
    }

    public void setDirId(long dirId) {
        dirId_ = dirId;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public long getTime() {
        return time_;
    }

    public void setTime(long time) {
        time_ = time;
    }

    public String getKey() {
        return key_;
    }

    public void setKey(String key) {
        key_ = key;
    }

    /**
     * The value is stored as an unsigned 16-bit number in an int; the cast returns the original
     * short for anything setEncrypt stored.
     */
    public short getEncrypt() {
        return (short) encrypt_;
    }

    /**
     * Masking keeps the int in 0 to 65535: a short of -2 becomes 65534.
     */
    public void setEncrypt(short encrypt) {
        encrypt_ = (encrypt & 0xFFFF);
    }

    public short getCompress() {
        return (short) compress_;
    }

    public void setCompress(short compress) {
        compress_ = (compress & 0xFFFF);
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

    public byte getStorageType() {
        return storageType_;
    }

    public void setStorageType(byte storageType) {
        storageType_ = storageType;
    }


    @Override
    public int size() {
        // Each field costs its encoded size plus one tag byte, on top of the single count byte.
        int len = 1;
        len += MessagePacker.sizeLong(id_) + 1;
        len += MessagePacker.sizeLong(dirId_) + 1;
        len += MessagePacker.sizeString(name_) + 1;
        len += MessagePacker.sizeLong(time_) + 1;
        len += MessagePacker.sizeString(key_) + 1;
        len += MessagePacker.sizeInt(encrypt_) + 1;
        len += MessagePacker.sizeInt(compress_) + 1;
        len += MessagePacker.sizeLong(fileSize_) + 1;
        len += MessagePacker.sizeString(mimeType_) + 1;
        // The storage type is one raw byte, so it costs one value byte and one tag byte with no
        // size call.
        len += 1 + 1;
        return len;
    }

    @Override
    public void packData(MessagePacker packer) {

        // Must equal the number of tag-and-value pairs written below; a reader uses it both to
        // check the minimum and to skip unknown fields.
        packer.putByte((byte) 10);

        packer.putByte((byte) 2);
        packer.putLong(id_);

        packer.putByte((byte) 2);
        packer.putLong(dirId_);

        packer.putByte((byte) 3);
        packer.putString(name_);

        packer.putByte((byte) 2);
        packer.putLong(time_);

        packer.putByte((byte) 3);
        packer.putString(key_);

        packer.putByte((byte) 2);
        packer.putInt(encrypt_);

        packer.putByte((byte) 2);
        packer.putInt(compress_);

        packer.putByte((byte) 2);
        packer.putLong(fileSize_);

        packer.putByte((byte) 3);
        packer.putString(mimeType_);

        // Tag 1 marks the single-byte field, which is read back with getByte.
        packer.putByte((byte) 1);
        packer.putByte(storageType_);

    }

    @Override
    public void unpackData(MessagePacker packer)
            throws PackException {

        // The count is read as a signed byte; a count under 10 is rejected before any field is
        // touched.
        byte len = packer.getByte();
        if (len < 10) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each field is assigned as soon as it is read, so a mismatch partway through leaves this
        // object partly updated.
        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            id_ = packer.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            dirId_ = packer.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            name_ = packer.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            time_ = packer.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            key_ = packer.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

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

        // The storage type must carry tag 1; any other tag fails here.
        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 1)) {
            storageType_ = packer.getByte();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // Extra fields from a longer layout are skipped; with a count of 12, two fields are
        // skipped.
        for (int i = 10; i < len; i++) {
            packer.skipField();
        }
    }
}
