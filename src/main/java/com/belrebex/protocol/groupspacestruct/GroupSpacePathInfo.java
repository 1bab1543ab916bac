/*
 * Holds an id and a name pair and converts it to and from the MessagePacker byte format. packData
 * writes a count of 2, then the long id and the string name, each behind a tag byte. unpackData
 * checks those tags in the same order, and size predicts the written length.
 */
package com.belrebex.protocol.groupspacestruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class GroupSpacePathInfo implements Packable {
    protected long id_;

    protected String name_;


    public GroupSpacePathInfo () {
    }

    public long getId () {
        return id_;
    }

    public void setId (long id) {
        this.id_ = id;
    }

    public String getName () {
        return name_;
    }

    public void setName (String name) {
        this.name_ = name;
    }


    /**
     * Starts at 3: one count byte plus the two tag bytes.
     */
    public int size () {
        int _ms = 3;
        _ms += MessagePacker.sizeLong(this.id_);
        _ms += MessagePacker.sizeString(this.name_);
        return _ms;
    }

    public void packData (MessagePacker _os) {
        _os.putByte((byte) 2);
        _os.putByte((byte) 2);
        _os.putLong(this.id_);
        _os.putByte((byte) 3);
        _os.putString(this.name_);

    }

    /**
     * Fails on a count below 2 or on a mismatched tag. If the count is larger than 2, the extra
     * fields after name are skipped.
     */
    public void unpackData (MessagePacker _os) throws PackException {
        byte _mc = _os.getByte();
        if (_mc < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.id_ = _os.getLong();
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = _os.getString();

        for (int i = 2; i < _mc; i++) {
            _os.skipField();
        }

    }

    public static ArrayList<String> names () {
        ArrayList<String> fields = new ArrayList<String>(2);
        fields.add("id");
        fields.add("name");

        return fields;
    }
}
