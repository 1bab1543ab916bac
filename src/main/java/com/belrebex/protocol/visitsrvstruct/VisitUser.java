/*
 * Holds three Strings (name, mobile and identity card) and converts them to and from the packer's
 * tagged stream. packData writes a count header of 3, then a type tag and a value for each String.
 * unpackData reads them back in the same order and checks every tag before it reads a value.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class VisitUser implements PackStruct {

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(3);
        list.add("name");
        list.add("mobile");
        list.add("identifyCard");
        return list;
    }

    protected String name_;

    public String getName() {
        return name_;
    }

    public void setName(String _name) {
        name_ = _name;
    }

    protected String mobile_;

    public String getMobile() {
        return mobile_;
    }

    public void setMobile(String _mobile) {
        mobile_ = _mobile;
    }

    protected String identifyCard_;

    public String getIdentifyCard() {
        return identifyCard_;
    }

    public void setIdentifyCard(String _identifyCard) {
        identifyCard_ = _identifyCard;
    }

    /**
     * <P>Encoded bytes:</P>
     * <TABLE border=1>
     * <thead><TR><TH>Field Name</TH><TH>Field Type</TH></TR></thead>
     * <TBODY>
     * <TR><TD>name</TD><TD>String</TD></TR>
     * <TR><TD>mobile</TD><TD>String</TD></TR>
     * <TR><TD>identifyCard</TD><TD>String</TD></TR>
     * </TBODY>
     * </TABLE>
     */
    @Override
    public int size() {
        // The constant 4 matches the four writeTag calls in packData: the count header plus one
        // tag per String.
        return MessagePacker.sizeOf(name_) + 4 + MessagePacker.sizeOf(mobile_) + MessagePacker.sizeOf(identifyCard_);
    }

    @Override
    public void packData(MessagePacker packer) {
        // Count header of 3; each of the three values that follow is tagged 3, the tag this file
        // uses for Strings.
        packer.writeTag((byte) 3);
        packer.writeTag((byte) 3);
        packer.writeString(name_);
        packer.writeTag((byte) 3);
        packer.writeString(mobile_);
        packer.writeTag((byte) 3);
        packer.writeString(identifyCard_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        final byte _length = packer.readLength();
        // A header below 3 throws code 3 before any field changes.
        if (_length < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A tag other than 3 throws code 5, and any Strings read before it stay overwritten.
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = packer.readString();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        mobile_ = packer.readString();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        identifyCard_ = packer.readString();
        // Extra trailing fields are skipped, so a header of 5 skips two fields.
        for (int i = 3; i < _length; ++i) {
            packer.skipField();
        }
    }

}
