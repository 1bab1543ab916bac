/*
 * Describes one vote option (an int id, two strings and a list of VoteUser entries) and converts
 * it to and from MessagePacker's binary form. size() must predict exactly what packData writes.
 * unpackData reads the four fields back in the same order, checking each type tag, and skips any
 * extra trailing fields the sender declared. names() gives the field names in wire order.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class VoteOption implements PackStruct {
    protected int optionId_;
    protected String name_;
    protected String imgUrl_ = "";
    /**
     * Starts null; in that state it is sized as one byte and packed as a single zero byte.
     */
    protected ArrayList<VoteUser> voters_;

    public VoteOption() {
    }

    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList(4);
        names.add("optionId");
        names.add("name");
        names.add("imgUrl");
        names.add("voters");
        return names;
    }

    public int getOptionId() {
        return this.optionId_;
    }

    public void setOptionId(int value) {
        this.optionId_ = value;
    }

    public String getName() {
        return this.name_;
    }

    public void setName(String value) {
        this.name_ = value;
    }

    public String getImgUrl() {
        return this.imgUrl_;
    }

    public void setImgUrl(String value) {
        this.imgUrl_ = value;
    }

    public ArrayList<VoteUser> getVoters() {
        return this.voters_;
    }

    public void setVoters(ArrayList<VoteUser> value) {
        this.voters_ = value;
    }

    /**
     * Fixed overhead is 1 + 4 + 1 = 6 bytes, plus the encoded id, both strings and each voter's
     * own size(). Keep this in step with packData.
     */
    @Override
    public int size() {
        // field count byte, one type tag per field and one element type tag for the list
        int sz = 6;
        sz += MessagePacker.sizeOfInt(this.optionId_);
        sz += MessagePacker.sizeOfString(this.name_);
        sz += MessagePacker.sizeOfString(this.imgUrl_);
        int voters_fSz = 0;
        // One byte for a null list, matching packData's putByte(0); otherwise the count prefix
        // plus every voter's size().
        if(this.voters_ == null) {
            ++voters_fSz;
        } else {
            voters_fSz += MessagePacker.sizeOfInt(this.voters_.size());

            for(int i = 0; i < this.voters_.size(); ++i) {
                voters_fSz += ((VoteUser)this.voters_.get(i)).size();
            }
        }

        sz += voters_fSz;
        return sz;
    }

    @Override
    public void packData(MessagePacker mp) {
        byte optionId_f_tp = 2;
        // The field count 4 comes first, and unpackData compares it with its minimum of 4.
        mp.putByte((byte)4);
        mp.putByte(optionId_f_tp);
        mp.putInt(this.optionId_);
        byte name_f_tp = 3;
        mp.putByte(name_f_tp);
        mp.putString(this.name_);
        byte imgUrl_f_tp = 3;
        mp.putByte(imgUrl_f_tp);
        mp.putString(this.imgUrl_);
        byte voters_f_tp = 6;
        // List tag 4, followed by element tag 6 for the nested VoteUser structs.
        mp.putByte((byte)4);
        mp.putByte(voters_f_tp);
        if(this.voters_ == null) {
            mp.putByte((byte)0);
        } else {
            int count = this.voters_.size();
            mp.putInt(count);

            for(int i = 0; i < count; ++i) {
                ((VoteUser)this.voters_.get(i)).packData(mp);
            }
        }

    }

    /**
     * Reads the count, which must be at least 4 (a byte above 127 reads as negative and fails),
     * then checks and reads the int, the two strings and the list in packData order. Any tag
     * mismatch throws PACK_TYPEMATCH_ERROR and stops midway, leaving the fields already read
     * overwritten.
     */
    @Override
    public void unpackData(MessagePacker up) throws PackException {
        byte sz = up.readByte();
        byte minSz = 4;
        if(sz < minSz) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            this.optionId_ = up.readInt();
            if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                this.name_ = up.readString();
                if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)3)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else {
                    this.imgUrl_ = up.readString();
                    if(!MessagePacker.matchType(up.readFieldType().baseType, (byte)4)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        int len;
                        int i;
                        VoteUser user;
                        // The length must lie in 0..10485760, otherwise the else branch throws
                        // PACK_LENGTH_ERROR. A zero length leaves voters_ unassigned, so it stays
                        // null on a fresh object or keeps its previous list.
                        if((len = up.readInt()) <= 10485760 && len >= 0) {
                            if(len > 0) {
                                this.voters_ = new ArrayList(len);
                            }

                            for(i = 0; i < len; ++i) {
                                ((VoteUser)(user = new VoteUser())).unpackData(up);
                                this.voters_.add(user);
                            }

                            // skip fields unknown to this version
                            while(minSz < sz) {
                                // With sz 6, for example, two trailing fields are skipped and
                                // minSz ends at 6.
                                up.skipField();
                                ++minSz;
                            }

                        } else {
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        }
                    }
                }
            }
        }
    }
}
