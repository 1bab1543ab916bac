/*
 * Pairs a long id with a map from long keys to AidOrgRecorder values and converts both to and from
 * the MessagePacker format. packData writes the count 2, the id under type byte 2, then the map
 * under type byte 5 with the fixed bytes 2 and 6. The map body is its entry count followed by each
 * key and the value's own packed form. size mirrors that sequence, and unpackData reads it back
 * into a fresh TreeMap.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/*
 *  组织公告记录
 */
public class AnnouOrgRecorder implements Packable {
        public static ArrayList<String> names() {
                ArrayList<String> ret = new ArrayList<String>(2);
                ret.add("id");
                ret.add("annou_org_recorder");
                return ret;
        }

        // ID
        protected long id_;
        public long getId() {
                return id_;
        }
        public void setId(long id) {
                id_ = id;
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
         * 5 counts the field-count byte, the type byte before id_, and the map's type byte 5 with
         * its two fixed bytes. A null map then adds 1 for the zero byte packData writes.
         */
        public int size() {
                int __len = 5;
                __len += MessagePacker.sizeOf(id_);
                if (annouOrgRecorder_ == null) ++__len;
                else {
                        __len += MessagePacker.sizeOf(annouOrgRecorder_.size());
                        for (java.util.Map.Entry<Long, AidOrgRecorder> e : annouOrgRecorder_.entrySet()) {
                                __len += MessagePacker.sizeOf(e.getKey());
                                // The nested values size themselves, so this total depends on
                                // AidOrgRecorder's size agreeing with its packData.
                                __len += e.getValue().size();
                        }
                }
                return __len;
        }
        /**
         * Entries come out in ascending key order because the map is a TreeMap.
         */
        public void packData(MessagePacker packer) {
                byte fieldCount = 2;
                packer.writeByte(fieldCount);
                packer.writeByte((byte)2);
                packer.writeLong(id_);
                packer.writeByte((byte)5);
                packer.writeByte((byte)2);
                packer.writeByte((byte)6);
                // A null map becomes a single zero byte; an empty map instead writes an int 0,
                // which size counts with sizeOf.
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
         * A count under 2 fails with code 3. A wrong type byte before the id or the map fails with
         * code 5, leaving id_ already set if only the map check failed.
         */
        public void unpackData(MessagePacker packer) throws PackException {
                byte fieldCount = packer.readByte();
                if (fieldCount < 2) {
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (!MessagePacker.isType(packer.readHeader().type, (byte)2)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                id_ = packer.readLong();
                if (!MessagePacker.isType(packer.readHeader().type, (byte)5)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                // The entry count must lie in 0 to 10485760, or the read fails with code 3 before
                // a map is built.
                int len = packer.readInt();
                if (len > 10485760 || len < 0) {
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                } else {
                        // The old map is always replaced. A repeated key in the input keeps the
                        // last value, and a failure inside the loop leaves the partial map in
                        // place.
                        annouOrgRecorder_ = new java.util.TreeMap<Long, AidOrgRecorder>();
                        for (int i = 0; i < len; ++i) {
                                Long k = new Long(packer.readLong());
                                AidOrgRecorder v = new AidOrgRecorder();
                                v.unpackData(packer);
                                annouOrgRecorder_.put(k, v);
                        }
                }
                // Skips any fields past the two known here.
                for (int i = 2; i < fieldCount; i++) packer.skipField();
                
        }
}
