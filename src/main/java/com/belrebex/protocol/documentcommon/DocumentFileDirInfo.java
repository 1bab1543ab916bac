/*
 * Holds a directory entry (two long ids, a name and an int count) and converts it to and from
 * MessagePacker's tagged binary form. The first three fields are always written. The fourth is
 * sent only when it is nonzero, so a count of 0 shortens the message by one tag and its value.
 * unpackData needs at least three fields, reads the fourth when present and skips any extras.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentFileDirInfo implements Packable {


    protected long id_;


    protected long parentId_;


    protected String name_;


    /**
     * Defaults to 0, which is also the value that makes packData omit this field.
     */
    protected int subDirSize_ = 0;


    /**
     * Wire field names in packing order, returned as a new list on each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(4);
        names.add("id");
        names.add("parentId");
        names.add("name");
        names.add("subDirSize");
        return names;
    }


    /**
     * @return id
     */
    public long getId() {
        return id_;
    }

    /**
     * @param id 要设置的 id
     */
    public void setId(long id) {
        this.id_ = id;
    }


    /**
     * @return parentId
     */
    public long getParentId() {
        return parentId_;
    }

    /**
     * @param parentId 要设置的 parentId
     */
    public void setParentId(long parentId) {
        this.parentId_ = parentId;
    }


    /**
     * @return name
     */
    public String getName() {
        return name_;
    }

    /**
     * @param name 要设置的 name
     */
    public void setName(String name) {
        this.name_ = name;
    }


    /**
     * @return subDirSize
     */
    public int getSubDirSize() {
        return subDirSize_;
    }

    /**
     * @param subDirSize 要设置的 subDirSize
     */
    public void setSubDirSize(int subDirSize) {
        this.subDirSize_ = subDirSize;
    }


    @Override
    public int size() {
        int retval = 0;
        int validFieldSize = 4;
        // Must match packData's choice, so a zero subDirSize_ adds no tag and no value to the
        // predicted size.
        if (subDirSize_ == 0) validFieldSize = 3;
        retval += 1; // 字段个数 size
        retval += 1;
        retval += MessagePacker.longSize(this.id_);
        retval += 1;
        retval += MessagePacker.longSize(this.parentId_);
        retval += 1;
        retval += MessagePacker.stringSize(this.name_);

        if (validFieldSize == 3) return retval;
        retval += 1;
        retval += MessagePacker.intSize(this.subDirSize_);

        return retval;
    }

    @Override
    public void packData(MessagePacker packer) {
        int validFieldSize = 4;
        // Example: subDirSize_ 0 writes a count byte of 3 and stops after name_; subDirSize_ 5
        // writes 4 and appends tag 2 and the int.
        if (subDirSize_ == 0) validFieldSize = 3;
        packer.putByte((byte) validFieldSize);

        packer.putByte((byte) 2);
        packer.putLong(this.id_);

        packer.putByte((byte) 2);
        packer.putLong(this.parentId_);

        packer.putByte((byte) 3);
        packer.putString(this.name_);


        if (validFieldSize == 3) return;

        packer.putByte((byte) 2);
        packer.putInt(this.subDirSize_);


    }


    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte dataSize = packer.getByte();
        // id_, parentId_ and name_ are mandatory, so fewer than three fields fail with code 3.
        if (dataSize < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.id_ = packer.getLong();
        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.parentId_ = packer.getLong();
        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = packer.getString();

        // A three-field message leaves subDirSize_ as it was, which is 0 on a fresh object.
        if (dataSize < 4) return;


        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.subDirSize_ = packer.getInt();


        // Fields past the fourth are skipped so the stream stays aligned for whatever follows.
        for (int i = 4; i < dataSize; i++) {
            packer.skipField();
        }

    }


}
