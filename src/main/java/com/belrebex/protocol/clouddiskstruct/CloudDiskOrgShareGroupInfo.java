/*
 * Encodes and decodes an organisation share group record for a MessagePacker stream: a long id,
 * three strings for name and creator, an int option type, a storage size, and an optional trailing
 * time. packData writes a field count, then each field as a type code and value. size follows the
 * same branch to return that output's length. The count is 6 when time_ is 0 and 7 otherwise.
 * unpackData accepts 6 or more fields, reads time only when it is present, and skips fields beyond
 * the seventh.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class CloudDiskOrgShareGroupInfo implements PackStruct {

    protected long id_;
    protected String name_;
    protected String creatorId_;
    protected String creatorName_;
    protected int optType_;
    protected long storageSize_;
    /**
     * 0 is both the default and the value that keeps time off the wire.
     */
    protected long time_ = 0;

    public CloudDiskOrgShareGroupInfo (){
    }

    /**
     * Field names in the same order packData writes the fields; a new list is built on each call.
     */
    public static ArrayList<String> names(){
        ArrayList<String> names = new ArrayList<String>(7);
        names.add("id");
        names.add("name");
        names.add("creatorId");
        names.add("creatorName");
        names.add("optType");
        names.add("storageSize");
        names.add("time");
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

    public String getCreatorId(){
        return this.creatorId_;
    }

    public void setCreatorId(String creatorId){
        this.creatorId_ = creatorId;
    }

    public String getCreatorName(){
        return this.creatorName_;
    }

    public void setCreatorName(String creatorName){
        this.creatorName_ = creatorName;
    }

    public int getOptType(){
        return this.optType_;
    }

    public void setOptType(int optType){
        this.optType_ = optType;
    }

    public long getStorageSize(){
        return this.storageSize_;
    }

    public void setStorageSize(long storageSize){
        this.storageSize_ = storageSize;
    }

    public long getTime(){
        return this.time_;
    }

    public void setTime(long time){
        this.time_ = time;
    }

    @Override
    public int size(){
        int size = 0;
        byte fieldNum;
        // the trailing optional field is only sent when it differs from its default
        if (this.time_ == 0) {
            fieldNum = 6;
        } else {
            fieldNum = 7;
        }
        // 7 fixed bytes: the field count plus six type codes.
        size += 7;
        size += MessagePacker.sizeLong(this.id_);
        size += MessagePacker.sizeString(this.name_);
        size += MessagePacker.sizeString(this.creatorId_);
        size += MessagePacker.sizeString(this.creatorName_);
        size += MessagePacker.sizeInt(this.optType_);
        size += MessagePacker.sizeLong(this.storageSize_);
        if (fieldNum == 6) {
            return size;
        }
        size += 1;
        size += MessagePacker.sizeLong(this.time_);
        return size;
    }

    @Override
    public void packData(MessagePacker packer){
        byte fieldNum;
        if (this.time_ == 0) {
            fieldNum = 6;
        } else {
            fieldNum = 7;
        }
        // The field count byte comes first so unpackData can tell whether time follows.
        packer.putByte(fieldNum);
        packer.putByte((byte)(2));
        packer.putLong(this.id_);
        packer.putByte((byte)(3));
        packer.putString(this.name_);
        packer.putByte((byte)(3));
        packer.putString(this.creatorId_);
        packer.putByte((byte)(3));
        packer.putString(this.creatorName_);
        packer.putByte((byte)(2));
        packer.putInt(this.optType_);
        packer.putByte((byte)(2));
        packer.putLong(this.storageSize_);
        if (fieldNum == 6) {
            return;
        }
        packer.putByte((byte)(2));
        packer.putLong(this.time_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException{
        // Fewer than 6 fields is a length error. The count is a signed byte, so raw values of 128
        // and above read as negative and are rejected here too.
        byte fieldTotal = packer.getByte();
        if (fieldTotal < (byte)(6)) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Type code 2 is expected before the long and int fields and 3 before each string, the
        // same codes packData writes.
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.id_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(3))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(3))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.creatorId_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(3))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.creatorName_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.optType_ = packer.getInt();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.storageSize_ = packer.getLong();
        // A 6-field record leaves time_ unchanged, which is 0 on a fresh object.
        if (fieldTotal < (byte)(7)) {
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.time_ = packer.getLong();
        // skip fields unknown to this version
        for (int i = 7; i < fieldTotal; i++) {
            packer.skipField();
        }
    }
}
