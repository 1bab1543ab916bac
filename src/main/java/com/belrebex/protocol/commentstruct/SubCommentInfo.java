/*
 * Holds a reply under a comment and converts it to and from the packer's positional wire format.
 * It has four required fields (id, time, content, sender) and an optional trailing attachment
 * list. size and packData decide whether to include the list by the same files_ null test, so the
 * predicted length matches the bytes written. unpackData needs four fields, reads the list when
 * the count reaches five, and skips anything beyond that.
 */
package com.belrebex.protocol.commentstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class SubCommentInfo implements Packable
{
    public static ArrayList<String> names()
    {
        ArrayList<String> _fields = new ArrayList<String>(5);
        _fields.add("subCommentId");
        _fields.add("commentTime");
        _fields.add("content");
        _fields.add("fromUser");
        _fields.add("files");
        return _fields;
}
    public long getSubCommentId()
    {
        return subCommentId_;
    }
    public void setSubCommentId(long subCommentId)
    {
        subCommentId_ = subCommentId;
    }
    protected long subCommentId_;
    public long getCommentTime()
    {
        return commentTime_;
    }
    public void setCommentTime(long commentTime)
    {
        commentTime_ = commentTime;
    }
    protected long commentTime_;
    public String getContent()
    {
        return content_;
    }
    public void setContent(String content)
    {
        content_ = content;
    }
    protected String content_;
    public CommentUser getFromUser()
    {
        return fromUser_;
    }
    public void setFromUser(CommentUser fromUser)
    {
        fromUser_ = fromUser;
    }
    /**
     * Starts as an empty instance because size and packData use fromUser_ without a null check, so
     * it must be non-null whenever the reply is packed.
     */
    protected CommentUser fromUser_ = new CommentUser();
    public ArrayList<AttachmentInfo> getFiles()
    {
        return files_;
    }
    public void setFiles(ArrayList<AttachmentInfo> files)
    {
        files_ = files;
    }
    /**
     * Starts null, and the list is written only when it is non-null.
     */
    protected ArrayList<AttachmentInfo> files_;
    public int size()
    {
        // The count is 4 for the required fields, or 5 when files_ is set. For example, a null
        // list gives 4 and adds no bytes for attachments.
        byte _fieldsCounter = 4;
        if(files_ != null) _fieldsCounter++;
        // The constant 5 is the count byte plus one type tag for each of the four required fields.
        int _size = MessagePacker.sizeOfLong(subCommentId_) + 5 + MessagePacker.sizeOfLong(commentTime_) +  MessagePacker.sizeOfString(content_) + fromUser_.size();
        if(_fieldsCounter>4)
        {
            // The attachment list costs an array tag and an element-type tag, then the int element
            // count plus each attachment's own size.
            _size += 2;
            if(files_ == null)
               {
                   _size++;
               }
               else
               {
                   _size += MessagePacker.sizeOfInt(files_.size());
                   for(int _i=0;_i<files_.size();_i++)
                   {
                       _size += files_.get(_i).size();
                   }
               }
        }
        return _size;
    }
    public void packData(MessagePacker _packer)
    {
        byte _fieldsCounter = 4;
        if(files_ != null) _fieldsCounter++;
        // The count byte must match the one size used, so the reader knows whether the attachment
        // list follows.
        _packer.putByte(_fieldsCounter);
        _packer.putByte((byte) 2);
        _packer.putLong(subCommentId_);
        _packer.putByte((byte) 2);
        _packer.putLong(commentTime_);
        _packer.putByte((byte) 3);
        _packer.putString(content_);
        _packer.putByte((byte) 6);
        fromUser_.packData(_packer);
        if(_fieldsCounter>4)
        {
            // The list is written as tag 4 and element tag 6 for nested records, then the int
            // count and each attachment packed in order.
            _packer.putByte((byte) 4);
            _packer.putByte((byte) 6);
            if(files_ == null)
               {
                   _packer.putByte((byte) 0);
               }
               else
               {
                   _packer.putInt(files_.size());
                   for(int _i=0;_i<files_.size();_i++)
                   {
                       files_.get(_i).packData(_packer);
                   }
               }
        }
    }
    public void unpackData(MessagePacker _unpacker) throws PackException
    {
        final byte _fieldsCount = 4;
        byte _remoteFiledCount = _unpacker.getByte();
        // A count below 4 throws error code 3 before any field is read.
        if(_remoteFiledCount < _fieldsCount)
        {
            throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)2))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        subCommentId_ = _unpacker.getLong();
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)2))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        commentTime_ = _unpacker.getLong();
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)3))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        content_ = _unpacker.getString();
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)6))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        // Recreates the sender object if a caller set it to null, so the nested read has a target.
        if(fromUser_ == null)
        {
            fromUser_ = new CommentUser();
        }
        fromUser_.unpackData(_unpacker);
        if(_fieldsCount<_remoteFiledCount)
        {
            if(_fieldsCount+1<=_remoteFiledCount)
            {
                if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)4))
                {
                    throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                }
                int _arraySize = _unpacker.getInt();
                // The element count is bounded to 0..10485760 before allocation; anything outside
                // that range throws error code 3.
                if((_arraySize > 10485760) || (_arraySize < 0))
                {
                    throw new PackException(3,"PACK_LENGTH_ERROR");
                }
                // A zero count leaves files_ as it was, for example null on a new object, and the
                // loop below does not run.
                if(_arraySize>0) files_ = new ArrayList<AttachmentInfo>(_arraySize);
                for(int _i=0;_i<_arraySize;_i++)
                {
                    AttachmentInfo _item = new AttachmentInfo();
                    _item.unpackData(_unpacker);
                    files_.add(_item);
                }
            }
        }
        // Skipping starts at position 5, after the optional list, so extra trailing fields from
        // the sender are passed over and the packer stays aligned.
        for(int _i= _fieldsCount+1; _i< _remoteFiledCount ; _i++)
        {
            _unpacker.skipField();
        }
    }
}
