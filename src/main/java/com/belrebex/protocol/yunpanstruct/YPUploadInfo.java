/*
 * Carries upload details (file id, key, token, name, URL and storage type) and converts them to
 * and from the MessagePacker wire form. The layout is a count byte of 6, then for each field a tag
 * byte and its value, in the order names() lists. size() computes that length, packData writes it,
 * and unpackData reads it back. unpackData checks each tag before reading, throws PackException on
 * a short count or a wrong tag, and skips fields beyond the sixth.
 */
package com.belrebex.protocol.yunpanstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

// 云盘上传信息
public class YPUploadInfo implements Packable {

    protected long fileId_; // 文件id
    protected String key_; // 上传的文件key
    protected String token_; // 上传的文件token
    protected String name_; // 文件名称
    protected String url_; // 文件访问url
    protected byte storageType_; // 文件存储类型

    /**
     * Six names matching the packed field order.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(6);
        list.add("fileId");
        list.add("key");
        list.add("token");
        list.add("name");
        list.add("url");
        list.add("storageType");
        return list;
    }

    public long getFileId() {
        return fileId_;
    }

    public void setFileId(long fileId) {
        fileId_ = fileId;
    }

    public String getKey() {
        return key_;
    }

    public void setKey(String key) {
        key_ = key;
    }

    public String getToken() {
        return token_;
    }

    public void setToken(String token) {
        token_ = token;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public String getUrl() {
        return url_;
    }

    public void setUrl(String url) {
        url_ = url;
    }

    public byte getStorageType() {
        return storageType_;
    }

    public void setStorageType(byte storageType) {
        storageType_ = storageType;
    }


    @Override
    public int size() {
        // Count byte plus, per field, value size and tag byte: 1 + (sizeLong + 1) + four times
        // (sizeString + 1) + 2.
        int len = 1;
        len += MessagePacker.sizeLong(fileId_) + 1;
        len += MessagePacker.sizeString(key_) + 1;
        len += MessagePacker.sizeString(token_) + 1;
        len += MessagePacker.sizeString(name_) + 1;
        len += MessagePacker.sizeString(url_) + 1;
        // The storage type byte and its tag, fixed at two bytes.
        len += 1 + 1;
        return len;
    }

    @Override
    public void packData(MessagePacker packer) {

        // Field count; change it together with the fields written below and the checks in
        // unpackData.
        packer.putByte((byte) 6);

        packer.putByte((byte) 2);
        packer.putLong(fileId_);

        // Tag 3 precedes each of the four strings.
        packer.putByte((byte) 3);
        packer.putString(key_);

        packer.putByte((byte) 3);
        packer.putString(token_);

        packer.putByte((byte) 3);
        packer.putString(name_);

        packer.putByte((byte) 3);
        packer.putString(url_);

        // Tag 1 marks the raw byte field.
        packer.putByte((byte) 1);
        packer.putByte(storageType_);

    }

    @Override
    public void unpackData(MessagePacker packer)
            throws PackException {

        // Rejects fewer than 6 fields before anything is read.
        byte len = packer.getByte();
        if (len < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Fields are stored as soon as each is read, so a failure later keeps the earlier values
        // from this record.
        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            fileId_ = packer.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            key_ = packer.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            token_ = packer.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            name_ = packer.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            url_ = packer.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // The storage type must arrive with tag 1.
        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 1)) {
            storageType_ = packer.getByte();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // Skips fields beyond the sixth, for example two fields for a count of 8.
        for (int i = 6; i < len; i++) {
            packer.skipField();
        }
    }
}
