/*
 * Packs a title and a status, leaving out trailing fields that hold their defaults. The header
 * counts the fields sent: 0 when status is 0 and the title is empty, 1 when only status is 0, and
 * 2 otherwise. size and packData derive the header the same way.
 */
package com.belrebex.protocol.documenthunan;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class ScreenInfo implements PackStruct {

  protected String title_ = new String("");
  protected int status_ = 0;

  public static ArrayList<String> names() {
    ArrayList<String> ret = new ArrayList<String>(2);
    ret.add("title");
    ret.add("status");
    return ret;
  }

  public String getTitle() {
    return this.title_;
  }

  public void setTitle(String o) {
    this.title_ = o;
  }

  public int getStatus() {
    return this.status_;
  }

  public void setStatus(int o) {
    this.status_ = o;
  }

  @Override
  public int size() {
    // header byte
    int __sz__ = 1;
    // Only trailing defaults can be dropped. For example, status 5 with title "" gives header 2
    // and both fields are written, while status 0 with title "a" gives header 1.
    byte __pHead__ = 2;
    if (this.status_ == 0) {
      __pHead__ = 1;
      if ("".equals(title_)) {
        --__pHead__;
      }
    }
    // Case 2 falls through into case 1, so a header of 2 counts both fields.
    switch (__pHead__) {
      case 2:
        __sz__ += 1;
        __sz__ += MessagePacker.sizeInt(this.status_);
      case 1:
        __sz__ += 1;
        __sz__ += MessagePacker.sizeString(this.title_);
        break;
      case 0:
        break;
    }
    return __sz__;
  }

  @Override
  public void packData(MessagePacker _pk_) {
    byte __pHead__ = 2;
    if (this.status_ == 0) {
      __pHead__ = 1;
      if ("".equals(title_)) {
        --__pHead__;
      }
    }
    _pk_.putByte((byte)__pHead__);

    if (__pHead__ >= 1) {
      _pk_.putByte((byte)3);
      _pk_.putString(this.title_);
    }
    if (__pHead__ >= 2) {
      _pk_.putByte((byte)2);
      _pk_.putInt(this.status_);
    }
  }

  @Override
  public void unpackData(MessagePacker _up_) throws PackException {
    // No minimum is enforced here. A header of 0 reads nothing, and both fields keep their prior
    // values.
    byte _sz_ = _up_.readByte();
    if (_sz_ >= 1) {
      if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      this.title_ = _up_.readString();
      if (_sz_ >= 2) {
        if (!MessagePacker.matchType(_up_.readDataType().baseType, (byte)2)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.status_ = _up_.readInt();
      }
    }
    // The loop starts at 2, so it skips only fields beyond title and status.
    for (int i=2; i<_sz_; ++i) {
      _up_.skipField();
    }
  }
}
