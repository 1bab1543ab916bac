/*
 * Describes one user attached to a task by uid, name and two flags, in the same positional, tagged
 * format as the task structures that contain it. The two booleans are optional trailing fields:
 * packData drops them when they hold their default values, and size() counts the same bytes.
 * unpackData leaves any field the sender omitted at the value the object already holds.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskUser implements Packable
{
    protected String uid_;
    protected String name_;
    /**
     * These defaults are the values packData leaves off the wire, so a new TaskUser decoded from a
     * short message ends up with the values the sender had.
     */
    protected boolean isRemind_ = true;
    protected boolean isRead_ = false;

    public static ArrayList<String> names()
    {
        ArrayList<String> list = new ArrayList<String>(4);
        list.add("uid");
        list.add("name");
        list.add("isRemind");
        list.add("isRead");
        return list;
    }

    public TaskUser(){}

    public String getUid()
    {
        return uid_;
    }

    public void setUid(String uid_)
    {
        this.uid_ = uid_;
    }

    public String getName()
    {
        return name_;
    }

    public void setName(String name_)
    {
        this.name_ = name_;
    }

    public boolean getIsRemind()
    {
        return isRemind_;
    }

    public void setIsRemind(boolean isRemind_)
    {
        this.isRemind_ = isRemind_;
    }

    public boolean getIsRead()
    {
        return isRead_;
    }

    public void setIsRead(boolean isRead_)
    {
        this.isRead_ = isRead_;
    }

    /**
     * Counts one byte for the field count, a tag plus string size for uid_ and for name_, and a
     * tag plus one byte for each boolean written. With isRead_ true all four fields are sent, so
     * the total is 3 + both string sizes + 4.
     */
    public int size()
    {
        // Only the default pair (isRemind_ true, isRead_ false) gives 2. isRead_ true forces 4
        // because isRemind_ comes before it and fields are positional. isRemind_ false on its own
        // gives 3.
        byte field_count = 3;
        if (isRead_ == false){
            if (isRemind_ == true){
                field_count--;
            }
        }else{
            field_count = 4;
        }
        // field count byte
        int maxSize = 1;
        maxSize += 1;
        maxSize += MessagePacker.sizeOfString(uid_);
        maxSize += 1;
        maxSize += MessagePacker.sizeOfString(name_);
        if(field_count != 2){
            maxSize += 1;
            maxSize += 1;
            if(field_count != 3){
                maxSize += 1;
                maxSize += 1;
            }
        }
        return maxSize;
    }

    public void packData(MessagePacker packer)
    {
        byte field_count = 3;
        if (isRead_ == false){
            if (isRemind_ == true){
                field_count--;
            }
        }else{
            field_count = 4;
        }
        packer.putByte(field_count);
        packer.putByte((byte)3);
        packer.putString(uid_);
        packer.putByte((byte)3);
        packer.putString(name_);
        if(field_count != 2){
            packer.putByte((byte)1);
            packer.putBoolean(isRemind_);
            if(field_count != 3){
                packer.putByte((byte)1);
                packer.putBoolean(isRead_);
            }
        }
    }

    /**
     * uid_ and name_ must both be present, so a count below 2 throws code 3. Fields from the fifth
     * on are skipped at the end.
     */
    public void unpackData(MessagePacker packer)
            throws PackException
    {
        byte field_count = packer.getByte();
        if (field_count < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = packer.getString();
        if(!MessagePacker.matchType(packer.getField().baseType, (byte)3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = packer.getString();
        int _var_field_index = 4;
        if(field_count >= 3){
            if(!MessagePacker.matchType(packer.getField().baseType, (byte)1))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isRemind_ = packer.getBoolean();
            if(field_count >= 4){
                if(!MessagePacker.matchType(packer.getField().baseType, (byte)1))
                {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                isRead_ = packer.getBoolean();
            }
        }

        while(_var_field_index < field_count)
        {
            packer.skipField();
            _var_field_index++;
        }
    }

}
