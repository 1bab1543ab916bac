/*
 * Encodes and decodes one path entry, a long id and a name, for a MessagePacker stream;
 * CloudDiskFilePartInfo packs and unpacks a list of these in order. packData writes a count of 2
 * and each field with its type code, and size returns that length. unpackData checks the type
 * codes and skips extra trailing fields.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class CloudDiskPathInfo implements PackStruct {

    protected long id_;
    protected String name_;

    public CloudDiskPathInfo (){
    }

    public static ArrayList<String> names(){
        ArrayList<String> names = new ArrayList<String>(2);
        names.add("id");
        names.add("name");
        return names;
    }

    public long getId(){
        return this.id_;
    }

    public void setId(long id){
        this.id_ = id;
    }

    public String getName(){
        return this.name_;
    }

    public void setName(String name){
        this.name_ = name;
    }

    @Override
    public int size(){
        int size = 0;
        // 3 fixed bytes: the field count and two type codes.
        size += 3;
        size += MessagePacker.sizeLong(this.id_);
        size += MessagePacker.sizeString(this.name_);
        return size;
    }

    @Override
    public void packData(MessagePacker packer){
        int fieldNum = 2;
        packer.putByte((byte)(fieldNum));
        packer.putByte((byte)(2));
        packer.putLong(this.id_);
        packer.putByte((byte)(3));
        packer.putString(this.name_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException{
        byte fieldTotal = packer.getByte();
        // Fewer than 2 fields is a length error. The exception is not caught in
        // CloudDiskFilePartInfo.unpackData, so it also aborts the enclosing read.
        if (fieldTotal < (byte)(2)) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.id_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(3))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = packer.getString();
        // skip fields unknown to this version
        for(int i = 2; i<fieldTotal; i++){
            packer.skipField();
        }
    }
}
