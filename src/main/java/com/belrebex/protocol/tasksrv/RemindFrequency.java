/*
 * Holds an integer type and a time string and converts them to and from the MessagePacker format:
 * a field count of 2, then each value behind its type tag. unpackData checks both tags in order
 * and skips any fields beyond the second.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class RemindFrequency implements Packable
{

    /**
     * @return 成员名称列表
     */
    public static ArrayList<String> names()
    {
        // The names follow the order in which packData writes the fields.
        ArrayList<String> ret = new ArrayList<String>(2);
        ret.add("type");
        ret.add("remindTime");
        return ret;
    }

    /**
     *
     * 获取此pack的大小
     *
     * @return int
     */
    @Override
    public int size()
    {
        // The 3 fixed bytes are the field count plus one type tag for each of the two fields.
        int length = 3;
        length += MessagePacker.sizeInt(type_);
        length += MessagePacker.sizeString(remindTime_);
        return length;
    }

    public int getType()
    {
        return type_;
    }

    public void setType(int _type)
    {
        type_ = _type;
        return;
    }

    public String getRemindTime()
    {
        return remindTime_;
    }

    public void setRemindTime(String _remindTime)
    {
        remindTime_ = _remindTime;
        return;
    }

    /**
     *
     * 打包此pack
     *
     * @param _os
     *            打包的目的数据流
     */
    @Override
    public void packData(MessagePacker _os)
    {
        // This must equal the number of fields written below, because unpackData rejects counts
        // below 2.
        _os.putByte((byte) 2);//包的长度

        _os.putByte((byte) 2);
        _os.putInt(type_);

        _os.putByte((byte) 3);
        _os.putString(remindTime_);
        return;
    }

    /**
     *
     * 解析此pack
     *
     * @param _is
     *            解析的源数据流
     */
    @Override
    public void unpackData(MessagePacker _is) throws PackException
    {
        byte lengthPlh = 0;
        lengthPlh = _is.getByte();//包长度
        // Fewer than two fields throws code 3 before either value is read.
        if (lengthPlh < 2)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A wrong tag throws code 5; if the second tag fails, type_ has already been assigned.
        if (!MessagePacker.matchType(_is.readFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = _is.getInt();
        if (!MessagePacker.matchType(_is.readFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        remindTime_ = _is.getString();
        // 跳过未知的新增字段
        for (int vIdx = 2; vIdx < lengthPlh; vIdx++)
        {
            // One field is skipped for each count above 2, so a count of 4 skips two trailing
            // fields.
            _is.skipField();
        }
        return;
    }

    protected int type_;

    protected String remindTime_;

}
