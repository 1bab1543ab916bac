/*
 * Holds one document summary record and converts it to and from the message packer's tagged binary
 * form. packData writes a field count byte, then a type tag byte and a value for each of the ten
 * fields. unpackData reads them back in the same order and checks each tag. size() gives the byte
 * count packData needs, so a caller can allocate an exact buffer before packing. names() lists the
 * wire field names in that same order, so all four must change together when a field is added,
 * removed or reordered.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class DocumentCommon implements PackStruct {
    protected long id_;
    protected String title_;
    protected String refNo_;
    protected String createUid_;
    protected String createName_;
    protected long createTime_;
    protected int status_;
    protected int type_;
    protected String nowStepName_;
    protected boolean isFile_;

    /**
     * Builds a new list on each call, so a caller may change the result without affecting later
     * calls; the order matches packData and unpackData.
     */
    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(10);
        ret.add("id");
        ret.add("title");
        ret.add("refNo");
        ret.add("createUid");
        ret.add("createName");
        ret.add("createTime");
        ret.add("status");
        ret.add("type");
        ret.add("nowStepName");
        ret.add("isFile");
        return ret;
    }

    public long getId() {
        return this.id_;
    }

    public void setId(long id) {
        this.id_ = id;
    }

    public String getTitle() {
        return this.title_;
    }

    public void setTitle(String title) {
        this.title_ = title;
    }

    public String getRefNo() {
        return this.refNo_;
    }

    public void setRefNo(String refNo) {
        this.refNo_ = refNo;
    }

    public String getCreateUid() {
        return this.createUid_;
    }

    public void setCreateUid(String createUid) {
        this.createUid_ = createUid;
    }

    public String getCreateName() {
        return this.createName_;
    }

    public void setCreateName(String createName) {
        this.createName_ = createName;
    }

    public long getCreateTime() {
        return this.createTime_;
    }

    public void setCreateTime(long createTime) {
        this.createTime_ = createTime;
    }

    public int getStatus() {
        return this.status_;
    }

    public void setStatus(int status) {
        this.status_ = status;
    }

    public int getType() {
        return this.type_;
    }

    public void setType(int type) {
        this.type_ = type;
    }

    public String getNowStepName() {
        return this.nowStepName_;
    }

    public void setNowStepName(String nowStepName) {
        this.nowStepName_ = nowStepName;
    }

    public boolean getIsFile() {
        return this.isFile_;
    }

    public void setIsFile(boolean isFile) {
        this.isFile_ = isFile;
    }

    /**
     * The constant 12 covers the leading count byte and the ten tag bytes, which leaves one byte,
     * and no separate size term is added for isFile_; the remaining terms add up each value's
     * encoded size. The total must equal exactly what packData writes, because callers size output
     * buffers from a struct's size(), as the request packers do for other PackStruct types.
     */
    @Override
    public int size() {
        return 12 + MessagePacker.longSize(this.id_) + 0 + MessagePacker.stringSize(this.title_) + MessagePacker.stringSize(this.refNo_) + MessagePacker.stringSize(this.createUid_) + MessagePacker.stringSize(this.createName_) + MessagePacker.longSize(this.createTime_) + MessagePacker.intSize(this.status_) + MessagePacker.intSize(this.type_) + MessagePacker.stringSize(this.nowStepName_);
    }

    @Override
    public void packData(MessagePacker packer) {
        // The first byte is the field count, 10; unpackData rejects any count below this and skips
        // any fields above it.
        packer.putByte((byte) 10);
        // Each value follows a tag byte: 2 before the long and int fields, 3 before strings and 1
        // before the boolean; unpackData expects the same tags in the same positions.
        packer.putByte((byte) 2);
        packer.putLong(this.id_);
        packer.putByte((byte) 3);
        packer.putString(this.title_);
        packer.putByte((byte) 3);
        packer.putString(this.refNo_);
        packer.putByte((byte) 3);
        packer.putString(this.createUid_);
        packer.putByte((byte) 3);
        packer.putString(this.createName_);
        packer.putByte((byte) 2);
        packer.putLong(this.createTime_);
        packer.putByte((byte) 2);
        packer.putInt(this.status_);
        packer.putByte((byte) 2);
        packer.putInt(this.type_);
        packer.putByte((byte) 3);
        packer.putString(this.nowStepName_);
        packer.putByte((byte) 1);
        packer.putBoolean(this.isFile_);
    }

    /**
     * Expects the packer to sit on this record's count byte, as it does once a caller has matched
     * the struct tag, and reads the fields in packData order.
     */
    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // flags is the sender's field count, read as a signed byte.
        byte flags = packer.getByte();
        // A record with fewer than ten fields is rejected before any field is assigned, so this
        // object keeps its previous values.
        if (flags < 10) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each check compares the incoming field's tag with the one packData writes; a mismatch
        // stops parsing, so fields already read stay assigned and later ones keep their previous
        // values.
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.id_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.title_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.refNo_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.createUid_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.createName_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.createTime_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.status_ = packer.getInt();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.type_ = packer.getInt();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.nowStepName_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isFile_ = packer.getBoolean();
        // skip fields added by newer protocol versions
        int idx = 10;
        // For example, flags 12 runs skipField twice, so the packer ends after this whole record
        // and whatever follows it can be read from the right position.
        while (idx < flags) {
            packer.skipField();
            idx++;
        }
    }
}
