/*
 * Holds one approver entry (uid, name, operTime, opinion, toTime) and serialises it with
 * MessagePacker. Every field is optional. packData trims from the end while toTime, opinion,
 * operTime, name and uid, in that order, hold their defaults of 0 or an empty string, so an
 * all-default entry is written as a single count byte of 0. size() repeats the same decision to
 * count the bytes. unpackData reads as many fields as the count says and leaves the rest
 * unchanged.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class DocumentApprover implements PackStruct {
    /**
     * Every field starts at its trimming default, so a new instance packs to a count of 0. A null
     * string is not equal to "", so it stops the trimming and is written.
     */
    protected String uid_ = "";
    protected String name_ = "";
    protected long operTime_ = 0L;
    protected String opinion_ = "";
    protected long toTime_ = 0L;

    public static ArrayList<String> names() {
        ArrayList<String> tmp = new ArrayList(5);
        tmp.add("uid");
        tmp.add("name");
        tmp.add("operTime");
        tmp.add("opinion");
        tmp.add("toTime");
        return tmp;
    }

    public String getUid() {
        return this.uid_;
    }

    public void setUid(String v) {
        this.uid_ = v;
    }

    public String getName() {
        return this.name_;
    }

    public void setName(String v) {
        this.name_ = v;
    }

    public long getOperTime() {
        return this.operTime_;
    }

    public void setOperTime(long v) {
        this.operTime_ = v;
    }

    public String getOpinion() {
        return this.opinion_;
    }

    public void setOpinion(String v) {
        this.opinion_ = v;
    }

    public long getToTime() {
        return this.toTime_;
    }

    public void setToTime(long v) {
        this.toTime_ = v;
    }

    /**
     * Starts at 1 for the count byte. The switch falls through from mod_idx down to case 4, adding
     * one type byte plus the value size for each field still written. Example: with only uid set,
     * mod_idx is 4 and size is 1 + 1 + stringSize(uid).
     */
    @Override
    public int size() {
        // count of trailing optional fields left out because they hold their defaults
        byte mod_idx = 0;
        if(this.toTime_ == 0L) {
            mod_idx = (byte)(mod_idx + 1);
            if("".equals(this.opinion_)) {
                mod_idx = (byte)(mod_idx + 1);
                if(this.operTime_ == 0L) {
                    mod_idx = (byte)(mod_idx + 1);
                    if("".equals(this.name_)) {
                        mod_idx = (byte)(mod_idx + 1);
                        if("".equals(this.uid_)) {
                            mod_idx = (byte)(mod_idx + 1);
                        }
                    }
                }
            }
        }

        int size = 1;
        switch(mod_idx) {
            case 0:
                ++size;
                size += MessagePacker.longSize(this.toTime_);
            case 1:
                ++size;
                size += MessagePacker.stringSize(this.opinion_);
            case 2:
                ++size;
                size += MessagePacker.longSize(this.operTime_);
            case 3:
                ++size;
                size += MessagePacker.stringSize(this.name_);
            case 4:
                ++size;
                size += MessagePacker.stringSize(this.uid_);
            default:
                return size;
        }
    }

    @Override
    public void packData(MessagePacker pak) {
        // count of trailing optional fields left out because they hold their defaults
        byte mod_idx = 0;
        if(this.toTime_ == 0L) {
            mod_idx = (byte)(mod_idx + 1);
            if("".equals(this.opinion_)) {
                mod_idx = (byte)(mod_idx + 1);
                if(this.operTime_ == 0L) {
                    mod_idx = (byte)(mod_idx + 1);
                    if("".equals(this.name_)) {
                        mod_idx = (byte)(mod_idx + 1);
                        if("".equals(this.uid_)) {
                            mod_idx = (byte)(mod_idx + 1);
                        }
                    }
                }
            }
        }

        // The count is 5 minus mod_idx, so it is 0 to 5. Example: toTime 0, opinion "" and
        // operTime set give mod_idx 2 and a count of 3. The empty opinion is omitted, while
        // operTime, name and uid are written even if name or uid is empty.
        pak.putByte((byte)(5 - mod_idx));
        if(mod_idx < 5) {
            pak.putByte((byte)3);
            pak.putString(this.uid_);
            if(mod_idx < 4) {
                pak.putByte((byte)3);
                pak.putString(this.name_);
                if(mod_idx < 3) {
                    pak.putByte((byte)2);
                    pak.putLong(this.operTime_);
                    if(mod_idx < 2) {
                        pak.putByte((byte)3);
                        pak.putString(this.opinion_);
                        if(mod_idx < 1) {
                            pak.putByte((byte)2);
                            pak.putLong(this.toTime_);
                        }
                    }
                }
            }
        }
    }

    /**
     * There is no minimum count. Each field is read only when item_num reaches its position, so a
     * count of 0 reads nothing and keeps the object's current values. A wrong type byte throws
     * PACK_TYPEMATCH_ERROR.
     */
    @Override
    public void unpackData(MessagePacker pak) throws PackException {
        byte item_num = pak.unpackByte();
        int idx = 0;
        if(item_num >= 1) {
            if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.uid_ = pak.unpackString();
            ++idx;
            if(item_num >= 2) {
                if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }

                this.name_ = pak.unpackString();
                ++idx;
                if(item_num >= 3) {
                    // Type byte 2 here precedes a long, the same tag packData writes before
                    // putLong.
                    if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)2)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }

                    this.operTime_ = pak.unpackLong();
                    ++idx;
                    if(item_num >= 4) {
                        if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }

                        this.opinion_ = pak.unpackString();
                        ++idx;
                        if(item_num >= 5) {
                            if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)2)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }

                            this.toTime_ = pak.unpackLong();
                            ++idx;
                        }
                    }
                }
            }
        }

        // Items beyond the five known fields are skipped with skipField, so longer messages still
        // parse.
        if(idx < item_num) {
            do {
                pak.skipField();
                ++idx;
            } while(idx < item_num);
        }

    }
}
