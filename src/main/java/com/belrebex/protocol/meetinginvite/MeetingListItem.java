/*
 * Carries one meeting entry of a listing: its id, content, creator uid and name, begin and end
 * times, and address. Unlike the flag-based classes, it always writes all seven fields in a fixed
 * order, each as a tag byte plus value, after a count byte of 7. unpackData rejects any stream
 * that declares fewer than seven fields. It reads the seven known fields in order and skips any
 * extra ones. size walks the same steps as packData, so a change to one must be made in the other.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingListItem implements Packable {
    /**
     * No initializers: the strings start as null and the numbers as zero until a setter or
     * unpackData fills them.
     */
    protected long mid_;
    protected String content_;
    protected String creatorUid_;
    protected String creatorName_;
    protected long beginTime_;
    protected long endTime_;
    protected String address_;

    public MeetingListItem() {
    }

    /**
     * Field names in wire order, matching the sequence used by packData and unpackData.
     */
    public static ArrayList<String> names() {
        ArrayList<String> container = new ArrayList<String>(7);
        container.add("mid");
        container.add("content");
        container.add("creatorUid");
        container.add("creatorName");
        container.add("beginTime");
        container.add("endTime");
        container.add("address");
        return container;
    }

    public long getMid() {
        return mid_;
    }

    public void setMid(long v) {
        mid_ = v;
    }

    public String getContent() {
        return content_;
    }

    public void setContent(String v) {
        content_ = v;
    }

    public String getCreatorUid() {
        return creatorUid_;
    }

    public void setCreatorUid(String v) {
        creatorUid_ = v;
    }

    public String getCreatorName() {
        return creatorName_;
    }

    public void setCreatorName(String v) {
        creatorName_ = v;
    }

    public long getBeginTime() {
        return beginTime_;
    }

    public void setBeginTime(long v) {
        beginTime_ = v;
    }

    public long getEndTime() {
        return endTime_;
    }

    public void setEndTime(long v) {
        endTime_ = v;
    }

    public String getAddress() {
        return address_;
    }

    public void setAddress(String v) {
        address_ = v;
    }

    @Override
    public int size() {
        int _len_ = 0;

        _len_ += 1;    // byte:_fieldNum_;
        // One tag byte per field plus its value size, in the same order packData writes them.
        // Seven fields plus the count byte give 8 bytes of overhead.
        _len_ += 1;
        _len_ += MessagePacker.longSize(mid_);
        _len_ += 1;
        _len_ += MessagePacker.stringSize(content_);
        _len_ += 1;
        _len_ += MessagePacker.stringSize(creatorUid_);
        _len_ += 1;
        _len_ += MessagePacker.stringSize(creatorName_);
        _len_ += 1;
        _len_ += MessagePacker.longSize(beginTime_);
        _len_ += 1;
        _len_ += MessagePacker.longSize(endTime_);
        _len_ += 1;
        _len_ += MessagePacker.stringSize(address_);

        return _len_;
    }

    @Override
    public void packData(MessagePacker _packer_) {
        // The count is fixed at 7 and does not depend on the field values, so default fields are
        // still written.
        byte _fieldNum_ = 7;

        _packer_.putByte(_fieldNum_);

        _packer_.putByte(((Integer) 2).byteValue());
        _packer_.putLong(((Long) mid_).longValue());

        _packer_.putByte(((Integer) 3).byteValue());
        _packer_.putString(content_);

        _packer_.putByte(((Integer) 3).byteValue());
        _packer_.putString(creatorUid_);

        _packer_.putByte(((Integer) 3).byteValue());
        _packer_.putString(creatorName_);

        _packer_.putByte(((Integer) 2).byteValue());
        _packer_.putLong(((Long) beginTime_).longValue());

        _packer_.putByte(((Integer) 2).byteValue());
        _packer_.putLong(((Long) endTime_).longValue());

        _packer_.putByte(((Integer) 3).byteValue());
        _packer_.putString(address_);

    }

    @Override
    public void unpackData(MessagePacker _packer_) throws PackException {
        byte _fieldNum_ = _packer_.getByte();
        int _fieldIndex = 0;
        // Because every sender writes all seven fields, a smaller count is treated as a malformed
        // stream rather than a partial fill.
        if (_fieldNum_ < 7) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each field's tag is checked before its value is read; a mismatch throws instead of
        // misreading the bytes.
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(2)) )) {
            mid_ = _packer_.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(3)) )) {
            content_ = _packer_.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(3)) )) {
            creatorUid_ = _packer_.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(3)) )) {
            creatorName_ = _packer_.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(2)) )) {
            beginTime_ = _packer_.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(2)) )) {
            endTime_ = _packer_.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(3)) )) {
            address_ = _packer_.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        // Fields past the seventh are skipped, so a longer layout from the sender can still be
        // read.
        for (; _fieldIndex < _fieldNum_; ++_fieldIndex) {
            _packer_.skipField();
        }
    }

}
