/*
 * Holds two ints, code_ and zipCode_, and converts them to and from MessagePacker form as a count
 * of 2 followed by a tag byte and a value for each field, in names() order.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrgRegionCode implements Packable {
    protected int code_;

    protected int zipCode_;

    /**
     * Returns the field names in packing order.
     */
    public static ArrayList<String> names() {
        ArrayList<String> fields_ = new ArrayList<String>(2);
        fields_.add("code");
        fields_.add("zip_code");
        return fields_;
    }

    public int getCode() {
        return code_;
    }

    public void setCode(int code) {
        code_ = code;
    }

    public int getZipCode() {
        return zipCode_;
    }

    public void setZipCode(int zipCode) {
        zipCode_ = zipCode;
    }

    @Override
    public int size() {
        // The constant 3 covers the count byte and two tag bytes; intSize adds the length of each
        // value.
        return 3 + MessagePacker.intSize(code_) + MessagePacker.intSize(zipCode_);
    }

    @Override
    public void packData(MessagePacker _packer) {
        _packer.putByte((byte) 2);
        _packer.putByte((byte) 2);
        _packer.putInt(code_);
        _packer.putByte((byte) 2);
        _packer.putInt(zipCode_);
    }

    @Override
    public void unpackData(MessagePacker _packer) throws PackException {
        int i_ = 0;
        // Both fields are required, so a count under 2 throws PACK_LENGTH_ERROR before anything
        // past the count is read.
        byte len_ = _packer.getByte();
        if (len_ >= 2) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 2))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            code_ = _packer.getInt();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        if (len_ >= 2) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 2))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            zipCode_ = _packer.getInt();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        // Fields beyond the second are skipped; for example, a count of 4 causes two skipField
        // calls.
        for (i_ = 2; i_ < len_; i_++) {
            _packer.skipField();
        }

    }
}
