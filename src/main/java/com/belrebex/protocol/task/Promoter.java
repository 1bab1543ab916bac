/*
 * Holds a mobile number and a user name as two string fields and converts them to and from the
 * packer's counted, tagged binary form. size predicts the byte count. packData writes a field
 * count, then a type tag and a value for each field. unpackData reads them back in the same order
 * and checks each tag.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class Promoter implements Packable {
    protected String mobile_;
    protected String userName_;

    public Promoter(
    )
    {
    }

    /**
     * 取得全部属性名称
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> __fields = new ArrayList<String>(2);
        __fields.add("mobile");
        __fields.add("userName");
        return __fields;
    }

    public String getMobile()
    {
        return mobile_;
    }

    public void setMobile(String mobile_)
    {
        this.mobile_ = mobile_;
    }

    public String getUserName()
    {
        return userName_;
    }

    public void setUserName(String userName_)
    {
        this.userName_ = userName_;
    }


    /**
     * Counts 3 fixed bytes, one for the field count and one type tag per field, plus the encoded
     * length of each string. It must stay in step with packData.
     */
    @Override
    public int size()
    {
        int __result = 3;
        __result += MessagePacker.stringSize(mobile_);
        __result += MessagePacker.stringSize(userName_);
        return __result;
    }


    @Override
    public void packData(MessagePacker __packer)
    {
        __packer.packByte((byte) 2);
        __packer.packByte((byte) 3);
        __packer.packString(mobile_);
        __packer.packByte((byte) 3);
        __packer.packString(userName_);
    }


    @Override
    public void unpackData(MessagePacker __packer)
            throws PackException {
        byte __length;
        byte __item;
        __length = __packer.unpackByte();
        // A message with fewer than the two fields this class needs is rejected before any field
        // is read.
        if (__length < 2)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        mobile_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        userName_ = __packer.unpackString();
        // Fields beyond the two known ones are consumed and discarded, so a longer message still
        // decodes and the packer ends past this object.
        for (__item=2; __item<__length; __item++)
            __packer.skipField();
    }

}
