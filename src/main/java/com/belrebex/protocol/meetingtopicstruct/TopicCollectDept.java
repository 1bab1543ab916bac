/*
 * Holds one department's id, name, member users and topic entries, and converts them to and from
 * the packer's tagged binary form. packData() writes a leading field count of 4 and then each
 * field as a type byte followed by its value, and size() must predict exactly those bytes.
 * unpackData() reads the fields back in the same order, checks each type byte, and skips any
 * fields past the fourth so that longer encodings still decode.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class TopicCollectDept implements PackStruct {


    /**
     * Defaults to -1 and is written unchanged, so an id that was never set goes out as -1.
     */
    protected long deptId_ = -1;

    protected String deptName_;

    protected ArrayList<MeetingTopicCommonUser> users_;

    protected ArrayList<MeetingTopicForCollectDeptInfo> topicInfos_;

    public TopicCollectDept() {
    }

    /**
     * The order here is the order in which packData() writes the fields and unpackData() reads
     * them.
     */
    public static ArrayList<String> names() {
        ArrayList<String> n = new ArrayList<String>(4);

        n.add("deptId");
        n.add("deptName");
        n.add("users");
        n.add("topicInfos");

        return n;
    }

    /**
     * @return Returns the deptId_.
     */
    public long getDeptId() {
        return deptId_;
    }

    /**
     * @param deptId The deptId_ to set.
     */
    public void setDeptId(final long deptId) {
        deptId_ = deptId;
    }

    /**
     * @return Returns the deptName_.
     */
    public String getDeptName() {
        return deptName_;
    }

    /**
     * @param deptName The deptName_ to set.
     */
    public void setDeptName(final String deptName) {
        deptName_ = deptName;
    }

    /**
     * @return Returns the users_.
     */
    public ArrayList<MeetingTopicCommonUser> getUsers() {
        return users_;
    }

    /**
     * @param users The users_ to set.
     */
    public void setUsers(final ArrayList<MeetingTopicCommonUser> users) {
        users_ = users;
    }

    /**
     * @return Returns the topicInfos_.
     */
    public ArrayList<MeetingTopicForCollectDeptInfo> getTopicInfos() {
        return topicInfos_;
    }

    /**
     * @param topicInfos The topicInfos_ to set.
     */
    public void setTopicInfos(final ArrayList<MeetingTopicForCollectDeptInfo> topicInfos) {
        topicInfos_ = topicInfos;
    }

    @Override
    public int size() {
        // field count byte plus one type byte per scalar field and two per list field
        int size = 7;
        // With 1 + 1 + 1 + 2 + 2 = 7 header bytes already counted, each field's payload is added
        // in the order packData() writes it.
        size += MessagePacker.sizeLong(deptId_);

        size += MessagePacker.sizeString(deptName_);

        // A null list costs one byte, matching the single zero byte packData() writes in its
        // place; otherwise the encoded count plus every element's own size() is added.
        if (users_ == null) {
            size += 1;
        } else {
            size += MessagePacker.sizeInt(users_.size());
            for (int i = 0, l = users_.size(); i < l; i++) {
                size += users_.get(i).size();
            }
        }

        if (topicInfos_ == null) {
            size += 1;
        } else {
            size += MessagePacker.sizeInt(topicInfos_.size());
            for (int i = 0, l = topicInfos_.size(); i < l; i++) {
                size += topicInfos_.get(i).size();
            }
        }

        return size;
    }

    @Override
    public void packData(final MessagePacker packer) {
        packer.putByte((byte) 4 );
        packer.putByte((byte) 2);
        packer.putLong((long) deptId_);
        packer.putByte((byte) 3);
        packer.putString((String) deptName_);
        packer.putByte((byte) 4 );
        packer.putByte( (byte) 6 );
        if (users_ == null) {
            packer.putByte((byte) 0 );
        } else {
            packer.putInt(users_.size());
            for (int i = 0, l = users_.size(); i <l; i++) {
                users_.get(i).packData(packer);
            }
        }

        packer.putByte((byte) 4 );
        packer.putByte( (byte) 6 );
        if (topicInfos_ == null) {
            packer.putByte((byte) 0 );
        } else {
            packer.putInt(topicInfos_.size());
            for (int i = 0, l = topicInfos_.size(); i <l; i++) {
                topicInfos_.get(i).packData(packer);
            }
        }

    }

    @Override
    public void unpackData(final MessagePacker packer) throws PackException {
        // The count is a signed byte, so a value above 127 reads as negative and fails the same
        // length check as a count under four.
        final byte size_ = packer.readByte();
        if (size_ < 4)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // unknown trailing fields are skipped after the known ones
        byte index = 4;
        // Each field must carry its expected tag (2 for the long, 3 for the string, 4 for a list),
        // or decoding stops with error code 5.
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        deptId_ = packer.readLong();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        deptName_ = packer.readString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        int users__size = packer.readInt();
        // Counts must lie from 0 to 10485760 before any allocation, so a corrupt or negative count
        // raises a length error instead of sizing a huge list.
        if (users__size>10485760||users__size<0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // A list is created only for a positive count; with zero the field keeps its prior value,
        // which is null on a fresh object.
        if (users__size>0)
            users_ = new ArrayList<MeetingTopicCommonUser>(users__size);
        for (int i1=0; i1<users__size; ++i1) {
            MeetingTopicCommonUser users__item_;
            users__item_ = new MeetingTopicCommonUser() ;
            users__item_.unpackData(packer);
            users_.add(users__item_);
        }

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        int topicInfos__size = packer.readInt();
        if (topicInfos__size>10485760||topicInfos__size<0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (topicInfos__size>0)
            topicInfos_ = new ArrayList<MeetingTopicForCollectDeptInfo>(topicInfos__size);
        for (int i1=0; i1<topicInfos__size; ++i1) {
            MeetingTopicForCollectDeptInfo topicInfos__item_;
            topicInfos__item_ = new MeetingTopicForCollectDeptInfo() ;
            topicInfos__item_.unpackData(packer);
            topicInfos_.add(topicInfos__item_);
        }

        // Fields beyond the four known ones are skipped one at a time; for a count of 6 the loop
        // runs for index 4 and 5.
        for (; index < size_; index ++) {
            packer.skipField();
        }
    }


}
