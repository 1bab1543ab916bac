/*
 * Encodes and decodes a share group user entry, made of a uid, a name and an int type, for a
 * MessagePacker stream. packData writes exactly three fields, each as a type code and value, and
 * size returns that length. unpackData reads the fields back after checking their type codes and
 * skips any extra fields a sender appends.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class CloudDiskOrgShareGroupUser implements PackStruct {

    protected String uid_;
    protected String name_;
    protected int type_;

    public CloudDiskOrgShareGroupUser (){
    }

    /**
     * Field names in the same order packData writes the fields; a new list is built on each call.
     */
    public static ArrayList<String> names(){
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("uid");
        names.add("name");
        names.add("type");
        return names;
    }

    public String getUid(){
        return this.uid_;
    }

    public void setUid(String uid){
        this.uid_ = uid;
    }

    public String getName(){
        return this.name_;
    }

    public void setName(String name){
        this.name_ = name;
    }

    public int getType(){
        return this.type_;
    }

    public void setType(int type){
        this.type_ = type;
    }

    @Override
    public int size(){
        int size = 0;
        // 4 fixed bytes: the field count plus three type codes. The uid and name each add
        // sizeString, and type adds sizeInt.
        size += 4;
        size += MessagePacker.sizeString(this.uid_);
        size += MessagePacker.sizeString(this.name_);
        size += MessagePacker.sizeInt(this.type_);
        return size;
    }

    @Override
    public void packData(MessagePacker packer){
        int fieldNum = 3;
        packer.putByte((byte)(fieldNum));
        packer.putByte((byte)(3));
        packer.putString(this.uid_);
        packer.putByte((byte)(3));
        packer.putString(this.name_);
        packer.putByte((byte)(2));
        packer.putInt(this.type_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException{
        byte fieldTotal = packer.getByte();
        // A count below 3 is rejected; counts above 3 are accepted and the extra fields are
        // skipped.
        if (fieldTotal < (byte)(3)) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Type code 3 is expected before each string and 2 before the int, as packData writes
        // them.
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(3))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.uid_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(3))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.type_ = packer.getInt();
        // skip fields unknown to this version
        for(int i = 3; i<fieldTotal; i++){
            packer.skipField();
        }
    }
}
