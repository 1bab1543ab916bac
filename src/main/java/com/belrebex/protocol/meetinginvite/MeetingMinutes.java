/*
 * Holds a meeting's minutes: text content, attached files, an update time and the recorder. It is
 * converted to and from MessagePacker bytes with a leading field count. Trailing fields still at
 * their defaults are left out of that count. Nested values, the attachments and the recorder, pack
 * and size themselves inside this object's stream. unpackData reads fields in order up to the
 * count and skips unknown extras.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.MemberUser;

import java.util.ArrayList;

public class MeetingMinutes implements Packable {
    protected String content_ = "";
    protected ArrayList<MeetingAttachment> files_;
    protected long updateTime_ = 0;
    /**
     * Starts non-null, so a fresh object always counts all four fields. Only calling
     * setRecorder(null) lets trailing fields be dropped.
     */
    protected MemberUser recorder_ = new MemberUser();

    public MeetingMinutes() {
    }

    public static ArrayList<String> names() {
        ArrayList<String> container = new ArrayList<String>(4);
        container.add("content");
        container.add("files");
        container.add("updateTime");
        container.add("recorder");
        return container;
    }

    public String getContent() {
        return content_;
    }

    public void setContent(String v) {
        content_ = v;
    }

    public ArrayList<MeetingAttachment> getFiles() {
        return files_;
    }

    public void setFiles(ArrayList<MeetingAttachment> v) {
        files_ = v;
    }

    public long getUpdateTime() {
        return updateTime_;
    }

    public void setUpdateTime(long v) {
        updateTime_ = v;
    }

    public MemberUser getRecorder() {
        return recorder_;
    }

    public void setRecorder(MemberUser v) {
        recorder_ = v;
    }

    @Override
    public int size() {
        int _len_ = 0;
        // number of fields to write; trailing default values are left out
        byte _flag_;
        // The walk runs from the last field backward. With a null recorder, updateTime 0 and a
        // null files list, only content decides between 1 and 0. With a null recorder and
        // updateTime 7, the count is 3 and content is written even if empty.
        if (recorder_ == null) {
            _flag_ = 3;
            if (updateTime_ == 0) {
                _flag_ = 2;
                if (files_ == null) {
                    _flag_ = 1;
                    if ("".equals(content_)) {
                        _flag_ = 0;
                    }
                }
            }
        } else {
            _flag_ = 4;
        }

        _len_ += 1;
        if (_flag_ == 0) {
            return _len_;
        }

        _len_ += 1;
        _len_ += MessagePacker.stringSize(content_);

        if (_flag_ == 1) {
            return _len_;
        }

        // List tag plus element tag; a null list then takes one zero byte instead of a count.
        _len_ += 2;
        if (files_ == null) {
            _len_ += 1;
        } else {
            _len_ += MessagePacker.intSize(((Integer) files_.size()));
            for (int _i_ = 0; _i_ < files_.size(); ++_i_) {
                // Each attachment reports its own packed size, so nested content is counted in
                // full.
                _len_ += ((MeetingAttachment) files_.get(_i_)).size();
            }
        }

        if (_flag_ == 2) {
            return _len_;
        }

        _len_ += 1;
        _len_ += MessagePacker.longSize(updateTime_);

        if (_flag_ == 3) {
            return _len_;
        }

        _len_ += 1;
        _len_ += recorder_.size();

        return _len_;
    }

    @Override
    public void packData(MessagePacker _packer_) {
        // number of fields to write; trailing default values are left out
        byte _flag_;
        if (recorder_ == null) {
            _flag_ = 3;
            if (updateTime_ == 0) {
                _flag_ = 2;
                if (files_ == null) {
                    _flag_ = 1;
                    if ("".equals(content_)) {
                        _flag_ = 0;
                    }
                }
            }
        } else {
            _flag_ = 4;
        }

        _packer_.putByte(((Byte) _flag_).byteValue());
        if (_flag_ == 0) {
            return;
        }

        _packer_.putByte(((Integer) 3).byteValue());
        _packer_.putString(content_);

        if (_flag_ == 1) {
            return;
        }

        // List tag 4 and element tag 6, followed by each attachment packing itself directly into
        // this stream.
        _packer_.putByte(((Integer) 4).byteValue());
        _packer_.putByte(((Integer) 6).byteValue());
        if (files_ == null) {
            _packer_.putByte(((Integer) 0).byteValue());
        } else {
            _packer_.putInt(((Integer) files_.size()).intValue());
            for (int _i_ = 0; _i_ < files_.size(); ++_i_) {
                ((MeetingAttachment) files_.get(_i_)).packData(_packer_);
            }
        }

        if (_flag_ == 2) {
            return;
        }

        _packer_.putByte(((Integer) 2).byteValue());
        _packer_.putLong(((Long) updateTime_).longValue());

        if (_flag_ == 3) {
            return;
        }

        // Tag 6, then the recorder writes its own fields inline.
        _packer_.putByte(((Integer) 6).byteValue());
        recorder_.packData(_packer_);

    }

    @Override
    public void unpackData(MessagePacker _packer_) throws PackException {
        // Fields beyond the received count keep their current values.
        byte _flag_ = _packer_.getByte();
        int _fieldIndex = 0;
        if (_flag_ < 1) {
            return;
        }
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(3)) )) {
            content_ = _packer_.getString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        if (_flag_ < 2) {
            return;
        }
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(4)) )) {
            int _sz_ = _packer_.getInt();
            // Counts that are negative or above 10 * 1024 * 1024 are rejected before any
            // allocation.
            if (_sz_ > 10 * 1024 * 1024 || _sz_ < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // A zero count allocates nothing, so files_ keeps its prior value.
            if (_sz_ > 0) {
                files_ = new ArrayList<MeetingAttachment>(((Integer) _sz_).intValue());
            }
            for (int _i_ = 0; _i_ < _sz_; ++_i_) {
                // Each attachment is created fresh and reads its own fields from the same stream,
                // in order.
                MeetingAttachment _v_ = new MeetingAttachment();
                _v_.unpackData(_packer_);
                files_.add(_v_);
            }
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        if (_flag_ < 3) {
            return;
        }
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(2)) )) {
            updateTime_ = _packer_.getLong();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        if (_flag_ < 4) {
            return;
        }
        if (MessagePacker.matchType(_packer_.unpackFieldInfo().type, ((byte)(6)) )) {
            // The existing recorder is filled in place when present, so any reference obtained
            // earlier from getRecorder sees the new values.
            if (recorder_ == null) {
                recorder_ = new MemberUser();
            }
            recorder_.unpackData(_packer_);
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        _fieldIndex++;
        // Skips extra fields written by a longer layout so the next read starts at the right byte.
        for (; _fieldIndex < _flag_; ++_fieldIndex) {
            _packer_.skipField();
        }
    }

}
