/*
 * Holds one attendee's schedule entry: name, schedule time, five boolean flags, reply, reply time,
 * priority and alert time. It packs the entry with MessagePacker as a field count followed by a
 * type byte and a value for each field, in fixed order. The first seven fields are always written,
 * while the last four form an optional tail that shrinks from the end while its values stay
 * default. size and packData compute the same count byte, so the length size predicts matches what
 * is written. unpackData needs at least seven fields, reads as much of the tail as the count says
 * and skips anything past eleven.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MobileAttender implements Packable {

    /**
     * 姓名
     */
    protected String name_ = "";
    /**
     * 日程时间
     */
    protected String scheduleTime_ = "";
    /**
     * 是否已读
     */
    protected boolean isRead_ = false;
    /**
     * 是否已参与
     */
    protected boolean isConfirmed_ = false;
    /**
     * 是否已删除
     */
    protected boolean isDeleted_ = false;
    /**
     * 是否已拒绝
     */
    protected boolean isRefused_ = false;
    /**
     * 是否是发起人
     */
    protected boolean isHost_ = false;
    /**
     * 回复内容
     */
    protected String reply_ = "";
    /**
     * 回复时间
     */
    protected String gmtReply_ = "";
    /**
     * 提醒重要程度
     */
    protected int priority_ = 0;
    /**
     * 提醒时间
     */
    protected int alertTime_ = 0;
    /**
     * Returns the eleven wire member names in the exact order packData writes the fields, so
     * position i in the list names the field at position i on the wire.
     */
    public static ArrayList<String> names() {
        ArrayList<String> members = new ArrayList<String>(11);
        members.add("name");
        members.add("schedule_time");
        members.add("is_read");
        members.add("is_confirmed");
        members.add("is_deleted");
        members.add("is_refused");
        members.add("is_host");
        members.add("reply");
        members.add("gmt_reply");
        members.add("priority");
        members.add("alert_time");
        return members;
    }
    public String getName() {
        return name_;
    }
    public void setName(String name) {
        this.name_ = name;
    }
    public String getScheduleTime() {
        return scheduleTime_;
    }
    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime_ = scheduleTime;
    }
    public boolean getIsRead() {
        return isRead_;
    }
    public void setIsRead(boolean isRead) {
        this.isRead_ = isRead;
    }
    public boolean getIsConfirmed() {
        return isConfirmed_;
    }
    public void setIsConfirmed(boolean isConfirmed) {
        this.isConfirmed_ = isConfirmed;
    }
    public boolean getIsDeleted() {
        return isDeleted_;
    }
    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted_ = isDeleted;
    }
    public boolean getIsRefused() {
        return isRefused_;
    }
    public void setIsRefused(boolean isRefused) {
        this.isRefused_ = isRefused;
    }
    public boolean getIsHost() {
        return isHost_;
    }
    public void setIsHost(boolean isHost) {
        this.isHost_ = isHost;
    }
    public String getReply() {
        return reply_;
    }
    public void setReply(String reply) {
        this.reply_ = reply;
    }
    public String getGmtReply() {
        return gmtReply_;
    }
    public void setGmtReply(String gmtReply) {
        this.gmtReply_ = gmtReply;
    }
    public int getPriority() {
        return priority_;
    }
    public void setPriority(int priority) {
        this.priority_ = priority;
    }
    public int getAlertTime() {
        return alertTime_;
    }
    public void setAlertTime(int alertTime) {
        this.alertTime_ = alertTime;
    }

    /**
     * Predicts packData's byte length by repeating its count calculation and summing one type byte
     * plus the value size for each field it will write. Any change to the field order or to the
     * omission rule in packData has to be made here as well.
     */
    @Override
    public int size() {
        int len = 0;

        // trailing optional fields are left out only while they keep default values
        byte tag = 11;
        // The countdown stops at the first non-default field from the end. For example, a nonempty
        // reply with an empty gmtReply and priority and alertTime both 0 gives 11, 10, 9, 8, so
        // the tag is 8. A nonzero alertTime keeps the tag at 11 even when the other three are
        // default. The tag never drops below 7.
        if (alertTime_ == 0) {
            --tag;
            if (priority_ == 0) {
                --tag;
                if ("".equals(gmtReply_)) {
                    --tag;
                    if ("".equals(reply_)) {
                        --tag;
                    }
                }
            }
        }
        // The count byte comes first, and then the two string fields each add a type byte plus
        // sizeString, in the order packData writes them.
        ++len;	// field count
        ++len;	// type of name
        len += MessagePacker.sizeString(name_);
        ++len;	// type of scheduleTime
        len += MessagePacker.sizeString(scheduleTime_);
        len += 10;	// five booleans, type and value each
        // Each nested level adds one type byte and its value size only if the tag reaches it. For
        // example, a tag of 9 counts reply and gmtReply but neither int field.
        if (tag >= 8) {
            ++len;
            len += MessagePacker.sizeString(reply_);
            if (tag >= 9) {
                ++len;
                len += MessagePacker.sizeString(gmtReply_);
                if (tag >= 10) {
                    ++len;
                    len += MessagePacker.sizeInt(priority_);
                    if (tag >= 11) {
                        ++len;
                        len += MessagePacker.sizeInt(alertTime_);
                    }
                }
            }
        }

        return len;
    }


    /**
     * Writes the count byte and then each field as a type byte and a value. Strings go after 3,
     * booleans after 1 and ints after 2, and unpackData checks for exactly these pairs. The count
     * must be known before anything is written, because it leads the output and tells the reader
     * how many fields follow.
     */
    @Override
    public void packData(MessagePacker packer) {
        // trailing optional fields are left out only while they keep default values
        byte tag = 11;
        // This must drop exactly the same fields as the countdown in size. Otherwise the predicted
        // length and the bytes written would differ.
        if (alertTime_ == 0) {
            --tag;
            if (priority_ == 0) {
                --tag;
                if ("".equals(gmtReply_)) {
                    --tag;
                    if ("".equals(reply_)) {
                        --tag;
                    }
                }
            }
        }
        // The reader relies on this byte alone to know which optional fields follow. It must equal
        // the number of fields written below.
        packer.putByte(tag);

        /* name */
        packer.putByte((byte) 3);
        packer.putString(name_);

        /* scheduleTime */
        packer.putByte((byte) 3);
        packer.putString(scheduleTime_);

        /* isRead */
        packer.putByte((byte) 1);
        packer.putBoolean(isRead_);

        /* isConfirmed */
        packer.putByte((byte) 1);
        packer.putBoolean(isConfirmed_);

        /* isDeleted */
        packer.putByte((byte) 1);
        packer.putBoolean(isDeleted_);

        /* isRefused */
        packer.putByte((byte) 1);
        packer.putBoolean(isRefused_);

        /* isHost */
        packer.putByte((byte) 1);
        packer.putBoolean(isHost_);

        // The nested checks keep the written fields contiguous. A later optional field is never
        // emitted without every earlier one, which is why a count is enough for the reader to know
        // exactly which fields are present.
        if (tag >= 8) {
            /* reply */
            packer.putByte((byte) 3);
            packer.putString(reply_);
            if (tag >= 9) {
                /* gmtReply */
                packer.putByte((byte) 3);
                packer.putString(gmtReply_);
                if (tag >= 10) {
                    /* priority */
                    packer.putByte((byte) 2);
                    packer.putInt(priority_);
                    if (tag >= 11) {
                        /* alertTime */
                        packer.putByte((byte) 2);
                        packer.putInt(alertTime_);
                    }
                }
            }
        }
    }


    /**
     * Reads the count byte, rejects counts under 7 with code 3, then reads the seven required
     * fields in packData's order. Each field must be preceded by a matching type byte, or a
     * PackException with code 5 is thrown. Fields read before the failure keep their new values.
     */
    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte len = packer.getByte();

        if (len < 7) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        /* name */
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = packer.getString();

        /* scheduleTime */
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.scheduleTime_ = packer.getString();

        /* isRead */
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isRead_ = packer.getBoolean();

        /* isConfirmed */
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isConfirmed_ = packer.getBoolean();

        /* isDeleted */
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isDeleted_ = packer.getBoolean();

        /* isRefused */
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isRefused_ = packer.getBoolean();

        /* isHost */
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isHost_ = packer.getBoolean();

        // Optional fields are read only as far as the count reaches. Any not present keep their
        // current values, which are the defaults on a new object but whatever was set earlier on a
        // reused one.
        if (len >= 8) {
            /* reply */
            if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.reply_ = packer.getString();

            if (len >= 9) {
                /* gmtReply */
                if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                this.gmtReply_ = packer.getString();

                if (len >= 10) {
                    /* priority */
                    if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    this.priority_ = packer.getInt();

                    if (len >= 11) {
                        /* alertTime */
                        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        this.alertTime_ = packer.getInt();

                    }
                }
            }
        }
        // Counts above 11, as from a sender with more members, are skipped field by field so the
        // packer ends after this object. For counts of 11 or fewer the loop does nothing.
        for (int i = 11; i < len; ++i) {
            packer.skipField();
        }
    }
}
