/*
 * Encodes and decodes an organisation's cloud disk settings, five longs (id, org id, storage size,
 * upload limit size, modify time) and an org name, for a MessagePacker stream. packData writes a
 * fixed count of 6 and each field as a type code plus value, and size returns that byte length.
 * unpackData reads the fields in the same order, checks every type code, and skips any fields past
 * the sixth. No field is optional, so every record packData writes carries all six.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class CloudDiskSetInfo implements PackStruct {

    protected long id_;
    protected long orgId_;
    protected long storageSize_;
    protected long uploadLimitsize_;
    protected long modifyTime_;
    protected String orgName_;

    public CloudDiskSetInfo (){
    }

    /**
     * Field names in the same order packData writes the fields; a new list is built on each call.
     */
    public static ArrayList<String> names(){
        ArrayList<String> names = new ArrayList<String>(6);
        names.add("id");
        names.add("orgId");
        names.add("storageSize");
        names.add("uploadLimitsize");
        names.add("modifyTime");
        names.add("orgName");
        return names;
    }

    public long getId(){
        return this.id_;
    }

    public void setId(long id){
        this.id_ = id;
    }

    public long getOrgId(){
        return this.orgId_;
    }

    public void setOrgId(long orgId){
        this.orgId_ = orgId;
    }

    public long getStorageSize(){
        return this.storageSize_;
    }

    public void setStorageSize(long storageSize){
        this.storageSize_ = storageSize;
    }

    public long getUploadLimitsize(){
        return this.uploadLimitsize_;
    }

    public void setUploadLimitsize(long uploadLimitsize){
        this.uploadLimitsize_ = uploadLimitsize;
    }

    public long getModifyTime(){
        return this.modifyTime_;
    }

    public void setModifyTime(long modifyTime){
        this.modifyTime_ = modifyTime;
    }

    public String getOrgName(){
        return this.orgName_;
    }

    public void setOrgName(String orgName){
        this.orgName_ = orgName;
    }

    @Override
    public int size(){
        int size = 0;
        // 7 fixed bytes: the field count plus six type codes. The total is 7 plus five sizeLong
        // results plus sizeString(orgName_).
        size += 7;
        size += MessagePacker.sizeLong(this.id_);
        size += MessagePacker.sizeLong(this.orgId_);
        size += MessagePacker.sizeLong(this.storageSize_);
        size += MessagePacker.sizeLong(this.uploadLimitsize_);
        size += MessagePacker.sizeLong(this.modifyTime_);
        size += MessagePacker.sizeString(this.orgName_);
        return size;
    }

    @Override
    public void packData(MessagePacker packer){
        int fieldNum = 6;
        // Type code 2 precedes each of the five longs and 3 the string; unpackData expects exactly
        // these codes in this order.
        packer.putByte((byte)(fieldNum));
        packer.putByte((byte)(2));
        packer.putLong(this.id_);
        packer.putByte((byte)(2));
        packer.putLong(this.orgId_);
        packer.putByte((byte)(2));
        packer.putLong(this.storageSize_);
        packer.putByte((byte)(2));
        packer.putLong(this.uploadLimitsize_);
        packer.putByte((byte)(2));
        packer.putLong(this.modifyTime_);
        packer.putByte((byte)(3));
        packer.putString(this.orgName_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException{
        byte fieldTotal = packer.getByte();
        // A count below 6 is a length error because all six fields are required.
        if (fieldTotal < (byte)(6)) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Fields are assigned as they are read, so an exception midway leaves earlier fields
        // updated and later ones unchanged.
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.id_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgId_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.storageSize_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.uploadLimitsize_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.modifyTime_ = packer.getLong();
        // A mismatch on this last field throws after all five longs have already been stored into
        // this object.
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(3))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgName_ = packer.getString();
        // skip fields unknown to this version
        for(int i = 6; i<fieldTotal; i++){
            packer.skipField();
        }
    }
}
