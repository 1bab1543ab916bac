/*
 * Encodes and decodes a file query key, a byte share type plus share and file ids, for a
 * MessagePacker stream. packData writes a count of 3 and each field with its type code, and size
 * returns that length. unpackData checks each code before reading and skips extra trailing fields.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class CloudDiskQueryFile implements PackStruct {

    protected byte shareType_;
    protected long shareId_;
    protected long fileId_;

    public CloudDiskQueryFile (){
    }

    public static ArrayList<String> names(){
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("shareType");
        names.add("shareId");
        names.add("fileId");
        return names;
    }

    public byte getShareType(){
        return this.shareType_;
    }

    public void setShareType(byte shareType){
        this.shareType_ = shareType;
    }

    public long getShareId(){
        return this.shareId_;
    }

    public void setShareId(long shareId){
        this.shareId_ = shareId;
    }

    public long getFileId(){
        return this.fileId_;
    }

    public void setFileId(long fileId){
        this.fileId_ = fileId;
    }

    @Override
    public int size(){
        int size = 0;
        // 5 fixed bytes: the field count, three type codes and the one-byte share type, which
        // needs no size helper. Each of the two longs adds sizeLong.
        size += 5;
        size += MessagePacker.sizeLong(this.shareId_);
        size += MessagePacker.sizeLong(this.fileId_);
        return size;
    }

    @Override
    public void packData(MessagePacker packer){
        int fieldNum = 3;
        // The count byte is written first so a reader can skip trailing fields it does not know.
        packer.putByte((byte)(fieldNum));
        packer.putByte((byte)(1));
        packer.putByte(this.shareType_);
        packer.putByte((byte)(2));
        packer.putLong(this.shareId_);
        packer.putByte((byte)(2));
        packer.putLong(this.fileId_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException{
        byte fieldTotal = packer.getByte();
        // All three fields are required here; none of them is optional.
        if (fieldTotal < (byte)(3)) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Type code 1 guards the byte share type and 2 guards each long, matching packData.
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(1))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.shareType_ = packer.getByte();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.shareId_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(2))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.fileId_ = packer.getLong();
        // skip fields unknown to this version
        for(int i = 3; i<fieldTotal; i++){
            packer.skipField();
        }
    }
}
