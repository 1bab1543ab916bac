/*
 * Serializes an event's details, including two nested lists of attachments and replies, to a
 * MessagePacker stream and back. The first eleven fields are always written, and only the trailing
 * status is dropped when it is empty, so the leading count byte is 11 or 12. size() mirrors
 * packData's byte layout, and both delegate each list element to that element's own size() and
 * packData(). unpackData requires at least eleven fields, checks every type tag, bounds both list
 * lengths and skips any fields beyond the twelve it knows.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

public class EventDetail implements Packable {
    protected long id_ = 0;

    protected long uid_ = 0;

    /** 名字 **/
    protected String hostName_ = "";

    /** 内容 **/
    protected String content_ = "";

    /** 创建时间 **/
    protected String gmtCreate_ = "";

    /** 计划日期 **/
    protected String scheduleTime_ = "";

    /** 附件 **/
    protected java.util.ArrayList<com.belrebex.protocol.task.Attachment> Attachments_;

    /** 提醒类型 **/
    protected int alertType_ = 0;

    /** 参与人数 **/
    protected int attenderCounts_ = 0;

    /** 未读回复数 **/
    protected int unreadCounts_ = 0;

    /** 回复列表 **/
    protected java.util.ArrayList<com.belrebex.protocol.task.EventReply> replyList_;

    /** 自己的参与状态 **/
    protected String myStatus_ = "";


    /**
     * Wire names in the order packData writes the fields, so index i names field i+1 of the count.
     */
    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> names = new java.util.ArrayList<String>(12);
        names.add("id");
        names.add("uid");
        names.add("host_name");
        names.add("content");
        names.add("gmt_create");
        names.add("schedule_time");
        names.add("Attachments");
        names.add("alert_type");
        names.add("attender_counts");
        names.add("unread_counts");
        names.add("replyList");
        names.add("my_status");
        return names;
    }

    public long getId() {
        return id_;
    }

    public void setId(long id) {
        id_ = id;
    }

    public long getUid() {
        return uid_;
    }

    public void setUid(long uid) {
        uid_ = uid;
    }

    public String getHostName() {
        return hostName_;
    }

    public void setHostName(String hostName) {
        hostName_ = hostName;
    }

    public String getContent() {
        return content_;
    }

    public void setContent(String content) {
        content_ = content;
    }

    public String getGmtCreate() {
        return gmtCreate_;
    }

    public void setGmtCreate(String gmtCreate) {
        gmtCreate_ = gmtCreate;
    }

    public String getScheduleTime() {
        return scheduleTime_;
    }

    public void setScheduleTime(String scheduleTime) {
        scheduleTime_ = scheduleTime;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in the next size()
     * and packData(); it stays null until set or until unpacked with a positive length.
     */
    public java.util.ArrayList<com.belrebex.protocol.task.Attachment> getAttachments() {
        return Attachments_;
    }

    public void setAttachments(java.util.ArrayList<com.belrebex.protocol.task.Attachment> Attachments) {
        Attachments_ = Attachments;
    }

    public int getAlertType() {
        return alertType_;
    }

    public void setAlertType(int alertType) {
        alertType_ = alertType;
    }

    public int getAttenderCounts() {
        return attenderCounts_;
    }

    public void setAttenderCounts(int attenderCounts) {
        attenderCounts_ = attenderCounts;
    }

    public int getUnreadCounts() {
        return unreadCounts_;
    }

    public void setUnreadCounts(int unreadCounts) {
        unreadCounts_ = unreadCounts;
    }

    public java.util.ArrayList<com.belrebex.protocol.task.EventReply> getReplyList() {
        return replyList_;
    }

    public void setReplyList(java.util.ArrayList<com.belrebex.protocol.task.EventReply> replyList) {
        replyList_ = replyList;
    }

    public String getMyStatus() {
        return myStatus_;
    }

    public void setMyStatus(String myStatus) {
        myStatus_ = myStatus;
    }

    @Override
    public int size() {
        // One byte for the field count, then for each scalar field its value size plus a one-byte
        // type tag.
        int __n = 1;
        // Because __pn is never below 11, every branch through the reply list is always taken and
        // only the status depends on the count. For example, an empty myStatus gives 11 and leaves
        // out the final string and its tag.
        byte __pn = 0;
        if ("".equals(myStatus_)) {
            __pn = 11;
        } else {
            __pn = 12;
        }

        if (__pn != 0) {
            __n += MessagePacker.sizeOfLong(id_) + 1;
            if (__pn != 1) {
                __n += MessagePacker.sizeOfLong(uid_) + 1;

                if (__pn != 2) {
                    __n += MessagePacker.sizeOfString(hostName_) + 1;

                    if (__pn != 3) {
                        __n += MessagePacker.sizeOfString(content_) + 1;

                        if (__pn != 4) {
                            __n += MessagePacker.sizeOfString(gmtCreate_) + 1;

                            if (__pn != 5) {
                                __n += MessagePacker.sizeOfString(scheduleTime_) + 1;

                                if (__pn != 6) {
                                    // Two bytes for the list tag (4) and the element tag (6) that
                                    // packData writes before the list body.
                                    __n += 2;
                                    // A null list is sized as the single zero byte that packData
                                    // writes in its place, while an empty list is sized by
                                    // sizeOfInt(0) with no elements.
                                    if (Attachments_ == null) {
                                        __n += 1;
                                    } else {
                                        // Element count, then the sum of each attachment's size(),
                                        // matching the per-element packData calls in packData.
                                        __n += MessagePacker.sizeOfInt(Attachments_.size());
                                        for (int i = 0; i < Attachments_.size(); i++) {
                                            __n += (Attachments_.get(i)).size();
                                        }
                                    }
                                }

                                if (__pn != 7) {
                                    __n += MessagePacker.sizeOfInt(alertType_) + 1;

                                    if (__pn != 8) {
                                        __n += MessagePacker.sizeOfInt(attenderCounts_) + 1;

                                        if (__pn != 9) {
                                            __n += MessagePacker.sizeOfInt(unreadCounts_) + 1;

                                            if (__pn != 10) {
                                                // Same layout as the attachment list: two tag bytes,
                                                // then either one byte for null or the count plus
                                                // every reply's size().
                                                __n += 2;
                                                if (replyList_ == null) {
                                                    __n += 1;
                                                } else {
                                                    __n += MessagePacker.sizeOfInt(replyList_.size());
                                                    for (int i = 0; i < replyList_.size(); i++) {
                                                        __n += (replyList_.get(i)).size();
                                                    }
                                                }
                                            }

                                            // Taken only when the count is 12, that is, when
                                            // myStatus_ is non-empty.
                                            if (__pn != 11) {
                                                __n += MessagePacker.sizeOfString(myStatus_) + 1;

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

        return __n;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // Must pick the same count as size() so that the predicted length matches the bytes
        // actually written.
        byte __pn = 0;
        if ("".equals(myStatus_)) {
            __pn = 11;
        } else {
            __pn = 12;
        }

        // Written before any field so unpackData knows how many fields to read and how many to
        // skip.
        __packer.putByte(__pn);

        if (__pn != 0) {
            // Scalars go out as a type tag followed by the value: 2 for longs and ints, 3 for
            // strings.
            __packer.putByte((byte) 2);
            __packer.putLong(id_);
            if (__pn != 1) {
                __packer.putByte((byte) 2);
                __packer.putLong(uid_);

                if (__pn != 2) {
                    __packer.putByte((byte) 3);
                    __packer.putString(hostName_);

                    if (__pn != 3) {
                        __packer.putByte((byte) 3);
                        __packer.putString(content_);

                        if (__pn != 4) {
                            __packer.putByte((byte) 3);
                            __packer.putString(gmtCreate_);

                            if (__pn != 5) {
                                __packer.putByte((byte) 3);
                                __packer.putString(scheduleTime_);

                                if (__pn != 6) {
                                    // Tag 4 marks a list field and is followed by a 6 for its
                                    // elements; unpackData checks the 4 with matchType.
                                    __packer.putByte((byte) 4);

                                    __packer.putByte((byte) 6);
                                    // A null list is written as one zero byte in place of the
                                    // count; a non-null list writes its size, then each attachment
                                    // packs itself in order.
                                    if (Attachments_ == null) {
                                        __packer.putByte((byte) 0);
                                    } else {
                                        __packer.putInt(Attachments_.size());
                                        for (int i = 0; i < Attachments_.size(); i++) {
                                            (Attachments_.get(i)).packData(__packer);
                                        }
                                    }
                                }

                                if (__pn != 7) {
                                    __packer.putByte((byte) 2);
                                    __packer.putInt(alertType_);

                                    if (__pn != 8) {
                                        __packer.putByte((byte) 2);
                                        __packer.putInt(attenderCounts_);

                                        if (__pn != 9) {
                                            __packer.putByte((byte) 2);
                                            __packer.putInt(unreadCounts_);

                                            if (__pn != 10) {
                                                // The reply list uses the same layout as the
                                                // attachment list: either a null marker, or a count
                                                // followed by the elements.
                                                __packer.putByte((byte) 4);

                                                __packer.putByte((byte) 6);
                                                if (replyList_ == null) {
                                                    __packer.putByte((byte) 0);
                                                } else {
                                                    __packer.putInt(replyList_.size());
                                                    for (int i = 0; i < replyList_.size(); i++) {
                                                        (replyList_.get(i)).packData(__packer);
                                                    }
                                                }
                                            }

                                            // The status goes last and is left out when empty; it
                                            // is the only field the count can drop.
                                            if (__pn != 11) {
                                                __packer.putByte((byte) 3);
                                                __packer.putString(myStatus_);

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
    public void unpackData(MessagePacker __packer) throws PackException {
        // f holds the field count read from the stream; eleven are consumed as a block, and one
        // more for the status if present.
        byte f = __packer.getByte();

        // Records with fewer than eleven fields are rejected with PACK_LENGTH_ERROR code 3, since
        // the first eleven are read without per-field count checks.
        if (f >= 11) {
            f -= 11;
            // Each field's type from getFieldType must match the expected tag (2 for longs and
            // ints, 3 for strings, 4 for lists), or PackException code 5 is thrown and any fields
            // already read keep their new values.
            if (MessagePacker.matchType(__packer.getFieldType().baseType,
                    (byte) 2)) {

                id_ = __packer.getLong();

            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (MessagePacker.matchType(__packer.getFieldType().baseType,
                    (byte) 2)) {

                uid_ = __packer.getLong();

            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (MessagePacker.matchType(__packer.getFieldType().baseType,
                    (byte) 3)) {

                hostName_ = __packer.getString();

            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (MessagePacker.matchType(__packer.getFieldType().baseType,
                    (byte) 3)) {

                content_ = __packer.getString();

            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (MessagePacker.matchType(__packer.getFieldType().baseType,
                    (byte) 3)) {

                gmtCreate_ = __packer.getString();

            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (MessagePacker.matchType(__packer.getFieldType().baseType,
                    (byte) 3)) {

                scheduleTime_ = __packer.getString();

            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (MessagePacker.matchType(__packer.getFieldType().baseType,
                    (byte) 4)) {

                // The length must lie in 0..10485760, which bounds the list allocated below; a
                // negative or larger value throws code 3.
                int __n = __packer.getInt();
                if (__n > 10485760 || __n < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // A new list is made only for a positive length, so a zero length keeps whatever
                // list the object already held, possibly null, and the loop adds nothing.
                if (__n > 0) {
                    Attachments_ = new java.util.ArrayList<com.belrebex.protocol.task.Attachment>(__n);
                }
                com.belrebex.protocol.task.Attachment tmp__ = null;
                // Each attachment is built fresh and unpacks itself from the same stream,
                // consuming its bytes before the next field is read.
                for (int i = 0; i < __n; i++) {
                    tmp__ = new com.belrebex.protocol.task.Attachment();
                    tmp__.unpackData(__packer);
                    // Adds to the list created just above, which exists because this loop runs
                    // only when __n is positive.
                    Attachments_.add(tmp__);
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (MessagePacker.matchType(__packer.getFieldType().baseType,
                    (byte) 2)) {

                alertType_ = __packer.getInt();

            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (MessagePacker.matchType(__packer.getFieldType().baseType,
                    (byte) 2)) {

                attenderCounts_ = __packer.getInt();

            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (MessagePacker.matchType(__packer.getFieldType().baseType,
                    (byte) 2)) {

                unreadCounts_ = __packer.getInt();

            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (MessagePacker.matchType(__packer.getFieldType().baseType,
                    (byte) 4)) {

                // Same bound of 0..10485760 as the attachment list, checked before anything is
                // allocated.
                int __n = __packer.getInt();
                if (__n > 10485760 || __n < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // As with attachments, zero replies leaves the previous replyList_ untouched.
                if (__n > 0) {
                    replyList_ = new java.util.ArrayList<com.belrebex.protocol.task.EventReply>(__n);
                }
                com.belrebex.protocol.task.EventReply tmp__ = null;
                for (int i = 0; i < __n; i++) {
                    tmp__ = new com.belrebex.protocol.task.EventReply();
                    tmp__.unpackData(__packer);
                    replyList_.add(tmp__);
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // The twelfth field is optional; when it is absent, myStatus_ keeps its prior value.
            if (f >= 1) {
                f -= 1;

                if (MessagePacker.matchType(__packer.getFieldType().baseType,
                        (byte) 3)) {

                    myStatus_ = __packer.getString();
                } else {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
            }
        } else {
            // Reached when the count is below 11, before any field is touched.
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // skip fields added by newer protocol versions
        while (f-- > 0) {
            __packer.skipField();
        }
    }

}
