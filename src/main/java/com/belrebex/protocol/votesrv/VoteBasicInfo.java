/*
 * Bundles a vote's parameters, its option list, its creator, its attender list and two trailing
 * values, and packs or unpacks them with MessagePacker. The first four fields are always written,
 * tagged 6, 4, 6, 4. How many trailing fields follow depends on isFromIm_ and optType_, and size()
 * and packData() compute that the same way. unpackData() reads the trailing fields only when the
 * incoming count includes them, so all three methods and names() must stay in step.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class VoteBasicInfo implements Packable {

    protected VoteParam voteParam_ = new VoteParam();

    /**
     * Stays null until it is set or unpackData reads a non-empty list. size() and packData() write
     * a null list as a single zero byte.
     */
    protected ArrayList<VoteOption> options_;

    protected VoteUser creator_ = new VoteUser();

    protected ArrayList<VoteUser> attenders_;

    /**
     * Together with optType_, this decides the field count. At these defaults only the first four
     * fields are written.
     */
    protected boolean isFromIm_ = false;

    protected int optType_ = 0;

    public VoteBasicInfo() {
    }

    public static ArrayList<String> names() {
        ArrayList<String> __names = new ArrayList<String>(6);
        __names.add("voteParam");
        __names.add("options");
        __names.add("creator");
        __names.add("attenders");
        __names.add("isFromIm");
        __names.add("optType");
        return __names;
    }

    public VoteParam getVoteParam() {
        return voteParam_;
    }

    public void setVoteParam(VoteParam voteParam) {
        voteParam_ = voteParam;
    }

    public ArrayList<VoteOption> getOptions() {
        return options_;
    }

    public void setOptions(ArrayList<VoteOption> options) {
        options_ = options;
    }

    public VoteUser getCreator() {
        return creator_;
    }

    public void setCreator(VoteUser creator) {
        creator_ = creator;
    }

    public ArrayList<VoteUser> getAttenders() {
        return attenders_;
    }

    public void setAttenders(ArrayList<VoteUser> attenders) {
        attenders_ = attenders;
    }

    public boolean getIsFromIm() {
        return isFromIm_;
    }

    public void setIsFromIm(boolean isFromIm) {
        isFromIm_ = isFromIm;
    }

    public int getOptType() {
        return optType_;
    }

    public void setOptType(int optType) {
        optType_ = optType;
    }

    @Override
    public int size() {
        int __tdtSize = 0;

        __tdtSize += 1;
        // An optType_ other than 0 gives 6 fields. Otherwise the count is 5 if isFromIm_ is true
        // and 4 if it is false. For example, optType_ 0 with isFromIm_ false gives 4, so neither
        // trailing field is counted.
        int __tdtNameCount = 0;
        if(optType_ == 0) {
            __tdtNameCount = 5;
            if(!isFromIm_) {
                --__tdtNameCount;
            }
        } else {
            __tdtNameCount = 6;
        }
        int __tdtElement = 0;

        __tdtSize += 1;
        __tdtSize += voteParam_.size();

        // These 2 bytes are the list tag and the element tag. A null list then adds 1 byte for the
        // zero written in its place; otherwise the count's int size and each element's size are
        // added.
        __tdtSize += 2;
        if(options_ == null) {
            __tdtSize += 1;
        } else {
            __tdtSize += MessagePacker.intSize(options_.size());
            for(__tdtElement = 0; __tdtElement < options_.size(); ++__tdtElement) {
                __tdtSize += options_.get(__tdtElement).size();
            }
        }

        __tdtSize += 1;
        __tdtSize += creator_.size();

        __tdtSize += 2;
        if(attenders_ == null) {
            __tdtSize += 1;
        } else {
            __tdtSize += MessagePacker.intSize(attenders_.size());
            for(__tdtElement = 0; __tdtElement < attenders_.size(); ++__tdtElement) {
                __tdtSize += attenders_.get(__tdtElement).size();
            }
        }

        // A count of 5 or 6 adds 2 bytes for isFromIm_'s tag and value. Only a count of 6 also
        // adds optType_'s tag and int.
        if(__tdtNameCount != 4) {
            __tdtSize += 2;

            if(__tdtNameCount != 5) {
                __tdtSize += 1;
                __tdtSize += MessagePacker.intSize(optType_);
            }
        }

        return __tdtSize;
    }

    @Override
    public void packData(MessagePacker __tdtMsgPacker) {
        // This uses the same rule as size(); if the two differ, the predicted length will not
        // match the bytes written.
        int __tdtNameCount = 0;
        if(optType_ == 0) {
            __tdtNameCount = 5;
            if(!isFromIm_) {
                --__tdtNameCount;
            }
        } else {
            __tdtNameCount = 6;
        }
        __tdtMsgPacker.putByte((byte) __tdtNameCount);

        int __tdtElement = 0;

        __tdtMsgPacker.putByte((byte) 6);
        voteParam_.packData(__tdtMsgPacker);

        __tdtMsgPacker.putByte((byte) 4);
        __tdtMsgPacker.putByte((byte) 6);
        if(options_ == null) {
            __tdtMsgPacker.putByte((byte) 0);
        } else {
            __tdtMsgPacker.putInt(options_.size());
            for(__tdtElement = 0; __tdtElement < options_.size(); ++__tdtElement) {
                options_.get(__tdtElement).packData(__tdtMsgPacker);
            }
        }

        __tdtMsgPacker.putByte((byte) 6);
        creator_.packData(__tdtMsgPacker);

        __tdtMsgPacker.putByte((byte) 4);
        __tdtMsgPacker.putByte((byte) 6);
        if(attenders_ == null) {
            __tdtMsgPacker.putByte((byte) 0);
        } else {
            __tdtMsgPacker.putInt(attenders_.size());
            for(__tdtElement = 0; __tdtElement < attenders_.size(); ++__tdtElement) {
                attenders_.get(__tdtElement).packData(__tdtMsgPacker);
            }
        }

        // When optType_ is set, isFromIm_ is written even if it is false, because the reader takes
        // the trailing fields by position.
        if(__tdtNameCount != 4) {
            __tdtMsgPacker.putByte((byte) 1);
            __tdtMsgPacker.putBoolean(isFromIm_);

            if(__tdtNameCount != 5) {
                __tdtMsgPacker.putByte((byte) 2);
                __tdtMsgPacker.putInt(optType_);
            }
        }

    }

    @Override
    public void unpackData(MessagePacker __tdtMsgPacker) throws PackException {
        int __tdtNameIndex = 0;
        int __tdtElement = 0;
        int __tdtElementCount = 0;
        byte __tdtNameCount = __tdtMsgPacker.getByte();
        // Fewer than the four fixed fields is a length error with code 3. Five or six fields fill
        // the trailing values, and anything past six is skipped at the end.
        if(__tdtNameCount < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if(!MessagePacker.typeMatches(__tdtMsgPacker.readField().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // A nested object set to null, for example by setVoteParam(null), is replaced with a new
        // one before it is read into.
        if(voteParam_ == null) {
            voteParam_ = new VoteParam();
        }
        voteParam_.unpackData(__tdtMsgPacker);

        if(!MessagePacker.typeMatches(__tdtMsgPacker.readField().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        __tdtElementCount = __tdtMsgPacker.getInt();
        // A negative count, or one above 10485760, is rejected with code 3 before any list is made
        // with that capacity.
        if(__tdtElementCount > 10485760 || __tdtElementCount < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A count of zero leaves options_ as it was, which is null on a new object, instead of
        // setting an empty list.
        if(__tdtElementCount > 0) {
            options_ = new ArrayList<VoteOption>(__tdtElementCount);
        }
        for(__tdtElement = 0; __tdtElement < __tdtElementCount; ++__tdtElement) {
            VoteOption __tdtE;
            __tdtE = new VoteOption();
            __tdtE.unpackData(__tdtMsgPacker);
            options_.add(__tdtE);
        }

        if(!MessagePacker.typeMatches(__tdtMsgPacker.readField().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if(creator_ == null) {
            creator_ = new VoteUser();
        }
        creator_.unpackData(__tdtMsgPacker);

        if(!MessagePacker.typeMatches(__tdtMsgPacker.readField().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        __tdtElementCount = __tdtMsgPacker.getInt();
        if(__tdtElementCount > 10485760 || __tdtElementCount < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // As with options_, a count of zero keeps the current attenders_ value.
        if(__tdtElementCount > 0) {
            attenders_ = new ArrayList<VoteUser>(__tdtElementCount);
        }
        for(__tdtElement = 0; __tdtElement < __tdtElementCount; ++__tdtElement) {
            VoteUser __tdtE;
            __tdtE = new VoteUser();
            __tdtE.unpackData(__tdtMsgPacker);
            attenders_.add(__tdtE);
        }

        // The trailing fields are read only if the sender included them. Otherwise isFromIm_ and
        // optType_ keep their current values, which are false and 0 on a new object.
        if(__tdtNameCount >= 5) {
            if(!MessagePacker.typeMatches(__tdtMsgPacker.readField().type, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isFromIm_ = __tdtMsgPacker.getBoolean();

            if(__tdtNameCount >= 6) {
                if(!MessagePacker.typeMatches(__tdtMsgPacker.readField().type, (byte) 2)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                optType_ = __tdtMsgPacker.getInt();

            }
        }

        // Skips the fields past the six known ones; for example, a count byte of 8 skips two. For
        // counts of 4 to 6 the loop does not run.
        for(__tdtNameIndex = 6; __tdtNameIndex < __tdtNameCount; ++__tdtNameIndex) {
            __tdtMsgPacker.skipField();
        }
    }
}
