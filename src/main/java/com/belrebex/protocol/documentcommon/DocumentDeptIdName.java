/*
 * Pairs a long id with a string name and converts the pair to and from MessagePacker's tagged
 * binary form. Both fields are always written, size() adds up the count byte, the two tags and the
 * two values, and unpackData reads them back, skipping any extra fields a sender adds.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentDeptIdName implements Packable {


    protected long id_;


    protected String name_;


    /**
     * Wire field names in the order packData writes them, as a new list on each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(2);
        names.add("id");
        names.add("name");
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


    @Override
    public int size() {
        int retval = 0;
        // Counts the field-count byte, then for each field one tag byte plus its value size.
        retval += 1; // 字段个数 size
        retval += 1;
        retval += MessagePacker.longSize(this.id_);
        retval += 1;
        retval += MessagePacker.stringSize(this.name_);

        return retval;
    }

    @Override
    public void packData(MessagePacker packer) {
        int validFieldSize = 0;
        // Neither field is ever omitted, so the count is always 2.
        validFieldSize = 2;
        packer.putByte((byte) validFieldSize);

        packer.putByte((byte) 2);
        packer.putLong(this.id_);

        packer.putByte((byte) 3);
        packer.putString(this.name_);

    }


    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte dataSize = packer.getByte();
        // Both fields are mandatory; a count below 2 fails with code 3 before anything else is
        // read.
        if (dataSize < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.id_ = packer.getLong();
        if (!MessagePacker.isTypeMatch(packer.readFieldInfo().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = packer.getString();


        // Fields past the second are skipped so that later data in the stream is read from the
        // right place.
        for (int i = 2; i < dataSize; i++) {
            packer.skipField();
        }

    }


}
