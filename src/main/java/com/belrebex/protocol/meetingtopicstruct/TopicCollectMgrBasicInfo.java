/*
 * Serializes the management summary of a topic collection to and from a MessagePacker stream. It
 * carries an id, a creation time, a creator, a meeting title and time, a convener, the collecting
 * and undone department lists, a done-department count and a status. The two trailing ints are
 * optional on the wire: they are dropped from the end when zero, and the header byte records how
 * many fields were written (8, 9 or 10). size() applies the same header rule as packData() so its
 * byte count matches. unpackData() reads fields in the same order and fills only those the header
 * says are present.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TopicCollectMgrBasicInfo implements Packable {

  protected long topicCollectId_ = 0L;
  protected long createTime_ = 0L;
  protected MeetingTopicCommonUser creator_ = new MeetingTopicCommonUser();
  protected String meetingTitle_;
  protected long meetingTime_ = 0L;
  protected MeetingTopicCommonUser convener_ = new MeetingTopicCommonUser();
  /**
   * Null until set, or until unpackData() reads a positive count; a null list is packed as a
   * single zero byte.
   */
  protected ArrayList<MeetingTopicCommonDept> collectDepts_;
  protected ArrayList<TopicCollectDept> undoneDepts_;
  protected int doneDeptNum_ = 0;
  protected int collectStatus_ = 0;

  public static ArrayList<String> names() {
    ArrayList<String> names = new ArrayList<String>(10);
    names.add("topicCollectId");
    names.add("createTime");
    names.add("creator");
    names.add("meetingTitle");
    names.add("meetingTime");
    names.add("convener");
    names.add("collectDepts");
    names.add("undoneDepts");
    names.add("doneDeptNum");
    names.add("collectStatus");
    return names;
  }

  public long getTopicCollectId() {
    return topicCollectId_;
  }

  public void setTopicCollectId(long topicCollectId) {
    this.topicCollectId_ = topicCollectId;
  }

  public long getCreateTime() {
    return createTime_;
  }

  public void setCreateTime(long createTime) {
    this.createTime_ = createTime;
  }

  public MeetingTopicCommonUser getCreator() {
    return creator_;
  }

  public void setCreator(MeetingTopicCommonUser creator) {
    this.creator_ = creator;
  }

  public String getMeetingTitle() {
    return meetingTitle_;
  }

  public void setMeetingTitle(String meetingTitle) {
    this.meetingTitle_ = meetingTitle;
  }

  public long getMeetingTime() {
    return meetingTime_;
  }

  public void setMeetingTime(long meetingTime) {
    this.meetingTime_ = meetingTime;
  }

  public MeetingTopicCommonUser getConvener() {
    return convener_;
  }

  public void setConvener(MeetingTopicCommonUser convener) {
    this.convener_ = convener;
  }

  public ArrayList<MeetingTopicCommonDept> getCollectDepts() {
    return collectDepts_;
  }

  public void setCollectDepts(ArrayList<MeetingTopicCommonDept> collectDepts) {
    this.collectDepts_ = collectDepts;
  }

  public ArrayList<TopicCollectDept> getUndoneDepts() {
    return undoneDepts_;
  }

  public void setUndoneDepts(ArrayList<TopicCollectDept> undoneDepts) {
    this.undoneDepts_ = undoneDepts;
  }

  public int getDoneDeptNum() {
    return doneDeptNum_;
  }

  public void setDoneDeptNum(int doneDeptNum) {
    this.doneDeptNum_ = doneDeptNum;
  }

  public int getCollectStatus() {
    return collectStatus_;
  }

  public void setCollectStatus(int collectStatus) {
    this.collectStatus_ = collectStatus;
  }

  @Override
  public int size() {int bodyLen = 0;
    // The 11 is the header byte plus ten tag bytes: one each for the three longs, the two structs
    // and the string, and two for each list (4 plus element tag 6).
    bodyLen += 11;
    byte header = 10;
    // Only trailing zeros are dropped, since the reader fills fields by position: doneDeptNum_ is
    // omitted only when collectStatus_ is also zero. Example: doneDeptNum_ 3 and collectStatus_ 0
    // give header 9; doneDeptNum_ 0 and collectStatus_ 2 give header 10, and both are written.
    if (collectStatus_ == 0) {
      { // Field idx 9
        header--;
      }
      if (doneDeptNum_ == 0) {
        { // Field idx 8
          header--;
        }
      }
    }
    bodyLen += MessagePacker.longSize(topicCollectId_);
    bodyLen += MessagePacker.longSize(createTime_);
    bodyLen += creator_.size();
    bodyLen += MessagePacker.stringSize(meetingTitle_);
    bodyLen += MessagePacker.longSize(meetingTime_);
    bodyLen += convener_.size();
    // One byte for the zero written instead of a count when the list is null.
    if (collectDepts_ == null) {
      bodyLen++;
    } else {
      int __sizeOfcollectDepts = collectDepts_.size();
      bodyLen += MessagePacker.intSize(__sizeOfcollectDepts);
      for (int i = 0; i < collectDepts_.size(); i++) {
        bodyLen += collectDepts_.get(i).size();
      }
    }
    if (undoneDepts_ == null) {
      bodyLen++;
    } else {
      int __sizeOfundoneDepts = undoneDepts_.size();
      bodyLen += MessagePacker.intSize(__sizeOfundoneDepts);
      for (int i = 0; i < undoneDepts_.size(); i++) {
        bodyLen += undoneDepts_.get(i).size();
      }
    }
    // Header 8 adds nothing; 9 adds a tag byte and doneDeptNum_; 10 also adds a tag byte and
    // collectStatus_.
    if (header != 8) {
      bodyLen ++;
      bodyLen += MessagePacker.intSize(doneDeptNum_);
      if (header != 9) {
        bodyLen ++;
        bodyLen += MessagePacker.intSize(collectStatus_);
      }
    }
    return bodyLen;
  }

  @Override
  public void packData(MessagePacker _mPk) {
    // Same header rule as size(); the value written tells the reader how many of the trailing ints
    // follow.
    byte header = 10;
    if (collectStatus_ == 0) {
      { // Field idx 9
        header--;
      }
      if (doneDeptNum_ == 0) {
        { // Field idx 8
          header--;
        }
      }
    }
    _mPk.putByte(header);
    _mPk.putByte((byte)2);
    _mPk.putLong(topicCollectId_);
    _mPk.putByte((byte)2);
    _mPk.putLong(createTime_);
    _mPk.putByte((byte)6);
    creator_.packData(_mPk);
    _mPk.putByte((byte)3);
    _mPk.putString(meetingTitle_);
    _mPk.putByte((byte)2);
    _mPk.putLong(meetingTime_);
    _mPk.putByte((byte)6);
    convener_.packData(_mPk);
    // Each list is tagged 4 and then 6 for its element type, followed by its count and its
    // elements in order.
    _mPk.putByte((byte)4);
    _mPk.putByte((byte)6);
    if (collectDepts_ == null) {
      _mPk.putByte((byte)0);
    } else {
      _mPk.putInt(collectDepts_.size());
      for (int i = 0; i < collectDepts_.size(); i++) {
        collectDepts_.get(i).packData(_mPk);
      }
    }
    _mPk.putByte((byte)4);
    _mPk.putByte((byte)6);
    if (undoneDepts_ == null) {
      _mPk.putByte((byte)0);
    } else {
      _mPk.putInt(undoneDepts_.size());
      for (int i = 0; i < undoneDepts_.size(); i++) {
        undoneDepts_.get(i).packData(_mPk);
      }
    }
    // The ints use tag 2, the same tag as the longs above.
    if (header != 8) {
      _mPk.putByte((byte)2);
      _mPk.putInt(doneDeptNum_);
      if (header != 9) {
        _mPk.putByte((byte)2);
        _mPk.putInt(collectStatus_);
      }
    }
  }

  @Override
  public void unpackData(MessagePacker _mPk) throws PackException {
    byte header = _mPk.getByte();
    // At least the eight fields before the optional ints must be present.
    if (header < 8)
      throw new PackException(3, "PACK_LENGTH_ERROR");
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)2))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    topicCollectId_ = _mPk.getLong();
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)2))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    createTime_ = _mPk.getLong();
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)6))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    if (creator_ == null)
      creator_ = new MeetingTopicCommonUser();
    creator_.unpackData(_mPk);
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)3))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    meetingTitle_ = _mPk.getString();
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)2))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    meetingTime_ = _mPk.getLong();
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)6))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    if (convener_ == null)
      convener_ = new MeetingTopicCommonUser();
    convener_.unpackData(_mPk);
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)4))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    int collectDepts_len = _mPk.getInt();
    // Counts outside 0..10485760 are rejected before a list is allocated.
    if (collectDepts_len > 10485760 || collectDepts_len < 0)
      throw new PackException(3, "PACK_LENGTH_ERROR");
    // A zero count leaves collectDepts_ as it was, either null or an earlier list; a positive
    // count replaces it.
    if(collectDepts_len > 0)
      collectDepts_ = new ArrayList<MeetingTopicCommonDept>(collectDepts_len);
    for(int i = 0; i < collectDepts_len; i++) {
      MeetingTopicCommonDept elem = new MeetingTopicCommonDept();
      elem.unpackData(_mPk);
      collectDepts_.add(elem);
    }
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)4))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    int undoneDepts_len = _mPk.getInt();
    if (undoneDepts_len > 10485760 || undoneDepts_len < 0)
      throw new PackException(3, "PACK_LENGTH_ERROR");
    // Same rule as for collectDepts_: a zero count allocates nothing and leaves undoneDepts_
    // unchanged.
    if(undoneDepts_len > 0)
      undoneDepts_ = new ArrayList<TopicCollectDept>(undoneDepts_len);
    for(int i = 0; i < undoneDepts_len; i++) {
      TopicCollectDept elem = new TopicCollectDept();
      elem.unpackData(_mPk);
      undoneDepts_.add(elem);
    }
    // The optional ints are read only as far as the header reaches; a missing one keeps its
    // current value, which is 0 on a fresh object.
    if (header >= 9) {
      if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)2))
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      doneDeptNum_ = _mPk.getInt();
      if (header >= 10) {
        if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        collectStatus_ = _mPk.getInt();
      }
    }
    // Fields past the tenth are skipped, so the read ends at the end of this struct.
    for (int i = 10; i< header; i++) { 
      _mPk.skipField();
    }
  }
}
