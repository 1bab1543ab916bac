/*
 * Client stubs for a remote schedule-sharing service. For each remote operation there are four
 * parts: a static packer that serializes the arguments into an exactly sized byte array; a static
 * unpacker that turns a ResponseNode into an int result code and fills any out-parameters; a
 * blocking method that runs pack, invoke and unpack in that order; and an async_ method that
 * passes the packed bytes and a callback to asyncCall. The shared instance comes from get(), which
 * builds it lazily. The static packers and unpackers use only their arguments and a fresh
 * MessagePacker, so they share no state.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

// 日程分享客户端类 
public class ScheduleShareSrvClient extends RpcClient {
    /**
     * Taken only while the instance is first created. Together with the volatile field it ensures
     * that a thread which skips the lock still sees a fully constructed client.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    private static volatile ScheduleShareSrvClient uniqInstance = null;

    // get singleton instance
    public static ScheduleShareSrvClient get() {
        // Fast path: once the instance exists, callers never touch the lock.
        if (uniqInstance != null)
            return uniqInstance;
        else {
            uniqLock_.lock();
            // Second check under the lock. Two threads can both pass the first check while the
            // field is null, and only the first to lock may construct.
            if (uniqInstance != null) {
                uniqLock_.unlock();
                return uniqInstance;
            }

            // The volatile write publishes the new client before the lock is released.
            uniqInstance = new ScheduleShareSrvClient();
            uniqLock_.unlock();
            return uniqInstance;
        }
    }

    // function: createScheduleShare

    public static byte[] __packCreateScheduleShare(String scheduleid,
                                                   long createuid, int type, ScheduleShareDetail detail) {
        MessagePacker __pack__ = new MessagePacker();
        // The buffer is allocated once and never grown. The 5 fixed bytes are one count byte plus
        // four field-type bytes, and each value adds its own encoded size. Any field added to the
        // puts below must also add its size and one type byte here. A null detail throws
        // NullPointerException at detail.size() before anything is written.
        byte[] __data__ = new byte[5 + MessagePacker.sizeString(scheduleid) + MessagePacker.sizeLong(createuid) + MessagePacker.sizeInt(type) + detail.size()];
        __pack__.setOutBuffer(__data__);
        // The leading byte equals the number of fields written after it, four here.
        __pack__.putByte((byte) 4);
        // Each value is preceded by a field-type byte: 3 before the string, 2 before both the long
        // and the int, and 6 before the detail structure.
        __pack__.putByte((byte) 3);
        __pack__.putString(scheduleid);
        __pack__.putByte((byte) 2);
        __pack__.putLong(createuid);
        __pack__.putByte((byte) 2);
        __pack__.putInt(type);
        __pack__.putByte((byte) 6);
        // The detail writes its own contents, which must take exactly the detail.size() bytes
        // counted above.
        detail.packData(__pack__);

        return __data__;
    }

    public static int __unpackCreateScheduleShare(ResponseNode __stNode__,
                                                  LongHolder shareid) {
        // The initial value is what the method returns when the response header itself cannot be
        // read.
        int __ret__ = -90006;
        // A nonzero transport-level retcode is returned unchanged, the body is never parsed and
        // shareid is left as it was.
        if (__stNode__.getRetcode() != 0) return __stNode__.getRetcode();

        MessagePacker __pack__ = new MessagePacker();
        __pack__.setInBuffer(__stNode__.getRspdata());
        // The first int of the response body is the service's own result code. It is stored before
        // any field is parsed, so a later parse failure can still report it.
        try {
            // unpack raw head
            __ret__ = __pack__.unpackInt();

            // The next byte is the count of returned fields. Less than 1 means shareid is absent.
            if (__pack__.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // The field type must match 2, the same byte the packers write before longs, before a
            // long is read.
            if (!MessagePacker.matchType(__pack__.unpackFieldType().baseType, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // shareid is written only when every step above succeeds. This happens even when the
            // service code is nonzero.
            shareid.setValue(__pack__.unpackLong());

        } catch (PackException e) {
            // Example: a header of 0 followed by a missing field gives -90006, while a header of 7
            // followed by the same failure returns 7, so a service error code is never masked by a
            // parse error.
            if (__ret__ == 0)
                __ret__ = -90006;
        }
        return __ret__;
    }

    public int createScheduleShare(String scheduleid, long createuid,
                                   int type, ScheduleShareDetail detail, LongHolder shareid) {
        // Convenience form passing a timeout of 10000 and async true.
        return createScheduleShare(scheduleid, createuid, type, detail, shareid, 10000, true);
    }

    public int createScheduleShare(String scheduleid, long createuid,
                                   int type, ScheduleShareDetail detail, LongHolder shareid, int timeout, boolean async) {
        byte[] __buffer__ = __packCreateScheduleShare(scheduleid, createuid, type, detail);
        // The service and method strings select the remote operation and must match what the
        // server exposes. The returned node goes straight to the unpacker.
        ResponseNode __stNode__ = invoke("ScheduleShareSrv", "createScheduleShare", __buffer__, timeout, async);

        // The result is the transport retcode, the service code, or -90006, in that order of
        // precedence.
        int __ret__ = __unpackCreateScheduleShare(__stNode__, shareid);
        return __ret__;
    }

    public boolean async_createScheduleShare(String scheduleid,
                                             long createuid, int type, ScheduleShareDetail detail,
                                             CreateScheduleShareCallback __callback__) {
        // Same default timeout and async flag as the blocking form.
        return async_createScheduleShare(scheduleid, createuid, type, detail, __callback__, 10000, true);
    }

    public boolean async_createScheduleShare(String scheduleid,
                                             long createuid, int type, ScheduleShareDetail detail,
                                             CreateScheduleShareCallback __callback__, int timeout, boolean async) {
        byte[] __buffer__ = __packCreateScheduleShare(scheduleid, createuid, type, detail);
        // Returns asyncCall's boolean, not a service result code. The response is delivered to the
        // callback instead of being unpacked here.
        return asyncCall("ScheduleShareSrv", "createScheduleShare", __buffer__, __callback__, timeout, async);
    }


    // function: addScheduleShare

    public static byte[] __packAddScheduleShare(long shareid,
                                                String scheduleid, long createuid, int type,
                                                ScheduleShareDetail detail) {
        MessagePacker __pack__ = new MessagePacker();
        // The 6 fixed bytes are one count byte plus five field-type bytes, and each value's size
        // is added as in the create packer.
        byte[] __data__ = new byte[6 + MessagePacker.sizeLong(shareid) + MessagePacker.sizeString(scheduleid) + MessagePacker
                .sizeLong(createuid) + MessagePacker.sizeInt(type) + detail.size()];
        __pack__.setOutBuffer(__data__);
        // Five fields: shareid first, then the same four fields the create packer writes, in the
        // same order and with the same type bytes.
        __pack__.putByte((byte) 5);
        __pack__.putByte((byte) 2);
        __pack__.putLong(shareid);
        __pack__.putByte((byte) 3);
        __pack__.putString(scheduleid);
        __pack__.putByte((byte) 2);
        __pack__.putLong(createuid);
        __pack__.putByte((byte) 2);
        __pack__.putInt(type);
        __pack__.putByte((byte) 6);
        detail.packData(__pack__);

        return __data__;
    }

    /**
     * This operation returns no fields, so only the result code is read. Any further bytes in the
     * body are ignored.
     */
    public static int __unpackAddScheduleShare(ResponseNode __stNode__) {
        int __ret__ = -90006;
        if (__stNode__.getRetcode() != 0) return __stNode__.getRetcode();

        MessagePacker __pack__ = new MessagePacker();
        __pack__.setInBuffer(__stNode__.getRspdata());
        try {
            // unpack raw head
            __ret__ = __pack__.unpackInt();

        } catch (PackException e) {
            // If unpackInt throws, __ret__ still holds -90006, so that value is returned.
            if (__ret__ == 0)
                __ret__ = -90006;
        }
        return __ret__;
    }

    public int addScheduleShare(long shareid, String scheduleid,
                                long createuid, int type, ScheduleShareDetail detail) {

        // Defaults to a timeout of 10000 and async true.
        return addScheduleShare(shareid, scheduleid, createuid, type, detail, 10000, true);
    }

    public int addScheduleShare(long shareid, String scheduleid,
                                long createuid, int type, ScheduleShareDetail detail, int timeout, boolean async) {

        byte[] __buffer__ = __packAddScheduleShare(shareid, scheduleid, createuid, type, detail);
        // Unlike createScheduleShare, there is no out-parameter, so the int result is all the
        // caller gets.
        ResponseNode __stNode__ = invoke("ScheduleShareSrv", "addScheduleShare", __buffer__, timeout, async);

        int __ret__ = __unpackAddScheduleShare(__stNode__);
        return __ret__;
    }

    public boolean async_addScheduleShare(long shareid,
                                          String scheduleid, long createuid, int type,
                                          ScheduleShareDetail detail, AddScheduleShareCallback __callback__) {

        // Forwards with the same defaults as the blocking form.
        return async_addScheduleShare(shareid, scheduleid, createuid, type, detail, __callback__, 10000, true);
    }

    public boolean async_addScheduleShare(long shareid,
                                          String scheduleid, long createuid, int type,
                                          ScheduleShareDetail detail, AddScheduleShareCallback __callback__, int timeout, boolean async) {

        byte[] __buffer__ = __packAddScheduleShare(shareid, scheduleid, createuid, type, detail);
        // The boolean reports only whether asyncCall accepted the request.
        return asyncCall("ScheduleShareSrv", "addScheduleShare", __buffer__, __callback__, timeout, async);
    }


    // function: cancelScheduleShare

    public static byte[] __packCancelScheduleShare(long shareid) {
        MessagePacker __pack__ = new MessagePacker();
        // Two fixed bytes: the count byte and one type byte for the single long.
        byte[] __data__ = new byte[2 + MessagePacker.sizeLong(shareid)];
        __pack__.setOutBuffer(__data__);
        // One field, shareid, tagged with 2 like every long in this class.
        __pack__.putByte((byte) 1);
        __pack__.putByte((byte) 2);
        __pack__.putLong(shareid);

        return __data__;
    }

    /**
     * Reads only the result code, the same way as the other operations that return no fields.
     */
    public static int __unpackCancelScheduleShare(ResponseNode __stNode__) {
        int __ret__ = -90006;
        if (__stNode__.getRetcode() != 0) return __stNode__.getRetcode();

        MessagePacker __pack__ = new MessagePacker();
        __pack__.setInBuffer(__stNode__.getRspdata());
        try {
            // unpack raw head
            __ret__ = __pack__.unpackInt();

        } catch (PackException e) {
            if (__ret__ == 0)
                __ret__ = -90006;
        }
        return __ret__;
    }

    public int cancelScheduleShare(long shareid) {
        // Default timeout 10000, async true.
        return cancelScheduleShare(shareid, 10000, true);
    }

    public int cancelScheduleShare(long shareid, int timeout, boolean async) {
        byte[] __buffer__ = __packCancelScheduleShare(shareid);
        // The request bytes are identical to those for deleting a single share. Only the method
        // name passed to invoke tells the server which operation to run.
        ResponseNode __stNode__ = invoke("ScheduleShareSrv", "cancelScheduleShare", __buffer__, timeout, async);

        int __ret__ = __unpackCancelScheduleShare(__stNode__);
        return __ret__;
    }

    public boolean async_cancelScheduleShare(long shareid,
                                             CancelScheduleShareCallback __callback__) {
        // Same defaults as the blocking form.
        return async_cancelScheduleShare(shareid, __callback__, 10000, true);
    }

    public boolean async_cancelScheduleShare(long shareid,
                                             CancelScheduleShareCallback __callback__, int timeout, boolean async) {
        byte[] __buffer__ = __packCancelScheduleShare(shareid);
        // The callback receives the response. The return value says nothing about whether the
        // cancel took effect.
        return asyncCall("ScheduleShareSrv", "cancelScheduleShare", __buffer__, __callback__, timeout, async);
    }


    // function: delScheduleShare

    public static byte[] __packDelScheduleShare(long shareid) {
        MessagePacker __pack__ = new MessagePacker();
        // The layout is the same as cancelScheduleShare: count byte 1, type byte 2, then shareid.
        byte[] __data__ = new byte[2 + MessagePacker.sizeLong(shareid)];
        __pack__.setOutBuffer(__data__);
        __pack__.putByte((byte) 1);
        __pack__.putByte((byte) 2);
        __pack__.putLong(shareid);

        return __data__;
    }

    /**
     * Only the service result code is taken from the body.
     */
    public static int __unpackDelScheduleShare(ResponseNode __stNode__) {
        int __ret__ = -90006;
        if (__stNode__.getRetcode() != 0) return __stNode__.getRetcode();

        MessagePacker __pack__ = new MessagePacker();
        __pack__.setInBuffer(__stNode__.getRspdata());
        try {
            // unpack raw head
            __ret__ = __pack__.unpackInt();

        } catch (PackException e) {
            if (__ret__ == 0)
                __ret__ = -90006;
        }
        return __ret__;
    }

    public int delScheduleShare(long shareid) {
        // Default timeout 10000 and async true.
        return delScheduleShare(shareid, 10000, true);
    }

    public int delScheduleShare(long shareid, int timeout, boolean async) {
        byte[] __buffer__ = __packDelScheduleShare(shareid);
        // The method name here is the only difference from the cancel request.
        ResponseNode __stNode__ = invoke("ScheduleShareSrv", "delScheduleShare", __buffer__, timeout, async);

        int __ret__ = __unpackDelScheduleShare(__stNode__);
        return __ret__;
    }

    public boolean async_delScheduleShare(long shareid,
                                          DelScheduleShareCallback __callback__) {

        // Forwards with the standard defaults.
        return async_delScheduleShare(shareid, __callback__, 10000, true);
    }

    public boolean async_delScheduleShare(long shareid,
                                          DelScheduleShareCallback __callback__, int timeout, boolean async) {

        byte[] __buffer__ = __packDelScheduleShare(shareid);
        // Returns whether the call was queued. The outcome arrives at the callback.
        return asyncCall("ScheduleShareSrv", "delScheduleShare", __buffer__, __callback__, timeout, async);
    }


    // function: delScheduleShares

    public static byte[] __packDelScheduleShares(ArrayList<Long> list) {
        MessagePacker __pack__ = new MessagePacker();
        // The 3 fixed bytes are the count byte, the list type byte and the element type byte.
        int length = 3;
        // A null list costs one extra byte, a 0 written in place of the count. Example: null gives
        // 3 + 1 = 4 bytes, and a list of two ids gives 3 + sizeInt(2) + two sizeLong terms.
        if (list == null)
            length += 1;
        else {
            length += MessagePacker.sizeInt(list.size());
            // get(i) is unboxed, so a null element throws NullPointerException here, during
            // sizing, before the buffer exists.
            for (int i = 0; i < list.size(); i++)
                length += MessagePacker.sizeLong(list.get(i));
        }
        byte[] __data__ = new byte[length];
        __pack__.setOutBuffer(__data__);
        __pack__.putByte((byte) 1);
        // 4 marks the field as a list, and the following 2 gives the element type of long.
        __pack__.putByte((byte) 4);
        __pack__.putByte((byte) 2);
        // Null and empty lists are encoded differently: null writes a single 0 byte, while an
        // empty list writes putInt(0).
        if (list == null)
            __pack__.putByte((byte) 0);
        else {
            __pack__.putInt(list.size());
            for (int i = 0; i < list.size(); i++)
                __pack__.putLong(list.get(i));
        }

        return __data__;
    }

    public static int __unpackDelScheduleShares(ResponseNode __stNode__) {
        int __ret__ = -90006;
        if (__stNode__.getRetcode() != 0) return __stNode__.getRetcode();

        MessagePacker __pack__ = new MessagePacker();
        __pack__.setInBuffer(__stNode__.getRspdata());
        try {
            // unpack raw head
            __ret__ = __pack__.unpackInt();

        } catch (PackException e) {
            if (__ret__ == 0)
                __ret__ = -90006;
        }
        return __ret__;
    }

    public int delScheduleShares(ArrayList<Long> list) {

        // Default timeout 10000 and async true.
        return delScheduleShares(list, 10000, true);
    }

    /**
     * The parameter named shareid is the list of ids to delete.
     */
    public int delScheduleShares(ArrayList<Long> shareid, int timeout, boolean async) {

        byte[] __buffer__ = __packDelScheduleShares(shareid);
        // Returns only the service result, with no per-id outcome.
        ResponseNode __stNode__ = invoke("ScheduleShareSrv", "delScheduleShares", __buffer__, timeout, async);

        int __ret__ = __unpackDelScheduleShares(__stNode__);
        return __ret__;
    }

    public boolean async_delScheduleShares(ArrayList<Long> shareid,
                                           DelScheduleSharesCallback __callback__) {

        // Same defaults as the blocking form.
        return async_delScheduleShares(shareid, __callback__, 10000, true);
    }

    public boolean async_delScheduleShares(ArrayList<Long> shareid,
                                           DelScheduleSharesCallback __callback__, int timeout, boolean async) {

        // The request bytes match the blocking call, so both paths send the same message.
        byte[] __buffer__ = __packDelScheduleShares(shareid);
        return asyncCall("ScheduleShareSrv", "delScheduleShares", __buffer__, __callback__, timeout, async);
    }


    // function: getScheduleSharedetail

    public static byte[] __packGetScheduleSharedetail(long shareid) {
        MessagePacker __pack__ = new MessagePacker();
        // Same two-byte header and single long as the other single-id requests.
        byte[] __data__ = new byte[2 + MessagePacker.sizeLong(shareid)];
        __pack__.setOutBuffer(__data__);
        __pack__.putByte((byte) 1);
        __pack__.putByte((byte) 2);
        __pack__.putLong(shareid);

        return __data__;
    }

    /**
     * Fills the caller's ScheduleShareInfo in place. The int return is the only status.
     */
    public static int __unpackGetScheduleSharedetail(ResponseNode __stNode__,
                                                     ScheduleShareInfo scheduledetail) {
        int __ret__ = -90006;
        if (__stNode__.getRetcode() != 0) return __stNode__.getRetcode();

        MessagePacker __pack__ = new MessagePacker();
        __pack__.setInBuffer(__stNode__.getRspdata());
        try {
            // unpack raw head
            __ret__ = __pack__.unpackInt();

            if (__pack__.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // 6 is the same type byte the packers place before a ScheduleShareDetail structure.
            if (!MessagePacker.matchType(__pack__.unpackFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // A null argument is replaced by a local object so the body is still read. Its
            // contents are then dropped, and the caller sees only the result code.
            if (scheduledetail == null)
                scheduledetail = new ScheduleShareInfo();

            // The object is filled directly from the stream. If parsing fails partway, it may be
            // left partly overwritten while the method reports -90006 or the service code.
            scheduledetail.unpackData(__pack__);

        } catch (PackException e) {
            if (__ret__ == 0)
                __ret__ = -90006;
        }
        return __ret__;
    }

    public int getScheduleSharedetail(long shareid, ScheduleShareInfo scheduledetail) {
        // Default timeout 10000 and async true.
        return getScheduleSharedetail(shareid, scheduledetail, 10000, true);
    }

    public int getScheduleSharedetail(long shareid, ScheduleShareInfo scheduledetail, int timeout, boolean async) {
        byte[] __buffer__ = __packGetScheduleSharedetail(shareid);
        // The caller-supplied object is passed through to the unpacker, which fills it.
        ResponseNode __stNode__ = invoke("ScheduleShareSrv", "getScheduleSharedetail", __buffer__, timeout, async);

        int __ret__ = __unpackGetScheduleSharedetail(__stNode__,
                scheduledetail);
        return __ret__;
    }

    public boolean async_getScheduleSharedetail(long shareid,
                                                GetScheduleSharedetailCallback __callback__) {

        // Forwards with the standard defaults.
        return async_getScheduleSharedetail(shareid, __callback__, 10000, true);
    }

    public boolean async_getScheduleSharedetail(long shareid,
                                                GetScheduleSharedetailCallback __callback__, int timeout, boolean async) {

        byte[] __buffer__ = __packGetScheduleSharedetail(shareid);
        // The callback, not a passed-in object, receives the share detail on this path.
        return asyncCall("ScheduleShareSrv", "getScheduleSharedetail", __buffer__, __callback__, timeout, async);
    }


    // function: getScheduleSharedetails

    public static byte[] __packGetScheduleSharedetails(ArrayList<Long> list) {
        MessagePacker __pack__ = new MessagePacker();
        // The encoding is identical to the delScheduleShares request, including the distinct null
        // and empty cases.
        int length = 3;
        if (list == null)
            length += 1;
        else {
            length += MessagePacker.sizeInt(list.size());
            for (int i = 0; i < list.size(); i++)
                length += MessagePacker.sizeLong(list.get(i));
        }
        byte[] __data__ = new byte[length];
        __pack__.setOutBuffer(__data__);
        __pack__.putByte((byte) 1);
        __pack__.putByte((byte) 4);
        __pack__.putByte((byte) 2);
        if (list == null)
            __pack__.putByte((byte) 0);
        else {
            __pack__.putInt(list.size());
            for (int i = 0; i < list.size(); i++)
                __pack__.putLong(list.get(i));
        }

        return __data__;
    }

    /**
     * Adds one entry per returned share to the caller's map. The map must be non-null when any
     * entry comes back.
     */
    public static int __unpackGetScheduleSharedetails(ResponseNode __stNode__,
                                                      TreeMap<Long, ScheduleShareInfo> scheduledetails) {
        int __ret__ = -90006;
        if (__stNode__.getRetcode() != 0) return __stNode__.getRetcode();

        MessagePacker __pack__ = new MessagePacker();
        __pack__.setInBuffer(__stNode__.getRspdata());
        try {
            // unpack raw head
            __ret__ = __pack__.unpackInt();
            // A field count below 1 means the map field is missing.
            if (__pack__.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // 5 is the type byte expected for the returned map.
            if (!MessagePacker.matchType(__pack__.unpackFieldType().baseType, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // The entry count is checked against 0 and 10 * 1024 * 1024 = 10485760 before looping,
            // so a negative or huge count fails fast instead of driving the loop.
            int length = __pack__.unpackInt();
            if (length > 1024 * 1024 * 10 || length < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            for (int i = 0; i < length; i++) {
                // Each entry is a long key followed directly by its ScheduleShareInfo, with no
                // type bytes between entries.
                Long key = new Long(__pack__.unpackLong());
                ScheduleShareInfo value = new ScheduleShareInfo();
                value.unpackData(__pack__);
                // The map is not cleared first. Existing entries stay, a repeated key overwrites
                // the earlier value, and entries read before a parse failure remain. A null map
                // throws NullPointerException here, which the PackException handler does not
                // catch.
                scheduledetails.put(key, value);
            }

        } catch (PackException e) {
            if (__ret__ == 0)
                __ret__ = -90006;
        }
        return __ret__;
    }

    public int getScheduleSharedetails(ArrayList<Long> shareids, TreeMap<Long, ScheduleShareInfo> scheduledetails) {
        // Default timeout 10000 and async true.
        return getScheduleSharedetails(shareids, scheduledetails, 10000, true);
    }

    public int getScheduleSharedetails(ArrayList<Long> shareids, TreeMap<Long, ScheduleShareInfo> scheduledetails, int timeout, boolean async) {
        byte[] __buffer__ = __packGetScheduleSharedetails(shareids);
        // Only the requested ids are sent. The caller's map receives whatever keys the response
        // contains.
        ResponseNode __stNode__ = invoke("ScheduleShareSrv", "getScheduleSharedetails", __buffer__, timeout, async);

        int __ret__ = __unpackGetScheduleSharedetails(__stNode__,
                scheduledetails);
        return __ret__;
    }

    public boolean async_getScheduleSharedetails(ArrayList<Long> shareids,
                                                 GetScheduleSharedetailsCallback __callback__) {
        // Same defaults as the blocking form.
        return async_getScheduleSharedetails(shareids, __callback__, 10000, true);
    }

    public boolean async_getScheduleSharedetails(ArrayList<Long> shareids,
                                                 GetScheduleSharedetailsCallback __callback__, int timeout, boolean async) {
        byte[] __buffer__ = __packGetScheduleSharedetails(shareids);
        // Results go to the callback, not to a caller-supplied map.
        return asyncCall("ScheduleShareSrv", "getScheduleSharedetails", __buffer__, __callback__, timeout, async);
    }


    // function: modScheduleSharedetail

    public static byte[] __packModScheduleSharedetail(long shareid,
                                                      ScheduleShareDetail detail, boolean needwarn) {
        MessagePacker __pack__ = new MessagePacker();
        // The 5 fixed bytes are the count byte, three type bytes and one more byte. No separate
        // size term is added for needwarn.
        byte[] __data__ = new byte[5 + MessagePacker.sizeLong(shareid) + detail.size()];
        __pack__.setOutBuffer(__data__);
        // Three fields: shareid, then the detail structure with type byte 6, then needwarn with
        // type byte 1.
        __pack__.putByte((byte) 3);
        __pack__.putByte((byte) 2);
        __pack__.putLong(shareid);
        __pack__.putByte((byte) 6);
        detail.packData(__pack__);
        __pack__.putByte((byte) 1);
        __pack__.putBoolean(needwarn);

        return __data__;
    }

    /**
     * No fields are returned, so only the result code matters.
     */
    public static int __unpackModScheduleSharedetail(ResponseNode __stNode__) {
        int __ret__ = -90006;
        if (__stNode__.getRetcode() != 0) return __stNode__.getRetcode();

        MessagePacker __pack__ = new MessagePacker();
        __pack__.setInBuffer(__stNode__.getRspdata());
        try {
            // unpack raw head
            __ret__ = __pack__.unpackInt();

        } catch (PackException e) {
            if (__ret__ == 0)
                __ret__ = -90006;
        }
        return __ret__;
    }

    public int modScheduleSharedetail(long shareid,
                                      ScheduleShareDetail detail, boolean needwarn) {
        // Default timeout 10000 and async true.
        return modScheduleSharedetail(shareid, detail, needwarn, 10000, true);
    }

    public int modScheduleSharedetail(long shareid,
                                      ScheduleShareDetail detail, boolean needwarn, int timeout, boolean async) {
        byte[] __buffer__ = __packModScheduleSharedetail(shareid, detail, needwarn);
        // needwarn travels in the same request as the new detail, so both are sent together.
        ResponseNode __stNode__ = invoke("ScheduleShareSrv", "modScheduleSharedetail", __buffer__, timeout, async);

        int __ret__ = __unpackModScheduleSharedetail(__stNode__);
        return __ret__;
    }

    public boolean async_modScheduleSharedetail(long shareid,
                                                ScheduleShareDetail detail, boolean needwarn,
                                                ModScheduleSharedetailCallback __callback__) {
        // Forwards with the standard defaults.
        return async_modScheduleSharedetail(shareid, detail, needwarn, __callback__, 10000, true);
    }

    public boolean async_modScheduleSharedetail(long shareid,
                                                ScheduleShareDetail detail, boolean needwarn,
                                                ModScheduleSharedetailCallback __callback__, int timeout, boolean async) {
        byte[] __buffer__ = __packModScheduleSharedetail(shareid, detail, needwarn);
        // Returns whether the asynchronous request was issued.
        return asyncCall("ScheduleShareSrv", "modScheduleSharedetail", __buffer__, __callback__, timeout, async);
    }


    // function: openScheduleShareWarn

    public static byte[] __packOpenScheduleShareWarn(long shareid) {
        MessagePacker __pack__ = new MessagePacker();
        // Single-id layout: count byte, type byte 2, then the long.
        byte[] __data__ = new byte[2 + MessagePacker.sizeLong(shareid)];
        __pack__.setOutBuffer(__data__);
        __pack__.putByte((byte) 1);
        __pack__.putByte((byte) 2);
        __pack__.putLong(shareid);

        return __data__;
    }

    /**
     * Only the service result code is read from the body.
     */
    public static int __unpackOpenScheduleShareWarn(ResponseNode __stNode__) {
        int __ret__ = -90006;
        if (__stNode__.getRetcode() != 0) return __stNode__.getRetcode();

        MessagePacker __pack__ = new MessagePacker();
        __pack__.setInBuffer(__stNode__.getRspdata());
        try {
            // unpack raw head
            __ret__ = __pack__.unpackInt();

        } catch (PackException e) {
            if (__ret__ == 0)
                __ret__ = -90006;
        }
        return __ret__;
    }

    /**
     * Default timeout 10000 and async true.
     */
    public int openScheduleShareWarn(long shareid) {
        return openScheduleShareWarn(shareid, 10000, true);
    }

    public int openScheduleShareWarn(long shareid, int timeout, boolean async) {
        byte[] __buffer__ = __packOpenScheduleShareWarn(shareid);
        // Sends the same bytes as closeScheduleShareWarn. The method name is the only difference.
        ResponseNode __stNode__ = invoke("ScheduleShareSrv", "openScheduleShareWarn", __buffer__, timeout, async);

        int __ret__ = __unpackOpenScheduleShareWarn(__stNode__);
        return __ret__;
    }

    public boolean async_openScheduleShareWarn(long shareid,
                                               OpenScheduleShareWarnCallback __callback__) {
        // Same defaults as the blocking form.
        return async_openScheduleShareWarn(shareid, __callback__, 10000, true);
    }

    public boolean async_openScheduleShareWarn(long shareid,
                                               OpenScheduleShareWarnCallback __callback__, int timeout, boolean async) {
        byte[] __buffer__ = __packOpenScheduleShareWarn(shareid);
        // The callback gets the response. The boolean only reports dispatch.
        return asyncCall("ScheduleShareSrv", "openScheduleShareWarn", __buffer__, __callback__, timeout, async);
    }


    // function: closeScheduleShareWarn

    public static byte[] __packCloseScheduleShareWarn(long shareid) {
        MessagePacker __pack__ = new MessagePacker();
        // Same two-byte header plus one long as openScheduleShareWarn.
        byte[] __data__ = new byte[2 + MessagePacker.sizeLong(shareid)];
        __pack__.setOutBuffer(__data__);
        __pack__.putByte((byte) 1);
        __pack__.putByte((byte) 2);
        __pack__.putLong(shareid);

        return __data__;
    }

    /**
     * The result code is the whole outcome of this operation.
     */
    public static int __unpackCloseScheduleShareWarn(ResponseNode __stNode__) {
        int __ret__ = -90006;
        if (__stNode__.getRetcode() != 0) return __stNode__.getRetcode();

        MessagePacker __pack__ = new MessagePacker();
        __pack__.setInBuffer(__stNode__.getRspdata());
        try {
            // unpack raw head
            __ret__ = __pack__.unpackInt();

        } catch (PackException e) {
            if (__ret__ == 0)
                __ret__ = -90006;
        }
        return __ret__;
    }

    /**
     * Default timeout 10000 and async true.
     */
    public int closeScheduleShareWarn(long shareid) {
        return closeScheduleShareWarn(shareid, 10000, true);
    }

    public int closeScheduleShareWarn(long shareid, int timeout, boolean async) {
        byte[] __buffer__ = __packCloseScheduleShareWarn(shareid);
        // The request is distinguished from the open call only by this method name.
        ResponseNode __stNode__ = invoke("ScheduleShareSrv", "closeScheduleShareWarn", __buffer__, timeout, async);

        int __ret__ = __unpackCloseScheduleShareWarn(__stNode__);
        return __ret__;
    }

    public boolean async_closeScheduleShareWarn(long shareid,
                                                CloseScheduleShareWarnCallback __callback__) {
        // Forwards with the standard defaults.
        return async_closeScheduleShareWarn(shareid, __callback__, 10000, true);
    }

    public boolean async_closeScheduleShareWarn(long shareid,
                                                CloseScheduleShareWarnCallback __callback__, int timeout, boolean async) {
        byte[] __buffer__ = __packCloseScheduleShareWarn(shareid);
        // Returns asyncCall's boolean, not the service result.
        return asyncCall("ScheduleShareSrv", "closeScheduleShareWarn", __buffer__, __callback__, timeout, async);
    }


    // function: closeScheduleShareWarns

    public static byte[] __packCloseScheduleShareWarns(ArrayList<Long> list) {
        MessagePacker __pack__ = new MessagePacker();
        // The list encoding is the same as the delete and detail-list requests: 3 fixed bytes,
        // plus one byte for null or a count and one long per id.
        int length = 3;
        if (list == null)
            length += 1;
        else {
            length += MessagePacker.sizeInt(list.size());
            for (int i = 0; i < list.size(); i++)
                length += MessagePacker.sizeLong(list.get(i));
        }
        byte[] __data__ = new byte[length];
        __pack__.setOutBuffer(__data__);
        __pack__.putByte((byte) 1);
        __pack__.putByte((byte) 4);
        __pack__.putByte((byte) 2);
        if (list == null)
            __pack__.putByte((byte) 0);
        else {
            __pack__.putInt(list.size());
            for (int i = 0; i < list.size(); i++)
                __pack__.putLong(list.get(i));
        }

        return __data__;
    }

    /**
     * Returns a single code for the whole batch, with nothing per id.
     */
    public static int __unpackCloseScheduleShareWarns(ResponseNode __stNode__) {
        int __ret__ = -90006;
        if (__stNode__.getRetcode() != 0) return __stNode__.getRetcode();

        MessagePacker __pack__ = new MessagePacker();
        __pack__.setInBuffer(__stNode__.getRspdata());
        try {
            // unpack raw head
            __ret__ = __pack__.unpackInt();

        } catch (PackException e) {
            if (__ret__ == 0)
                __ret__ = -90006;
        }
        return __ret__;
    }

    /**
     * Default timeout 10000 and async true.
     */
    public int closeScheduleShareWarns(ArrayList<Long> shareids) {
        return closeScheduleShareWarns(shareids, 10000, true);
    }

    public int closeScheduleShareWarns(ArrayList<Long> shareids, int timeout, boolean async) {
        byte[] __buffer__ = __packCloseScheduleShareWarns(shareids);
        // The ids are sent in list order, and no duplicates are removed on this side.
        ResponseNode __stNode__ = invoke("ScheduleShareSrv", "closeScheduleShareWarns", __buffer__, timeout, async);

        int __ret__ = __unpackCloseScheduleShareWarns(__stNode__);
        return __ret__;
    }

    public boolean async_closeScheduleShareWarns(ArrayList<Long> shareids,
                                                 CloseScheduleShareWarnsCallback __callback__) {
        // Same defaults as the blocking form.
        return async_closeScheduleShareWarns(shareids, __callback__, 10000, true);
    }

    public boolean async_closeScheduleShareWarns(ArrayList<Long> shareids,
                                                 CloseScheduleShareWarnsCallback __callback__, int timeout, boolean async) {
        byte[] __buffer__ = __packCloseScheduleShareWarns(shareids);
        // The callback receives the batch response.
        return asyncCall("ScheduleShareSrv", "closeScheduleShareWarns", __buffer__, __callback__, timeout, async);
    }


    // function: writeRemark

    public static byte[] __packWriteRemark(long shareid, String remark) {
        MessagePacker __pack__ = new MessagePacker();
        // The 3 fixed bytes are the count byte and two type bytes, plus the sizes of shareid and
        // remark.
        byte[] __data__ = new byte[3 + MessagePacker.sizeLong(shareid) + MessagePacker.sizeString(remark)];
        __pack__.setOutBuffer(__data__);
        // Two fields: shareid with type byte 2, then remark with type byte 3.
        __pack__.putByte((byte) 2);
        __pack__.putByte((byte) 2);
        __pack__.putLong(shareid);
        __pack__.putByte((byte) 3);
        __pack__.putString(remark);

        return __data__;
    }

    /**
     * Only the service result code is read.
     */
    public static int __unpackWriteRemark(ResponseNode __stNode__) {
        int __ret__ = -90006;
        if (__stNode__.getRetcode() != 0) return __stNode__.getRetcode();

        MessagePacker __pack__ = new MessagePacker();
        __pack__.setInBuffer(__stNode__.getRspdata());
        try {
            // unpack raw head
            __ret__ = __pack__.unpackInt();

        } catch (PackException e) {
            if (__ret__ == 0)
                __ret__ = -90006;
        }
        return __ret__;
    }

    public int writeRemark(long shareid, String remark) {
        // Default timeout 10000 and async true.
        return writeRemark(shareid, remark, 10000, true);
    }

    public int writeRemark(long shareid, String remark, int timeout, boolean async) {
        byte[] __buffer__ = __packWriteRemark(shareid, remark);
        // remark is sent in the same request as shareid, as packed above.
        ResponseNode __stNode__ = invoke("ScheduleShareSrv", "writeRemark", __buffer__, timeout, async);

        int __ret__ = __unpackWriteRemark(__stNode__);
        return __ret__;
    }

    public boolean async_writeRemark(long shareid, String remark,
                                     WriteRemarkCallback __callback__) {
        // Forwards with the standard defaults.
        return async_writeRemark(shareid, remark, __callback__, 10000, true);
    }

    public boolean async_writeRemark(long shareid, String remark,
                                     WriteRemarkCallback __callback__, int timeout, boolean async) {
        byte[] __buffer__ = __packWriteRemark(shareid, remark);
        // Returns whether the request was dispatched. The outcome reaches the callback.
        return asyncCall("ScheduleShareSrv", "writeRemark", __buffer__, __callback__, timeout, async);
    }

}
