/*
 * Holds one document record of eleven fields and converts it to and from a MessagePacker stream.
 * size predicts the number of bytes that packData writes, so the two must change together.
 * unpackData reads the fields back in the same order and checks each field's type tag before
 * reading its value. Tag 3 comes before every string, 2 before each long and the int, 1 before the
 * boolean and 4 before the string list. names returns the field names in that same wire order.
 */
package com.belrebex.protocol.documenthunan;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class DocumentInfo implements PackStruct {

  protected String title_;
  protected ArrayList<String> files_;
  protected String signUid_;
  protected String signName_;
  protected long signTime_;
  protected String createUid_;
  protected String createName_;
  protected long createTime_;
  protected int status_;
  protected boolean isBurn_;
  protected long cancelTime_;

  /**
   * Builds a new list on every call, in the same order packData writes the fields, so a caller may
   * change it without affecting later calls.
   */
  public static ArrayList<String> names() {
    ArrayList<String> ret = new ArrayList<String>(11);
    ret.add("title");
    ret.add("files");
    ret.add("signUid");
    ret.add("signName");
    ret.add("signTime");
    ret.add("createUid");
    ret.add("createName");
    ret.add("createTime");
    ret.add("status");
    ret.add("isBurn");
    ret.add("cancelTime");
    return ret;
  }

  public String getTitle() {
    return this.title_;
  }

  public void setTitle(String o) {
    this.title_ = o;
  }

  public ArrayList<String> getFiles() {
    return this.files_;
  }

  public void setFiles(ArrayList<String> o) {
    this.files_ = o;
  }

  public String getSignUid() {
    return this.signUid_;
  }

  public void setSignUid(String o) {
    this.signUid_ = o;
  }

  public String getSignName() {
    return this.signName_;
  }

  public void setSignName(String o) {
    this.signName_ = o;
  }

  public long getSignTime() {
    return this.signTime_;
  }

  public void setSignTime(long o) {
    this.signTime_ = o;
  }

  public String getCreateUid() {
    return this.createUid_;
  }

  public void setCreateUid(String o) {
    this.createUid_ = o;
  }

  public String getCreateName() {
    return this.createName_;
  }

  public void setCreateName(String o) {
    this.createName_ = o;
  }

  public long getCreateTime() {
    return this.createTime_;
  }

  public void setCreateTime(long o) {
    this.createTime_ = o;
  }

  public int getStatus() {
    return this.status_;
  }

  public void setStatus(int o) {
    this.status_ = o;
  }

  public boolean getIsBurn() {
    return this.isBurn_;
  }

  public void setIsBurn(boolean o) {
    this.isBurn_ = o;
  }

  public long getCancelTime() {
    return this.cancelTime_;
  }

  public void setCancelTime(long o) {
    this.cancelTime_ = o;
  }

  @Override
  public int size() {
    // header byte, field tags, list element type and the boolean value
    int __sz__ = 14;
    // isBurn_ has no line below because its one-byte value is already part of the starting 14.
    // Adding a field means raising that constant by one for the new tag and adding the new value's
    // size here.
    __sz__ += MessagePacker.sizeString(this.title_);
    // A null list costs one byte, matching the single zero byte packData writes in its place.
    // Otherwise the count and every string are summed; for example, two files add sizeInt(2) plus
    // the sizes of both strings.
    if (this.files_ == null) {
      __sz__ += 1;
    } else {
      __sz__ += MessagePacker.sizeInt(this.files_.size());
      for (int i = 0; i < this.files_.size(); ++i) {
        __sz__ += MessagePacker.sizeString(this.files_.get(i));
      }
    }
    __sz__ += MessagePacker.sizeString(this.signUid_);
    __sz__ += MessagePacker.sizeString(this.signName_);
    __sz__ += MessagePacker.sizeLong(this.signTime_);
    __sz__ += MessagePacker.sizeString(this.createUid_);
    __sz__ += MessagePacker.sizeString(this.createName_);
    __sz__ += MessagePacker.sizeLong(this.createTime_);
    __sz__ += MessagePacker.sizeInt(this.status_);
    __sz__ += MessagePacker.sizeLong(this.cancelTime_);
    return __sz__;
  }

  @Override
  public void packData(MessagePacker _pk_) {
    // The first byte is the field count, which unpackData checks against 11. Changing the number
    // of fields means changing this byte, that check and the start of the skip loop together.
    _pk_.putByte((byte)11);

    _pk_.putByte((byte)3);
    _pk_.putString(this.title_);

    _pk_.putByte((byte)4);
    _pk_.putByte((byte)3);
    // A null list is written as one zero byte, in place of a count and elements.
    if (this.files_ == null) {
      _pk_.putByte((byte)0);
    } else {
      _pk_.putInt(this.files_.size());
      for (int i = 0; i < this.files_.size(); ++i) {
        _pk_.putString(this.files_.get(i));
      }
    }

    _pk_.putByte((byte)3);
    _pk_.putString(this.signUid_);

    _pk_.putByte((byte)3);
    _pk_.putString(this.signName_);

    _pk_.putByte((byte)2);
    _pk_.putLong(this.signTime_);

    _pk_.putByte((byte)3);
    _pk_.putString(this.createUid_);

    _pk_.putByte((byte)3);
    _pk_.putString(this.createName_);

    _pk_.putByte((byte)2);
    _pk_.putLong(this.createTime_);

    _pk_.putByte((byte)2);
    _pk_.putInt(this.status_);

    _pk_.putByte((byte)1);
    _pk_.putBoolean(this.isBurn_);

    _pk_.putByte((byte)2);
    _pk_.putLong(this.cancelTime_);

  }

  @Override
  public void unpackData(MessagePacker _up_) throws PackException {
    // A header below eleven is rejected at once, because every field below is read without
    // condition. A larger header is accepted, and the extra fields are skipped at the end.
    byte _sz_ = _up_.readByte();
    if (_sz_ < 11) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.title_ = _up_.readString();
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)4)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    // The count must lie between 0 and 10485760 (10 * 1024 * 1024) before it is used as an
    // ArrayList capacity. A count of 0 allocates nothing, so files_ keeps whatever it held before
    // the call.
    int filesCount = _up_.readInt();
    if (filesCount > (10 * 1024 * 1024) || filesCount < 0) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    } else if (filesCount > 0) {
      files_ = new ArrayList<String>(filesCount);
    }
    for (int i=0; i<filesCount; ++i) {
      String filesFromSetValue = _up_.readString();
      files_.add(filesFromSetValue);
    }
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.signUid_ = _up_.readString();
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.signName_ = _up_.readString();
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.signTime_ = _up_.readLong();
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.createUid_ = _up_.readString();
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.createName_ = _up_.readString();
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.createTime_ = _up_.readLong();
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.status_ = _up_.readInt();
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)1)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.isBurn_ = _up_.readBoolean();
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.cancelTime_ = _up_.readLong();
    // Fields past the eleventh are consumed with skipField, so reading continues just after this
    // struct.
    for (int i=11; i<_sz_; ++i) {
      _up_.skipField();
    }
  }
}
