/*
 * Holds mobile, userId, bisToken, a nested GuardDevice and two optional trailing fields, and
 * converts them to and from the packer's tagged format. The trailing fields are written only when
 * needed: size and packData each derive the same field count, 4, 5 or 6, from encryptPasswd_ and
 * isRemPasswd_. unpackData stops reading at whatever count arrives. size and packData must keep
 * that derivation identical, or the predicted length will not match the bytes written.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class WebLoginStruct implements Packable{

    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(6);
        names.add("mobile");
        names.add("userId");
        names.add("bisToken");
        names.add("newDev");
        names.add("isRemPasswd");
        names.add("encryptPasswd");
        return names;
    }

    protected String mobile_;
    public String getMobile() {
        return mobile_;
    }
    public void setMobile(String mobile) {
        mobile_ = mobile;
    }
    protected String userId_;
    public String getUserId() {
        return userId_;
    }
    public void setUserId(String userId) {
        userId_ = userId;
    }
    protected String bisToken_;
    public String getBisToken() {
        return bisToken_;
    }
    public void setBisToken(String bisToken) {
        bisToken_ = bisToken;
    }
    /**
     * Starts as a new GuardDevice because size and packData call into it directly, so it must not
     * be set to null before packing; unpackData replaces a null one itself.
     */
    protected GuardDevice newDev_ = new GuardDevice();
    public GuardDevice getNewDev() {
        return newDev_;
    }
    public void setNewDev(GuardDevice newDev) {
        newDev_ = newDev;
    }
    /**
     * The optional-field logic tests these defaults: with false and "" the struct packs only four
     * fields.
     */
    protected boolean isRemPasswd_ = false;
    public boolean getIsRemPasswd() {
        return isRemPasswd_;
    }
    public void setIsRemPasswd(boolean isRemPasswd) {
        isRemPasswd_ = isRemPasswd;
    }
    protected String encryptPasswd_ = "";
    public String getEncryptPasswd() {
        return encryptPasswd_;
    }
    public void setEncryptPasswd(String encryptPasswd) {
        encryptPasswd_ = encryptPasswd;
    }

    @Override
    public int size() {
        // Example: an encryptPasswd_ of "" with isRemPasswd_ false gives 4, and "" with true gives
        // 5. Any other password gives 6, including null because "".equals(null) is false, and 6
        // also writes isRemPasswd.
        byte _fieldCount = 5; 
        if ("".equals(encryptPasswd_)) {
            if (!isRemPasswd_) {
                _fieldCount--; 
            }
        } else {
            _fieldCount = 6; 
        }
        // 5 is one count byte plus the tags of the four fixed fields; newDev_.size() adds the
        // nested device, +2 adds the isRemPasswd tag and its boolean byte, and +1 adds the
        // password tag.
        int _size = 5;
        _size += MessagePacker.stringSize(mobile_);
        _size += MessagePacker.stringSize(userId_);
        _size += MessagePacker.stringSize(bisToken_);

        _size += newDev_.size();
        if (_fieldCount == 4) {
        } else {
            _size += 2;
            if (_fieldCount == 5) {
            } else {
                _size += 1;
                _size += MessagePacker.stringSize(encryptPasswd_);
            }
        }

        return _size;
    }

    @Override
    public void packData(MessagePacker packer) {
        byte _fieldCount = 5; 
        if ("".equals(encryptPasswd_)) {
            if (!isRemPasswd_) {
                _fieldCount--; 
            }
        } else {
            _fieldCount = 6; 
        }
        // The count written here tells unpackData where to stop, so it must agree with the
        // optional fields written below.
        packer.writeTypeTag(_fieldCount);
        /* mobile */
        packer.writeTypeTag((byte) 3);
        packer.writeString(mobile_);
        /* userId */
        packer.writeTypeTag((byte) 3);
        packer.writeString(userId_);
        /* bisToken */
        packer.writeTypeTag((byte) 3);
        packer.writeString(bisToken_);
        /* newDev */
        packer.writeTypeTag((byte) 6);
        newDev_.packData(packer);
        if (_fieldCount == 4) {
        } else {
            /* isRemPasswd */
            packer.writeTypeTag((byte) 1);
            packer.writeBoolean(isRemPasswd_);
            if (_fieldCount == 5) {
            } else {
                /* encryptPasswd */
                packer.writeTypeTag((byte) 3);
                packer.writeString(encryptPasswd_);
            }
        }
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte _fieldCount = packer.readLength();
        if (_fieldCount < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        /* mobile */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        mobile_ = packer.readString();
        /* userId */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        userId_ = packer.readString();
        /* bisToken */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        bisToken_ = packer.readString();
        /* newDev */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // A null device is replaced before unpacking so the nested read has a target.
        if (newDev_ == null)
            newDev_ = new GuardDevice();
        newDev_.unpackData(packer);
        // A count of 4 or 5 returns early, leaving encryptPasswd_, and for 4 also isRemPasswd_, at
        // their previous values, which are "" and false on a fresh object.
        if (_fieldCount == 4)  {
            return; 
        }
        /* isRemPasswd */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isRemPasswd_ = packer.readBoolean();
        if (_fieldCount == 5)  {
            return; 
        }
        /* encryptPasswd */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        encryptPasswd_ = packer.readString();
        // Only a count above 6 reaches this loop, and each extra field is skipped.
        for (int i = 6; i < _fieldCount; i++) {
            packer.skipUnknown();
        }
    }

}
