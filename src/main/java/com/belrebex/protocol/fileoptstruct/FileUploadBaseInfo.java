/*
 * Describes a file for upload by name, MIME type, hash value and size, and converts it to and from
 * the MessagePacker wire format as a field count followed by tagged values. The order is name,
 * mimeType, hashval, fileSize, with the size last, unlike FileBaseInfo. names(), size(), packData
 * and unpackData all follow this order, so the encodings of the two classes are not
 * interchangeable.
 */
package com.belrebex.protocol.fileoptstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 文件上传基本信息
 */
public class FileUploadBaseInfo implements Packable {

    /**
     * 文件名称
     */
    protected String name_;
    /**
     * 文件Mime-Type类型
     */
    protected String mimeType_;
    /**
     * 文件hash值
     */
    protected String hashval_;
    /**
     * 文件大小
     */
    protected long fileSize_;

    /**
     * Returns a fresh list of wire field names, in packing order.
     */
    public static ArrayList<String> names() {
        ArrayList<String> _list = new ArrayList<String>(4);
        _list.add("name");
        _list.add("mimeType");
        _list.add("hashval");
        _list.add("fileSize");
        return _list;
    }

    /**
     * 文件名称
     *
     * @return
     */
    public String getName() {
        return name_;
    }

    /**
     * 文件名称
     *
     * @param name_
     */
    public void setName(String name_) {
        this.name_ = name_;
    }

    /**
     * 文件Mime-Type类型
     *
     * @return
     */
    public String getMimeType() {
        return mimeType_;
    }

    /**
     * 文件Mime-Type类型
     *
     * @param mimeType_
     */
    public void setMimeType(String mimeType_) {
        this.mimeType_ = mimeType_;
    }

    /**
     * 文件hash值
     *
     * @return
     */
    public String getHashval() {
        return hashval_;
    }

    /**
     * 文件hash值
     *
     * @param hashval_
     */
    public void setHashval(String hashval_) {
        this.hashval_ = hashval_;
    }

    /**
     * 文件大小
     *
     * @return
     */
    public long getFileSize() {
        return fileSize_;
    }

    /**
     * 文件大小
     *
     * @param fileSize_
     */
    public void setFileSize(long fileSize_) {
        this.fileSize_ = fileSize_;
    }

    @Override
    public int size() {
        // 字段数占1字节，每个字段的类型标记占1字节
        int ret = 0;
        // Four fields give 5 fixed bytes, so the result is 5 plus three string sizes and one long
        // size.
        ret += 1;
        ret += 1;
        ret += MessagePacker.getStringSize(name_);
        ret += 1;
        ret += MessagePacker.getStringSize(mimeType_);
        ret += 1;
        ret += MessagePacker.getStringSize(hashval_);
        ret += 1;
        ret += MessagePacker.getLongSize(fileSize_);
        return ret;
    }

    @Override
    public void packData(MessagePacker _packer) {
        // Count 4 is followed by three string fields tagged 3 and one long tagged 2, matching the
        // checks in unpackData.
        _packer.putByte((byte) 4);
        _packer.putByte((byte) 3);
        _packer.putString(name_);
        _packer.putByte((byte) 3);
        _packer.putString(mimeType_);
        _packer.putByte((byte) 3);
        _packer.putString(hashval_);
        _packer.putByte((byte) 2);
        _packer.putLong(fileSize_);
    }

    @Override
    public void unpackData(MessagePacker _packer) throws PackException {
        // The count is read as a signed byte and must be at least 4, or nothing is decoded.
        byte _len = _packer.getByte();
        if (_len < 4) {
            throw new PackException(3,
                    "PACK_LENGTH_ERROR");
        }
        // A tag mismatch throws before that value is read; fields decoded earlier in this call
        // keep their new values.
        if (!MessagePacker.matchType(_packer.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        name_ = _packer.getString();
        if (!MessagePacker.matchType(_packer.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        mimeType_ = _packer.getString();
        if (!MessagePacker.matchType(_packer.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        hashval_ = _packer.getString();
        if (!MessagePacker.matchType(_packer.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        fileSize_ = _packer.getLong();
        // Any fields after the four known ones are skipped; with a count of 6, i runs through 4
        // and 5.
        for (int i = 4; i < _len; i++) {
            _packer.skipField();
        }
    }
}
