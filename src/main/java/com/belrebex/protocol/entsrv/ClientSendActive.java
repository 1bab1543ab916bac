/*
 * Holds an int type, two strings and an optional list of long ids, and converts them to and from
 * the packer's tagged binary form. packData writes a field count byte, then a type code and value
 * for each field in names() order. unpackData reads the fields back in that same order and checks
 * each type code. size() sums the encoded lengths, so all three methods must change together when
 * a field is added or moved.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ClientSendActive implements Packable {

    protected int type_;
    protected String name_;
    protected String mobile_;
    /**
     * Stays null until a setter or unpackData supplies a list; size() and packData each take a
     * separate branch for null.
     */
    protected ArrayList<Long> deptIds_;



    /**
     * Lists the wire names in the same order packData writes the fields; a new list is built on
     * each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(4);
        names.add("type");
        names.add("name");
        names.add("mobile");
        names.add("deptIds");
        return names;
    }


    public int getType() {
        return type_;
    }

    public void setType(int type) {
        this.type_ = type;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        this.name_ = name;
    }

    public String getMobile() {
        return mobile_;
    }

    public void setMobile(String mobile) {
        this.mobile_ = mobile;
    }

    public ArrayList<Long> getDeptIds() {
        return deptIds_;
    }

    public void setDeptIds(ArrayList<Long> deptIds) {
        this.deptIds_ = deptIds;
    }

    @Override
    public int size() {
        int size_ = 0;
        size_ += 1 + MessagePacker.sizeOfInt(type_); //type
        size_ += 1 + MessagePacker.sizeOfString(name_); //name
        size_ += 1 + MessagePacker.sizeOfString(mobile_); //mobile
        // Three bytes are counted ahead of the list body. A null list then adds one byte;
        // otherwise it adds the count plus each element, so three ids add sizeOfInt(3) and three
        // sizeOfLong terms.
        size_ += 1 + 1 + 1; //deptIds
        if (deptIds_ == null) {
            size_ += 1;
        } else {
            size_ += MessagePacker.sizeOfInt(deptIds_.size());
            for (int $i = 0; $i < deptIds_.size(); ++$i) {
                size_ += MessagePacker.sizeOfLong(deptIds_.get($i));
            }
        }
        return size_;
    }

    @Override
    public void packData(MessagePacker packer_) {
        packer_.writeByte((byte) (4)); //field count
        packer_.writeByte((byte) (2)); //type
        packer_.writeInt(type_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(name_);
        packer_.writeByte((byte) (3)); //type
        packer_.writeString(mobile_);
        // The list is tagged with code 4 and then code 2, the same code used for int and long
        // scalars.
        packer_.writeByte((byte) (4)); //type
        packer_.writeByte((byte) (2)); //type
        // A null list is written as a single zero byte in place of a count, so no elements follow.
        if (deptIds_ == null) {
            packer_.writeByte((byte) 0);
        } else {
            packer_.writeInt(deptIds_.size());
            for (int $i = 0; $i < deptIds_.size(); ++$i) {
                packer_.writeLong(deptIds_.get($i));
            }
        }
    }

    @Override
    public void unpackData(MessagePacker packer_) throws PackException {
        // With fewer than four fields a required value is absent, so decoding stops with code 3
        // before any field is assigned.
        byte length = packer_.fieldCount();
        if (length < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = packer_.readInt();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        mobile_ = packer_.readString();
        if (!MessagePacker.typeMatches(packer_.header().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Counts outside 0..10485760 are rejected before the ArrayList is sized from them.
        int dataSize2_ = packer_.readInt();
        if (dataSize2_ > 10485760 || dataSize2_ < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A zero count leaves deptIds_ as it was, so a reused instance keeps its earlier list.
        if (dataSize2_ > 0) {
            deptIds_ = new ArrayList<Long>(dataSize2_);
            for (int $i = 0; $i < dataSize2_; ++$i) { 
                Long $value = Long.valueOf(packer_.readLong());
                deptIds_.add($value);
                
            }
        }
        // Fields past the fourth are read and dropped; a message with 6 fields skips two, at
        // indices 4 and 5.
        for (int $i = 4; $i < length; ++$i) {
            packer_.skipField();
        }
    }
}
