/*
 * Holds a task summary (counters, task id, comment version, a read flag, creator and charger
 * users, basic task info, status and a role) and packs it in the same positional, tagged format as
 * TaskDetail. packData writes a field count and then tag-value pairs in names() order, size() adds
 * up the same bytes, and unpackData reads them back with a type check before each field. Only the
 * last field, role_, is optional. It is left off when it equals TasksrvEnum.MEMBER, and the
 * receiver then keeps its own value, which for a new object is also MEMBER.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskOutline implements Packable
{
    protected int commentCounts_;
    protected int subTaskCounts_;
    protected int finishedSubTaskCounts_;
    protected long taskId_;
    protected long commentVersion_;
    protected boolean isRead_;
    /**
     * The nested structures start non-null because size() and packData use them without checking
     * for null.
     */
    protected TaskUser creator_ = new TaskUser();
    protected TaskUser charger_ = new TaskUser();
    protected TaskBasicInfo taskInfo_ = new TaskBasicInfo();
    protected int status_;
    /**
     * Defaults to MEMBER, the one value packData leaves off the wire, so a newly built receiver
     * ends up with the sender's role even when the field is dropped.
     */
    protected int role_ = TasksrvEnum.MEMBER;

    /**
     * Field names in wire order; the capacity of 11 equals the largest field count.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> list = new ArrayList<String>(11);
        list.add("commentCounts");
        list.add("subTaskCounts");
        list.add("finishedSubTaskCounts");
        list.add("taskId");
        list.add("commentVersion");
        list.add("isRead");
        list.add("creator");
        list.add("charger");
        list.add("taskInfo");
        list.add("status");
        list.add("role");
        return list;
    }

    public TaskOutline(){}

    public int getCommentCounts()
    {
        return commentCounts_;
    }

    public void setCommentCounts(int commentCounts_)
    {
        this.commentCounts_ = commentCounts_;
    }

    public int getSubTaskCounts()
    {
        return subTaskCounts_;
    }

    public void setSubTaskCounts(int subTaskCounts_)
    {
        this.subTaskCounts_ = subTaskCounts_;
    }

    public int getFinishedSubTaskCounts()
    {
        return finishedSubTaskCounts_;
    }

    public void setFinishedSubTaskCounts(int finishedSubTaskCounts_)
    {
        this.finishedSubTaskCounts_ = finishedSubTaskCounts_;
    }

    public long getTaskId()
    {
        return taskId_;
    }

    public void setTaskId(long taskId_)
    {
        this.taskId_ = taskId_;
    }

    public long getCommentVersion()
    {
        return commentVersion_;
    }

    public void setCommentVersion(long commentVersion_)
    {
        this.commentVersion_ = commentVersion_;
    }

    public boolean getIsRead()
    {
        return isRead_;
    }

    public void setIsRead(boolean isRead_)
    {
        this.isRead_ = isRead_;
    }

    public TaskUser getCreator()
    {
        return creator_;
    }

    public void setCreator(TaskUser creator_)
    {
        this.creator_ = creator_;
    }

    public TaskUser getCharger()
    {
        return charger_;
    }

    public void setCharger(TaskUser charger_)
    {
        this.charger_ = charger_;
    }

    public TaskBasicInfo getTaskInfo()
    {
        return taskInfo_;
    }

    public void setTaskInfo(TaskBasicInfo taskInfo_)
    {
        this.taskInfo_ = taskInfo_;
    }

    public int getStatus()
    {
        return status_;
    }

    public void setStatus(int status_)
    {
        this.status_ = status_;
    }

    public int getRole()
    {
        return role_;
    }

    public void setRole(int role_)
    {
        this.role_ = role_;
    }

    /**
     * Builds the estimate the same way packData writes: one byte for the count, then for each
     * field one tag byte plus the value's size. It chooses the field count with the same role_
     * test, so the two agree.
     */
    public int size()
    {
        byte field_count = 11;
        if (role_ == TasksrvEnum.MEMBER){
            field_count = 10;
        }
        // field count byte
        int maxSize = 1;
        maxSize += 1;
        maxSize += MessagePacker.sizeOfInt(commentCounts_);
        maxSize += 1;
        maxSize += MessagePacker.sizeOfInt(subTaskCounts_);
        maxSize += 1;
        maxSize += MessagePacker.sizeOfInt(finishedSubTaskCounts_);
        maxSize += 1;
        maxSize += MessagePacker.sizeOfLong(taskId_);
        maxSize += 1;
        maxSize += MessagePacker.sizeOfLong(commentVersion_);
        // isRead_ is counted as its tag plus one byte for the boolean.
        maxSize += 1;
        maxSize += 1;
        maxSize += 1;
        maxSize += creator_.size();
        maxSize += 1;
        maxSize += charger_.size();
        maxSize += 1;
        maxSize += taskInfo_.size();
        maxSize += 1;
        maxSize += MessagePacker.sizeOfInt(status_);
        // role_ adds bytes only when it is not MEMBER. For example, role_ = CREATOR (100) gives 11
        // fields, adding a tag byte plus sizeOfInt(100).
        if(field_count != 10){
            maxSize += 1;
            maxSize += MessagePacker.sizeOfInt(role_);
        }
        return maxSize;
    }

    /**
     * The two long fields use the same tag 2 as the int fields but are written with putLong, and
     * unpackData reads them back with getLong.
     */
    public void packData(MessagePacker packer)
    {
        byte field_count = 11;
        // role_ equal to MEMBER drops the eleventh field; any other value, including one not
        // defined in TasksrvEnum, is written.
        if (role_ == TasksrvEnum.MEMBER){
            field_count = 10;
        }
        packer.putByte(field_count);
        packer.putByte((byte)2);
        packer.putInt(commentCounts_);
        packer.putByte((byte)2);
        packer.putInt(subTaskCounts_);
        packer.putByte((byte)2);
        packer.putInt(finishedSubTaskCounts_);
        packer.putByte((byte)2);
        packer.putLong(taskId_);
        packer.putByte((byte)2);
        packer.putLong(commentVersion_);
        packer.putByte((byte)1);
        packer.putBoolean(isRead_);
        packer.putByte((byte)6);
        creator_.packData(packer);
        packer.putByte((byte)6);
        charger_.packData(packer);
        packer.putByte((byte)6);
        taskInfo_.packData(packer);
        packer.putByte((byte)2);
        packer.putInt(status_);
        if(field_count != 10){
            packer.putByte((byte)2);
            packer.putInt(role_);
        }
    }

    /**
     * Requires at least the ten fields that are always written; a count below 10 throws code 3.
     * Each field's tag is checked before the value is read, and a mismatch throws code 5.
     */
    public void unpackData(MessagePacker packer)
            throws PackException
    {
        byte field_count = packer.getByte();
        if (field_count < 10) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        commentCounts_ = packer.getInt();
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        subTaskCounts_ = packer.getInt();
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        finishedSubTaskCounts_ = packer.getInt();
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        taskId_ = packer.getLong();
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        commentVersion_ = packer.getLong();
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)1))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isRead_ = packer.getBoolean();
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)6))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Nested objects are decoded in place and are created only when a setter has set them to
        // null.
        if(creator_ == null)
        {
            creator_ = new TaskUser();
        }
        creator_.unpackData(packer);
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)6))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if(charger_ == null)
        {
            charger_ = new TaskUser();
        }
        charger_.unpackData(packer);
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)6))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if(taskInfo_ == null)
        {
            taskInfo_ = new TaskBasicInfo();
        }
        taskInfo_.unpackData(packer);
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        status_ = packer.getInt();
        // Position of the first unknown field; any fields the sender counted from 11 on are
        // skipped at the end.
        int _var_field_index = 11;
        // With a count of 10, role_ is not read and keeps its current value.
        if(field_count >= 11){
            if(!MessagePacker.matchType(packer.getField().baseType, (byte)2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            role_ = packer.getInt();
        }

        // Skips fields beyond the eleventh so the packer ends just after this structure; a count
        // of 13 skips two.
        while(_var_field_index < field_count)
        {
            packer.skipField();
            _var_field_index++;
        }
    }

}
