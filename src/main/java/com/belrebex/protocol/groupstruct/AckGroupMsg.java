/*
 * Holds a group id, a message id and a user id, and converts them to and from the MessagePacker
 * byte format. packData writes a count of 3, then two longs and one string, each behind a tag
 * byte. unpackData reads and checks them in that order, and size predicts the length packData
 * produces. names gives the field names in wire order.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class AckGroupMsg implements Packable {
    protected long groupId_;

    protected long msgId_;

    protected String userId_;


    public AckGroupMsg () {
    }

    public long getGroupId () {
        return groupId_;
    }

    public void setGroupId (long groupId) {
        this.groupId_ = groupId;
    }

    public long getMsgId () {
        return msgId_;
    }

    public void setMsgId (long msgId) {
        this.msgId_ = msgId;
    }

    public String getUserId () {
        return userId_;
    }

    public void setUserId (String userId) {
        this.userId_ = userId;
    }


    /**
     * Starts at 4: one count byte plus three tag bytes, one per field. The encoded lengths of the
     * two longs and the string are added to that.
     */
    public int size () {
        int _ms = 4;
        _ms += MessagePacker.sizeLong(this.groupId_);
        _ms += MessagePacker.sizeLong(this.msgId_);
        _ms += MessagePacker.sizeString(this.userId_);
        return _ms;
    }

    public void packData (MessagePacker _os) {
        _os.putByte((byte) 3);
        _os.putByte((byte) 2);
        _os.putLong(this.groupId_);
        _os.putByte((byte) 2);
        _os.putLong(this.msgId_);
        _os.putByte((byte) 3);
        _os.putString(this.userId_);

    }

    /**
     * Requires at least 3 fields and tags matching packData's order. Otherwise it throws a length
     * or type-match error. Any fields past the third are skipped, for example a single skipField
     * call when the count is 4.
     */
    public void unpackData (MessagePacker _os) throws PackException {
        byte _mc = _os.getByte();
        if (_mc < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.groupId_ = _os.getLong();
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.msgId_ = _os.getLong();
        if (!MessagePacker.matchType(_os.unpackFieldType().baseType,
                (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.userId_ = _os.getString();

        for (int i = 3; i < _mc; i++) {
            _os.skipField();
        }

    }

    public static ArrayList<String> names () {
        ArrayList<String> fields = new ArrayList<String>(3);
        fields.add("groupId");
        fields.add("msgId");
        fields.add("userId");

        return fields;
    }
}
