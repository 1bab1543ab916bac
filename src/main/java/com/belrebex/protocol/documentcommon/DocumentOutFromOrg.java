/*
 * Holds an organisation's sending details (id, name, send and recall time, send and recall uid)
 * and packs them in a variable-length form that leaves out trailing fields still at their
 * defaults. size() and packData() repeat the same trimming rule, so the computed size matches the
 * bytes written. unpackData() reads the two required fields and then as many optional ones as the
 * incoming field count says. The empty-string and zero defaults are what the trimming tests
 * against, and they are also what absent fields keep after unpacking into a fresh object.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentOutFromOrg implements Packable {
    protected long orgId_;
    protected String orgName_;
    /**
     * A value of 0 here lets this field be dropped from the packed form when every later field is
     * also at its default.
     */
    protected long sendTime_ = 0L;
    protected String sendUid_;
    protected long recallTime_ = 0L;
    protected String recallUid_;

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList(6);
        list.add("orgId");
        list.add("orgName");
        list.add("sendTime");
        list.add("sendUid");
        list.add("recallTime");
        list.add("recallUid");
        return list;
    }

    /**
     * With these empty strings and the zero times, a fresh object packs only its two required
     * fields.
     */
    public DocumentOutFromOrg() {
        this.sendUid_ = "";
        this.recallUid_ = "";
    }

    public long getOrgId() {
        return this.orgId_;
    }

    public void setOrgId(long orgId) {
        this.orgId_ = orgId;
    }

    public String getOrgName() {
        return this.orgName_;
    }

    public void setOrgName(String orgName) {
        this.orgName_ = orgName;
    }

    public long getSendTime() {
        return this.sendTime_;
    }

    public void setSendTime(long sendTime) {
        this.sendTime_ = sendTime;
    }

    public String getSendUid() {
        return this.sendUid_;
    }

    public void setSendUid(String sendUid) {
        this.sendUid_ = sendUid;
    }

    public long getRecallTime() {
        return this.recallTime_;
    }

    public void setRecallTime(long recallTime) {
        this.recallTime_ = recallTime;
    }

    public String getRecallUid() {
        return this.recallUid_;
    }

    public void setRecallUid(String recallUid) {
        this.recallUid_ = recallUid;
    }

    @Override
    public int size() {
        // trailing optional fields left at their defaults are not written
        byte count = 5;
        byte fieldCount;
        // The count starts at 5 and works back from the last field, dropping by one for each
        // trailing default and stopping at the first field that holds a value. Example: recallUid
        // "" and recallTime 0 with sendUid "a" gives 4, so sendTime and sendUid are written and
        // the recall fields are not.
        if ("".equals(this.recallUid_)) {
            // A non-zero recallTime on its own keeps the count at 5, so every field except
            // recallUid is written.
            if (this.recallTime_ == 0L) {
                --count;
                if ("".equals(this.sendUid_)) {
                    --count;
                    if (this.sendTime_ == 0L) {
                        --count;
                    }
                }
            }

            // When every optional field is at its default the result is 2, meaning only the
            // required orgId and orgName are written.
            fieldCount = (byte) count;
        } else {
            // A non-empty recallUid forces all six fields, and so does a null one, since
            // "".equals(null) is false.
            fieldCount = 6;
        }

        // The 3 is the field-count byte plus the tags of the two required fields. Each optional
        // field written below adds its own tag byte and value.
        int size = 3 + MessagePacker.sizeOfLong(this.orgId_) + MessagePacker.sizeOfString(this.orgName_);
        if (fieldCount != 2) {
            ++size;
            size += MessagePacker.sizeOfLong(this.sendTime_);
            if (fieldCount != 3) {
                ++size;
                size += MessagePacker.sizeOfString(this.sendUid_);
                if (fieldCount != 4) {
                    ++size;
                    size += MessagePacker.sizeOfLong(this.recallTime_);
                    if (fieldCount != 5) {
                        ++size;
                        size += MessagePacker.sizeOfString(this.recallUid_);
                    }
                }
            }
        }

        return size;
    }

    @Override
    public void packData(MessagePacker packer) {
        // This is the same trimming as in size(). Both must stay identical, or the packed length
        // will not match the reported size.
        byte count = 5;
        byte fieldCount;
        if ("".equals(this.recallUid_)) {
            if (this.recallTime_ == 0L) {
                --count;
                if ("".equals(this.sendUid_)) {
                    --count;
                    if (this.sendTime_ == 0L) {
                        --count;
                    }
                }
            }

            fieldCount = (byte) count;
        } else {
            fieldCount = 6;
        }

        // The trimmed count tells the reader how many fields follow.
        packer.putByte(fieldCount);
        packer.putByte((byte) 2);
        packer.putLong(this.orgId_);
        packer.putByte((byte) 3);
        packer.putString(this.orgName_);
        // Each nested check stops writing once fieldCount fields are out. Example: a fieldCount of
        // 3 writes sendTime and then stops.
        if (fieldCount != 2) {
            packer.putByte((byte) 2);
            packer.putLong(this.sendTime_);
            if (fieldCount != 3) {
                packer.putByte((byte) 3);
                packer.putString(this.sendUid_);
                if (fieldCount != 4) {
                    packer.putByte((byte) 2);
                    packer.putLong(this.recallTime_);
                    if (fieldCount != 5) {
                        packer.putByte((byte) 3);
                        packer.putString(this.recallUid_);
                    }
                }
            }
        }

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte fieldCount = packer.getByte();
        // Only the two required fields are mandatory; a smaller count throws PACK_LENGTH_ERROR.
        if (fieldCount < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            if (MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
                this.orgId_ = packer.getLong();
                if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                    this.orgName_ = packer.getString();
                    // Optional fields are read only up to the incoming count. Fields that are not
                    // present keep their current values, which are the constructor defaults on a
                    // fresh object.
                    if (fieldCount >= 3) {
                        if (MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
                            this.sendTime_ = packer.getLong();
                            if (fieldCount >= 4) {
                                if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                                    this.sendUid_ = packer.getString();
                                    if (fieldCount >= 5) {
                                        if (MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
                                            this.recallTime_ = packer.getLong();
                                            if (fieldCount >= 6) {
                                                if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                                                    this.recallUid_ = packer.getString();
                                                } else {
                                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                }
                                            }
                                        } else {
                                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                        }
                                    }
                                } else {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                }
                            }
                        } else {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                    }

                    // skip fields added by newer protocol versions
                    for (int skipIndex = 6; skipIndex < fieldCount; ++skipIndex) {
                        // Runs only when the sender wrote more than the six known fields, and
                        // consumes the extras.
                        packer.skipField();
                    }

                } else {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        }
    }
}
