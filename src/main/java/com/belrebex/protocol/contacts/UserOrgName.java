/*
 * Converts a user-and-organization name record (one long id and three strings) to and from the
 * packer's tagged binary format. size() adds up exactly the bytes packData writes. unpackData
 * reads the fields back in the same order and checks each field's type tag, so all three methods
 * must change together.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserOrgName implements Packable {
  protected long orgId_; // 机构id
  protected String uid_; // 用户id
  protected String orgName_; // 机构名字
  protected String userName_; // 用户名字

  /**
   * Returns the field names in wire order, matching the order used by packData and unpackData.
   */
  public static ArrayList<String> names() {
    ArrayList<String> list = new ArrayList<String>(4);
    list.add("orgId");
    list.add("uid");
    list.add("orgName");
    list.add("userName");
    return list;
  }

  public long getOrgId() {
    return orgId_;
  }

  public void setOrgId(long orgId) {
    orgId_ = orgId;
  }

  public String getUid() {
    return uid_;
  }

  public void setUid(String uid) {
    uid_ = uid;
  }

  public String getOrgName() {
    return orgName_;
  }

  public void setOrgName(String orgName) {
    orgName_ = orgName;
  }

  public String getUserName() {
    return userName_;
  }

  public void setUserName(String userName) {
    userName_ = userName;
  }

  @Override
  public int size() {
	int totSz = 0;
    // Each field costs its value size plus one tag byte; with the leading count byte, the four
    // fields add 5 bytes of fixed overhead.
    totSz += MessagePacker.sizeOfLong(orgId_) + 1;
    totSz += MessagePacker.sizeOfString(uid_) + 1;
    totSz += MessagePacker.sizeOfString(orgName_) + 1;
    totSz += MessagePacker.sizeOfString(userName_) + 1;
    totSz += 1; // size of member vars
    return totSz;
  }

  @Override
  public void packData(MessagePacker packer) {
    // The leading count tells a reader how many fields follow, so it must equal the number of
    // fields written below.
    packer.putByte((byte)4); // size of member vars
    packer.putByte((byte)2); // size_of_type_ == 2
    packer.putLong(orgId_);
    packer.putByte((byte)3); // tag == 3
    packer.putString(uid_);
    packer.putByte((byte)3); // tag == 3
    packer.putString(orgName_);
    packer.putByte((byte)3); // tag == 3
    packer.putString(userName_);
  }

  @Override
  public void unpackData(MessagePacker packer) throws PackException {
    // A count below 4 is rejected; a count above 4 is accepted and handled by the skip loop at the
    // end.
    byte len = packer.getByte();
    if (len < 4) {
    	throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    orgId_ = packer.getLong();
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    uid_ = packer.getString();
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    orgName_ = packer.getString();
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    userName_ = packer.getString();
    // Skips any fields beyond the four known ones, so a message carrying extra trailing fields
    // still decodes; with len 6, two fields are skipped.
    int varInHead = 4;
    while (varInHead < len) {
    	packer.skipField();
    	++varInHead;
    }
  }
}
