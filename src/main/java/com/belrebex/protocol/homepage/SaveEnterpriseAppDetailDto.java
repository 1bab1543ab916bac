/*
 * Carries an enterprise app's fourteen settings (ten strings, an org id, two lists of long ids and
 * a flag) and converts them to and from MessagePacker bytes. packData writes a field-count byte of
 * 14, then each field as a type tag followed by its value, in the same order as names().
 * unpackData reads the fields back in that order and checks each tag before reading the value.
 * size() predicts the byte length packData will produce, so the two must change together. Fields
 * past the fourteenth are skipped on decode, so a record that carries more fields can still be
 * read.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class SaveEnterpriseAppDetailDto implements Packable {
   protected String appId_;
   protected String appSecret_;
   protected String appToken_;
   protected String ipList_;
   protected String callbackUrl_;
   protected String h5Url_;
   protected String adminUrl_;
   protected String appName_;
   protected String appIcon_;
   protected String appDesc_;
   protected long orgId_;
   /**
    * Written as a list of longs; null goes out as a single zero byte instead of an int count, and
    * on decode a count of zero leaves this field as it was.
    */
   protected ArrayList<Long> deptIds_;
   /**
    * Encoded the same way as deptIds_: tag 4, element tag 2, then a zero byte for null or a count
    * and one long per entry.
    */
   protected ArrayList<Long> uids_;
   protected boolean isOrg_;

   /**
    * Gives the wire names in the exact order packData writes the fields, so index i names the i-th
    * packed field; the raw ArrayList is returned as ArrayList<String> without a check.
    */
   public static ArrayList<String> names() {
      ArrayList list = new ArrayList(14);
      list.add("appId");
      list.add("appSecret");
      list.add("appToken");
      list.add("ipList");
      list.add("callbackUrl");
      list.add("h5Url");
      list.add("adminUrl");
      list.add("appName");
      list.add("appIcon");
      list.add("appDesc");
      list.add("orgId");
      list.add("dept_ids");
      list.add("uids");
      list.add("isOrg");
      return list;
   }

   public String getAppId() {
      return this.appId_;
   }

   public void setAppId(String __val) {
      this.appId_ = __val;
   }

   public String getAppSecret() {
      return this.appSecret_;
   }

   public void setAppSecret(String __val) {
      this.appSecret_ = __val;
   }

   public String getAppToken() {
      return this.appToken_;
   }

   public void setAppToken(String __val) {
      this.appToken_ = __val;
   }

   public String getIpList() {
      return this.ipList_;
   }

   public void setIpList(String __val) {
      this.ipList_ = __val;
   }

   public String getCallbackUrl() {
      return this.callbackUrl_;
   }

   public void setCallbackUrl(String __val) {
      this.callbackUrl_ = __val;
   }

   public String getH5Url() {
      return this.h5Url_;
   }

   public void setH5Url(String __val) {
      this.h5Url_ = __val;
   }

   public String getAdminUrl() {
      return this.adminUrl_;
   }

   public void setAdminUrl(String __val) {
      this.adminUrl_ = __val;
   }

   public String getAppName() {
      return this.appName_;
   }

   public void setAppName(String __val) {
      this.appName_ = __val;
   }

   public String getAppIcon() {
      return this.appIcon_;
   }

   public void setAppIcon(String __val) {
      this.appIcon_ = __val;
   }

   public String getAppDesc() {
      return this.appDesc_;
   }

   public void setAppDesc(String __val) {
      this.appDesc_ = __val;
   }

   public long getOrgId() {
      return this.orgId_;
   }

   public void setOrgId(long __val) {
      this.orgId_ = __val;
   }

   public ArrayList<Long> getDeptIds() {
      return this.deptIds_;
   }

   public void setDeptIds(ArrayList<Long> __val) {
      this.deptIds_ = __val;
   }

   public ArrayList<Long> getUids() {
      return this.uids_;
   }

   public void setUids(ArrayList<Long> __val) {
      this.uids_ = __val;
   }

   public boolean getIsOrg() {
      return this.isOrg_;
   }

   public void setIsOrg(boolean __val) {
      this.isOrg_ = __val;
   }

   @Override
   public int size() {
      // Starts at 15 bytes: one for the leading field-count byte and one type tag for each of the
      // 14 fields; value bytes are added below.
      int __len = 15;
      int __n = 0;
      __len += MessagePacker.sizeOfString(this.appId_);
      __len += MessagePacker.sizeOfString(this.appSecret_);
      __len += MessagePacker.sizeOfString(this.appToken_);
      __len += MessagePacker.sizeOfString(this.ipList_);
      __len += MessagePacker.sizeOfString(this.callbackUrl_);
      __len += MessagePacker.sizeOfString(this.h5Url_);
      __len += MessagePacker.sizeOfString(this.adminUrl_);
      __len += MessagePacker.sizeOfString(this.appName_);
      __len += MessagePacker.sizeOfString(this.appIcon_);
      __len += MessagePacker.sizeOfString(this.appDesc_);
      __len += MessagePacker.sizeOfLong(this.orgId_);
      // Counts the element-type byte that packData writes after the deptIds list tag.
      ++__len;
      // A null list costs one byte, matching the single zero byte packData writes; otherwise it
      // costs the int count plus every element's long size. For example, a null deptIds adds 2
      // bytes here: the element-type byte and the zero marker.
      if(this.deptIds_ == null) {
         ++__len;
      } else {
         __len += MessagePacker.sizeOfInt(this.deptIds_.size());

         for(__n = 0; __n < this.deptIds_.size(); ++__n) {
            __len += MessagePacker.sizeOfLong(((Long)this.deptIds_.get(__n)).longValue());
         }
      }

      // Same accounting for uids: the element-type byte, then either the zero marker or the count
      // plus its elements.
      ++__len;
      if(this.uids_ == null) {
         ++__len;
      } else {
         __len += MessagePacker.sizeOfInt(this.uids_.size());

         for(__n = 0; __n < this.uids_.size(); ++__n) {
            __len += MessagePacker.sizeOfLong(((Long)this.uids_.get(__n)).longValue());
         }
      }

      // Adds one byte for the isOrg value, whose tag is already in the starting 15.
      ++__len;
      return __len;
   }

   @Override
   public void packData(MessagePacker packer) {
      // The field count is fixed at 14 because every field is always written; unpackData rejects
      // anything below 14.
      packer.putByte((byte)14);
      // Each string field is preceded by tag 3, and unpackData checks that same tag before calling
      // getString.
      packer.putByte((byte)3);
      packer.putString(this.appId_);
      packer.putByte((byte)3);
      packer.putString(this.appSecret_);
      packer.putByte((byte)3);
      packer.putString(this.appToken_);
      packer.putByte((byte)3);
      packer.putString(this.ipList_);
      packer.putByte((byte)3);
      packer.putString(this.callbackUrl_);
      packer.putByte((byte)3);
      packer.putString(this.h5Url_);
      packer.putByte((byte)3);
      packer.putString(this.adminUrl_);
      packer.putByte((byte)3);
      packer.putString(this.appName_);
      packer.putByte((byte)3);
      packer.putString(this.appIcon_);
      packer.putByte((byte)3);
      packer.putString(this.appDesc_);
      // orgId is tagged 2 and written as a long.
      packer.putByte((byte)2);
      packer.putLong(this.orgId_);
      // A list is written as tag 4, then its element tag 2, then either a zero byte for null or an
      // int count followed by the longs.
      packer.putByte((byte)4);
      packer.putByte((byte)2);
      int index;
      // Null and empty differ on the wire: null is one zero byte and empty is putInt(0); size()
      // mirrors both branches.
      if(this.deptIds_ == null) {
         packer.putByte((byte)0);
      } else {
         packer.putInt(this.deptIds_.size());

         for(index = 0; index < this.deptIds_.size(); ++index) {
            packer.putLong(((Long)this.deptIds_.get(index)).longValue());
         }
      }

      packer.putByte((byte)4);
      packer.putByte((byte)2);
      if(this.uids_ == null) {
         packer.putByte((byte)0);
      } else {
         packer.putInt(this.uids_.size());

         for(index = 0; index < this.uids_.size(); ++index) {
            packer.putLong(((Long)this.uids_.get(index)).longValue());
         }
      }

      // isOrg closes the record with tag 1 and its boolean value.
      packer.putByte((byte)1);
      packer.putBoolean(this.isOrg_);
   }

   @Override
   public void unpackData(MessagePacker packer) throws PackException {
      // The sender's field count decides how many trailing unknown fields must be skipped after
      // the fourteen known ones.
      byte fieldCount = packer.getByte();
      // Fewer than 14 fields is a length error, because every field here is required.
      if(fieldCount < 14) {
         throw new PackException(3, "PACK_LENGTH_ERROR");
      } else {
         // Each value is read only after its type tag matches; a mismatch throws code 5, and
         // fields assigned before that point keep their new values.
         if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         } else {
            this.appId_ = packer.getString();
            if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
               throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
               this.appSecret_ = packer.getString();
               if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
                  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
               } else {
                  this.appToken_ = packer.getString();
                  if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
                     throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                  } else {
                     this.ipList_ = packer.getString();
                     if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                     } else {
                        this.callbackUrl_ = packer.getString();
                        if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
                           throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        } else {
                           this.h5Url_ = packer.getString();
                           if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
                              throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                           } else {
                              this.adminUrl_ = packer.getString();
                              if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
                                 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                              } else {
                                 this.appName_ = packer.getString();
                                 if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                 } else {
                                    this.appIcon_ = packer.getString();
                                    if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
                                       throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                    } else {
                                       this.appDesc_ = packer.getString();
                                       if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
                                          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                       } else {
                                          this.orgId_ = packer.getLong();
                                          // The deptIds list tag must match 4 before its count is
                                          // read.
                                          if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) {
                                             throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                          } else {
                                             int count = packer.getInt();
                                             // A negative count or one above 10485760 is a length
                                             // error, so a corrupt count cannot drive a huge
                                             // allocation or loop.
                                             if(count <= 10485760 && count >= 0) {
                                                // The list is allocated only for a positive count;
                                                // with count 0 the field keeps its previous value,
                                                // which is null on a new object.
                                                if(count > 0) {
                                                   this.deptIds_ = new ArrayList(count);
                                                }

                                                int index;
                                                for(index = 0; index < count; ++index) {
                                                   // Each element is read as a bare long, with no
                                                   // per-element tag check.
                                                   Long deptId = new Long(packer.getLong());
                                                   this.deptIds_.add(deptId);
                                                }

                                                if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) {
                                                   throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                } else {
                                                   count = packer.getInt();
                                                   // Same bounds check as for deptIds.
                                                   if(count <= 10485760 && count >= 0) {
                                                      if(count > 0) {
                                                         this.uids_ = new ArrayList(count);
                                                      }

                                                      for(index = 0; index < count; ++index) {
                                                         Long uid = new Long(packer.getLong());
                                                         this.uids_.add(uid);
                                                      }

                                                      if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)1)) {
                                                         throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                      } else {
                                                         // isOrg is the last field this class knows.
                                                         this.isOrg_ = packer.getBoolean();

                                                         // skip fields this version does not know
                                                         for(int fieldIndex = 14; fieldIndex < fieldCount; ++fieldIndex) {
                                                            // Skipping begins after field 14, so a sender with
                                                            // exactly 14 fields skips nothing and one with 16
                                                            // skips two.
                                                            packer.skipField();
                                                         }

                                                      }
                                                   } else {
                                                      throw new PackException(3, "PACK_LENGTH_ERROR");
                                                   }
                                                }
                                             } else {
                                                throw new PackException(3, "PACK_LENGTH_ERROR");
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
