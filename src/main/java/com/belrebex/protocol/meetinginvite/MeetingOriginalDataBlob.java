/*
 * Carries a list of member users, always written as exactly one field after a count byte of 1. The
 * field is a list tag, an element tag, then a count with each member packing itself inline. A null
 * list is a single zero byte in place of the count. unpackData rejects a count below 1 and skips
 * any fields after the first.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.MemberUser;

import java.util.ArrayList;

public class MeetingOriginalDataBlob implements Packable {
    protected ArrayList<MemberUser> members_;

    public MeetingOriginalDataBlob() {
    }

    public static ArrayList<String> names() {
        ArrayList<String> container = new ArrayList<String>(1);
        container.add("members");
        return container;
    }

    public ArrayList<MemberUser> getMembers() {
        return members_;
    }

    public void setMembers(ArrayList<MemberUser> v) {
        members_ = v;
    }

    @Override
    public int size() {
        int _len_ = 0;

        _len_ += 1;    // byte:_fieldNum_;
        // List tag and element tag; a null list then adds one zero byte in place of the count.
        _len_ += 2;
        if (members_ == null) {
            _len_ += 1;
        } else {
            _len_ += MessagePacker.intSize(((Integer) members_.size()));
            for (int _i_ = 0; _i_ < members_.size(); ++_i_) {
                _len_ += ((MemberUser) members_.get(_i_)).size();
            }
        }

        return _len_;
    }

    @Override
    public void packData(MessagePacker _packer_) {
        // The count is always 1, even for a null list, so the reader always finds the list field.
        byte _fieldNum_ = 1;

        _packer_.putByte(_fieldNum_);

        _packer_.putByte(((Integer) 4).byteValue());
        _packer_.putByte(((Integer) 6).byteValue());
        if (members_ == null) {
            _packer_.putByte(((Integer) 0).byteValue());
        } else {
            _packer_.putInt(((Integer) members_.size()).intValue());
            for (int _i_ = 0; _i_ < members_.size(); ++_i_) {
                ((MemberUser) members_.get(_i_)).packData(_packer_);
            }
        }

    }

    @Override
    public void unpackData(MessagePacker _packer_) throws PackException {
        byte _fieldNum_ = _packer_.getByte();
        int _fieldIndex = 0;
        // Zero or negative counts are treated as malformed, since every sender writes the field.
        if (_fieldNum_ < 1) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(4)) )) {
            int _sz_ = _packer_.getInt();
            if (_sz_ > 10 * 1024 * 1024 || _sz_ < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // A zero count leaves members_ unchanged, null on a fresh object.
            if (_sz_ > 0) {
                members_ = new ArrayList<MemberUser>(((Integer) _sz_).intValue());
            }
            for (int _i_ = 0; _i_ < _sz_; ++_i_) {
                MemberUser _v_ = new MemberUser();
                _v_.unpackData(_packer_);
                members_.add(_v_);
            }
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        // Extra trailing fields are skipped to keep the stream aligned.
        for (; _fieldIndex < _fieldNum_; ++_fieldIndex) {
            _packer_.skipField();
        }
    }

}
