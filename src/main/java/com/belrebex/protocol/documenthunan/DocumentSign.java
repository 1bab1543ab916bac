/*
 * Carries a list of file strings and a boolean flag, which are written and read in that order
 * through MessagePacker. size must agree with packData byte for byte. unpackData requires at least
 * the two fields the header announces and skips any extra ones.
 */
package com.belrebex.protocol.documenthunan;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class DocumentSign implements PackStruct {

  protected ArrayList<String> files_;
  protected boolean isBurn_;

  public static ArrayList<String> names() {
    ArrayList<String> ret = new ArrayList<String>(2);
    ret.add("files");
    ret.add("isBurn");
    return ret;
  }

  public ArrayList<String> getFiles() {
    return this.files_;
  }

  public void setFiles(ArrayList<String> o) {
    this.files_ = o;
  }

  public boolean getIsBurn() {
    return this.isBurn_;
  }

  public void setIsBurn(boolean o) {
    this.isBurn_ = o;
  }

  @Override
  public int size() {
    // header byte, field tags and list element type
    int __sz__ = 4;
    if (this.files_ == null) {
      __sz__ += 1;
    } else {
      __sz__ += MessagePacker.sizeInt(this.files_.size());
      for (int i = 0; i < this.files_.size(); ++i) {
        __sz__ += MessagePacker.sizeString(this.files_.get(i));
      }
    }
    // Adds one byte for the boolean value, matching the putBoolean at the end of packData.
    __sz__ += 1;
    return __sz__;
  }

  @Override
  public void packData(MessagePacker _pk_) {
    // This is the field count; unpackData rejects any header below 2.
    _pk_.putByte((byte)2);

    _pk_.putByte((byte)4);
    _pk_.putByte((byte)3);
    // A null list is written as one zero byte, which size counts as 1.
    if (this.files_ == null) {
      _pk_.putByte((byte)0);
    } else {
      _pk_.putInt(this.files_.size());
      for (int i = 0; i < this.files_.size(); ++i) {
        _pk_.putString(this.files_.get(i));
      }
    }

    _pk_.putByte((byte)1);
    _pk_.putBoolean(this.isBurn_);

  }

  @Override
  public void unpackData(MessagePacker _up_) throws PackException {
    byte _sz_ = _up_.readByte();
    if (_sz_ < 2) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)4)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    int filesCount = _up_.readInt();
    // Counts outside 0..10485760 are rejected before any allocation. A zero count leaves files_ as
    // it was before the call.
    if (filesCount > (10 * 1024 * 1024) || filesCount < 0) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    } else if (filesCount > 0) {
      files_ = new ArrayList<String>(filesCount);
    }
    for (int i=0; i<filesCount; ++i) {
      String filesFromSetValue = _up_.readString();
      files_.add(filesFromSetValue);
    }
    if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)1)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    this.isBurn_ = _up_.readBoolean();
    // Any fields beyond the two known ones are skipped, so reading continues after this struct.
    for (int i=2; i<_sz_; ++i) {
      _up_.skipField();
    }
  }
}
