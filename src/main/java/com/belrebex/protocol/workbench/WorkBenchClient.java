/*
 * Client stub for the remote "WorkBench" service. Each remote method has four parts: a static
 * __pack method that sizes and encodes the arguments into an exact-length byte array, a static
 * __unpack method that turns a ResponseNode into an int result and fills caller-supplied output
 * containers, two blocking overloads that call invoke and then the matching __unpack, and two
 * async overloads that pass the same request bytes to asyncCall. All wire layout goes through
 * MessagePacker, and the buffer size is summed before any byte is written, so every size term must
 * mirror a later put call. One shared instance is handed out by get(), and this class declares no
 * other fields.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.protocol.remindstruct.BenchTypeId;
import com.belrebex.protocol.remindstruct.ConflictInfo;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.OtherScheduleInfo;
import com.belrebex.protocol.remindstruct.PersonalRemind;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.protocol.remindstruct.Version;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Inherits invoke and asyncCall from RpcClient, since neither is declared here. Each blocking
 * method returns one int that carries one of three outcomes: the transport retcode, the server's
 * own result int, or -90006 when the reply body cannot be read. Callers therefore check a single
 * value for every kind of failure.
 */
public class WorkBenchClient extends RpcClient {

    /**
     * Guards only the first creation of the client in get(). It is static, so every thread
     * contends on the same lock, and it is never taken again once the instance exists.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Null until the first get() call. It is volatile so that a thread which sees a non-null
     * reference in get()'s unlocked check also sees a fully built client.
     */
    private static volatile WorkBenchClient uniqInstance = null;

    /**
     * Uses double-checked creation. The unlocked null test keeps the lock off the common path, and
     * the second test under uniqLock_ stops two racing threads from each building a client.
     * Example: threads A and B both see null; A locks and builds the client, then B locks, finds
     * it non-null and returns A's instance.
     */
    public static WorkBenchClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            if (uniqInstance == null) {
                uniqInstance = new WorkBenchClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }

    /**
     * Encodes the single map argument as field count 1, a map tag followed by its key and value
     * tags, then the entry count and each long key and int value in TreeMap key order. Example:
     * for a map with two entries, nSize is 4 + sizeOfInt(2) + two sizeOfLong terms + two sizeOfInt
     * terms.
     */
    public static byte[] __packGetWorkBenchList(TreeMap<Long, Integer> wbids) {

        // The starting 4 counts the field-count byte, the map tag, and the key and value tags,
        // each one byte and each written below with no sizeOf call.
        int nSize = 4;
        // A null map is sent as one zero byte where the entry count would go, so the size pass
        // adds exactly 1. Each sizing branch must stay paired with its write branch below.
        if (wbids == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(wbids.size());
            // The entries are walked twice, once to size and once to write. The map must not
            // change between the two passes, or the array length and the bytes written will
            // disagree.
            Iterator<Map.Entry<Long, Integer>> it_wbids = wbids.entrySet().iterator();
            while (it_wbids.hasNext()) {
                Map.Entry<Long, Integer> entry_wbids = it_wbids.next();
                nSize += MessagePacker.sizeOfLong(entry_wbids.getKey());
                nSize += MessagePacker.sizeOfInt(entry_wbids.getValue());
            }

        }

        // Java arrays cannot grow, so any put that nSize did not count has no room in trs_data.
        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        // field count, then a type tag before each field (a map tag is followed by its key and value tags)
        message.putByte((byte) 1);
        // Tag 5 marks a map, and the two tag 2 bytes mark its long keys and int values. Tag 2 also
        // precedes every long or int field in the other packers here.
        message.putByte((byte) 5);
        message.putByte((byte) 2);
        message.putByte((byte) 2);

        if (wbids == null) {
            message.putByte((byte) 0);
        } else {
            // The count goes before the pairs so the reader knows how many long/int pairs follow.
            message.putInt(wbids.size());
            Iterator<Map.Entry<Long, Integer>> it_wbids = wbids.entrySet().iterator();
            while (it_wbids.hasNext()) {
                Map.Entry<Long, Integer> entry_wbids = it_wbids.next();
                message.putLong(entry_wbids.getKey());
                message.putInt(entry_wbids.getValue());
            }

        }

        return trs_data;
    }

    /**
     * Decodes the getWorkBenchList reply into four caller-owned containers, in wire order: a map
     * of WorkBenchDetail lists, a ContentDetail list, a map of Version, and a second ContentDetail
     * list. Nothing is cleared first, so decoded items are added to whatever the containers
     * already hold. Each container must be non-null by the time decoding reaches it.
     */
    public static int __unpackGetWorkBenchList(ResponseNode response, TreeMap<Long, ArrayList<WorkBenchDetail>> details,
                                               ArrayList<ContentDetail> content, TreeMap<Long, Version> updatedWids, ArrayList<ContentDetail> wbContent) {

        // A nonzero transport retcode is returned unchanged, and the body is never read. The
        // output containers are left untouched in that case.
        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        // nRet holds the server's own result, the first int of the body. It is read before any
        // field and kept even if a later field fails to decode.
        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            // A body too short to hold the result int gives the fixed -90006.
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            // The first byte after the result is the field count. A count below 4 is rejected,
            // while a count above 4 passes and the extra trailing fields are not read.
            if (message.getByte() < 4) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Every field is preceded by a type tag. Here it must match 5, the tag the packers
            // write before a map.
            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            // A negative count or one above 10485760 is rejected before any loop or allocation
            // runs. A corrupt length therefore stops decoding instead of driving a huge loop or
            // ArrayList capacity.
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int it_details_i = 0; it_details_i < unpacked_nLen; ++it_details_i) {
                // Boxes the key for the TreeMap. If a key repeats later in the stream, TreeMap.put
                // replaces the earlier list with the later one.
                Long key_details = new Long(message.getLong());

                // value_details stays null unless the count is positive. A key whose count is 0 is
                // therefore stored with a null value rather than an empty list, and any code
                // reading details must allow for that.
                ArrayList<WorkBenchDetail> value_details = null;
                int idetailsArrayLen = message.getInt();
                if (idetailsArrayLen > 10485760 || idetailsArrayLen < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (idetailsArrayLen > 0) {
                    value_details = new ArrayList<WorkBenchDetail>(idetailsArrayLen);
                }
                for (int iValueArray_details = 0; iValueArray_details < idetailsArrayLen; ++iValueArray_details) {
                    WorkBenchDetail new_details = new WorkBenchDetail();
                    // Each WorkBenchDetail reads its own fields from the shared cursor. Every
                    // field that follows depends on it consuming exactly its own bytes.
                    new_details.unpackData(message);
                    value_details.add(new_details);
                }
                details.put(key_details, value_details);
            }

            // Tag 4 is the list tag the packers in this class write before a list.
            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // ensureCapacity only presizes the list. It does not clear it, so decoded items are
            // appended after any entries the caller left there.
            content.ensureCapacity(unpacked_nLen);
            for (int it_content = 0; it_content < unpacked_nLen; ++it_content) {
                ContentDetail new_content = new ContentDetail();
                new_content.unpackData(message);
                content.add(new_content);
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // The Version map is decoded like the first map, but each key holds exactly one
            // Version rather than a list, so no null values arise here.
            for (int it_updatedWids_i = 0; it_updatedWids_i < unpacked_nLen; ++it_updatedWids_i) {
                Long key_updatedWids = new Long(message.getLong());
                Version value_updatedWids = new Version();
                value_updatedWids.unpackData(message);
                updatedWids.put(key_updatedWids, value_updatedWids);
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // wbContent is the fourth and last field read. Any further fields beyond the announced
            // count are ignored.
            wbContent.ensureCapacity(unpacked_nLen);
            for (int it_wbContent = 0; it_wbContent < unpacked_nLen; ++it_wbContent) {
                ContentDetail new_wbContent = new ContentDetail();
                new_wbContent.unpackData(message);
                wbContent.add(new_wbContent);
            }

        } catch (PackException e) {
            // When a field fails to decode and the server had already reported a nonzero result,
            // that result is returned so it is not masked. Only a zero result becomes -90006.
            // Anything already put into the outputs before the failure stays there.
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        // Reached only after all four fields have decoded. It returns the server's result, which
        // may still be nonzero.
        return nRet;
    }

    /**
     * Blocking call with a 10000 ms timeout and keepalive set to true. It returns the same int
     * that __unpackGetWorkBenchList produces.
     */
    public int getWorkBenchList(TreeMap<Long, Integer> wbids,
                                TreeMap<Long, ArrayList<WorkBenchDetail>> details, ArrayList<ContentDetail> content, TreeMap<Long, Version> updatedWids, ArrayList<ContentDetail> wbContent) {
        return getWorkBenchList(wbids, details, content, updatedWids, wbContent, 10000, true);
    }

    /**
     * Packs the request, sends it through the inherited invoke under service "WorkBench", and
     * decodes the reply straight into the given containers on the calling thread. The caller's
     * wait is bounded by timeoutMilliseconds only as far as invoke honours it.
     */
    public int getWorkBenchList(TreeMap<Long, Integer> wbids,
                                TreeMap<Long, ArrayList<WorkBenchDetail>> details, ArrayList<ContentDetail> content, TreeMap<Long, Version> updatedWids, ArrayList<ContentDetail> wbContent, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getWorkBenchList";

        byte[] trs_data = __packGetWorkBenchList(wbids);

        // The ResponseNode goes to the decoder without a null test. getRetcode is the first thing
        // read from it.
        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetWorkBenchList(response, details, content, updatedWids, wbContent);
    }

    /**
     * Non-blocking form with the same 10000 ms and keepalive defaults. It takes no output
     * containers because nothing is decoded in this method.
     */
    public boolean async_getWorkBenchList(TreeMap<Long, Integer> wbids, GetWorkBenchListCallback OptHandler) {
        return async_getWorkBenchList(wbids, OptHandler, 10000, true);
    }

    /**
     * Builds the same request bytes as the blocking call and returns asyncCall's boolean.
     * OptHandler is passed along unchanged, and no __unpack method is called here.
     */
    public boolean async_getWorkBenchList(TreeMap<Long, Integer> wbids, GetWorkBenchListCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getWorkBenchList";

        byte[] trs_data = __packGetWorkBenchList(wbids);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Uses the same map layout as __packGetWorkBenchList, but the first byte doubles as the field
     * count. It is 2 when isIos8 is true, which adds a trailing boolean field, and 1 when false,
     * which makes the bytes identical to the older request. Example: isIos8 false with a null map
     * gives 4 + 1 = 5 bytes, and true adds 2 more.
     */
    public static byte[] __packNewGetWorkBenchList(TreeMap<Long, Integer> wbids, boolean isIos8) {
        byte version = 2;
        if (!isIos8) {
            version = 1;
        }

        // The starting 4 again counts the field-count byte and the three map tags.
        int nSize = 4;
        if (wbids == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(wbids.size());
            Iterator<Map.Entry<Long, Integer>> it_wbids = wbids.entrySet().iterator();
            while (it_wbids.hasNext()) {
                Map.Entry<Long, Integer> entry_wbids = it_wbids.next();
                nSize += MessagePacker.sizeOfLong(entry_wbids.getKey());
                nSize += MessagePacker.sizeOfInt(entry_wbids.getValue());
            }

        }

        // The two extra bytes hold the boolean's tag and its one-byte value. This must stay in
        // step with the conditional write at the end.
        if (version != 1) {
            nSize += 2;
        }

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        // the boolean field is only sent when it is true
        message.putByte(version);
        message.putByte((byte) 5);
        message.putByte((byte) 2);
        message.putByte((byte) 2);

        // A null map is encoded the same way as in the older request: a single zero byte.
        if (wbids == null) {
            message.putByte((byte) 0);
        } else {
            message.putInt(wbids.size());
            Iterator<Map.Entry<Long, Integer>> it_wbids = wbids.entrySet().iterator();
            while (it_wbids.hasNext()) {
                Map.Entry<Long, Integer> entry_wbids = it_wbids.next();
                message.putLong(entry_wbids.getKey());
                message.putInt(entry_wbids.getValue());
            }

        }

        // Tag 1 is the boolean tag, the same one __packGetAllEvent writes before isAdmin.
        if (version != 1) {
            message.putByte((byte) 1);
            message.putBoolean(isIos8);
        }

        return trs_data;
    }

    /**
     * Decodes the newGetWorkBenchList reply into three containers, appending rather than
     * replacing: a map of WorkBenchDetail lists, a flat WorkBenchDetail list in version3Detail,
     * and a ContentDetail list in wbContent. Error results follow the same order as the other
     * decoders: transport code, then the server result, then -90006 only when the server result
     * was 0.
     */
    public static int __unpackNewGetWorkBenchList(ResponseNode response, TreeMap<Long, ArrayList<WorkBenchDetail>> details, ArrayList<WorkBenchDetail> version3Detail, ArrayList<ContentDetail> wbContent) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            // Requires at least three fields, one fewer than the getWorkBenchList reply, because
            // this reply carries no Version map.
            if (message.getByte() < 3) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Each key's list is sized from its own count, and a count of 0 leaves a null value
            // under that key.
            for (int it_details_i = 0; it_details_i < unpacked_nLen; ++it_details_i) {
                Long key_details = new Long(message.getLong());

                ArrayList<WorkBenchDetail> value_details = null;
                int idetailsArrayLen = message.getInt();
                if (idetailsArrayLen > 10485760 || idetailsArrayLen < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (idetailsArrayLen > 0) {
                    value_details = new ArrayList<WorkBenchDetail>(idetailsArrayLen);
                }
                for (int iValueArray_details = 0; iValueArray_details < idetailsArrayLen; ++iValueArray_details) {
                    WorkBenchDetail new_details = new WorkBenchDetail();
                    new_details.unpackData(message);
                    value_details.add(new_details);
                }
                details.put(key_details, value_details);
            }

            // The second field must be a list (tag 4). Its elements are WorkBenchDetail, not
            // ContentDetail as in the older reply's second position.
            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // version3Detail is only presized, so new items follow whatever the caller left in it.
            version3Detail.ensureCapacity(unpacked_nLen);
            for (int it_version3Detail = 0; it_version3Detail < unpacked_nLen; ++it_version3Detail) {
                WorkBenchDetail new_version3Detail = new WorkBenchDetail();
                new_version3Detail.unpackData(message);
                version3Detail.add(new_version3Detail);
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // wbContent is the last field read in this reply.
            wbContent.ensureCapacity(unpacked_nLen);
            for (int it_wbContent = 0; it_wbContent < unpacked_nLen; ++it_wbContent) {
                ContentDetail new_wbContent = new ContentDetail();
                new_wbContent.unpackData(message);
                wbContent.add(new_wbContent);
            }

        } catch (PackException e) {
            // A decode failure after a nonzero server result returns that result. A failure after
            // a zero result gives -90006, and partial output already added is kept.
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true. isIos8 also sets the request's field
     * count.
     */
    public int newGetWorkBenchList(TreeMap<Long, Integer> wbids,
                                   boolean isIos8, TreeMap<Long, ArrayList<WorkBenchDetail>> details, ArrayList<WorkBenchDetail> version3Detail, ArrayList<ContentDetail> wbContent) {
        return newGetWorkBenchList(wbids, isIos8, details, version3Detail, wbContent, 10000, true);
    }

    /**
     * Sent under method name "newGetWorkBenchList". The reply goes through
     * __unpackNewGetWorkBenchList because its field list differs from the older reply.
     */
    public int newGetWorkBenchList(TreeMap<Long, Integer> wbids,
                                   boolean isIos8, TreeMap<Long, ArrayList<WorkBenchDetail>> details, ArrayList<WorkBenchDetail> version3Detail, ArrayList<ContentDetail> wbContent, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "newGetWorkBenchList";

        byte[] trs_data = __packNewGetWorkBenchList(wbids, isIos8);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackNewGetWorkBenchList(response, details, version3Detail, wbContent);
    }

    /**
     * Async form with the default timeout and keepalive. The request bytes depend on isIos8
     * exactly as in the blocking call.
     */
    public boolean async_newGetWorkBenchList(TreeMap<Long, Integer> wbids, boolean isIos8, NewGetWorkBenchListCallback OptHandler) {
        return async_newGetWorkBenchList(wbids, isIos8, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean. Nothing here decodes a reply.
     */
    public boolean async_newGetWorkBenchList(TreeMap<Long, Integer> wbids, boolean isIos8, NewGetWorkBenchListCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "newGetWorkBenchList";

        byte[] trs_data = __packNewGetWorkBenchList(wbids, isIos8);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes three fields: start and end times as tagged longs, and a list of int types. Example:
     * types [7, 9] adds sizeOfInt(2) + sizeOfInt(7) + sizeOfInt(9) to the base 5 and the two
     * sizeOfLong terms.
     */
    public static byte[] __packGetWorkBenchListByType(long startTime, long endTime, ArrayList<Integer> types) {

        // The starting 5 counts the field-count byte, two long tags, the list tag and its element
        // tag.
        int nSize = 5;
        nSize += MessagePacker.sizeOfLong(startTime);
        nSize += MessagePacker.sizeOfLong(endTime);
        // A null list costs one zero byte. An empty list instead costs sizeOfInt(0) for its count.
        if (types == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(types.size());
            for (int types_i = 0; types_i < types.size(); ++types_i) {
                // types.get returns an Integer that is unboxed for sizeOfInt. A null element would
                // throw NullPointerException in this sizing pass, before any byte is written.
                nSize += MessagePacker.sizeOfInt(types.get(types_i));
            }
        }

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 3);
        message.putByte((byte) 2);
        message.putLong(startTime);

        message.putByte((byte) 2);
        message.putLong(endTime);

        // List tag 4 is followed by element tag 2, matching the int elements written next.
        message.putByte((byte) 4);
        message.putByte((byte) 2);

        if (types == null) {
            message.putByte((byte) 0);
        } else {
            message.putInt(types.size());
            for (int iValueArray_types = 0; iValueArray_types < types.size(); ++iValueArray_types) {
                message.putInt(types.get(iValueArray_types));
            }
        }

        return trs_data;
    }

    /**
     * Decodes two fields, appending to the caller's containers: the long-keyed map of
     * WorkBenchDetail lists, then a WorkBenchDetail list placed in content. Unlike the other
     * content parameters in this class, this content holds WorkBenchDetail rather than
     * ContentDetail.
     */
    public static int __unpackGetWorkBenchListByType(ResponseNode response, TreeMap<Long, ArrayList<WorkBenchDetail>> details, ArrayList<WorkBenchDetail> content) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            // This reply needs at least two fields.
            if (message.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int it_details_i = 0; it_details_i < unpacked_nLen; ++it_details_i) {
                Long key_details = new Long(message.getLong());

                ArrayList<WorkBenchDetail> value_details = null;
                int idetailsArrayLen = message.getInt();
                if (idetailsArrayLen > 10485760 || idetailsArrayLen < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // A count of 0 stores a null list under the key.
                if (idetailsArrayLen > 0) {
                    value_details = new ArrayList<WorkBenchDetail>(idetailsArrayLen);
                }
                for (int iValueArray_details = 0; iValueArray_details < idetailsArrayLen; ++iValueArray_details) {
                    WorkBenchDetail new_details = new WorkBenchDetail();
                    new_details.unpackData(message);
                    value_details.add(new_details);
                }
                details.put(key_details, value_details);
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Presizes without clearing, so content may end up with the caller's old items
            // followed by new ones.
            content.ensureCapacity(unpacked_nLen);
            for (int it_content = 0; it_content < unpacked_nLen; ++it_content) {
                WorkBenchDetail new_content = new WorkBenchDetail();
                new_content.unpackData(message);
                content.add(new_content);
            }

        } catch (PackException e) {
            // A nonzero server result survives a decode failure. A zero result becomes -90006.
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true, and returns the int from
     * __unpackGetWorkBenchListByType.
     */
    public int getWorkBenchListByType(long startTime, long endTime,
                                      ArrayList<Integer> types, TreeMap<Long, ArrayList<WorkBenchDetail>> details, ArrayList<WorkBenchDetail> content) {
        return getWorkBenchListByType(startTime, endTime, types, details, content, 10000, true);
    }

    /**
     * Packs the time range and types, calls invoke under "getWorkBenchListByType", and decodes
     * into details and content.
     */
    public int getWorkBenchListByType(long startTime, long endTime,
                                      ArrayList<Integer> types, TreeMap<Long, ArrayList<WorkBenchDetail>> details, ArrayList<WorkBenchDetail> content, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getWorkBenchListByType";

        byte[] trs_data = __packGetWorkBenchListByType(startTime, endTime, types);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetWorkBenchListByType(response, details, content);
    }

    /**
     * Async form of the type-filtered query with the same defaults.
     */
    public boolean async_getWorkBenchListByType(long startTime, long endTime,
                                                ArrayList<Integer> types, GetWorkBenchListByTypeCallback OptHandler) {
        return async_getWorkBenchListByType(startTime, endTime, types, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean. OptHandler is passed on unchanged.
     */
    public boolean async_getWorkBenchListByType(long startTime, long endTime,
                                                ArrayList<Integer> types, GetWorkBenchListByTypeCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getWorkBenchListByType";

        byte[] trs_data = __packGetWorkBenchListByType(startTime, endTime, types);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes two tagged longs behind a field count of 2. nSize starts at 3 for the count byte and
     * the two tags, and the long widths come from sizeOfLong.
     */
    public static byte[] __packGetWorkBenchListNoVersion(long startTime, long endTime) {

        int nSize = 3;
        nSize += MessagePacker.sizeOfLong(startTime);
        nSize += MessagePacker.sizeOfLong(endTime);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        // No list follows, so this request is the shortest of the range queries.
        message.putByte((byte) 2);
        message.putByte((byte) 2);
        message.putLong(startTime);

        message.putByte((byte) 2);
        message.putLong(endTime);

        return trs_data;
    }

    /**
     * Decodes three fields in wire order: the map of WorkBenchDetail lists, then two ContentDetail
     * lists into detailsList and then content. The output parameters are in the same order as the
     * wire fields, and all three are appended to rather than cleared.
     */
    public static int __unpackGetWorkBenchListNoVersion(ResponseNode response, TreeMap<Long, ArrayList<WorkBenchDetail>> details, ArrayList<ContentDetail> detailsList, ArrayList<ContentDetail> content) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            // At least three fields must be announced.
            if (message.getByte() < 3) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int it_details_i = 0; it_details_i < unpacked_nLen; ++it_details_i) {
                Long key_details = new Long(message.getLong());

                ArrayList<WorkBenchDetail> value_details = null;
                int idetailsArrayLen = message.getInt();
                if (idetailsArrayLen > 10485760 || idetailsArrayLen < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // A zero count leaves a null list under the key, as in the other map decoders.
                if (idetailsArrayLen > 0) {
                    value_details = new ArrayList<WorkBenchDetail>(idetailsArrayLen);
                }
                for (int iValueArray_details = 0; iValueArray_details < idetailsArrayLen; ++iValueArray_details) {
                    WorkBenchDetail new_details = new WorkBenchDetail();
                    new_details.unpackData(message);
                    value_details.add(new_details);
                }
                details.put(key_details, value_details);
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // detailsList is the second field, and its elements are ContentDetail despite the
            // parameter's name.
            detailsList.ensureCapacity(unpacked_nLen);
            for (int it_detailsList = 0; it_detailsList < unpacked_nLen; ++it_detailsList) {
                ContentDetail new_detailsList = new ContentDetail();
                new_detailsList.unpackData(message);
                detailsList.add(new_detailsList);
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            content.ensureCapacity(unpacked_nLen);
            for (int it_content = 0; it_content < unpacked_nLen; ++it_content) {
                ContentDetail new_content = new ContentDetail();
                new_content.unpackData(message);
                content.add(new_content);
            }

        } catch (PackException e) {
            // If decoding fails, a nonzero server result is still returned unchanged.
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int getWorkBenchListNoVersion(long startTime, long endTime,
                                         TreeMap<Long, ArrayList<WorkBenchDetail>> details, ArrayList<ContentDetail> detailsList, ArrayList<ContentDetail> content) {
        return getWorkBenchListNoVersion(startTime, endTime, details, detailsList, content, 10000, true);
    }

    /**
     * Sends under "getWorkBenchListNoVersion" and decodes into the three containers.
     */
    public int getWorkBenchListNoVersion(long startTime, long endTime,
                                         TreeMap<Long, ArrayList<WorkBenchDetail>> details, ArrayList<ContentDetail> detailsList, ArrayList<ContentDetail> content, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getWorkBenchListNoVersion";

        byte[] trs_data = __packGetWorkBenchListNoVersion(startTime, endTime);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetWorkBenchListNoVersion(response, details, detailsList, content);
    }

    /**
     * Async form of the range query with the same defaults.
     */
    public boolean async_getWorkBenchListNoVersion(long startTime, long endTime,
                                                   GetWorkBenchListNoVersionCallback OptHandler) {
        return async_getWorkBenchListNoVersion(startTime, endTime, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean. OptHandler is passed along unchanged.
     */
    public boolean async_getWorkBenchListNoVersion(long startTime, long endTime,
                                                   GetWorkBenchListNoVersionCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getWorkBenchListNoVersion";

        byte[] trs_data = __packGetWorkBenchListNoVersion(startTime, endTime);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes three tagged longs in order: startTime, endTime, workId. nSize starts at 4 for the
     * count byte and three tags.
     */
    public static byte[] __packGetUserRosterByTime(long startTime, long endTime, long workId) {

        int nSize = 4;
        nSize += MessagePacker.sizeOfLong(startTime);
        nSize += MessagePacker.sizeOfLong(endTime);
        nSize += MessagePacker.sizeOfLong(workId);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 3);
        message.putByte((byte) 2);
        message.putLong(startTime);

        message.putByte((byte) 2);
        message.putLong(endTime);

        message.putByte((byte) 2);
        message.putLong(workId);

        return trs_data;
    }

    /**
     * Decodes a single map from long keys to UserRosterInfo, with each value reading itself from
     * the cursor. Entries are added to userWids, and a repeated key keeps the later value.
     */
    public static int __unpackGetUserRosterByTime(ResponseNode response, TreeMap<Long, UserRosterInfo> userWids) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            // A field count of 0 is treated as a decode failure.
            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Each UserRosterInfo is built fresh, so the caller's existing values are replaced,
            // never modified in place.
            for (int it_userWids_i = 0; it_userWids_i < unpacked_nLen; ++it_userWids_i) {
                Long key_userWids = new Long(message.getLong());
                UserRosterInfo value_userWids = new UserRosterInfo();
                value_userWids.unpackData(message);
                userWids.put(key_userWids, value_userWids);
            }

        } catch (PackException e) {
            // A nonzero server result is returned even when the roster map fails to decode.
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int getUserRosterByTime(long startTime, long endTime,
                                   long workId, TreeMap<Long, UserRosterInfo> userWids) {
        return getUserRosterByTime(startTime, endTime, workId, userWids, 10000, true);
    }

    /**
     * Sends under "getUserRosterByTime" and fills userWids from the reply.
     */
    public int getUserRosterByTime(long startTime, long endTime,
                                   long workId, TreeMap<Long, UserRosterInfo> userWids, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getUserRosterByTime";

        byte[] trs_data = __packGetUserRosterByTime(startTime, endTime, workId);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetUserRosterByTime(response, userWids);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_getUserRosterByTime(long startTime, long endTime,
                                             long workId, GetUserRosterByTimeCallback OptHandler) {
        return async_getUserRosterByTime(startTime, endTime, workId, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean. Nothing is decoded here.
     */
    public boolean async_getUserRosterByTime(long startTime, long endTime,
                                             long workId, GetUserRosterByTimeCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getUserRosterByTime";

        byte[] trs_data = __packGetUserRosterByTime(startTime, endTime, workId);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Takes no arguments. The single byte keeps Java's default of zero and sits where the other
     * packers put their field count, so the request announces no fields.
     */
    public static byte[] __packClearAllWorkBench() {

        byte[] trs_data = new byte[1];

        return trs_data;
    }

    /**
     * Reads only the server's result int. Any bytes after it are ignored, and there are no outputs
     * to fill.
     */
    public static int __unpackClearAllWorkBench(ResponseNode response) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            // A body shorter than one int yields -90006.
            nRet = -90006;
            return nRet;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int clearAllWorkBench() {
        return clearAllWorkBench(10000, true);
    }

    /**
     * Sends the one-byte request under "clearAllWorkBench" and returns the decoded result.
     */
    public int clearAllWorkBench(int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "clearAllWorkBench";

        byte[] trs_data = __packClearAllWorkBench();

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackClearAllWorkBench(response);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_clearAllWorkBench(ClearAllWorkBenchCallback OptHandler) {
        return async_clearAllWorkBench(OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_clearAllWorkBench(ClearAllWorkBenchCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "clearAllWorkBench";

        byte[] trs_data = __packClearAllWorkBench();

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes a string then a long: tag 3 precedes wbcid and tag 2 precedes wbid. nSize starts at
     * 3 for the count byte and both tags, and sizeOfString adds the string's own encoded width.
     */
    public static byte[] __packSetReadedUpdated(String wbcid, long wbid) {

        int nSize = 3;
        nSize += MessagePacker.sizeOfString(wbcid);
        nSize += MessagePacker.sizeOfLong(wbid);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 2);
        message.putByte((byte) 3);
        message.putString(wbcid);

        message.putByte((byte) 2);
        message.putLong(wbid);

        return trs_data;
    }

    /**
     * Result-only decoder. The body's first int is returned, or -90006 if it is missing.
     */
    public static int __unpackSetReadedUpdated(ResponseNode response) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int setReadedUpdated(String wbcid, long wbid) {
        return setReadedUpdated(wbcid, wbid, 10000, true);
    }

    /**
     * Sends under "setReadedUpdated". No data comes back beyond the result int.
     */
    public int setReadedUpdated(String wbcid, long wbid, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "setReadedUpdated";

        byte[] trs_data = __packSetReadedUpdated(wbcid, wbid);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackSetReadedUpdated(response);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_setReadedUpdated(String wbcid, long wbid, SetReadedUpdatedCallback OptHandler) {
        return async_setReadedUpdated(wbcid, wbid, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_setReadedUpdated(String wbcid, long wbid, SetReadedUpdatedCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "setReadedUpdated";

        byte[] trs_data = __packSetReadedUpdated(wbcid, wbid);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes an operator string list and a ContentDetail struct. The struct reports its encoded
     * width through size() and writes itself through packData, so those two must agree. nSize
     * starts at 4 for the count byte, the list tag, the string element tag and struct tag 6.
     * content must be non-null because size() is called on it.
     */
    public static byte[] __packAddWorkBench(ArrayList<String> operator, ContentDetail content) {

        int nSize = 4;
        // A null operator list costs one zero byte. Each string in a non-null list adds its
        // sizeOfString width.
        if (operator == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(operator.size());
            for (int operator_i = 0; operator_i < operator.size(); ++operator_i) {
                nSize += MessagePacker.sizeOfString(operator.get(operator_i));
            }
        }

        // content.size() is used as a byte width here, not an element count.
        nSize += content.size();

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 2);
        message.putByte((byte) 4);
        message.putByte((byte) 3);
        if (operator == null) {
            message.putByte((byte) 0);
        } else {
            message.putInt(operator.size());
            for (int iValueArray_operator = 0; iValueArray_operator < operator.size(); ++iValueArray_operator) {
                message.putString(operator.get(iValueArray_operator));
            }
        }

        // Tag 6 precedes a nested struct in every packer in this class.
        message.putByte((byte) 6);
        content.packData(message);

        return trs_data;
    }

    /**
     * Reads one long field, the new id, into the woId holder. woId is written only after the tag
     * matches and the long decodes, so on any earlier failure it keeps its previous value.
     */
    public static int __unpackAddWorkBench(ResponseNode response, LongHolder woId) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Tag 2 must precede the long. Any other tag ends decoding with PACK_TYPEMATCH_ERROR.
            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            woId.setValue(message.getLong());

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true. woId receives the id from the reply.
     */
    public int addWorkBench(ArrayList<String> operator, ContentDetail content, LongHolder woId) {
        return addWorkBench(operator, content, woId, 10000, true);
    }

    /**
     * Packs, sends under "addWorkBench", and decodes the returned long into woId.
     */
    public int addWorkBench(ArrayList<String> operator, ContentDetail content, LongHolder woId, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "addWorkBench";

        byte[] trs_data = __packAddWorkBench(operator, content);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackAddWorkBench(response, woId);
    }

    /**
     * Async form with the same defaults. It takes no holder because no reply is decoded here.
     */
    public boolean async_addWorkBench(ArrayList<String> operator, ContentDetail content, AddWorkBenchCallback OptHandler) {
        return async_addWorkBench(operator, content, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_addWorkBench(ArrayList<String> operator, ContentDetail content, AddWorkBenchCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "addWorkBench";

        byte[] trs_data = __packAddWorkBench(operator, content);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes an operator list, a long id and an int type behind field count 3. nSize starts at 5
     * for the count byte, the list and element tags, and the two number tags.
     */
    public static byte[] __packDelWorkBenchByBid(ArrayList<String> operator, long id, int type) {

        int nSize = 5;
        if (operator == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(operator.size());
            for (int operator_i = 0; operator_i < operator.size(); ++operator_i) {
                nSize += MessagePacker.sizeOfString(operator.get(operator_i));
            }
        }

        // The id and type widths come from sizeOf calls and are added after the list widths, in
        // the same order as the writes.
        nSize += MessagePacker.sizeOfLong(id);
        nSize += MessagePacker.sizeOfInt(type);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 3);
        message.putByte((byte) 4);
        message.putByte((byte) 3);
        if (operator == null) {
            message.putByte((byte) 0);
        } else {
            message.putInt(operator.size());
            for (int iValueArray_operator = 0; iValueArray_operator < operator.size(); ++iValueArray_operator) {
                message.putString(operator.get(iValueArray_operator));
            }
        }

        message.putByte((byte) 2);
        message.putLong(id);

        message.putByte((byte) 2);
        message.putInt(type);

        return trs_data;
    }

    /**
     * Result-only decoder for the delete call.
     */
    public static int __unpackDelWorkBenchByBid(ResponseNode response) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int delWorkBenchByBid(ArrayList<String> operator, long id, int type) {
        return delWorkBenchByBid(operator, id, type, 10000, true);
    }

    /**
     * Sends under "delWorkBenchByBid" and returns the decoded result.
     */
    public int delWorkBenchByBid(ArrayList<String> operator, long id, int type, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "delWorkBenchByBid";

        byte[] trs_data = __packDelWorkBenchByBid(operator, id, type);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackDelWorkBenchByBid(response);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_delWorkBenchByBid(ArrayList<String> operator, long id, int type, DelWorkBenchByBidCallback OptHandler) {
        return async_delWorkBenchByBid(operator, id, type, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_delWorkBenchByBid(ArrayList<String> operator, long id, int type, DelWorkBenchByBidCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "delWorkBenchByBid";

        byte[] trs_data = __packDelWorkBenchByBid(operator, id, type);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Produces exactly the same layout as __packDelWorkBenchByBid. Only the method name sent with
     * it tells the two requests apart.
     */
    public static byte[] __packSetCanceledBatch(ArrayList<String> operator, long id, int type) {

        int nSize = 5;
        if (operator == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(operator.size());
            for (int operator_i = 0; operator_i < operator.size(); ++operator_i) {
                nSize += MessagePacker.sizeOfString(operator.get(operator_i));
            }
        }

        nSize += MessagePacker.sizeOfLong(id);
        nSize += MessagePacker.sizeOfInt(type);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 3);
        message.putByte((byte) 4);
        message.putByte((byte) 3);
        if (operator == null) {
            message.putByte((byte) 0);
        } else {
            message.putInt(operator.size());
            for (int iValueArray_operator = 0; iValueArray_operator < operator.size(); ++iValueArray_operator) {
                message.putString(operator.get(iValueArray_operator));
            }
        }

        message.putByte((byte) 2);
        message.putLong(id);

        message.putByte((byte) 2);
        message.putInt(type);

        return trs_data;
    }

    /**
     * Result-only decoder. The body's first int is the outcome.
     */
    public static int __unpackSetCanceledBatch(ResponseNode response) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int setCanceledBatch(ArrayList<String> operator, long id, int type) {
        return setCanceledBatch(operator, id, type, 10000, true);
    }

    /**
     * Sends under "setCanceledBatch".
     */
    public int setCanceledBatch(ArrayList<String> operator, long id, int type, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "setCanceledBatch";

        byte[] trs_data = __packSetCanceledBatch(operator, id, type);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackSetCanceledBatch(response);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_setCanceledBatch(ArrayList<String> operator, long id, int type, SetCanceledBatchCallback OptHandler) {
        return async_setCanceledBatch(operator, id, type, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_setCanceledBatch(ArrayList<String> operator, long id, int type, SetCanceledBatchCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "setCanceledBatch";

        byte[] trs_data = __packSetCanceledBatch(operator, id, type);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Uses the same layout as the delete and cancel packers: operator list, long id, int type.
     */
    public static byte[] __packSetUpdateStatusBatch(ArrayList<String> operator, long id, int type) {

        int nSize = 5;
        if (operator == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(operator.size());
            for (int operator_i = 0; operator_i < operator.size(); ++operator_i) {
                nSize += MessagePacker.sizeOfString(operator.get(operator_i));
            }
        }

        nSize += MessagePacker.sizeOfLong(id);
        nSize += MessagePacker.sizeOfInt(type);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 3);
        message.putByte((byte) 4);
        message.putByte((byte) 3);
        if (operator == null) {
            message.putByte((byte) 0);
        } else {
            message.putInt(operator.size());
            for (int iValueArray_operator = 0; iValueArray_operator < operator.size(); ++iValueArray_operator) {
                message.putString(operator.get(iValueArray_operator));
            }
        }

        message.putByte((byte) 2);
        message.putLong(id);

        message.putByte((byte) 2);
        message.putInt(type);

        return trs_data;
    }

    /**
     * Result-only decoder.
     */
    public static int __unpackSetUpdateStatusBatch(ResponseNode response) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int setUpdateStatusBatch(ArrayList<String> operator, long id, int type) {
        return setUpdateStatusBatch(operator, id, type, 10000, true);
    }

    /**
     * Sends under "setUpdateStatusBatch".
     */
    public int setUpdateStatusBatch(ArrayList<String> operator, long id, int type, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "setUpdateStatusBatch";

        byte[] trs_data = __packSetUpdateStatusBatch(operator, id, type);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackSetUpdateStatusBatch(response);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_setUpdateStatusBatch(ArrayList<String> operator, long id, int type, SetUpdateStatusBatchCallback OptHandler) {
        return async_setUpdateStatusBatch(operator, id, type, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_setUpdateStatusBatch(ArrayList<String> operator, long id, int type, SetUpdateStatusBatchCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "setUpdateStatusBatch";

        byte[] trs_data = __packSetUpdateStatusBatch(operator, id, type);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes an operator list, a long id, a ContentDetail struct and an optional lastModified
     * string. The field count is 4 when the string is sent and 3 when it is not. nSize starts at 5
     * for the count byte, the list and element tags, the long tag and the struct tag, and the
     * string adds its tag plus sizeOfString only when written.
     */
    public static byte[] __packUpdatedBatch(ArrayList<String> operator, long id, ContentDetail content, String lastModified) {
        byte m_Minohead = (byte) 4;
        // an empty lastModified is left out of the message
        if ("".equals(lastModified)) {
            // A null lastModified does not equal "", so it still counts as present and keeps the
            // field count at 4.
            m_Minohead = (byte) 3;
        }

        int nSize = 5;
        if (operator == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(operator.size());
            for (int operator_i = 0; operator_i < operator.size(); ++operator_i) {
                nSize += MessagePacker.sizeOfString(operator.get(operator_i));
            }
        }

        nSize += MessagePacker.sizeOfLong(id);

        // content.size() gives the struct's encoded width, and content must be non-null.
        nSize += content.size();
        // Both the sizing and the writing test m_Minohead rather than the string, so the two
        // passes always agree.
        if (m_Minohead != 3) {
            nSize += 1;
            nSize += MessagePacker.sizeOfString(lastModified);
        }

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte(m_Minohead);
        message.putByte((byte) 4);
        message.putByte((byte) 3);
        if (operator == null) {
            message.putByte((byte) 0);
        } else {
            message.putInt(operator.size());
            for (int iValueArray_operator = 0; iValueArray_operator < operator.size(); ++iValueArray_operator) {
                message.putString(operator.get(iValueArray_operator));
            }
        }

        message.putByte((byte) 2);
        message.putLong(id);

        message.putByte((byte) 6);
        content.packData(message);

        // The optional field comes last, so leaving it out only shortens the tail and lowers the
        // field count.
        if (m_Minohead != 3) {
            message.putByte((byte) 3);
            message.putString(lastModified);
        }

        return trs_data;
    }

    /**
     * Result-only decoder.
     */
    public static int __unpackUpdatedBatch(ResponseNode response) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int updatedBatch(ArrayList<String> operator, long id, ContentDetail content, String lastModified) {
        return updatedBatch(operator, id, content, lastModified, 10000, true);
    }

    /**
     * Sends under "updatedBatch". The field count it sends depends on lastModified.
     */
    public int updatedBatch(ArrayList<String> operator, long id, ContentDetail content, String lastModified, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "updatedBatch";

        byte[] trs_data = __packUpdatedBatch(operator, id, content, lastModified);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackUpdatedBatch(response);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_updatedBatch(ArrayList<String> operator, long id, ContentDetail content, String lastModified, UpdatedBatchCallback OptHandler) {
        return async_updatedBatch(operator, id, content, lastModified, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_updatedBatch(ArrayList<String> operator, long id, ContentDetail content, String lastModified, UpdatedBatchCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "updatedBatch";

        byte[] trs_data = __packUpdatedBatch(operator, id, content, lastModified);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes two string lists and then a long. nSize starts at 6 for the count byte, two list
     * tags, two element tags and the long tag. Example: a null operator and an empty updateWbCids
     * add 1 + sizeOfInt(0) + sizeOfLong(id).
     */
    public static byte[] __packUpdatePeopleBatch(ArrayList<String> operator, ArrayList<String> updateWbCids, long id) {

        int nSize = 6;
        if (operator == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(operator.size());
            for (int operator_i = 0; operator_i < operator.size(); ++operator_i) {
                nSize += MessagePacker.sizeOfString(operator.get(operator_i));
            }
        }

        // updateWbCids is sized separately and independently of operator, with its own null case.
        if (updateWbCids == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(updateWbCids.size());
            for (int updateWbCids_i = 0; updateWbCids_i < updateWbCids.size(); ++updateWbCids_i) {
                nSize += MessagePacker.sizeOfString(updateWbCids.get(updateWbCids_i));
            }
        }

        nSize += MessagePacker.sizeOfLong(id);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 3);
        message.putByte((byte) 4);
        message.putByte((byte) 3);
        if (operator == null) {
            message.putByte((byte) 0);
        } else {
            message.putInt(operator.size());
            for (int iValueArray_operator = 0; iValueArray_operator < operator.size(); ++iValueArray_operator) {
                message.putString(operator.get(iValueArray_operator));
            }
        }

        // The second list repeats the list-then-string-element tag pair.
        message.putByte((byte) 4);
        message.putByte((byte) 3);
        if (updateWbCids == null) {
            message.putByte((byte) 0);
        } else {
            message.putInt(updateWbCids.size());
            for (int iValueArray_updateWbCids = 0; iValueArray_updateWbCids < updateWbCids.size(); ++iValueArray_updateWbCids) {
                message.putString(updateWbCids.get(iValueArray_updateWbCids));
            }
        }

        message.putByte((byte) 2);
        message.putLong(id);

        return trs_data;
    }

    /**
     * Result-only decoder.
     */
    public static int __unpackUpdatePeopleBatch(ResponseNode response) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int updatePeopleBatch(ArrayList<String> operator, ArrayList<String> updateWbCids, long id) {
        return updatePeopleBatch(operator, updateWbCids, id, 10000, true);
    }

    /**
     * Sends under "updatePeopleBatch".
     */
    public int updatePeopleBatch(ArrayList<String> operator, ArrayList<String> updateWbCids, long id, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "updatePeopleBatch";

        byte[] trs_data = __packUpdatePeopleBatch(operator, updateWbCids, id);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackUpdatePeopleBatch(response);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_updatePeopleBatch(ArrayList<String> operator, ArrayList<String> updateWbCids, long id, UpdatePeopleBatchCallback OptHandler) {
        return async_updatePeopleBatch(operator, updateWbCids, id, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_updatePeopleBatch(ArrayList<String> operator, ArrayList<String> updateWbCids, long id, UpdatePeopleBatchCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "updatePeopleBatch";

        byte[] trs_data = __packUpdatePeopleBatch(operator, updateWbCids, id);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes an operator list and a long id behind field count 2. nSize starts at 4 for the count
     * byte, the list and element tags and the long tag.
     */
    public static byte[] __packEraseUsers(ArrayList<String> operator, long id) {

        int nSize = 4;
        if (operator == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(operator.size());
            for (int operator_i = 0; operator_i < operator.size(); ++operator_i) {
                nSize += MessagePacker.sizeOfString(operator.get(operator_i));
            }
        }

        nSize += MessagePacker.sizeOfLong(id);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 2);
        message.putByte((byte) 4);
        message.putByte((byte) 3);
        if (operator == null) {
            message.putByte((byte) 0);
        } else {
            message.putInt(operator.size());
            for (int iValueArray_operator = 0; iValueArray_operator < operator.size(); ++iValueArray_operator) {
                message.putString(operator.get(iValueArray_operator));
            }
        }

        message.putByte((byte) 2);
        message.putLong(id);

        return trs_data;
    }

    /**
     * Result-only decoder.
     */
    public static int __unpackEraseUsers(ResponseNode response) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int eraseUsers(ArrayList<String> operator, long id) {
        return eraseUsers(operator, id, 10000, true);
    }

    /**
     * Sends under "eraseUsers".
     */
    public int eraseUsers(ArrayList<String> operator, long id, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "eraseUsers";

        byte[] trs_data = __packEraseUsers(operator, id);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackEraseUsers(response);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_eraseUsers(ArrayList<String> operator, long id, EraseUsersCallback OptHandler) {
        return async_eraseUsers(operator, id, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_eraseUsers(ArrayList<String> operator, long id, EraseUsersCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "eraseUsers";

        byte[] trs_data = __packEraseUsers(operator, id);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes a single tagged long. nSize starts at 2 for the count byte and the tag.
     */
    public static byte[] __packGetTypeIdByWid(long wid) {

        int nSize = 2;
        nSize += MessagePacker.sizeOfLong(wid);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 1);
        message.putByte((byte) 2);
        message.putLong(wid);

        return trs_data;
    }

    /**
     * Decodes one struct field into bti. If bti is null, a fresh BenchTypeId is decoded in its
     * place, so the bytes are still consumed and checked but the value is dropped and only the int
     * comes back.
     */
    public static int __unpackGetTypeIdByWid(ResponseNode response, BenchTypeId bti) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            // At least one field must be announced.
            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Tag 6, the struct tag, must come before the BenchTypeId.
            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            (((null == bti) ? new BenchTypeId() : bti)).unpackData(message);

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true. bti may be null when only the result
     * matters.
     */
    public int getTypeIdByWid(long wid, BenchTypeId bti) {
        return getTypeIdByWid(wid, bti, 10000, true);
    }

    /**
     * Sends under "getTypeIdByWid" and decodes into bti.
     */
    public int getTypeIdByWid(long wid, BenchTypeId bti, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getTypeIdByWid";

        byte[] trs_data = __packGetTypeIdByWid(wid);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetTypeIdByWid(response, bti);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_getTypeIdByWid(long wid, GetTypeIdByWidCallback OptHandler) {
        return async_getTypeIdByWid(wid, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_getTypeIdByWid(long wid, GetTypeIdByWidCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getTypeIdByWid";

        byte[] trs_data = __packGetTypeIdByWid(wid);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes a long typeId and an int orgId, each behind tag 2. nSize starts at 3 for the count
     * byte and two tags.
     */
    public static byte[] __packGetWidByTypeId(long typeId, int orgId) {

        int nSize = 3;
        nSize += MessagePacker.sizeOfLong(typeId);
        nSize += MessagePacker.sizeOfInt(orgId);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 2);
        message.putByte((byte) 2);
        message.putLong(typeId);

        message.putByte((byte) 2);
        message.putInt(orgId);

        return trs_data;
    }

    /**
     * Reads one long into the wid holder. Unlike bti, wid has no null fallback: a null holder
     * reaching setValue throws NullPointerException, which the PackException handler does not
     * catch.
     */
    public static int __unpackGetWidByTypeId(ResponseNode response, LongHolder wid) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Tag 2 must precede the long.
            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            wid.setValue(message.getLong());

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int getWidByTypeId(long typeId, int orgId, LongHolder wid) {
        return getWidByTypeId(typeId, orgId, wid, 10000, true);
    }

    /**
     * Sends under "getWidByTypeId" and writes the result into wid.
     */
    public int getWidByTypeId(long typeId, int orgId, LongHolder wid, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getWidByTypeId";

        byte[] trs_data = __packGetWidByTypeId(typeId, orgId);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetWidByTypeId(response, wid);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_getWidByTypeId(long typeId, int orgId, GetWidByTypeIdCallback OptHandler) {
        return async_getWidByTypeId(typeId, orgId, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_getWidByTypeId(long typeId, int orgId, GetWidByTypeIdCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getWidByTypeId";

        byte[] trs_data = __packGetWidByTypeId(typeId, orgId);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes a list of longs behind field count 1. nSize starts at 3 for the count byte, the list
     * tag and the element tag.
     */
    public static byte[] __packGetTypeIdByWidBatch(ArrayList<Long> wids) {

        int nSize = 3;
        if (wids == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(wids.size());
            for (int wids_i = 0; wids_i < wids.size(); ++wids_i) {
                // longValue() unboxes each element in this sizing pass. A null element therefore
                // throws here, before anything is written.
                nSize += MessagePacker.sizeOfLong(wids.get(wids_i).longValue());
            }
        }

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 1);
        message.putByte((byte) 4);
        message.putByte((byte) 2);
        if (wids == null) {
            message.putByte((byte) 0);
        } else {
            message.putInt(wids.size());
            for (int iValueArray_wids = 0; iValueArray_wids < wids.size(); ++iValueArray_wids) {
                // putLong receives the Long, which Java unboxes automatically.
                message.putLong(wids.get(iValueArray_wids));
            }
        }

        return trs_data;
    }

    /**
     * Decodes a map from long to BenchTypeId into tbtis. A key that repeats keeps the later value,
     * and entries already in tbtis are kept unless replaced.
     */
    public static int __unpackGetTypeIdByWidBatch(ResponseNode response, TreeMap<Long, BenchTypeId> tbtis) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            // At least one field must be announced.
            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int it_tbtis_i = 0; it_tbtis_i < unpacked_nLen; ++it_tbtis_i) {
                Long key_tbtis = new Long(message.getLong());
                BenchTypeId value_tbtis = new BenchTypeId();
                value_tbtis.unpackData(message);
                tbtis.put(key_tbtis, value_tbtis);
            }

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int getTypeIdByWidBatch(ArrayList<Long> wids, TreeMap<Long, BenchTypeId> tbtis) {
        return getTypeIdByWidBatch(wids, tbtis, 10000, true);
    }

    /**
     * Sends under "getTypeIdByWidBatch" and fills tbtis.
     */
    public int getTypeIdByWidBatch(ArrayList<Long> wids, TreeMap<Long, BenchTypeId> tbtis, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getTypeIdByWidBatch";

        byte[] trs_data = __packGetTypeIdByWidBatch(wids);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetTypeIdByWidBatch(response, tbtis);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_getTypeIdByWidBatch(ArrayList<Long> wids, GetTypeIdByWidBatchCallback OptHandler) {
        return async_getTypeIdByWidBatch(wids, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_getTypeIdByWidBatch(ArrayList<Long> wids, GetTypeIdByWidBatchCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getTypeIdByWidBatch";

        byte[] trs_data = __packGetTypeIdByWidBatch(wids);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes a long orgId, an int status and a boolean isAdmin. nSize starts at 5: the count
     * byte, three tags, and one byte for the boolean, which has no sizeOf call.
     */
    public static byte[] __packGetAllEvent(long orgId, int status, boolean isAdmin) {

        int nSize = 5;
        nSize += MessagePacker.sizeOfLong(orgId);
        nSize += MessagePacker.sizeOfInt(status);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 3);
        message.putByte((byte) 2);
        message.putLong(orgId);

        message.putByte((byte) 2);
        message.putInt(status);

        // Tag 1 precedes the boolean. Unlike __packNewGetWorkBenchList, this boolean is sent
        // whatever its value.
        message.putByte((byte) 1);
        message.putBoolean(isAdmin);

        return trs_data;
    }

    /**
     * Decodes one list of BenchTypeId, appended to TreeEventId after any existing items.
     */
    public static int __unpackGetAllEvent(ResponseNode response, ArrayList<BenchTypeId> TreeEventId) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // The single field must carry list tag 4.
            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            TreeEventId.ensureCapacity(unpacked_nLen);
            for (int it_TreeEventId = 0; it_TreeEventId < unpacked_nLen; ++it_TreeEventId) {
                BenchTypeId new_TreeEventId = new BenchTypeId();
                new_TreeEventId.unpackData(message);
                TreeEventId.add(new_TreeEventId);
            }

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int getAllEvent(long orgId, int status, boolean isAdmin, ArrayList<BenchTypeId> TreeEventId) {
        return getAllEvent(orgId, status, isAdmin, TreeEventId, 10000, true);
    }

    /**
     * Sends under "getAllEvent" and fills TreeEventId.
     */
    public int getAllEvent(long orgId, int status, boolean isAdmin, ArrayList<BenchTypeId> TreeEventId, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getAllEvent";

        byte[] trs_data = __packGetAllEvent(orgId, status, isAdmin);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetAllEvent(response, TreeEventId);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_getAllEvent(long orgId, int status, boolean isAdmin, GetAllEventCallback OptHandler) {
        return async_getAllEvent(orgId, status, isAdmin, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_getAllEvent(long orgId, int status, boolean isAdmin, GetAllEventCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getAllEvent";

        byte[] trs_data = __packGetAllEvent(orgId, status, isAdmin);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Uses the same three-field layout as __packGetAllEvent. Only the method name tells the two
     * requests apart.
     */
    public static byte[] __packGetEventCreateByMe(long orgId, int status, boolean isAdmin) {

        int nSize = 5;
        nSize += MessagePacker.sizeOfLong(orgId);
        nSize += MessagePacker.sizeOfInt(status);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 3);
        message.putByte((byte) 2);
        message.putLong(orgId);

        message.putByte((byte) 2);
        message.putInt(status);

        message.putByte((byte) 1);
        message.putBoolean(isAdmin);

        return trs_data;
    }

    /**
     * Same decoding as __unpackGetAllEvent: one BenchTypeId list appended to TreeEventId.
     */
    public static int __unpackGetEventCreateByMe(ResponseNode response, ArrayList<BenchTypeId> TreeEventId) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            TreeEventId.ensureCapacity(unpacked_nLen);
            for (int it_TreeEventId = 0; it_TreeEventId < unpacked_nLen; ++it_TreeEventId) {
                BenchTypeId new_TreeEventId = new BenchTypeId();
                new_TreeEventId.unpackData(message);
                TreeEventId.add(new_TreeEventId);
            }

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int getEventCreateByMe(long orgId, int status, boolean isAdmin, ArrayList<BenchTypeId> TreeEventId) {
        return getEventCreateByMe(orgId, status, isAdmin, TreeEventId, 10000, true);
    }

    /**
     * Sends under "getEventCreateByMe".
     */
    public int getEventCreateByMe(long orgId, int status, boolean isAdmin, ArrayList<BenchTypeId> TreeEventId, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getEventCreateByMe";

        byte[] trs_data = __packGetEventCreateByMe(orgId, status, isAdmin);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetEventCreateByMe(response, TreeEventId);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_getEventCreateByMe(long orgId, int status, boolean isAdmin, GetEventCreateByMeCallback OptHandler) {
        return async_getEventCreateByMe(orgId, status, isAdmin, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_getEventCreateByMe(long orgId, int status, boolean isAdmin, GetEventCreateByMeCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getEventCreateByMe";

        byte[] trs_data = __packGetEventCreateByMe(orgId, status, isAdmin);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Uses the same layout as __packGetAllEvent and __packGetEventCreateByMe.
     */
    public static byte[] __packGetEventCreateToMe(long orgId, int status, boolean isAdmin) {

        int nSize = 5;
        nSize += MessagePacker.sizeOfLong(orgId);
        nSize += MessagePacker.sizeOfInt(status);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 3);
        message.putByte((byte) 2);
        message.putLong(orgId);

        message.putByte((byte) 2);
        message.putInt(status);

        message.putByte((byte) 1);
        message.putBoolean(isAdmin);

        return trs_data;
    }

    /**
     * Decodes one BenchTypeId list, the same shape the other event queries return.
     */
    public static int __unpackGetEventCreateToMe(ResponseNode response, ArrayList<BenchTypeId> TreeEventId) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            TreeEventId.ensureCapacity(unpacked_nLen);
            for (int it_TreeEventId = 0; it_TreeEventId < unpacked_nLen; ++it_TreeEventId) {
                BenchTypeId new_TreeEventId = new BenchTypeId();
                new_TreeEventId.unpackData(message);
                TreeEventId.add(new_TreeEventId);
            }

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int getEventCreateToMe(long orgId, int status, boolean isAdmin, ArrayList<BenchTypeId> TreeEventId) {
        return getEventCreateToMe(orgId, status, isAdmin, TreeEventId, 10000, true);
    }

    /**
     * Sends under "getEventCreateToMe".
     */
    public int getEventCreateToMe(long orgId, int status, boolean isAdmin, ArrayList<BenchTypeId> TreeEventId, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getEventCreateToMe";

        byte[] trs_data = __packGetEventCreateToMe(orgId, status, isAdmin);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetEventCreateToMe(response, TreeEventId);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_getEventCreateToMe(long orgId, int status, boolean isAdmin, GetEventCreateToMeCallback OptHandler) {
        return async_getEventCreateToMe(orgId, status, isAdmin, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_getEventCreateToMe(long orgId, int status, boolean isAdmin, GetEventCreateToMeCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getEventCreateToMe";

        byte[] trs_data = __packGetEventCreateToMe(orgId, status, isAdmin);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes a single string behind tag 3. nSize starts at 2 for the count byte and the tag.
     */
    public static byte[] __packGetEventUnreadCount(String wbCid) {

        int nSize = 2;
        nSize += MessagePacker.sizeOfString(wbCid);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 1);
        message.putByte((byte) 3);
        message.putString(wbCid);

        return trs_data;
    }

    /**
     * Decodes a list of BenchTypeId into TreeEventId, the same shape the event list calls return,
     * rather than a single number.
     */
    public static int __unpackGetEventUnreadCount(ResponseNode response, ArrayList<BenchTypeId> TreeEventId) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            TreeEventId.ensureCapacity(unpacked_nLen);
            for (int it_TreeEventId = 0; it_TreeEventId < unpacked_nLen; ++it_TreeEventId) {
                BenchTypeId new_TreeEventId = new BenchTypeId();
                new_TreeEventId.unpackData(message);
                TreeEventId.add(new_TreeEventId);
            }

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int getEventUnreadCount(String wbCid, ArrayList<BenchTypeId> TreeEventId) {
        return getEventUnreadCount(wbCid, TreeEventId, 10000, true);
    }

    /**
     * Sends under "getEventUnreadCount".
     */
    public int getEventUnreadCount(String wbCid, ArrayList<BenchTypeId> TreeEventId, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getEventUnreadCount";

        byte[] trs_data = __packGetEventUnreadCount(wbCid);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetEventUnreadCount(response, TreeEventId);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_getEventUnreadCount(String wbCid, GetEventUnreadCountCallback OptHandler) {
        return async_getEventUnreadCount(wbCid, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_getEventUnreadCount(String wbCid, GetEventUnreadCountCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getEventUnreadCount";

        byte[] trs_data = __packGetEventUnreadCount(wbCid);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes a list of TeamScheduleUser structs, two longs and a BenchTypeId struct. nSize starts
     * at 6 for the count byte, the list tag, struct element tag 6, two long tags and the struct
     * tag. Each user's size() is summed so the array fits every packData call, and typeId must be
     * non-null.
     */
    public static byte[] __packIsTeamScheduleConflict(ArrayList<TeamScheduleUser> users, long startTime, long endTime, BenchTypeId typeId) {

        int nSize = 6;
        if (users == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(users.size());
            for (int users_i = 0; users_i < users.size(); ++users_i) {
                // A null element in users would throw here during sizing, before any write.
                nSize += users.get(users_i).size();
            }
        }

        nSize += MessagePacker.sizeOfLong(startTime);
        nSize += MessagePacker.sizeOfLong(endTime);
        nSize += typeId.size();

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 4);
        message.putByte((byte) 4);
        // Element tag 6 marks the list items as structs, each written by its own packData.
        message.putByte((byte) 6);
        if (users == null) {
            message.putByte((byte) 0);
        } else {
            message.putInt(users.size());
            for (int iValueArray_users = 0; iValueArray_users < users.size(); ++iValueArray_users) {
                users.get(iValueArray_users).packData(message);
            }
        }

        message.putByte((byte) 2);
        message.putLong(startTime);

        message.putByte((byte) 2);
        message.putLong(endTime);

        // The struct comes last, after both times.
        message.putByte((byte) 6);
        typeId.packData(message);

        return trs_data;
    }

    /**
     * Decodes two fields: a boolean into conflict, then a ConflictInfo struct. conflict is set
     * before the struct is read, so a failure inside the struct still leaves conflict updated. A
     * null conflictInfo is replaced by a fresh instance, but conflict has no such fallback.
     */
    public static int __unpackIsTeamScheduleConflict(ResponseNode response, BooleanHolder conflict, ConflictInfo conflictInfo) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            // Both fields are required.
            if (message.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Tag 1 must precede the boolean.
            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            conflict.setValue(message.getBoolean());

            // Tag 6 must precede the ConflictInfo struct.
            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            (((null == conflictInfo) ? new ConflictInfo() : conflictInfo)).unpackData(message);

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int isTeamScheduleConflict(ArrayList<TeamScheduleUser> users, long startTime, long endTime, BenchTypeId typeId, BooleanHolder conflict, ConflictInfo conflictInfo) {
        return isTeamScheduleConflict(users, startTime, endTime, typeId, conflict, conflictInfo, 10000, true);
    }

    /**
     * Sends under "isTeamScheduleConflict" and fills the two outputs.
     */
    public int isTeamScheduleConflict(ArrayList<TeamScheduleUser> users, long startTime, long endTime, BenchTypeId typeId, BooleanHolder conflict, ConflictInfo conflictInfo, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "isTeamScheduleConflict";

        byte[] trs_data = __packIsTeamScheduleConflict(users, startTime, endTime, typeId);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackIsTeamScheduleConflict(response, conflict, conflictInfo);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_isTeamScheduleConflict(ArrayList<TeamScheduleUser> users, long startTime, long endTime, BenchTypeId typeId, IsTeamScheduleConflictCallback OptHandler) {
        return async_isTeamScheduleConflict(users, startTime, endTime, typeId, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_isTeamScheduleConflict(ArrayList<TeamScheduleUser> users, long startTime, long endTime, BenchTypeId typeId, IsTeamScheduleConflictCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "isTeamScheduleConflict";

        byte[] trs_data = __packIsTeamScheduleConflict(users, startTime, endTime, typeId);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes a string list wbCids, then start and end longs. nSize starts at 5 for the count
     * byte, the list and element tags and two long tags.
     */
    public static byte[] __packGetUserTeamSchedules(ArrayList<String> wbCids, long startTime, long endTime) {

        int nSize = 5;
        if (wbCids == null) {
            nSize += 1;
        } else {
            nSize += MessagePacker.sizeOfInt(wbCids.size());
            for (int wbCids_i = 0; wbCids_i < wbCids.size(); ++wbCids_i) {
                nSize += MessagePacker.sizeOfString(wbCids.get(wbCids_i));
            }
        }

        nSize += MessagePacker.sizeOfLong(startTime);
        nSize += MessagePacker.sizeOfLong(endTime);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 3);
        message.putByte((byte) 4);
        message.putByte((byte) 3);
        if (wbCids == null) {
            message.putByte((byte) 0);
        } else {
            message.putInt(wbCids.size());
            for (int iValueArray_wbCids = 0; iValueArray_wbCids < wbCids.size(); ++iValueArray_wbCids) {
                message.putString(wbCids.get(iValueArray_wbCids));
            }
        }

        message.putByte((byte) 2);
        message.putLong(startTime);

        message.putByte((byte) 2);
        message.putLong(endTime);

        return trs_data;
    }

    /**
     * Decodes a single map of WorkBenchDetail lists into details. A count of 0 under a key stores
     * null.
     */
    public static int __unpackGetUserTeamSchedules(ResponseNode response, TreeMap<Long, ArrayList<WorkBenchDetail>> details) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            // At least one field must be announced.
            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int it_details_i = 0; it_details_i < unpacked_nLen; ++it_details_i) {
                Long key_details = new Long(message.getLong());

                ArrayList<WorkBenchDetail> value_details = null;
                int idetailsArrayLen = message.getInt();
                if (idetailsArrayLen > 10485760 || idetailsArrayLen < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (idetailsArrayLen > 0) {
                    value_details = new ArrayList<WorkBenchDetail>(idetailsArrayLen);
                }
                for (int iValueArray_details = 0; iValueArray_details < idetailsArrayLen; ++iValueArray_details) {
                    WorkBenchDetail new_details = new WorkBenchDetail();
                    new_details.unpackData(message);
                    value_details.add(new_details);
                }
                details.put(key_details, value_details);
            }

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int getUserTeamSchedules(ArrayList<String> wbCids, long startTime, long endTime, TreeMap<Long, ArrayList<WorkBenchDetail>> details) {
        return getUserTeamSchedules(wbCids, startTime, endTime, details, 10000, true);
    }

    /**
     * Sends under "getUserTeamSchedules".
     */
    public int getUserTeamSchedules(ArrayList<String> wbCids, long startTime, long endTime, TreeMap<Long, ArrayList<WorkBenchDetail>> details, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getUserTeamSchedules";

        byte[] trs_data = __packGetUserTeamSchedules(wbCids, startTime, endTime);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetUserTeamSchedules(response, details);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_getUserTeamSchedules(ArrayList<String> wbCids, long startTime, long endTime, GetUserTeamSchedulesCallback OptHandler) {
        return async_getUserTeamSchedules(wbCids, startTime, endTime, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_getUserTeamSchedules(ArrayList<String> wbCids, long startTime, long endTime, GetUserTeamSchedulesCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getUserTeamSchedules";

        byte[] trs_data = __packGetUserTeamSchedules(wbCids, startTime, endTime);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes a CreateUser struct, a PersonalRemind struct, a long orgId and an int source, in
     * that order. nSize starts at 5 for the count byte and four tags, and each struct's size()
     * supplies its width, so user and remind must be non-null.
     */
    public static byte[] __packCreatePersonalRemind(CreateUser user, PersonalRemind remind, long orgId, int source) {

        int nSize = 5;
        nSize += user.size();
        nSize += remind.size();
        nSize += MessagePacker.sizeOfLong(orgId);
        nSize += MessagePacker.sizeOfInt(source);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 4);
        message.putByte((byte) 6);
        user.packData(message);

        message.putByte((byte) 6);
        remind.packData(message);

        message.putByte((byte) 2);
        message.putLong(orgId);

        message.putByte((byte) 2);
        message.putInt(source);

        return trs_data;
    }

    /**
     * Reads one long into the id holder. The holder changes only after the tag and the long both
     * decode.
     */
    public static int __unpackCreatePersonalRemind(ResponseNode response, LongHolder id) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            id.setValue(message.getLong());

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int createPersonalRemind(CreateUser user, PersonalRemind remind, long orgId, int source, LongHolder id) {
        return createPersonalRemind(user, remind, orgId, source, id, 10000, true);
    }

    /**
     * Sends under "createPersonalRemind" and writes the new id into id.
     */
    public int createPersonalRemind(CreateUser user, PersonalRemind remind, long orgId, int source, LongHolder id, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "createPersonalRemind";

        byte[] trs_data = __packCreatePersonalRemind(user, remind, orgId, source);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackCreatePersonalRemind(response, id);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_createPersonalRemind(CreateUser user, PersonalRemind remind, long orgId, int source, CreatePersonalRemindCallback OptHandler) {
        return async_createPersonalRemind(user, remind, orgId, source, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_createPersonalRemind(CreateUser user, PersonalRemind remind, long orgId, int source, CreatePersonalRemindCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "createPersonalRemind";

        byte[] trs_data = __packCreatePersonalRemind(user, remind, orgId, source);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes a single tagged long. nSize starts at 2.
     */
    public static byte[] __packGetPersonalRemind(long id) {

        int nSize = 2;
        nSize += MessagePacker.sizeOfLong(id);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 1);
        message.putByte((byte) 2);
        message.putLong(id);

        return trs_data;
    }

    /**
     * Decodes two struct fields, PersonalRemind then CreateUser, the reverse of the order
     * createPersonalRemind sends them. Either output may be null, in which case a fresh instance
     * consumes its bytes and the value is dropped. If the second struct fails, the first stays
     * filled.
     */
    public static int __unpackGetPersonalRemind(ResponseNode response, PersonalRemind remind, CreateUser user) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            // Both struct fields are required.
            if (message.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            (((null == remind) ? new PersonalRemind() : remind)).unpackData(message);

            // The second struct must also carry tag 6.
            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            (((null == user) ? new CreateUser() : user)).unpackData(message);

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int getPersonalRemind(long id, PersonalRemind remind, CreateUser user) {
        return getPersonalRemind(id, remind, user, 10000, true);
    }

    /**
     * Sends under "getPersonalRemind" and fills remind and user.
     */
    public int getPersonalRemind(long id, PersonalRemind remind, CreateUser user, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getPersonalRemind";

        byte[] trs_data = __packGetPersonalRemind(id);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetPersonalRemind(response, remind, user);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_getPersonalRemind(long id, GetPersonalRemindCallback OptHandler) {
        return async_getPersonalRemind(id, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_getPersonalRemind(long id, GetPersonalRemindCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getPersonalRemind";

        byte[] trs_data = __packGetPersonalRemind(id);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes a long id then a PersonalRemind struct. nSize starts at 3 for the count byte and two
     * tags, and remind must be non-null.
     */
    public static byte[] __packEditPersonalRemind(long id, PersonalRemind remind) {

        int nSize = 3;
        nSize += MessagePacker.sizeOfLong(id);
        nSize += remind.size();

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 2);
        message.putByte((byte) 2);
        message.putLong(id);

        message.putByte((byte) 6);
        remind.packData(message);

        return trs_data;
    }

    /**
     * Reads one long into the holder passed in.
     */
    public static int __unpackEditPersonalRemind(ResponseNode response, LongHolder id) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            id.setValue(message.getLong());

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * retId is the holder __unpackEditPersonalRemind fills. The id argument is only sent.
     */
    public int editPersonalRemind(long id, PersonalRemind remind, LongHolder retId) {
        return editPersonalRemind(id, remind, retId, 10000, true);
    }

    /**
     * Sends under "editPersonalRemind".
     */
    public int editPersonalRemind(long id, PersonalRemind remind, LongHolder retId, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "editPersonalRemind";

        byte[] trs_data = __packEditPersonalRemind(id, remind);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackEditPersonalRemind(response, retId);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_editPersonalRemind(long id, PersonalRemind remind, EditPersonalRemindCallback OptHandler) {
        return async_editPersonalRemind(id, remind, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_editPersonalRemind(long id, PersonalRemind remind, EditPersonalRemindCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "editPersonalRemind";

        byte[] trs_data = __packEditPersonalRemind(id, remind);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Always sends id, and sends wid only when it is nonzero. Example: wid 0 gives field count 1
     * and 2 + sizeOfLong(id) bytes, while wid 5 gives count 2 and adds a tag byte plus
     * sizeOfLong(5).
     */
    public static byte[] __packDelPersonalRemind(long id, long wid) {
        byte msghead = (byte) 2;
        // a zero wid is left out of the message
        if (wid == 0) {
            msghead = (byte) 1;
        }

        int nSize = 2;
        nSize += MessagePacker.sizeOfLong(id);
        // The extra 1 is wid's tag byte. It is counted only on the path that writes it.
        if (msghead != 1) {
            nSize += 1;
            nSize += MessagePacker.sizeOfLong(wid);
        }

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte(msghead);
        message.putByte((byte) 2);
        message.putLong(id);

        // Tests msghead, not wid, so the write matches the sizing above.
        if (msghead != 1) {
            message.putByte((byte) 2);
            message.putLong(wid);
        }

        return trs_data;
    }

    /**
     * Result-only decoder.
     */
    public static int __unpackDelPersonalRemind(ResponseNode response) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int delPersonalRemind(long id, long wid) {
        return delPersonalRemind(id, wid, 10000, true);
    }

    /**
     * Sends under "delPersonalRemind".
     */
    public int delPersonalRemind(long id, long wid, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "delPersonalRemind";

        byte[] trs_data = __packDelPersonalRemind(id, wid);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackDelPersonalRemind(response);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_delPersonalRemind(long id, long wid, DelPersonalRemindCallback OptHandler) {
        return async_delPersonalRemind(id, wid, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_delPersonalRemind(long id, long wid, DelPersonalRemindCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "delPersonalRemind";

        byte[] trs_data = __packDelPersonalRemind(id, wid);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Like __packCreatePersonalRemind, but sends an int source followed by a long localId and no
     * orgId. nSize starts at 5 for the count byte and four tags.
     */
    public static byte[] __packCreateSchedule(CreateUser user, PersonalRemind remind, int source, long localId) {

        int nSize = 5;
        nSize += user.size();
        nSize += remind.size();
        nSize += MessagePacker.sizeOfInt(source);
        nSize += MessagePacker.sizeOfLong(localId);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 4);
        message.putByte((byte) 6);
        user.packData(message);

        message.putByte((byte) 6);
        remind.packData(message);

        message.putByte((byte) 2);
        message.putInt(source);

        message.putByte((byte) 2);
        message.putLong(localId);

        return trs_data;
    }

    /**
     * Reads the created id into the holder passed in.
     */
    public static int __unpackCreateSchedule(ResponseNode response, LongHolder id) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            id.setValue(message.getLong());

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int createSchedule(CreateUser user, PersonalRemind remind, int source, long localId, LongHolder id) {
        return createSchedule(user, remind, source, localId, id, 10000, true);
    }

    /**
     * Sends under "createSchedule".
     */
    public int createSchedule(CreateUser user, PersonalRemind remind, int source, long localId, LongHolder id, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "createSchedule";

        byte[] trs_data = __packCreateSchedule(user, remind, source, localId);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackCreateSchedule(response, id);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_createSchedule(CreateUser user, PersonalRemind remind, int source, long localId, CreateScheduleCallback OptHandler) {
        return async_createSchedule(user, remind, source, localId, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_createSchedule(CreateUser user, PersonalRemind remind, int source, long localId, CreateScheduleCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "createSchedule";

        byte[] trs_data = __packCreateSchedule(user, remind, source, localId);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes a string then two longs. nSize starts at 4 for the count byte and three tags.
     */
    public static byte[] __packGetScheduleByRange(String wbCId, long start, long end) {

        int nSize = 4;
        nSize += MessagePacker.sizeOfString(wbCId);
        nSize += MessagePacker.sizeOfLong(start);
        nSize += MessagePacker.sizeOfLong(end);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 3);
        message.putByte((byte) 3);
        message.putString(wbCId);

        message.putByte((byte) 2);
        message.putLong(start);

        message.putByte((byte) 2);
        message.putLong(end);

        return trs_data;
    }

    /**
     * Decodes a ContentDetail list and then a map from long to OtherScheduleInfo. Here the list
     * comes first, the reverse of the map-first replies above. Both containers are appended to.
     */
    public static int __unpackGetScheduleByRange(ResponseNode response, ArrayList<ContentDetail> content, TreeMap<Long, OtherScheduleInfo> otherInfo) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            // Both fields are required.
            if (message.getByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            content.ensureCapacity(unpacked_nLen);
            for (int it_content = 0; it_content < unpacked_nLen; ++it_content) {
                ContentDetail new_content = new ContentDetail();
                new_content.unpackData(message);
                content.add(new_content);
            }

            // The map follows the list and must carry tag 5.
            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int it_otherInfo_i = 0; it_otherInfo_i < unpacked_nLen; ++it_otherInfo_i) {
                Long key_otherInfo = new Long(message.getLong());
                OtherScheduleInfo value_otherInfo = new OtherScheduleInfo();
                value_otherInfo.unpackData(message);
                otherInfo.put(key_otherInfo, value_otherInfo);
            }

        } catch (PackException e) {
            // A nonzero server result is returned even if the map fails part way. Any list items
            // already added stay.
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int getScheduleByRange(String wbCId, long start, long end, ArrayList<ContentDetail> content, TreeMap<Long, OtherScheduleInfo> otherInfo) {
        return getScheduleByRange(wbCId, start, end, content, otherInfo, 10000, true);
    }

    /**
     * Sends under "getScheduleByRange".
     */
    public int getScheduleByRange(String wbCId, long start, long end, ArrayList<ContentDetail> content, TreeMap<Long, OtherScheduleInfo> otherInfo, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getScheduleByRange";

        byte[] trs_data = __packGetScheduleByRange(wbCId, start, end);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetScheduleByRange(response, content, otherInfo);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_getScheduleByRange(String wbCId, long start, long end, GetScheduleByRangeCallback OptHandler) {
        return async_getScheduleByRange(wbCId, start, end, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_getScheduleByRange(String wbCId, long start, long end, GetScheduleByRangeCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getScheduleByRange";

        byte[] trs_data = __packGetScheduleByRange(wbCId, start, end);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes five fields: string wbCid, long id, int source, long localId and a PersonalRemind
     * struct. nSize starts at 6 for the count byte and five tags.
     */
    public static byte[] __packEditSchedule(String wbCid, long id, int source, long localId, PersonalRemind remind) {

        int nSize = 6;
        nSize += MessagePacker.sizeOfString(wbCid);
        nSize += MessagePacker.sizeOfLong(id);
        nSize += MessagePacker.sizeOfInt(source);
        nSize += MessagePacker.sizeOfLong(localId);
        nSize += remind.size();

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 5);
        message.putByte((byte) 3);
        message.putString(wbCid);

        message.putByte((byte) 2);
        message.putLong(id);

        message.putByte((byte) 2);
        message.putInt(source);

        message.putByte((byte) 2);
        message.putLong(localId);

        message.putByte((byte) 6);
        remind.packData(message);

        return trs_data;
    }

    /**
     * Result-only decoder.
     */
    public static int __unpackEditSchedule(ResponseNode response) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int editSchedule(String wbCid, long id, int source, long localId, PersonalRemind remind) {
        return editSchedule(wbCid, id, source, localId, remind, 10000, true);
    }

    /**
     * Sends under "editSchedule".
     */
    public int editSchedule(String wbCid, long id, int source, long localId, PersonalRemind remind, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "editSchedule";

        byte[] trs_data = __packEditSchedule(wbCid, id, source, localId, remind);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackEditSchedule(response);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_editSchedule(String wbCid, long id, int source, long localId, PersonalRemind remind, EditScheduleCallback OptHandler) {
        return async_editSchedule(wbCid, id, source, localId, remind, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_editSchedule(String wbCid, long id, int source, long localId, PersonalRemind remind, EditScheduleCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "editSchedule";

        byte[] trs_data = __packEditSchedule(wbCid, id, source, localId, remind);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Uses the same string-then-long layout as __packSetReadedUpdated. nSize starts at 3.
     */
    public static byte[] __packDelSchedule(String wbCid, long id) {

        int nSize = 3;
        nSize += MessagePacker.sizeOfString(wbCid);
        nSize += MessagePacker.sizeOfLong(id);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 2);
        message.putByte((byte) 3);
        message.putString(wbCid);

        message.putByte((byte) 2);
        message.putLong(id);

        return trs_data;
    }

    /**
     * Result-only decoder.
     */
    public static int __unpackDelSchedule(ResponseNode response) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int delSchedule(String wbCid, long id) {
        return delSchedule(wbCid, id, 10000, true);
    }

    /**
     * Sends under "delSchedule".
     */
    public int delSchedule(String wbCid, long id, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "delSchedule";

        byte[] trs_data = __packDelSchedule(wbCid, id);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackDelSchedule(response);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_delSchedule(String wbCid, long id, DelScheduleCallback OptHandler) {
        return async_delSchedule(wbCid, id, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_delSchedule(String wbCid, long id, DelScheduleCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "delSchedule";

        byte[] trs_data = __packDelSchedule(wbCid, id);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Uses the same string-and-two-longs layout as __packGetScheduleByRange.
     */
    public static byte[] __packGetAppScheduleByMs(String wbCId, long ms_start, long ms_end) {

        int nSize = 4;
        nSize += MessagePacker.sizeOfString(wbCId);
        nSize += MessagePacker.sizeOfLong(ms_start);
        nSize += MessagePacker.sizeOfLong(ms_end);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 3);
        message.putByte((byte) 3);
        message.putString(wbCId);

        message.putByte((byte) 2);
        message.putLong(ms_start);

        message.putByte((byte) 2);
        message.putLong(ms_end);

        return trs_data;
    }

    /**
     * Decodes one ContentDetail list, appended to content.
     */
    public static int __unpackGetAppScheduleByMs(ResponseNode response, ArrayList<ContentDetail> content) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            if (message.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            content.ensureCapacity(unpacked_nLen);
            for (int it_content = 0; it_content < unpacked_nLen; ++it_content) {
                ContentDetail new_content = new ContentDetail();
                new_content.unpackData(message);
                content.add(new_content);
            }

        } catch (PackException e) {
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int getAppScheduleByMs(String wbCId, long ms_start, long ms_end, ArrayList<ContentDetail> content) {
        return getAppScheduleByMs(wbCId, ms_start, ms_end, content, 10000, true);
    }

    /**
     * Sends under "getAppScheduleByMs".
     */
    public int getAppScheduleByMs(String wbCId, long ms_start, long ms_end, ArrayList<ContentDetail> content, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getAppScheduleByMs";

        byte[] trs_data = __packGetAppScheduleByMs(wbCId, ms_start, ms_end);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetAppScheduleByMs(response, content);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_getAppScheduleByMs(String wbCId, long ms_start, long ms_end, GetAppScheduleByMsCallback OptHandler) {
        return async_getAppScheduleByMs(wbCId, ms_start, ms_end, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_getAppScheduleByMs(String wbCId, long ms_start, long ms_end, GetAppScheduleByMsCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getAppScheduleByMs";

        byte[] trs_data = __packGetAppScheduleByMs(wbCId, ms_start, ms_end);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }

    /**
     * Encodes two longs and an int orgId. nSize starts at 4 for the count byte and three tags.
     */
    public static byte[] __packGetWorkBenchMIList(long startTime, long endTime, int orgId) {

        int nSize = 4;
        nSize += MessagePacker.sizeOfLong(startTime);
        nSize += MessagePacker.sizeOfLong(endTime);
        nSize += MessagePacker.sizeOfInt(orgId);

        byte[] trs_data = new byte[nSize];
        MessagePacker message = new MessagePacker();
        message.setOutputBuffer(trs_data);

        message.putByte((byte) 3);
        message.putByte((byte) 2);
        message.putLong(startTime);

        message.putByte((byte) 2);
        message.putLong(endTime);

        message.putByte((byte) 2);
        message.putInt(orgId);

        return trs_data;
    }

    /**
     * Decodes a map of WorkBenchDetail lists, then two tagged longs placed into lastUpateTime and
     * lastDelTime in that order. The holders are written only after the whole map has decoded.
     * lastUpateTime can be set while lastDelTime stays unchanged if the second long fails.
     */
    public static int __unpackGetWorkBenchMIList(ResponseNode response, TreeMap<Long, ArrayList<WorkBenchDetail>> MIList, LongHolder lastUpateTime, LongHolder lastDelTime) {

        int resp = response.getRetcode();
        if (resp != 0) {
            return resp;
        }

        MessagePacker message = new MessagePacker();
        byte[] data = response.getRspdata();
        message.setInputBuffer(data);

        int nRet = 0;
        try {
            nRet = message.getInt();
        } catch (PackException e) {
            nRet = -90006;
            return nRet;
        }

        try {

            int unpacked_nLen = 0;
            // All three fields are required.
            if (message.getByte() < 3) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            unpacked_nLen = message.getInt();
            if (unpacked_nLen > 10485760 || unpacked_nLen < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int it_MIList_i = 0; it_MIList_i < unpacked_nLen; ++it_MIList_i) {
                Long key_MIList = new Long(message.getLong());

                ArrayList<WorkBenchDetail> value_MIList = null;
                int iMIListArrayLen = message.getInt();
                if (iMIListArrayLen > 10485760 || iMIListArrayLen < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // A count of 0 stores a null list under the key.
                if (iMIListArrayLen > 0) {
                    value_MIList = new ArrayList<WorkBenchDetail>(iMIListArrayLen);
                }
                for (int iValueArray_MIList = 0; iValueArray_MIList < iMIListArrayLen; ++iValueArray_MIList) {
                    WorkBenchDetail new_MIList = new WorkBenchDetail();
                    new_MIList.unpackData(message);
                    value_MIList.add(new_MIList);
                }
                MIList.put(key_MIList, value_MIList);
            }

            // The first timestamp must carry tag 2.
            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            lastUpateTime.setValue(message.getLong());

            // The second timestamp is checked separately, so a failure here leaves lastUpateTime
            // already set.
            if (!MessagePacker.matchType(message.getFieldInfo().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            lastDelTime.setValue(message.getLong());

        } catch (PackException e) {
            // A nonzero server result is returned even when a later field fails.
            if (nRet != 0) {
                return nRet;
            }
            return -90006;
        }

        return nRet;
    }

    /**
     * Defaults to a 10000 ms timeout and keepalive true.
     */
    public int getWorkBenchMIList(long startTime, long endTime, int orgId, TreeMap<Long, ArrayList<WorkBenchDetail>> MIList, LongHolder lastUpateTime, LongHolder lastDelTime) {
        return getWorkBenchMIList(startTime, endTime, orgId, MIList, lastUpateTime, lastDelTime, 10000, true);
    }

    /**
     * Sends under "getWorkBenchMIList" and fills the map and both holders.
     */
    public int getWorkBenchMIList(long startTime, long endTime, int orgId, TreeMap<Long, ArrayList<WorkBenchDetail>> MIList, LongHolder lastUpateTime, LongHolder lastDelTime, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getWorkBenchMIList";

        byte[] trs_data = __packGetWorkBenchMIList(startTime, endTime, orgId);

        ResponseNode response = invoke(serviceName, methodName, trs_data, timeoutMilliseconds, keepalive);
        return __unpackGetWorkBenchMIList(response, MIList, lastUpateTime, lastDelTime);
    }

    /**
     * Async form with the same defaults.
     */
    public boolean async_getWorkBenchMIList(long startTime, long endTime, int orgId, GetWorkBenchMIListCallback OptHandler) {
        return async_getWorkBenchMIList(startTime, endTime, orgId, OptHandler, 10000, true);
    }

    /**
     * Returns asyncCall's boolean.
     */
    public boolean async_getWorkBenchMIList(long startTime, long endTime, int orgId, GetWorkBenchMIListCallback OptHandler, int timeoutMilliseconds, boolean keepalive) {
        String serviceName = "WorkBench";
        String methodName = "getWorkBenchMIList";

        byte[] trs_data = __packGetWorkBenchMIList(startTime, endTime, orgId);

        return asyncCall(serviceName, methodName, trs_data, OptHandler, timeoutMilliseconds, keepalive);
    }
}
