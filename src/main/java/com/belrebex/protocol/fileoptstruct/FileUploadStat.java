/*
 * Pairs a file id with an upload URL and packs them through MessagePacker as a field count of 2, a
 * long tagged 2 and a string tagged 3. unpackData reads the same order back, and size must stay in
 * step with packData for the byte count to be right.
 */
package com.belrebex.protocol.fileoptstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 文件上传URL返回结果
 */
public class FileUploadStat implements Packable {

    /**
     * 文件Id
     */
    protected long fileId_;
    /**
     * 上传地址
     */
    protected String uploadUrl_;

    public static ArrayList<String> names() {
        ArrayList<String> _list = new ArrayList<String>(2);
        _list.add("fileId");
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
        // Two fields give 3 fixed bytes, added to the encoded sizes of the id and the URL.
        ret += 1;
        ret += 1;
        ret += MessagePacker.getLongSize(fileId_);
        ret += 1;
        ret += MessagePacker.getStringSize(uploadUrl_);
        return ret;
    }

    @Override
    public void packData(MessagePacker _packer) {
        _packer.putByte((byte) 2);
        _packer.putByte((byte) 2);
        _packer.putLong(fileId_);
        _packer.putByte((byte) 3);
        _packer.putString(uploadUrl_);
    }

    @Override
    public void unpackData(MessagePacker _packer) throws PackException {
        byte _len = _packer.getByte();
        // Fewer than two fields throws before anything is read.
        if (_len < 2) {
            throw new PackException(3,
                    "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(_packer.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        fileId_ = _packer.getLong();
        if (!MessagePacker.matchType(_packer.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        uploadUrl_ = _packer.getString();
        // Skips any fields after the URL; with a count of 3, one field is skipped.
        for (int i = 2; i < _len; i++) {
            _packer.skipField();
        }
    }
}
