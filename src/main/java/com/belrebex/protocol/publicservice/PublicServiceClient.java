/*
 * Wraps the remote "PublicService" operations in one shared RPC client. Each operation has three
 * parts: a static pack method that writes its arguments into an exactly sized byte array, a static
 * unpack method that decodes a ResponseNode into holders and lists the caller supplies, and
 * blocking and callback-based instance methods that connect the two through the invoke and
 * asyncCall methods inherited from RpcClient. A blocking call packs, invokes, unpacks and returns
 * an int status. An async call packs and hands the bytes and callback to asyncCall, returning its
 * boolean. Requests begin with a field-count byte and put a tag byte before each value, and
 * responses are checked against the same count-and-tag layout. The only state shared between calls
 * is the singleton reference, since every pack and unpack creates its own MessagePacker.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Adds no instance fields to RpcClient. Every instance method addresses its request with the fixed
 * service string "PublicService" plus an operation-name string, so changing either string changes
 * which remote method the bytes are sent to.
 */
public class PublicServiceClient extends RpcClient {

    //==============================================================================================
    // 单实例对象初始化
    //==============================================================================================
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * Holds the single shared client. It is volatile so a thread that takes the lock-free path in
     * get sees a fully published reference rather than a stale null.
     */
    private static volatile PublicServiceClient uniqInstance = null;

    /**
     * Returns the shared client, creating it on first use with double-checked locking so that
     * threads racing on the first call still end up with the same instance.
     */
    public static PublicServiceClient get() {
        // Once the instance exists, this path returns it without touching the lock, which is the
        // case for every call after the first.
        if (uniqInstance != null) {
            return uniqInstance;
        }
        // Only reached while the instance is still null. The lock serialises threads that all saw
        // null, so the creation below runs for one of them.
        uniqLock_.lock();
        // Re-checks under the lock because another thread may have created the client between the
        // unlocked check and acquiring the lock. Without this check a second client would be built
        // and would replace the first.
        if (uniqInstance != null) {
            uniqLock_.unlock();
            return uniqInstance;
        }
        // Only the first thread to pass both null checks constructs the client. The lock is
        // released afterwards so waiting threads can see the stored reference and return it.
        uniqInstance = new PublicServiceClient();
        uniqLock_.unlock();
        return uniqInstance;
    }

    //==============================================================================================
    // 打包函数
    //==============================================================================================
    public static byte[] __packGetPublicService(int orgId) {
        MessagePacker packer_ = new MessagePacker();
        // Sized exactly for what is written below: the count byte 1, the tag byte 2, then the int.
        // The unpack methods check the same tag 2 before reading an int, and the count equals the
        // single field sent.
        int __bytesCount = MessagePacker.sizeOfInt(orgId) + 2;
        byte[] __bytesGetPublicService = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesGetPublicService);
        // Writes the count first, then the tag, then the value. The unpack methods in this class
        // expect responses in this same count-tag-value order.
        packer_.putByte((byte) 1);
        packer_.putByte((byte) 2);
        packer_.putInt(orgId);

        // Returned as-is to invoke or asyncCall. No packer state survives the call, so concurrent
        // callers never share a buffer.
        return __bytesGetPublicService;
    }

    /**
     * A request with no arguments is a single zero count byte. getServiceList, isInLimitTime,
     * getServerTime and getOrgType all send this identical one-byte payload and are told apart
     * only by the method name passed to invoke or asyncCall.
     */
    public static byte[] __packGetServiceList() {
        MessagePacker packer_ = new MessagePacker();
        // 0 value bytes plus 1 count byte gives a one-byte buffer.
        int __bytesCount = 0 + 1;
        byte[] __bytesGetServiceList = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesGetServiceList);
        packer_.putByte((byte) 0);

        return __bytesGetServiceList;
    }

    public static byte[] __packGetServiceByServiceName(String serviceName) {
        MessagePacker packer_ = new MessagePacker();
        // The 2 extra bytes cover the count byte 1 and the tag byte 3 written before a string. The
        // unpack methods check that same tag before calling unpackString.
        int __bytesCount = MessagePacker.sizeOfString(serviceName) + 2;
        byte[] __bytesGetServiceByServiceName = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesGetServiceByServiceName);
        // Count 1, string tag 3, then the serviceName string itself.
        packer_.putByte((byte) 1);
        packer_.putByte((byte) 3);
        packer_.putString(serviceName);

        return __bytesGetServiceByServiceName;
    }

    /**
     * Produces the same bytes as __packGetMobileType and __packIsShangHaiMobile for the same
     * string. Only the remote method name sent with the bytes decides which operation runs.
     */
    public static byte[] __packGetMobileInfo(String mobile) {
        MessagePacker packer_ = new MessagePacker();
        int __bytesCount = MessagePacker.sizeOfString(mobile) + 2;
        byte[] __bytesGetMobileInfo = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesGetMobileInfo);
        packer_.putByte((byte) 1);
        packer_.putByte((byte) 3);
        packer_.putString(mobile);

        return __bytesGetMobileInfo;
    }

    /**
     * Same one-string layout as __packGetMobileInfo: count 1, tag 3, then the string.
     */
    public static byte[] __packGetMobileType(String mobile) {
        MessagePacker packer_ = new MessagePacker();
        int __bytesCount = MessagePacker.sizeOfString(mobile) + 2;
        byte[] __bytesGetMobileType = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesGetMobileType);
        packer_.putByte((byte) 1);
        packer_.putByte((byte) 3);
        packer_.putString(mobile);

        return __bytesGetMobileType;
    }

    /**
     * Packs a list of strings as one field. The header is the count byte, tag 4 for the list and
     * tag 3 for its string elements. Then comes either the element count followed by each string,
     * or, for a null list, a single 0 byte in place of the count.
     */
    public static byte[] __packGetMobileTypeBatch(ArrayList<String> mobiles) {
        MessagePacker packer_ = new MessagePacker();
        int __bytesCount = 0;
        // The 3 covers the three header bytes. Example: a null list gives 3 + 1 = 4 bytes, written
        // as 1, 4, 3, 0. An empty list takes the non-null branch instead and writes its size 0
        // through putInt.
        __bytesCount = 3;
        if (mobiles == null) {
            __bytesCount += 1;
        } else {
            __bytesCount += MessagePacker.sizeOfInt(mobiles.size());
            // Sizing walks the list with the same indices as the writing loop below. The list must
            // not change between the two passes, or the bytes written will no longer match the
            // buffer allocated.
            for (int i = 0; i < mobiles.size(); i++) {
                __bytesCount += MessagePacker.sizeOfString(mobiles.get(i));
            }
        }

        byte[] __bytesGetMobileTypeBatch = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesGetMobileTypeBatch);
        // Header order: field count, list tag, element tag. It must match the 3 bytes reserved
        // above.
        packer_.putByte((byte) 1);
        packer_.putByte((byte) 4);
        packer_.putByte((byte) 3);
        // Must take the same branch as the sizing step. The buffer has exactly enough room for the
        // encoding chosen there and none for the other.
        if (mobiles == null) {
            packer_.putByte((byte) 0);
        } else {
            // The element count goes before the elements so the reader knows how many strings
            // follow. Each string then follows without a tag of its own, because the element tag
            // was already given in the header.
            packer_.putInt(mobiles.size());
            for (int i = 0; i < mobiles.size(); i++) {
                packer_.putString(mobiles.get(i));
            }
        }

        return __bytesGetMobileTypeBatch;
    }

    /**
     * Same layout and sizing as __packGetMobileTypeBatch, byte for byte. Only the remote method
     * name passed alongside differs.
     */
    public static byte[] __packGetChinaMobilesTypeBatch(ArrayList<String> mobiles) {
        MessagePacker packer_ = new MessagePacker();
        int __bytesCount = 0;
        // The 3 header bytes are the count, the list tag and the element tag. A null list adds the
        // single 0 byte, giving 4 bytes in total.
        __bytesCount = 3;
        if (mobiles == null) {
            __bytesCount += 1;
        } else {
            __bytesCount += MessagePacker.sizeOfInt(mobiles.size());
            for (int i = 0; i < mobiles.size(); i++) {
                __bytesCount += MessagePacker.sizeOfString(mobiles.get(i));
            }
        }

        byte[] __bytesGetChinaMobilesTypeBatch = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesGetChinaMobilesTypeBatch);
        // Writes the same three header bytes as the other batch request.
        packer_.putByte((byte) 1);
        packer_.putByte((byte) 4);
        packer_.putByte((byte) 3);
        if (mobiles == null) {
            packer_.putByte((byte) 0);
        } else {
            packer_.putInt(mobiles.size());
            for (int i = 0; i < mobiles.size(); i++) {
                packer_.putString(mobiles.get(i));
            }
        }

        return __bytesGetChinaMobilesTypeBatch;
    }

    /**
     * Three-field request: count 3, then each argument behind its own tag, in argument order. The
     * tags are 3 before each string and 2 before the int.
     */
    public static byte[] __packIsAreaMobile(String mobile, int orgId, String serviceName) {
        MessagePacker packer_ = new MessagePacker();
        // The 4 is the count byte plus one tag byte for each of the three fields. The remaining
        // bytes come from the sizes of the three values.
        int __bytesCount = MessagePacker.sizeOfString(mobile) + 4 + MessagePacker.sizeOfInt(orgId)
                + MessagePacker.sizeOfString(serviceName);
        byte[] __bytesIsAreaMobile = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesIsAreaMobile);
        // Count 3, then the string tag and the mobile string.
        packer_.putByte((byte) 3);
        packer_.putByte((byte) 3);
        packer_.putString(mobile);
        // The int field follows the first string, then the tag and the second string. Reordering
        // these writes would break the matching order of values and tags.
        packer_.putByte((byte) 2);
        packer_.putInt(orgId);
        packer_.putByte((byte) 3);
        packer_.putString(serviceName);

        return __bytesIsAreaMobile;
    }

    /**
     * Packs a string-to-string map followed by orgId and serviceName, so the count byte is 3 for
     * three fields.
     */
    public static byte[] __packGetUidTypeBatch(TreeMap<String, String> uidMobileMap,
            int orgId, String serviceName) {
        MessagePacker packer_ = new MessagePacker();
        int __bytesCount = 0;
        // The 6 covers the count byte, the map tag 5, the key tag 3, the value tag 3, and one tag
        // each for orgId and serviceName. A null map adds one 0 byte instead of a size and
        // entries, so it costs 7 bytes plus the two trailing values.
        __bytesCount = 6;
        if (uidMobileMap == null) {
            __bytesCount += 1;
        } else {
            __bytesCount += MessagePacker.sizeOfInt(uidMobileMap.size());
            // Each entry costs its key plus its value. A TreeMap iterates in ascending key order,
            // so this sizing loop and the writing loop below see the entries in the same sequence.
            for (Map.Entry<String, String> uidMobile : uidMobileMap.entrySet()) {
                __bytesCount += MessagePacker.sizeOfString(uidMobile.getKey())
                        + MessagePacker.sizeOfString(uidMobile.getValue());
            }
        }
        // The trailing int and string are sized after the map because they are written after it.
        __bytesCount += MessagePacker.sizeOfInt(orgId);
        __bytesCount += MessagePacker.sizeOfString(serviceName);

        byte[] __bytesGetUidTypeBatch = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesGetUidTypeBatch);
        // Header bytes in order: field count 3, map tag, key type tag, value type tag.
        packer_.putByte((byte) 3);
        packer_.putByte((byte) 5);
        packer_.putByte((byte) 3);
        packer_.putByte((byte) 3);
        // Must branch the same way as the sizing step above. A null map occupies exactly one 0
        // byte where the size would otherwise go.
        if (uidMobileMap == null) {
            packer_.putByte((byte) 0);
        } else {
            packer_.putInt(uidMobileMap.size());
            // Keys and values are written alternately, key first, in ascending key order. Neither
            // carries its own tag, because both types were declared in the header.
            for (Map.Entry<String, String> uidMobile : uidMobileMap.entrySet()) {
                packer_.putString(uidMobile.getKey());
                packer_.putString(uidMobile.getValue());
            }
        }
        // orgId and serviceName follow the map, each behind its own tag, which uses the two tag
        // bytes counted in the initial 6.
        packer_.putByte((byte) 2);
        packer_.putInt(orgId);
        packer_.putByte((byte) 3);
        packer_.putString(serviceName);

        return __bytesGetUidTypeBatch;
    }

    /**
     * Same one-int layout as __packGetPublicService, so the bytes differ only by the orgType
     * value.
     */
    public static byte[] __packGetOrgTypeName(int orgType) {
        MessagePacker packer_ = new MessagePacker();
        int __bytesCount = MessagePacker.sizeOfInt(orgType) + 2;
        byte[] __bytesGetOrgTypeName = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesGetOrgTypeName);
        // Count 1, int tag 2, then orgType.
        packer_.putByte((byte) 1);
        packer_.putByte((byte) 2);
        packer_.putInt(orgType);

        return __bytesGetOrgTypeName;
    }

    /**
     * Identical encoding to __packGetOrgTypeName for the same value. The remote method name
     * distinguishes the two operations.
     */
    public static byte[] __packOrgTypeNeedRegister(int orgType) {
        MessagePacker packer_ = new MessagePacker();
        int __bytesCount = MessagePacker.sizeOfInt(orgType) + 2;
        byte[] __bytesOrgTypeNeedRegister = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesOrgTypeNeedRegister);
        packer_.putByte((byte) 1);
        packer_.putByte((byte) 2);
        packer_.putInt(orgType);

        return __bytesOrgTypeNeedRegister;
    }

    /**
     * One int field, packed the same way as the other single-int requests.
     */
    public static byte[] __packGetMeetingDisNum(int uid) {
        MessagePacker packer_ = new MessagePacker();
        int __bytesCount = MessagePacker.sizeOfInt(uid) + 2;
        byte[] __bytesGetMeetingDisNum = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesGetMeetingDisNum);
        packer_.putByte((byte) 1);
        packer_.putByte((byte) 2);
        packer_.putInt(uid);

        return __bytesGetMeetingDisNum;
    }

    /**
     * Single-string layout, identical to the mobile lookups for the same input.
     */
    public static byte[] __packIsShangHaiMobile(String mobile) {
        MessagePacker packer_ = new MessagePacker();
        int __bytesCount = MessagePacker.sizeOfString(mobile) + 2;
        byte[] __bytesIsShangHaiMobile = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesIsShangHaiMobile);
        packer_.putByte((byte) 1);
        packer_.putByte((byte) 3);
        packer_.putString(mobile);

        return __bytesIsShangHaiMobile;
    }

    /**
     * Two fields: the uids string, then the cmdType int, each behind its own tag.
     */
    public static byte[] __packPushLimitTimeSysMsg(String uids, int cmdType) {
        MessagePacker packer_ = new MessagePacker();
        int __bytesCount = 0;
        // 3 = count byte plus one tag for each of the two fields. The value sizes are added to
        // that.
        __bytesCount = MessagePacker.sizeOfString(uids) + 3;
        __bytesCount += MessagePacker.sizeOfInt(cmdType);

        byte[] __bytesPushLimitTimeSysMsg = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesPushLimitTimeSysMsg);
        // Count 2 first, then string tag and string, then int tag and int.
        packer_.putByte((byte) 2);
        packer_.putByte((byte) 3);
        packer_.putString(uids);
        packer_.putByte((byte) 2);
        packer_.putInt(cmdType);

        return __bytesPushLimitTimeSysMsg;
    }

    /**
     * One zero count byte, with no arguments to encode.
     */
    public static byte[] __packIsInLimitTime() {
        MessagePacker packer_ = new MessagePacker();
        int __bytesCount = 0 + 1;
        byte[] __bytesIsInLimitTime = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesIsInLimitTime);
        packer_.putByte((byte) 0);

        return __bytesIsInLimitTime;
    }

    /**
     * Same one-byte, zero-count payload as the other no-argument requests.
     */
    public static byte[] __packGetServerTime() {
        MessagePacker packer_ = new MessagePacker();
        int __bytesCount = 0 + 1;
        byte[] __bytesGetServerTime = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesGetServerTime);
        packer_.putByte((byte) 0);

        return __bytesGetServerTime;
    }

    /**
     * Same one-byte, zero-count payload. Only the method name "getOrgType" at the call site sets
     * it apart.
     */
    public static byte[] __packGetOrgType() {
        MessagePacker packer_ = new MessagePacker();
        int __bytesCount = 0 + 1;
        byte[] __bytesGetOrgType = new byte[__bytesCount];

        // 写入内容
        packer_.setOutputBuffer(__bytesGetOrgType);
        packer_.putByte((byte) 0);

        return __bytesGetOrgType;
    }

    //==============================================================================================
    // 解包函数
    //==============================================================================================
    public static int __unpackGetPublicService(ResponseNode rsp_node_, IntHolder orgId,
            ArrayList<AllServiceStruct> serviceList) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            // A non-zero return code on the node is passed straight back without reading the
            // payload, so the outputs keep whatever they held before the call.
            return rsp_node_.getRetcode();
        }
        // Starts at the decode-failure code, so a failure before the remote result has been read
        // is reported as -90006.
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        // The payload is read from its start. The first int is the remote method's own result
        // code, which becomes this method's return value when decoding succeeds.
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            // The byte after the result is the number of returned fields. Fewer than the two read
            // here is a length error. Extra trailing fields are left unread.
            if (packer_.unpackByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Each field begins with a type tag. If the tag does not match the expected one, a
            // type-match PackException stops decoding.
            element_type_ = packer_.unpackFieldType().baseType;
            if (!MessagePacker.matchType(element_type_, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            {
                // orgId is written into its holder as soon as it is read, so the holder keeps this
                // value even if the list that follows fails to decode.
                int holder = packer_.unpackInt();
                orgId.setValue(holder);
            }
            // The list field's tag is read first and checked inside the block before the list
            // length is trusted.
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 4)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                // The list length comes from the stream. It is bounded to 0..10485760 before use,
                // so a negative or oversized count fails with a length error instead of being used
                // to size the list.
                int serviceListBufferLen_ = packer_.unpackInt();
                if (serviceListBufferLen_ > 10485760 || serviceListBufferLen_ < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // Elements are appended after any existing content of the caller's list. The list
                // is not cleared first.
                serviceList.ensureCapacity(serviceListBufferLen_);
                for (int i = 0; i < serviceListBufferLen_; ++i) {
                    AllServiceStruct holder = new AllServiceStruct();
                    // Each struct reads its own fields from the shared packer, which moves the
                    // read position past one element before the next is created.
                    holder.unpackData(packer_);
                    serviceList.add(holder);
                }
            }

        } catch (PackException e) {
            // After a decode error, a non-zero remote result is kept if one was already read. A
            // remote success of 0 followed by a bad payload becomes -90006. Example: result 0,
            // field count 2 and a valid orgId, then a wrong list tag, returns -90006 with orgId
            // already set.
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        // Reached only after every field decoded. Returns the remote result unchanged, which can
        // itself be a non-zero business code.
        return __result_;
    }

    /**
     * Decodes one list of strings. It follows the same status rules as __unpackGetPublicService:
     * the node return code comes first, then the remote result, and a failed decode after a zero
     * result returns -90006.
     */
    public static int __unpackGetServiceList(ResponseNode rsp_node_,
            ArrayList<String> serviceNameList) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            // At least one returned field is required; any further fields are ignored.
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 4)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                // Same 0..10485760 bound on the list length as the other list decoders.
                int serviceNameListBufferLen_ = packer_.unpackInt();
                if (serviceNameListBufferLen_ > 10485760 || serviceNameListBufferLen_ < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                serviceNameList.ensureCapacity(serviceNameListBufferLen_);
                for (int i = 0; i < serviceNameListBufferLen_; ++i) {
                    // Strings are appended in stream order after whatever the caller's list
                    // already held.
                    String holder = packer_.unpackString();
                    serviceNameList.add(holder);
                }
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes one list of SubServiceStruct. Each element reads its own fields through its
     * unpackData.
     */
    public static int __unpackGetServiceByServiceName(ResponseNode rsp_node_,
            ArrayList<SubServiceStruct> subServiceList) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 4)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                // The length is read and bounded before any element is allocated.
                int subServiceListBufferLen_ = packer_.unpackInt();
                if (subServiceListBufferLen_ > 10485760 || subServiceListBufferLen_ < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // Capacity is reserved only after the bound check, so an invalid count never
                // reaches ensureCapacity.
                subServiceList.ensureCapacity(subServiceListBufferLen_);
                for (int i = 0; i < subServiceListBufferLen_; ++i) {
                    SubServiceStruct holder = new SubServiceStruct();
                    holder.unpackData(packer_);
                    subServiceList.add(holder);
                }
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes a single struct field into the caller's MobileInfo, which is filled in place through
     * unpackData.
     */
    public static int __unpackGetMobileInfo(ResponseNode rsp_node_, MobileInfo info) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                // When info is null, a local MobileInfo receives the decoded field, so the
                // returned status still reflects a full decode.
                if (info == null) {
                    info = new MobileInfo();
                }
                // The struct field is checked against tag 6 before its contents are read.
                if (!MessagePacker.matchType(element_type_, (byte) 6)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                info.unpackData(packer_);
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes three fields in fixed order: an int into orgId, then a string into mobileType, then
     * a string into bindName.
     */
    public static int __unpackGetMobileType(ResponseNode rsp_node_, IntHolder orgId,
            StringHolder mobileType, StringHolder bindName) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            // Fewer than three returned fields is a length error, raised before any holder is
            // written.
            if (packer_.unpackByte() < 3) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            if (!MessagePacker.matchType(element_type_, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            {
                int holder = packer_.unpackInt();
                orgId.setValue(holder);
            }
            // Holders are set field by field. A failure on a later field leaves the earlier
            // holders already set.
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 3)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                String holder = packer_.unpackString();
                mobileType.setValue(holder);
            }
            // Last field; its tag must also be the string tag before bindName is assigned.
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 3)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                String holder = packer_.unpackString();
                bindName.setValue(holder);
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes a map from string keys to MobileInfo values into the caller's TreeMap.
     */
    public static int __unpackGetMobileTypeBatch(ResponseNode rsp_node_,
            TreeMap<String, MobileInfo> mobileMap_) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 5)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                // The entry count has the same bound as list lengths. No capacity is reserved,
                // since a TreeMap has no capacity to reserve.
                int mobileMapBufferLen_ = packer_.unpackInt();
                if (mobileMapBufferLen_ > 10485760 || mobileMapBufferLen_ < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                for (int i = 0; i < mobileMapBufferLen_; ++i) {
                    // Each key is read as a plain string with no tag of its own, followed directly
                    // by the value struct.
                    String first = packer_.unpackString();
                    MobileInfo second = new MobileInfo();
                    second.unpackData(packer_);
                    // A repeated key overwrites the earlier entry, so the map can end with fewer
                    // new entries than the count read. Entries already in the caller's map stay
                    // unless a decoded key replaces them.
                    mobileMap_.put(first, second);
                }
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes two string lists one after the other. hkMobiles is filled only after chinaMobiles
     * has decoded completely.
     */
    public static int __unpackGetChinaMobilesTypeBatch(ResponseNode rsp_node_,
            ArrayList<String> chinaMobiles, ArrayList<String> hkMobiles) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            // Both list fields are required, so the field count must be at least 2.
            if (packer_.unpackByte() < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 4)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                int chinaMobilesBufferLen_ = packer_.unpackInt();
                if (chinaMobilesBufferLen_ > 10485760 || chinaMobilesBufferLen_ < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // Appends after any existing entries in chinaMobiles.
                chinaMobiles.ensureCapacity(chinaMobilesBufferLen_);
                for (int i = 0; i < chinaMobilesBufferLen_; ++i) {
                    String holder = packer_.unpackString();
                    chinaMobiles.add(holder);
                }
            }
            // The second field's tag is read only after all of the first list's strings have been
            // consumed, because the fields follow each other directly in the stream.
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 4)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                int hkMobilesBufferLen_ = packer_.unpackInt();
                if (hkMobilesBufferLen_ > 10485760 || hkMobilesBufferLen_ < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // Bounded and appended the same way as the first list.
                hkMobiles.ensureCapacity(hkMobilesBufferLen_);
                for (int i = 0; i < hkMobilesBufferLen_; ++i) {
                    String holder = packer_.unpackString();
                    hkMobiles.add(holder);
                }
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes one boolean field into isAreaMobile_holder.
     */
    public static int __unpackIsAreaMobile(ResponseNode rsp_node_,
            BooleanHolder isAreaMobile_holder) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                // The boolean field is checked against tag 1 before unpackBool runs.
                if (!MessagePacker.matchType(element_type_, (byte) 1)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                // The holder is set only when the tag matched. On any earlier failure it keeps its
                // previous value.
                boolean holder = packer_.unpackBool();
                isAreaMobile_holder.setValue(holder);
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes one string list. The blocking getUidTypeBatch passes its uidTypeList here as
     * serviceNames.
     */
    public static int __unpackGetUidTypeBatch(ResponseNode rsp_node_,
            ArrayList<String> serviceNames) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 4)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                // Same length bound as the other list decoders.
                int serviceNamesBufferLen_ = packer_.unpackInt();
                if (serviceNamesBufferLen_ > 10485760 || serviceNamesBufferLen_ < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                serviceNames.ensureCapacity(serviceNamesBufferLen_);
                for (int i = 0; i < serviceNamesBufferLen_; ++i) {
                    String holder = packer_.unpackString();
                    serviceNames.add(holder);
                }
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes one string field into orgTypeName, under the same status rules as the other unpack
     * methods.
     */
    public static int __unpackGetOrgTypeName(ResponseNode rsp_node_, StringHolder orgTypeName) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 3)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                // The holder is written only after the tag check succeeds.
                String holder = packer_.unpackString();
                orgTypeName.setValue(holder);
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes one boolean field into needHolder_.
     */
    public static int __unpackOrgTypeNeedRegister(ResponseNode rsp_node_,
            BooleanHolder needHolder_) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 1)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                // Left unchanged if the node code, the field count or the tag check fails first.
                boolean holder = packer_.unpackBool();
                needHolder_.setValue(holder);
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes one string field into disNum.
     */
    public static int __unpackGetMeetingDisNum(ResponseNode rsp_node_, StringHolder disNum) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 3)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                String holder = packer_.unpackString();
                disNum.setValue(holder);
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes one boolean field into isShangHaiMobile_holder.
     */
    public static int __unpackIsShangHaiMobile(ResponseNode rsp_node_,
            BooleanHolder isShangHaiMobile_holder) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 1)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                boolean holder = packer_.unpackBool();
                isShangHaiMobile_holder.setValue(holder);
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes one boolean field into isSuccess. The method's return value still carries the remote
     * result separately.
     */
    public static int __unpackPushLimitTimeSysMsg(ResponseNode rsp_node_,
            BooleanHolder isSuccess) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 1)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                boolean holder = packer_.unpackBool();
                isSuccess.setValue(holder);
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes one boolean field into isInLimitTime.
     */
    public static int __unpackIsInLimitTime(ResponseNode rsp_node_, BooleanHolder isInLimitTime) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 1)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                boolean holder = packer_.unpackBool();
                isInLimitTime.setValue(holder);
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes one long field into serverTime_holder.
     */
    public static int __unpackGetServerTime(ResponseNode rsp_node_, LongHolder serverTime_holder) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                // The tag checked before this long is the same one the int fields use. Whether
                // that tag is accepted is decided by MessagePacker.matchType.
                if (!MessagePacker.matchType(element_type_, (byte) 2)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                // Reads a long rather than an int, so the bytes consumed here differ from those of
                // the int decoders.
                long holder = packer_.unpackLong();
                serverTime_holder.setValue(holder);
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }

    /**
     * Decodes one int field into orgType_holder.
     */
    public static int __unpackGetOrgType(ResponseNode rsp_node_, IntHolder orgType_holder) {
        // 校验内容，同步获取
        if (0 != rsp_node_.getRetcode()) {
            return rsp_node_.getRetcode();
        }
        int __result_ = -90006;
        MessagePacker packer_ = new MessagePacker();
        packer_.setInputBuffer(rsp_node_.getRspdata());
        try {
            // 获取返回值
            __result_ = packer_.unpackInt();
            // 解包
            byte element_type_ = 0;
            if (packer_.unpackByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            element_type_ = packer_.unpackFieldType().baseType;
            {
                if (!MessagePacker.matchType(element_type_, (byte) 2)) {
                    throw new PackException(5,
                            "PACK_TYPEMATCH_ERROR");

                }
                int holder = packer_.unpackInt();
                orgType_holder.setValue(holder);
            }

        } catch (PackException e) {
            if (__result_ != 0) {
                return __result_;
            } else {
                return -90006;
            }
        }

        return __result_;
    }


    //==============================================================================================
    // 同步方法
    //==============================================================================================
    /**
     * 获取businessId获取服务列表
     *
     * @param orgId 企业开通的服务
     * @param subServiceList 服务列表
     * @return 操作成功|业务状态码
     */
    public int getPublicService(int orgId, IntHolder orgId_holder,
            ArrayList<AllServiceStruct> subServiceList) {
        // Short overload: forwards to the full overload with timeout 10000 and autoReq true, the
        // defaults every short overload in this class uses. orgId is sent in the request, while
        // orgId_holder receives the orgId field from the response.
        return this.getPublicService(orgId, orgId_holder, subServiceList, 10000, true);
    }

    public int getPublicService(int orgId, IntHolder orgId_holder,
            ArrayList<AllServiceStruct> subServiceList, int timeout, boolean autoReq) {
        // Packing runs before invoke, and the node invoke returns is handed to the unpack step,
        // which turns a non-zero node code into this method's result.
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "getPublicService", __packGetPublicService(orgId), timeout,
                        autoReq);
        // Outputs are filled only through the holders and list passed in. The int returned is the
        // node code, the remote result, or -90006.
        return __unpackGetPublicService(rsp_node_, orgId_holder, subServiceList);
    }


    /**
     * 获取businessId获取服务列表
     *
     * @param orgId 企业开通的服务
     * @return 操作成功|业务状态码
     */
    public boolean async_getPublicService(int orgId, GetPublicServiceCallback callback_) {
        // Forwards with the same 10000 timeout and autoReq true as the blocking variant.
        return this.async_getPublicService(orgId, callback_, 10000, true);
    }


    public boolean async_getPublicService(int orgId, GetPublicServiceCallback callback_,
            int timeout, boolean autoReq) {
        // The request is packed now, before asyncCall. The boolean comes straight from asyncCall,
        // and the outcome reaches callback_ rather than any holder.
        return this.asyncCall("PublicService", "getPublicService", __packGetPublicService(orgId),
                callback_, timeout, autoReq);
    }


    /**
     * 获取所有的服务名称
     *
     * @param serviceNameList 服务名称列表
     * @return 操作成功|业务状态码
     */
    public int getServiceList(ArrayList<String> serviceNameList) {
        // Default timeout and autoReq, forwarded to the full overload.
        return this.getServiceList(serviceNameList, 10000, true);
    }


    /**
     * Sends the one-byte no-argument request. The names returned are appended to serviceNameList.
     */
    public int getServiceList(ArrayList<String> serviceNameList, int timeout, boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "getServiceList", __packGetServiceList(), timeout,
                        autoReq);
        return __unpackGetServiceList(rsp_node_, serviceNameList);
    }


    /**
     * 获取所有的服务名称
     *
     * @return 操作成功|业务状态码
     */
    public boolean async_getServiceList(GetServiceListCallback callback_) {
        // Async form with the same defaults.
        return this.async_getServiceList(callback_, 10000, true);
    }


    public boolean async_getServiceList(GetServiceListCallback callback_, int timeout,
            boolean autoReq) {
        // Same payload as the blocking call. Only the delivery through callback_ differs.
        return this.asyncCall("PublicService", "getServiceList", __packGetServiceList(), callback_,
                timeout, autoReq);
    }


    /**
     * 获取服务里开通的全部子服务
     *
     * @param serviceName 服务名称
     * @param subServiceList 子服务列表
     * @return 操作成功|业务状态码
     */
    public int getServiceByServiceName(String serviceName,
            ArrayList<SubServiceStruct> subServiceList) {
        // Default timeout and autoReq.
        return this.getServiceByServiceName(serviceName, subServiceList, 10000, true);
    }


    /**
     * Packs serviceName, invokes "getServiceByServiceName" and appends the decoded sub-services to
     * the caller's list.
     */
    public int getServiceByServiceName(String serviceName,
            ArrayList<SubServiceStruct> subServiceList, int timeout, boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "getServiceByServiceName",
                        __packGetServiceByServiceName(serviceName), timeout, autoReq);
        return __unpackGetServiceByServiceName(rsp_node_, subServiceList);
    }


    /**
     * 获取服务里开通的全部子服务
     *
     * @param serviceName 服务名称
     * @return 操作成功|业务状态码
     */
    public boolean async_getServiceByServiceName(String serviceName,
            GetServiceByServiceNameCallback callback_) {
        // Async form with the default timeout and autoReq.
        return this.async_getServiceByServiceName(serviceName, callback_, 10000, true);
    }


    public boolean async_getServiceByServiceName(String serviceName,
            GetServiceByServiceNameCallback callback_, int timeout, boolean autoReq) {
        return this.asyncCall("PublicService", "getServiceByServiceName",
                __packGetServiceByServiceName(serviceName), callback_, timeout, autoReq);
    }


    /**
     * 获取手机号信息
     *
     * @param moible 手机号
     * @param info 手机号详情
     */
    public int getMobileInfo(String moible, MobileInfo info) {
        // Default overload for the single-number lookup.
        return this.getMobileInfo(moible, info, 10000, true);
    }


    /**
     * The number is packed as one string. info is filled in place, so the caller should keep its
     * own reference to read the result.
     */
    public int getMobileInfo(String moible, MobileInfo info, int timeout, boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "getMobileInfo", __packGetMobileInfo(moible), timeout,
                        autoReq);
        return __unpackGetMobileInfo(rsp_node_, info);
    }

    /**
     * 获取手机号信息
     *
     * @param number 手机号
     */
    public boolean async_getMobileInfo(String number, GetMobileInfoCallback callback_) {
        // Async form with the defaults.
        return this.async_getMobileInfo(number, callback_, 10000, true);
    }


    public boolean async_getMobileInfo(String number, GetMobileInfoCallback callback_, int timeout,
            boolean autoReq) {
        // The same bytes as the blocking call go to asyncCall under "getMobileInfo".
        return this
                .asyncCall("PublicService", "getMobileInfo", __packGetMobileInfo(number), callback_,
                        timeout, autoReq);
    }

    /**
     * 获取手机号信息
     *
     * @param moible 手机号
     */
    public int getMobileType(String moible, IntHolder orgId, StringHolder mobileType,
            StringHolder bindName) {
        // Default overload.
        return this.getMobileType(moible, orgId, mobileType, bindName, 10000, true);
    }


    /**
     * Sends the same bytes as getMobileInfo but under the name "getMobileType". The three holders
     * are set in field order during unpacking.
     */
    public int getMobileType(String moible, IntHolder orgId, StringHolder mobileType,
            StringHolder bindName, int timeout, boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "getMobileType", __packGetMobileType(moible), timeout,
                        autoReq);
        return __unpackGetMobileType(rsp_node_, orgId, mobileType, bindName);
    }

    /**
     * 获取手机号信息
     *
     * @param moible 手机号
     */
    public boolean async_getMobileType(String moible, GetMobileTypeCallback callback_) {
        // Async form with the defaults.
        return this.async_getMobileType(moible, callback_, 10000, true);
    }


    public boolean async_getMobileType(String moible, GetMobileTypeCallback callback_, int timeout,
            boolean autoReq) {
        // Packs with __packGetMobileType and passes callback_ to asyncCall.
        return this.asyncCall("PublicService", "getMobileType", __packGetMobileType(moible),
                callback_, timeout, autoReq);
    }

    /**
     * 批量获取号码信息
     *
     * @param moibles 用户信息
     * @return 操作成功|业务状态码
     */
    public int getMobileTypeBatch(ArrayList<String> moibles,
            TreeMap<String, MobileInfo> mobileMap_) {
        // Default overload.
        return this.getMobileTypeBatch(moibles, mobileMap_, 10000, true);
    }


    /**
     * A null moibles list is sent as a zero byte rather than rejected. Results are merged into
     * mobileMap_ by key.
     */
    public int getMobileTypeBatch(ArrayList<String> moibles,
            TreeMap<String, MobileInfo> mobileMap_, int timeout, boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "getMobileTypeBatch", __packGetMobileTypeBatch(moibles),
                        timeout, autoReq);
        return __unpackGetMobileTypeBatch(rsp_node_, mobileMap_);
    }


    /**
     * 批量获取号码信息
     *
     * @param moibles 用户信息
     * @return 操作成功|业务状态码
     */
    public boolean async_getMobileTypeBatch(ArrayList<String> moibles,
            GetMobileTypeBatchCallback callback_) {
        // Async form with the defaults.
        return this.async_getMobileTypeBatch(moibles, callback_, 10000, true);
    }


    public boolean async_getMobileTypeBatch(ArrayList<String> moibles,
            GetMobileTypeBatchCallback callback_, int timeout, boolean autoReq) {
        // Packs the same list layout as the blocking call.
        return this
                .asyncCall("PublicService", "getMobileTypeBatch", __packGetMobileTypeBatch(moibles),
                        callback_, timeout, autoReq);
    }

    /**
     * 批量获取国内外号码信息
     *
     * @param moibles 用户信息
     * @param chinaMobiles 国内列表
     * @param hkMobiles 港台列表
     * @return 操作成功|业务状态码
     */
    public int getChinaMobilesTypeBatch(ArrayList<String> moibles, ArrayList<String> chinaMobiles,
            ArrayList<String> hkMobiles) {
        // Default overload.
        return this.getChinaMobilesTypeBatch(moibles, chinaMobiles, hkMobiles, 10000, true);
    }


    /**
     * Sends the same list encoding as getMobileTypeBatch under its own method name. The two output
     * lists are appended to in response order.
     */
    public int getChinaMobilesTypeBatch(ArrayList<String> moibles, ArrayList<String> chinaMobiles,
            ArrayList<String> hkMobiles, int timeout, boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "getChinaMobilesTypeBatch",
                        __packGetChinaMobilesTypeBatch(moibles), timeout, autoReq);
        return __unpackGetChinaMobilesTypeBatch(rsp_node_, chinaMobiles, hkMobiles);
    }


    /**
     * 批量获取国内外号码信息
     *
     * @param moibles 用户信息
     * @return 操作成功|业务状态码
     */
    public boolean async_getChinaMobilesTypeBatch(ArrayList<String> moibles,
            GetChinaMobilesTypeBatchCallback callback_) {
        // Async form with the defaults.
        return this.async_getChinaMobilesTypeBatch(moibles, callback_, 10000, true);
    }


    public boolean async_getChinaMobilesTypeBatch(ArrayList<String> moibles,
            GetChinaMobilesTypeBatchCallback callback_, int timeout, boolean autoReq) {
        // Packs the list and hands it to asyncCall together with callback_.
        return this.asyncCall("PublicService", "getChinaMobilesTypeBatch",
                __packGetChinaMobilesTypeBatch(moibles), callback_, timeout, autoReq);
    }

    /**
     * 判断是否为区域内的手机号
     *
     * @param moible 手机号
     * @param orgId 企业id
     * @param serviceName 服务名称
     * @return 是否含有相应服务|业务状态码
     */
    public int isAreaMobile(String moible, int orgId, String serviceName,
            BooleanHolder isAreaMobile_holder) {
        // Default overload.
        return this.isAreaMobile(moible, orgId, serviceName, isAreaMobile_holder, 10000, true);
    }


    /**
     * All three arguments are packed in order as one three-field request, and the boolean answer
     * goes into isAreaMobile_holder.
     */
    public int isAreaMobile(String moible, int orgId, String serviceName,
            BooleanHolder isAreaMobile_holder, int timeout, boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "isAreaMobile",
                        __packIsAreaMobile(moible, orgId, serviceName), timeout, autoReq);
        return __unpackIsAreaMobile(rsp_node_, isAreaMobile_holder);
    }


    /**
     * 判断是否为区域内的手机号
     *
     * @param moible 手机号
     * @param orgId 企业id
     * @param serviceName 服务名称
     * @return 是否含有相应服务|业务状态码
     */
    public boolean async_isAreaMobile(String moible, int orgId, String serviceName,
            IsAreaMobileCallback callback_) {
        // Async form with the defaults.
        return this.async_isAreaMobile(moible, orgId, serviceName, callback_, 10000, true);
    }


    public boolean async_isAreaMobile(String moible, int orgId, String serviceName,
            IsAreaMobileCallback callback_, int timeout, boolean autoReq) {
        // Same three-field payload as the blocking call.
        return this.asyncCall("PublicService", "isAreaMobile",
                __packIsAreaMobile(moible, orgId, serviceName), callback_, timeout, autoReq);
    }


    /**
     * 批量获取用户uid的服务类型
     *
     * @param uidMobileMap 用户列表
     * @param orgId 企业id
     * @param serviceName 服务名称
     * @param uidTypeList 结果列表
     * @return 是否含有相应服务|业务状态码
     */
    public int getUidTypeBatch(TreeMap<String, String> uidMobileMap, int orgId, String serviceName,
            ArrayList<String> uidTypeList) {
        // Default overload.
        return this
                .getUidTypeBatch(uidMobileMap, orgId, serviceName, uidTypeList, 10000, true);
    }


    /**
     * uidMobileMap is sent in ascending key order, followed by orgId and serviceName. The decoded
     * string list is appended to uidTypeList.
     */
    public int getUidTypeBatch(TreeMap<String, String> uidMobileMap, int orgId, String serviceName,
            ArrayList<String> uidTypeList, int timeout, boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "getUidTypeBatch",
                        __packGetUidTypeBatch(uidMobileMap, orgId, serviceName), timeout, autoReq);
        return __unpackGetUidTypeBatch(rsp_node_, uidTypeList);
    }


    /**
     * 批量获取用户uid的服务类型
     *
     * @param uidMobileMap 用户列表
     * @param orgId 企业id
     * @param serviceName 服务名称
     * @return 是否含有相应服务|业务状态码
     */
    public boolean async_getUidTypeBatch(TreeMap<String, String> uidMobileMap, int orgId,
            String serviceName, GetUidTypeBatchCallback callback_) {
        // Async form with the defaults.
        return this.async_getUidTypeBatch(uidMobileMap, orgId, serviceName, callback_, 10000, true);
    }


    public boolean async_getUidTypeBatch(TreeMap<String, String> uidMobileMap, int orgId,
            String serviceName, GetUidTypeBatchCallback callback_, int timeout, boolean autoReq) {
        // Same map-plus-two-fields payload as the blocking call.
        return this.asyncCall("PublicService", "getUidTypeBatch",
                __packGetUidTypeBatch(uidMobileMap, orgId, serviceName), callback_, timeout,
                autoReq);
    }


    /**
     * 获取企业类型名称
     *
     * @param orgType 企业类型
     * @param orgTypeName 企业类型名称
     * @return 操作是否成功
     */
    public int getOrgTypeName(int orgType, StringHolder orgTypeName) {
        // Default overload.
        return this.getOrgTypeName(orgType, orgTypeName, 10000, true);
    }


    /**
     * Packs orgType as one int field and decodes the single string field into orgTypeName.
     */
    public int getOrgTypeName(int orgType, StringHolder orgTypeName, int timeout, boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "getOrgTypeName", __packGetOrgTypeName(orgType), timeout,
                        autoReq);
        return __unpackGetOrgTypeName(rsp_node_, orgTypeName);
    }


    /**
     * 获取企业类型名称
     *
     * @param orgType 企业类型
     * @return 操作是否成功
     */
    public boolean async_getOrgTypeName(int orgType, GetOrgTypeNameCallback callback_) {
        // Async form with the defaults.
        return this.async_getOrgTypeName(orgType, callback_, 10000, true);
    }


    public boolean async_getOrgTypeName(int orgType, GetOrgTypeNameCallback callback_, int timeout,
            boolean autoReq) {
        // Packs with __packGetOrgTypeName and passes callback_ to asyncCall.
        return this.asyncCall("PublicService", "getOrgTypeName", __packGetOrgTypeName(orgType),
                callback_, timeout, autoReq);
    }


    /**
     * 渠道的企业类型是否需要实名认证
     *
     * @param orgType 企业类型
     * @param needHolder_ 是否需要实名认证
     * @return 操作是否成功
     */
    public int orgTypeNeedRegister(int orgType, BooleanHolder needHolder_) {
        // Default overload.
        return this.orgTypeNeedRegister(orgType, needHolder_, 10000, true);
    }


    /**
     * Sends the same bytes as getOrgTypeName for the same orgType under "orgTypeNeedRegister", and
     * decodes one boolean.
     */
    public int orgTypeNeedRegister(int orgType, BooleanHolder needHolder_, int timeout,
            boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "orgTypeNeedRegister", __packOrgTypeNeedRegister(orgType),
                        timeout, autoReq);
        return __unpackOrgTypeNeedRegister(rsp_node_, needHolder_);
    }


    /**
     * 渠道的企业类型是否需要实名认证
     *
     * @param orgType 企业类型
     * @return 操作是否成功
     */
    public boolean async_orgTypeNeedRegister(int orgType, OrgTypeNeedRegisterCallback callback_) {
        // Async form with the defaults.
        return this.async_orgTypeNeedRegister(orgType, callback_, 10000, true);
    }


    public boolean async_orgTypeNeedRegister(int orgType, OrgTypeNeedRegisterCallback callback_,
            int timeout, boolean autoReq) {
        // Same single-int payload as the blocking call.
        return this.asyncCall("PublicService", "orgTypeNeedRegister",
                __packOrgTypeNeedRegister(orgType), callback_, timeout, autoReq);
    }


    /**
     * 获取uid移动端会议的展示方案
     *
     * @param uid 自己的uid
     * @param disNum 展示方案
     * @return 操作是否成功
     */
    public int getMeetingDisNum(int uid, StringHolder disNum) {
        // Default overload.
        return this.getMeetingDisNum(uid, disNum, 10000, true);
    }


    /**
     * Packs uid as one int field and decodes a string into disNum.
     */
    public int getMeetingDisNum(int uid, StringHolder disNum, int timeout, boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "getMeetingDisNum", __packGetMeetingDisNum(uid), timeout,
                        autoReq);
        return __unpackGetMeetingDisNum(rsp_node_, disNum);
    }


    /**
     * 获取uid移动端会议的展示方案
     *
     * @param uid 自己的uid
     * @return 操作是否成功
     */
    public boolean async_getMeetingDisNum(int uid, GetMeetingDisNumCallback callback_) {
        // Async form with the defaults.
        return this.async_getMeetingDisNum(uid, callback_, 10000, true);
    }


    public boolean async_getMeetingDisNum(int uid, GetMeetingDisNumCallback callback_, int timeout,
            boolean autoReq) {
        // Same single-int payload as the blocking call.
        return this.asyncCall("PublicService", "getMeetingDisNum", __packGetMeetingDisNum(uid),
                callback_, timeout, autoReq);
    }


    /**
     * 是否是上海移动手机号
     *
     * @param moible 手机号
     * @return 是否是上海移动手机号|业务状态码
     */
    public int isShangHaiMobile(String moible, BooleanHolder isShangHaiMobile_holder) {
        // Default overload.
        return this.isShangHaiMobile(moible, isShangHaiMobile_holder, 10000, true);
    }


    /**
     * Single-string request identical to the other mobile lookups, decoded into one boolean.
     */
    public int isShangHaiMobile(String moible, BooleanHolder isShangHaiMobile_holder, int timeout,
            boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "isShangHaiMobile", __packIsShangHaiMobile(moible),
                        timeout, autoReq);
        return __unpackIsShangHaiMobile(rsp_node_, isShangHaiMobile_holder);
    }


    /**
     * 是否是上海移动手机号
     *
     * @param moible 手机号
     * @return 是否是上海移动手机号|业务状态码
     */
    public boolean async_isShangHaiMobile(String moible, IsShangHaiMobileCallback callback_) {
        // Async form with the defaults.
        return this.async_isShangHaiMobile(moible, callback_, 10000, true);
    }


    public boolean async_isShangHaiMobile(String moible, IsShangHaiMobileCallback callback_,
            int timeout, boolean autoReq) {
        // Same single-string payload as the blocking call.
        return this.asyncCall("PublicService", "isShangHaiMobile", __packIsShangHaiMobile(moible),
                callback_, timeout, autoReq);
    }


    /**
     * 推送有效消息
     *
     * @param uids 用户列表
     * @param isSuccess 打开是否成功
     * @return 是否含有相应服务|业务状态码
     */
    public int pushLimitTimeSysMsg(String uids, int cmdType, BooleanHolder isSuccess) {
        // Default overload.
        return this.pushLimitTimeSysMsg(uids, cmdType, isSuccess, 10000, true);
    }


    /**
     * uids is sent as one string and cmdType as one int, in that order. The decoded boolean goes
     * into isSuccess, separate from the returned status.
     */
    public int pushLimitTimeSysMsg(String uids, int cmdType, BooleanHolder isSuccess, int timeout,
            boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "pushLimitTimeSysMsg",
                        __packPushLimitTimeSysMsg(uids, cmdType), timeout, autoReq);
        return __unpackPushLimitTimeSysMsg(rsp_node_, isSuccess);
    }


    /**
     * 推送有效消息
     *
     * @param uids 用户列表
     * @return 是否含有相应服务|业务状态码
     */
    public boolean async_pushLimitTimeSysMsg(String uids, int cmdType,
            PushLimitTimeSysMsgCallback callback_) {
        // Async form with the defaults.
        return this.async_pushLimitTimeSysMsg(uids, cmdType, callback_, 10000, true);
    }


    public boolean async_pushLimitTimeSysMsg(String uids, int cmdType,
            PushLimitTimeSysMsgCallback callback_, int timeout, boolean autoReq) {
        // Same two-field payload as the blocking call.
        return this.asyncCall("PublicService", "pushLimitTimeSysMsg",
                __packPushLimitTimeSysMsg(uids, cmdType), callback_, timeout, autoReq);
    }


    /**
     * 是否支持有效消息
     *
     * @param isInLimitTime 是否支持
     * @return 操作是否成功
     */
    public int isInLimitTime(BooleanHolder isInLimitTime) {
        // Default overload.
        return this.isInLimitTime(isInLimitTime, 10000, true);
    }


    /**
     * Sends the one-byte no-argument request and decodes a single boolean.
     */
    public int isInLimitTime(BooleanHolder isInLimitTime, int timeout, boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "isInLimitTime", __packIsInLimitTime(), timeout, autoReq);
        return __unpackIsInLimitTime(rsp_node_, isInLimitTime);
    }


    /**
     * 是否支持有效消息
     *
     * @return 操作是否成功
     */
    public boolean async_isInLimitTime(IsInLimitTimeCallback callback_) {
        // Async form with the defaults.
        return this.async_isInLimitTime(callback_, 10000, true);
    }


    public boolean async_isInLimitTime(IsInLimitTimeCallback callback_, int timeout,
            boolean autoReq) {
        // Same one-byte payload as the blocking call.
        return this.asyncCall("PublicService", "isInLimitTime", __packIsInLimitTime(), callback_,
                timeout, autoReq);
    }


    /**
     * 获取服务器时间
     *
     * @param serverTime_holder 服务器时间
     * @return 操作是否成功
     */
    public int getServerTime(LongHolder serverTime_holder) {
        // Default overload.
        return this.getServerTime(serverTime_holder, 10000, true);
    }


    /**
     * No-argument request. The long result is stored in serverTime_holder only when decoding
     * succeeds.
     */
    public int getServerTime(LongHolder serverTime_holder, int timeout, boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "getServerTime", __packGetServerTime(), timeout, autoReq);
        return __unpackGetServerTime(rsp_node_, serverTime_holder);
    }


    /**
     * 获取服务器时间
     *
     * @return 操作是否成功
     */
    public boolean async_getServerTime(GetServerTimeCallback callback_) {
        // Async form with the defaults.
        return this.async_getServerTime(callback_, 10000, true);
    }


    public boolean async_getServerTime(GetServerTimeCallback callback_, int timeout,
            boolean autoReq) {
        // Same one-byte payload as the blocking call.
        return this.asyncCall("PublicService", "getServerTime", __packGetServerTime(), callback_,
                timeout, autoReq);
    }


    /**
     * 服务对应的企业
     *
     * @return 查询是否成功
     */
    public int getOrgType(IntHolder orgType_holder) {
        // Default overload.
        return this.getOrgType(orgType_holder, 10000, true);
    }


    /**
     * No-argument request whose single int field is decoded into orgType_holder.
     */
    public int getOrgType(IntHolder orgType_holder, int timeout, boolean autoReq) {
        ResponseNode rsp_node_ = this
                .invoke("PublicService", "getOrgType", __packGetOrgType(), timeout, autoReq);
        return __unpackGetOrgType(rsp_node_, orgType_holder);
    }

    /**
     * 服务对应的企业
     *
     * @return 查询是否成功
     */
    public boolean async_getOrgType(GetOrgTypeCallback callback_) {
        // Async form with the defaults.
        return this.async_getOrgType(callback_, 10000, true);
    }


    /**
     * Sends the shared one-byte payload under "getOrgType"; the result is delivered to callback_.
     */
    public boolean async_getOrgType(GetOrgTypeCallback callback_, int timeout, boolean autoReq) {
        return this.asyncCall("PublicService", "getOrgType", __packGetOrgType(), callback_, timeout,
                autoReq);
    }
}
