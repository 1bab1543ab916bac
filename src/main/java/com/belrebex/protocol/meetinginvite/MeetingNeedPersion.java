/*
 * Wraps a single list of member users and converts it to and from MessagePacker bytes. A leading
 * count byte is 1 when the list is present and 0 when it is null. The list is written as tag
 * bytes, a count, and each member packing itself inline. unpackData reads the list when the count
 * is at least 1 and skips any further fields.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.MemberUser;

import java.util.ArrayList;

public class MeetingNeedPersion implements Packable {
    protected ArrayList<MemberUser> meetpersions_;

    public MeetingNeedPersion() {
    }

    public static ArrayList<String> names() {
        ArrayList<String> container = new ArrayList<String>(1);
        container.add("meetpersions");
        return container;
    }

    public ArrayList<MemberUser> getMeetpersions() {
        return meetpersions_;
    }

    public void setMeetpersions(ArrayList<MemberUser> v) {
        meetpersions_ = v;
    }

    @Override
    public int size() {
        int _len_ = 0;
        // Bit 0 is set only for a non-null list. With one field, the flag is therefore 0 or 1,
        // which doubles as the field count the reader compares against.
        byte _flag_ = 0;
        if (meetpersions_ == null) {
            _flag_ |= 0;
        } else {
            _flag_ |= (1 << 0);
        }

        _len_ += 1;
        if (_flag_ == 0) {
            return _len_;
        }

        // Two tag bytes, then the count and every member's size; the null branch is unreachable
        // once the flag is nonzero.
        _len_ += 2;
        if (meetpersions_ == null) {
            _len_ += 1;
        } else {
            _len_ += MessagePacker.intSize(((Integer) meetpersions_.size()));
            for (int _i_ = 0; _i_ < meetpersions_.size(); ++_i_) {
                _len_ += ((MemberUser) meetpersions_.get(_i_)).size();
            }
        }

        return _len_;
    }

    @Override
    public void packData(MessagePacker _packer_) {
        byte _flag_ = 0;
        if (meetpersions_ == null) {
            _flag_ |= 0;
        } else {
            _flag_ |= (1 << 0);
        }

        _packer_.putByte(((Byte) _flag_).byteValue());
        if (_flag_ == 0) {
            return;
        }

        // List tag 4 and element tag 6 come before the count.
        _packer_.putByte(((Integer) 4).byteValue());
        _packer_.putByte(((Integer) 6).byteValue());
        if (meetpersions_ == null) {
            _packer_.putByte(((Integer) 0).byteValue());
        } else {
            _packer_.putInt(((Integer) meetpersions_.size()).intValue());
            for (int _i_ = 0; _i_ < meetpersions_.size(); ++_i_) {
                ((MemberUser) meetpersions_.get(_i_)).packData(_packer_);
            }
        }

    }

    @Override
    public void unpackData(MessagePacker _packer_) throws PackException {
        byte _flag_ = _packer_.getByte();
        int _fieldIndex = 0;
        // A count below 1 means no list was sent, so meetpersions_ keeps its current value.
        if (_flag_ < 1) {
            return;
        }
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(4)) )) {
            int _sz_ = _packer_.getInt();
            if (_sz_ > 10 * 1024 * 1024 || _sz_ < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // After passing the range check, a zero count allocates nothing.
            if (_sz_ > 0) {
                meetpersions_ = new ArrayList<MemberUser>(((Integer) _sz_).intValue());
            }
            for (int _i_ = 0; _i_ < _sz_; ++_i_) {
                MemberUser _v_ = new MemberUser();
                _v_.unpackData(_packer_);
                meetpersions_.add(_v_);
            }
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        // Skips fields beyond the first, so a longer layout stays readable.
        for (; _fieldIndex < _flag_; ++_fieldIndex) {
            _packer_.skipField();
        }
    }

}
