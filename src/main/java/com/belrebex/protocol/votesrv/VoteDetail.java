/*
 * Holds one vote's full record (id, VoteParam, option list, creator, two status codes, two counts,
 * an option type and an integer list) and converts it to and from the binary form that
 * MessagePacker reads and writes. size() predicts exactly how many bytes packData will write, so
 * the two must change together. unpackData reads the same ten fields in the same order, checks
 * each type tag, and then skips any extra trailing fields that the sender declared. Nested
 * VoteParam, SimpVoteOption and VoteUser values are sized, packed and unpacked by their own
 * methods. names() lists the field names in wire order.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class VoteDetail implements PackStruct {
    protected long voteId_;
    /**
     * Starts as a new VoteParam because size and packData call its methods with no null check;
     * unpackData also recreates it if a setter left it null.
     */
    protected VoteParam voteParam_ = new VoteParam();
    /**
     * Starts null. A null list is sized as one byte and packed as a single zero byte, in place of
     * a count followed by elements.
     */
    protected ArrayList<SimpVoteOption> options_;
    /**
     * Like voteParam_, this must be non-null before size or packData is called, because both
     * dereference it directly.
     */
    protected VoteUser creator_ = new VoteUser();
    protected int voteStatus_;
    protected int userStatus_;
    protected long attenderCounts_;
    protected long voterCounts_;
    protected int optType_;
    /**
     * Packed as a plain int per element, with the same null handling as options_. Each element is
     * unboxed, so a null element makes size or packData throw NullPointerException.
     */
    protected ArrayList<Integer> myOptions_;

    public VoteDetail() {
    }

    /**
     * The list order is the order in which packData writes the fields and unpackData reads them,
     * so keep all three in step when a field is added.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList(10);
        names.add("voteId");
        names.add("voteParam");
        names.add("options");
        names.add("creator");
        names.add("voteStatus");
        names.add("userStatus");
        names.add("attenderCounts");
        names.add("voterCounts");
        names.add("optType");
        names.add("myOptions");
        return names;
    }

    public long getVoteId() {
        return this.voteId_;
    }

    public void setVoteId(long value) {
        this.voteId_ = value;
    }

    public VoteParam getVoteParam() {
        return this.voteParam_;
    }

    public void setVoteParam(VoteParam value) {
        this.voteParam_ = value;
    }

    public ArrayList<SimpVoteOption> getOptions() {
        return this.options_;
    }

    public void setOptions(ArrayList<SimpVoteOption> value) {
        this.options_ = value;
    }

    public VoteUser getCreator() {
        return this.creator_;
    }

    public void setCreator(VoteUser value) {
        this.creator_ = value;
    }

    public int getVoteStatus() {
        return this.voteStatus_;
    }

    public void setVoteStatus(int value) {
        this.voteStatus_ = value;
    }

    public int getUserStatus() {
        return this.userStatus_;
    }

    public void setUserStatus(int value) {
        this.userStatus_ = value;
    }

    public long getAttenderCounts() {
        return this.attenderCounts_;
    }

    public void setAttenderCounts(long value) {
        this.attenderCounts_ = value;
    }

    public long getVoterCounts() {
        return this.voterCounts_;
    }

    public void setVoterCounts(long value) {
        this.voterCounts_ = value;
    }

    public int getOptType() {
        return this.optType_;
    }

    public void setOptType(int value) {
        this.optType_ = value;
    }

    public ArrayList<Integer> getMyOptions() {
        return this.myOptions_;
    }

    public void setMyOptions(ArrayList<Integer> value) {
        this.myOptions_ = value;
    }

    /**
     * Adds a fixed tag overhead of 1 + 10 + 2 = 13 bytes, each scalar's encoded size from
     * MessagePacker, and each nested struct's own size(). Any change to packData's layout must be
     * mirrored here, or callers sizing a buffer from this value will be wrong.
     */
    @Override
    public int size() {
        // field count byte, one type tag per field and one element type tag per list
        int sz = 13;
        sz += MessagePacker.sizeOfLong(this.voteId_);
        int voteParam_fSz = 0;
        voteParam_fSz += this.voteParam_.size();
        sz += voteParam_fSz;
        int options_fSz = 0;
        // A null list costs exactly one byte, matching the putByte(0) in packData. Otherwise the
        // cost is the count prefix plus every option's own size().
        if(this.options_ == null) {
            ++options_fSz;
        } else {
            options_fSz += MessagePacker.sizeOfInt(this.options_.size());

            for(int i = 0; i < this.options_.size(); ++i) {
                options_fSz += ((SimpVoteOption)this.options_.get(i)).size();
            }
        }

        sz += options_fSz;
        int creator_fSz = 0;
        creator_fSz += this.creator_.size();
        sz += creator_fSz;
        int voteStatus_fSz = 0;
        voteStatus_fSz += MessagePacker.sizeOfInt(this.voteStatus_);
        sz += voteStatus_fSz;
        int userStatus_fSz = 0;
        userStatus_fSz += MessagePacker.sizeOfInt(this.userStatus_);
        sz += userStatus_fSz;
        int attenderCounts_fSz = 0;
        attenderCounts_fSz += MessagePacker.sizeOfLong(this.attenderCounts_);
        sz += attenderCounts_fSz;
        int voterCounts_fSz = 0;
        voterCounts_fSz += MessagePacker.sizeOfLong(this.voterCounts_);
        sz += voterCounts_fSz;
        int optType_fSz = 0;
        optType_fSz += MessagePacker.sizeOfInt(this.optType_);
        sz += optType_fSz;
        int myOptions_fSz = 0;
        // Each int is sized from its own value rather than from a fixed width, so the total
        // depends on the numbers stored as well as on how many there are.
        if(this.myOptions_ == null) {
            ++myOptions_fSz;
        } else {
            myOptions_fSz += MessagePacker.sizeOfInt(this.myOptions_.size());

            for(int i = 0; i < this.myOptions_.size(); ++i) {
                myOptions_fSz += MessagePacker.sizeOfInt(((Integer)this.myOptions_.get(i)).intValue());
            }
        }

        sz += myOptions_fSz;
        return sz;
    }

    /**
     * Writes the field count, then for each field a type tag followed by its value. A list field
     * gets two tags, the list tag 4 followed by the element tag. The order must match unpackData
     * exactly, because the reader checks tags positionally.
     */
    @Override
    public void packData(MessagePacker mp) {
        byte voteId_f_tp = 2;
        // The count 10 is written before the first tag; unpackData reads it into sz and rejects
        // anything below its minimum of 10.
        mp.putByte((byte)10);
        mp.putByte(voteId_f_tp);
        mp.putLong(this.voteId_);
        byte voteParam_f_tp = 6;
        mp.putByte(voteParam_f_tp);
        this.voteParam_.packData(mp);
        byte options_f_tp = 6;
        // Tag 4 marks a list, and options_f_tp (6) follows as the element tag; 6 is the same tag
        // used for the single nested struct fields.
        mp.putByte((byte)4);
        mp.putByte(options_f_tp);
        // A null list is written as one zero byte where the int count would otherwise go.
        if(this.options_ == null) {
            mp.putByte((byte)0);
        } else {
            int count = this.options_.size();
            mp.putInt(count);

            for(int i = 0; i < count; ++i) {
                ((SimpVoteOption)this.options_.get(i)).packData(mp);
            }
        }

        byte creator_f_tp = 6;
        mp.putByte(creator_f_tp);
        this.creator_.packData(mp);
        byte voteStatus_f_tp = 2;
        mp.putByte(voteStatus_f_tp);
        mp.putInt(this.voteStatus_);
        byte userStatus_f_tp = 2;
        mp.putByte(userStatus_f_tp);
        mp.putInt(this.userStatus_);
        byte attenderCounts_f_tp = 2;
        mp.putByte(attenderCounts_f_tp);
        mp.putLong(this.attenderCounts_);
        byte voterCounts_f_tp = 2;
        mp.putByte(voterCounts_f_tp);
        mp.putLong(this.voterCounts_);
        byte optType_f_tp = 2;
        mp.putByte(optType_f_tp);
        mp.putInt(this.optType_);
        byte myOptions_f_tp = 2;
        // List tag again, this time followed by element tag 2, the tag the int and long scalars
        // use.
        mp.putByte((byte)4);
        mp.putByte(myOptions_f_tp);
        if(this.myOptions_ == null) {
            mp.putByte((byte)0);
        } else {
            int count = this.myOptions_.size();
            mp.putInt(count);

            for(int i = 0; i < count; ++i) {
                mp.putInt(((Integer)this.myOptions_.get(i)).intValue());
            }
        }

    }

    /**
     * Reads the field count and requires at least 10, then reads each field in packData order,
     * calling matchType on its base type before reading the value. The first failed check throws
     * and stops, so fields read before it are already overwritten on this object.
     */
    @Override
    public void unpackData(MessagePacker up) throws PackException {
        byte sz = up.readByte();
        byte minSz = 10;
        // sz is a signed byte, so a count byte above 127 reads as negative and is rejected here
        // too.
        if(sz < minSz) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            this.voteId_ = up.readLong();
            if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                // Recreated when a setter stored null, so the nested unpack always has a target.
                if(this.voteParam_ == null) {
                    this.voteParam_ = new VoteParam();
                }

                this.voteParam_.unpackData(up);
                if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)4)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else {
                    int len;
                    int i;
                    SimpVoteOption option;
                    // The length must lie in 0..10485760. For example, -1 or 10485761 goes to the
                    // PACK_LENGTH_ERROR branch at the end of this block.
                    if((len = up.readInt()) <= 10485760 && len >= 0) {
                        // When len is 0, options_ is not reassigned: it stays null on a fresh
                        // object, or keeps whatever list it already held.
                        if(len > 0) {
                            this.options_ = new ArrayList(len);
                        }

                        // Each option is decoded by its own unpackData and appended in wire order.
                        for(i = 0; i < len; ++i) {
                            ((SimpVoteOption)(option = new SimpVoteOption())).unpackData(up);
                            this.options_.add(option);
                        }

                        if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)6)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        } else {
                            if(this.creator_ == null) {
                                this.creator_ = new VoteUser();
                            }

                            this.creator_.unpackData(up);
                            if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)2)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            } else {
                                this.voteStatus_ = up.readInt();
                                if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)2)) {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                } else {
                                    this.userStatus_ = up.readInt();
                                    if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)2)) {
                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                    } else {
                                        this.attenderCounts_ = up.readLong();
                                        if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)2)) {
                                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                        } else {
                                            this.voterCounts_ = up.readLong();
                                            if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)2)) {
                                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                            } else {
                                                this.optType_ = up.readInt();
                                                if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)4)) {
                                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                } else {
                                                    // Same bounds as for options_: a negative length or
                                                    // one over 10485760 throws PACK_LENGTH_ERROR.
                                                    if((len = up.readInt()) > 10485760 || len < 0) {
                                                        throw new PackException(3, "PACK_LENGTH_ERROR");
                                                    } else {
                                                        // As with options_, a zero length leaves myOptions_
                                                        // as it was, which is null on a fresh object.
                                                        if(len > 0) {
                                                            this.myOptions_ = new ArrayList(len);
                                                        }

                                                        for(i = 0; i < len; ++i) {
                                                            Integer value = new Integer(up.readInt());
                                                            this.myOptions_.add(value);
                                                        }

                                                        // skip fields unknown to this version
                                                        while(minSz < sz) {
                                                            // Each pass drops one trailing field. For example, a
                                                            // sender declaring sz 12 makes the loop run twice,
                                                            // taking minSz from 10 to 12.
                                                            up.skipField();
                                                            ++minSz;
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    }
                }
            }
        }
    }
}
