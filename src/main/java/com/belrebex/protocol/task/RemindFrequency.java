/*
 * Carries an integer type and a remindTime string, encoded as a counted list of two tagged fields.
 * packData writes the count, then each tag and value. size returns the matching byte total.
 * unpackData reads the fields back in the same order and checks each tag.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class RemindFrequency implements Packable {
    protected int type_;
    protected String remindTime_;

    public RemindFrequency(
    )
    {
    }

    /**
     * 取得全部属性名称
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> __fields = new ArrayList<String>(2);
        __fields.add("type");
        __fields.add("remindTime");
        return __fields;
    }

    public int getType()
    {
        return type_;
    }

    public void setType(int type_)
    {
        this.type_ = type_;
    }

    public String getRemindTime()
    {
        return remindTime_;
    }

    public void setRemindTime(String remindTime_)
    {
        this.remindTime_ = remindTime_;
    }


    /**
     * Adds 3 bytes, for the count and the two tags, to the encoded sizes of the int and the
     * string. It must match what packData writes.
     */
    @Override
    public int size()
    {
        int __result = 3;
        __result += MessagePacker.intSize(type_);
        __result += MessagePacker.stringSize(remindTime_);
        return __result;
    }


    @Override
    public void packData(MessagePacker __packer)
    {
        __packer.packByte((byte) 2);
        __packer.packByte((byte) 2);
        __packer.packInt(type_);
        __packer.packByte((byte) 3);
        __packer.packString(remindTime_);
    }


    @Override
    public void unpackData(MessagePacker __packer)
            throws PackException {
        byte __length;
        byte __item;
        __length = __packer.unpackByte();
        // Fewer than two fields means a required field is absent, so decoding stops with a length
        // error.
        if (__length < 2)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        type_ = __packer.unpackInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        remindTime_ = __packer.unpackString();
        // Skips any trailing fields past the second, so messages with extra fields still decode.
        for (__item=2; __item<__length; __item++)
            __packer.skipField();
    }

}
