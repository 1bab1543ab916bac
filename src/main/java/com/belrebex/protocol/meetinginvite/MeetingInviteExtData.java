/*
 * Carries three optional lists for a meeting invite (topic infos, topic leaders and topic
 * reporters) and packs them with MessagePacker. size() and packData() first derive the same field
 * count by dropping trailing null lists, then walk the lists in that order, and size() has to
 * mirror packData() byte for byte. unpackData() reads as many lists as the incoming count says,
 * bounds each length, decodes elements through their own unpackData(), and skips any fields past
 * the three it knows.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;
import com.belrebex.protocol.remindstruct.MemberUser;

import java.util.ArrayList;

public class MeetingInviteExtData implements PackStruct {

/**
 * Field names in the order the lists are packed.
 */
public static ArrayList<String> names() {
    ArrayList<String> fieldNameList = new ArrayList<>(3);
    fieldNameList.add("topicInfos");
    fieldNameList.add("topicLeaders");
    fieldNameList.add("topicReporters");
    return fieldNameList;
}
    public MeetingInviteExtData () {
    }

    /**
     * A null list is left off the wire only if every later list is null too; otherwise it is
     * written as a zero byte.
     */
    protected ArrayList<MeetingInviteTopicInfo> topicInfos_;

    public ArrayList<MeetingInviteTopicInfo> getTopicInfos() {
        return topicInfos_;
    }

    public void setTopicInfos(ArrayList<MeetingInviteTopicInfo> topicInfos) {
        this.topicInfos_ = topicInfos;
    }

    protected ArrayList<MemberUser> topicLeaders_;

    public ArrayList<MemberUser> getTopicLeaders() {
        return topicLeaders_;
    }

    public void setTopicLeaders(ArrayList<MemberUser> topicLeaders) {
        this.topicLeaders_ = topicLeaders;
    }

    protected ArrayList<MemberUser> topicReporters_;

    public ArrayList<MemberUser> getTopicReporters() {
        return topicReporters_;
    }

    public void setTopicReporters(ArrayList<MemberUser> topicReporters) {
        this.topicReporters_ = topicReporters;
    }


    @Override
    public int size() {
        // trailing null fields are left out of the field count
        int fld = (byte) 3;
        // Same trimming as packData(): infos set, leaders null, reporters set gives 3; infos set
        // with both others null gives 1; all three null gives 0.
        if (topicReporters_ == null) {
            fld--;
            if (topicLeaders_ == null) {
                fld--;
                if (topicInfos_ == null) fld--;
            }
        }


        // Starts at 1 for the field-count byte; with fld 0 that single byte is the whole size.
        int __v = 1;

        if (fld != 0) {
            if (topicInfos_ == null) {
                // Two type bytes plus the single zero byte packData() writes for a null list.
                __v += 3;
            }
            else {
                int __n = 0;
                __n += MessagePacker.intSize(topicInfos_.size());
                for (int i = 0; i < topicInfos_.size(); i += 1) {
                    __n += topicInfos_.get(i).size();
                }
                // The 2 covers the type bytes 4 and 6 written before the count.
                __v += __n + 2;
            }

            if (fld != 1) {
                if (topicLeaders_ == null) {
                    __v += 3;
                }
                else {
                    int __n = 0;
                    __n += MessagePacker.intSize(topicLeaders_.size());
                    for (int i = 0; i < topicLeaders_.size(); i += 1) {
                        __n += topicLeaders_.get(i).size();
                    }
                    __v += __n + 2;
                }

                if (fld != 2) {
                    if (topicReporters_ == null) {
                        __v += 3;
                    }
                    else {
                        int __n = 0;
                        __n += MessagePacker.intSize(topicReporters_.size());
                        for (int i = 0; i < topicReporters_.size(); i += 1) {
                            __n += topicReporters_.get(i).size();
                        }
                        __v += __n + 2;
                    }

                }
            }
        }

        return __v;
    }

    @Override
    public void packData (MessagePacker _ns) {
        // Must stay identical to the count computed in size(), or the predicted and written
        // lengths differ.
        int fld = (byte) 3;
        if (topicReporters_ == null) {
            fld--;
            if (topicLeaders_ == null) {
                fld--;
                if (topicInfos_ == null) fld--;
            }
        }

        _ns.putByte((byte) fld);

        if (fld != 0) {
            // Each list field is tagged with 4 and then 6; unpackData() checks only the base type
            // 4.
            _ns.putByte((byte) 4);
            _ns.putByte((byte) 6);
            if (topicInfos_ == null) {
                // A null list that lies before a non-null one is written as one zero byte in place
                // of a count.
                _ns.putByte((byte) 0);
            }
            else {
                // An empty but non-null list writes a count of 0 and comes back null after
                // decoding, because no list is created for a zero length.
                _ns.putInt(topicInfos_.size());
                for (int i = 0; i < topicInfos_.size(); i += 1) {
                    topicInfos_.get(i).packData(_ns);
                }
            }

            if (fld != 1) {
                _ns.putByte((byte) 4);
                _ns.putByte((byte) 6);
                if (topicLeaders_ == null) {
                    _ns.putByte((byte) 0);
                }
                else {
                    _ns.putInt(topicLeaders_.size());
                    for (int i = 0; i < topicLeaders_.size(); i += 1) {
                        topicLeaders_.get(i).packData(_ns);
                    }
                }

                if (fld != 2) {
                    _ns.putByte((byte) 4);
                    _ns.putByte((byte) 6);
                    if (topicReporters_ == null) {
                        _ns.putByte((byte) 0);
                    }
                    else {
                        _ns.putInt(topicReporters_.size());
                        for (int i = 0; i < topicReporters_.size(); i += 1) {
                            topicReporters_.get(i).packData(_ns);
                        }
                    }

                }
            }
        }
    }

    @Override
    public void unpackData (MessagePacker _os) throws PackException {
        byte header = _os.getByte();
        // With a header of 0 no list is read, and all three fields keep their current values.
        if (header >= 1) {
            if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 4)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Lengths outside 0 to 10,485,760 (1024 × 1024 × 10) throw PACK_LENGTH_ERROR before
            // any list is allocated.
            int bmp_length = _os.getInt();
            if (bmp_length > 1024 * 1024 * 10 || bmp_length < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // A zero length leaves the field as it was, so decoding into a reused object keeps its
            // earlier list.
            if (bmp_length > 0) {
                topicInfos_ = new ArrayList<>(bmp_length);
            }
            for (int __bi = 0; __bi < bmp_length; ++__bi) {
                MeetingInviteTopicInfo mem = new MeetingInviteTopicInfo();
                mem.unpackData(_os);
                topicInfos_.add(mem);
            }

            // Each later list is read only if the header counts it; lists past the header keep
            // their current values.
            if (header >= 2) {
                if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 4)){
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                int bmp_length1 = _os.getInt();
                if (bmp_length1 > 1024 * 1024 * 10 || bmp_length1 < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (bmp_length1 > 0) {
                    topicLeaders_ = new ArrayList<>(bmp_length1);
                }
                for (int __bi = 0; __bi < bmp_length1; ++__bi) {
                    MemberUser mem = new MemberUser();
                    mem.unpackData(_os);
                    topicLeaders_.add(mem);
                }

                if (header >= 3) {
                    if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 4)){
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    int bmp_length2 = _os.getInt();
                    if (bmp_length2 > 1024 * 1024 * 10 || bmp_length2 < 0) {
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    }
                    if (bmp_length2 > 0) {
                        topicReporters_ = new ArrayList<>(bmp_length2);
                    }
                    for (int __bi = 0; __bi < bmp_length2; ++__bi) {
                        MemberUser mem = new MemberUser();
                        mem.unpackData(_os);
                        topicReporters_.add(mem);
                    }

                }
            }
        }

        // Fields past the third are consumed and discarded; with a header of 3 or less nothing is
        // skipped.
        for (int i = 3; i < (int) header; i += 1) {
            _os.skipField();

        }
    }
}
