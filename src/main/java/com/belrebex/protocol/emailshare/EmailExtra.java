/*
 * Encodes and decodes a pair of strings, url_ and name_, in the packer format: size() gives the
 * exact byte length, packData() writes a field count and then a tag byte and a string for each
 * field, and unpackData() reads them back in the same order.
 */
package com.belrebex.protocol.emailshare;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class EmailExtra implements Packable {

  protected String url_;
  protected String name_;

  /**
   * Lists the field names in the order packData writes them.
   */
  public static ArrayList<String> names(){
    ArrayList<String> fieldNames = new ArrayList<String>(2);
    fieldNames.add("url");
    fieldNames.add("name");
    return fieldNames;
  }

  public String getUrl() { return url_; }
  public void setUrl(String url) { this.url_ = url; }

  public String getName() { return name_; }
  public void setName(String name) { this.name_ = name; }

  @Override
  public int size() {
    // 3 is the field-count byte plus one tag byte per string, and stringSize supplies each
    // string's length.
    int __ret = 3;
    __ret += MessagePacker.stringSize(url_);
    __ret += MessagePacker.stringSize(name_);
    return __ret;
  }

  @Override
  public void packData(MessagePacker __pk) {
    // field count
    __pk.putByte((byte)2);
    __pk.putByte((byte)3);
    __pk.putString(url_);
    __pk.putByte((byte)3);
    __pk.putString(name_);

  }

  @Override
  public void unpackData(MessagePacker __pk) throws PackException {
    final int FIELD_COUNT = 2;
    byte __fc = __pk.getByte();

    // A sender with fewer fields than the two this type knows is rejected with code 3 before
    // either member is read.
    if (__fc < FIELD_COUNT) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }

    boolean __tm = false;
    if (MessagePacker.matchType(__pk.readFieldType().baseType, (byte)3)) {
      __tm = true;
    }
    if (!__tm) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    url_ = __pk.getString();

    __tm = false;
    if (MessagePacker.matchType(__pk.readFieldType().baseType, (byte)3)) {
      __tm = true;
    }
    if (!__tm) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    name_ = __pk.getString();

    // Fields past the second, which a longer sender may append, are skipped so that whatever is
    // read next starts at the right place.
    for (int __ix = FIELD_COUNT; __ix < __fc; ++__ix) {
      // skip extra fields
      __pk.skipField();
    }
  }
}
