/*
 * Holds a long uid and a username string and encodes them as a counted list of two tagged fields.
 * size, packData and unpackData all follow the same order: the count byte, then uid_ with its tag,
 * then username_ with its tag.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class Replier implements Packable {
    protected long uid_;
    protected String username_;

    public Replier(
    )
    {
    }

    /**
     * 取得全部属性名称
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> __fields = new ArrayList<String>(2);
        __fields.add("uid");
        __fields.add("username");
        return __fields;
    }

    public long getUid()
    {
        return uid_;
    }

    public void setUid(long uid_)
    {
        this.uid_ = uid_;
    }

    public String getUsername()
    {
        return username_;
    }

    public void setUsername(String username_)
    {
        this.username_ = username_;
    }


    /**
     * Adds 3 bytes, for the count and the two tags, to the encoded sizes of the long and the
     * string. It must match what packData writes.
     */
    @Override
    public int size()
    {
        int __result = 3;
        __result += MessagePacker.longSize(uid_);
        __result += MessagePacker.stringSize(username_);
        return __result;
    }


    @Override
    public void packData(MessagePacker __packer)
    {
        __packer.packByte((byte) 2);
        __packer.packByte((byte) 2);
        __packer.packLong(uid_);
        __packer.packByte((byte) 3);
        __packer.packString(username_);
    }


    @Override
    public void unpackData(MessagePacker __packer)
            throws PackException {
        byte __length;
        byte __item;
        __length = __packer.unpackByte();
        // Fewer than two fields means a required field is absent, so decoding is refused.
        if (__length < 2)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        uid_ = __packer.unpackLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        username_ = __packer.unpackString();
        // Any fields past the second are skipped, letting longer messages decode.
        for (__item=2; __item<__length; __item++)
            __packer.skipField();
    }

}
