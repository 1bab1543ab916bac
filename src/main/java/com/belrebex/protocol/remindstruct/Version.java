/*
 * Carries an int new version and a boolean clear flag. It packs the int first with tag 2 and the
 * boolean second with tag 1, after a count byte of 2. unpackData expects that order and those
 * tags, and skips any fields past the second.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class Version implements PackStruct {


    /**
     * 是否需要清除
     */
    protected boolean needClear_;

    /**
     * 新版本
     */
    protected int newVersion_;

    /**
     * Lists the names in pack order, which differs from the order the fields are declared in.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(2);
        names.add("newVersion");
        names.add("needClear");
        return names;
    }

    public int getNewVersion() {
        return newVersion_;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion_ = newVersion;
    }

    public boolean getNeedClear() {
        return needClear_;
    }

    public void setNeedClear(boolean needClear) {
        this.needClear_ = needClear;
    }

    @Override
    public int size() {
        int pos = 1 + 1;

        pos += MessagePacker.sizeInt(newVersion_);
        // Tag 1 plus one byte for the boolean; this assumes putBoolean writes a single byte
        // whatever the value.
        pos += 1 + 1;
        return pos;
    }

    @Override
    public void packData(MessagePacker v) {
        byte fieldNum = 2;
        v.putByte(fieldNum);

        v.putByte((byte) 2);
        v.putInt(newVersion_);

        v.putByte((byte) 1);
        v.putBoolean(needClear_);
    }

    @Override
    public void unpackData(MessagePacker v) throws PackException {
        byte fieldNum = v.getByte();

        // A count below 2 throws code 3 before any field is read.
        if (fieldNum < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        newVersion_ = v.getInt();

        // Tag 1 is used only for the boolean; a mismatch throws after newVersion_ has already been
        // overwritten.
        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        needClear_ = v.getBoolean();
        for (int i = 2; i < (int) fieldNum; i++) {
            v.skipField();
        }
    }
}
