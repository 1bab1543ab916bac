/*
 * Carries a shorter vote record than VoteDetail: the same first six fields and the same wire
 * layout, with voterCounts and optType following and no attenderCounts or integer list. size()
 * must predict exactly what packData writes. unpackData reads the eight fields back in order,
 * checks each type tag, and skips any extra trailing fields the sender declared. Nested VoteParam,
 * SimpVoteOption and VoteUser values are handled by their own size, packData and unpackData
 * methods.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class VoteOutline implements PackStruct {
    protected long voteId_;
    /**
     * Starts non-null because size and packData call its methods without a null check; unpackData
     * recreates it if a setter left it null.
     */
    protected VoteParam voteParam_ = new VoteParam();
    /**
     * Starts null; in that state it is sized as one byte and packed as a single zero byte.
     */
    protected ArrayList<SimpVoteOption> options_;
    /**
     * Like voteParam_, this must be non-null before size or packData is called.
     */
    protected VoteUser creator_ = new VoteUser();
    protected int voteStatus_;
    protected int userStatus_;
    protected long voterCounts_;
    protected int optType_;

    public VoteOutline() {
    }

    /**
     * Eight names in the order the fields are written and read; keep this list aligned with
     * packData and unpackData.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList(8);
        names.add("voteId");
        names.add("voteParam");
        names.add("options");
        names.add("creator");
        names.add("voteStatus");
        names.add("userStatus");
        names.add("voterCounts");
        names.add("optType");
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

    /**
     * Fixed overhead is 1 + 8 + 1 = 10 bytes: the count byte, eight field tags and one element tag
     * for the only list. Each scalar's encoded size and each nested struct's size() are added to
     * that. Mirror any change made to packData here.
     */
    @Override
    public int size() {
        // field count byte, one type tag per field and one element type tag for the list
        int sz = 10;
        sz += MessagePacker.sizeOfLong(this.voteId_);
        int voteParam_fSz = 0;
        voteParam_fSz += this.voteParam_.size();
        sz += voteParam_fSz;
        int options_fSz = 0;
        // A null list adds one byte, matching the putByte(0) in packData; otherwise the count
        // prefix plus each option's own size().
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
        int voterCounts_fSz = 0;
        voterCounts_fSz += MessagePacker.sizeOfLong(this.voterCounts_);
        sz += voterCounts_fSz;
        int optType_fSz = 0;
        optType_fSz += MessagePacker.sizeOfInt(this.optType_);
        sz += optType_fSz;
        return sz;
    }

    @Override
    public void packData(MessagePacker mp) {
        byte voteId_f_tp = 2;
        // The field count 8 goes out first; unpackData reads it into sz and rejects anything under
        // 8.
        mp.putByte((byte)8);
        mp.putByte(voteId_f_tp);
        mp.putLong(this.voteId_);
        byte voteParam_f_tp = 6;
        mp.putByte(voteParam_f_tp);
        this.voteParam_.packData(mp);
        byte options_f_tp = 6;
        // Tag 4 marks a list, and element tag 6 follows for the nested SimpVoteOption structs.
        mp.putByte((byte)4);
        mp.putByte(options_f_tp);
        // A null list is written as a single zero byte in place of the int count.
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
        byte voterCounts_f_tp = 2;
        mp.putByte(voterCounts_f_tp);
        mp.putLong(this.voterCounts_);
        byte optType_f_tp = 2;
        mp.putByte(optType_f_tp);
        mp.putInt(this.optType_);
    }

    /**
     * Reads the count, then each field in packData order, calling matchType on each base type
     * before reading the value. The first mismatch throws PACK_TYPEMATCH_ERROR, and fields decoded
     * before it stay overwritten on this object.
     */
    @Override
    public void unpackData(MessagePacker up) throws PackException {
        byte sz = up.readByte();
        byte minSz = 8;
        // sz is a signed byte, so a count byte above 127 reads as negative and is rejected as a
        // length error.
        if(sz < minSz) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            this.voteId_ = up.readLong();
            if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                // Recreated when a setter stored null, so the nested unpack has an object to fill.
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
                    // The length must lie in 0..10485760; a value such as -1 reaches the
                    // PACK_LENGTH_ERROR in the else branch.
                    if((len = up.readInt()) <= 10485760 && len >= 0) {
                        // When len is 0, options_ is not reassigned, so it stays null on a fresh
                        // object or keeps the list it held before.
                        if(len > 0) {
                            this.options_ = new ArrayList(len);
                        }

                        for(i = 0; i < len; ++i) {
                            ((SimpVoteOption)(option = new SimpVoteOption())).unpackData(up);
                            this.options_.add(option);
                        }

                        if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)6)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        } else {
                            // Same null recovery as voteParam_, done before the nested unpack.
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
                                        this.voterCounts_ = up.readLong();
                                        if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)2)) {
                                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                        } else {
                                            this.optType_ = up.readInt();

                                            // skip fields unknown to this version
                                            while(minSz < sz) {
                                                // Each pass drops one trailing field. For example,
                                                // sz 10 makes the loop run twice, taking minSz from
                                                // 8 to 10.
                                                up.skipField();
                                                ++minSz;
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
