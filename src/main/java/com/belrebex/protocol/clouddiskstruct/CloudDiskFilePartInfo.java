/*
 * Encodes and decodes one file entry for a MessagePacker stream: a byte share type, share and file
 * ids, a share name, an ordered list of CloudDiskPathInfo entries and an optional thumbnail URL.
 * packData writes a field count byte, then each field as a one-byte type code followed by its
 * value. size returns the byte length of that output by taking the same branches as packData.
 * unpackData reads the same layout back, checks each type code with MessagePacker.matchType, and
 * hands each list element to CloudDiskPathInfo.unpackData on the same packer. The field count is 5
 * or 6, depending on whether the thumbnail URL is present.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class CloudDiskFilePartInfo implements PackStruct {

    protected byte shareType_;
    protected long shareId_;
    protected long fileId_;
    protected String shareName_;
    protected ArrayList<CloudDiskPathInfo> paths_;
    /**
     * The empty string is the default that keeps this field off the wire; any other value raises
     * the field count to 6 in both size and packData.
     */
    protected String thumbnailUrl_ = "";

    public CloudDiskFilePartInfo (){
    }

    /**
     * Field names in the same order packData writes the fields; a new list is built on each call.
     */
    public static ArrayList<String> names(){
        ArrayList<String> names = new ArrayList<String>(6);
        names.add("shareType");
        names.add("shareId");
        names.add("fileId");
        names.add("shareName");
        names.add("paths");
        names.add("thumbnailUrl");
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

    public String getShareName(){
        return this.shareName_;
    }

    public void setShareName(String shareName){
        this.shareName_ = shareName;
    }

    public ArrayList<CloudDiskPathInfo> getPaths(){
        return this.paths_;
    }

    public void setPaths(ArrayList<CloudDiskPathInfo> paths){
        this.paths_ = paths;
    }

    public String getThumbnailUrl(){
        return this.thumbnailUrl_;
    }

    public void setThumbnailUrl(String thumbnailUrl){
        this.thumbnailUrl_ = thumbnailUrl;
    }

    @Override
    public int size(){
        int size = 0;
        byte fieldNum;
        // the trailing optional field is only sent when it differs from its default
        if ("".equals(this.thumbnailUrl_)) {
            fieldNum = 5;
        } else {
            fieldNum = 6;
        }
        // 8 fixed bytes: the field count, five type codes, the one-byte share type and the extra
        // byte written after the list's type code. For example, an empty thumbnail and null paths
        // give 8 + sizeLong(shareId) + sizeLong(fileId) + sizeString(shareName) + 1.
        size += 8;
        size += MessagePacker.sizeLong(this.shareId_);
        size += MessagePacker.sizeLong(this.fileId_);
        size += MessagePacker.sizeString(this.shareName_);
        // A null list costs one byte, matching the single zero byte packData writes in its place.
        if (this.paths_ == null) {
            size += 1;
        } else{
            size += MessagePacker.sizeInt(this.paths_.size());
            for (int i = 0; i < this.paths_.size(); i++) {
                size += this.paths_.get(i).size();
            }
        }
        if (fieldNum == 5) {
            return size;
        }
        size += 1;
        size += MessagePacker.sizeString(this.thumbnailUrl_);
        return size;
    }

    @Override
    public void packData(MessagePacker packer){
        byte fieldNum;
        if ("".equals(this.thumbnailUrl_)) {
            fieldNum = 5;
        } else {
            fieldNum = 6;
        }
        packer.putByte(fieldNum);
        packer.putByte((byte)(1));
        packer.putByte(this.shareType_);
        packer.putByte((byte)(2));
        packer.putLong(this.shareId_);
        packer.putByte((byte)(2));
        packer.putLong(this.fileId_);
        packer.putByte((byte)(3));
        packer.putString(this.shareName_);
        packer.putByte((byte)(4));
        // The byte after the list's type code is written with value 6 and is counted in size's
        // fixed 8.
        int size3 = 6;
        packer.putByte((byte)(size3));
        // Null paths are written as one zero byte; otherwise packData writes an int count, then
        // each element's own encoding in list order.
        if (this.paths_ == null) {
            packer.putByte((byte)(0));
        } else{
            packer.putInt(this.paths_.size());
            for(int i=0; i<paths_.size(); i++){
                this.paths_.get(i).packData(packer);
            }
        }
        if (fieldNum == 5) {
            return;
        }
        packer.putByte((byte)(3));
        packer.putString(this.thumbnailUrl_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException{
        byte fieldTotal = packer.getByte();
        if (fieldTotal < (byte)(5)) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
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
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(3))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.shareName_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(4))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // The list count is rejected unless it lies between 0 and 10485760, and this check runs
        // before any list is allocated.
        int size4 = packer.getInt();
        if (size4 > 10485760 || size4 < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A count of zero leaves paths_ unchanged, so on a fresh object it stays null; any
        // positive count replaces the old list with a new one.
        if (size4 > 0) {
            this.paths_ = new ArrayList<CloudDiskPathInfo>(size4);
        }
        for(int i = 0 ; i < size4; i++) {
            CloudDiskPathInfo info4 = new CloudDiskPathInfo();
            info4.unpackData(packer);
            this.paths_.add(info4);
        }
        // A 5-field record stops here, so thumbnailUrl_ keeps its current value, which is "" on a
        // fresh object.
        if (fieldTotal < (byte)(6)) {
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)(3))) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.thumbnailUrl_ = packer.getString();
        // skip fields unknown to this version
        for (int i = 6; i < fieldTotal; i++) {
            packer.skipField();
        }
    }
}
