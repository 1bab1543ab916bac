/*
 * Holds an applicant's mobile, name and job as strings and encodes them as a three-field record
 * that the client nests inside its request messages. size() must agree exactly with what packData
 * writes, because the client allocates each request buffer from it before packing. unpackData
 * reads the same layout back in the same order.
 */
package com.belrebex.protocol.orgadminapplycenter;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class OAApplyUserInfo implements Packable {
    protected String mobile_;
    protected String name_;
    protected String job_;

    /**
     * Field names in the same order that packData writes and unpackData reads them.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __fieldArray = new ArrayList<String>(3);
        __fieldArray.add("mobile");
        __fieldArray.add("name");
        __fieldArray.add("job");
        return __fieldArray;
    }

    public String getMobile() {
        return this.mobile_;
    }

    public void setMobile(String __refMobile) {
        this.mobile_ = __refMobile;
    }

    public String getName() {
        return this.name_;
    }

    public void setName(String __refName) {
        this.name_ = __refName;
    }

    public String getJob() {
        return this.job_;
    }

    public void setJob(String __refJob) {
        this.job_ = __refJob;
    }

    @Override
    public int size() {
        // Base 4 is the field-count byte plus one tag byte for each of the three strings; each
        // string's encoded size is added to it.
        int __sz = 4;
        __sz += MessagePacker.sizeOfString(this.mobile_);
        __sz += MessagePacker.sizeOfString(this.name_);
        __sz += MessagePacker.sizeOfString(this.job_);
        return __sz;
    }

    @Override
    public void packData(MessagePacker __pp) {
        // Field count, which unpackData requires to be at least 3.
        __pp.writeByte((byte) 3);
        // Tag 3 goes before each string; it is the tag unpackData checks before each readString.
        __pp.writeByte((byte) 3);
        __pp.writeString(this.mobile_);
        __pp.writeByte((byte) 3);
        __pp.writeString(this.name_);
        __pp.writeByte((byte) 3);
        __pp.writeString(this.job_);
    }

    @Override
    public void unpackData(MessagePacker __up) throws PackException {
        byte __field_sz = __up.readByte();
        int __element_sz = 3;
        // Fewer than 3 fields means a string would be missing, so decoding stops with a length
        // error.
        if (__field_sz < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A tag other than 3 aborts with a type-match error, leaving any strings already read
        // assigned to this object.
        if (!MessagePacker.checkType(__up.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.mobile_ = __up.readString();
        if (!MessagePacker.checkType(__up.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = __up.readString();
        if (!MessagePacker.checkType(__up.readHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.job_ = __up.readString();
        // Fields past the known three are skipped so the reader ends just after this record; for
        // example, a count of 5 reads mobile, name and job, then skips two fields.
        for (int i = __element_sz; i < __field_sz; ++i) {
            __up.skipField();
        }
    }
}
