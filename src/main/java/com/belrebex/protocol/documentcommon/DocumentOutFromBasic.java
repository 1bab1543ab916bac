/*
 * Holds a document summary (id, title, reference number, status, send time and a list of
 * DocumentOutToOrg entries) and converts it to and from the MessagePacker wire format through the
 * three Packable methods. The record starts with its field count, 6, and each value is preceded by
 * a one-byte tag that unpackData() checks with matchType before reading. size() predicts the
 * number of bytes packData() writes, so the two must change together. unpackData() reads the same
 * fields in the same order and rejects a record whose field count or tags do not match.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentOutFromBasic implements Packable {
    protected long id_;
    protected String title_;
    protected String refNo_;
    protected int status_;
    protected long sendTime_;
    /**
     * A null list and an empty list are packed differently. Null goes out as a single zero byte,
     * while an empty list goes out as an int count of zero. After a zero count is unpacked, this
     * field is not replaced.
     */
    protected ArrayList<DocumentOutToOrg> toOrgs_;

    /**
     * Gives the field names in the same order that packData writes the values, in a new list on
     * each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList(6);
        list.add("id");
        list.add("title");
        list.add("refNo");
        list.add("status");
        list.add("sendTime");
        list.add("toOrgs");
        return list;
    }

    public DocumentOutFromBasic() {
    }

    public long getId() {
        return this.id_;
    }

    public void setId(long id) {
        this.id_ = id;
    }

    public String getTitle() {
        return this.title_;
    }

    public void setTitle(String title) {
        this.title_ = title;
    }

    public String getRefNo() {
        return this.refNo_;
    }

    public void setRefNo(String refNo) {
        this.refNo_ = refNo;
    }

    public int getStatus() {
        return this.status_;
    }

    public void setStatus(int status) {
        this.status_ = status;
    }

    public long getSendTime() {
        return this.sendTime_;
    }

    public void setSendTime(long sendTime) {
        this.sendTime_ = sendTime;
    }

    public ArrayList<DocumentOutToOrg> getToOrgs() {
        return this.toOrgs_;
    }

    public void setToOrgs(ArrayList<DocumentOutToOrg> toOrgs) {
        this.toOrgs_ = toOrgs;
    }

    @Override
    public int size() {
        // The 8 covers the leading field-count byte, the six per-field tag bytes and the list's
        // element-tag byte; the variable parts come from MessagePacker's size helpers. Example:
        // with a null list the total is 8 plus the five field sizes plus 1.
        int size = 8 + MessagePacker.sizeOfLong(this.id_) + MessagePacker.sizeOfString(this.title_) + MessagePacker.sizeOfString(this.refNo_) + MessagePacker.sizeOfInt(this.status_) + MessagePacker.sizeOfLong(this.sendTime_);
        if (this.toOrgs_ == null) {
            ++size;
        } else {
            size += MessagePacker.sizeOfInt(this.toOrgs_.size());

            for (int index = 0; index < this.toOrgs_.size(); ++index) {
                // Each element's size includes its own field-count and tag bytes, matching what
                // that element's packData writes.
                size += this.toOrgs_.get(index).size();
            }
        }

        return size;
    }

    @Override
    public void packData(MessagePacker packer) {
        // Field count first; unpackData on the reading side refuses any record that declares fewer
        // than 6.
        packer.putByte((byte) 6);
        packer.putByte((byte) 2);
        packer.putLong(this.id_);
        packer.putByte((byte) 3);
        packer.putString(this.title_);
        packer.putByte((byte) 3);
        packer.putString(this.refNo_);
        packer.putByte((byte) 2);
        packer.putInt(this.status_);
        packer.putByte((byte) 2);
        packer.putLong(this.sendTime_);
        // List tag 4 is followed by element tag 6, which marks each element as a nested packable
        // record.
        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if (this.toOrgs_ == null) {
            // A null list is written as one zero byte, which is the single extra byte that size()
            // counts for this case.
            packer.putByte((byte) 0);
        } else {
            packer.putInt(this.toOrgs_.size());

            for (int index = 0; index < this.toOrgs_.size(); ++index) {
                this.toOrgs_.get(index).packData(packer);
            }
        }

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // Counts above 6 are accepted, so records that carry extra trailing fields still decode.
        byte fieldCount = packer.getByte();
        if (fieldCount < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            // Each tag must match the expected type before its value is read. The first mismatch
            // throws PACK_TYPEMATCH_ERROR and leaves the fields read before it already assigned on
            // this object.
            if (MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
                this.id_ = packer.getLong();
                if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                    this.title_ = packer.getString();
                    if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                        this.refNo_ = packer.getString();
                        if (MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
                            this.status_ = packer.getInt();
                            if (MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
                                this.sendTime_ = packer.getLong();
                                if (MessagePacker.matchType(packer.getField().baseType, (byte) 4)) {
                                    int count = packer.getInt();
                                    // Counts outside 0 to 10485760 throw PACK_LENGTH_ERROR before
                                    // any list is allocated, which bounds the capacity passed to
                                    // ArrayList.
                                    if (count <= 10485760 && count >= 0) {
                                        // With a count of 0 no list is created, so toOrgs_ keeps
                                        // its previous value, which is null on a new object.
                                        if (count > 0) {
                                            this.toOrgs_ = new ArrayList(count);
                                        }

                                        for (int index = 0; index < count; ++index) {
                                            DocumentOutToOrg org = new DocumentOutToOrg();
                                            org.unpackData(packer);
                                            this.toOrgs_.add(org);
                                        }

                                        // skip fields added by newer protocol versions
                                        for (int skipIndex = 6; skipIndex < fieldCount; ++skipIndex) {
                                            // Advances past each value beyond the six known
                                            // fields, so the packer is left at the end of this
                                            // record.
                                            packer.skipField();
                                        }

                                    } else {
                                        throw new PackException(3, "PACK_LENGTH_ERROR");
                                    }
                                } else {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                }
                            } else {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }
                        } else {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                    } else {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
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
