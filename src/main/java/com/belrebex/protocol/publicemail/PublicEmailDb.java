/*
 * Holds a key, a value, an operator string and a user flag, and converts them to and from
 * MessagePacker form through the Packable methods. packData writes a field count of 4, then a tag
 * byte and a value for each field, in the order names() lists them. unpackData reads the fields
 * back in that order and checks each tag with matchType. size() gives the byte length of what
 * packData writes.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class PublicEmailDb implements Packable {
    protected String strKey_;

    protected String strValue_;

    protected String strOperator_;

    protected boolean isUser_;

    /**
     * Returns the wire field names in packing order, as a new list on each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> fields_ = new ArrayList<String>(4);
        fields_.add("str_key");
        fields_.add("str_value");
        fields_.add("str_operator");
        fields_.add("is_user");
        return fields_;
    }

    public String getStrKey() {
        return strKey_;
    }

    public void setStrKey(String strKey) {
        strKey_ = strKey;
    }

    public String getStrValue() {
        return strValue_;
    }

    public void setStrValue(String strValue) {
        strValue_ = strValue;
    }

    public String getStrOperator() {
        return strOperator_;
    }

    public void setStrOperator(String strOperator) {
        strOperator_ = strOperator;
    }

    public boolean getIsUser() {
        return isUser_;
    }

    public void setIsUser(boolean isUser) {
        isUser_ = isUser;
    }

    @Override
    public int size() {
        // The constant 6 covers the count byte and four tag bytes, plus one byte for isUser_, the
        // only field without a MessagePacker size call. Adding a field means changing this sum.
        return 6 + MessagePacker.stringSize(strKey_) + MessagePacker.stringSize(strValue_) + MessagePacker.stringSize(strOperator_);
    }

    @Override
    public void packData(MessagePacker _packer) {
        // unpackData reads this count back as len_. It must equal the number of tag-and-value
        // pairs written below.
        _packer.putByte((byte) 4);
        _packer.putByte((byte) 3);
        _packer.putString(strKey_);
        _packer.putByte((byte) 3);
        _packer.putString(strValue_);
        _packer.putByte((byte) 3);
        _packer.putString(strOperator_);
        _packer.putByte((byte) 1);
        _packer.putBoolean(isUser_);
    }

    @Override
    public void unpackData(MessagePacker _packer) throws PackException {
        int i_ = 0;
        // len_ is the sender's field count. All four fields are required, so a count under 4
        // throws PACK_LENGTH_ERROR at the first check, and the later identical checks can only be
        // reached once this one has passed.
        byte len_ = _packer.getByte();
        if (len_ >= 4) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 3))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            strKey_ = _packer.getString();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        if (len_ >= 4) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 3))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            strValue_ = _packer.getString();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        if (len_ >= 4) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 3))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            strOperator_ = _packer.getString();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        if (len_ >= 4) {
            if (!MessagePacker.matchType(_packer.getFieldType().baseType, (byte) 1))
                throw (new PackException(5, "PACK_TYPEMATCH_ERROR"));
            isUser_ = _packer.getBoolean();
        }
        else {
            throw (new PackException(3, "PACK_LENGTH_ERROR"));
        }

        // Drops fields past the fourth, so a message that declares 6 fields still decodes after
        // two skipField calls.
        for (i_ = 4; i_ < len_; i_++) {
            _packer.skipField();
        }

    }
}
