/*
 * Holds a String uid and a String name and converts them to and from the packer's tagged stream.
 * packData writes a count header of 2, then a tag and a value for each field. unpackData checks
 * the header and each tag in the same order before it reads the value.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class VisitUserIdName implements PackStruct {

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(2);
        list.add("uid");
        list.add("name");
        return list;
    }

    protected String uid_;

    public String getUid() {
        return uid_;
    }

    public void setUid(String _uid) {
        uid_ = _uid;
    }

    protected String name_;

    public String getName() {
        return name_;
    }

    public void setName(String _name) {
        name_ = _name;
    }

    /**
     * <P>Encoded bytes:</P>
     * <TABLE border=1>
     * <thead><TR><TH>Field Name</TH><TH>Field Type</TH></TR></thead>
     * <TBODY>
     * <TR><TD>uid</TD><TD>String</TD></TR>
     * <TR><TD>name</TD><TD>String</TD></TR>
     * </TBODY>
     * </TABLE>
     */
    @Override
    public int size() {
        // The constant 3 matches the three writeTag calls in packData: the header and two field
        // tags.
        return MessagePacker.sizeOf(uid_) + 3 + MessagePacker.sizeOf(name_);
    }

    @Override
    public void packData(MessagePacker packer) {
        // Count header of 2; both fields follow with tag 3, since the uid is a String here.
        packer.writeTag((byte) 2);
        packer.writeTag((byte) 3);
        packer.writeString(uid_);
        packer.writeTag((byte) 3);
        packer.writeString(name_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        final byte _length = packer.readLength();
        // A header below 2 throws code 3.
        if (_length < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A tag other than 3 throws code 5; a uid already read stays overwritten if the name's tag
        // fails.
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = packer.readString();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = packer.readString();
        // Fields past the second are skipped, so a header of 3 skips one field.
        for (int i = 2; i < _length; ++i) {
            packer.skipField();
        }
    }

}
