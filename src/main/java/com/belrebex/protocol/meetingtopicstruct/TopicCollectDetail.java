/*
 * Describes one topic collection: its ids, creation time, creator, meeting title and time,
 * convener, remark, and two department lists. It converts all of this to and from the packer's
 * tagged binary form. packData() writes a count of 10 and then each field behind a type byte: 2
 * for longs, 3 for strings, 6 for a nested user, and 4 followed by 6 for a list of departments.
 * size() adds up the same bytes, and unpackData() reads the sequence back in the same order.
 * Nested users and each TopicCollectDept pack and unpack themselves through the same packer, so
 * the whole tree is written and read depth-first in one pass.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class TopicCollectDetail implements PackStruct {


    protected long topicCollectId_ = 0;

    protected long orgId_ = 0;

    protected long createTime_ = 0;

    /**
     * Starts as an empty user so that size() and packData() have an object to delegate to;
     * unpackData() fills this same object in place.
     */
    protected MeetingTopicCommonUser creator_ = new MeetingTopicCommonUser();

    protected String meetingTitle_;

    protected long meetingTime_ = 0;

    /**
     * Initialised like creator_, so it is sized, packed and unpacked through the same object
     * unless a setter replaces it.
     */
    protected MeetingTopicCommonUser convener_ = new MeetingTopicCommonUser();

    protected String remark_;

    /**
     * Each element is a full TopicCollectDept, which carries its own users and topic lists when
     * packed.
     */
    protected ArrayList<TopicCollectDept> doneDepts_;

    protected ArrayList<TopicCollectDept> undoneDepts_;

    public TopicCollectDetail() {
    }

    /**
     * Names appear in the exact order the ten fields are written and read.
     */
    public static ArrayList<String> names() {
        ArrayList<String> n = new ArrayList<String>(10);

        n.add("topicCollectId");
        n.add("orgId");
        n.add("createTime");
        n.add("creator");
        n.add("meetingTitle");
        n.add("meetingTime");
        n.add("convener");
        n.add("remark");
        n.add("doneDepts");
        n.add("undoneDepts");

        return n;
    }

    /**
     * @return Returns the topicCollectId_.
     */
    public long getTopicCollectId() {
        return topicCollectId_;
    }

    /**
     * @param topicCollectId The topicCollectId_ to set.
     */
    public void setTopicCollectId(final long topicCollectId) {
        topicCollectId_ = topicCollectId;
    }

    /**
     * @return Returns the orgId_.
     */
    public long getOrgId() {
        return orgId_;
    }

    /**
     * @param orgId The orgId_ to set.
     */
    public void setOrgId(final long orgId) {
        orgId_ = orgId;
    }

    /**
     * @return Returns the createTime_.
     */
    public long getCreateTime() {
        return createTime_;
    }

    /**
     * @param createTime The createTime_ to set.
     */
    public void setCreateTime(final long createTime) {
        createTime_ = createTime;
    }

    /**
     * @return Returns the creator_.
     */
    public MeetingTopicCommonUser getCreator() {
        return creator_;
    }

    /**
     * @param creator The creator_ to set.
     */
    public void setCreator(final MeetingTopicCommonUser creator) {
        creator_ = creator;
    }

    /**
     * @return Returns the meetingTitle_.
     */
    public String getMeetingTitle() {
        return meetingTitle_;
    }

    /**
     * @param meetingTitle The meetingTitle_ to set.
     */
    public void setMeetingTitle(final String meetingTitle) {
        meetingTitle_ = meetingTitle;
    }

    /**
     * @return Returns the meetingTime_.
     */
    public long getMeetingTime() {
        return meetingTime_;
    }

    /**
     * @param meetingTime The meetingTime_ to set.
     */
    public void setMeetingTime(final long meetingTime) {
        meetingTime_ = meetingTime;
    }

    /**
     * @return Returns the convener_.
     */
    public MeetingTopicCommonUser getConvener() {
        return convener_;
    }

    /**
     * @param convener The convener_ to set.
     */
    public void setConvener(final MeetingTopicCommonUser convener) {
        convener_ = convener;
    }

    /**
     * @return Returns the remark_.
     */
    public String getRemark() {
        return remark_;
    }

    /**
     * @param remark The remark_ to set.
     */
    public void setRemark(final String remark) {
        remark_ = remark;
    }

    /**
     * @return Returns the doneDepts_.
     */
    public ArrayList<TopicCollectDept> getDoneDepts() {
        return doneDepts_;
    }

    /**
     * @param doneDepts The doneDepts_ to set.
     */
    public void setDoneDepts(final ArrayList<TopicCollectDept> doneDepts) {
        doneDepts_ = doneDepts;
    }

    /**
     * @return Returns the undoneDepts_.
     */
    public ArrayList<TopicCollectDept> getUndoneDepts() {
        return undoneDepts_;
    }

    /**
     * @param undoneDepts The undoneDepts_ to set.
     */
    public void setUndoneDepts(final ArrayList<TopicCollectDept> undoneDepts) {
        undoneDepts_ = undoneDepts;
    }

    @Override
    public int size() {
        // field count byte plus one type byte per scalar field and two per list field
        int size = 13;
        // The starting 13 is 1 count byte + 8 type bytes for the six scalar and two nested-user
        // fields + 2 + 2 for the two lists; the payloads are then added in write order.
        size += MessagePacker.sizeLong(topicCollectId_);

        size += MessagePacker.sizeLong(orgId_);

        size += MessagePacker.sizeLong(createTime_);

        // A nested user contributes whatever its own size() reports, which must match what its
        // packData() writes.
        size += creator_.size();

        size += MessagePacker.sizeString(meetingTitle_);

        size += MessagePacker.sizeLong(meetingTime_);

        size += convener_.size();

        size += MessagePacker.sizeString(remark_);

        // A null department list counts as the single zero byte written for it; otherwise the
        // count plus each department's recursive size is added.
        if (doneDepts_ == null) {
            size += 1;
        } else {
            size += MessagePacker.sizeInt(doneDepts_.size());
            for (int i = 0, l = doneDepts_.size(); i < l; i++) {
                size += doneDepts_.get(i).size();
            }
        }

        if (undoneDepts_ == null) {
            size += 1;
        } else {
            size += MessagePacker.sizeInt(undoneDepts_.size());
            for (int i = 0, l = undoneDepts_.size(); i < l; i++) {
                size += undoneDepts_.get(i).size();
            }
        }

        return size;
    }

    @Override
    public void packData(final MessagePacker packer) {
        // Declares ten fields; a reader rejects fewer and skips any beyond ten.
        packer.putByte((byte) 10 );
        packer.putByte((byte) 2);
        packer.putLong((long) topicCollectId_);
        packer.putByte((byte) 2);
        packer.putLong((long) orgId_);
        packer.putByte((byte) 2);
        packer.putLong((long) createTime_);
        // Tag 6 marks a nested struct, which then packs itself directly after the tag.
        packer.putByte( (byte) 6 );
        creator_.packData(packer);
        packer.putByte((byte) 3);
        packer.putString((String) meetingTitle_);
        packer.putByte((byte) 2);
        packer.putLong((long) meetingTime_);
        packer.putByte( (byte) 6 );
        convener_.packData(packer);
        packer.putByte((byte) 3);
        packer.putString((String) remark_);
        // Tag 4 for a list, then 6 because each element is a nested struct.
        packer.putByte((byte) 4 );
        packer.putByte( (byte) 6 );
        if (doneDepts_ == null) {
            packer.putByte((byte) 0 );
        } else {
            packer.putInt(doneDepts_.size());
            for (int i = 0, l = doneDepts_.size(); i <l; i++) {
                doneDepts_.get(i).packData(packer);
            }
        }

        packer.putByte((byte) 4 );
        packer.putByte( (byte) 6 );
        if (undoneDepts_ == null) {
            packer.putByte((byte) 0 );
        } else {
            packer.putInt(undoneDepts_.size());
            for (int i = 0, l = undoneDepts_.size(); i <l; i++) {
                undoneDepts_.get(i).packData(packer);
            }
        }

    }

    @Override
    public void unpackData(final MessagePacker packer) throws PackException {
        // The signed count byte must be at least 10, so counts below ten and any byte above 127
        // both raise a length error.
        final byte size_ = packer.readByte();
        if (size_ < 10)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // unknown trailing fields are skipped after the known ones
        byte index = 10;
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        topicCollectId_ = packer.readLong();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        orgId_ = packer.readLong();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        createTime_ = packer.readLong();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 6))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        // A null user is replaced before reading; otherwise the existing object is overwritten in
        // place, so any caller holding that reference sees the decoded values.
        if (creator_ == null)
            creator_ = new MeetingTopicCommonUser() ;
        creator_.unpackData(packer);
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        meetingTitle_ = packer.readString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        meetingTime_ = packer.readLong();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 6))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        if (convener_ == null)
            convener_ = new MeetingTopicCommonUser() ;
        convener_.unpackData(packer);
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        remark_ = packer.readString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        // A count outside 0 to 10485760 is refused before allocating, so a bad count cannot size
        // an oversized list.
        int doneDepts__size = packer.readInt();
        if (doneDepts__size>10485760||doneDepts__size<0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // Zero creates no list and keeps the field's previous value, which is null on a fresh
        // object.
        if (doneDepts__size>0)
            doneDepts_ = new ArrayList<TopicCollectDept>(doneDepts__size);
        for (int i1=0; i1<doneDepts__size; ++i1) {
            TopicCollectDept doneDepts__item_;
            doneDepts__item_ = new TopicCollectDept() ;
            // Each department reads its own count, fields and nested lists from the shared packer,
            // leaving it positioned at the next department.
            doneDepts__item_.unpackData(packer);
            doneDepts_.add(doneDepts__item_);
        }

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        int undoneDepts__size = packer.readInt();
        if (undoneDepts__size>10485760||undoneDepts__size<0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (undoneDepts__size>0)
            undoneDepts_ = new ArrayList<TopicCollectDept>(undoneDepts__size);
        for (int i1=0; i1<undoneDepts__size; ++i1) {
            TopicCollectDept undoneDepts__item_;
            undoneDepts__item_ = new TopicCollectDept() ;
            undoneDepts__item_.unpackData(packer);
            undoneDepts_.add(undoneDepts__item_);
        }

        // Surplus fields past the tenth are skipped; for a count of 12, index 10 and 11 each
        // trigger one skip.
        for (; index < size_; index ++) {
            packer.skipField();
        }
    }


}
