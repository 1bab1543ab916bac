/*
 * Combines a file's id, size, name, MIME type and hash value with an upload URL, and converts them
 * to and from the MessagePacker wire format. packData writes a count of 6 and then each field as a
 * one-byte type tag and its value. size computes the byte length of that output, and unpackData
 * reads it back in the same order. The first five fields follow the same types and order as
 * FileBaseInfo, with the upload URL last, and names(), size(), packData and unpackData must change
 * together if a field is added.
 */
package com.belrebex.protocol.fileoptstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 文件上传信息
 */
public class FileUploadInfo implements Packable {

    /**
     * 文件Id
     */
    protected long fileId_;
    /**
     * 文件大小
     */
    protected long fileSize_;
    /**
     * 文件名
     */
    protected String name_;
    /**
     * 文件类型
     */
    protected String mimeType_;
    /**
     * 文件hash值
     */
    protected String hashval_;
    /**
     * 上传地址
     */
    protected String uploadUrl_;

    /**
     * A new list on every call, naming the fields in the order they are packed.
     */
    public static ArrayList<String> names() {
        ArrayList<String> _list = new ArrayList<String>(6);
        _list.add("fileId");
        _list.add("fileSize");
        _list.add("name");
        _list.add("mimeType");
        _list.add("hashval");
        _list.add("uploadUrl");
        return _list;
    }

    /**
     * 文件Id
     *
     * @return
     */
    public long getFileId() {
        return fileId_;
    }

    /**
     * 文件Id
     *
     * @param fileId_
     */
    public void setFileId(long fileId_) {
        this.fileId_ = fileId_;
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
     * 文件名
     *
     * @return
     */
    public String getName() {
        return name_;
    }

    /**
     * 文件名
     *
     * @param name_
     */
    public void setName(String name_) {
        this.name_ = name_;
    }

    /**
     * 文件类型
     *
     * @return
     */
    public String getMimeType() {
        return mimeType_;
    }

    /**
     * 文件类型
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
     * 上传地址
     *
     * @return
     */
    public String getUploadUrl() {
        return uploadUrl_;
    }

    /**
     * 上传地址
     *
     * @param uploadUrl_
     */
    public void setUploadUrl(String uploadUrl_) {
        this.uploadUrl_ = uploadUrl_;
    }

    @Override
    public int size() {
        // 字段数占1字节，每个字段的类型标记占1字节
        int ret = 0;
        // Six fields give 7 fixed bytes, added to the encoded sizes of two longs and four strings.
        ret += 1;
        ret += 1;
        ret += MessagePacker.getLongSize(fileId_);
        ret += 1;
        ret += MessagePacker.getLongSize(fileSize_);
        ret += 1;
        ret += MessagePacker.getStringSize(name_);
        ret += 1;
        ret += MessagePacker.getStringSize(mimeType_);
        ret += 1;
        ret += MessagePacker.getStringSize(hashval_);
        ret += 1;
        ret += MessagePacker.getStringSize(uploadUrl_);
        return ret;
    }

    @Override
    public void packData(MessagePacker _packer) {
        // The count must equal the six tagged fields below; long fields carry tag 2 and string
        // fields tag 3.
        _packer.putByte((byte) 6);
        _packer.putByte((byte) 2);
        _packer.putLong(fileId_);
        _packer.putByte((byte) 2);
        _packer.putLong(fileSize_);
        _packer.putByte((byte) 3);
        _packer.putString(name_);
        _packer.putByte((byte) 3);
        _packer.putString(mimeType_);
        _packer.putByte((byte) 3);
        _packer.putString(hashval_);
        _packer.putByte((byte) 3);
        _packer.putString(uploadUrl_);
    }

    @Override
    public void unpackData(MessagePacker _packer) throws PackException {
        // Read as a signed byte; anything below 6, including a negative value from a count above
        // 127, throws before any field is read.
        byte _len = _packer.getByte();
        if (_len < 6) {
            throw new PackException(3,
                    "PACK_LENGTH_ERROR");
        }
        // Each read is preceded by a tag check, so a long where a string is expected fails here
        // instead of misreading bytes; fields read before a failure keep their new values.
        if (!MessagePacker.matchType(_packer.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        fileId_ = _packer.getLong();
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
        if (!MessagePacker.matchType(_packer.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        uploadUrl_ = _packer.getString();
        // Trailing fields past the sixth are skipped to leave the packer at the end of this
        // object; a count of 8 skips two.
        for (int i = 6; i < _len; i++) {
            _packer.skipField();
        }
    }
}
