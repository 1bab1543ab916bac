/*
 * Holds one announcement as seen by a reader, with a read flag and a content summary, and converts
 * it to and from the MessagePacker format. packData writes a field-count byte, then a type byte
 * and value for each field: 2 before longs and the int, 3 before strings, 1 before the boolean.
 * The first six fields are always sent; annexCount_ is sent only when nonzero, so the count is 6
 * or 7. size and unpackData follow the same order.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/*
 *  公告
 */
public class Announcement implements Packable {
        /**
         * Column names in packing order. Each call returns a new list.
         */
        public static ArrayList<String> names() {
                ArrayList<String> ret = new ArrayList<String>(7);
                ret.add("id");
                ret.add("org_id");
                ret.add("gmt_create");
                ret.add("title");
                ret.add("has_read");
                ret.add("contentIntro");
                ret.add("annex_count");
                return ret;
        }

        // 公告ID
        protected long id_;
        public long getId() {
                return id_;
        }
        public void setId(long id) {
                id_ = id;
        }

        // 组织ID
        protected long orgId_;
        public long getOrgId() {
                return orgId_;
        }
        public void setOrgId(long orgId) {
                orgId_ = orgId;
        }

        // 公告发表时间
        protected String gmtCreate_;
        public String getGmtCreate() {
                return gmtCreate_;
        }
        public void setGmtCreate(String gmtCreate) {
                gmtCreate_ = gmtCreate;
        }

        // 公告标题
        protected String title_;
        public String getTitle() {
                return title_;
        }
        public void setTitle(String title) {
                title_ = title;
        }

        // 已阅读 true 已阅读 false 未阅读
        protected boolean hasRead_;
        /**
         * Always packed, under type byte 1.
         */
        public boolean getHasRead() {
                return hasRead_;
        }
        public void setHasRead(boolean hasRead) {
                hasRead_ = hasRead;
        }

        // 内容简介
        protected String contentIntro_;
        /**
         * Always packed, with no empty-string default. Unlike the optional fields, a missing value
         * is not dropped from the wire.
         */
        public String getContentIntro() {
                return contentIntro_;
        }
        public void setContentIntro(String contentIntro) {
                contentIntro_ = contentIntro;
        }

        // 公告附件数 选填
        protected int annexCount_ = 0;
        /**
         * Zero, the default, leaves this field off the wire. unpackData keeps the current value
         * when only six fields arrive.
         */
        public int getAnnexCount() {
                return annexCount_;
        }
        public void setAnnexCount(int annexCount) {
                annexCount_ = annexCount;
        }

        /**
         * Counts bytes in packData's order, so the two must change together. Example: annexCount_
         * 0 gives a count of 6 and stops after contentIntro_, while annexCount_ 2 gives 7 and adds
         * one type byte plus sizeOf(2).
         */
        public int size() {
                byte fieldCount = (annexCount_==0?(byte)6:(byte)7);
                // hasRead_ gets no sizeOf term, so the constant covers it: 1 count byte plus 6
                // type bytes plus 1.
                int __len = 8;
                __len += MessagePacker.sizeOf(id_);
                __len += MessagePacker.sizeOf(orgId_);
                __len += MessagePacker.sizeOf(gmtCreate_);
                __len += MessagePacker.sizeOf(title_);
                __len += MessagePacker.sizeOf(contentIntro_);
                if (fieldCount == 6) return __len;
                __len += 1;
                __len += MessagePacker.sizeOf(annexCount_);
                return __len;
        }
        /**
         * Uses the same rule as size to pick 6 or 7, keeping the predicted and written lengths
         * equal.
         */
        public void packData(MessagePacker packer) {
                byte fieldCount = (annexCount_==0?(byte)6:(byte)7);
                packer.writeByte(fieldCount);
                packer.writeByte((byte)2);
                packer.writeLong(id_);
                packer.writeByte((byte)2);
                packer.writeLong(orgId_);
                packer.writeByte((byte)3);
                packer.writeString(gmtCreate_);
                packer.writeByte((byte)3);
                packer.writeString(title_);
                // The boolean goes between title_ and contentIntro_, and unpackData expects it at
                // exactly this position.
                packer.writeByte((byte)1);
                packer.writeBoolean(hasRead_);
                packer.writeByte((byte)3);
                packer.writeString(contentIntro_);
                if (fieldCount == 6) return;
                packer.writeByte((byte)2);
                packer.writeInt(annexCount_);
        }
        /**
         * Reads fields in packing order, checking each type byte first. A count under 6 fails with
         * code 3 and a type mismatch with code 5. Fields read before a failure stay overwritten.
         */
        public void unpackData(MessagePacker packer) throws PackException {
                byte fieldCount = packer.readByte();
                if (fieldCount < 6) {
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (!MessagePacker.isType(packer.readHeader().type, (byte)2)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                id_ = packer.readLong();
                if (!MessagePacker.isType(packer.readHeader().type, (byte)2)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                orgId_ = packer.readLong();
                if (!MessagePacker.isType(packer.readHeader().type, (byte)3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                gmtCreate_ = packer.readString();
                if (!MessagePacker.isType(packer.readHeader().type, (byte)3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                title_ = packer.readString();
                if (!MessagePacker.isType(packer.readHeader().type, (byte)1)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                hasRead_ = packer.readBoolean();
                if (!MessagePacker.isType(packer.readHeader().type, (byte)3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                contentIntro_ = packer.readString();
                // annexCount_ is read only when the count reaches 7; otherwise the existing value
                // stays.
                if (fieldCount >= 7) {
                        if (!MessagePacker.isType(packer.readHeader().type, (byte)2)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        annexCount_ = packer.readInt();
                }
                // Skips any fields beyond the seven known here, so a count of 9 skips two.
                for (int i = 7; i < fieldCount; i++) packer.skipField();
                
        }
}
