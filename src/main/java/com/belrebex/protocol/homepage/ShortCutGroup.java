/*
 * Describes a shortcut group (a name, several int flags, a list of ShortCutVo entries, an id, a
 * sequence and a type, plus four optional trailing fields) and converts it to and from
 * MessagePacker bytes. The first nine fields are always written. forcePopup, deptId, uid and
 * roleId are written only up to the last one that differs from its default, so the field-count
 * byte ranges from 9 to 13. size() and packData compute that count by the same rule and must stay
 * in step. unpackData reads optional fields only as far as the count says and skips any fields
 * beyond the thirteenth.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ShortCutGroup implements Packable {
   protected String name_;
   protected int isRename_;
   protected int isDelete_;
   protected int isEdit_;
   /**
    * Each element is packed inline through its own packData; null is sent as a single zero byte.
    */
   protected ArrayList<ShortCutVo> shortCuts_;
   protected long shortCutGroupId_;
   protected int sequence_;
   protected int isWhitePanel_;
   protected int type_;
   /**
    * These initial values are what size() and packData treat as absent: 0 for forcePopup, deptId
    * and roleId.
    */
   protected int forcePopup_ = 0;
   protected long deptId_ = 0L;
   /**
    * Has no initializer, so it starts null; only the empty string counts as absent, so a null uid
    * is still written.
    */
   protected String uid_;
   protected int roleId_ = 0;

   /**
    * Wire names in packing order; the last four are the optional fields that can be dropped from
    * the end.
    */
   public static ArrayList<String> names() {
      ArrayList list = new ArrayList(13);
      list.add("name");
      list.add("isRename");
      list.add("isDelete");
      list.add("isEdit");
      list.add("shortCuts");
      list.add("shortCutGroupId");
      list.add("sequence");
      list.add("isWhitePanel");
      list.add("type");
      list.add("forcePopup");
      list.add("deptId");
      list.add("uid");
      list.add("roleId");
      return list;
   }

   public String getName() {
      return this.name_;
   }

   public void setName(String __val) {
      this.name_ = __val;
   }

   public int getIsRename() {
      return this.isRename_;
   }

   public void setIsRename(int __val) {
      this.isRename_ = __val;
   }

   public int getIsDelete() {
      return this.isDelete_;
   }

   public void setIsDelete(int __val) {
      this.isDelete_ = __val;
   }

   public int getIsEdit() {
      return this.isEdit_;
   }

   public void setIsEdit(int __val) {
      this.isEdit_ = __val;
   }

   public ArrayList<ShortCutVo> getShortCuts() {
      return this.shortCuts_;
   }

   public void setShortCuts(ArrayList<ShortCutVo> __val) {
      this.shortCuts_ = __val;
   }

   public long getShortCutGroupId() {
      return this.shortCutGroupId_;
   }

   public void setShortCutGroupId(long __val) {
      this.shortCutGroupId_ = __val;
   }

   public int getSequence() {
      return this.sequence_;
   }

   public void setSequence(int __val) {
      this.sequence_ = __val;
   }

   public int getIsWhitePanel() {
      return this.isWhitePanel_;
   }

   public void setIsWhitePanel(int __val) {
      this.isWhitePanel_ = __val;
   }

   public int getType() {
      return this.type_;
   }

   public void setType(int __val) {
      this.type_ = __val;
   }

   public int getForcePopup() {
      return this.forcePopup_;
   }

   public void setForcePopup(int __val) {
      this.forcePopup_ = __val;
   }

   public long getDeptId() {
      return this.deptId_;
   }

   public void setDeptId(long __val) {
      this.deptId_ = __val;
   }

   public String getUid() {
      return this.uid_;
   }

   public void setUid(String __val) {
      this.uid_ = __val;
   }

   public int getRoleId() {
      return this.roleId_;
   }

   public void setRoleId(int __val) {
      this.roleId_ = __val;
   }

   @Override
   public int size() {
      // Starts at 10: the field-count byte plus the tags of the nine always-written fields.
      int length = 10;
      int __n = 0;
      // trailing optional fields that still hold their defaults are left out
      byte fieldCount;
      // Trims trailing defaults from the end. A non-zero roleId forces all 13 fields; otherwise
      // uid "", then deptId 0, then forcePopup 0 each drop one, stopping at the first non-default.
      // Example: roleId 0, uid "" and deptId 7 give 11, so forcePopup and deptId are counted and
      // uid and roleId are not.
      if(this.roleId_ == 0) {
         fieldCount = 12;
         if("".equals(this.uid_)) {
            --fieldCount;
            if(this.deptId_ == 0L) {
               --fieldCount;
               if(this.forcePopup_ == 0) {
                  --fieldCount;
               }
            }
         }
      } else {
         fieldCount = 13;
      }

      length += MessagePacker.sizeOfString(this.name_);
      length += MessagePacker.sizeOfInt(this.isRename_);
      length += MessagePacker.sizeOfInt(this.isDelete_);
      length += MessagePacker.sizeOfInt(this.isEdit_);
      // Counts the element-type byte written after the list tag.
      ++length;
      // A null list costs the single zero byte; otherwise it costs the count plus each
      // ShortCutVo's own size(), since elements are packed inline.
      if(this.shortCuts_ == null) {
         ++length;
      } else {
         length += MessagePacker.sizeOfInt(this.shortCuts_.size());

         for(__n = 0; __n < this.shortCuts_.size(); ++__n) {
            length += ((ShortCutVo)this.shortCuts_.get(__n)).size();
         }
      }

      length += MessagePacker.sizeOfLong(this.shortCutGroupId_);
      length += MessagePacker.sizeOfInt(this.sequence_);
      length += MessagePacker.sizeOfInt(this.isWhitePanel_);
      length += MessagePacker.sizeOfInt(this.type_);
      // Each optional field adds its tag byte and value only when the count reaches it; a count of
      // 9 adds none.
      if(fieldCount != 9) {
         ++length;
         length += MessagePacker.sizeOfInt(this.forcePopup_);
         if(fieldCount != 10) {
            ++length;
            length += MessagePacker.sizeOfLong(this.deptId_);
            if(fieldCount != 11) {
               ++length;
               length += MessagePacker.sizeOfString(this.uid_);
               if(fieldCount != 12) {
                  ++length;
                  length += MessagePacker.sizeOfInt(this.roleId_);
               }
            }
         }
      }

      return length;
   }

   @Override
   public void packData(MessagePacker packer) {
      byte fieldCount;
      // Must reproduce size()'s rule exactly, or the predicted length and the bytes actually
      // written disagree.
      if(this.roleId_ == 0) {
         fieldCount = 12;
         if("".equals(this.uid_)) {
            --fieldCount;
            if(this.deptId_ == 0L) {
               --fieldCount;
               if(this.forcePopup_ == 0) {
                  --fieldCount;
               }
            }
         }
      } else {
         fieldCount = 13;
      }

      // The count goes first so the reader knows how many optional fields follow.
      packer.putByte(fieldCount);
      packer.putByte((byte)3);
      packer.putString(this.name_);
      packer.putByte((byte)2);
      packer.putInt(this.isRename_);
      packer.putByte((byte)2);
      packer.putInt(this.isDelete_);
      packer.putByte((byte)2);
      packer.putInt(this.isEdit_);
      // Shortcut list: tag 4, element tag 6, then a zero byte for null or an int count followed by
      // each element.
      packer.putByte((byte)4);
      packer.putByte((byte)6);
      int index;
      if(this.shortCuts_ == null) {
         packer.putByte((byte)0);
      } else {
         packer.putInt(this.shortCuts_.size());

         for(index = 0; index < this.shortCuts_.size(); ++index) {
            ((ShortCutVo)this.shortCuts_.get(index)).packData(packer);
         }
      }

      packer.putByte((byte)2);
      packer.putLong(this.shortCutGroupId_);
      packer.putByte((byte)2);
      packer.putInt(this.sequence_);
      packer.putByte((byte)2);
      packer.putInt(this.isWhitePanel_);
      packer.putByte((byte)2);
      packer.putInt(this.type_);
      // These nested checks mirror size(); with fieldCount 11 this writes forcePopup and deptId
      // and stops before uid.
      if(fieldCount != 9) {
         packer.putByte((byte)2);
         packer.putInt(this.forcePopup_);
         if(fieldCount != 10) {
            packer.putByte((byte)2);
            packer.putLong(this.deptId_);
            if(fieldCount != 11) {
               packer.putByte((byte)3);
               packer.putString(this.uid_);
               if(fieldCount != 12) {
                  packer.putByte((byte)2);
                  packer.putInt(this.roleId_);
               }
            }
         }
      }

   }

   @Override
   public void unpackData(MessagePacker packer) throws PackException {
      // The sender's count decides which optional fields are read and how many unknown ones are
      // skipped.
      byte fieldCount = packer.getByte();
      // At least the nine mandatory fields must be present.
      if(fieldCount < 9) {
         throw new PackException(3, "PACK_LENGTH_ERROR");
      } else {
         // Each value is read only after its tag matches; a mismatch throws code 5, and fields
         // assigned before that point keep their new values.
         if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
         } else {
            this.name_ = packer.getString();
            if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
               throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
               this.isRename_ = packer.getInt();
               if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
                  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
               } else {
                  this.isDelete_ = packer.getInt();
                  if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
                     throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                  } else {
                     this.isEdit_ = packer.getInt();
                     if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                     } else {
                        int count = packer.getInt();
                        // A count outside 0 to 10485760 is a length error.
                        if(count <= 10485760 && count >= 0) {
                           // The list is allocated only for a positive count; a zero count leaves
                           // shortCuts as it was, which is null on a new object.
                           if(count > 0) {
                              this.shortCuts_ = new ArrayList(count);
                           }

                           for(int index = 0; index < count; ++index) {
                              // Each element decodes itself from the stream, so its bytes must
                              // follow directly after the previous one.
                              ShortCutVo shortCut = new ShortCutVo();
                              shortCut.unpackData(packer);
                              this.shortCuts_.add(shortCut);
                           }

                           if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
                              throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                           } else {
                              this.shortCutGroupId_ = packer.getLong();
                              if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
                                 throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                              } else {
                                 this.sequence_ = packer.getInt();
                                 if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                 } else {
                                    this.isWhitePanel_ = packer.getInt();
                                    if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
                                       throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                    } else {
                                       this.type_ = packer.getInt();
                                       // Known fields end at 13, so skipping starts there
                                       // whichever optional fields were read.
                                       int fieldIndex = 13;
                                       // optional fields are present only when the sender wrote them
                                       if(fieldCount >= 10) {
                                          // Optional fields the sender left out keep their current
                                          // values, which on a fresh object are 0 for forcePopup,
                                          // deptId and roleId and null for uid.
                                          if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
                                             throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                          }

                                          this.forcePopup_ = packer.getInt();
                                          if(fieldCount >= 11) {
                                             if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
                                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                             }

                                             this.deptId_ = packer.getLong();
                                             if(fieldCount >= 12) {
                                                if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
                                                   throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                }

                                                this.uid_ = packer.getString();
                                                if(fieldCount >= 13) {
                                                   if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
                                                      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                   }

                                                   this.roleId_ = packer.getInt();
                                                }
                                             }
                                          }
                                       }

                                       // skip fields this version does not know
                                       while(fieldIndex < fieldCount) {
                                          // With fieldCount 15, two unknown trailing fields are
                                          // skipped; with 13 or fewer, none are.
                                          packer.skipField();
                                          ++fieldIndex;
                                       }

                                    }
                                 }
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
