/*
 * Holds a long id and a String label and converts them to and from the packer's tagged stream.
 * packData writes a count header of 2 and then a tag and a value for each field, and unpackData
 * reads them back in the same order and checks each tag first.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class VisitPurpose implements PackStruct {

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(2);
        list.add("purposeId");
        list.add("purpose");
        return list;
    }

    protected long purposeId_;

    public long getPurposeId() {
        return purposeId_;
    }

    public void setPurposeId(long _purposeId) {
        purposeId_ = _purposeId;
    }

    protected String purpose_;

    public String getPurpose() {
        return purpose_;
    }

    public void setPurpose(String _purpose) {
        purpose_ = _purpose;
    }

    /**
     * <P>Encoded bytes:</P>
     * <TABLE border=1>
     * <thead><TR><TH>Field Name</TH><TH>Field Type</TH></TR></thead>
     * <TBODY>
     * <TR><TD>purposeId</TD><TD>long</TD></TR>
     * <TR><TD>purpose</TD><TD>String</TD></TR>
     * </TBODY>
     * </TABLE>
     */
    @Override
    public int size() {
        // The constant 3 matches the three writeTag calls in packData: the header and one tag per
        // field.
        return MessagePacker.sizeOf(purposeId_) + 3 + MessagePacker.sizeOf(purpose_);
    }

    @Override
    public void packData(MessagePacker packer) {
        // Count header; tag 2 then precedes the long and tag 3 the String.
        packer.writeTag((byte) 2);
        packer.writeTag((byte) 2);
        packer.writeLong(purposeId_);
        packer.writeTag((byte) 3);
        packer.writeString(purpose_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        final byte _length = packer.readLength();
        // Fewer than 2 fields throws code 3, and a wrong tag throws code 5.
        if (_length < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        purposeId_ = packer.readLong();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        purpose_ = packer.readString();
        // Fields past the second are skipped; for example, a header of 4 skips two fields.
        for (int i = 2; i < _length; ++i) {
            packer.skipField();
        }
    }

}
