/*
 * Holds an int carrier code and six strings, and converts them to and from MessagePacker form.
 * packData always writes the first four fields. provinceName_, city_ and strCarrior_ are optional
 * and are dropped from the end only while they are empty, so size() and packData must work out the
 * same count with the same nested checks. unpackData accepts a count of 4 or more, fills each
 * optional field only when the count reaches it, and skips anything past seven.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MobileInfo implements Packable {
    protected int carrior_;

    protected String area_;

    protected String postcode_;

    protected String regionCode_;

    /**
     * Optional fields start as "" so that a new object packs only the four required fields.
     * unpackData leaves them unchanged when the count stops before them.
     */
    protected String provinceName_ = "";

    protected String city_ = "";

    protected String strCarrior_ = "";

    public static ArrayList<String> names() {
        ArrayList<String> fields_ = new ArrayList<String>(7);
        fields_.add("carrior");
        fields_.add("area");
        fields_.add("postcode");
        fields_.add("regionCode");
        fields_.add("provinceName");
        fields_.add("city");
        fields_.add("strCarrior");
        return fields_;
    }

    public int getCarrior() {
        return carrior_;
    }

    public void setCarrior(int carrior) {
        carrior_ = carrior;
    }

    public String getArea() {
        return area_;
    }

    public void setArea(String area) {
        area_ = area;
    }

    public String getPostcode() {
        return postcode_;
    }

    public void setPostcode(String postcode) {
        postcode_ = postcode;
    }

    public String getRegionCode() {
        return regionCode_;
    }

    public void setRegionCode(String regionCode) {
        regionCode_ = regionCode;
    }

    public String getProvinceName() {
        return provinceName_;
    }

    public void setProvinceName(String provinceName) {
        provinceName_ = provinceName;
    }

    public String getCity() {
        return city_;
    }

    public void setCity(String city) {
        city_ = city;
    }

    public String getStrCarrior() {
        return strCarrior_;
    }

    public void setStrCarrior(String strCarrior) {
        strCarrior_ = strCarrior;
    }

    @Override
    public int size() {
        // trailing empty optional fields are left out
        byte fieldnum_ = 7;
        // Only a trailing run of empty values is dropped: if strCarrior_ is non-empty, an empty
        // city_ is still counted. A null value does not equal "" and so counts as present.
        if ("".equals(strCarrior_)) {
            fieldnum_--;
            if ("".equals(city_)) {
                fieldnum_--;
                if ("".equals(provinceName_)) {
                    fieldnum_--;
                }
            }
        }
        // The constant 5 covers the count byte and the four required tag bytes.
        int size = 5 + MessagePacker.intSize(carrior_) + MessagePacker.stringSize(area_) + MessagePacker.stringSize(postcode_) + MessagePacker.stringSize(regionCode_);
        // Cases fall through on purpose: each one adds a tag byte and a string length for its own
        // field, then for every optional field below it, down to case 5. Example: with strCarrior_
        // and city_ empty and provinceName_ "x", fieldnum_ is 5, which adds one byte plus
        // stringSize(provinceName_).
        switch (fieldnum_) {
        case 7:
            ++size;
            size += MessagePacker.stringSize(strCarrior_);
        case 6:
            ++size;
            size += MessagePacker.stringSize(city_);
        case 5:
            ++size;
            size += MessagePacker.stringSize(provinceName_);
        case 4:
        }
        return size;
    }

    @Override
    public void packData(MessagePacker _packer) {
        // trailing empty optional fields are left out
        byte fieldnum_ = 7;
        if ("".equals(strCarrior_)) {
            fieldnum_--;
            if ("".equals(city_)) {
                fieldnum_--;
                if ("".equals(provinceName_)) {
                    fieldnum_--;
                }
            }
        }
        // The count tells unpackData how many fields follow, so it must equal the number of pairs
        // written below.
        _packer.putByte(fieldnum_);
        _packer.putByte((byte) 2);
        _packer.putInt(carrior_);
        _packer.putByte((byte) 3);
        _packer.putString(area_);
        _packer.putByte((byte) 3);
        _packer.putString(postcode_);
        _packer.putByte((byte) 3);
        _packer.putString(regionCode_);
        // These nested checks mirror the size() switch: a count of 4 writes no optional field, 5
        // adds provinceName_, 6 adds city_, and 7 adds strCarrior_.
        if (fieldnum_ != 4) {
            _packer.putByte((byte) 3);
            _packer.putString(provinceName_);
            if (fieldnum_ != 5) {
                _packer.putByte((byte) 3);
                _packer.putString(city_);
                if (fieldnum_ != 6) {
                    _packer.putByte((byte) 3);
                    _packer.putString(strCarrior_);
                }
            }
        }
    }

    @Override
    public void unpackData(MessagePacker _packer) throws PackException {
        int i_ = 0;
        // A count below 4 throws PACK_LENGTH_ERROR at the first check.
        byte len_ = _packer.getByte();
        if (len_ >= 4) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 2))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            carrior_ = _packer.getInt();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        if (len_ >= 4) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 3))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            area_ = _packer.getString();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        if (len_ >= 4) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 3))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            postcode_ = _packer.getString();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        if (len_ >= 4) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 3))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            regionCode_ = _packer.getString();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        // Fields are optional from here on. A count of 5 reads provinceName_ only, and city_ and
        // strCarrior_ keep whatever they held before.
        if (len_ >= 5) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 3))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            provinceName_ = _packer.getString();
        }

        if (len_ >= 6) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 3))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            city_ = _packer.getString();
        }

        if (len_ >= 7) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 3))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            strCarrior_ = _packer.getString();
        }

        // Fields past the seventh are skipped, so a longer message still decodes.
        for (i_ = 7; i_ < len_; i_++) {
            _packer.skipField();
        }

    }
}
