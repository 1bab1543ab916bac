/*
 * Holds three strings, orgName, adminName and adminMobile, and converts them to and from the
 * packer's tagged format. packData writes a field count, then a tag and a value for each field in
 * a fixed order. unpackData reads them back in that same order and checks each tag. size predicts
 * the packed length, and names lists the fields in the order they are written.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class UidOrgInfo implements Packable{

    /**
     * Builds a new list on each call, in the order packData writes the fields, so a caller may
     * change it without affecting other callers.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("orgName");
        names.add("adminName");
        names.add("adminMobile");
        return names;
    }

    protected String orgName_;
    public String getOrgName() {
        return orgName_;
    }
    public void setOrgName(String orgName) {
        orgName_ = orgName;
    }
    protected String adminName_;
    public String getAdminName() {
        return adminName_;
    }
    public void setAdminName(String adminName) {
        adminName_ = adminName;
    }
    protected String adminMobile_;
    public String getAdminMobile() {
        return adminMobile_;
    }
    public void setAdminMobile(String adminMobile) {
        adminMobile_ = adminMobile;
    }

    @Override
    public int size() {
        // 4 is one byte for the field count plus one tag byte for each of the three fields (1 +
        // 3); stringSize adds the bytes of each current string.
        int _size = 4;
        _size += MessagePacker.stringSize(orgName_);
        _size += MessagePacker.stringSize(adminName_);
        _size += MessagePacker.stringSize(adminMobile_);
        return _size;
    }

    @Override
    public void packData(MessagePacker packer) {
        // This first byte is the field count, 3, which unpackData reads back with readLength.
        packer.writeTypeTag((byte)3);
        /* orgName */
        packer.writeTypeTag((byte) 3);
        packer.writeString(orgName_);
        /* adminName */
        packer.writeTypeTag((byte) 3);
        packer.writeString(adminName_);
        /* adminMobile */
        packer.writeTypeTag((byte) 3);
        packer.writeString(adminMobile_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // A count below 3 fails with code 3 before any field is assigned.
        byte _fieldCount = packer.readLength();
        if (_fieldCount < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        /* orgName */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgName_ = packer.readString();
        /* adminName */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        adminName_ = packer.readString();
        /* adminMobile */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        adminMobile_ = packer.readString();
        // Fields beyond the third are skipped one by one, so a message carrying extra fields can
        // still be read.
        for (int i = 3; i < _fieldCount; i++) {
            packer.skipUnknown();
        }
    }

}
