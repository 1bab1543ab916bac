/*
 * Holds one customizable entry (type, version, display texts, image and action strings, a
 * begin/end pair of longs and an optional byte blob) and converts it to and from the packer's
 * tagged binary format. packData writes a count byte of 9, then each field preceded by its type
 * tag: 2 for the int and the longs, 3 for each string, 8 for the byte array. size() adds up the
 * same bytes, and unpackData reads the fields back in the identical order, checking each tag.
 * MultipleCustomizeClient decodes a list of these from a getAllBy response by calling unpackData
 * once per element on a shared packer.
 */
package com.belrebex.protocol.customize;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class CustomizeCo implements Packable {
  protected int type_; // 自定义入口类型
  protected String appVer_; // 版本号
  protected String name_; // 自定义入口名称
  protected String descr_; // 自定义入口描述
  protected String imgUrl_; // 自定义入口图片显示地址
  protected String action_; // 自定义入口对应的跳转地址
  protected long beginMs_; // 生效开始时间
  protected long endMs_; // 生效结束时间
  protected byte[] extra_; // 可选的定制信息，自定义的一些字段信息

  /**
   * Names use snake_case and follow the field order of packData, unlike the camelCase getters.
   */
  public static ArrayList<String> names() {
    ArrayList<String> list = new ArrayList<String>(9);
    list.add("type");
    list.add("app_ver");
    list.add("name");
    list.add("descr");
    list.add("img_url");
    list.add("action");
    list.add("begin_ms");
    list.add("end_ms");
    list.add("extra");
    return list;
  }

  public int getType() {
    return type_;
  }

  public void setType(int type) {
    type_ = type;
  }

  public String getAppVer() {
    return appVer_;
  }

  public void setAppVer(String appVer) {
    appVer_ = appVer;
  }

  public String getName() {
    return name_;
  }

  public void setName(String name) {
    name_ = name;
  }

  public String getDescr() {
    return descr_;
  }

  public void setDescr(String descr) {
    descr_ = descr;
  }

  public String getImgUrl() {
    return imgUrl_;
  }

  public void setImgUrl(String imgUrl) {
    imgUrl_ = imgUrl;
  }

  public String getAction() {
    return action_;
  }

  public void setAction(String action) {
    action_ = action;
  }

  public long getBeginMs() {
    return beginMs_;
  }

  public void setBeginMs(long beginMs) {
    beginMs_ = beginMs;
  }

  public long getEndMs() {
    return endMs_;
  }

  public void setEndMs(long endMs) {
    endMs_ = endMs;
  }

  public byte[] getExtra() {
    return extra_;
  }

  public void setExtra(byte[] extra) {
    extra_ = extra;
  }

  @Override
  public int size() {
	int totSz = 0;
    // Each term is a field's value size plus its one tag byte, so nine fields add 9 tag bytes, and
    // the final count byte brings the fixed overhead to 10.
    totSz += MessagePacker.sizeOfInt(type_) + 1;
    totSz += MessagePacker.sizeOfString(appVer_) + 1;
    totSz += MessagePacker.sizeOfString(name_) + 1;
    totSz += MessagePacker.sizeOfString(descr_) + 1;
    totSz += MessagePacker.sizeOfString(imgUrl_) + 1;
    totSz += MessagePacker.sizeOfString(action_) + 1;
    totSz += MessagePacker.sizeOfLong(beginMs_) + 1;
    totSz += MessagePacker.sizeOfLong(endMs_) + 1;
    totSz += MessagePacker.sizeOfBytes(extra_) + 1;
    totSz += 1; // size of member vars
    return totSz;
  }

  @Override
  public void packData(MessagePacker packer) {
    // Must stay equal to the number of fields written below; a reader uses it to know how many
    // fields to skip past the nine it knows.
    packer.putByte((byte)9); // size of member vars
    packer.putByte((byte)2); // size_of_type_ == 2
    packer.putInt(type_);
    packer.putByte((byte)3); // tag == 3
    packer.putString(appVer_);
    packer.putByte((byte)3); // tag == 3
    packer.putString(name_);
    packer.putByte((byte)3); // tag == 3
    packer.putString(descr_);
    packer.putByte((byte)3); // tag == 3
    packer.putString(imgUrl_);
    packer.putByte((byte)3); // tag == 3
    packer.putString(action_);
    // The two longs share tag 2 with the int type_.
    packer.putByte((byte)2); // size_of_type_ == 2
    packer.putLong(beginMs_);
    packer.putByte((byte)2); // size_of_type_ == 2
    packer.putLong(endMs_);
    packer.putByte((byte)8); // tag == 8
    packer.putBytes(extra_);
  }

  @Override
  public void unpackData(MessagePacker packer) throws PackException {
    // The count must be at least 9; a smaller count raises a length error before any field is
    // read.
    byte len = packer.getByte();
    if (len < 9) {
    	throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    // Each field is read only after its tag matches the expected base type; a mismatch throws a
    // type error and leaves the fields read so far already assigned.
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    type_ = packer.getInt();
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    appVer_ = packer.getString();
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    name_ = packer.getString();
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    descr_ = packer.getString();
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    imgUrl_ = packer.getString();
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    action_ = packer.getString();
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    beginMs_ = packer.getLong();
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    endMs_ = packer.getLong();
    // The byte array is the last known field; its tag 8 must match before getBytes runs.
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)8)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    extra_ = packer.getBytes();
    // Fields past the ninth are skipped one by one, so the packer ends at the start of the next
    // element, which matters when several entries are read back to back from one buffer.
    int varInHead = 9;
    while (varInHead < len) {
    	packer.skipField();
    	++varInHead;
    }
  }
}
