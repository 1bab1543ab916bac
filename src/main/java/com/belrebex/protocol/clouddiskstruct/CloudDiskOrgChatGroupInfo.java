/*
 * Encodes and decodes an organisation chat group record for a MessagePacker stream: three long
 * ids, a name, an int option type, a storage size, and two trailing optional fields, time and
 * openSafe. packData writes a field count, then each field as a type code plus value. size returns
 * the byte length of that output by taking the same branches. Trailing fields are dropped while
 * they hold their defaults, so the count is 6, 7 or 8. unpackData requires at least 6 fields,
 * checks each type code before reading, reads optional fields only when the count covers them, and
 * skips any fields beyond the eighth.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class CloudDiskOrgChatGroupInfo implements PackStruct {

    protected long id_;
    protected long chatGroupId_;
    protected long deptId_;
    protected String name_;
    protected int optType_;
    protected long storageSize_;
    /**
     * time_ and openSafe_ start at 0 and false, the values that let packData omit them.
     */
    protected long time_ = 0;
    protected boolean openSafe_ = false;

    public CloudDiskOrgChatGroupInfo (){
    }

    /**
     * Field names in the same order packData writes the fields; a new list is built on each call.
     */
    public static ArrayList<String> names(){
        ArrayList<String> names = new ArrayList<String>(8);
        names.add("id");
        names.add("chatGroupId");
        names.add("deptId");
        names.add("name");
        names.add("optType");
        names.add("storageSize");
        names.add("time");
        names.add("openSafe");
        return names;
    }

    public long getId(){
        return this.id_;
    }

    public void setId(long id){
        this.id_ = id;
    }

    public long getChatGroupId(){
        return this.chatGroupId_;
    }

    public void setChatGroupId(long chatGroupId){
        this.chatGroupId_ = chatGroupId;
    }

    public long getDeptId(){
        return this.deptId_;
    }

    public void setDeptId(long deptId){
        this.deptId_ = deptId;
    }

    public String getName(){
        return this.name_;
    }

    public void setName(String name){
        this.name_ = name;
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

    public boolean getOpenSafe(){
        return this.openSafe_;
    }

    public void setOpenSafe(boolean openSafe){
        this.openSafe_ = openSafe;
    }

    @Override
    public int size(){
        int size = 0;
        byte fieldNum;
        // trailing optional fields are only sent when they differ from their defaults
        if (!this.openSafe_) {
            if (this.time_ != 0) {
                fieldNum = 7;
            } else {
                fieldNum = 6;
            }
        } else {
            fieldNum = 8;
        }
        // 7 fixed bytes: the field count plus the six type codes of the required fields. For
        // example, count 7 adds 1 + sizeLong(time_) on top of this.
        size += 7;
        size += MessagePacker.sizeLong(this.id_);
        size += MessagePacker.sizeLong(this.chatGroupId_);
        size += MessagePacker.sizeLong(this.deptId_);
        size += MessagePacker.sizeString(this.name_);
        size += MessagePacker.sizeInt(this.optType_);
        size += MessagePacker.sizeLong(this.storageSize_);
        if (fieldNum == 6) {
            return size;
        }
        size += 1;
        size += MessagePacker.sizeLong(this.time_);
        if (fieldNum == 7) {
            return size;
        }
        // 2 bytes: openSafe's type code and the boolean value.
        size += 2;
        return size;
    }

    @Override
    public void packData(MessagePacker packer){
        byte fieldNum;
        if (!this.openSafe_) {
            if (this.time_ != 0) {
                fieldNum = 7;
            } else {
                fieldNum = 6;
            }
        } else {
            fieldNum = 8;
        }
        // Fields go out in the order unpackData reads them: type code 2 precedes each int and
        // long, 3 the string, and 1 the boolean.
        packer.putByte(fieldNum);
        packer.putByte((byte)(2));
        packer.putLong(this.id_);
        packer.putByte((byte)(2));
        packer.putLong(this.chatGroupId_);
        packer.putByte((byte)(2));
        packer.putLong(this.deptId_);
        packer.putByte((byte)(3));
        packer.putString(this.name_);
        packer.putByte((byte)(2));
        packer.putInt(this.optType_);
        packer.putByte((byte)(2));
        packer.putLong(this.storageSize_);
        if (fieldNum == 6) {
            return;
        }
        packer.putByte((byte)(2));
        packer.putLong(this.time_);
        if (fieldNum == 7) {
            return;
        }
        packer.putByte((byte)(1));
        packer.putBoolean(this.openSafe_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException{
        byte fieldTotal = packer.getByte();
        if (fieldTotal < (byte)(6)) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each matchType check runs before the read it guards, so a wrong type code throws before
        // that value is read; fields read earlier stay assigned.
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.id_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.chatGroupId_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.deptId_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(3))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.optType_ = packer.getInt();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.storageSize_ = packer.getLong();
        // A 6-field record leaves time_ and openSafe_ at their current values, which on a fresh
        // object are 0 and false, matching what the sender omitted.
        if (fieldTotal < (byte)(7)) {
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.time_ = packer.getLong();
        // A 7-field record stops here, leaving openSafe_ as it was.
        if (fieldTotal < (byte)(8)) {
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(1))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.openSafe_ = packer.getBoolean();
        // skip fields unknown to this version
        for (int i = 8; i < fieldTotal; i++) {
            packer.skipField();
        }
    }
}
