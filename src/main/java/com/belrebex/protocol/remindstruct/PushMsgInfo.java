/*
 * Holds one message record of scalars, strings and string lists, and converts it to and from a
 * tagged binary form through MessagePacker. size() predicts the exact byte count, packData()
 * writes the fields in a fixed order, and unpackData() reads them back in that same order, so the
 * three methods must change together. All three rely on a field count between 14 and 20. The first
 * 14 fields are always written, and of the last six only those up to the last one that differs
 * from its default are written. unpackData() rejects a count below 14 and skips any fields beyond
 * the twentieth.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * The three Packable methods read and write the fields directly; the getters and setters only pass
 * values and list references through without copying.
 */
public class PushMsgInfo implements Packable {
    public PushMsgInfo() {
    }


    /**
     * Packed with type tag 2, the same tag the int fields use, so only the fixed field order tells
     * unpackData to call readLong here.
     */
    protected long bid_;
    protected int bType_;
    protected int msgType_;
    protected boolean isVoice_;
    protected String createUid_;
    protected String createName_;
    protected int orgType_;
    protected String extra_;
    protected String title_;
    protected String message_;
    protected String content_;
    /**
     * Null and empty are packed differently: null writes a single zero byte where the count would
     * go, while an empty list writes a count of 0.
     */
    protected ArrayList<String> pushUids_;
    protected ArrayList<String> smsContents_;
    /**
     * Last of the 14 fields that are always written; every field after it is optional on the wire.
     */
    protected int smsTemplateId_;
    /**
     * These four start at exactly the values the field-count logic treats as absent, so a freshly
     * built object packs only 14 fields, and a decoded object keeps these values when the sender
     * omitted them.
     */
    protected String pushMessage_ = "";
    protected String preTitel_ = "";
    protected boolean isVoiceRemind_ = false;
    protected String orgContent_ = "";
    /**
     * Any non-null value, even an empty list, raises the field count to at least 19, because
     * size() and packData() test this field for null rather than for emptiness.
     */
    protected ArrayList<String> mobiles_;
    protected ArrayList<String> pushUidsEx_;

    /**
     * Returns the 20 wire field names in the order packData writes them; a new list is built on
     * each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(20);
        list.add("bid");
        list.add("bType");
        list.add("msgType");
        list.add("isVoice");
        list.add("createUid");
        list.add("createName");
        list.add("orgType");
        list.add("extra");
        list.add("title");
        list.add("message");
        list.add("content");
        list.add("pushUids");
        list.add("smsContents");
        list.add("smsTemplateId");
        list.add("pushMessage");
        list.add("preTitel");
        list.add("isVoiceRemind");
        list.add("orgContent");
        list.add("mobiles");
        list.add("pushUidsEx");
        return list;
    }


    public long getBid() {
        return this.bid_;
    }

    public void setBid(long bid) {
        this.bid_ = bid;
    }

    public int getBType() {
        return this.bType_;
    }

    public void setBType(int bType) {
        this.bType_ = bType;
    }

    public int getMsgType() {
        return this.msgType_;
    }

    public void setMsgType(int msgType) {
        this.msgType_ = msgType;
    }

    public boolean getIsVoice() {
        return this.isVoice_;
    }

    public void setIsVoice(boolean isVoice) {
        this.isVoice_ = isVoice;
    }

    public String getCreateUid() {
        return this.createUid_;
    }

    public void setCreateUid(String createUid) {
        this.createUid_ = createUid;
    }

    public String getCreateName() {
        return this.createName_;
    }

    public void setCreateName(String createName) {
        this.createName_ = createName;
    }

    public int getOrgType() {
        return this.orgType_;
    }

    public void setOrgType(int orgType) {
        this.orgType_ = orgType;
    }

    public String getExtra() {
        return this.extra_;
    }

    public void setExtra(String extra) {
        this.extra_ = extra;
    }

    public String getTitle() {
        return this.title_;
    }

    public void setTitle(String title) {
        this.title_ = title;
    }

    public String getMessage() {
        return this.message_;
    }

    public void setMessage(String message) {
        this.message_ = message;
    }

    public String getContent() {
        return this.content_;
    }

    public void setContent(String content) {
        this.content_ = content;
    }

    public ArrayList<String> getPushUids() {
        return this.pushUids_;
    }

    /**
     * Stores the caller's list itself, so later changes made through that reference show up in the
     * next size() and packData() calls.
     */
    public void setPushUids(ArrayList<String> pushUids) {
        this.pushUids_ = pushUids;
    }

    public ArrayList<String> getSmsContents() {
        return this.smsContents_;
    }

    public void setSmsContents(ArrayList<String> smsContents) {
        this.smsContents_ = smsContents;
    }

    public int getSmsTemplateId() {
        return this.smsTemplateId_;
    }

    public void setSmsTemplateId(int smsTemplateId) {
        this.smsTemplateId_ = smsTemplateId;
    }

    public String getPushMessage() {
        return this.pushMessage_;
    }

    public void setPushMessage(String pushMessage) {
        this.pushMessage_ = pushMessage;
    }

    public String getPreTitel() {
        return this.preTitel_;
    }

    public void setPreTitel(String preTitel) {
        this.preTitel_ = preTitel;
    }

    public boolean getIsVoiceRemind() {
        return this.isVoiceRemind_;
    }

    public void setIsVoiceRemind(boolean isVoiceRemind) {
        this.isVoiceRemind_ = isVoiceRemind;
    }

    public String getOrgContent() {
        return this.orgContent_;
    }

    public void setOrgContent(String orgContent) {
        this.orgContent_ = orgContent;
    }

    public ArrayList<String> getMobiles() {
        return this.mobiles_;
    }

    public void setMobiles(ArrayList<String> mobiles) {
        this.mobiles_ = mobiles;
    }

    public ArrayList<String> getPushUidsEx() {
        return this.pushUidsEx_;
    }

    /**
     * Any non-null list, even an empty one, makes size() and packData() use all 20 fields, which
     * forces every earlier optional field to be written with its current value.
     */
    public void setPushUidsEx(ArrayList<String> pushUidsEx) {
        this.pushUidsEx_ = pushUidsEx;
    }


    /**
     * Must count exactly the bytes packData writes: each writeTag is one byte, and each value is
     * measured with the matching sizeOf helper, so a field added to one method has to be added to
     * the other in the same position.
     */
    @Override
    public int size() {
        // Number of fields to write; trailing fields left at their defaults are omitted.
        byte validFlag;
        // A null string counts as present here because "".equals(null) is false; for example a
        // null orgContent_ with both lists null gives 18, and only pushMessage_ set to "hi" gives
        // 15.
        if (pushUidsEx_ == null) {
            if (mobiles_ == null) {
                if ("".equals(orgContent_)) {
                    if (isVoiceRemind_ == false) {
                        if ("".equals(preTitel_)) {
                            if ("".equals(pushMessage_)) {
                                validFlag = (byte) 14;
                            } else {
                                validFlag = (byte) 15;
                            }
                        } else {
                            validFlag = (byte) 16;
                        }
                    } else {
                        validFlag = (byte) 17;
                    }
                } else {
                    validFlag = (byte) 18;
                }
            } else {
                validFlag = (byte) 19;
            }
        } else {
            validFlag = (byte) 20;
        }

        int total = 0;
        // Two bytes: the field-count byte and the type tag of bid_.
        total += 2;
        total += MessagePacker.sizeOfLong(bid_);
        total += 1;
        total += MessagePacker.sizeOfInt(bType_);
        total += 1;
        total += MessagePacker.sizeOfInt(msgType_);
        // These three bytes are the tag of isVoice_, its boolean value (counted as one byte), and
        // the tag of createUid_.
        total += 1;
        total += 1;
        total += 1;
        total += MessagePacker.sizeOfString(createUid_);
        total += 1;
        total += MessagePacker.sizeOfString(createName_);
        total += 1;
        total += MessagePacker.sizeOfInt(orgType_);
        total += 1;
        total += MessagePacker.sizeOfString(extra_);
        total += 1;
        total += MessagePacker.sizeOfString(title_);
        total += 1;
        total += MessagePacker.sizeOfString(message_);
        total += 1;
        total += MessagePacker.sizeOfString(content_);
        // List tag and element-type tag for pushUids_.
        total += 1;
        total += 1;
        // A null list costs one byte, the zero that packData writes instead of a count; a list of
        // two strings costs sizeOfInt(2) plus the sizeOfString of each string.
        if (pushUids_ == null) {
            total += 1;
        } else {
            total += MessagePacker.sizeOfInt(pushUids_.size());
            for (int i = 0; i < pushUids_.size(); i++) {
                total += MessagePacker.sizeOfString(pushUids_.get(i));
            }
        }
        // List tag and element-type tag for smsContents_.
        total += 2;
        if (smsContents_ == null) {
            total += 1;
        } else {
            total += MessagePacker.sizeOfInt(smsContents_.size());
            for (int i1 = 0; i1 < smsContents_.size(); i1++) {
                total += MessagePacker.sizeOfString(smsContents_.get(i1));
            }
        }
        // One tag byte before smsTemplateId_, matching the one packData() writes at this point.
        total += 1;
        total += MessagePacker.sizeOfInt(smsTemplateId_);
        // Each nested level adds one more optional field, following validFlag: 15 adds
        // pushMessage_, 16 adds preTitel_, and so on, so at 16 the count stops before
        // isVoiceRemind_.
        if (validFlag != 14) {
            total += 1;
            total += MessagePacker.sizeOfString(pushMessage_);
            if (validFlag != 15) {
                total += 1;
                total += MessagePacker.sizeOfString(preTitel_);
                if (validFlag != 16) {
                    // Tag plus one boolean byte for isVoiceRemind_.
                    total += 2;
                    if (validFlag != 17) {
                        total += 1;
                        total += MessagePacker.sizeOfString(orgContent_);
                        if (validFlag != 18) {
                            // List and element-type tags for mobiles_; the null branch below
                            // mirrors the single zero byte packData writes.
                            total += 1;
                            total += 1;
                            if (mobiles_ == null) {
                                total += 1;
                            } else {
                                total += MessagePacker.sizeOfInt(mobiles_.size());
                                for (int i2 = 0; i2 < mobiles_.size(); i2++) {
                                    total += MessagePacker.sizeOfString(mobiles_.get(i2));
                                }
                            }
                            if (validFlag != 19) {
                                // List and element-type tags for pushUidsEx_, reached only when
                                // validFlag is 20.
                                total += 1;
                                total += 1;
                                if (pushUidsEx_ == null) {
                                    total += 1;
                                } else {
                                    total += MessagePacker.sizeOfInt(pushUidsEx_.size());
                                    for (int i3 = 0; i3 < pushUidsEx_.size(); i3++) {
                                        total += MessagePacker.sizeOfString(pushUidsEx_.get(i3));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return total;
    }

    /**
     * Writes the field count, then a type tag and a value for each field: 2 for int and long, 1
     * for boolean, 3 for string, and for a list tag 4 followed by the element tag.
     */
    @Override
    public void packData(MessagePacker packer) {
        // Number of fields to write; trailing fields left at their defaults are omitted.
        byte validFlag;
        // Same decision as in size(); the two copies must stay identical or the predicted size
        // will not match the bytes written.
        if (pushUidsEx_ == null) {
            if (mobiles_ == null) {
                if ("".equals(orgContent_)) {
                    if (isVoiceRemind_ == false) {
                        if ("".equals(preTitel_)) {
                            if ("".equals(pushMessage_)) {
                                validFlag = (byte) 14;
                            } else {
                                validFlag = (byte) 15;
                            }
                        } else {
                            validFlag = (byte) 16;
                        }
                    } else {
                        validFlag = (byte) 17;
                    }
                } else {
                    validFlag = (byte) 18;
                }
            } else {
                validFlag = (byte) 19;
            }
        } else {
            validFlag = (byte) 20;
        }

        // The count goes first so that unpackData knows how many optional fields follow.
        packer.writeTag((byte)validFlag);
        packer.writeTag((byte)2);
        packer.writeLong(this.bid_);
        packer.writeTag((byte)2);
        packer.writeInt(this.bType_);
        packer.writeTag((byte)2);
        packer.writeInt(this.msgType_);
        packer.writeTag((byte)1);
        packer.writeBoolean(this.isVoice_);
        packer.writeTag((byte)3);
        packer.writeString(this.createUid_);
        packer.writeTag((byte)3);
        packer.writeString(this.createName_);
        packer.writeTag((byte)2);
        packer.writeInt(this.orgType_);
        packer.writeTag((byte)3);
        packer.writeString(this.extra_);
        packer.writeTag((byte)3);
        packer.writeString(this.title_);
        packer.writeTag((byte)3);
        packer.writeString(this.message_);
        packer.writeTag((byte)3);
        packer.writeString(this.content_);
        // Tag 4 marks a list and the 3 after it marks string elements; a null list then gets a
        // single zero byte where the count would go.
        packer.writeTag((byte)4);
        packer.writeTag((byte)3);
        if (this.pushUids_ == null) {
            packer.writeTag((byte) 0);
        } else {
            // The count is followed directly by the strings, with no tag before each element.
            packer.writeInt(pushUids_.size());
            for (int i = 0; i < pushUids_.size(); i++) {
                packer.writeString(pushUids_.get(i));
            }
        }
        packer.writeTag((byte)4);
        packer.writeTag((byte)3);
        if (this.smsContents_ == null) {
            packer.writeTag((byte) 0);
        } else {
            packer.writeInt(smsContents_.size());
            for (int i1 = 0; i1 < smsContents_.size(); i1++) {
                packer.writeString(smsContents_.get(i1));
            }
        }
        packer.writeTag((byte)2);
        packer.writeInt(this.smsTemplateId_);
        // Optional fields are written strictly in order, so reaching a later one writes all
        // earlier ones even at their defaults; with only mobiles_ set, validFlag is 19, and the
        // empty pushMessage_, preTitel_ and orgContent_ and the false isVoiceRemind_ are still
        // written.
        if (validFlag != 14) {
            packer.writeTag((byte)3);
            packer.writeString(this.pushMessage_);
            if (validFlag != 15) {
                packer.writeTag((byte)3);
                packer.writeString(this.preTitel_);
                if (validFlag != 16) {
                    packer.writeTag((byte)1);
                    packer.writeBoolean(this.isVoiceRemind_);
                    if (validFlag != 17) {
                        packer.writeTag((byte)3);
                        packer.writeString(this.orgContent_);
                        if (validFlag != 18) {
                            packer.writeTag((byte)4);
                            packer.writeTag((byte)3);
                            if (this.mobiles_ == null) {
                                packer.writeTag((byte) 0);
                            } else {
                                packer.writeInt(mobiles_.size());
                                for (int i2 = 0; i2 < mobiles_.size(); i2++) {
                                    packer.writeString(mobiles_.get(i2));
                                }
                            }
                            if (validFlag != 19) {
                                packer.writeTag((byte)4);
                                packer.writeTag((byte)3);
                                if (this.pushUidsEx_ == null) {
                                    packer.writeTag((byte) 0);
                                } else {
                                    packer.writeInt(pushUidsEx_.size());
                                    for (int i3 = 0; i3 < pushUidsEx_.size(); i3++) {
                                        packer.writeString(pushUidsEx_.get(i3));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the fields in the order packData writes them and assigns each one as soon as it is
     * read, so a PackException thrown partway leaves the earlier fields already updated.
     */
    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte validFlag = packer.readByte();
        // A count below 14 means a required field is missing, and it is rejected with code 3.
        if (validFlag < 14) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Before each read, the type in the packer's header is checked against the expected tag;
        // on a mismatch the method throws with code 5 and reads nothing further.
        if (MessagePacker.checkType(packer.getHeader().type, (byte)2) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.bid_ = packer.readLong();
        if (MessagePacker.checkType(packer.getHeader().type, (byte)2) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.bType_ = packer.readInt();
        if (MessagePacker.checkType(packer.getHeader().type, (byte)2) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.msgType_ = packer.readInt();
        if (MessagePacker.checkType(packer.getHeader().type, (byte)1) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isVoice_ = packer.readBoolean();
        if (MessagePacker.checkType(packer.getHeader().type, (byte)3) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.createUid_ = packer.readString();
        if (MessagePacker.checkType(packer.getHeader().type, (byte)3) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.createName_ = packer.readString();
        if (MessagePacker.checkType(packer.getHeader().type, (byte)2) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgType_ = packer.readInt();
        if (MessagePacker.checkType(packer.getHeader().type, (byte)3) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.extra_ = packer.readString();
        if (MessagePacker.checkType(packer.getHeader().type, (byte)3) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.title_ = packer.readString();
        if (MessagePacker.checkType(packer.getHeader().type, (byte)3) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.message_ = packer.readString();
        if (MessagePacker.checkType(packer.getHeader().type, (byte)3) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.content_ = packer.readString();
        if (MessagePacker.checkType(packer.getHeader().type, (byte)4) == false) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        } else {
            int length = packer.readInt();
            // Negative counts and counts above 10485760 are refused before anything is allocated,
            // which bounds the list's initial capacity.
            if (length > 10485760 || length < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // A count of zero allocates nothing and the loop does not run, so the field keeps its
            // earlier value, which is null on a new instance.
            if (length > 0) {
                this.pushUids_ = new ArrayList<String>(length);
            }
            // Elements are read as bare strings, matching packData, which writes them one after
            // another after the count with no tags.
            for (int i = 0; i < length; i++) {
                String pushUids_ = packer.readString();
                this.pushUids_.add(pushUids_);
            }
            if (MessagePacker.checkType(packer.getHeader().type, (byte)4) == false) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                int length3 = packer.readInt();
                if (length3 > 10485760 || length3 < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (length3 > 0) {
                    this.smsContents_ = new ArrayList<String>(length3);
                }
                for (int i5 = 0; i5 < length3; i5++) {
                    String smsContents_ = packer.readString();
                    this.smsContents_.add(smsContents_);
                }
                if (MessagePacker.checkType(packer.getHeader().type, (byte)2) == false) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else {
                    this.smsTemplateId_ = packer.readInt();
                    // Each optional field is read only when the count reaches its position; fields
                    // the sender left out keep their current values, such as the initial empty
                    // strings and false.
                    if (validFlag >= 15) {
                        if (MessagePacker.checkType(packer.getHeader().type, (byte)3) == false) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        this.pushMessage_ = packer.readString();
                        if (validFlag >= 16) {
                            if (MessagePacker.checkType(packer.getHeader().type, (byte)3) == false) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }
                            this.preTitel_ = packer.readString();
                            if (validFlag >= 17) {
                                if (MessagePacker.checkType(packer.getHeader().type, (byte)1) == false) {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                }
                                this.isVoiceRemind_ = packer.readBoolean();
                                if (validFlag >= 18) {
                                    if (MessagePacker.checkType(packer.getHeader().type, (byte)3) == false) {
                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                    }
                                    this.orgContent_ = packer.readString();
                                    if (validFlag >= 19) {
                                        if (MessagePacker.checkType(packer.getHeader().type, (byte)4) == false) {
                                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                        } else {
                                            int length21 = packer.readInt();
                                            if (length21 > 10485760 || length21 < 0) {
                                                throw new PackException(3, "PACK_LENGTH_ERROR");
                                            }
                                            if (length21 > 0) {
                                                this.mobiles_ = new ArrayList<String>(length21);
                                            }
                                            for (int i23 = 0; i23 < length21; i23++) {
                                                String mobiles_ = packer.readString();
                                                this.mobiles_.add(mobiles_);
                                            }
                                            // Only a count of 20 or more reaches pushUidsEx_.
                                            if (validFlag >= 20) {
                                                if (MessagePacker.checkType(packer.getHeader().type, (byte)4) == false) {
                                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                } else {
                                                    int length25 = packer.readInt();
                                                    if (length25 > 10485760 || length25 < 0) {
                                                        throw new PackException(3, "PACK_LENGTH_ERROR");
                                                    }
                                                    if (length25 > 0) {
                                                        this.pushUidsEx_ = new ArrayList<String>(length25);
                                                    }
                                                    for (int i27 = 0; i27 < length25; i27++) {
                                                        String pushUidsEx_ = packer.readString();
                                                        this.pushUidsEx_.add(pushUidsEx_);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Skip any trailing fields beyond the known ones.
                    for (int i29 = 20; i29 < validFlag; i29++) {
                        // With a count of 22 this runs twice; a count of 20 or less skips nothing.
                        packer.skipField();
                    }
                }
            }
        }
    }
}
