/*
 * Pairs a string id with a map from long keys to AidRecorder values and converts both to and from
 * the MessagePacker format. packData writes the count 2, the id under type byte 3, then the map
 * under type byte 5 with the fixed bytes 2 and 6. The map body is its entry count and, for each
 * entry, the key and the value's own packed form. size follows the same sequence, and unpackData
 * reads it back into a new TreeMap.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/*
 *  个人公告记录
 */
public class AnnouPsnRecorder implements Packable {
        public static ArrayList<String> names() {
                ArrayList<String> ret = new ArrayList<String>(2);
                ret.add("id");
                ret.add("annou_psn_recorder");
                return ret;
        }

        // ID
        protected String id_;
        public String getId() {
                return id_;
        }
        public void setId(String id) {
                id_ = id;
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
         * 5 is the count byte, the type byte before id_, and the map's type byte with its two
         * fixed bytes. A null map then adds 1 for the zero byte packData writes.
         */
        public int size() {
                int __len = 5;
                __len += MessagePacker.sizeOf(id_);
                if (annouPsnRecorder_ == null) ++__len;
                else {
                        __len += MessagePacker.sizeOf(annouPsnRecorder_.size());
                        for (java.util.Map.Entry<Long, AidRecorder> e : annouPsnRecorder_.entrySet()) {
                                __len += MessagePacker.sizeOf(e.getKey());
                                // Relies on each AidRecorder's size matching its packData.
                                __len += e.getValue().size();
                        }
                }
                return __len;
        }
        /**
         * Keys go out in ascending order because the map is a TreeMap.
         */
        public void packData(MessagePacker packer) {
                byte fieldCount = 2;
                packer.writeByte(fieldCount);
                packer.writeByte((byte)3);
                packer.writeString(id_);
                packer.writeByte((byte)5);
                packer.writeByte((byte)2);
                packer.writeByte((byte)6);
                // A null map is a lone zero byte; an empty map writes an int 0, so size treats
                // them differently.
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
         * A count under 2 fails with code 3, and a wrong type byte before either field fails with
         * code 5. A failure at the map check leaves id_ already replaced.
         */
        public void unpackData(MessagePacker packer) throws PackException {
                byte fieldCount = packer.readByte();
                if (fieldCount < 2) {
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (!MessagePacker.isType(packer.readHeader().type, (byte)3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                id_ = packer.readString();
                if (!MessagePacker.isType(packer.readHeader().type, (byte)5)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                // An entry count above 10485760 or below 0 fails with code 3 before any map is
                // built.
                int len = packer.readInt();
                if (len > 10485760 || len < 0) {
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                } else {
                        // Always replaces the old map. A repeated key keeps the last value read,
                        // and a failure mid-loop leaves the partial map in place.
                        annouPsnRecorder_ = new java.util.TreeMap<Long, AidRecorder>();
                        for (int i = 0; i < len; ++i) {
                                Long k = new Long(packer.readLong());
                                AidRecorder v = new AidRecorder();
                                v.unpackData(packer);
                                annouPsnRecorder_.put(k, v);
                        }
                }
                // Skips fields past the two known here.
                for (int i = 2; i < fieldCount; i++) packer.skipField();
                
        }
}
