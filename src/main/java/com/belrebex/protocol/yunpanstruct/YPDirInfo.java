/*
 * Holds one directory record (id, parent id, name and time) and converts it to and from the
 * MessagePacker wire form. The record is a field-count byte followed, for each field, by a type
 * tag byte and the value. size() predicts the byte length of exactly that layout, packData writes
 * it, and unpackData reads it back in the same order. names() lists the field names in that same
 * order.
 */
package com.belrebex.protocol.yunpanstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

// 云盘目录信息
public class YPDirInfo implements Packable {

    protected long id_; // 目录id
    protected long parentId_; // 父目录id
    protected String name_; // 目录名称
    protected long time_; // 目录时间

    /**
     * Field names in wire order; keep this list, size(), packData and unpackData in step when
     * adding a field.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(4);
        list.add("id");
        list.add("parentId");
        list.add("name");
        list.add("time");
        return list;
    }

    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    public long getParentId() {
        return parentId_;
    }

    public void setParentId(long parentId) {
        parentId_ = parentId;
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


    @Override
    public int size() {
        // Starts at 1 for the count byte, and each field adds one tag byte to its encoded size, so
        // the total is 5 plus the three long sizes and the string size.
        int len = 1;
        len += MessagePacker.sizeLong(id_) + 1;
        len += MessagePacker.sizeLong(parentId_) + 1;
        len += MessagePacker.sizeString(name_) + 1;
        len += MessagePacker.sizeLong(time_) + 1;
        return len;
    }

    @Override
    public void packData(MessagePacker packer) {

        // Field count; a reader compares it against its own minimum of 4.
        packer.putByte((byte) 4);

        // Tag 2 is written before each long here, and tag 3 before the string.
        packer.putByte((byte) 2);
        packer.putLong(id_);

        packer.putByte((byte) 2);
        packer.putLong(parentId_);

        packer.putByte((byte) 3);
        packer.putString(name_);

        packer.putByte((byte) 2);
        packer.putLong(time_);

    }

    @Override
    public void unpackData(MessagePacker packer)
            throws PackException {

        // A count below 4 means the record lacks fields this reader requires, so it is rejected
        // before any field is read.
        byte len = packer.getByte();
        if (len < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Fields are assigned as they are read, so a type mismatch later on leaves the earlier
        // fields already overwritten.
        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            id_ = packer.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            parentId_ = packer.getLong();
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

        // Fields beyond the fourth, written by a sender with a longer layout, are skipped so the
        // packer ends after this record; a count of 6 skips 2.
        for (int i = 4; i < len; i++) {
            packer.skipField();
        }
    }
}
