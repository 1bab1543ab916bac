/*
 * Holds two booleans and two ints and converts them to and from the MessagePacker wire form
 * through the PackStruct methods. size and packData each work out the same field count by dropping
 * trailing fields that still hold their default value. Any change to that rule must be made in
 * both methods, or size will disagree with the bytes written. Fields go out in a fixed order, each
 * after a type byte that unpackData checks before reading the value. unpackData reads only as many
 * fields as the count byte announces and skips any fields past the fourth.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class SignCheckInfo implements PackStruct {
    protected boolean isAuth_;

    protected int authType_;

    protected boolean isUserAuth_;

    /**
     * A nonzero value here forces all four fields onto the wire, even when the other three hold
     * their defaults.
     */
    protected int balance_;

    /**
     * default constructor
     */
    public SignCheckInfo() {
        // These defaults are exactly the values packData trims, so a freshly built object packs as
        // the single count byte 0 and size returns 1.
        isAuth_ = false;
        authType_ = (int) 0;
        isUserAuth_ = false;
        balance_ = (int) 0;
    }

    public static ArrayList<String> names() {
        // The order matches the order in which packData writes and unpackData reads the fields.
        ArrayList<String> ret = new ArrayList<String>(4);
        ret.add("isAuth");
        ret.add("authType");
        ret.add("isUserAuth");
        ret.add("balance");
        return ret;
    }

    public boolean getIsAuth() {
        return isAuth_;
    }

    public void setIsAuth(boolean value) {
        isAuth_ = value;
        return;
    }

    public int getAuthType() {
        return authType_;
    }

    public void setAuthType(int value) {
        authType_ = value;
        return;
    }

    public boolean getIsUserAuth() {
        return isUserAuth_;
    }

    public void setIsUserAuth(boolean value) {
        isUserAuth_ = value;
        return;
    }

    public int getBalance() {
        return balance_;
    }

    public void setBalance(int value) {
        balance_ = value;
        return;
    }

    /*
     * size
     */
    @Override
    public int size() {
        // Fields are trimmed from the end only, so a true isUserAuth_ keeps the count at 3 even
        // when isAuth_ and authType_ are default. For example false, 0, false, 0 steps down 3, 2,
        // 1, 0, while true, 0, false, 0 stops at 1.
        byte elemCount = 0;
        int len = 0;

        if (balance_ != 0) {
            elemCount = (byte) 4;
        } else {
            elemCount = (byte) 3;
            if (!isUserAuth_) {
                elemCount--;
                if (authType_ == 0) {
                    elemCount--;
                    if (!isAuth_) {
                        elemCount--;
                    }
                }
            }
        }

        /*-------------------------------------------------------*/
        /* 检查 elemCount 的大小 */
        /*-------------------------------------------------------*/
        if (elemCount == 0) {
            // Only the count byte is written.
            return 1;
        }

        if (elemCount == 1) {
            // The count byte, isAuth_'s type byte and the boolean, counted as one byte each, give
            // 3.
            return 3;
        }

        // The 4 covers the count byte, isAuth_'s type byte and boolean, and authType_'s type byte;
        // the int itself adds whatever sizeInt reports for its value.
        len += 4;
        len += MessagePacker.sizeInt(authType_);

        if (elemCount == 2) {
            return len;
        }

        // The type byte and boolean of isUserAuth_.
        len += 2;
        if (elemCount == 3) {
            return len;
        }

        // The type byte of balance_, ahead of its int.
        len += 1;
        len += MessagePacker.sizeInt(balance_);

        return len;
    }

    /*-------------------------------------------------------*/
    /* pack 对象 */
    /*-------------------------------------------------------*/
    @Override
    public void packData(MessagePacker out) {
        // The count must come from the same rule as in size, so that size matches the bytes
        // written here.
        byte elemCount = 0;

        /*-------------------------------------------------------*/
        /* 确定 elemCount */
        /*-------------------------------------------------------*/
        if (balance_ != 0) {
            elemCount = (byte) 4;
        } else {
            elemCount = (byte) 3;
            if (!isUserAuth_) {
                elemCount--;
                if (authType_ == 0) {
                    elemCount--;
                    if (!isAuth_) {
                        elemCount--;
                    }
                }
            }
        }

        /*-------------------------------------------------------*/
        /* pack elemCount */
        /*-------------------------------------------------------*/
        out.putByte(elemCount);
        // A count of 0 ends the struct right after the count byte; each later early return matches
        // one of the returns in size.
        if (elemCount == 0) {
            return;
        }

        /*-------------------------------------------------------*/
        /* pack isAuth */
        /*-------------------------------------------------------*/
        out.putByte((byte) 1);
        out.putBoolean(isAuth_);

        if (elemCount == 1) {
            return;
        }

        /*-------------------------------------------------------*/
        /* pack authType */
        /*-------------------------------------------------------*/
        out.putByte((byte) 2);
        out.putInt(authType_);

        if (elemCount == 2) {
            return;
        }

        /*-------------------------------------------------------*/
        /* pack isUserAuth */
        /*-------------------------------------------------------*/
        out.putByte((byte) 1);
        out.putBoolean(isUserAuth_);

        if (elemCount == 3) {
            return;
        }

        /*-------------------------------------------------------*/
        /* pack balance */
        /*-------------------------------------------------------*/
        out.putByte((byte) 2);
        out.putInt(balance_);
    }

    /*-------------------------------------------------------*/
    /* unpack 对象 */
    /*-------------------------------------------------------*/
    @Override
    public void unpackData(MessagePacker in) throws PackException {
        byte elemCount = 0;

        // The count byte decides how many of the known fields follow, in write order.
        elemCount = in.getByte();

        // Fields beyond the count are not assigned, so they keep whatever this object held before
        // rather than being reset to defaults.
        if (elemCount >= 1) {
            // A type byte other than the boolean one (1) throws code 5 before the value is read.
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isAuth_ = in.getBoolean();
        }

        if (elemCount >= 2) {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            authType_ = in.getInt();
        }

        if (elemCount >= 3) {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isUserAuth_ = in.getBoolean();
        }

        if (elemCount >= 4) {
            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            balance_ = in.getInt();
        }

        // Fields past the fourth are consumed with skipField, so the stream is left after the
        // whole struct even when it carries more fields than this class knows.
        for (int i = 4; i < elemCount; i++) {
            in.skipField();
        }
    }

}
