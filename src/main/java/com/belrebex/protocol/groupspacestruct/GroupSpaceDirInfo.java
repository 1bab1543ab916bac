/*
 * Holds a directory record of five fields, three longs followed by two strings, and converts it to
 * and from the MessagePacker byte format. packData writes a field-count byte and then each field
 * behind its own tag byte, in the fixed order id, parentId, time, name, uid. unpackData reads the
 * fields back in that order and checks each tag before taking the value. size returns the byte
 * count packData will write, so the two must change together. names lists the fields in the same
 * wire order.
 */
package com.belrebex.protocol.groupspacestruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class GroupSpaceDirInfo implements Packable {
    protected long id_;

    protected long parentId_;

    protected long time_;

    protected String name_;

    protected String uid_;


    public GroupSpaceDirInfo () {
    }

    public long getId () {
        return id_;
    }

    public void setId (long id) {
        this.id_ = id;
    }

    public long getParentId () {
        return parentId_;
    }

    public void setParentId (long parentId) {
        this.parentId_ = parentId;
    }

    public long getTime () {
        return time_;
    }

    public void setTime (long time) {
        this.time_ = time;
    }

    public String getName () {
        return name_;
    }

    public void setName (String name) {
        this.name_ = name;
    }

    public String getUid () {
        return uid_;
    }

    public void setUid (String uid) {
        this.uid_ = uid;
    }


    /**
     * Starts at 6: one byte for the field count plus one tag byte for each of the five fields.
     * Each value's encoded length, as MessagePacker measures it, is then added on top.
     */
    public int size () {
        int _ms = 6;
        _ms += MessagePacker.sizeLong(this.id_);
        _ms += MessagePacker.sizeLong(this.parentId_);
        _ms += MessagePacker.sizeLong(this.time_);
        _ms += MessagePacker.sizeString(this.name_);
        _ms += MessagePacker.sizeString(this.uid_);
        return _ms;
    }

    public void packData (MessagePacker _os) {
        // The count byte comes first and must equal the number of fields written below. unpackData
        // compares it with 5 and uses it to decide how many extra fields to skip.
        _os.putByte((byte) 5);
        _os.putByte((byte) 2);
        _os.putLong(this.id_);
        _os.putByte((byte) 2);
        _os.putLong(this.parentId_);
        _os.putByte((byte) 2);
        _os.putLong(this.time_);
        _os.putByte((byte) 3);
        _os.putString(this.name_);
        _os.putByte((byte) 3);
        _os.putString(this.uid_);

    }

    /**
     * Fills this object from the stream in packData's order. A count below 5 fails with a length
     * error, and a tag that does not match the expected field type fails with a type-match error.
     */
    public void unpackData (MessagePacker _os) throws PackException {
        byte _mc = _os.getByte();
        if (_mc < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.id_ = _os.getLong();
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.parentId_ = _os.getLong();
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.time_ = _os.getLong();
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = _os.getString();
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.uid_ = _os.getString();

        // A count above 5 is accepted, and the unknown trailing fields are skipped. For example, a
        // count of 7 leads to two skipField calls after uid.
        for (int i = 5; i < _mc; i++) {
            _os.skipField();
        }

    }

    /**
     * Returns a new list on each call, with names in the same order packData writes the values.
     */
    public static ArrayList<String> names () {
        ArrayList<String> fields = new ArrayList<String>(5);
        fields.add("id");
        fields.add("parentId");
        fields.add("time");
        fields.add("name");
        fields.add("uid");

        return fields;
    }
}
