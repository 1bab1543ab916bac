/*
 * Holds a task id, a long scheduleMs value and an int priority, all three encoded as required
 * tagged fields. size, packData and unpackData use the same field order. There are no optional
 * fields, so the count written is always 3.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ScheduleSeqVo implements Packable {
    protected long taskId_;
    protected long scheduleMs_;
    protected int priority_;

    public ScheduleSeqVo(
    )
    {
    }

    /**
     * 取得全部属性名称
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> __fields = new ArrayList<String>(3);
        __fields.add("taskId");
        __fields.add("scheduleMs");
        __fields.add("priority");
        return __fields;
    }

    public long getTaskId()
    {
        return taskId_;
    }

    public void setTaskId(long taskId_)
    {
        this.taskId_ = taskId_;
    }

    public long getScheduleMs()
    {
        return scheduleMs_;
    }

    public void setScheduleMs(long scheduleMs_)
    {
        this.scheduleMs_ = scheduleMs_;
    }

    public int getPriority()
    {
        return priority_;
    }

    public void setPriority(int priority_)
    {
        this.priority_ = priority_;
    }


    /**
     * The 4 fixed bytes are one count byte and three tags. The encoded sizes of the two longs and
     * the int are added to them. This must match what packData writes.
     */
    @Override
    public int size()
    {
        int __result = 4;
        __result += MessagePacker.longSize(taskId_);
        __result += MessagePacker.longSize(scheduleMs_);
        __result += MessagePacker.intSize(priority_);
        return __result;
    }


    @Override
    public void packData(MessagePacker __packer)
    {
        // The field count comes first; unpackData reads this byte as the number of fields that
        // follow.
        __packer.packByte((byte) 3);
        __packer.packByte((byte) 2);
        __packer.packLong(taskId_);
        __packer.packByte((byte) 2);
        __packer.packLong(scheduleMs_);
        __packer.packByte((byte) 2);
        __packer.packInt(priority_);
    }


    @Override
    public void unpackData(MessagePacker __packer)
            throws PackException {
        byte __length;
        byte __item;
        __length = __packer.unpackByte();
        // All three fields are required, so a count below 3 fails with a length error.
        if (__length < 3)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        taskId_ = __packer.unpackLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        scheduleMs_ = __packer.unpackLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        priority_ = __packer.unpackInt();
        // Any fields past the third are skipped, so a message carrying more fields still parses.
        for (__item=3; __item<__length; __item++)
            __packer.skipField();
    }

}
