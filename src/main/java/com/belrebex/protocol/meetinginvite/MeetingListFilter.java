/*
 * Defines a filter for listing meetings and converts it to and from the byte stream of a
 * MessagePacker. It holds a time range, a list of meeting type ids and a keyword. size, packData
 * and unpackData share one layout: a leading count byte, then for each field a tag byte followed
 * by its value. Trailing fields still at their defaults are not written. The reader fills fields
 * in order up to that count and skips any extra fields it does not know.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingListFilter implements Packable {
    /**
     * Zero for both times and the empty keyword are the values treated as absent when they fall at
     * the end of the field order.
     */
    protected long beginTime_ = 0;
    protected long endTime_ = 0;
    /**
     * Null counts as absent; no list is created until a setter or unpackData supplies one.
     */
    protected ArrayList<Long> meetingTypeIds_;
    protected String keyword_ = "";

    public MeetingListFilter() {
    }

    /**
     * Returns the field names in the order they are written and read.
     */
    public static ArrayList<String> names() {
        ArrayList<String> container = new ArrayList<String>(4);
        container.add("beginTime");
        container.add("endTime");
        container.add("meetingTypeIds");
        container.add("keyword");
        return container;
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

    public ArrayList<Long> getMeetingTypeIds() {
        return meetingTypeIds_;
    }

    public void setMeetingTypeIds(ArrayList<Long> v) {
        meetingTypeIds_ = v;
    }

    public String getKeyword() {
        return keyword_;
    }

    public void setKeyword(String v) {
        keyword_ = v;
    }

    @Override
    public int size() {
        int _len_ = 0;
        // number of fields to write; trailing default values are left out
        byte _flag_;
        // The checks run backward from the last field, and the count stops at the last non-default
        // one. For example, an empty keyword, a null list and endTime 5 give 2, so only beginTime
        // and endTime are written. An earlier field is still written at its default when a later
        // field is set.
        if ("".equals(keyword_)) {
            _flag_ = 3;
            if (meetingTypeIds_ == null) {
                _flag_ = 2;
                if (endTime_ == 0) {
                    _flag_ = 1;
                    if (beginTime_ == 0) {
                        _flag_ = 0;
                    }
                }
            }
        } else {
            _flag_ = 4;
        }

        // One byte for the count itself; with count 0 nothing else follows.
        _len_ += 1;
        if (_flag_ == 0) {
            return _len_;
        }

        // Each written field costs one tag byte plus the size of its value.
        _len_ += 1;
        _len_ += MessagePacker.longSize(beginTime_);

        if (_flag_ == 1) {
            return _len_;
        }

        _len_ += 1;
        _len_ += MessagePacker.longSize(endTime_);

        if (_flag_ == 2) {
            return _len_;
        }

        // Two bytes for the list tag and the element tag. A null list is then a single zero byte,
        // and a non-null list is its count followed by every element.
        _len_ += 2;
        if (meetingTypeIds_ == null) {
            _len_ += 1;
        } else {
            _len_ += MessagePacker.intSize(((Integer) meetingTypeIds_.size()));
            for (int _i_ = 0; _i_ < meetingTypeIds_.size(); ++_i_) {
                _len_ += MessagePacker.longSize(((Long) meetingTypeIds_.get(_i_)).longValue());
            }
        }

        if (_flag_ == 3) {
            return _len_;
        }

        _len_ += 1;
        _len_ += MessagePacker.stringSize(keyword_);

        return _len_;
    }

    @Override
    public void packData(MessagePacker _packer_) {
        // number of fields to write; trailing default values are left out
        byte _flag_;
        if ("".equals(keyword_)) {
            _flag_ = 3;
            if (meetingTypeIds_ == null) {
                _flag_ = 2;
                if (endTime_ == 0) {
                    _flag_ = 1;
                    if (beginTime_ == 0) {
                        _flag_ = 0;
                    }
                }
            }
        } else {
            _flag_ = 4;
        }

        // The count goes first so the reader knows how many fields follow.
        _packer_.putByte(((Byte) _flag_).byteValue());
        if (_flag_ == 0) {
            return;
        }

        _packer_.putByte(((Integer) 2).byteValue());
        _packer_.putLong(((Long) beginTime_).longValue());

        if (_flag_ == 1) {
            return;
        }

        _packer_.putByte(((Integer) 2).byteValue());
        _packer_.putLong(((Long) endTime_).longValue());

        if (_flag_ == 2) {
            return;
        }

        // List tag 4 then element tag 2, matching the tag the reader checks before reading the
        // count.
        _packer_.putByte(((Integer) 4).byteValue());
        _packer_.putByte(((Integer) 2).byteValue());
        if (meetingTypeIds_ == null) {
            _packer_.putByte(((Integer) 0).byteValue());
        } else {
            _packer_.putInt(((Integer) meetingTypeIds_.size()).intValue());
            for (int _i_ = 0; _i_ < meetingTypeIds_.size(); ++_i_) {
                _packer_.putLong(((Long) meetingTypeIds_.get(_i_)).longValue());
            }
        }

        if (_flag_ == 3) {
            return;
        }

        _packer_.putByte(((Integer) 3).byteValue());
        _packer_.putString(keyword_);

    }

    @Override
    public void unpackData(MessagePacker _packer_) throws PackException {
        // Fields beyond the received count are not touched, so they keep whatever value this
        // object already had.
        byte _flag_ = _packer_.getByte();
        int _fieldIndex = 0;
        if (_flag_ < 1) {
            return;
        }
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(2)) )) {
            beginTime_ = _packer_.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        if (_flag_ < 2) {
            return;
        }
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(2)) )) {
            endTime_ = _packer_.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        if (_flag_ < 3) {
            return;
        }
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(4)) )) {
            int _sz_ = _packer_.getInt();
            // A negative count or one above 10 * 1024 * 1024 is rejected before any list is
            // allocated.
            if (_sz_ > 10 * 1024 * 1024 || _sz_ < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // A count of zero creates no list, so meetingTypeIds_ keeps its previous value, which
            // is null on a fresh object.
            if (_sz_ > 0) {
                meetingTypeIds_ = new ArrayList<Long>(((Integer) _sz_).intValue());
            }
            for (int _i_ = 0; _i_ < _sz_; ++_i_) {
                Long _v_ = new Long(_packer_.getLong());
                meetingTypeIds_.add(_v_);
            }
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        if (_flag_ < 4) {
            return;
        }
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(3)) )) {
            keyword_ = _packer_.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        // Any fields past the four known ones, written by a sender with a longer layout, are
        // skipped so the stream stays aligned.
        for (; _fieldIndex < _flag_; ++_fieldIndex) {
            _packer_.skipField();
        }
    }

}
