/*
 * Holds five values (a long id, a String name, an int type code and two long times) and converts
 * them to and from the packer's tagged stream. packData writes a count header of 5, then a type
 * tag and a value for each field. unpackData reads the header and checks each tag in the same
 * order before it reads the value.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class VisitShortDetail implements PackStruct {

    /**
     * Names listed in the same order as the fields are packed and unpacked.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(5);
        list.add("did");
        list.add("name");
        list.add("visitType");
        list.add("startTime");
        list.add("endTime");
        return list;
    }

    protected long did_;

    public long getDid() {
        return did_;
    }

    public void setDid(long _did) {
        did_ = _did;
    }

    protected String name_;

    public String getName() {
        return name_;
    }

    public void setName(String _name) {
        name_ = _name;
    }

    protected int visitType_;

    public int getVisitType() {
        return visitType_;
    }

    public void setVisitType(int _visitType) {
        visitType_ = _visitType;
    }

    protected long startTime_;

    public long getStartTime() {
        return startTime_;
    }

    public void setStartTime(long _startTime) {
        startTime_ = _startTime;
    }

    protected long endTime_;

    public long getEndTime() {
        return endTime_;
    }

    public void setEndTime(long _endTime) {
        endTime_ = _endTime;
    }

    /**
     * <P>Encoded bytes:</P>
     * <TABLE border=1>
     * <thead><TR><TH>Field Name</TH><TH>Field Type</TH></TR></thead>
     * <TBODY>
     * <TR><TD>did</TD><TD>long</TD></TR>
     * <TR><TD>name</TD><TD>String</TD></TR>
     * <TR><TD>visitType</TD><TD>int</TD></TR>
     * <TR><TD>startTime</TD><TD>long</TD></TR>
     * <TR><TD>endTime</TD><TD>long</TD></TR>
     * </TBODY>
     * </TABLE>
     */
    @Override
    public int size() {
        // The constant 6 is the count header plus one tag per field, matching the six writeTag
        // calls in packData.
        return MessagePacker.sizeOf(did_) + 6 + MessagePacker.sizeOf(name_) + MessagePacker.sizeOf(visitType_) + MessagePacker.sizeOf(startTime_) + MessagePacker.sizeOf(endTime_);
    }

    @Override
    public void packData(MessagePacker packer) {
        // Count header; tag 3 precedes the name, and tag 2 precedes the id, the type code and both
        // times.
        packer.writeTag((byte) 5);
        packer.writeTag((byte) 2);
        packer.writeLong(did_);
        packer.writeTag((byte) 3);
        packer.writeString(name_);
        packer.writeTag((byte) 2);
        packer.writeInt(visitType_);
        packer.writeTag((byte) 2);
        packer.writeLong(startTime_);
        packer.writeTag((byte) 2);
        packer.writeLong(endTime_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        final byte _length = packer.readLength();
        // A header below 5 fails with code 3 before any field changes.
        if (_length < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each mismatched tag throws code 5; fields decoded before it keep their new values.
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        did_ = packer.readLong();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = packer.readString();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        visitType_ = packer.readInt();
        // The startTime and endTime tags are both checked against 2, so swapping their order on
        // the wire goes undetected.
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        startTime_ = packer.readLong();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        endTime_ = packer.readLong();
        // Extra trailing fields are skipped, so a header of 6 skips one field.
        for (int i = 5; i < _length; ++i) {
            packer.skipField();
        }
    }

}
