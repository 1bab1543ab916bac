/*
 * Holds one chat message and converts it to and from the MessagePacker stream. packData writes a
 * field-count byte, then each field as a type tag followed by its value. seqId_, type_ and
 * message_ are always written, while extdata_ and userName_ are trailing fields written only up to
 * the count. size() repeats the same count decision to report the byte length, and unpackData
 * reads the count first, fills fields in the same order and skips any extra trailing fields.
 * Fields the stream does not carry keep whatever value the object already held.
 */
package com.belrebex.protocol.msgstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * im消息
 */
public class ImMessage implements Packable {
  protected long seqId_;//消息id
  protected int type_;//消息类型
  protected byte[] message_;//消息内容
  protected byte[] extdata_;//消息扩展字段，程序预留,根据应用而定
  /**
   * Starts as an empty string, the value that lets packData leave this last field out.
   */
  protected String userName_ = "";//发送人昵称

  @SuppressWarnings("serial")
  public static  ArrayList<String> names() {
    ArrayList<String> thisNames = new ArrayList<String>(5);
    thisNames.add("seqId");
    thisNames.add("type");
    thisNames.add("message");
    thisNames.add("extdata");
    thisNames.add("userName");
    return thisNames;
  }
  /**
   * 默认构造函数
   */
  public ImMessage(){
  }
  public long getSeqId(){
    return this.seqId_;
  }
  public void setSeqId(long seqId_){
    this.seqId_ = seqId_;
  }
  public int getType(){
    return this.type_;
  }
  public void setType(int type_){
    this.type_ = type_;
  }
  public byte[] getMessage(){
    return this.message_;
  }
  public void setMessage(byte[] message_){
    this.message_ = message_;
  }
  public byte[] getExtdata(){
    return this.extdata_;
  }
  public void setExtdata(byte[] extdata_){
    this.extdata_ = extdata_;
  }
  public String getUserName(){
    return this.userName_;
  }
  public void setUserName(String userName_){
    this.userName_ = userName_;
  }
  @Override
  public int size(){
    // 写入的字段数：末尾取默认值的可选字段不写入
    byte index = 0;
    // A non-empty userName_ means all five fields are written, because fields go out strictly in
    // order and a later one cannot be sent without the ones before it; otherwise the extdata_
    // check picks between 4 and 3.
    if (!"".equals(userName_) || index>0) {
      index = 5;
    }else if (!"".equals(extdata_) || index>0){
      index = 4;
    }else{
      index = 3;
    }
    int __res = 0;
    __res += MessagePacker.sizeOfLong(seqId_);
    // 4 is the count byte plus the type tags of the three mandatory fields; each optional field
    // adds its own tag byte below.
    __res += 4;
    __res += MessagePacker.sizeOfInt(type_);
    __res += MessagePacker.sizeOfBytes(message_);
    if (index != 3){
       __res += 1;/*Type Binary BEGIN*/
      __res += MessagePacker.sizeOfBytes(extdata_);
      if (index != 4){
         __res += 1;/*Type STRING BEGIN*/
        __res += MessagePacker.sizeOfString(userName_);
      }
    }
    return __res;
  }
  @Override
  public void packData(MessagePacker packer){
    byte index = 0;
    if (!"".equals(userName_) || index>0) {
      index = 5;
    }else if (!"".equals(extdata_) || index>0){
      index = 4;
    }else{
      index = 3;
    }
    packer.putByte(index);
    //long seqId_
    packer.putByte((byte) 2);
    packer.putLong(seqId_);
    //int type_
    packer.putByte((byte) 2);
    packer.putInt(type_);
    //byte[] message_
    packer.putByte((byte) 8);
    packer.putBytes(message_);
    if (index != 3){
      //byte[] extdata_
      packer.putByte((byte) 8);
      packer.putBytes(extdata_);
      if (index != 4){
        //String userName_
        packer.putByte((byte) 3);
        packer.putString(userName_);
      }
    }
  }
  @Override
  public void unpackData(MessagePacker packer) throws PackException{
    byte index = packer.readByte();
    int len = 0;
    // A count under 3 means a mandatory field is absent, so decoding stops with a length error
    // before any field is read.
    if (index < 3) throw new PackException(3,"PACK_LENGTH_ERROR");
    if(MessagePacker.matchType(packer.readFieldType().baseType,(byte) 2)){
      //seqId_
      seqId_ = packer.readLong();
    }else{
      throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.readFieldType().baseType,(byte) 2)){
      //type_
      type_ = packer.readInt();
    }else{
      throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    }
    if(MessagePacker.matchType(packer.readFieldType().baseType,(byte) 8)){
      //message_
      message_ = packer.readBytes();
    }else{
      throw new PackException(5,"PACK_TYPEMATCH_ERROR");
    }
    // Optional fields are read only when the count reaches them; otherwise extdata_ and userName_
    // keep their current values.
    if (index >= 4){
      if(MessagePacker.matchType(packer.readFieldType().baseType,(byte) 8)){
        //extdata_
        extdata_ = packer.readBytes();
      }else{
        throw new PackException(5,"PACK_TYPEMATCH_ERROR");
      }
      if (index >= 5){
        if(MessagePacker.matchType(packer.readFieldType().baseType,(byte) 3)){
          //userName_
          userName_ = packer.readString();
        }else{
          throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
      }
    }
    // Counts above 5 come from a sender that wrote more fields; skipping them keeps the stream
    // positioned after this record, e.g. a count of 7 skips 2 fields. For 5 or less the loop does
    // not run.
    len = index - 5;
    for(int i = 0; i < len; i++) packer.skipField();
  }
}
