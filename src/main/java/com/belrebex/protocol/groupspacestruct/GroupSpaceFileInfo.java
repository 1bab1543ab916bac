/*
 * Holds a file record of eight fields and converts it to and from the MessagePacker byte format.
 * Four longs (id, dirId, fileSize, time) are followed by four strings (name, mimeType, hashval,
 * uid). packData writes a field-count byte and then every field behind a tag byte, always in this
 * order. unpackData reads them back in the same order, checks each tag, and skips any fields
 * beyond the eight it knows. size predicts the exact byte count of packData, and names gives the
 * field names in wire order.
 */
package com.belrebex.protocol.groupspacestruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class GroupSpaceFileInfo implements Packable {
    protected long id_;

    protected long dirId_;

    protected long fileSize_;

    protected long time_;

    protected String name_;

    protected String mimeType_;

    protected String hashval_;

    protected String uid_;


    public GroupSpaceFileInfo () {
    }

    public long getId () {
        return id_;
    }

    public void setId (long id) {
        this.id_ = id;
    }

    public long getDirId () {
        return dirId_;
    }

    public void setDirId (long dirId) {
        this.dirId_ = dirId;
    }

    public long getFileSize () {
        return fileSize_;
    }

    public void setFileSize (long fileSize) {
        this.fileSize_ = fileSize;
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

    public String getMimeType () {
        return mimeType_;
    }

    public void setMimeType (String mimeType) {
        this.mimeType_ = mimeType;
    }

    public String getHashval () {
        return hashval_;
    }

    public void setHashval (String hashval) {
        this.hashval_ = hashval;
    }

    public String getUid () {
        return uid_;
    }

    public void setUid (String uid) {
        this.uid_ = uid;
    }


    /**
     * Starts at 9: one count byte plus eight tag bytes, one before each field. The encoded length
     * of each value is added to that. Adding, removing or reordering a field in packData needs the
     * same change here, or the predicted size will no longer match the written bytes.
     */
    public int size () {
        int _ms = 9;
        _ms += MessagePacker.sizeLong(this.id_);
        _ms += MessagePacker.sizeLong(this.dirId_);
        _ms += MessagePacker.sizeLong(this.fileSize_);
        _ms += MessagePacker.sizeLong(this.time_);
        _ms += MessagePacker.sizeString(this.name_);
        _ms += MessagePacker.sizeString(this.mimeType_);
        _ms += MessagePacker.sizeString(this.hashval_);
        _ms += MessagePacker.sizeString(this.uid_);
        return _ms;
    }

    public void packData (MessagePacker _os) {
        // The leading 8 is the field count that unpackData checks against its minimum. The tag 2
        // written before each long and the tag 3 before each string are the values unpackData
        // expects, field by field.
        _os.putByte((byte) 8);
        _os.putByte((byte) 2);
        _os.putLong(this.id_);
        _os.putByte((byte) 2);
        _os.putLong(this.dirId_);
        _os.putByte((byte) 2);
        _os.putLong(this.fileSize_);
        _os.putByte((byte) 2);
        _os.putLong(this.time_);
        _os.putByte((byte) 3);
        _os.putString(this.name_);
        _os.putByte((byte) 3);
        _os.putString(this.mimeType_);
        _os.putByte((byte) 3);
        _os.putString(this.hashval_);
        _os.putByte((byte) 3);
        _os.putString(this.uid_);

    }

    /**
     * The fields must be read in exactly the order packData wrote them, because each read consumes
     * the stream. A count under 8 raises PACK_LENGTH_ERROR before anything is read, and a wrong
     * tag raises PACK_TYPEMATCH_ERROR. In either case the fields already assigned keep their new
     * values.
     */
    public void unpackData (MessagePacker _os) throws PackException {
        byte _mc = _os.getByte();
        if (_mc < 8) {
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
        this.dirId_ = _os.getLong();
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.fileSize_ = _os.getLong();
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
        this.mimeType_ = _os.getString();
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.hashval_ = _os.getString();
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.uid_ = _os.getString();

        // A count larger than 8 means trailing fields this class does not know. They are skipped
        // one by one, so a count of 10 skips two fields, leaving the stream positioned after the
        // whole record.
        for (int i = 8; i < _mc; i++) {
            _os.skipField();
        }

    }

    /**
     * Returns a new list on each call, whose order matches the order the fields are packed and
     * unpacked.
     */
    public static ArrayList<String> names () {
        ArrayList<String> fields = new ArrayList<String>(8);
        fields.add("id");
        fields.add("dirId");
        fields.add("fileSize");
        fields.add("time");
        fields.add("name");
        fields.add("mimeType");
        fields.add("hashval");
        fields.add("uid");

        return fields;
    }
}
