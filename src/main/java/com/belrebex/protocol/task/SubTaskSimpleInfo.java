/*
 * Holds an int task id and status, content text, two nested TaskUser records, a TaskUser list and
 * an optional trailing subTaskCount_, and converts them to and from the packer's counted, tagged
 * format. size and packData both decide whether subTaskCount_ is sent, and they must agree.
 * unpackData reads the six required fields in the same order and the seventh only when the count
 * includes it.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class SubTaskSimpleInfo implements Packable {
    protected int taskId_;
    protected int status_;
    protected String content_;
    protected TaskUser creator_;
    protected TaskUser charger_;
    protected ArrayList<TaskUser> members_;
    protected int subTaskCount_;

    /**
     * creator_ and charger_ are created up front because size and packData call methods on them
     * directly. members_ is left null, which both of those methods handle.
     */
    public SubTaskSimpleInfo(
    )
    {
        creator_ = new TaskUser();
        charger_ = new TaskUser();
        subTaskCount_ = 0;
    }

    /**
     * 取得全部属性名称
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> __fields = new ArrayList<String>(7);
        __fields.add("taskId");
        __fields.add("status");
        __fields.add("content");
        __fields.add("creator");
        __fields.add("charger");
        __fields.add("members");
        __fields.add("subTaskCount");
        return __fields;
    }

    public int getTaskId()
    {
        return taskId_;
    }

    public void setTaskId(int taskId_)
    {
        this.taskId_ = taskId_;
    }

    public int getStatus()
    {
        return status_;
    }

    public void setStatus(int status_)
    {
        this.status_ = status_;
    }

    public String getContent()
    {
        return content_;
    }

    public void setContent(String content_)
    {
        this.content_ = content_;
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

    public ArrayList<TaskUser> getMembers()
    {
        return members_;
    }

    public void setMembers(ArrayList<TaskUser> members_)
    {
        this.members_ = members_;
    }

    public int getSubTaskCount()
    {
        return subTaskCount_;
    }

    public void setSubTaskCount(int subTaskCount_)
    {
        this.subTaskCount_ = subTaskCount_;
    }


    @Override
    public int size()
    {
        // subTaskCount_ is sent only when it is non-zero: 0 gives 6 fields, anything else gives 7.
        byte __fieldNum = 7;
        if (subTaskCount_ == 0) {
            __fieldNum--;
        }
        // The 8 fixed bytes are the count byte, five tags for taskId_, status_, content_, creator_
        // and charger_, and two tag bytes for the members list.
        int __result = 8;
        __result += MessagePacker.intSize(taskId_);
        __result += MessagePacker.intSize(status_);
        __result += MessagePacker.stringSize(content_);
        __result+=creator_.size();
        __result+=charger_.size();
        // A null list takes one byte for the zero written in its place; otherwise it takes the
        // encoded count plus each member's size. Example: subTaskCount_ 0 with members_ null gives
        // 8 + 1, plus the sizes of the two ints, the string and both users.
        if (members_ == null) {
            __result++;
        } else {
            int i;
            __result+=MessagePacker.intSize(members_.size());
            for (i=0; i<members_.size(); i++)
                __result+=members_.get(i).size();
        }
        if (__fieldNum != 6) {
            __result++;
            __result+=MessagePacker.intSize(subTaskCount_);
        }
        return __result;
    }


    @Override
    public void packData(MessagePacker __packer)
    {
        byte __fieldNum = 7;
        if (subTaskCount_ == 0) {
            __fieldNum--;
        }
        // The count byte tells unpackData whether subTaskCount_ follows.
        __packer.packByte(__fieldNum);
        __packer.packByte((byte) 2);
        __packer.packInt(taskId_);
        __packer.packByte((byte) 2);
        __packer.packInt(status_);
        __packer.packByte((byte) 3);
        __packer.packString(content_);
        __packer.packByte((byte) 6);
        creator_.packData(__packer);
        __packer.packByte((byte) 6);
        charger_.packData(__packer);
        // The list tag comes first, then the element tag, then the member count and each member
        // packed in order.
        __packer.packByte((byte) 4);
        __packer.packByte((byte) 6);
        if (members_ == null) {
            __packer.packByte((byte) 0);
        } else {
            __packer.packInt(members_.size());
            int i;
            for (i=0; i<members_.size(); i++)
                members_.get(i).packData(__packer);
        }
        if (__fieldNum != 6) {
            __packer.packByte((byte) 2);
            __packer.packInt(subTaskCount_);
        }
    }


    @Override
    public void unpackData(MessagePacker __packer)
            throws PackException {
        byte __length;
        byte __item;
        __length = __packer.unpackByte();
        // Six fields are required; a smaller count is rejected.
        if (__length < 6)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        taskId_ = __packer.unpackInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        status_ = __packer.unpackInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        content_ = __packer.unpackString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 6))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        // An existing nested object is reused. One is created only if a setter left it null, so
        // the following unpackData call has an object to fill.
        if (creator_ == null) creator_ = new TaskUser();
        creator_.unpackData(__packer);
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 6))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        if (charger_ == null) charger_ = new TaskUser();
        charger_.unpackData(__packer);
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        int i, j;
        j = __packer.unpackInt();
        // Member counts outside 0 to 10*1024*1024 are rejected before any list is allocated.
        if (j > 10*1024*1024 || j < 0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // A zero count leaves members_ as it was, which is null on a fresh object.
        if (j > 0)
            members_ = new ArrayList<TaskUser>(j);
        for (i=0; i<j; i++) {
            TaskUser t = new TaskUser();
            t.unpackData(__packer);
            members_.add(t);
        }
        // subTaskCount_ is read only when the sender counted 7 fields; otherwise it keeps its
        // current value, which is zero after construction.
        if (__length >= 7) {
            if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            subTaskCount_ = __packer.unpackInt();
        }
        // Extra fields beyond the seventh are skipped, so longer messages still decode.
        for (__item=7; __item<__length; __item++)
            __packer.skipField();
    }

}
