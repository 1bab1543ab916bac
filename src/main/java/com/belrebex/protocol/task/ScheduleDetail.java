/*
 * Holds an id, a uid, a type, four strings, an Attachment list and three optional trailing ints,
 * and converts them to and from the packer's counted, tagged format. size and packData both decide
 * how many trailing optional fields to send, and they must agree so the predicted size equals the
 * bytes written. unpackData requires the first eight fields and reads the rest only as far as the
 * sender's count goes.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ScheduleDetail implements Packable {
    protected long id_;
    protected long uid_;
    protected int type_;
    protected String hostName_;
    protected String content_;
    protected String scheduleTime_;
    protected String gmtCreate_;
    protected ArrayList<Attachment> Attachments_;
    protected int priority_;
    protected int alertTime_;
    protected int alertType_;

    /**
     * Starts every number at zero and every string at empty, so a new object holds no null
     * strings. Attachments_ stays null, which size and packData handle.
     */
    public ScheduleDetail(
    )
    {
        id_ = 0;
        uid_ = 0;
        type_ = 0;
        hostName_ = "";
        content_ = "";
        scheduleTime_ = "";
        gmtCreate_ = "";
        priority_ = 0;
        alertTime_ = 0;
        alertType_ = 0;
    }

    /**
     * 取得全部属性名称
     */
    public static ArrayList<String> names()
    {
        // The names follow the wire order; the text names use snake_case, unlike the getter names.
        ArrayList<String> __fields = new ArrayList<String>(11);
        __fields.add("id");
        __fields.add("uid");
        __fields.add("type");
        __fields.add("host_name");
        __fields.add("content");
        __fields.add("schedule_time");
        __fields.add("gmt_create");
        __fields.add("Attachments");
        __fields.add("priority");
        __fields.add("alert_time");
        __fields.add("alert_type");
        return __fields;
    }

    public long getId()
    {
        return id_;
    }

    public void setId(long id_)
    {
        this.id_ = id_;
    }

    public long getUid()
    {
        return uid_;
    }

    public void setUid(long uid_)
    {
        this.uid_ = uid_;
    }

    public int getType()
    {
        return type_;
    }

    public void setType(int type_)
    {
        this.type_ = type_;
    }

    public String getHostName()
    {
        return hostName_;
    }

    public void setHostName(String hostName_)
    {
        this.hostName_ = hostName_;
    }

    public String getContent()
    {
        return content_;
    }

    public void setContent(String content_)
    {
        this.content_ = content_;
    }

    public String getScheduleTime()
    {
        return scheduleTime_;
    }

    public void setScheduleTime(String scheduleTime_)
    {
        this.scheduleTime_ = scheduleTime_;
    }

    public String getGmtCreate()
    {
        return gmtCreate_;
    }

    public void setGmtCreate(String gmtCreate_)
    {
        this.gmtCreate_ = gmtCreate_;
    }

    public ArrayList<Attachment> getAttachments()
    {
        return Attachments_;
    }

    public void setAttachments(ArrayList<Attachment> Attachments_)
    {
        this.Attachments_ = Attachments_;
    }

    public int getPriority()
    {
        return priority_;
    }

    public void setPriority(int priority_)
    {
        this.priority_ = priority_;
    }

    public int getAlertTime()
    {
        return alertTime_;
    }

    public void setAlertTime(int alertTime_)
    {
        this.alertTime_ = alertTime_;
    }

    public int getAlertType()
    {
        return alertType_;
    }

    public void setAlertType(int alertType_)
    {
        this.alertType_ = alertType_;
    }


    /**
     * Mirrors packData byte for byte. It first works out how many trailing optional fields are
     * sent, then sums the fixed and variable parts.
     */
    @Override
    public int size()
    {
        // The last three fields are dropped from the end while they are zero. alertType_ goes
        // first, then alertTime_ only if alertType_ was dropped, then priority_ only if both were.
        // Example: priority_ 5, alertTime_ 0 and alertType_ 0 give 9 fields, so only priority_ is
        // sent after the list.
        byte __fieldNum = 11;
        if (alertType_ == 0) {
            __fieldNum--;
            if (alertTime_ == 0) {
                __fieldNum--;
                if (priority_ == 0) {
                    __fieldNum--;
                }
            }
        }
        // The 10 fixed bytes are one field count, seven tags for the scalar fields, and two tag
        // bytes for the attachment list.
        int __result = 10;
        __result += MessagePacker.longSize(id_);
        __result += MessagePacker.longSize(uid_);
        __result += MessagePacker.intSize(type_);
        __result += MessagePacker.stringSize(hostName_);
        __result += MessagePacker.stringSize(content_);
        __result += MessagePacker.stringSize(scheduleTime_);
        __result += MessagePacker.stringSize(gmtCreate_);
        // A null list costs one byte, the zero written in its place; otherwise it costs the
        // encoded count plus each attachment's own size.
        if (Attachments_ == null) {
            __result++;
        } else {
            int i;
            __result+=MessagePacker.intSize(Attachments_.size());
            for (i=0; i<Attachments_.size(); i++)
                __result+=Attachments_.get(i).size();
        }
        // Each optional field present adds its tag byte and its int size; with 8 fields none are
        // added.
        if (__fieldNum != 8) {
            __result++;
            __result+=MessagePacker.intSize(priority_);
            if (__fieldNum != 9) {
                __result++;
                __result+=MessagePacker.intSize(alertTime_);
                if (__fieldNum != 10) {
                    __result++;
                    __result+=MessagePacker.intSize(alertType_);
                }
            }
        }
        return __result;
    }


    /**
     * Writes the field count, then seven tagged scalars, the attachment list, and whichever
     * optional ints the count allows.
     */
    @Override
    public void packData(MessagePacker __packer)
    {
        byte __fieldNum = 11;
        if (alertType_ == 0) {
            __fieldNum--;
            if (alertTime_ == 0) {
                __fieldNum--;
                if (priority_ == 0) {
                    __fieldNum--;
                }
            }
        }
        __packer.packByte(__fieldNum);
        __packer.packByte((byte) 2);
        __packer.packLong(id_);
        __packer.packByte((byte) 2);
        __packer.packLong(uid_);
        __packer.packByte((byte) 2);
        __packer.packInt(type_);
        __packer.packByte((byte) 3);
        __packer.packString(hostName_);
        __packer.packByte((byte) 3);
        __packer.packString(content_);
        __packer.packByte((byte) 3);
        __packer.packString(scheduleTime_);
        __packer.packByte((byte) 3);
        __packer.packString(gmtCreate_);
        // The list is introduced by two bytes, a list tag and then an element tag, before the
        // count and the elements.
        __packer.packByte((byte) 4);
        __packer.packByte((byte) 6);
        if (Attachments_ == null) {
            __packer.packByte((byte) 0);
        } else {
            __packer.packInt(Attachments_.size());
            int i;
            for (i=0; i<Attachments_.size(); i++)
                Attachments_.get(i).packData(__packer);
        }
        // These nested checks write exactly the fields counted above, always a leading run of
        // priority_, alertTime_ and alertType_, so a receiver can read them by position.
        if (__fieldNum != 8) {
            __packer.packByte((byte) 2);
            __packer.packInt(priority_);
            if (__fieldNum != 9) {
                __packer.packByte((byte) 2);
                __packer.packInt(alertTime_);
                if (__fieldNum != 10) {
                    __packer.packByte((byte) 2);
                    __packer.packInt(alertType_);
                }
            }
        }
    }


    /**
     * Reads the eight required fields with tag checks, then the optional ones according to the
     * sent count. Fields absent from the message keep the value the instance already held, which
     * is zero on a freshly constructed one.
     */
    @Override
    public void unpackData(MessagePacker __packer)
            throws PackException {
        byte __length;
        byte __item;
        __length = __packer.unpackByte();
        // Eight is the minimum count: the seven scalars plus the attachment list.
        if (__length < 8)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        id_ = __packer.unpackLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        uid_ = __packer.unpackLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        type_ = __packer.unpackInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        hostName_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        content_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        scheduleTime_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        gmtCreate_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        int i, j;
        j = __packer.unpackInt();
        // Counts outside 0 to 10*1024*1024 are rejected before anything is allocated, which bounds
        // the list capacity.
        if (j > 10*1024*1024 || j < 0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // With a zero count no list is created, so Attachments_ keeps its prior value, which is
        // null on a new object.
        if (j > 0)
            Attachments_ = new ArrayList<Attachment>(j);
        for (i=0; i<j; i++) {
            Attachment t = new Attachment();
            t.unpackData(__packer);
            Attachments_.add(t);
        }
        // Each optional field is read only if the count reaches its position: 9 for priority_, 10
        // for alertTime_ and 11 for alertType_.
        if (__length >= 9) {
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            priority_ = __packer.unpackInt();
            if (__length >= 10) {
                if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                alertTime_ = __packer.unpackInt();
                if (__length >= 11) {
                    if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    alertType_ = __packer.unpackInt();
                }
            }
        }
        // Fields after the eleventh are skipped, so longer messages still decode.
        for (__item=11; __item<__length; __item++)
            __packer.skipField();
    }

}
