/*
 * Pairs a user's id and name, an organisation id and a time with a YPFileInfo, and converts all of
 * it to and from the MessagePacker wire form. The file record is nested: it is sized, packed and
 * unpacked by YPFileInfo's own methods behind a tag 6, so its count byte and fields sit inside
 * this record's fifth field. unpackData needs at least five fields and skips any extra ones after
 * the nested record.
 */
package com.belrebex.protocol.yunpanstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

// 用户分享信息
public class YPUserShareFromInfo implements Packable {

    protected String uid_; // 用户id
    protected String name_; // 用户姓名
    protected long orgId_; // 组织id
    protected long time_; // 分享时间
    /**
     * Starts non-null because size() and packData call into it directly; after setInfo(null) those
     * calls would throw NullPointerException.
     */
    protected YPFileInfo info_ = new YPFileInfo();

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(5);
        list.add("uid");
        list.add("name");
        list.add("orgId");
        list.add("time");
        list.add("info");
        return list;
    }

    public String getUid() {
        return uid_;
    }

    public void setUid(String uid) {
        uid_ = uid;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long orgId) {
        orgId_ = orgId;
    }

    public long getTime() {
        return time_;
    }

    public void setTime(long time) {
        time_ = time;
    }

    public YPFileInfo getInfo() {
        return info_;
    }

    /**
     * Stores the given object itself, so a later unpackData fills that same object in place.
     */
    public void setInfo(YPFileInfo info) {
        info_ = info;
    }


    @Override
    public int size() {
        int len = 1;
        len += MessagePacker.sizeString(uid_) + 1;
        len += MessagePacker.sizeString(name_) + 1;
        len += MessagePacker.sizeLong(orgId_) + 1;
        len += MessagePacker.sizeLong(time_) + 1;
        // The nested size already includes the file record's own count byte; the extra 1 is the
        // tag 6 byte.
        len += info_.size() + 1;
        return len;
    }

    @Override
    public void packData(MessagePacker packer) {

        packer.putByte((byte) 5);

        packer.putByte((byte) 3);
        packer.putString(uid_);

        packer.putByte((byte) 3);
        packer.putString(name_);

        packer.putByte((byte) 2);
        packer.putLong(orgId_);

        packer.putByte((byte) 2);
        packer.putLong(time_);

        // Tag 6 precedes a nested record, which writes its own count byte and fields.
        packer.putByte((byte) 6);
        info_.packData(packer);

    }

    @Override
    public void unpackData(MessagePacker packer)
            throws PackException {

        // Rejects a count under 5 before any field is read.
        byte len = packer.getByte();
        if (len < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            uid_ = packer.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            name_ = packer.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            orgId_ = packer.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
            time_ = packer.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 6)) {
            // Recreates the file record if setInfo cleared it, so the nested read has a target.
            if (info_ == null) {
                info_ = new YPFileInfo();
            }
            // Reads the nested count and fields; a PackException from the file record propagates
            // out of this method unchanged.
            info_.unpackData(packer);
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        // Skips fields after the nested record, so a longer sender layout still leaves the packer
        // after this record.
        for (int i = 5; i < len; i++) {
            packer.skipField();
        }
    }
}
