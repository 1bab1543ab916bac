/*
 * Carries a file's id, size, name, MIME type and hash value, and converts them to and from the
 * MessagePacker wire format. packData writes a field count and then each field as a one-byte type
 * tag plus its value. size predicts how many bytes that write takes, and unpackData reads the same
 * sequence back. names(), size(), packData and unpackData all follow the order id, fileSize, name,
 * mimeType, hashval, so a change to one field must be made in all four.
 */
package com.belrebex.protocol.fileoptstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 文件基本信息
 */
public class FileBaseInfo implements Packable {

    /**
     * 文件Id
     */
    protected long id_;
    /**
     * 文件大小
     */
    protected long fileSize_;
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
     * Builds a new list on every call, holding the wire field names in packing order.
     */
    public static ArrayList<String> names() {
        ArrayList<String> _list = new ArrayList<String>(5);
        _list.add("id");
        _list.add("fileSize");
        _list.add("name");
        _list.add("mimeType");
        _list.add("hashval");
        return _list;
    }

    /**
     * 文件Id
     *
     * @return
     */
    public long getId() {
        return id_;
    }

    /**
     * 文件Id
     *
     * @param id_
     */
    public void setId(long id_) {
        this.id_ = id_;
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

    @Override
    public int size() {
        // 字段数占1字节，每个字段的类型标记占1字节
        int ret = 0;
        // With five fields the fixed bytes total 6, so the result is 6 plus the encoded sizes of
        // two longs and three strings; every putByte added to packData must be counted here too.
        ret += 1;
        ret += 1;
        ret += MessagePacker.getLongSize(id_);
        ret += 1;
        ret += MessagePacker.getLongSize(fileSize_);
        ret += 1;
        ret += MessagePacker.getStringSize(name_);
        ret += 1;
        ret += MessagePacker.getStringSize(mimeType_);
        ret += 1;
        ret += MessagePacker.getStringSize(hashval_);
        return ret;
    }

    @Override
    public void packData(MessagePacker _packer) {
        // The count must match the tagged fields written below; tag 2 precedes each long and tag 3
        // each string, and unpackData checks the same tags.
        _packer.putByte((byte) 5);
        _packer.putByte((byte) 2);
        _packer.putLong(id_);
        _packer.putByte((byte) 2);
        _packer.putLong(fileSize_);
        _packer.putByte((byte) 3);
        _packer.putString(name_);
        _packer.putByte((byte) 3);
        _packer.putString(mimeType_);
        _packer.putByte((byte) 3);
        _packer.putString(hashval_);
    }

    @Override
    public void unpackData(MessagePacker _packer) throws PackException {
        // The count is a signed byte, so a count written above 127 reads back negative and fails
        // the length check.
        byte _len = _packer.getByte();
        if (_len < 5) {
            throw new PackException(3,
                    "PACK_LENGTH_ERROR");
        }
        // A wrong tag throws before the value is read, leaving any fields already decoded in this
        // call with their new values.
        if (!MessagePacker.matchType(_packer.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        id_ = _packer.getLong();
        if (!MessagePacker.matchType(_packer.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        fileSize_ = _packer.getLong();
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
        // Fields past the known five are skipped so the packer ends after this object; a count of
        // 7 runs i through 5 and 6 and skips two fields.
        for (int i = 5; i < _len; i++) {
            _packer.skipField();
        }
    }
}
