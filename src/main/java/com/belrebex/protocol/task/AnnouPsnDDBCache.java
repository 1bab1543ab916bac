/*
 * Carries one map from long keys to AidRecorder values as a single-field MessagePacker message.
 * packData writes the count 1, the map's type byte 5 with the fixed bytes 2 and 6, then the entry
 * count and each key followed by its value's own packed form. size totals that from each value's
 * size, and unpackData reads it into a new TreeMap. Keys are written in ascending order.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/*
 *  个人公告记录缓存
 */
public class AnnouPsnDDBCache implements Packable {
        public static ArrayList<String> names() {
                ArrayList<String> ret = new ArrayList<String>(1);
                ret.add("annou_psn_recorder");
                return ret;
        }

        // 个人记录表
        protected java.util.TreeMap<Long, AidRecorder> annouPsnRecorder_;
        public java.util.TreeMap<Long, AidRecorder> getAnnouPsnRecorder() {
                return annouPsnRecorder_;
        }
        public void setAnnouPsnRecorder(java.util.TreeMap<Long, AidRecorder> annouPsnRecorder) {
                annouPsnRecorder_ = annouPsnRecorder;
        }

        /**
         * 4 is the count byte, the type byte 5 and its two fixed bytes. A null map adds only the
         * one zero byte written in place of the entry count.
         */
        public int size() {
                int __len = 4;
                if (annouPsnRecorder_ == null) ++__len;
                else {
                        __len += MessagePacker.sizeOf(annouPsnRecorder_.size());
                        for (java.util.Map.Entry<Long, AidRecorder> e : annouPsnRecorder_.entrySet()) {
                                __len += MessagePacker.sizeOf(e.getKey());
                                // Correct only while AidRecorder's size matches what its packData
                                // writes.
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
                // A null map is a single zero byte; an empty map writes an int 0, and size counts
                // each case its own way.
                if (annouPsnRecorder_ == null) packer.writeByte((byte)0);
                else {
                        packer.writeInt(annouPsnRecorder_.size());
                        for (java.util.Map.Entry<Long, AidRecorder> e : annouPsnRecorder_.entrySet()) {
                                packer.writeLong(e.getKey());
                                e.getValue().packData(packer);
                        }
                }
        }
        /**
         * A count below 1 or an entry count outside 0 to 10485760 fails with code 3, and a wrong
         * type byte fails with code 5.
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
                        // Always replaces the old map. A repeated key keeps its last value, and a
                        // failure mid-loop leaves the partial map set.
                        annouPsnRecorder_ = new java.util.TreeMap<Long, AidRecorder>();
                        for (int i = 0; i < len; ++i) {
                                Long k = new Long(packer.readLong());
                                AidRecorder v = new AidRecorder();
                                v.unpackData(packer);
                                annouPsnRecorder_.put(k, v);
                        }
                }
                // Fields after the map are skipped.
                for (int i = 1; i < fieldCount; i++) packer.skipField();
                
        }
}
