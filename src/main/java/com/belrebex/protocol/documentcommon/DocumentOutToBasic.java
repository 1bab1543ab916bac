/*
 * Carries a received-document summary: id, title, reference number, status, the sending
 * organisation's id and name, and the send, sign and back times. packData() writes all nine fields
 * unconditionally, so it emits a fixed field count of 9, and size() is a plain sum of their sizes.
 * unpackData() requires at least nine fields, checks every tag in order and skips any extras. The
 * three Packable methods must list the same fields in the same order.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DocumentOutToBasic implements Packable {
    protected long id_;
    protected String title_;
    protected String refNo_;
    protected int status_;
    protected long fromOrgId_;
    protected String fromOrgName_;
    protected long sendTime_;
    protected long signTime_;
    protected long backTime_;

    /**
     * The order matches the wire order used by packData and unpackData.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList(9);
        list.add("id");
        list.add("title");
        list.add("refNo");
        list.add("status");
        list.add("fromOrgId");
        list.add("fromOrgName");
        list.add("sendTime");
        list.add("signTime");
        list.add("backTime");
        return list;
    }

    public DocumentOutToBasic() {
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

    public long getFromOrgId() {
        return this.fromOrgId_;
    }

    public void setFromOrgId(long fromOrgId) {
        this.fromOrgId_ = fromOrgId;
    }

    public String getFromOrgName() {
        return this.fromOrgName_;
    }

    public void setFromOrgName(String fromOrgName) {
        this.fromOrgName_ = fromOrgName;
    }

    public long getSendTime() {
        return this.sendTime_;
    }

    public void setSendTime(long sendTime) {
        this.sendTime_ = sendTime;
    }

    public long getSignTime() {
        return this.signTime_;
    }

    public void setSignTime(long signTime) {
        this.signTime_ = signTime;
    }

    public long getBackTime() {
        return this.backTime_;
    }

    public void setBackTime(long backTime) {
        this.backTime_ = backTime;
    }

    @Override
    public int size() {
        // The 10 is the field-count byte plus one tag byte for each of the nine fields; the rest
        // is each value's encoded size. Adding a field means raising this constant by one, along
        // with the count written in packData and the minimum checked in unpackData.
        return 10 + MessagePacker.sizeOfLong(this.id_) + MessagePacker.sizeOfString(this.title_) + MessagePacker.sizeOfString(this.refNo_) + MessagePacker.sizeOfInt(this.status_) + MessagePacker.sizeOfLong(this.fromOrgId_) + MessagePacker.sizeOfString(this.fromOrgName_) + MessagePacker.sizeOfLong(this.sendTime_) + MessagePacker.sizeOfLong(this.signTime_) + MessagePacker.sizeOfLong(this.backTime_);
    }

    @Override
    public void packData(MessagePacker packer) {
        // The reader below requires at least 9.
        packer.putByte((byte) 9);
        // Tag 2 precedes both long and int values here, and tag 3 precedes strings.
        packer.putByte((byte) 2);
        packer.putLong(this.id_);
        packer.putByte((byte) 3);
        packer.putString(this.title_);
        packer.putByte((byte) 3);
        packer.putString(this.refNo_);
        packer.putByte((byte) 2);
        packer.putInt(this.status_);
        packer.putByte((byte) 2);
        packer.putLong(this.fromOrgId_);
        packer.putByte((byte) 3);
        packer.putString(this.fromOrgName_);
        packer.putByte((byte) 2);
        packer.putLong(this.sendTime_);
        packer.putByte((byte) 2);
        packer.putLong(this.signTime_);
        packer.putByte((byte) 2);
        packer.putLong(this.backTime_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte fieldCount = packer.getByte();
        // Records with fewer than nine fields are rejected outright, because none of these fields
        // is optional.
        if (fieldCount < 9) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            // A tag mismatch at any position throws PACK_TYPEMATCH_ERROR, and fields read before
            // it stay assigned on this object.
            if (MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
                this.id_ = packer.getLong();
                if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                    this.title_ = packer.getString();
                    if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                        this.refNo_ = packer.getString();
                        if (MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
                            this.status_ = packer.getInt();
                            if (MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
                                this.fromOrgId_ = packer.getLong();
                                if (MessagePacker.matchType(packer.getField().baseType, (byte) 3)) {
                                    this.fromOrgName_ = packer.getString();
                                    if (MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
                                        this.sendTime_ = packer.getLong();
                                        if (MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
                                            this.signTime_ = packer.getLong();
                                            if (MessagePacker.matchType(packer.getField().baseType, (byte) 2)) {
                                                this.backTime_ = packer.getLong();

                                                // skip fields added by newer protocol versions
                                                for (int skipIndex = 9; skipIndex < fieldCount; ++skipIndex) {
                                                    // Skips each field after the ninth, so the next read
                                                    // starts after this record.
                                                    packer.skipField();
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
