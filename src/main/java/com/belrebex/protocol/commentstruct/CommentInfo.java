/*
 * Holds one comment and converts it to and from the packer's positional wire format, nesting
 * CommentUser, AttachmentInfo, SubCommentInfo and CommentToUser records. The first five fields are
 * always written: id, time, content, sender and status. The last three (files, subComments,
 * toUser) are optional and come only at the end. size and packData trim them with the same rule,
 * so the predicted length matches the bytes written. unpackData needs five fields, reads as many
 * of the optional three as the count covers, and skips anything beyond eight.
 */
package com.belrebex.protocol.commentstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class CommentInfo implements Packable
{
    /**
     * The order of this list is the positional wire order; the reader finds a field only by its
     * place in the record.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> _fields = new ArrayList<String>(8);
        _fields.add("commentId");
        _fields.add("commentTime");
        _fields.add("content");
        _fields.add("fromUser");
        _fields.add("status");
        _fields.add("files");
        _fields.add("subComments");
        _fields.add("toUser");
        return _fields;
}
    public long getCommentId()
    {
        return commentId_;
    }
    public void setCommentId(long commentId)
    {
        commentId_ = commentId;
    }
    protected long commentId_;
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
     * Starts as an empty instance because size and packData call into fromUser_ without a null
     * check, so it must be non-null whenever the comment is packed.
     */
    protected CommentUser fromUser_ = new CommentUser();
    public int getStatus()
    {
        return status_;
    }
    public void setStatus(int status)
    {
        status_ = status;
    }
    protected int status_;
    public ArrayList<AttachmentInfo> getFiles()
    {
        return files_;
    }
    public void setFiles(ArrayList<AttachmentInfo> files)
    {
        files_ = files;
    }
    /**
     * Starts null, and a null list may be dropped from the end of the record when every field
     * after it is also null.
     */
    protected ArrayList<AttachmentInfo> files_;
    public ArrayList<SubCommentInfo> getSubComments()
    {
        return subComments_;
    }
    public void setSubComments(ArrayList<SubCommentInfo> subComments)
    {
        subComments_ = subComments;
    }
    protected ArrayList<SubCommentInfo> subComments_;
    public CommentToUser getToUser()
    {
        return toUser_;
    }
    public void setToUser(CommentToUser toUser)
    {
        toUser_ = toUser;
    }
    /**
     * Starts as an instance, so a new comment counts toUser_ as present and all eight fields are
     * written unless it is set to null.
     */
    protected CommentToUser toUser_ = new CommentToUser();
    public int size()
    {
        // Trailing optional fields that are null are left out of the count
        byte _fieldsCounter = 8;
        // A field is dropped only when it is null and every later field was dropped too, because
        // positions must stay contiguous. For example, toUser_ null, subComments_ set and files_
        // null gives 7, and files is still written as an empty marker.
        if(toUser_ == null)
        {
            _fieldsCounter--;
            if(subComments_ == null)
            {
                _fieldsCounter--;
                if(files_ == null) _fieldsCounter--;
            }
        }
        // The constant 6 is the count byte plus one type tag for each of the five required fields.
        int _size = MessagePacker.sizeOfLong(commentId_) + 6 + MessagePacker.sizeOfLong(commentTime_) +  MessagePacker.sizeOfString(content_) + fromUser_.size() + MessagePacker.sizeOfInt(status_);
        if(_fieldsCounter>5)
        {
            // Each list adds an array tag and an element-type tag. Then it adds either one byte
            // for a null list or the int element count plus the size of each element.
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
            if(_fieldsCounter>6)
            {
                _size += 2;
                if(subComments_ == null)
                   {
                       _size++;
                   }
                   else
                   {
                       _size += MessagePacker.sizeOfInt(subComments_.size());
                       for(int _i=0;_i<subComments_.size();_i++)
                       {
                           _size += subComments_.get(_i).size();
                       }
                   }
                if(_fieldsCounter>7)
                {
                    // One byte for the object type tag in front of the nested recipient record.
                    _size += 1;
                    _size += toUser_.size();
                }
            }
        }
        return _size;
    }
    public void packData(MessagePacker _packer)
    {
        // Trailing optional fields that are null are left out of the count
        byte _fieldsCounter = 8;
        if(toUser_ == null)
        {
            _fieldsCounter--;
            if(subComments_ == null)
            {
                _fieldsCounter--;
                if(files_ == null) _fieldsCounter--;
            }
        }
        // This count byte tells the reader how many positional fields follow, and it must agree
        // with the trimming in size.
        _packer.putByte(_fieldsCounter);
        _packer.putByte((byte) 2);
        _packer.putLong(commentId_);
        _packer.putByte((byte) 2);
        _packer.putLong(commentTime_);
        _packer.putByte((byte) 3);
        _packer.putString(content_);
        _packer.putByte((byte) 6);
        fromUser_.packData(_packer);
        _packer.putByte((byte) 2);
        _packer.putInt(status_);
        if(_fieldsCounter>5)
        {
            // A list is written as tag 4 and element tag 6 (nested record), then either a single 0
            // byte when the list is null or the int count followed by each packed element.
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
            if(_fieldsCounter>6)
            {
                _packer.putByte((byte) 4);
                _packer.putByte((byte) 6);
                if(subComments_ == null)
                   {
                       _packer.putByte((byte) 0);
                   }
                   else
                   {
                       _packer.putInt(subComments_.size());
                       for(int _i=0;_i<subComments_.size();_i++)
                       {
                           subComments_.get(_i).packData(_packer);
                       }
                   }
                if(_fieldsCounter>7)
                {
                    _packer.putByte((byte) 6);
                    toUser_.packData(_packer);
                }
            }
        }
    }
    public void unpackData(MessagePacker _unpacker) throws PackException
    {
        // Only the five leading fields are required. A count below 5 throws error code 3, and the
        // three trailing fields are read only when the sender's count includes them.
        final byte _fieldsCount = 5;
        byte _remoteFiledCount = _unpacker.getByte();
        if(_remoteFiledCount < _fieldsCount)
        {
            throw new PackException(3,"PACK_LENGTH_ERROR");
        }
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)2))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        commentId_ = _unpacker.getLong();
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
        if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)2))
        {
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        status_ = _unpacker.getInt();
        if(_fieldsCount<_remoteFiledCount)
        {
            // The optional fields are tested one position at a time. For example, a remote count
            // of 6 reads files only, 7 adds subComments, and 8 or more also reads toUser.
            if(_fieldsCount+1<=_remoteFiledCount)
            {
                if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)4))
                {
                    throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                }
                int _arraySize = _unpacker.getInt();
                // The element count is bounded to 0..10485760 before any allocation, so a corrupt
                // or negative count fails with error code 3 instead of reserving a huge list.
                if((_arraySize > 10485760) || (_arraySize < 0))
                {
                    throw new PackException(3,"PACK_LENGTH_ERROR");
                }
                // For a count of zero the list is not replaced. files_ keeps its previous value,
                // for example null on a new object, and the loop below does not run.
                if(_arraySize>0) files_ = new ArrayList<AttachmentInfo>(_arraySize);
                for(int _i=0;_i<_arraySize;_i++)
                {
                    AttachmentInfo _item = new AttachmentInfo();
                    _item.unpackData(_unpacker);
                    files_.add(_item);
                }
            }
            if(_fieldsCount+2<=_remoteFiledCount)
            {
                if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)4))
                {
                    throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                }
                int _arraySize = _unpacker.getInt();
                if((_arraySize > 10485760) || (_arraySize < 0))
                {
                    throw new PackException(3,"PACK_LENGTH_ERROR");
                }
                // Same rule as files: a zero count leaves subComments_ as it was.
                if(_arraySize>0) subComments_ = new ArrayList<SubCommentInfo>(_arraySize);
                for(int _i=0;_i<_arraySize;_i++)
                {
                    SubCommentInfo _item = new SubCommentInfo();
                    _item.unpackData(_unpacker);
                    subComments_.add(_item);
                }
            }
            if(_fieldsCount+3<=_remoteFiledCount)
            {
                if(!MessagePacker.matchType(_unpacker.readFieldType().baseType, (byte)6))
                {
                    throw new PackException(5,"PACK_TYPEMATCH_ERROR");
                }
                if(toUser_ == null)
                {
                    toUser_ = new CommentToUser();
                }
                toUser_.unpackData(_unpacker);
            }
        }
        // Skipping starts at position 8, after the last known field, so a record with more fields
        // still leaves the packer at the end of this comment.
        for(int _i= _fieldsCount+3; _i< _remoteFiledCount ; _i++)
        {
            _unpacker.skipField();
        }
    }
}
