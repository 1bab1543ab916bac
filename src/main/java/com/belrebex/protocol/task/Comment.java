/*
 * Comment serializes a task comment: three numbers, two nested TaskUser objects, a content string
 * and two lists, behind a count byte fixed at 8. size, packData and unpackData walk these fields
 * in the same order. Nested objects and list elements hand off to their own size, packData and
 * unpackData, so their byte layout is defined by those classes. A list is written as an array type
 * byte, an element type byte, then either a zero byte for null or an int count followed by the
 * elements. unpackData requires all eight fields, checks each field's type byte, and skips any
 * extra fields.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class Comment implements Packable {
    
    /**
     * fromUser_ and toUser_ start as empty TaskUser objects, so size and packData can call them
     * directly. The lists start null and pack as a zero byte, while content_ is left null.
     */
    public Comment() {
        this.status_ = 0;
        this.commentTime_ = 0;
        this.commentId_ = 0;
        this.fromUser_ = new TaskUser();
        this.toUser_ = new TaskUser();
        this.vomembers_ = null;
        this.files_ = null;
    }
    
    /**
     * The names come in the same order as the packed fields.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(8);
        names.add("status");
        names.add("commentTime");
        names.add("commentId");
        names.add("fromUser");
        names.add("toUser");
        names.add("content");
        names.add("vomembers");
        names.add("files");
        return names;
    }

    //评论状态
    public int getStatus() {
        return status_;
    }

    public void setStatus(int status) {
        this.status_ = status;
    }

    //评论时间
    public long getCommentTime() {
        return commentTime_;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime_ = commentTime;
    }

    //评论id
    public long getCommentId() {
        return commentId_;
    }

    public void setCommentId(long commentId) {
        this.commentId_ = commentId;
    }

    //用户信息
    public TaskUser getFromUser() {
        return fromUser_;
    }

    public void setFromUser(TaskUser fromUser) {
        this.fromUser_ = fromUser;
    }

    //用户信息
    public TaskUser getToUser() {
        return toUser_;
    }

    public void setToUser(TaskUser toUser) {
        this.toUser_ = toUser;
    }

    //评论内容
    public String getContent() {
        return content_;
    }

    public void setContent(String content) {
        this.content_ = content;
    }

    /**
     * This can return null: the constructor sets null, and unpackData only creates a list when the
     * received count is positive.
     */
    public ArrayList<TaskUser> getVomembers() {
        return vomembers_;
    }

    public void setVomembers(ArrayList<TaskUser> vomembers) {
        this.vomembers_ = vomembers;
    }

    //附件
    public ArrayList<TaskAttachment> getFiles() {
        return files_;
    }

    public void setFiles(ArrayList<TaskAttachment> files) {
        this.files_ = files;
    }
    
    
    
    @Override
    public int size() {
        // The count is fixed, so every nested check passes and all eight fields are counted; the
        // nesting mirrors the trimmed-count layout in Attachment.
        byte flag = (byte) 8;
                
        int len = 1;
        if (0 != flag) {
            //status : int(2:INT)
            len += 1 + MessagePacker.sizeOfInt(status_);
            if (1 != flag) {
                //commentTime : long(2:LONG)
                len += 1 + MessagePacker.sizeOfLong(commentTime_);
                if (2 != flag) {
                    //commentId : long(2:LONG)
                    len += 1 + MessagePacker.sizeOfLong(commentId_);
                    if (3 != flag) {
                        //fromUser : TaskUser(6:OBJECT)
                        len += 1 + fromUser_.size();
                        if (4 != flag) {
                            //toUser : TaskUser(6:OBJECT)
                            len += 1 + toUser_.size();
                            if (5 != flag) {
                                //content : string(3:STRING)
                                len += 1 + MessagePacker.sizeOfString(content_);
                                if (6 != flag) {
                                    //vomembers : ArrayList<TaskUser>(4:ARRAY)
                                    //vomembers : TaskUser(6:OBJECT)
                                    len += 2;
                                    if (null == vomembers_) {
                                        ++len;
                                    } else {
                                        len += MessagePacker.sizeOfInt(vomembers_.size());
                                        for (int i = 0; i < vomembers_.size(); ++i) {
                                            len += vomembers_.get(i).size();
                                        }
                                    }
                                    if (7 != flag) {
                                        //files : ArrayList<TaskAttachment>(4:ARRAY)
                                        //files : TaskAttachment(6:OBJECT)
                                        len += 2;
                                        if (null == files_) {
                                            ++len;
                                        } else {
                                            len += MessagePacker.sizeOfInt(files_.size());
                                            for (int i = 0; i < files_.size(); ++i) {
                                                len += files_.get(i).size();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }        
                }
            }
        }
        return len;
    }
    
    @Override
    public void packData(MessagePacker packer) {
        // Writes the same fields in the same order that size counts, so any change here needs a
        // matching change in size and unpackData.
        byte flag = (byte) 8;
                
        packer.writeByte(flag);
        if (0 != flag) {
            //status : int(2:INT)
            packer.writeByte((byte) 2);
            packer.writeInt(status_);
            if (1 != flag) {
                //commentTime : long(2:LONG)
                packer.writeByte((byte) 2);
                packer.writeLong(commentTime_);
                if (2 != flag) {
                    //commentId : long(2:LONG)
                    packer.writeByte((byte) 2);
                    packer.writeLong(commentId_);
                    if (3 != flag) {
                        //fromUser : TaskUser(6:OBJECT)
                        packer.writeByte((byte) 6);
                        // fromUser_ must be non-null here, because it is used without a check;
                        // setFromUser(null) would make this call throw.
                        fromUser_.packData(packer);
                        if (4 != flag) {
                            //toUser : TaskUser(6:OBJECT)
                            packer.writeByte((byte) 6);
                            toUser_.packData(packer);
                            if (5 != flag) {
                                //content : string(3:STRING)
                                packer.writeByte((byte) 3);
                                packer.writeString(content_);
                                if (6 != flag) {
                                    //vomembers : Arraylist<TaskUser>(4:ARRAY)
                                    //vomembers : TaskUser(6:OBJECT)
                                    packer.writeByte((byte) 4);
                                    packer.writeByte((byte) 6);
                                    // For a null list the length position holds a single zero
                                    // byte. A non-null list writes its size with writeInt, then
                                    // packs each element with no type byte of its own.
                                    if (null == vomembers_) {
                                        packer.writeByte((byte) 0);
                                    } else {
                                        packer.writeInt(vomembers_.size());
                                        for (int i = 0; i < vomembers_.size(); ++i) {
                                            vomembers_.get(i).packData(packer);
                                        }
                                    }
                                    if (7 != flag) {
                                        //files : Arraylist<TaskAttachment>(4:ARRAY)
                                        //files : TaskAttachment(6:OBJECT)
                                        packer.writeByte((byte) 4);
                                        packer.writeByte((byte) 6);
                                        if (null == files_) {
                                            packer.writeByte((byte) 0);
                                        } else {
                                            packer.writeInt(files_.size());
                                            for (int i = 0; i < files_.size(); ++i) {
                                                files_.get(i).packData(packer);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }        
    }
    
    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte total = packer.readByte();
        int pos = 0;
        // All eight fields are required. A total below 8 throws PACK_LENGTH_ERROR before anything
        // is read, so the object keeps its prior values.
        if (total >= 8) {
            if(!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // status is an int, but it is checked against type code 2, the same code the long
            // fields use.
            status_ = packer.readInt();
            ++pos;
            if(!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            commentTime_ = packer.readLong();
            ++pos;
            if(!MessagePacker.checkType(packer.readHeader().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            commentId_ = packer.readLong();
            ++pos;
            if(!MessagePacker.checkType(packer.readHeader().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // A null user, for example after setFromUser(null), is replaced with a new TaskUser
            // before it is filled in place.
            if (null == fromUser_) {
                fromUser_ = new TaskUser();
            }
            fromUser_.unpackData(packer);
            ++pos;
            if(!MessagePacker.checkType(packer.readHeader().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (null == toUser_) {
                toUser_ = new TaskUser();
            }
            toUser_.unpackData(packer);
            ++pos;
            if(!MessagePacker.checkType(packer.readHeader().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            content_ = packer.readString();
            ++pos;
            //vomembers
            if(!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int len_vomembers_ = packer.readInt();
            // Counts above 10*1024*1024 (10485760) or below zero throw PACK_LENGTH_ERROR before
            // anything is allocated, which bounds the capacity passed to ArrayList.
            if(len_vomembers_ > 10*1024*1024 || len_vomembers_ < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }                                    
            // A new list is made only for a positive count. With a count of 0 the loop does not
            // run and vomembers_ keeps its previous value, which may be null.
            if (len_vomembers_ > 0) {
                vomembers_ = new ArrayList<TaskUser>(len_vomembers_);
            }
            for (int i = 0; i < len_vomembers_; ++i) {
                // Each element is a new TaskUser filled by its own unpackData; no per-element type
                // byte is read.
                TaskUser vomembers = new TaskUser();
                vomembers.unpackData(packer);
                vomembers_.add(vomembers);
            }
            ++pos;
            //files
            if(!MessagePacker.checkType(packer.readHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int len_files_ = packer.readInt();
            // The attachment list follows the same bounds and allocation rule as vomembers.
            if(len_files_ > 10*1024*1024 || len_files_ < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }                                        
            if (len_files_ > 0) {
                files_ = new ArrayList<TaskAttachment>(len_files_);
            }
            for (int i = 0; i < len_files_; ++i) {
                TaskAttachment files = new TaskAttachment();
                files.unpackData(packer);
                files_.add(files);
            }
            ++pos;
        } else {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Fields after the eight known ones are skipped; for example, a total of 10 skips 2.
        while (pos < total) {
            packer.skipField();
            ++pos;
        }
    }
    
    protected int status_;
    protected long commentTime_;
    protected long commentId_;
    protected TaskUser fromUser_;
    protected TaskUser toUser_;
    protected String content_;
    /**
     * Both lists may be null; size and packData handle null explicitly.
     */
    protected ArrayList<TaskUser> vomembers_;
    protected ArrayList<TaskAttachment> files_;
}
