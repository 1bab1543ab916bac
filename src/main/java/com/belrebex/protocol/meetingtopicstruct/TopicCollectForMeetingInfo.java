/*
 * Serializes a meeting's topic-collection record (an id, a title, a time, a creator, a list of
 * topic details and a convener) to and from a MessagePacker stream. size() predicts the byte count
 * that packData() writes, so both walk the fields in the same order and make the same choice about
 * the trailing convener. unpackData() reads the fields back in that order. Each field is preceded
 * by a type tag byte: 2 for the longs, 3 for the string, 6 for a nested struct, and 4 then 6 for
 * the list. The leading header byte carries the number of fields present.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TopicCollectForMeetingInfo implements Packable {

  protected long topicCollectId_ = 0L;
  protected String meetingTitle_;
  protected long meetingTime_ = 0L;
  protected MeetingTopicCommonUser creator_ = new MeetingTopicCommonUser();
  protected ArrayList<MeetingTopicDetail> topicInfos_;
  protected MeetingTopicCommonUser convener_ = new MeetingTopicCommonUser();

  public static ArrayList<String> names() {
    ArrayList<String> names = new ArrayList<String>(6);
    names.add("topicCollectId");
    names.add("meetingTitle");
    names.add("meetingTime");
    names.add("creator");
    names.add("topicInfos");
    names.add("convener");
    return names;
  }

  public long getTopicCollectId() {
    return topicCollectId_;
  }

  public void setTopicCollectId(long topicCollectId) {
    this.topicCollectId_ = topicCollectId;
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

  public MeetingTopicCommonUser getCreator() {
    return creator_;
  }

  public void setCreator(MeetingTopicCommonUser creator) {
    this.creator_ = creator;
  }

  public ArrayList<MeetingTopicDetail> getTopicInfos() {
    return topicInfos_;
  }

  public void setTopicInfos(ArrayList<MeetingTopicDetail> topicInfos) {
    this.topicInfos_ = topicInfos;
  }

  public MeetingTopicCommonUser getConvener() {
    return convener_;
  }

  public void setConvener(MeetingTopicCommonUser convener) {
    this.convener_ = convener;
  }

  @Override
  public int size() {int bodyLen = 0;
    // The 7 is the header byte plus six tag bytes: one each for the two longs, the string and
    // creator_, and two for the list (its 4 and its element tag 6).
    bodyLen += 7;
    byte header = 6;
    if (convener_ == null) {
      { // Field idx 5
        header--;
      }
    }
    bodyLen += MessagePacker.longSize(topicCollectId_);
    bodyLen += MessagePacker.stringSize(meetingTitle_);
    bodyLen += MessagePacker.longSize(meetingTime_);
    bodyLen += creator_.size();
    if (topicInfos_ == null) {
      bodyLen++;
    } else {
      int __sizeOftopicInfos = topicInfos_.size();
      bodyLen += MessagePacker.intSize(__sizeOftopicInfos);
      for (int i = 0; i < topicInfos_.size(); i++) {
        bodyLen += topicInfos_.get(i).size();
      }
    }
    // Example: with convener_ set the header is 6, which adds one tag byte plus convener_.size();
    // with convener_ null the header is 5 and nothing more is counted.
    if (header != 5) {
      bodyLen ++;
      bodyLen += convener_.size();
    }
    return bodyLen;
  }

  @Override
  public void packData(MessagePacker _mPk) {
    // The header is the field count the reader relies on, and only the last field can be dropped,
    // so a null convener_ lowers it to 5 and the final block below is skipped.
    byte header = 6;
    if (convener_ == null) {
      { // Field idx 5
        header--;
      }
    }
    _mPk.putByte(header);
    _mPk.putByte((byte)2);
    _mPk.putLong(topicCollectId_);
    _mPk.putByte((byte)3);
    _mPk.putString(meetingTitle_);
    _mPk.putByte((byte)2);
    _mPk.putLong(meetingTime_);
    _mPk.putByte((byte)6);
    creator_.packData(_mPk);
    _mPk.putByte((byte)4);
    _mPk.putByte((byte)6);
    if (topicInfos_ == null) {
      _mPk.putByte((byte)0);
    } else {
      _mPk.putInt(topicInfos_.size());
      for (int i = 0; i < topicInfos_.size(); i++) {
        topicInfos_.get(i).packData(_mPk);
      }
    }
    if (header != 5) {
      _mPk.putByte((byte)6);
      convener_.packData(_mPk);
    }
  }

  @Override
  public void unpackData(MessagePacker _mPk) throws PackException {
    // A header below 5 means one of the five required fields is missing.
    byte header = _mPk.getByte();
    if (header < 5)
      throw new PackException(3, "PACK_LENGTH_ERROR");
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)2))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    topicCollectId_ = _mPk.getLong();
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)3))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    meetingTitle_ = _mPk.getString();
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)2))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    meetingTime_ = _mPk.getLong();
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)6))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    if (creator_ == null)
      creator_ = new MeetingTopicCommonUser();
    creator_.unpackData(_mPk);
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)4))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    int topicInfos_len = _mPk.getInt();
    // Counts outside 0..10485760 are rejected before any list is allocated, so a corrupt count
    // cannot size an ArrayList.
    if (topicInfos_len > 10485760 || topicInfos_len < 0)
      throw new PackException(3, "PACK_LENGTH_ERROR");
    // A zero count allocates nothing and leaves topicInfos_ as it was before the call; a positive
    // count replaces it with a new list.
    if(topicInfos_len > 0)
      topicInfos_ = new ArrayList<MeetingTopicDetail>(topicInfos_len);
    for(int i = 0; i < topicInfos_len; i++) {
      MeetingTopicDetail elem = new MeetingTopicDetail();
      elem.unpackData(_mPk);
      topicInfos_.add(elem);
    }
    // convener_ is read only when the sender wrote six or more fields; otherwise it keeps its
    // current value.
    if (header >= 6) {
      if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)6))
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      if (convener_ == null)
        convener_ = new MeetingTopicCommonUser();
      convener_.unpackData(_mPk);
    }
    // Fields past the sixth are not known here and are skipped one by one, so the read position
    // ends after this whole struct.
    for (int i = 6; i< header; i++) { 
      _mPk.skipField();
    }
  }
}
