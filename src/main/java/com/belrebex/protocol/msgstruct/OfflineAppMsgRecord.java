/*
 * Carries a last message id, a message type and a count through the MessagePacker stream, with all
 * three fields mandatory. packData writes a fixed count of 3 followed by a tag and value for each
 * field, and size() reports the matching length. unpackData reads them back in the same order,
 * skipping any extra fields a sender with a larger count appended.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class OfflineAppMsgRecord implements Packable {
  protected long lastMsgId_;
  protected short msgType_;
  protected int count_;

  @SuppressWarnings("serial")
  public static  ArrayList<String> names() {
    ArrayList<String> thisNames = new ArrayList<String>(3);
    thisNames.add("lastMsgId");
    thisNames.add("msgType");
    thisNames.add("count");
    return thisNames;
  }
  /**
   * 默认构造函数
   */
  public OfflineAppMsgRecord(){
  }
  public long getLastMsgId(){
    return this.lastMsgId_;
  }
  public void setLastMsgId(long lastMsgId_){
    this.lastMsgId_ = lastMsgId_;
  }
  public short getMsgType(){
    return this.msgType_;
  }
  public void setMsgType(short msgType_){
    this.msgType_ = msgType_;
  }
  public int getCount(){
    return this.count_;
  }
  public void setCount(int count_){
    this.count_ = count_;
  }
  @Override
  public int size(){
    int __res = 0;
    __res += MessagePacker.sizeOfLong(lastMsgId_);
    // 4 is the count byte plus one type tag per field; no field is optional, so the length never
    // depends on which values are set.
    __res += 4;
    __res += MessagePacker.sizeOfShort(msgType_);
    __res += MessagePacker.sizeOfInt(count_);
    return __res;
  }
  @Override
  public void packData(MessagePacker packer){
    packer.putByte((byte) 3);
    //long lastMsgId_
    packer.putByte((byte) 2);
    packer.putLong(lastMsgId_);
    //short msgType_
    packer.putByte((byte) 2);
    packer.putShort(msgType_);
    //int count_
    packer.putByte((byte) 2);
    packer.putInt(count_);
  }
  @Override
  public void unpackData(MessagePacker packer) throws PackException{
    byte index = packer.readByte();
    int len = 0;
    // A count below 3 is rejected before reading; together with the skip loop this lets a record
    // with count 5 decode here, with its last two fields discarded.
    if (index < 3) throw new PackException(3,"PACK_LENGTH_ERROR");
    if(MessagePacker.matchType(packer.readFieldType().baseType,(byte) 2)){
      //lastMsgId_
      lastMsgId_ = packer.readLong();
    }else{
      throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.readFieldType().baseType,(byte) 2)){
      //msgType_
      msgType_ = packer.readShort();
    }else{
      throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.readFieldType().baseType,(byte) 2)){
      //count_
      count_ = packer.readInt();
    }else{
      throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    }
    len = index - 3;
    for(int i = 0; i < len; i++) packer.skipField();
  }
}
