/*
 * Pairs a selection string with a list of member users and converts both to and from MessagePacker
 * bytes. A leading count byte states how many of the two fields follow; trailing defaults are
 * omitted. Each field is a tag byte plus value, and every listed member packs itself inline.
 * unpackData reads up to the count and skips any extra fields.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.MemberUser;

import java.util.ArrayList;

public class MeetingNeed implements Packable {
    protected String meetselectset_ = "";
    /**
     * Null means absent; unpackData only creates a list when it receives a positive count.
     */
    protected ArrayList<MemberUser> meetpersions_;

    public MeetingNeed() {
    }

    public static ArrayList<String> names() {
        ArrayList<String> container = new ArrayList<String>(2);
        container.add("meetselectset");
        container.add("meetpersions");
        return container;
    }

    public String getMeetselectset() {
        return meetselectset_;
    }

    public void setMeetselectset(String v) {
        meetselectset_ = v;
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
        // number of fields to write; trailing default values are left out
        byte _flag_;
        // A non-null list forces a count of 2 even when the string is empty. A null list with
        // string "a" gives 1. A null list with an empty string gives 0, so only the count byte is
        // written.
        if (meetpersions_ == null) {
            _flag_ = 1;
            if ("".equals(meetselectset_)) {
                _flag_ = 0;
            }
        } else {
            _flag_ = 2;
        }

        _len_ += 1;
        if (_flag_ == 0) {
            return _len_;
        }

        _len_ += 1;
        _len_ += MessagePacker.stringSize(meetselectset_);

        if (_flag_ == 1) {
            return _len_;
        }

        // Two tag bytes, then the count plus the packed size of every member, or one zero byte for
        // a null list.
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
        // number of fields to write; trailing default values are left out
        byte _flag_;
        if (meetpersions_ == null) {
            _flag_ = 1;
            if ("".equals(meetselectset_)) {
                _flag_ = 0;
            }
        } else {
            _flag_ = 2;
        }

        _packer_.putByte(((Byte) _flag_).byteValue());
        if (_flag_ == 0) {
            return;
        }

        _packer_.putByte(((Integer) 3).byteValue());
        _packer_.putString(meetselectset_);

        if (_flag_ == 1) {
            return;
        }

        // List tag 4 and element tag 6, then each member packs itself in order.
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
        // With a count below 1, nothing more is read and both fields keep their current values.
        byte _flag_ = _packer_.getByte();
        int _fieldIndex = 0;
        if (_flag_ < 1) {
            return;
        }
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(3)) )) {
            meetselectset_ = _packer_.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        if (_flag_ < 2) {
            return;
        }
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(4)) )) {
            int _sz_ = _packer_.getInt();
            // Negative counts or counts above 10 * 1024 * 1024 throw before allocation.
            if (_sz_ > 10 * 1024 * 1024 || _sz_ < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // A zero count leaves meetpersions_ as it was.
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
        // Extra fields beyond the two known ones are skipped to stay aligned.
        for (; _fieldIndex < _flag_; ++_fieldIndex) {
            _packer_.skipField();
        }
    }

}
