/*
 * Holds one comment record (status, time, id, two TaskUser values, text and two optional lists)
 * and converts it to and from the tag-prefixed MessagePacker format. packData writes a field count
 * of 8, then each field as a type tag followed by its value, and nests TaskUser and TaskAttachment
 * through their own packData. size() must add up exactly the bytes that this order produces.
 * unpackData reads the same order back, checks each field's tag, and skips any fields past the
 * eighth, so a record that carries more fields can still be read.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class Comment implements Packable
{

    /**
     * @return 成员名称列表
     */
    public static ArrayList<String> names()
    {
        // Capacity 8 matches the member count, and the names are listed in the same order that
        // packData writes the fields.
        ArrayList<String> ret = new ArrayList<String>(8);
        ret.add("status");
        ret.add("commentTime");
        ret.add("commentId");
        ret.add("fromUser");
        ret.add("toUser");
        ret.add("content");
        ret.add("vomembers");
        ret.add("files");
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
        // The 11 fixed bytes are one for the field count, one type tag for each of the eight
        // fields, and one element-type byte for each of the two lists.
        int length = 11;
        length += MessagePacker.sizeInt(status_);
        length += MessagePacker.sizeLong(commentTime_);
        length += MessagePacker.sizeLong(commentId_);
        length += fromUser_.size();
        length += toUser_.size();
        length += MessagePacker.sizeString(content_);
        // A null list is written as a single zero byte, so it counts as 1 here; any change to that
        // encoding in packData must be mirrored here.
        if (vomembers_ == null)
        {
            length += 1;
        }
        else
        {
            // A present list costs its encoded count plus each element's own size, so an empty
            // list still pays for the count.
            length += MessagePacker.sizeInt(vomembers_.size());
            for (int vIdx = 0; vIdx < vomembers_.size(); vIdx++)
                length += vomembers_.get(vIdx).size();
        }
        if (files_ == null)
        {
            length += 1;
        }
        else
        {
            length += MessagePacker.sizeInt(files_.size());
            for (int vIdx = 0; vIdx < files_.size(); vIdx++)
                length += files_.get(vIdx).size();
        }
        return length;
    }

    public int getStatus()
    {
        return status_;
    }

    public void setStatus(int _status)
    {
        status_ = _status;
        return;
    }

    public long getCommentTime()
    {
        return commentTime_;
    }

    public void setCommentTime(long _commentTime)
    {
        commentTime_ = _commentTime;
        return;
    }

    public long getCommentId()
    {
        return commentId_;
    }

    public void setCommentId(long _commentId)
    {
        commentId_ = _commentId;
        return;
    }

    public TaskUser getFromUser()
    {
        return fromUser_;
    }

    public void setFromUser(TaskUser _fromUser)
    {
        fromUser_ = _fromUser;
        return;
    }

    public TaskUser getToUser()
    {
        return toUser_;
    }

    public void setToUser(TaskUser _toUser)
    {
        toUser_ = _toUser;
        return;
    }

    public String getContent()
    {
        return content_;
    }

    public void setContent(String _content)
    {
        content_ = _content;
        return;
    }

    public ArrayList<TaskUser> getVomembers()
    {
        return vomembers_;
    }

    public void setVomembers(ArrayList<TaskUser> _vomembers)
    {
        vomembers_ = _vomembers;
        return;
    }

    public ArrayList<TaskAttachment> getFiles()
    {
        return files_;
    }

    public void setFiles(ArrayList<TaskAttachment> _files)
    {
        files_ = _files;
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
        // This field count must stay equal to the number of fields written below: unpackData
        // rejects anything under 8 and skips fields beyond it.
        _os.putByte((byte) 8);//包的长度

        _os.putByte((byte) 2);
        _os.putInt(status_);

        _os.putByte((byte) 2);
        _os.putLong(commentTime_);

        _os.putByte((byte) 2);
        _os.putLong(commentId_);

        _os.putByte((byte) 6);
        // fromUser_ and toUser_ start as new TaskUser objects, so a default Comment packs without
        // setting them.
        fromUser_.packData(_os);

        _os.putByte((byte) 6);
        toUser_.packData(_os);

        _os.putByte((byte) 3);
        _os.putString(content_);

        // Each list is written as tag 4, then element tag 6, then either a zero byte for null or
        // an int count followed by every element.
        _os.putByte((byte) 4);//数组类型

        _os.putByte((byte) 6);//元素类型
        if (vomembers_ == null)
        {
            _os.putByte((byte) 0);
        }
        else
        {
            _os.putInt(vomembers_.size());
            for (int vIdx = 0; vIdx < vomembers_.size(); vIdx++)
            {
                vomembers_.get(vIdx).packData(_os);
            }
        }

        _os.putByte((byte) 4);//数组类型

        _os.putByte((byte) 6);//元素类型
        if (files_ == null)
        {
            _os.putByte((byte) 0);
        }
        else
        {
            _os.putInt(files_.size());
            for (int vIdx = 0; vIdx < files_.size(); vIdx++)
            {
                files_.get(vIdx).packData(_os);
            }
        }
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
        int numVoType = 0;
        byte lengthPlh = 0;
        // The count is held in a byte, so at most 127 fields can be signalled.
        lengthPlh = _is.getByte();//包长度
        // Fewer than eight fields cannot hold this record's members, so the stream is rejected
        // with code 3 before any field is read.
        if (lengthPlh < 8)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each field's type tag must match before its value is read. A mismatch throws code 5, and
        // the fields read before it stay assigned.
        if (!MessagePacker.matchType(_is.readFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        status_ = _is.getInt();
        if (!MessagePacker.matchType(_is.readFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        commentTime_ = _is.getLong();
        if (!MessagePacker.matchType(_is.readFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        commentId_ = _is.getLong();
        if (!MessagePacker.matchType(_is.readFieldType().baseType, (byte) 6))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // An existing TaskUser is refilled in place rather than replaced; a new one is created
        // only when the field was set to null.
        if (fromUser_ == null)
        {
            fromUser_ = new TaskUser();
        }
        fromUser_.unpackData(_is);
        if (!MessagePacker.matchType(_is.readFieldType().baseType, (byte) 6))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (toUser_ == null)
        {
            toUser_ = new TaskUser();
        }
        toUser_.unpackData(_is);
        if (!MessagePacker.matchType(_is.readFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = _is.getString();
        if (!MessagePacker.matchType(_is.readFieldType().baseType, (byte) 4))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        numVoType = _is.getInt();
        // Counts outside 0 to 10,485,760 (10 × 1024 × 1024) throw code 3 before any list is
        // allocated.
        if (numVoType > (10 * 1024 * 1024) || numVoType < 0)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A new list is made only for a positive count. With a count of zero, vomembers_ keeps
        // whatever it held before, which is null on a fresh Comment.
        if (numVoType > 0)
        {
            vomembers_ = new ArrayList<TaskUser>(numVoType);
        }
        for (int vIdx = 0; vIdx < numVoType; vIdx++)
        {
            // Each element is a fresh TaskUser unpacked in sequence, so the list keeps the order
            // in which elements were written.
            TaskUser obj = new TaskUser();
            obj.unpackData(_is);
            vomembers_.add(obj);
        }
        if (!MessagePacker.matchType(_is.readFieldType().baseType, (byte) 4))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        numVoType = _is.getInt();
        if (numVoType > (10 * 1024 * 1024) || numVoType < 0)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // The same rule as for vomembers_ applies: a zero count leaves files_ unchanged.
        if (numVoType > 0)
        {
            files_ = new ArrayList<TaskAttachment>(numVoType);
        }
        for (int vIdx = 0; vIdx < numVoType; vIdx++)
        {
            TaskAttachment obj = new TaskAttachment();
            obj.unpackData(_is);
            files_.add(obj);
        }
        // 跳过未知的新增字段
        for (int vIdx = 8; vIdx < lengthPlh; vIdx++)
        {
            // Starting from 8, one field is skipped for each extra count, so a count of 10 skips
            // two trailing fields.
            _is.skipField();
        }
        return;
    }

    protected int status_;

    protected long commentTime_;

    protected long commentId_;

    /**
     * Initialized here so that size() and packData can call into both users of a newly built
     * Comment.
     */
    protected TaskUser fromUser_ = new TaskUser();

    protected TaskUser toUser_ = new TaskUser();

    protected String content_;

    /**
     * Stays null until it is set or an unpack reads a positive count; null and empty lists pack
     * differently.
     */
    protected ArrayList<TaskUser> vomembers_;

    protected ArrayList<TaskAttachment> files_;

}
