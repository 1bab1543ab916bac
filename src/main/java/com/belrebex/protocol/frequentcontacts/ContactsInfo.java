/*
 * A uid and name pair that writes itself in the packer's record format: a field count byte, then
 * for each present field a header byte 3 and the string. size() predicts the bytes packData will
 * write, and both follow the rule that empty trailing fields are left out, while unpackData reads
 * the same layout back.
 */
package com.belrebex.protocol.frequentcontacts;

import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;

public class ContactsInfo implements Packable {
    /**
     * Both fields default to the empty string, which unpackData leaves in place when the record
     * carries fewer fields.
     */
    protected String uid_ = "";
    protected String name_ = "";

    public static ArrayList<String> names() {
        ArrayList<String> fields = new ArrayList<String>(2);
        fields.add("uid");
        fields.add("name");
        return fields;
    }

    public String getUid() {
        return uid_;
    }

    public void setUid(String value) {
        uid_ = value;
    }

    public String getName() {
        return name_;
    }

    public void setName(String value) {
        name_ = value;
    }

    @Override
    public int size() {
        int _psize_ = 1;
        byte _pcount_ = 2;
        // An empty name is dropped, but uid is dropped only when the name is also empty, because
        // fields are read by position. For uid "a" and an empty name the count is 1 and the size
        // is 1 + 1 + sizeOfString("a").
        if ("".equals(this.name_)) {
            _pcount_--;
            if ("".equals(this.uid_)) {
                _pcount_--;
            }
        }
        if (_pcount_ == 0) {
            return _psize_;
        }
        _psize_ += 1;
        _psize_ += MessagePacker.sizeOfString(this.uid_);
        if (_pcount_ == 1) {
            return _psize_;
        }
        _psize_ += 1;
        _psize_ += MessagePacker.sizeOfString(this.name_);
        return _psize_;
    }

    @Override
    public void packData(MessagePacker _pk_) {
        byte _pcount_ = 2;
        if ("".equals(this.name_)) {
            _pcount_--;
            if ("".equals(this.uid_)) {
                _pcount_--;
            }
        }
        _pk_.writeByte(_pcount_);
        if (_pcount_ == 0) {
            return;
        }
        _pk_.writeByte((byte) 3);
        _pk_.writeString(this.uid_);
        if (_pcount_ == 1) {
            return;
        }
        _pk_.writeByte((byte) 3);
        _pk_.writeString(this.name_);
    }

    @Override
    public void unpackData(MessagePacker _pk_) throws PackException {
        // Reads only as many fields as the count says and keeps current values for missing ones.
        // It skips any fields beyond the two it knows, and a header not of type 3 throws
        // PackException with code 5.
        int _pcount_ = _pk_.readByte();
        int _pnum_ = 2;
        if ((_pcount_ >= 1)) {
            if (MessagePacker.isType(_pk_.readHeader().type, (byte) 3)) {
                this.uid_ = _pk_.readString();
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } else {
            return;
        }
        if ((_pcount_ >= 2)) {
            if (MessagePacker.isType(_pk_.readHeader().type, (byte) 3)) {
                this.name_ = _pk_.readString();
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } else {
            return;
        }
        for (int _pj_ = _pnum_; _pj_ < _pcount_; _pj_++) {
            _pk_.skipField();
        }
    }
}
