/*
 * Holds a file id and a check code, and packs them with MessagePacker as a field count followed by
 * a tagged long and a tagged string. size, packData and unpackData must keep the same order, id
 * then checkCode, and names() lists the fields in that order.
 */
package com.belrebex.protocol.fileoptstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 基本文件信息
 */
public class FileBasicInfo implements Packable {

    /**
     * 文件Id
     */
    protected long id_;
    /**
     * 校验码
     */
    protected String checkCode_;

    public static ArrayList<String> names() {
        ArrayList<String> _list = new ArrayList<String>(2);
        _list.add("id");
        _list.add("checkCode");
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
     * 校验码
     *
     * @return
     */
    public String getCheckCode() {
        return checkCode_;
    }

    /**
     * 校验码
     *
     * @param checkCode_
     */
    public void setCheckCode(String checkCode_) {
        this.checkCode_ = checkCode_;
    }

    @Override
    public int size() {
        // 字段数占1字节，每个字段的类型标记占1字节
        int ret = 0;
        // Fixed bytes total 3 for two fields, added to the encoded sizes of the id and the check
        // code.
        ret += 1;
        ret += 1;
        ret += MessagePacker.getLongSize(id_);
        ret += 1;
        ret += MessagePacker.getStringSize(checkCode_);
        return ret;
    }

    @Override
    public void packData(MessagePacker _packer) {
        _packer.putByte((byte) 2);
        _packer.putByte((byte) 2);
        _packer.putLong(id_);
        _packer.putByte((byte) 3);
        _packer.putString(checkCode_);
    }

    @Override
    public void unpackData(MessagePacker _packer) throws PackException {
        byte _len = _packer.getByte();
        // A message with fewer than two fields is rejected before any field is read.
        if (_len < 2) {
            throw new PackException(3,
                    "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(_packer.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        id_ = _packer.getLong();
        if (!MessagePacker.matchType(_packer.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        checkCode_ = _packer.getString();
        // Extra fields beyond these two are skipped to keep the packer aligned; a count of 4 skips
        // two.
        for (int i = 2; i < _len; i++) {
            _packer.skipField();
        }
    }
}
