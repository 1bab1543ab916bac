/*
 * Carries one task's detail (base info, creator and charger users, member, subtask and notifier
 * lists, status and ptaskContent) and converts it to and from MessagePacker's positional, tagged
 * format. packData writes a leading field count, then each field as a type tag and a value in a
 * fixed order. size() repeats the same choices to estimate the byte length. Trailing fields are
 * dropped when they carry nothing, and unpackData reads only as many fields as the count
 * announces, so both sides must keep the field order of names().
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskDetail implements Packable
{
    /**
     * The nested structures start as fresh objects because size() and packData call into them
     * without checking for null.
     */
    protected TaskBasicInfo baseInfo_ = new TaskBasicInfo();
    protected TaskUser creator_ = new TaskUser();
    protected TaskUser charger_ = new TaskUser();
    /**
     * The lists start null. packData writes a null list as a single zero byte, and unpackData
     * replaces a list only when the received length is above zero.
     */
    protected ArrayList<TaskUser> members_;
    protected ArrayList<SubTaskSimpleInfo> subtasks_;
    protected int status_;
    protected String ptaskContent_ = "";
    protected ArrayList<TaskUser> notifiers_;

    /**
     * Gives the field names in the order packData writes the fields; the capacity of 8 equals the
     * largest field count.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> list = new ArrayList<String>(8);
        list.add("baseInfo");
        list.add("creator");
        list.add("charger");
        list.add("members");
        list.add("subtasks");
        list.add("status");
        list.add("ptaskContent");
        list.add("notifiers");
        return list;
    }

    public TaskDetail(){}

    public TaskBasicInfo getBaseInfo()
    {
        return baseInfo_;
    }

    public void setBaseInfo(TaskBasicInfo baseInfo_)
    {
        this.baseInfo_ = baseInfo_;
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

    public ArrayList<SubTaskSimpleInfo> getSubtasks()
    {
        return subtasks_;
    }

    public void setSubtasks(ArrayList<SubTaskSimpleInfo> subtasks_)
    {
        this.subtasks_ = subtasks_;
    }

    public int getStatus()
    {
        return status_;
    }

    public void setStatus(int status_)
    {
        this.status_ = status_;
    }

    public String getPtaskContent()
    {
        return ptaskContent_;
    }

    public void setPtaskContent(String ptaskContent_)
    {
        this.ptaskContent_ = ptaskContent_;
    }

    public ArrayList<TaskUser> getNotifiers()
    {
        return notifiers_;
    }

    public void setNotifiers(ArrayList<TaskUser> notifiers_)
    {
        this.notifiers_ = notifiers_;
    }

    /**
     * Estimates the packed length by replaying packData's steps. It counts one byte for the field
     * count, then for each field one tag byte and the field's own size, plus one extra byte for
     * each list, which carries both a list tag and an element tag. It must take the same
     * field-count branch as packData, or the estimate would include fields that are never written.
     */
    public int size()
    {
        // Same rule as packData: 8 when notifiers_ is set, otherwise 7, or 6 when ptaskContent_ is
        // also empty. For example, null notifiers_ with "" content gives 6, so counting stops
        // after status_.
        byte field_count = 7;
        if (notifiers_ != null){
            field_count = 8;
        }else{
            if ("".equals(ptaskContent_)){
                field_count--;
            }
        }
        // field count byte
        int maxSize = 1;
        maxSize += 1;
        maxSize += baseInfo_.size();
        maxSize += 1;
        maxSize += creator_.size();
        maxSize += 1;
        maxSize += charger_.size();
        // vector type byte plus element type byte
        maxSize += 2;
        // A null list is counted as the one zero byte packData writes for it; otherwise the
        // encoded length is counted, plus every element's size.
        if(members_ == null)
        {
            maxSize += 1;
        }
        else
        {
            maxSize += MessagePacker.sizeOfInt(members_.size());
            for (int i = 0; i < members_.size(); i++)
            {
                maxSize += members_.get(i).size();
            }
        }
        maxSize += 2;
        if(subtasks_ == null)
        {
            maxSize += 1;
        }
        else
        {
            maxSize += MessagePacker.sizeOfInt(subtasks_.size());
            for (int i = 0; i < subtasks_.size(); i++)
            {
                maxSize += subtasks_.get(i).size();
            }
        }
        maxSize += 1;
        maxSize += MessagePacker.sizeOfInt(status_);
        // Fields after status_ are counted only when the field count includes them. The nesting
        // means ptaskContent_ is always counted whenever notifiers_ is.
        if(field_count != 6){
            maxSize += 1;
            maxSize += MessagePacker.sizeOfString(ptaskContent_);
            if(field_count != 7){
                maxSize += 2;
                if(notifiers_ == null)
                {
                    maxSize += 1;
                }
                else
                {
                    maxSize += MessagePacker.sizeOfInt(notifiers_.size());
                    for (int i = 0; i < notifiers_.size(); i++)
                    {
                        maxSize += notifiers_.get(i).size();
                    }
                }
            }
        }
        return maxSize;
    }

    /**
     * Writes the field count, then each field as a tag byte followed by its value, in names()
     * order. Each tag matches the writer after it: 6 comes before a nested structure, 4 then 6
     * before a list of structures, 2 before the int and 3 before the string.
     */
    public void packData(MessagePacker packer)
    {
        // Fields are cut only from the end. A non-null notifiers_ forces 8, so ptaskContent_ is
        // written even when empty, because fields are identified by position.
        byte field_count = 7;
        if (notifiers_ != null){
            field_count = 8;
        }else{
            if ("".equals(ptaskContent_)){
                field_count--;
            }
        }
        packer.putByte(field_count);
        packer.putByte((byte)6);
        baseInfo_.packData(packer);
        packer.putByte((byte)6);
        creator_.packData(packer);
        packer.putByte((byte)6);
        charger_.packData(packer);
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        // A null list is written as one zero byte where the length would otherwise go.
        if(members_ == null)
        {
            packer.putByte((byte)0x00);
        }
        else
        {
            packer.putInt(members_.size());
            for (int i = 0; i < members_.size(); i++)
            {
                members_.get(i).packData(packer);
            }
        }
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if(subtasks_ == null)
        {
            packer.putByte((byte)0x00);
        }
        else
        {
            packer.putInt(subtasks_.size());
            for (int i = 0; i < subtasks_.size(); i++)
            {
                subtasks_.get(i).packData(packer);
            }
        }
        packer.putByte((byte)2);
        packer.putInt(status_);
        // The nested ifs keep the written fields a prefix of the full list, matching the count
        // written first.
        if(field_count != 6){
            packer.putByte((byte)3);
            packer.putString(ptaskContent_);
            if(field_count != 7){
                packer.putByte((byte)4);
                packer.putByte((byte)6);
                if(notifiers_ == null)
                {
                    packer.putByte((byte)0x00);
                }
                else
                {
                    packer.putInt(notifiers_.size());
                    for (int i = 0; i < notifiers_.size(); i++)
                    {
                        notifiers_.get(i).packData(packer);
                    }
                }
            }
        }
    }

    /**
     * Reads the fields in the order packData writes them. Each field's tag is checked before its
     * value is read, and a mismatch throws PackException with code 5. A count below 6 is rejected
     * because packData always writes at least the first six fields.
     */
    public void unpackData(MessagePacker packer)
            throws PackException
    {
        byte field_count = packer.getByte();
        if (field_count < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)6))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // A nested object that is present is decoded in place; a new one is made only when a
        // setter left the field null.
        if(baseInfo_ == null)
        {
            baseInfo_ = new TaskBasicInfo();
        }
        baseInfo_.unpackData(packer);
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)6))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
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
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)4))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int members_len = packer.getInt();
        // Lengths outside 0 to 10485760 are rejected before they are used to size an ArrayList.
        if (members_len > 10485760 || members_len < 0)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // With a length of 0 no list is built, and members_ keeps whatever value it had before
        // this call.
        if(members_len > 0){
            members_ = new ArrayList<TaskUser>(members_len);
        }
        for(int i = 0; i < members_len; i++)
        {
            TaskUser _var_members = new TaskUser();
            _var_members.unpackData(packer);
            members_.add(_var_members);
        }
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)4))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int subtasks_len = packer.getInt();
        if (subtasks_len > 10485760 || subtasks_len < 0)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if(subtasks_len > 0){
            subtasks_ = new ArrayList<SubTaskSimpleInfo>(subtasks_len);
        }
        for(int i = 0; i < subtasks_len; i++)
        {
            SubTaskSimpleInfo _var_subtasks = new SubTaskSimpleInfo();
            _var_subtasks.unpackData(packer);
            subtasks_.add(_var_subtasks);
        }
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        status_ = packer.getInt();
        // Position of the first field this class does not know; fields from 8 up to field_count
        // are skipped at the end.
        int _var_field_index = 8;
        // The optional trailing fields are read only when the sender counted them; otherwise they
        // keep their current values. A count of 7, for example, reads ptaskContent_ and leaves
        // notifiers_ untouched.
        if(field_count >= 7){
            if(!MessagePacker.matchType(packer.getField().baseType, (byte)3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            ptaskContent_ = packer.getString();
            if(field_count >= 8){
                if(!MessagePacker.matchType(packer.getField().baseType, (byte)4))
                {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                int notifiers_len = packer.getInt();
                if (notifiers_len > 10485760 || notifiers_len < 0)
                {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if(notifiers_len > 0){
                    notifiers_ = new ArrayList<TaskUser>(notifiers_len);
                }
                for(int i = 0; i < notifiers_len; i++)
                {
                    TaskUser _var_notifiers = new TaskUser();
                    _var_notifiers.unpackData(packer);
                    notifiers_.add(_var_notifiers);
                }
            }
        }

        // Skips any fields beyond the eight known ones so the packer ends just after this
        // structure; a count of 10 skips two.
        while(_var_field_index < field_count)
        {
            packer.skipField();
            _var_field_index++;
        }
    }

}
