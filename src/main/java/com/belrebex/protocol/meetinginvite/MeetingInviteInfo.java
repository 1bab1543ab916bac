/*
 * Describes one meeting invite (creator, status, detail, sign-in settings, minutes and cancel
 * info) and converts it to and from MessagePacker form. The first three fields are always written.
 * size() and packData() both decide how many of the eight optional ones to send by dropping
 * trailing fields that hold their defaults, then count or emit fields in the order names() gives.
 * unpackData() requires the three leading fields, reads later ones only as far as the incoming
 * count reaches, and skips any past the eleventh, so order, type codes and trimming must change in
 * all three methods together.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;
import com.belrebex.protocol.remindstruct.CreateUser;

import java.util.ArrayList;

public class MeetingInviteInfo implements PackStruct {

/**
 * Names in the order the fields are packed and read; a name's position is its index in the field
 * count.
 */
public static ArrayList<String> names() {
    ArrayList<String> fieldNameList = new ArrayList<>(11);
    fieldNameList.add("creator");
    fieldNameList.add("status");
    fieldNameList.add("detail");
    fieldNameList.add("signModel");
    fieldNameList.add("isSign");
    fieldNameList.add("remindAgainTime");
    fieldNameList.add("signType");
    fieldNameList.add("signCode");
    fieldNameList.add("minutes");
    fieldNameList.add("signQRCode");
    fieldNameList.add("cancelInfo");
    return fieldNameList;
}
    public MeetingInviteInfo () {
    }

    /**
     * Always packed, so it must be non-null when size() or packData() runs; unpackData() recreates
     * it if it is null.
     */
    protected CreateUser creator_ = new CreateUser();

    public CreateUser getCreator() {
        return creator_;
    }

    public void setCreator(CreateUser creator) {
        this.creator_ = creator;
    }

    protected int status_;

    public int getStatus() {
        return status_;
    }

    public void setStatus(int status) {
        this.status_ = status;
    }

    /**
     * Like creator_, a required struct: it must be non-null before packing, and unpackData()
     * recreates it when it is null.
     */
    protected MeetingInviteDetail detail_ = new MeetingInviteDetail();

    public MeetingInviteDetail getDetail() {
        return detail_;
    }

    public void setDetail(MeetingInviteDetail detail) {
        this.detail_ = detail;
    }

    protected int signModel_ = 0;

    public int getSignModel() {
        return signModel_;
    }

    public void setSignModel(int signModel) {
        this.signModel_ = signModel;
    }

    // 签到
    protected boolean isSign_ = false;

    public boolean getIsSign() {
        return isSign_;
    }

    public void setIsSign(boolean isSign) {
        this.isSign_ = isSign;
    }

    /**
     * Packed under the same type byte 2 as the int fields, but sized with longSize() and read with
     * getLong().
     */
    protected long remindAgainTime_ = 0L;

    public long getRemindAgainTime() {
        return remindAgainTime_;
    }

    public void setRemindAgainTime(long remindAgainTime) {
        this.remindAgainTime_ = remindAgainTime;
    }

    protected int signType_ = 0;

    public int getSignType() {
        return signType_;
    }

    public void setSignType(int signType) {
        this.signType_ = signType;
    }

    protected String signCode_ = "";

    public String getSignCode() {
        return signCode_;
    }

    public void setSignCode(String signCode) {
        this.signCode_ = signCode;
    }

    /**
     * May be null only while it lies beyond the computed field count; within it, size() and
     * packData() call its methods directly.
     */
    protected MeetingMinutes minutes_ = new MeetingMinutes();

    public MeetingMinutes getMinutes() {
        return minutes_;
    }

    public void setMinutes(MeetingMinutes minutes) {
        this.minutes_ = minutes;
    }

    protected String signQRCode_ = "";

    public String getSignQRCode() {
        return signQRCode_;
    }

    public void setSignQRCode(String signQRCode) {
        this.signQRCode_ = signQRCode;
    }

    /**
     * Because this defaults to a non-null object, a freshly constructed instance packs all 11
     * fields; trimming starts only once it is set to null.
     */
    protected MeetingCancelInfo cancelInfo_ = new MeetingCancelInfo();

    public MeetingCancelInfo getCancelInfo() {
        return cancelInfo_;
    }

    public void setCancelInfo(MeetingCancelInfo cancelInfo) {
        this.cancelInfo_ = cancelInfo;
    }


    @Override
    public int size() {
        // trailing default-valued optional fields are left out of the field count
        int fld = (byte) 11;
        // Each nested test runs only if every later field was already at its default, so the first
        // non-default field from the end stops the trimming: cancelInfo_ null, signQRCode_ empty
        // and minutes_ non-null gives 9.
        if (cancelInfo_ == null) {
            fld--;
            if ("".equals(signQRCode_)) {
                fld--;
                if (minutes_ == null) {
                    fld--;
                    if ("".equals(signCode_)) {
                        fld--;
                        if (signType_ == 0) {
                            fld--;
                            if (remindAgainTime_ == 0L) {
                                fld--;
                                if (!isSign_) {
                                    fld--;
                                    if (signModel_ == 0) fld--;
                                }
                            }
                        }
                    }
                }
            }
        }


        // The 4 is the field-count byte plus one type byte for each of the three required fields.
        int __v = 4;
        __v += creator_.size();
        __v += MessagePacker.intSize(status_);
        __v += detail_.size();

        // fld is never below 3, so the required fields are always counted; each optional block
        // adds its type byte plus its value size, and the nesting stops at fld.
        if (fld != 3) {
            __v += 1 + MessagePacker.intSize(signModel_);

            if (fld != 4) {
                // The 2 is the type byte plus the boolean, counted here as one byte.
                __v += 2;

                if (fld != 5) {
                    __v += 1 + MessagePacker.longSize(remindAgainTime_);

                    if (fld != 6) {
                        __v += 1 + MessagePacker.intSize(signType_);

                        if (fld != 7) {
                            __v += 1 + MessagePacker.stringSize(signCode_);

                            if (fld != 8) {
                                // Reached when fld is 9 or more, so minutes_ must then be
                                // non-null.
                                __v += 1 + minutes_.size();

                                if (fld != 9) {
                                    __v += 1 + MessagePacker.stringSize(signQRCode_);

                                    if (fld != 10) {
                                        // Reached only when fld is 11, which happens exactly when
                                        // cancelInfo_ is non-null.
                                        __v += 1 + cancelInfo_.size();

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return __v;
    }

    @Override
    public void packData (MessagePacker _ns) {
        // Must match the count in size() step for step, or the predicted length differs from what
        // is written.
        int fld = (byte) 11;
        if (cancelInfo_ == null) {
            fld--;
            if ("".equals(signQRCode_)) {
                fld--;
                if (minutes_ == null) {
                    fld--;
                    if ("".equals(signCode_)) {
                        fld--;
                        if (signType_ == 0) {
                            fld--;
                            if (remindAgainTime_ == 0L) {
                                fld--;
                                if (!isSign_) {
                                    fld--;
                                    if (signModel_ == 0) fld--;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The count goes first so the reader knows how many fields follow.
        _ns.putByte((byte) fld);

        // Type codes used below: 6 before a nested struct, 2 before an int or long, 1 before a
        // boolean and 3 before a string.
        _ns.putByte((byte) 6);
        creator_.packData(_ns);
        _ns.putByte((byte) 2);
        _ns.putInt(status_);
        _ns.putByte((byte) 6);
        detail_.packData(_ns);

        // With fld 3 only the required fields are written; each deeper level adds the next
        // optional field.
        if (fld != 3) {
            _ns.putByte((byte) 2);
            _ns.putInt(signModel_);

            if (fld != 4) {
                _ns.putByte((byte) 1);
                _ns.putBoolean(isSign_);


                if (fld != 5) {
                    _ns.putByte((byte) 2);
                    _ns.putLong(remindAgainTime_);


                    if (fld != 6) {
                        _ns.putByte((byte) 2);
                        _ns.putInt(signType_);

                        if (fld != 7) {
                            _ns.putByte((byte) 3);
                            _ns.putString(signCode_);

                            if (fld != 8) {
                                _ns.putByte((byte) 6);
                                minutes_.packData(_ns);

                                if (fld != 9) {
                                    _ns.putByte((byte) 3);
                                    _ns.putString(signQRCode_);

                                    if (fld != 10) {
                                        _ns.putByte((byte) 6);
                                        cancelInfo_.packData(_ns);

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void unpackData (MessagePacker _os) throws PackException {
        // header is a signed byte read straight from the stream; it gives the number of fields the
        // sender wrote.
        byte header = _os.getByte();
        // Fewer than three fields means a required field is missing.
        if (header < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 6)){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // A caller may have set the required struct to null; it is recreated so the decode has a
        // target.
        if (creator_ == null) {
            creator_ = new CreateUser();
        }
        creator_.unpackData(_os);

        if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 2)){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        status_ = _os.getInt();

        if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 6)){
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (detail_ == null) {
            detail_ = new MeetingInviteDetail();
        }
        detail_.unpackData(_os);


        // Optional fields are read only while the header covers them; those not sent keep their
        // current values, which on a new object are the defaults.
        if (header >= 4) {
            if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 2)){
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            signModel_ = _os.getInt();


            if (header >= 5) {
                if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 1)){
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                isSign_ = _os.getBoolean();

                if (header >= 6) {
                    if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 2)){
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    remindAgainTime_ = _os.getLong();


                    if (header >= 7) {
                        if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 2)){
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        signType_ = _os.getInt();


                        if (header >= 8) {
                            if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 3)){
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }
                            signCode_ = _os.getString();

                            if (header >= 9) {
                                if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 6)){
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                }
                                // minutes_ may be null after a setter call, so it is recreated
                                // before decoding.
                                if (minutes_ == null) {
                                    minutes_ = new MeetingMinutes();
                                }
                                minutes_.unpackData(_os);


                                if (header >= 10) {
                                    if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 3)){
                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                    }
                                    signQRCode_ = _os.getString();

                                    if (header >= 11) {
                                        if (!MessagePacker.matchType(_os.readFieldType().baseType, (byte) 6)){
                                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                        }
                                        // The struct is decoded in place, so a reused instance is
                                        // overwritten rather than replaced.
                                        if (cancelInfo_ == null) {
                                            cancelInfo_ = new MeetingCancelInfo();
                                        }
                                        cancelInfo_.unpackData(_os);


                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Fields past the eleventh are skipped, so input from a sender that writes a longer layout
        // still decodes.
        for (int i = 11; i < (int) header; i += 1) {
            _os.skipField();

        }
    }
}
