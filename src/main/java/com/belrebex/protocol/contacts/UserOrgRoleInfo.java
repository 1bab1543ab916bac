/*
 * Converts an organization id, its name and a list of integer role codes to and from the packer's
 * tagged binary format. The list is written as array tag 4 and element tag 2, then a count and
 * each int; a null list becomes a single zero byte. size() mirrors packData byte for byte, and
 * unpackData reads in the same order, so all three must change together.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserOrgRoleInfo implements Packable {
  protected long orgId_; // 机构id
  protected String orgNmae_; // 机构名称
  protected ArrayList<Integer> roles_; // 角色列表

  /**
   * Wire names in field order; "orgNmae" is the key as spelled in the field.
   */
  public static ArrayList<String> names() {
    ArrayList<String> list = new ArrayList<String>(3);
    list.add("orgId");
    list.add("orgNmae");
    list.add("roles");
    return list;
  }

  public long getOrgId() {
    return orgId_;
  }

  public void setOrgId(long orgId) {
    orgId_ = orgId;
  }

  public String getOrgNmae() {
    return orgNmae_;
  }

  public void setOrgNmae(String orgNmae) {
    orgNmae_ = orgNmae;
  }

  public ArrayList<Integer> getRoles() {
    return roles_;
  }

  public void setRoles(ArrayList<Integer> roles) {
    roles_ = roles;
  }

  @Override
  public int size() {
	int totSz = 0;
    totSz += MessagePacker.sizeOfLong(orgId_) + 1;
    totSz += MessagePacker.sizeOfString(orgNmae_) + 1;
    // A null list is packed as one zero byte, so it costs exactly 1.
    if (roles_ == null) {
      totSz += 1;
    }
    else {
      totSz += MessagePacker.sizeOfInt(roles_.size());
      for (int i = 0; i < roles_.size(); i++) {
        totSz += MessagePacker.sizeOfInt(roles_.get(i));
      }
    }
    // Adds one count byte plus the two array tag bytes; the tags for orgId and orgNmae are the +1s
    // above. For example, roles [5, 7] add sizeOfInt(2)+sizeOfInt(5)+sizeOfInt(7) on top of these
    // 3.
    totSz += 1 + 2; // size of member vars, array type tags
    return totSz;
  }

  @Override
  public void packData(MessagePacker packer) {
    packer.putByte((byte)3); // size of member vars
    packer.putByte((byte)2); // size_of_type_ == 2
    packer.putLong(orgId_);
    packer.putByte((byte)3); // tag == 3
    packer.putString(orgNmae_);
    packer.putByte((byte)4); // tag == 4
    packer.putByte((byte)2); // size_of_type_ == 2
    if (roles_ == null) {
      packer.putByte((byte)0); // size of array == 0
    } else {
      packer.putInt(roles_.size());
      for (int i = 0; i < roles_.size(); i++) {
        packer.putInt(roles_.get(i));
      }
    }
  }

  @Override
  public void unpackData(MessagePacker packer) throws PackException {
    byte len = packer.getByte();
    if (len < 3) {
    	throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    orgId_ = packer.getLong();
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    orgNmae_ = packer.getString();
    if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) {
    	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    int alen = packer.getInt();
    // Counts outside 0 to 10*1024*1024 (10,485,760) are refused before the list is allocated with
    // that capacity.
    if (alen > 10*1024*1024 || alen < 0) {
       	throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    // With a count of 0 no list is built, so roles_ keeps whatever value it held before this call;
    // a null list packed by packData reads back this way.
    if (alen > 0) {
      roles_ = new ArrayList<Integer>(alen);
      for (int i = 0; i < alen; ++i) {
        Integer dst = new Integer(packer.getInt());
        roles_.add(dst);
      }
    }
    // Three fields are known; any extra trailing fields are skipped.
    int varInHead = 3;
    while (varInHead < len) {
    	packer.skipField();
    	++varInHead;
    }
  }
}
