/*
 * Holds a document record of ten fields and serialises it with MessagePacker: id, title, refNo,
 * createUid, createName, createTime and status, then the optional type, nowStepName and isFile.
 * The first seven values are always written. The last three form a tail that is trimmed from the
 * end while isFile is false, nowStepName is empty and type is 1. size() makes the same trimming
 * decision to count bytes. unpackData demands the seven leading items, reads whatever part of the
 * tail the count covers, and skips anything beyond.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class DocumentBasic implements PackStruct {
    protected long id_;
    protected String title_;
    protected String refNo_;
    protected String createUid_;
    protected String createName_;
    protected long createTime_;
    protected int status_;
    /**
     * type_ 1, nowStepName_ "" and isFile_ false are exactly the values packData and size() treat
     * as omittable. Changing a default here without changing those checks would put an unset field
     * on the wire or drop a set one.
     */
    protected int type_ = 1;
    protected String nowStepName_ = "";
    protected boolean isFile_ = false;

    /**
     * Returns a new list of the ten wire names in packing order.
     */
    public static ArrayList<String> names() {
        ArrayList<String> tmp = new ArrayList(10);
        tmp.add("id");
        tmp.add("title");
        tmp.add("refNo");
        tmp.add("createUid");
        tmp.add("createName");
        tmp.add("createTime");
        tmp.add("status");
        tmp.add("type");
        tmp.add("nowStepName");
        tmp.add("isFile");
        return tmp;
    }

    public long getId() {
        return this.id_;
    }

    public void setId(long v) {
        this.id_ = v;
    }

    public String getTitle() {
        return this.title_;
    }

    public void setTitle(String v) {
        this.title_ = v;
    }

    public String getRefNo() {
        return this.refNo_;
    }

    public void setRefNo(String v) {
        this.refNo_ = v;
    }

    public String getCreateUid() {
        return this.createUid_;
    }

    public void setCreateUid(String v) {
        this.createUid_ = v;
    }

    public String getCreateName() {
        return this.createName_;
    }

    public void setCreateName(String v) {
        this.createName_ = v;
    }

    public long getCreateTime() {
        return this.createTime_;
    }

    public void setCreateTime(long v) {
        this.createTime_ = v;
    }

    public int getStatus() {
        return this.status_;
    }

    public void setStatus(int v) {
        this.status_ = v;
    }

    public int getType() {
        return this.type_;
    }

    public void setType(int v) {
        this.type_ = v;
    }

    public String getNowStepName() {
        return this.nowStepName_;
    }

    public void setNowStepName(String v) {
        this.nowStepName_ = v;
    }

    public boolean getIsFile() {
        return this.isFile_;
    }

    public void setIsFile(boolean v) {
        this.isFile_ = v;
    }

    /**
     * Mirrors packData. The 8 is the count byte plus the type bytes of the seven required fields.
     * The switch falls through: mod_idx 0 adds 2 for isFile, which is its type byte plus a boolean
     * counted as one byte. Then nowStepName and type each add a type byte plus their value size.
     */
    @Override
    public int size() {
        // count of trailing optional fields left out because they hold their defaults
        byte mod_idx = 0;
        if(!this.isFile_) {
            mod_idx = (byte)(mod_idx + 1);
            if("".equals(this.nowStepName_)) {
                mod_idx = (byte)(mod_idx + 1);
                if(this.type_ == 1) {
                    mod_idx = (byte)(mod_idx + 1);
                }
            }
        }

        int size = 8;
        size += MessagePacker.longSize(this.id_);
        size += MessagePacker.stringSize(this.title_);
        size += MessagePacker.stringSize(this.refNo_);
        size += MessagePacker.stringSize(this.createUid_);
        size += MessagePacker.stringSize(this.createName_);
        size += MessagePacker.longSize(this.createTime_);
        size += MessagePacker.intSize(this.status_);
        switch(mod_idx) {
            case 0:
                size += 2;
            case 1:
                ++size;
                size += MessagePacker.stringSize(this.nowStepName_);
            case 2:
                ++size;
                size += MessagePacker.intSize(this.type_);
            default:
                return size;
        }
    }

    @Override
    public void packData(MessagePacker pak) {
        // count of trailing optional fields left out because they hold their defaults
        byte mod_idx = 0;
        if(!this.isFile_) {
            mod_idx = (byte)(mod_idx + 1);
            if("".equals(this.nowStepName_)) {
                mod_idx = (byte)(mod_idx + 1);
                if(this.type_ == 1) {
                    mod_idx = (byte)(mod_idx + 1);
                }
            }
        }

        // The count is 10 minus mod_idx, so it is 7 to 10. Example: isFile false, nowStepName "S"
        // and type 1 give mod_idx 1 and a count of 9. type is written as 1 because nowStepName
        // stops the trimming.
        pak.putByte((byte)(10 - mod_idx));
        pak.putByte((byte)2);
        pak.putLong(this.id_);
        pak.putByte((byte)3);
        pak.putString(this.title_);
        pak.putByte((byte)3);
        pak.putString(this.refNo_);
        pak.putByte((byte)3);
        pak.putString(this.createUid_);
        pak.putByte((byte)3);
        pak.putString(this.createName_);
        pak.putByte((byte)2);
        pak.putLong(this.createTime_);
        pak.putByte((byte)2);
        pak.putInt(this.status_);
        if(mod_idx < 3) {
            pak.putByte((byte)2);
            pak.putInt(this.type_);
            if(mod_idx < 2) {
                pak.putByte((byte)3);
                pak.putString(this.nowStepName_);
                if(mod_idx < 1) {
                    // Type byte 1 precedes the boolean, and it is the same tag unpackData checks
                    // before unpackBoolean.
                    pak.putByte((byte)1);
                    pak.putBoolean(this.isFile_);
                }
            }
        }
    }

    /**
     * Fewer than seven items throws PACK_LENGTH_ERROR, because packData always writes these seven.
     * Each value's type byte is checked before reading, and a mismatch throws
     * PACK_TYPEMATCH_ERROR.
     */
    @Override
    public void unpackData(MessagePacker pak) throws PackException {
        byte item_num = pak.unpackByte();
        if(item_num < 7) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            // id, createTime and status all use type byte 2 even though two are long and one is
            // int. The tag alone does not distinguish them; the reader relies on field position to
            // call unpackLong or unpackInt.
            if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                this.id_ = pak.unpackLong();
                if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else {
                    this.title_ = pak.unpackString();
                    if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        this.refNo_ = pak.unpackString();
                        if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        } else {
                            this.createUid_ = pak.unpackString();
                            if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            } else {
                                this.createName_ = pak.unpackString();
                                if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)2)) {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                } else {
                                    this.createTime_ = pak.unpackLong();
                                    int idx;
                                    if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)2)) {
                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                    } else {
                                        this.status_ = pak.unpackInt();
                                        idx = 7;
                                        // Tail fields are read only up to item_num. Those not sent
                                        // keep their current values, so a new object gets type 1,
                                        // an empty nowStepName and isFile false, which matches
                                        // what the sender trimmed.
                                        if(item_num >= 8) {
                                            if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)2)) {
                                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                            }

                                            this.type_ = pak.unpackInt();
                                            ++idx;
                                            if(item_num >= 9) {
                                                if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                }

                                                this.nowStepName_ = pak.unpackString();
                                                ++idx;
                                                if(item_num >= 10) {
                                                    if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)1)) {
                                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                    }

                                                    this.isFile_ = pak.unpackBoolean();
                                                    ++idx;
                                                }
                                            }
                                        }

                                        // Any items past the ten known here are skipped, so
                                        // messages from a sender with more fields still parse.
                                        if(idx < item_num) {
                                            do {
                                                pak.skipField();
                                                ++idx;
                                            } while(idx < item_num);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
