/*
 * Carries one map from long keys to AidOrgRecorder values as a single-field MessagePacker message.
 * packData writes the field count 1, the map's type byte 5 with two fixed bytes, then the entry
 * count and each key followed by its value's own packed form. size adds up that length by asking
 * each value for its size. unpackData rebuilds the map into a new TreeMap, and entries go out in
 * ascending key order.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/*
 *  组织公告记录缓存
 */
public class AnnouOrgDDBCache implements Packable {
        public static ArrayList<String> names() {
                ArrayList<String> ret = new ArrayList<String>(1);
                ret.add("annou_org_recorder");
                return ret;
        }

        // 组织记录表
        protected java.util.TreeMap<Long, AidOrgRecorder> annouOrgRecorder_;
        public java.util.TreeMap<Long, AidOrgRecorder> getAnnouOrgRecorder() {
                return annouOrgRecorder_;
        }
        public void setAnnouOrgRecorder(java.util.TreeMap<Long, AidOrgRecorder> annouOrgRecorder) {
                annouOrgRecorder_ = annouOrgRecorder;
        }

        /**
         * 4 is the count byte, the type byte 5 and the two fixed bytes 2 and 6 after it. A null
         * map adds the single zero byte that packData writes in place of the entry count.
         */
        public int size() {
                int __len = 4;
                if (annouOrgRecorder_ == null) ++__len;
                else {
                        __len += MessagePacker.sizeOf(annouOrgRecorder_.size());
                        for (java.util.Map.Entry<Long, AidOrgRecorder> e : annouOrgRecorder_.entrySet()) {
                                __len += MessagePacker.sizeOf(e.getKey());
                                // Each value reports its own length, so this total holds only
                                // while AidOrgRecorder's size matches its packData.
                                __len += e.getValue().size();
                        }
                }
                return __len;
        }
        public void packData(MessagePacker packer) {
                byte fieldCount = 1;
                packer.writeByte(fieldCount);
                packer.writeByte((byte)5);
                packer.writeByte((byte)2);
                packer.writeByte((byte)6);
                // A null map is written as one zero byte, while an empty map writes the int 0
                // through writeInt. size counts the two cases separately.
                if (annouOrgRecorder_ == null) packer.writeByte((byte)0);
                else {
                        packer.writeInt(annouOrgRecorder_.size());
                        for (java.util.Map.Entry<Long, AidOrgRecorder> e : annouOrgRecorder_.entrySet()) {
                                packer.writeLong(e.getKey());
                                e.getValue().packData(packer);
                        }
                }
        }
        /**
         * A count below 1 fails with code 3 and a wrong type byte with code 5. An entry count
         * above 10485760 or below 0 fails with code 3 before any map is built.
         */
        public void unpackData(MessagePacker packer) throws PackException {
                byte fieldCount = packer.readByte();
                if (fieldCount < 1) {
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (!MessagePacker.isType(packer.readHeader().type, (byte)5)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                int len = packer.readInt();
                if (len > 10485760 || len < 0) {
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                } else {
                        // A new map always replaces the old one. A failure partway leaves a partly
                        // filled map in place, and a repeated key keeps the last value read.
                        annouOrgRecorder_ = new java.util.TreeMap<Long, AidOrgRecorder>();
                        for (int i = 0; i < len; ++i) {
                                Long k = new Long(packer.readLong());
                                AidOrgRecorder v = new AidOrgRecorder();
                                v.unpackData(packer);
                                annouOrgRecorder_.put(k, v);
                        }
                }
                // Fields after the map are skipped so longer layouts still read.
                for (int i = 1; i < fieldCount; i++) packer.skipField();
                
        }
}
