/*
 * Holds one announcement record and converts it to and from the MessagePacker wire format.
 * packData writes a field-count byte, then, for each field, a type byte (2 before the long and int
 * values, 3 before strings) followed by the value. size predicts how many bytes that takes, and
 * unpackData reads the same layout back. The last two fields are optional, so the count runs from
 * 4 to 6. size and packData must choose it by the same rule to agree.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/*
 * 公告
 */
public class AnnouDDB implements Packable {
        /**
         * Column names in the same order the fields are packed. Each call builds a new list.
         */
        public static ArrayList<String> names() {
                ArrayList<String> ret = new ArrayList<String>(6);
                ret.add("id");
                ret.add("org_id");
                ret.add("gmt_create");
                ret.add("title");
                ret.add("description");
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

        // 公告内容描述 选填
        protected String description_ = "";
        /**
         * An empty description, the default, lets size and packData leave this field off the wire
         * when annexCount_ is also 0. unpackData sets it only when the sender sent at least five
         * fields; otherwise the current value stays.
         */
        public String getDescription() {
                return description_;
        }
        public void setDescription(String description) {
                description_ = description;
        }

        // 公告附件数 选填
        protected int annexCount_ = 0;
        /**
         * A value of 0, the default, drops this field from the wire. unpackData leaves the current
         * value untouched when fewer than six fields arrive.
         */
        public int getAnnexCount() {
                return annexCount_;
        }
        public void setAnnexCount(int annexCount) {
                annexCount_ = annexCount;
        }

        /**
         * Counts bytes in the same order packData writes them, so the two must change together.
         * Example: annexCount_ 0 and description_ "" give a count of 4 and stop after title_.
         * description_ "a" with annexCount_ 0 gives 5. annexCount_ 3 gives 6 even with an empty
         * description.
         */
        public int size() {
                // Fields are positional, so annexCount_ can only be sent after description_. A
                // nonzero annexCount_ therefore forces 6 whatever description_ holds.
                byte fieldCount = (annexCount_==0?(byte)5:(byte)6);
                if (fieldCount == 5) {
                        if ("".equals(description_) ) --fieldCount;
                }
                // 1 byte for the field count plus 1 type byte for each of the four fields that are
                // always sent.
                int __len = 5;
                __len += MessagePacker.sizeOf(id_);
                __len += MessagePacker.sizeOf(orgId_);
                __len += MessagePacker.sizeOf(gmtCreate_);
                __len += MessagePacker.sizeOf(title_);
                if (fieldCount == 4) return __len;
                // Each optional field adds its own type byte ahead of its value.
                __len += 1;
                __len += MessagePacker.sizeOf(description_);
                if (fieldCount == 5) return __len;
                __len += 1;
                __len += MessagePacker.sizeOf(annexCount_);
                return __len;
        }
        /**
         * Writes the layout that size counts and unpackData reads. The count chosen here repeats
         * size's rule; if the two rules differed, the length size reports would not match the
         * bytes written.
         */
        public void packData(MessagePacker packer) {
                byte fieldCount = (annexCount_==0?(byte)5:(byte)6);
                if (fieldCount == 5) {
                        if ("".equals(description_) ) --fieldCount;
                }
                // The leading count tells the reader how many fields follow, so it decides where
                // unpackData stops.
                packer.writeByte(fieldCount);
                packer.writeByte((byte)2);
                packer.writeLong(id_);
                packer.writeByte((byte)2);
                packer.writeLong(orgId_);
                packer.writeByte((byte)3);
                packer.writeString(gmtCreate_);
                packer.writeByte((byte)3);
                packer.writeString(title_);
                if (fieldCount == 4) return;
                packer.writeByte((byte)3);
                packer.writeString(description_);
                if (fieldCount == 5) return;
                packer.writeByte((byte)2);
                packer.writeInt(annexCount_);
        }
        /**
         * Reads fields in packing order, checking each type byte before its value. A count under 4
         * fails with code 3 and a type mismatch with code 5. Either failure stops partway, and
         * fields read before it have already been overwritten.
         */
        public void unpackData(MessagePacker packer) throws PackException {
                byte fieldCount = packer.readByte();
                if (fieldCount < 4) {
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
                // Optional fields are read only when the count reaches their position; absent ones
                // keep whatever the object held.
                if (fieldCount >= 5) {
                        if (!MessagePacker.isType(packer.readHeader().type, (byte)3)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        description_ = packer.readString();
                }
                if (fieldCount >= 6) {
                        if (!MessagePacker.isType(packer.readHeader().type, (byte)2)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        annexCount_ = packer.readInt();
                }
                // Fields beyond the six known here are skipped, so a longer layout can still be
                // read. For example, a count of 8 skips two fields.
                for (int i = 6; i < fieldCount; i++) packer.skipField();
                
        }
}
