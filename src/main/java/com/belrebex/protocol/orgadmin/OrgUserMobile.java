/*
 * Writes an org id and a mobile string with MessagePacker in a layout that starts with a field
 * count, and reads that layout back. size predicts how many bytes packData writes. unpackData
 * checks the count and then each field's base type in the order packData writes them, and it skips
 * any trailing fields.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class OrgUserMobile implements PackStruct {
    protected String mobile_;
    protected long orgId_;

    /**
     * Lists the field names in wire order, orgId before mobile, matching packData.
     */
    public static ArrayList<String> names() {
        ArrayList<String> arrayList = new ArrayList(2);
        arrayList.add("orgId");
        arrayList.add("mobile");
        return arrayList;
    }

    public long getOrgId() {
        return this.orgId_;
    }

    public void setOrgId(long orgId) {
        this.orgId_ = orgId;
    }

    public String getMobile() {
        return this.mobile_;
    }

    public void setMobile(String mobile) {
        this.mobile_ = mobile;
    }

    @Override
    public int size() {
        // Three one-byte markers, the count plus two field heads, are added to the long and string
        // sizes; the trailing + 0 adds nothing.
        return ((MessagePacker.longSize(this.orgId_) + 3) + MessagePacker.stringSize(this.mobile_)) + 0;
    }

    @Override
    public void packData(MessagePacker messagePacker) {
        // The field count comes first, then each field's head byte before its value, and
        // unpackData matches these same values.
        messagePacker.putByte((byte) 2);
        messagePacker.putByte((byte) 2);
        messagePacker.putLong(this.orgId_);
        messagePacker.putByte((byte) 3);
        messagePacker.putString(this.mobile_);
    }

    @Override
    public void unpackData(MessagePacker messagePacker) throws PackException {
        byte fieldCount = messagePacker.unpackByte();
        // A count below two fails with code 3, while a larger count is allowed.
        if (fieldCount < (byte) 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Starts at the two known fields, so the skip loop runs fieldCount minus two times; for
        // example, a count of four skips two fields.
        int i = 2;
        if (MessagePacker.matchType(messagePacker.unpackFieldHead().baseType, (byte) 2)) {
            this.orgId_ = messagePacker.unpackLong();
            // If this head mismatches, code 5 is thrown after orgId_ has already been overwritten.
            if (MessagePacker.matchType(messagePacker.unpackFieldHead().baseType, (byte) 3)) {
                this.mobile_ = messagePacker.unpackString();
                // skip any extra fields sent by a newer peer
                while (i < fieldCount) {
                    messagePacker.skipField();
                    i++;
                }
                return;
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        }
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
}
