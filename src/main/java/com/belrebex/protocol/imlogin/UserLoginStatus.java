/*
 * Pairs a userId string with a hasLogin flag and converts the pair to and from the packer's tagged
 * format. packData writes a count, then each field's tag and value in a fixed order, and
 * unpackData reads them back with tag checks.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserLoginStatus implements Packable{

    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(2);
        names.add("userId");
        names.add("hasLogin");
        return names;
    }

    protected String userId_;
    public String getUserId() {
        return userId_;
    }
    public void setUserId(String userId) {
        userId_ = userId;
    }
    protected boolean hasLogin_;
    public boolean getHasLogin() {
        return hasLogin_;
    }
    public void setHasLogin(boolean hasLogin) {
        hasLogin_ = hasLogin;
    }

    @Override
    public int size() {
        // 4 is the count byte, the two tag bytes and one byte for the boolean, which has no size
        // helper here; only userId_ adds a variable amount.
        int _size = 4;
        _size += MessagePacker.stringSize(userId_);
        return _size;
    }

    @Override
    public void packData(MessagePacker packer) {
        // The count 2 comes first; unpackData requires at least 2 and skips any extra fields after
        // hasLogin.
        packer.writeTypeTag((byte)2);
        /* userId */
        packer.writeTypeTag((byte) 3);
        packer.writeString(userId_);
        /* hasLogin */
        packer.writeTypeTag((byte) 1);
        packer.writeBoolean(hasLogin_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte _fieldCount = packer.readLength();
        if (_fieldCount < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        /* userId */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        userId_ = packer.readString();
        /* hasLogin */
        if (!MessagePacker.isTypeMatch(packer.readHeader().type, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        hasLogin_ = packer.readBoolean();
        for (int i = 2; i < _fieldCount; i++) {
            packer.skipUnknown();
        }
    }

}
