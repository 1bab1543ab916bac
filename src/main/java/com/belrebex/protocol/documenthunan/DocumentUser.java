/*
 * Packs a user id, a name and an operation time, and leaves the time off the wire when it is zero.
 * The header byte is the field count, 2 or 3, and size and packData choose it the same way.
 * unpackData reads the third field only when the header announces it.
 */
package com.belrebex.protocol.documenthunan;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class DocumentUser implements PackStruct {

  protected String uid_;
  protected String name_;
  protected long operTime_ = 0;

  public static ArrayList<String> names() {
    ArrayList<String> ret = new ArrayList<String>(3);
    ret.add("uid");
    ret.add("name");
    ret.add("operTime");
    return ret;
  }

  public String getUid() {
    return this.uid_;
  }

  public void setUid(String o) {
    this.uid_ = o;
  }

  public String getName() {
    return this.name_;
  }

  public void setName(String o) {
    this.name_ = o;
  }

  public long getOperTime() {
    return this.operTime_;
  }

  public void setOperTime(long o) {
    this.operTime_ = o;
  }

  @Override
  public int size() {
    // header byte and the two mandatory field tags
    int __sz__ = 3;
    // When operTime_ is 0 the header is 2, and only the two strings are counted. Any other value
    // makes it 3, which adds a tag byte plus sizeLong. Case 3 falls through into case 2, which
    // adds nothing.
    final byte __pHead__ = (operTime_ == 0 ? (byte)2 : (byte)3);
    switch (__pHead__) {
      case 3:
        __sz__ += 1;
        __sz__ += MessagePacker.sizeLong(this.operTime_);
      case 2:
        break;
    }
    __sz__ += MessagePacker.sizeString(this.uid_);
    __sz__ += MessagePacker.sizeString(this.name_);
    return __sz__;
  }

  @Override
  public void packData(MessagePacker _pk_) {
    final byte __pHead__ = (operTime_ == 0 ? (byte)2 : (byte)3);
    _pk_.putByte((byte)__pHead__);

    _pk_.putByte((byte)3);
    _pk_.putString(this.uid_);

    _pk_.putByte((byte)3);
    _pk_.putString(this.name_);

    // The time is written last, after both strings, matching the order unpackData reads them. Case
    // 3 falls through into the empty case 2.
    switch (__pHead__) {
      case 3:
        _pk_.putByte((byte)2);
        _pk_.putLong(this.operTime_);
      case 2:
        break;
    }
  }

  @Override
  public void unpackData(MessagePacker _up_) throws PackException {
    byte _sz_ = _up_.readByte();
    if (_sz_ < 2) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.uid_ = _up_.readString();
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.name_ = _up_.readString();
    // With a header of 2, operTime_ is not assigned, so it keeps its earlier value, which is 0 on
    // a new object.
    if (_sz_ >= 3){
      if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      this.operTime_ = _up_.readLong();
    }
    // When the header is above 3, the surplus fields are skipped.
    for (int i=3; i<_sz_; ++i) {
      _up_.skipField();
    }
  }
}
