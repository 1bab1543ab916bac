/*
 * Serializes a topic-collection record tied to one user (an id, a meeting title and time, the user
 * and a department list) to and from a MessagePacker stream. All five fields are written every
 * time, so the header byte is fixed at 5. size() mirrors packData() byte for byte, and
 * unpackData() reads the same order, checking each field's type tag before its value.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TopicCollectForTopicInfo implements Packable {

  protected long topicCollectId_ = 0L;
  protected String meetingTitle_;
  protected long meetingTime_ = 0L;
  protected MeetingTopicCommonUser user_ = new MeetingTopicCommonUser();
  protected ArrayList<MeetingTopicCommonDept> userDepts_;

  public static ArrayList<String> names() {
    ArrayList<String> names = new ArrayList<String>(5);
    names.add("topicCollectId");
    names.add("meetingTitle");
    names.add("meetingTime");
    names.add("user");
    names.add("userDepts");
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

  public MeetingTopicCommonUser getUser() {
    return user_;
  }

  public void setUser(MeetingTopicCommonUser user) {
    this.user_ = user;
  }

  public ArrayList<MeetingTopicCommonDept> getUserDepts() {
    return userDepts_;
  }

  public void setUserDepts(ArrayList<MeetingTopicCommonDept> userDepts) {
    this.userDepts_ = userDepts;
  }

  @Override
  public int size() {int bodyLen = 0;
    // The 7 is the header byte plus six tag bytes: one each for the two longs, the string and
    // user_, and two for the list (4 and its element tag 6).
    bodyLen += 7;
    bodyLen += MessagePacker.longSize(topicCollectId_);
    bodyLen += MessagePacker.stringSize(meetingTitle_);
    bodyLen += MessagePacker.longSize(meetingTime_);
    bodyLen += user_.size();
    if (userDepts_ == null) {
      // One byte for the zero that packData() writes in place of a count when userDepts_ is null.
      bodyLen++;
    } else {
      int __sizeOfuserDepts = userDepts_.size();
      bodyLen += MessagePacker.intSize(__sizeOfuserDepts);
      for (int i = 0; i < userDepts_.size(); i++) {
        bodyLen += userDepts_.get(i).size();
      }
    }
    return bodyLen;
  }

  @Override
  public void packData(MessagePacker _mPk) {
    // No field is optional here, so the header is always 5.
    byte header = 5;
    _mPk.putByte(header);
    _mPk.putByte((byte)2);
    _mPk.putLong(topicCollectId_);
    _mPk.putByte((byte)3);
    _mPk.putString(meetingTitle_);
    _mPk.putByte((byte)2);
    _mPk.putLong(meetingTime_);
    _mPk.putByte((byte)6);
    user_.packData(_mPk);
    _mPk.putByte((byte)4);
    _mPk.putByte((byte)6);
    if (userDepts_ == null) {
      _mPk.putByte((byte)0);
    } else {
      _mPk.putInt(userDepts_.size());
      for (int i = 0; i < userDepts_.size(); i++) {
        userDepts_.get(i).packData(_mPk);
      }
    }
  }

  @Override
  public void unpackData(MessagePacker _mPk) throws PackException {
    byte header = _mPk.getByte();
    // A header below 5 means a required field is missing.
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
    // Unpacks into the existing user_ object, creating one only when it was set to null.
    if (user_ == null)
      user_ = new MeetingTopicCommonUser();
    user_.unpackData(_mPk);
    if (!MessagePacker.matchType(_mPk.unpackFieldType().baseType, (byte)4))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    int userDepts_len = _mPk.getInt();
    // Counts outside 0..10485760 are rejected before any allocation.
    if (userDepts_len > 10485760 || userDepts_len < 0)
      throw new PackException(3, "PACK_LENGTH_ERROR");
    // A zero count leaves userDepts_ untouched, so it keeps any earlier list or stays null; a
    // positive count replaces it.
    if(userDepts_len > 0)
      userDepts_ = new ArrayList<MeetingTopicCommonDept>(userDepts_len);
    for(int i = 0; i < userDepts_len; i++) {
      MeetingTopicCommonDept elem = new MeetingTopicCommonDept();
      elem.unpackData(_mPk);
      userDepts_.add(elem);
    }
    // Any fields beyond the fifth are skipped unread, so the stream ends up positioned after this
    // struct.
    for (int i = 5; i< header; i++) { 
      _mPk.skipField();
    }
  }
}
