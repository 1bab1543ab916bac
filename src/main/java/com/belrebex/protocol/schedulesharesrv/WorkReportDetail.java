/*
 * Packs nine fields in a fixed order through MessagePacker and reads them back, with warntime
 * always first and rfrequency written as a nested structure through its own packData. Trailing
 * fields that still hold their defaults are dropped, so the leading count byte ranges from 1 to 9.
 * size() and packData() repeat the same presence test and the same early returns and must be
 * edited together, since size() predicts what packData writes. unpackData follows the sender's
 * count, stops where the sender stopped, and skips fields beyond the nine it knows.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

public class WorkReportDetail implements Packable {

    /**
     * Has no initializer, so it starts at 0; it is never left out of the packed form.
     */
    protected int  warntime_; //[in]
    /**
     * Starts as a fresh RFrequency rather than null, and only null lets it be dropped, so a newly
     * built object always packs at least two fields.
     */
    protected com.belrebex.protocol.remindstruct.RFrequency  rfrequency_ = new com.belrebex.protocol.remindstruct.RFrequency(); //[in]
    protected int  submitcycle_ = 0; //[in]
    /**
     * The presence test treats an empty string as the default for this and the other string
     * fields. Null does not count as the default, so a null string keeps itself and every field
     * before it in the output.
     */
    protected String  strspecifiedtime_ = ""; //[in]
    protected String  submitbegtime_ = ""; //[in]
    protected String  submitendtime_ = ""; //[in]
    protected long  wrrId_ = 0L; //[in]
    protected int  wrtype_ = 0; //[in]
    protected String  warncontent_ = ""; //[in]

    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> fields = new java.util.ArrayList<String>(9);
        fields.add("warntime");
        fields.add("rfrequency");
        fields.add("submitcycle");
        fields.add("strspecifiedtime");
        fields.add("submitbegtime");
        fields.add("submitendtime");
        fields.add("wrrId");
        fields.add("wrtype");
        fields.add("warncontent");
        return fields;
    }

    public WorkReportDetail() {
    }

    public int getWarntime() {
        return warntime_;
    }

    public void setWarntime(int warntime) {
        warntime_ = warntime;
    }

    public com.belrebex.protocol.remindstruct.RFrequency getRfrequency() {
        return rfrequency_;
    }

    public void setRfrequency(com.belrebex.protocol.remindstruct.RFrequency rfrequency) {
        rfrequency_ = rfrequency;
    }

    public int getSubmitcycle() {
        return submitcycle_;
    }

    public void setSubmitcycle(int submitcycle) {
        submitcycle_ = submitcycle;
    }

    public String getStrspecifiedtime() {
        return strspecifiedtime_;
    }

    public void setStrspecifiedtime(String strspecifiedtime) {
        strspecifiedtime_ = strspecifiedtime;
    }

    public String getSubmitbegtime() {
        return submitbegtime_;
    }

    public void setSubmitbegtime(String submitbegtime) {
        submitbegtime_ = submitbegtime;
    }

    public String getSubmitendtime() {
        return submitendtime_;
    }

    public void setSubmitendtime(String submitendtime) {
        submitendtime_ = submitendtime;
    }

    public long getWrrId() {
        return wrrId_;
    }

    public void setWrrId(long wrrId) {
        wrrId_ = wrrId;
    }

    public int getWrtype() {
        return wrtype_;
    }

    public void setWrtype(int wrtype) {
        wrtype_ = wrtype;
    }

    public String getWarncontent() {
        return warncontent_;
    }

    public void setWarncontent(String warncontent) {
        warncontent_ = warncontent;
    }

    /**
     * Starts at 2 for the count byte and warntime's type byte. Each later field adds one type byte
     * plus its value size, stopping at the same count packData uses.
     */
    public int size() {
        int __h_size = 2;

        // trailing fields that still hold their defaults are left out
        byte _presence_size = 9;
        // Counts down from 9, working backwards from the last field, and stops at the first
        // non-default one. For example, an empty warncontent, wrtype 0 and wrrId 5 give 7, so the
        // fields through wrrId are sized and written. With every field at its default and
        // rfrequency present, the count ends at 2.
        if("".equals(warncontent_)) {
            --_presence_size;
            if(wrtype_ == 0) {
                --_presence_size;
                if(wrrId_ == 0L) {
                    --_presence_size;
                    if("".equals(submitendtime_)) {
                        --_presence_size;
                        if("".equals(submitbegtime_)) {
                            --_presence_size;
                            if("".equals(strspecifiedtime_)) {
                                --_presence_size;
                                if(submitcycle_ == 0) {
                                    --_presence_size;
                                    if(rfrequency_ == null)
                                        --_presence_size;
                                }
                            }
                        }
                    }
                }
            }
        }

        __h_size += MessagePacker.sizeOfInt(warntime_);
        if (_presence_size == 1) return __h_size;

        __h_size += 1;
        __h_size += rfrequency_.size();
        if (_presence_size == 2)return __h_size;

        __h_size += 1;
        __h_size += MessagePacker.sizeOfInt(submitcycle_);
        if (_presence_size == 3)return __h_size;

        __h_size += 1;
        __h_size += MessagePacker.sizeOfString(strspecifiedtime_);
        if (_presence_size == 4)return __h_size;

        __h_size += 1;
        __h_size += MessagePacker.sizeOfString(submitbegtime_);
        if (_presence_size == 5)return __h_size;

        __h_size += 1;
        __h_size += MessagePacker.sizeOfString(submitendtime_);
        if (_presence_size == 6)return __h_size;

        __h_size += 1;
        __h_size += MessagePacker.sizeOfLong(wrrId_);
        if (_presence_size == 7)return __h_size;

        __h_size += 1;
        __h_size += MessagePacker.sizeOfInt(wrtype_);
        if (_presence_size == 8)return __h_size;

        __h_size += 1;
        __h_size += MessagePacker.sizeOfString(warncontent_);

        return __h_size;
    }

    public void packData(MessagePacker __packer) {
        // trailing fields that still hold their defaults are left out
        byte _presence_size = 9;
        // Same countdown as size(). Keep the two blocks identical, or the size estimate and the
        // written bytes will disagree.
        if("".equals(warncontent_)) {
            --_presence_size;
            if(wrtype_ == 0) {
                --_presence_size;
                if(wrrId_ == 0L) {
                    --_presence_size;
                    if("".equals(submitendtime_)) {
                        --_presence_size;
                        if("".equals(submitbegtime_)) {
                            --_presence_size;
                            if("".equals(strspecifiedtime_)) {
                                --_presence_size;
                                if(submitcycle_ == 0) {
                                    --_presence_size;
                                    if(rfrequency_ == null)
                                        --_presence_size;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Readers use this count to know how many fields follow, so it must equal the number of
        // fields actually written below.
        __packer.putByte((byte)_presence_size); // field count

        // write warntime [in]

        __packer.putByte((byte)2);
        // The 2 written just before tags both int and long values in this format, as with wrrId
        // below, so the reader relies on field position to pick the width.
        __packer.putInt( warntime_);

        if (_presence_size == 1) return;

        // Type 6 marks a nested structure; rfrequency_ writes its own fields after it.
        __packer.putByte((byte)6);
        rfrequency_.packData(__packer);

        if (_presence_size == 2) return;

        __packer.putByte((byte)2);
        __packer.putInt( submitcycle_);

        if (_presence_size == 3) return;

        __packer.putByte((byte)3);
        __packer.putString( strspecifiedtime_);

        if (_presence_size == 4) return;

        __packer.putByte((byte)3);
        __packer.putString( submitbegtime_);

        if (_presence_size == 5) return;

        __packer.putByte((byte)3);
        __packer.putString( submitendtime_);

        if (_presence_size == 6) return;

        __packer.putByte((byte)2);
        __packer.putLong( wrrId_);

        if (_presence_size == 7) return;

        __packer.putByte((byte)2);
        __packer.putInt( wrtype_);

        if (_presence_size == 8) return;

        __packer.putByte((byte)3);
        __packer.putString( warncontent_);
    }

    /**
     * Fields the sender omitted keep whatever value this object already holds, which on a fresh
     * instance are the declared defaults.
     */
    public void unpackData(MessagePacker __packer) throws PackException {
        byte __count = __packer.getByte();
        // A count below 1 is rejected with code 3 because warntime is always sent.
        if (__count < 1)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        // Each field's tag is checked before its value is read. A mismatch throws code 5, and any
        // earlier fields stay already overwritten.
        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        warntime_ = __packer.getInt(); // warntime [in]

        // Each __count check returns once the sender's fields are used up, so a count of 2 reads
        // only warntime and rfrequency.
        if (__count < 2) return;
        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)6))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        // A caller may have set rfrequency_ to null, so a new instance is made before unpacking
        // into it.
        if (rfrequency_ == null) rfrequency_ = new com.belrebex.protocol.remindstruct.RFrequency();
        rfrequency_.unpackData(__packer); // rfrequency [in]

        if (__count < 3) return;
        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        submitcycle_ = __packer.getInt(); // submitcycle [in]

        if (__count < 4) return;
        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        strspecifiedtime_ = __packer.getString(); // strspecifiedtime [in]

        if (__count < 5) return;
        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        submitbegtime_ = __packer.getString(); // submitbegtime [in]

        if (__count < 6) return;
        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        submitendtime_ = __packer.getString(); // submitendtime [in]

        if (__count < 7) return;
        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        // Read as a long even though its tag is the same 2 used for the int fields.
        wrrId_ = __packer.getLong(); // wrrId [in]

        if (__count < 8) return;
        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        wrtype_ = __packer.getInt(); // wrtype [in]

        if (__count < 9) return;
        if ( !MessagePacker.matchType(__packer.readFieldInfo().type, (byte)3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        warncontent_ = __packer.getString(); // warncontent [in]

        // skip remains
        for(int __idx = 9; __idx < __count; ++__idx)
            __packer.skipField();
    }
}
