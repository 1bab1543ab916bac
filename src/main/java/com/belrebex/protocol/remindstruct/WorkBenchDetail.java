/*
 * Holds the read, update and cancel states of a workbench entry as ints, plus a nested
 * ContentDetail struct. The three ints are packed with tag 2 and the nested struct with tag 6,
 * after a count byte of 4. The nested struct's own size(), packData and unpackData are called
 * inline on the same packer, so its bytes come straight after tag 6 with no length of their own.
 * unpackData reads in the same order and skips any fields past the fourth.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class WorkBenchDetail implements PackStruct {


    /**
     * 是否已读
     */
    protected int readStatus_;

    /**
     * 是否更新
     */
    protected int updateStatus_;

    /**
     * 是否撤销
     */
    protected int cancelStatus_;

    /**
     * 内容详情
     *
     * @see ContentDetail
     */
    protected ContentDetail contentDetail_ = new ContentDetail();

    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(4);
        names.add("readStatus");
        names.add("updateStatus");
        names.add("cancelStatus");
        names.add("contentDetail");
        return names;
    }

    public int getReadStatus() {
        return readStatus_;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus_ = readStatus;
    }

    public int getUpdateStatus() {
        return updateStatus_;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus_ = updateStatus;
    }

    public int getCancelStatus() {
        return cancelStatus_;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus_ = cancelStatus;
    }

    public ContentDetail getContentDetail() {
        return contentDetail_;
    }

    public void setContentDetail(ContentDetail contentDetail) {
        this.contentDetail_ = contentDetail;
    }

    @Override
    public int size() {
        int pos = 1 + 1;

        pos += MessagePacker.sizeInt(readStatus_);
        pos += 1;

        pos += MessagePacker.sizeInt(updateStatus_);
        pos += 1;

        pos += MessagePacker.sizeInt(cancelStatus_);
        // The 1 is tag 6. The nested struct's own size() gives the rest, so any change to
        // ContentDetail's layout changes this total.
        pos += 1 + contentDetail_.size();
        return pos;
    }

    @Override
    public void packData(MessagePacker v) {
        byte fieldNum = 4;
        v.putByte(fieldNum);

        v.putByte((byte) 2);
        v.putInt(readStatus_);

        v.putByte((byte) 2);
        v.putInt(updateStatus_);

        v.putByte((byte) 2);
        v.putInt(cancelStatus_);

        // The nested struct writes directly into the same packer and no byte count is written for
        // it. unpackData therefore depends on ContentDetail.unpackData reading exactly what its
        // packData wrote.
        v.putByte((byte) 6);
        contentDetail_.packData(v);

    }

    @Override
    public void unpackData(MessagePacker v) throws PackException {
        byte fieldNum = v.getByte();

        // A count below 4 is rejected with code 3; since fields are found by position, all four
        // must be present.
        if (fieldNum < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each tag check throws code 5 on a mismatch, and any ints already read keep their new
        // values.
        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        readStatus_ = v.getInt();

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        updateStatus_ = v.getInt();

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        cancelStatus_ = v.getInt();

        if (!MessagePacker.matchType(v.unpackFieldType().baseType, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // The existing ContentDetail is filled in place. An object passed earlier to
        // setContentDetail is overwritten, and a new one is created only when the field is null.
        if(contentDetail_==null){
            contentDetail_ = new ContentDetail();
        }
        contentDetail_.unpackData(v);
        // Skips each field after the fourth so the packer ends just past this struct.
        for (int i = 4; i < (int) fieldNum; i++) {
            v.skipField();
        }
    }
}
