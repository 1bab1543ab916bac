/*
 * Holds an opinion string, a stepId, a backUid, an optional refNo and title, and an optional list
 * of DocumentField entries, and serialises them with MessagePacker. The first three values are
 * always written. refNo, title and fields form a trailing group that packData trims from the end
 * while fields is null and the two strings are empty. The list goes out as two type bytes, an
 * element count and each element's own packed form, which is why size() asks every DocumentField
 * for its size. unpackData reads the same layout and builds a new DocumentField per element.
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class BackInfo implements PackStruct {
    protected String opinion_;
    protected int stepId_;
    protected String backUid_;
    /**
     * The empty-string defaults let the "".equals checks treat an unset refNo or title as
     * omittable. A null value counts as present and is written.
     */
    protected String refNo_ = "";
    protected String title_ = "";
    /**
     * Only a null list lets the trailing group be trimmed. An empty list is still written, with
     * its count.
     */
    protected ArrayList<DocumentField> fields_;

    public static ArrayList<String> names() {
        ArrayList<String> tmp = new ArrayList(6);
        tmp.add("opinion");
        tmp.add("stepId");
        tmp.add("backUid");
        tmp.add("refNo");
        tmp.add("title");
        tmp.add("fields");
        return tmp;
    }

    public String getOpinion() {
        return this.opinion_;
    }

    public void setOpinion(String v) {
        this.opinion_ = v;
    }

    public int getStepId() {
        return this.stepId_;
    }

    public void setStepId(int v) {
        this.stepId_ = v;
    }

    public String getBackUid() {
        return this.backUid_;
    }

    public void setBackUid(String v) {
        this.backUid_ = v;
    }

    public String getRefNo() {
        return this.refNo_;
    }

    public void setRefNo(String v) {
        this.refNo_ = v;
    }

    public String getTitle() {
        return this.title_;
    }

    public void setTitle(String v) {
        this.title_ = v;
    }

    public ArrayList<DocumentField> getFields() {
        return this.fields_;
    }

    public void setFields(ArrayList<DocumentField> v) {
        this.fields_ = v;
    }

    /**
     * Mirrors packData. The 4 counts the item count byte and the type bytes of the three required
     * fields. With mod_idx 0, the list adds its two type bytes plus the element count and each
     * element's size(). The switch then falls through to title and refNo, each adding one type
     * byte plus its string.
     */
    @Override
    public int size() {
        // count of trailing optional fields left out because they hold their defaults
        byte mod_idx = 0;
        if(this.fields_ == null) {
            mod_idx = (byte)(mod_idx + 1);
            if("".equals(this.title_)) {
                mod_idx = (byte)(mod_idx + 1);
                if("".equals(this.refNo_)) {
                    mod_idx = (byte)(mod_idx + 1);
                }
            }
        }
        int size = 4 + MessagePacker.stringSize(this.opinion_);
        size += MessagePacker.intSize(this.stepId_);
        size += MessagePacker.stringSize(this.backUid_);
        switch(mod_idx) {
            case 0:
                size += 2;
                if(this.fields_ == null) {
                    ++size;
                } else {
                    size += MessagePacker.intSize(this.fields_.size());

                    for(int i = 0; i < this.fields_.size(); ++i) {
                        size += this.fields_.get(i).size();
                    }
                }
            case 1:
                ++size;
                size += MessagePacker.stringSize(this.title_);
            case 2:
                ++size;
                size += MessagePacker.stringSize(this.refNo_);
            default:
                return size;
        }
    }

    @Override
    public void packData(MessagePacker pak) {
        // count of trailing optional fields left out because they hold their defaults
        byte mod_idx = 0;
        if(this.fields_ == null) {
            mod_idx = (byte)(mod_idx + 1);
            if("".equals(this.title_)) {
                mod_idx = (byte)(mod_idx + 1);
                if("".equals(this.refNo_)) {
                    mod_idx = (byte)(mod_idx + 1);
                }
            }
        }

        // The count is 6 minus the number of trimmed fields, so it is 3 to 6. Example: fields
        // null, title "T" and refNo "" give mod_idx 1 and a count of 5. Both refNo and title are
        // written, because trimming stops at title.
        pak.putByte((byte)(6 - mod_idx));
        pak.putByte((byte)3);
        pak.putString(this.opinion_);
        pak.putByte((byte)2);
        pak.putInt(this.stepId_);
        pak.putByte((byte)3);
        pak.putString(this.backUid_);
        if(mod_idx < 3) {
            pak.putByte((byte)3);
            pak.putString(this.refNo_);
            if(mod_idx < 2) {
                pak.putByte((byte)3);
                pak.putString(this.title_);
                if(mod_idx < 1) {
                    // A list field is announced by two type bytes, 4 then 6, before its element
                    // count. The same pair is counted as the 2 in size().
                    pak.putByte((byte)4);
                    pak.putByte((byte)6);
                    if(this.fields_ == null) {
                        pak.putByte((byte)0);
                    } else {
                        pak.putInt(this.fields_.size());

                        for(int i = 0; i < this.fields_.size(); ++i) {
                            this.fields_.get(i).packData(pak);
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires at least three items, or it throws PACK_LENGTH_ERROR. Each type byte is checked
     * before its value is read, and a wrong tag throws PACK_TYPEMATCH_ERROR.
     */
    @Override
    public void unpackData(MessagePacker pak) throws PackException {
        byte item_num = pak.unpackByte();
        if(item_num < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                this.opinion_ = pak.unpackString();
                if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)2)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else {
                    this.stepId_ = pak.unpackInt();
                    int idx;
                    if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        this.backUid_ = pak.unpackString();
                        idx = 3;
                        // Optional fields are read only up to item_num. Any not sent keep their
                        // current values.
                        if(item_num >= 4) {
                            if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }

                            this.refNo_ = pak.unpackString();
                            ++idx;
                            if(item_num >= 5) {
                                if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)3)) {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                }

                                this.title_ = pak.unpackString();
                                ++idx;
                                if(item_num >= 6) {
                                    if(!MessagePacker.matchType(pak.unpackFieldType().baseType, (byte)4)) {
                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                    }

                                    int s_item_number = pak.unpackInt();
                                    // Element counts above 10485760 or below zero are rejected
                                    // before the list is allocated.
                                    if(s_item_number > 10485760 || s_item_number < 0) {
                                        throw new PackException(3, "PACK_LENGTH_ERROR");
                                    }

                                    // A count of zero leaves fields_ as it was, which is null on a
                                    // new object. So an empty list that is packed and read back
                                    // into a new object arrives as null, and a later repack may
                                    // then trim it.
                                    if(s_item_number > 0) {
                                        this.fields_ = new ArrayList(s_item_number);
                                    }

                                    for(int i = 0; i < s_item_number; ++i) {
                                        DocumentField field = new DocumentField();
                                        field.unpackData(pak);
                                        this.fields_.add(field);
                                    }

                                    ++idx;
                                }
                            }
                        }

                        // Items past the six known fields are skipped, so longer messages still
                        // parse.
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
