/*
 * Packs a single long id with MessagePacker as a count byte of 1, a type byte 2 and the value, and
 * unpackData reads that layout back. size returns the same total packData writes: one count byte,
 * one type byte and sizeLong of the id.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class IdVo implements Packable {

    protected long id_ = 0L;
    /**
     * Lists the wire member names in field order; the single entry matches the one field packed.
     */
    public static ArrayList<String> names() {
        ArrayList<String> members = new ArrayList<String>(1);
        members.add("id");
        return members;
    }
    public long getId() {
        return id_;
    }
    public void setId(long id) {
        this.id_ = id;
    }

    @Override
    public int size() {
        int len = 0;

        ++len;	// field count
        ++len;	// type of id
        len += MessagePacker.sizeLong(id_);

        return len;
    }


    @Override
    public void packData(MessagePacker packer) {
        byte tag = 1;
        packer.putByte(tag);

        /* id */
        packer.putByte((byte) 2);
        packer.putLong(id_);
    }


    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // The first byte is the sender's field count. A count of 0 means the required id is
        // absent, so the read fails with code 3 before any field is touched.
        byte len = packer.getByte();

        if (len < 1) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        /* id */
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.id_ = packer.getLong();

        // Fields past the first, as a sender with more members would write, are skipped one by one
        // so the packer ends positioned after this object.
        for (int i = 1; i < len; ++i) {
            packer.skipField();
        }
    }
}
