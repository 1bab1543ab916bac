/*
 * Client stub for a remote service registered as "EntSrv": each remote operation has a static
 * packer that turns its arguments into a tagged byte array, a static unpacker that turns a
 * ResponseNode into an int code plus filled output objects, and blocking and asynchronous
 * wrappers. The blocking form chains pack, the inherited invoke, and unpack, so outputs are filled
 * in place before it returns. The asynchronous form packs and passes the bytes with a callback to
 * the inherited asyncCall, and nothing in this class decodes that response. Packers size their
 * array exactly from sizeOf helpers and size() before writing, so sizes and writes must stay in
 * step. One shared instance is created lazily by get() under a static lock.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Inherits invoke and asyncCall from RpcClient and declares no instance fields, so each call keeps
 * its data in locals and in the output objects the caller passes in; the only shared state is the
 * static singleton pair at the bottom of the class.
 */
public class EntSrvClient extends RpcClient {
    /**
     * Double-checked lazy creation: a lock-free read serves every call after the first, and the
     * lock is taken only while the instance may still be missing.
     */
    public static EntSrvClient get() {
        // Unlocked fast path; uniqInstance is volatile, so a non-null value read here refers to an
        // instance whose construction has finished.
        if (uniqInstance != null) {
            return uniqInstance;
        }

        // Threads racing on the first call line up here, and only the first to get the lock
        // reaches the constructor.
        uniqLock_.lock();
        // Second check under the lock: a thread that waited here may find the instance already
        // built by the thread ahead of it, and must return that one rather than build a second.
        if (uniqInstance != null) {
            uniqLock_.unlock();
            return uniqInstance;
        }

        // The write to the volatile field publishes the new instance to the unlocked check above.
        uniqInstance = new EntSrvClient();
        uniqLock_.unlock();
        return uniqInstance;
    }

    /**
     * Buffer length is val.size() plus 2: one byte for the parameter count and one for the struct
     * tag. val.size() must equal exactly what val.packData writes, or the fixed array is left
     * short or overrun. A null val fails at val.size() before anything is written.
     */
    public static byte[] __packDelClientDept(ClientDeptInfo val) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[val.size() + 2];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 6);
        //add parameter
        val.packData(__mp);

        return __data;
    }

    /**
     * Decodes in a fixed order: the transport code, then the server's leading int, then a
     * field-count check, then one tagged struct into result. The int returned is the transport
     * code if non-zero, otherwise the server's code, with -90006 standing in when the body cannot
     * be decoded and the server reported 0.
     */
    public static int __unpackDelClientDept(ResponseNode responseNode, EntAdminResult result) {
        // A non-zero code from the ResponseNode means no usable body, so it is returned unchanged
        // and getRspdata is never read.
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        // Preset so that a body too short to hold even the leading int returns -90006 from the
        // catch below.
        int retcode = -90006;
        try {
            // The first int of the body is the server's own result code; it is kept even if
            // everything after it fails to decode.
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            // remaining() gives a byte compared with the number of output fields this method
            // reads, 1 here; a smaller value raises PACK_LENGTH_ERROR before any tag is read.
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Tag 6 is the same tag the packers write before a packData struct; any other tag
            // means the body does not match what this method expects.
            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // Reassigning a null parameter only changes the local copy, so the struct is still
            // read (keeping the reader in step) but the caller gets nothing back; pass a non-null
            // result to see it.
            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            // The server's code takes priority over a decoding error: a body that says 12 and then
            // breaks returns 12, while one that says 0 and then breaks returns -90006, so 0 is
            // returned only when the result struct decoded fully.
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 with back set to true.
     */
    public int delClientDept(ClientDeptInfo clientDeptInfo, EntAdminResult result) {
        return delClientDept(clientDeptInfo, result, 5000, true);
    }

    /**
     * Blocking call: packs, waits in invoke with the given timeout, then decodes into result and
     * returns the code chosen by __unpackDelClientDept.
     */
    public int delClientDept(ClientDeptInfo clientDeptInfo, EntAdminResult result, int timeout, boolean back) {
        return __unpackDelClientDept(invoke("EntSrv", "delClientDept", __packDelClientDept(clientDeptInfo), timeout, back), result);
    }

    /**
     * Asynchronous form with the same 5000 / true defaults as the blocking one.
     */
    public boolean async_delClientDept(ClientDeptInfo clientDeptInfo, DelClientDeptCallback delClientDeptCallback) {
        return async_delClientDept(clientDeptInfo, delClientDeptCallback, 5000, true);
    }

    /**
     * Returns whatever asyncCall reports for the send; the response goes to delClientDeptCallback
     * and is not decoded here.
     */
    public boolean async_delClientDept(ClientDeptInfo clientDeptInfo, DelClientDeptCallback delClientDeptCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "delClientDept", __packDelClientDept(clientDeptInfo), delClientDeptCallback, timeout, back);
    }

    /**
     * Same byte layout as __packDelClientDept (count 1, tag 6, the ClientDeptInfo struct); only
     * the method name passed to invoke or asyncCall tells the two operations apart.
     */
    public static byte[] __packSaveDept(ClientDeptInfo val) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[val.size() + 2];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 6);
        //add parameter
        val.packData(__mp);

        return __data;
    }

    /**
     * Reads one field, the result struct, after the server code; a body holding only the code
     * fails the length check and returns that code, or -90006 when the code is 0.
     */
    public static int __unpackSaveDept(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 with back set to true.
     */
    public int saveDept(ClientDeptInfo clientDeptInfo, EntAdminResult result) {
        return saveDept(clientDeptInfo, result, 5000, true);
    }

    /**
     * result is filled in place; the returned int is the transport code, the server code or
     * -90006.
     */
    public int saveDept(ClientDeptInfo clientDeptInfo, EntAdminResult result, int timeout, boolean back) {
        return __unpackSaveDept(invoke("EntSrv", "saveDept", __packSaveDept(clientDeptInfo), timeout, back), result);
    }

    /**
     * Asynchronous save with default timeout 5000.
     */
    public boolean async_saveDept(ClientDeptInfo clientDeptInfo, SaveDeptCallback saveDeptCallback) {
        return async_saveDept(clientDeptInfo, saveDeptCallback, 5000, true);
    }

    /**
     * The packed bytes match the blocking form, so switching between the two forms does not change
     * what the server receives.
     */
    public boolean async_saveDept(ClientDeptInfo clientDeptInfo, SaveDeptCallback saveDeptCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "saveDept", __packSaveDept(clientDeptInfo), saveDeptCallback, timeout, back);
    }

    /**
     * Two longs, each after a tag byte, plus one count byte, give sizeOfLong(entId) +
     * sizeOfLong(deptId) + 3; if each sizeOfLong returned 5 the array would be 13 bytes. entId is
     * written before deptId, and the server reads them by position.
     */
    public static byte[] __packGetDeptInfoDetail(long entId, long deptId) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfLong(entId) + 3 + MessagePacker.sizeOfLong(deptId)];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 2);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(entId);

        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(deptId);

        return __data;
    }

    /**
     * Needs two fields: a result struct, then a ClientDeptInfo struct, both with tag 6. result is
     * decoded first, so a failure in the second struct leaves result filled while deptInfo may
     * hold partial data.
     */
    public static int __unpackGetDeptInfoDetail(ResponseNode responseNode, EntAdminResult result, ClientDeptInfo deptInfo) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // A first tag other than 6 stops decoding before result is touched.
            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);

            // Checked only after result has consumed its own bytes, so this tag belongs to the
            // second struct.
            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // As with result, a null deptInfo is decoded into a local object the caller never
            // receives.
            if (null == deptInfo) deptInfo = new ClientDeptInfo();
            deptInfo.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true; entAdminResult and clientDeptInfo are the two output
     * structs.
     */
    public int getDeptInfoDetail(long entId, long deptId, EntAdminResult entAdminResult, ClientDeptInfo clientDeptInfo) {
        return getDeptInfoDetail(entId, deptId, entAdminResult, clientDeptInfo, 5000, true);
    }

    /**
     * The output objects are passed to the unpacker in the same order the server sends them:
     * result first, then department info.
     */
    public int getDeptInfoDetail(long entId, long deptId, EntAdminResult entAdminResult, ClientDeptInfo clientDeptInfo, int timeout, boolean back) {
        return __unpackGetDeptInfoDetail(invoke("EntSrv", "getDeptInfoDetail", __packGetDeptInfoDetail(entId, deptId), timeout, back),
                entAdminResult, clientDeptInfo);
    }

    /**
     * Asynchronous query with the default timeout 5000.
     */
    public boolean async_getDeptInfoDetail(long entId, long deptId, GetDeptInfoDetailCallback getDeptInfoDetailCallback) {
        return async_getDeptInfoDetail(entId, deptId, getDeptInfoDetailCallback, 5000, true);
    }

    /**
     * Same request bytes as the blocking query.
     */
    public boolean async_getDeptInfoDetail(long entId, long deptId, GetDeptInfoDetailCallback getDeptInfoDetailCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "getDeptInfoDetail", __packGetDeptInfoDetail(entId, deptId), getDeptInfoDetailCallback, timeout, back);
    }

    /**
     * Sizes a list of structs: a null list takes 4 bytes (count, list tag, element tag and one
     * zero byte); otherwise sizeOfInt(n) + 3 plus each user's size(). For two users of size 10 and
     * 12 with sizeOfInt(2) equal to 1, that is 1 + 3 + 22 = 26 bytes. Null elements fail at
     * size().
     */
    public static byte[] __packSaveUser(ArrayList<com.belrebex.protocol.entsrv.ClientUser> val) {
        int __i__;
        MessagePacker __mp = new MessagePacker();
        int __s__;
        if (val == null) __s__ = 4; else {
            __s__ = MessagePacker.sizeOfInt(val.size()) + 3;
            for (__i__ = 0; __i__ < val.size(); __i__++) {
                __s__ += val.get(__i__).size();
            }
        }
        byte[] __data = new byte[__s__];

        // Each user's size() is called twice, once here for sizing and once inside packData, so a
        // user must not change between the two passes.
        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 4);
        //add parameter's type
        __mp.writeByte((byte) 6);
        // A null list writes one raw zero byte where a non-null list writes its size with writeInt
        // and then each element.
        if (val == null) __mp.writeByte((byte) 0); else {
            __mp.writeInt(val.size());
            for (__i__ = 0; __i__ < val.size(); __i__++) {
                val.get(__i__).packData(__mp);
            }
        }

        return __data;
    }

    /**
     * Three fields in order: result struct, a list of strings into errUserNo, then a list of
     * ClientUser into errUser. Both lists are appended to, never cleared, so entries already in
     * them stay; on a failure partway through, entries added so far also stay.
     */
    public static int __unpackSaveUser(ResponseNode responseNode, EntAdminResult result, ArrayList<String> errUserNo, ArrayList<com.belrebex.protocol.entsrv.ClientUser> errUser) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 3) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);

            // Tag 4 is the tag the packers write before a list.
            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // The element count comes from the body, so it is bounded before ensureCapacity; a
            // negative value or one above 10485760 (10 × 1024 × 1024) raises PACK_LENGTH_ERROR
            // instead of sizing the list from corrupt data.
            int __length = __mp.readInt();
            if (__length > 10485760 || __length < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // errUserNo must be non-null once decoding gets this far.
            errUserNo.ensureCapacity(__length);
            for (int __i__ = 0; __i__ < __length; ++__i__) {
                // Strings are read one after another with no per-element tag, matching the single
                // element type given for the list.
                String val = __mp.readString();

                errUserNo.add(val);
            }

            // The second list gets its own tag check; __length is reused for its count.
            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            __length = __mp.readInt();
            if (__length > 10485760 || __length < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // errUser must be non-null when this point is reached.
            errUser.ensureCapacity(__length);
            for (int __i__ = 0; __i__ < __length; ++__i__) {
                // A fresh ClientUser per element, so the list never holds the same object twice.
                com.belrebex.protocol.entsrv.ClientUser val = new com.belrebex.protocol.entsrv.ClientUser();
                val.unpackData(__mp);

                errUser.add(val);
            }
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 50000, ten times the 5000 most calls here use, with back true.
     */
    public int saveUser(ArrayList<com.belrebex.protocol.entsrv.ClientUser> clientUsers, EntAdminResult result, ArrayList<String> errUserNo, ArrayList<com.belrebex.protocol.entsrv.ClientUser> errUser) {
        return saveUser(clientUsers, result, errUserNo, errUser, 50000, true);
    }

    /**
     * Callers read the outcome from three places: the returned code, result, and the two error
     * lists.
     */
    public int saveUser(ArrayList<com.belrebex.protocol.entsrv.ClientUser> clientUsers, EntAdminResult result, ArrayList<String> errUserNo, ArrayList<com.belrebex.protocol.entsrv.ClientUser> errUser, int timeout, boolean back) {
        return __unpackSaveUser(invoke("EntSrv", "saveUser", __packSaveUser(clientUsers), timeout, back),
                result, errUserNo, errUser);
    }

    /**
     * Asynchronous bulk save, also with the longer 50000 default.
     */
    public boolean async_saveUser(ArrayList<com.belrebex.protocol.entsrv.ClientUser> clientUsers, SaveUserCallback saveUserCallback) {
        return async_saveUser(clientUsers, saveUserCallback, 50000, true);
    }

    /**
     * The request bytes are built by __packSaveUser, so a null list goes out as an empty-count
     * marker here too.
     */
    public boolean async_saveUser(ArrayList<com.belrebex.protocol.entsrv.ClientUser> clientUsers, SaveUserCallback saveUserCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "saveUser", __packSaveUser(clientUsers), saveUserCallback, timeout, back);
    }

    /**
     * One ClientUser struct: count byte 1, tag 6 and the struct, so the array is clientUser.size()
     * + 2.
     */
    public static byte[] __packDelUserInfo(com.belrebex.protocol.entsrv.ClientUser val) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[val.size() + 2];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 6);
        //add parameter
        val.packData(__mp);

        return __data;
    }

    /**
     * A body with only the server code and no result struct fails the length check; the server
     * code still wins if it is non-zero.
     */
    public static int __unpackDelUserInfo(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int delUserInfo(com.belrebex.protocol.entsrv.ClientUser clientUser, EntAdminResult result) {
        return delUserInfo(clientUser, result, 5000, true);
    }

    /**
     * result receives the server's result struct; the int tells whether it can be relied on.
     */
    public int delUserInfo(com.belrebex.protocol.entsrv.ClientUser clientUser, EntAdminResult result, int timeout, boolean back) {
        return __unpackDelUserInfo(invoke("EntSrv", "delUserInfo", __packDelUserInfo(clientUser), timeout, back), result);
    }

    /**
     * Asynchronous delete with the 5000 default.
     */
    public boolean async_delUserInfo(com.belrebex.protocol.entsrv.ClientUser clientUser, DelUserInfoCallback delUserInfoCallback) {
        return async_delUserInfo(clientUser, delUserInfoCallback, 5000, true);
    }

    /**
     * Sends the same bytes as delUserInfo.
     */
    public boolean async_delUserInfo(com.belrebex.protocol.entsrv.ClientUser clientUser, DelUserInfoCallback delUserInfoCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "delUserInfo", __packDelUserInfo(clientUser), delUserInfoCallback, timeout, back);
    }

    /**
     * The query is a single UserQuery struct, sized as userQuery.size() + 2.
     */
    public static byte[] __packGetUserInfoDetail(com.belrebex.protocol.entsrv.UserQuery val) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[val.size() + 2];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 6);
        //add parameter
        val.packData(__mp);

        return __data;
    }

    /**
     * Two fields: result struct, then a list of ClientUser appended to clientUsers (tag 4, then a
     * count bounded to 0..10485760). clientUsers is not cleared first and must be non-null.
     */
    public static int __unpackGetUserInfoDetail(ResponseNode responseNode, EntAdminResult result, ArrayList<ClientUser> clientUsers) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);

            // The list tag is checked only after result has consumed its bytes.
            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int __length = __mp.readInt();
            if (__length > 10485760 || __length < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Capacity is reserved only after the count passed the bound above.
            clientUsers.ensureCapacity(__length);
            for (int __i__ = 0; __i__ < __length; ++__i__) {
                ClientUser val = new ClientUser();
                val.unpackData(__mp);

                clientUsers.add(val);
            }
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int getUserInfoDetail(com.belrebex.protocol.entsrv.UserQuery userQuery, EntAdminResult result, ArrayList<com.belrebex.protocol.entsrv.ClientUser> clientUsers) {
        return getUserInfoDetail(userQuery, result, clientUsers, 5000, true);
    }

    /**
     * Matches users are appended to clientUsers in the order the server sends them.
     */
    public int getUserInfoDetail(com.belrebex.protocol.entsrv.UserQuery userQuery, EntAdminResult result, ArrayList<com.belrebex.protocol.entsrv.ClientUser> clientUsers, int timeout, boolean back) {
        return __unpackGetUserInfoDetail(invoke("EntSrv", "getUserInfoDetail", __packGetUserInfoDetail(userQuery), timeout, back),
                result, clientUsers);
    }

    /**
     * Asynchronous lookup with the 5000 default.
     */
    public boolean async_getUserInfoDetail(com.belrebex.protocol.entsrv.UserQuery userQuery, GetUserInfoDetailCallback getUserInfoDetailCallback) {
        return async_getUserInfoDetail(userQuery, getUserInfoDetailCallback, 5000, true);
    }

    /**
     * Same request bytes as the blocking lookup.
     */
    public boolean async_getUserInfoDetail(com.belrebex.protocol.entsrv.UserQuery userQuery, GetUserInfoDetailCallback getUserInfoDetailCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "getUserInfoDetail", __packGetUserInfoDetail(userQuery), getUserInfoDetailCallback, timeout, back);
    }

    /**
     * Three tagged fields plus the count byte: sizeOfLong(entId) + sizeOfLong(deptId) +
     * sizeOfInt(type) + 4. Tag 2 is written before both the longs and the int, so the server tells
     * them apart only by position.
     */
    public static byte[] __packGetSequence(long entId, long deptId, int type) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfLong(entId) + 4 + MessagePacker.sizeOfLong(deptId)
                + MessagePacker.sizeOfInt(type)];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 3);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(entId);

        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(deptId);

        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeInt(type);

        return __data;
    }

    /**
     * Reads a result struct and then an int with tag 2; the int goes into sequenceNum only after
     * result has decoded, so on a failure sequenceNum keeps its old value.
     */
    public static int __unpackGetSequence(ResponseNode responseNode, EntAdminResult result, IntHolder sequenceNum) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // An int is read here; a server sending a long in this slot would leave the reader out
            // of step.
            int val = __mp.readInt();

            sequenceNum.setValue(val);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int getSequence(long entId, long deptId, int type, EntAdminResult result, IntHolder sequenceNum) {
        return getSequence(entId, deptId, type, result, sequenceNum, 5000, true);
    }

    /**
     * Outputs are result and sequenceNum; the returned int decides whether either holds server
     * data.
     */
    public int getSequence(long entId, long deptId, int type, EntAdminResult result, IntHolder sequenceNum, int timeout, boolean back) {
        return __unpackGetSequence(invoke("EntSrv", "getSequence", __packGetSequence(entId, deptId, type), timeout, back),
                result, sequenceNum);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_getSequence(long entId, long deptId, int type, GetSequenceCallback getSequenceCallback) {
        return async_getSequence(entId, deptId, type, getSequenceCallback, 5000, true);
    }

    /**
     * Same request bytes as getSequence.
     */
    public boolean async_getSequence(long entId, long deptId, int type, GetSequenceCallback getSequenceCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "getSequence", __packGetSequence(entId, deptId, type), getSequenceCallback, timeout, back);
    }

    /**
     * A long then an int, each tagged, plus the count byte: sizeOfLong(entId) + sizeOfInt(type) +
     * 3.
     */
    public static byte[] __packEncryptContact(long entId, int type) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfLong(entId) + 3 + MessagePacker.sizeOfInt(type)];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 2);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(entId);

        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeInt(type);

        return __data;
    }

    /**
     * One result struct after the server code.
     */
    public static int __unpackEncryptContact(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * The updateTime argument is sent in the int slot __packEncryptContact names type; defaults to
     * timeout 5000 and back true.
     */
    public int encryptContact(long entId, int updateTime, EntAdminResult result) {
        return encryptContact(entId, updateTime, result, 5000, true);
    }

    /**
     * Packs entId then updateTime, so the server reads the int as the second field.
     */
    public int encryptContact(long entId, int updateTime, EntAdminResult result, int timeout, boolean back) {
        return __unpackEncryptContact(invoke("EntSrv", "encryptContact", __packEncryptContact(entId, updateTime), timeout, back),
                result);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_encryptContact(long entId, int updateTime, EncryptContactCallback encryptContactCallback) {
        return async_encryptContact(entId, updateTime, encryptContactCallback, 5000, true);
    }

    /**
     * Passes updateTime into the same int slot as the blocking form.
     */
    public boolean async_encryptContact(long entId, int updateTime, EncryptContactCallback encryptContactCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "encryptContact", __packEncryptContact(entId, updateTime), encryptContactCallback, timeout, back);
    }

    /**
     * Starts from sizeOfLong(entId) + 4: count, long tag, list tag and element tag. A null list
     * adds 1 for its zero byte; otherwise sizeOfInt(n) plus sizeOfLong of each value. With entId
     * at 5 bytes, sizeOfInt(2) at 1 and two values at 3 bytes each, the array is 5 + 4 + 1 + 6 =
     * 16.
     */
    public static byte[] __packSetMobileType(long entId, ArrayList<java.lang.Long> mobileType) {
        int __i__;
        MessagePacker __mp = new MessagePacker();
        int __s__ = MessagePacker.sizeOfLong(entId) + 4;
        if (mobileType == null) __s__++; else {
            __s__ += MessagePacker.sizeOfInt(mobileType.size());
            for (__i__ = 0; __i__ < mobileType.size(); __i__++) {
                // Null elements fail at longValue() during sizing, before any bytes are written.
                __s__ += MessagePacker.sizeOfLong(mobileType.get(__i__).longValue());
            }
        }
        byte[] __data = new byte[__s__];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 2);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(entId);

        //add paramenter's type
        __mp.writeByte((byte) 4);
        //add parameter's type
        __mp.writeByte((byte) 2);
        // Tag 2 was written once above as the element type, so the longs follow with no
        // per-element tag.
        if (mobileType == null) __mp.writeByte((byte) 0); else {
            __mp.writeInt(mobileType.size());
            for (__i__ = 0; __i__ < mobileType.size(); __i__++) {
                __mp.writeLong(mobileType.get(__i__).longValue());
            }
        }

        return __data;
    }

    /**
     * One result struct after the server code.
     */
    public static int __unpackSetMobileType(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int setMobileType(long entId, ArrayList<java.lang.Long> mobileType, EntAdminResult result) {
        return setMobileType(entId, mobileType, result, 5000, true);
    }

    /**
     * A null mobileType is sent as the zero-byte marker, not rejected.
     */
    public int setMobileType(long entId, ArrayList<java.lang.Long> mobileType, EntAdminResult result, int timeout, boolean back) {
        return __unpackSetMobileType(invoke("EntSrv", "setMobileType", __packSetMobileType(entId, mobileType), timeout, back),
                result);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_setMobileType(long entId, ArrayList<java.lang.Long> mobileType, SetMobileTypeCallback setMobileTypeCallback) {
        return async_setMobileType(entId, mobileType, setMobileTypeCallback, 5000, true);
    }

    /**
     * Same request bytes as setMobileType.
     */
    public boolean async_setMobileType(long entId, ArrayList<java.lang.Long> mobileType, SetMobileTypeCallback setMobileTypeCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "setMobileType", __packSetMobileType(entId, mobileType), setMobileTypeCallback, timeout, back);
    }

    /**
     * A single OrgLogo struct: orgLogo.size() + 2 bytes.
     */
    public static byte[] __packSaveOrgLogo(com.belrebex.protocol.entsrv.OrgLogo val) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[val.size() + 2];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 6);
        //add parameter
        val.packData(__mp);

        return __data;
    }

    /**
     * One result struct after the server code.
     */
    public static int __unpackSaveOrgLogo(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int saveOrgLogo(com.belrebex.protocol.entsrv.OrgLogo orgLogo, EntAdminResult result) {
        return saveOrgLogo(orgLogo, result, 5000, true);
    }

    /**
     * result holds the server's result struct when the returned code is 0.
     */
    public int saveOrgLogo(com.belrebex.protocol.entsrv.OrgLogo orgLogo, EntAdminResult result, int timeout, boolean back) {
        return __unpackSaveOrgLogo(invoke("EntSrv", "saveOrgLogo", __packSaveOrgLogo(orgLogo), timeout, back), result);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_saveOrgLogo(com.belrebex.protocol.entsrv.OrgLogo orgLogo, SaveOrgLogoCallback saveOrgLogoCallback) {
        return async_saveOrgLogo(orgLogo, saveOrgLogoCallback, 5000, true);
    }

    /**
     * Same request bytes as saveOrgLogo.
     */
    public boolean async_saveOrgLogo(com.belrebex.protocol.entsrv.OrgLogo orgLogo, SaveOrgLogoCallback saveOrgLogoCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "saveOrgLogo", __packSaveOrgLogo(orgLogo), saveOrgLogoCallback, timeout, back);
    }

    /**
     * A list of longs on its own: 4 bytes when null, otherwise sizeOfInt(n) + 3 plus sizeOfLong of
     * each id.
     */
    public static byte[] __packGetOrgLogo(ArrayList<java.lang.Long> orglist) {
        int __i__;
        MessagePacker __mp = new MessagePacker();
        int __s__;
        if (orglist == null) __s__ = 4; else {
            __s__ = MessagePacker.sizeOfInt(orglist.size()) + 3;
            for (__i__ = 0; __i__ < orglist.size(); __i__++) {
                __s__ += MessagePacker.sizeOfLong(orglist.get(__i__).longValue());
            }
        }
        byte[] __data = new byte[__s__];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 4);
        //add parameter's type
        __mp.writeByte((byte) 2);
        // The element tag 2 is written once, before the count, not before each id.
        if (orglist == null) __mp.writeByte((byte) 0); else {
            __mp.writeInt(orglist.size());
            for (__i__ = 0; __i__ < orglist.size(); __i__++) {
                __mp.writeLong(orglist.get(__i__).longValue());
            }
        }

        return __data;
    }

    /**
     * Two fields: result struct, then a map (tag 5) read as count followed by key/value pairs,
     * each a long key and a string value. TreeMap.put replaces an existing key, so a duplicate id
     * in the body keeps its last value, and keys already in entlogo and absent from the body stay.
     */
    public static int __unpackGetOrgLogo(ResponseNode responseNode, EntAdminResult result, java.util.TreeMap<java.lang.Long, java.lang.String> entlogo) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);

            // Tag 5 marks the map; the same bound of 0..10485760 entries applies as for lists.
            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int __length = __mp.readInt();
            if (__length > 10485760 || __length < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // No capacity is reserved because TreeMap has no such call; entries are inserted one
            // pair at a time.
            for (int __i__ = 0; __i__ < __length; ++__i__) {
                // Key and value are read in this order for each pair; swapping the two reads would
                // misread every entry.
                Long key = new Long(__mp.readLong());
                String val = __mp.readString();

                entlogo.put(key, val);
            }
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int getOrgLogo(ArrayList<java.lang.Long> orglist, EntAdminResult result, java.util.TreeMap<java.lang.Long, java.lang.String> entlogo) {
        return getOrgLogo(orglist, result, entlogo, 5000, true);
    }

    /**
     * entlogo is filled in place and must be non-null once decoding reaches the map.
     */
    public int getOrgLogo(ArrayList<java.lang.Long> orglist, EntAdminResult result, java.util.TreeMap<java.lang.Long, java.lang.String> entlogo, int timeout, boolean back) {
        return __unpackGetOrgLogo(invoke("EntSrv", "getOrgLogo", __packGetOrgLogo(orglist), timeout, back),
                result, entlogo);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_getOrgLogo(ArrayList<java.lang.Long> orglist, GetOrgLogoCallback getOrgLogoCallback) {
        return async_getOrgLogo(orglist, getOrgLogoCallback, 5000, true);
    }

    /**
     * Same request bytes as getOrgLogo.
     */
    public boolean async_getOrgLogo(ArrayList<java.lang.Long> orglist, GetOrgLogoCallback getOrgLogoCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "getOrgLogo", __packGetOrgLogo(orglist), getOrgLogoCallback, timeout, back);
    }

    /**
     * One tagged long: sizeOfLong(entId) + 2.
     */
    public static byte[] __packGetEncryptContact(long entId) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfLong(entId) + 2];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(entId);

        return __data;
    }

    /**
     * The order is reversed from most calls here: an int with tag 2 comes first, then the result
     * struct. updateTime is set before result is decoded, so it may hold the server's value even
     * when the method returns -90006.
     */
    public static int __unpackGetEncryptContact(ResponseNode responseNode, IntHolder updateTime, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // The int has no local fallback; updateTime must be non-null.
            int val = __mp.readInt();

            updateTime.setValue(val);

            // The result tag is checked only after the int has been consumed.
            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int getEncryptContact(long entId, IntHolder updateTime, EntAdminResult result) {
        return getEncryptContact(entId, updateTime, result, 5000, true);
    }

    /**
     * Arguments are passed to the unpacker in wire order: updateTime, then result.
     */
    public int getEncryptContact(long entId, IntHolder updateTime, EntAdminResult result, int timeout, boolean back) {
        return __unpackGetEncryptContact(invoke("EntSrv", "getEncryptContact", __packGetEncryptContact(entId), timeout, back),
                updateTime, result);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_getEncryptContact(long entId, GetEncryptContactCallback getEncryptContactCallback) {
        return async_getEncryptContact(entId, getEncryptContactCallback, 5000, true);
    }

    /**
     * Same request bytes as getEncryptContact.
     */
    public boolean async_getEncryptContact(long entId, GetEncryptContactCallback getEncryptContactCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "getEncryptContact", __packGetEncryptContact(entId), getEncryptContactCallback, timeout, back);
    }

    /**
     * Same layout as __packGetEncryptContact: one tagged long plus the count byte.
     */
    public static byte[] __packGetMobileType(long entId) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfLong(entId) + 2];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(entId);

        return __data;
    }

    /**
     * Two structs, both tag 6: MobileType first, then the result. Since both share one tag, only
     * their order tells them apart; decoding them the other way round would read one type's bytes
     * as the other.
     */
    public static int __unpackGetMobileType(ResponseNode responseNode, MobileType mobile, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // A null mobile is decoded into a local object so the result struct after it is still
            // reached.
            if (null == mobile) mobile = new MobileType();
            mobile.unpackData(__mp);

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // result comes last here, so a failure while decoding mobile leaves result untouched.
            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int getMobileType(long entId, MobileType mobile, EntAdminResult result) {
        return getMobileType(entId, mobile, result, 5000, true);
    }

    /**
     * mobile and result are passed in wire order.
     */
    public int getMobileType(long entId, MobileType mobile, EntAdminResult result, int timeout, boolean back) {
        return __unpackGetMobileType(invoke("EntSrv", "getMobileType", __packGetMobileType(entId), timeout, back),
                mobile, result);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_getMobileType(long entId, GetMobileTypeCallback getMobileTypeCallback) {
        return async_getMobileType(entId, getMobileTypeCallback, 5000, true);
    }

    /**
     * Same request bytes as getMobileType.
     */
    public boolean async_getMobileType(long entId, GetMobileTypeCallback getMobileTypeCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "getMobileType", __packGetMobileType(entId), getMobileTypeCallback, timeout, back);
    }

    /**
     * A single OrgCustomName struct: val.size() + 2 bytes.
     */
    public static byte[] __packSaveOrgCustom(OrgCustomName val) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[val.size() + 2];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 6);
        //add parameter
        val.packData(__mp);

        return __data;
    }

    /**
     * One result struct after the server code.
     */
    public static int __unpackSaveOrgCustom(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int saveOrgCustom(OrgCustomName val, EntAdminResult result) {
        return saveOrgCustom(val, result, 5000, true);
    }

    /**
     * result is filled in place; check the returned code before using it.
     */
    public int saveOrgCustom(OrgCustomName val, EntAdminResult result, int timeout, boolean back) {
        return __unpackSaveOrgCustom(invoke("EntSrv", "saveOrgCustom", __packSaveOrgCustom(val), timeout, back), result);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_saveOrgCustom(OrgCustomName val, SaveOrgCustomCallback saveOrgCustomCallback) {
        return async_saveOrgCustom(val, saveOrgCustomCallback, 5000, true);
    }

    /**
     * Same request bytes as saveOrgCustom.
     */
    public boolean async_saveOrgCustom(OrgCustomName val, SaveOrgCustomCallback saveOrgCustomCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "saveOrgCustom", __packSaveOrgCustom(val), saveOrgCustomCallback, timeout, back);
    }

    /**
     * Three tagged fields plus the count byte: a long, an int and a string with tag 3, sized
     * sizeOfLong + sizeOfInt + sizeOfString + 4.
     */
    public static byte[] __packSaveOrgExtra(long entId, int countMax, String usersTag) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfLong(entId) + 4 + MessagePacker.sizeOfInt(countMax)
                + MessagePacker.sizeOfString(usersTag)];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 3);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(entId);

        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeInt(countMax);

        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(usersTag);

        return __data;
    }

    /**
     * Reads only the server's leading int; any bytes after it are ignored, so the only decoding
     * failure it can report is a body too short for that int.
     */
    public static int __unpackSaveOrgExtra(ResponseNode responseNode) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        return retcode;
    }

    /**
     * orgId fills the entId slot of the packer; defaults to timeout 5000 and back true.
     */
    public int saveOrgExtra(long orgId, int countMax, String usersTag) {
        return saveOrgExtra(orgId, countMax, usersTag, 5000, true);
    }

    /**
     * No output objects: the returned code is the whole answer.
     */
    public int saveOrgExtra(long orgId, int countMax, String usersTag, int timeout, boolean back) {
        return __unpackSaveOrgExtra(invoke("EntSrv", "saveOrgExtra", __packSaveOrgExtra(orgId, countMax, usersTag), timeout, back));
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_saveOrgExtra(long orgId, int countMax, String usersTag, SaveOrgExtraCallback saveOrgExtraCallback) {
        return async_saveOrgExtra(orgId, countMax, usersTag, saveOrgExtraCallback, 5000, true);
    }

    /**
     * Same request bytes as saveOrgExtra.
     */
    public boolean async_saveOrgExtra(long orgId, int countMax, String usersTag, SaveOrgExtraCallback saveOrgExtraCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "saveOrgExtra", __packSaveOrgExtra(orgId, countMax, usersTag), saveOrgExtraCallback, timeout, back);
    }

    /**
     * One tagged long: sizeOfLong(orgId) + 2.
     */
    public static byte[] __packGetOrgExtra(long orgId) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfLong(orgId) + 2];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(orgId);

        return __data;
    }

    /**
     * The only output is one OrgExtraData struct; there is no result struct in this response.
     */
    public static int __unpackGetOrgExtra(ResponseNode responseNode, OrgExtraData val) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // A null val makes the call return just a code, since the decoded local object is
            // dropped.
            if (null == val) val = new OrgExtraData();
            val.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int getOrgExtra(long orgId, OrgExtraData val) {
        return getOrgExtra(orgId, val, 5000, true);
    }

    /**
     * val is filled in place; the returned code tells whether it decoded.
     */
    public int getOrgExtra(long orgId, OrgExtraData val, int timeout, boolean back) {
        return __unpackGetOrgExtra(invoke("EntSrv", "getOrgExtra", __packGetOrgExtra(orgId), timeout, back), val);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_getOrgExtra(long orgId, GetOrgExtraCallback getOrgExtraCallback) {
        return async_getOrgExtra(orgId, getOrgExtraCallback, 5000, true);
    }

    /**
     * Same request bytes as getOrgExtra.
     */
    public boolean async_getOrgExtra(long orgId, GetOrgExtraCallback getOrgExtraCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "getOrgExtra", __packGetOrgExtra(orgId), getOrgExtraCallback, timeout, back);
    }

    /**
     * One tagged long: sizeOfLong(entId) + 2.
     */
    public static byte[] __packExitContacts(long entId) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfLong(entId) + 2];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(entId);

        return __data;
    }

    /**
     * One result struct after the server code.
     */
    public static int __unpackExitContacts(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int exitContacts(long entId, EntAdminResult result) {
        return exitContacts(entId, result, 5000, true);
    }

    /**
     * result receives the server's result struct.
     */
    public int exitContacts(long entId, EntAdminResult result, int timeout, boolean back) {
        return __unpackExitContacts(invoke("EntSrv", "exitContacts", __packExitContacts(entId), timeout, back), result);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_exitContacts(long entId, ExitContactsCallback exitContactsCallback) {
        return async_exitContacts(entId, exitContactsCallback, 5000, true);
    }

    /**
     * Same request bytes as exitContacts.
     */
    public boolean async_exitContacts(long entId, ExitContactsCallback exitContactsCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "exitContacts", __packExitContacts(entId), exitContactsCallback, timeout, back);
    }

    /**
     * Long, string, long, each after its tag, plus the count byte: sizeOfLong(entId) +
     * sizeOfString(mobile) + sizeOfLong(deptId) + 4. mobile sits between the two longs on the
     * wire.
     */
    public static byte[] __packCheckUserDept(long entId, String mobile, long deptId) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfLong(entId) + 4 + MessagePacker.sizeOfString(mobile)
                + MessagePacker.sizeOfLong(deptId)];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 3);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(entId);

        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(mobile);

        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(deptId);

        return __data;
    }

    /**
     * Only one field is required: a body whose count is 1 returns after the result struct, leaving
     * users untouched, while a count of 2 or more goes on to read a ClientUserKey list appended to
     * users.
     */
    public static int __unpackCheckUserDept(ResponseNode responseNode, EntAdminResult result, ArrayList<ClientUserKey> users) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);

            // the user list is optional in the response
            if (__len >= 2) {
                // Reached only when the count allows a second field, so users must be non-null
                // only in that case.
                if (!MessagePacker.checkType(__mp.readTag().type, (byte) 4)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }

                // The same 0..10485760 bound as the other lists guards ensureCapacity.
                int __length = __mp.readInt();
                if (__length > 10485760 || __length < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }

                users.ensureCapacity(__length);
                for (int __i__ = 0; __i__ < __length; ++__i__) {
                    ClientUserKey val = new ClientUserKey();
                    val.unpackData(__mp);

                    users.add(val);
                }
            }
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * dstDeptId fills the deptId slot of the packer; defaults to timeout 5000 and back true.
     */
    public int checkUserDept(long entId, String mobile, long dstDeptId, EntAdminResult result, ArrayList<ClientUserKey> users) {
        return checkUserDept(entId, mobile, dstDeptId, result, users, 5000, true);
    }

    /**
     * users may come back with no new entries even when the code is 0, if the server sent only the
     * result.
     */
    public int checkUserDept(long entId, String mobile, long dstDeptId, EntAdminResult result, ArrayList<ClientUserKey> users, int timeout, boolean back) {
        return __unpackCheckUserDept(invoke("EntSrv", "checkUserDept", __packCheckUserDept(entId, mobile, dstDeptId), timeout, back),
                result, users);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_checkUserDept(long entId, String mobile, long dstDeptId, CheckUserDeptCallback checkUserDeptCallback) {
        return async_checkUserDept(entId, mobile, dstDeptId, checkUserDeptCallback, 5000, true);
    }

    /**
     * Same request bytes as checkUserDept.
     */
    public boolean async_checkUserDept(long entId, String mobile, long dstDeptId, CheckUserDeptCallback checkUserDeptCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "checkUserDept", __packCheckUserDept(entId, mobile, dstDeptId), checkUserDeptCallback, timeout, back);
    }

    /**
     * One tagged long: sizeOfLong(entId) + 2.
     */
    public static byte[] __packGetNoActivationCount(long entId) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfLong(entId) + 2];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(entId);

        return __data;
    }

    /**
     * An int with tag 2 comes first, then the result struct; count is set before result is
     * decoded, so it can hold a value even when decoding the result later fails.
     */
    public static int __unpackGetNoActivationCount(ResponseNode responseNode, IntHolder count, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int val = __mp.readInt();

            // count must be non-null; there is no local fallback for it.
            count.setValue(val);

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int getNoActivationCount(long entId, IntHolder count, EntAdminResult result) {
        return getNoActivationCount(entId, count, result, 5000, true);
    }

    /**
     * count and result are passed in wire order.
     */
    public int getNoActivationCount(long entId, IntHolder count, EntAdminResult result, int timeout, boolean back) {
        return __unpackGetNoActivationCount(invoke("EntSrv", "getNoActivationCount", __packGetNoActivationCount(entId), timeout, back),
                count, result);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_getNoActivationCount(long entId, GetNoActivationCountCallback getNoActivationCountCallback) {
        return async_getNoActivationCount(entId, getNoActivationCountCallback, 5000, true);
    }

    /**
     * Same request bytes as getNoActivationCount.
     */
    public boolean async_getNoActivationCount(long entId, GetNoActivationCountCallback getNoActivationCountCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "getNoActivationCount", __packGetNoActivationCount(entId), getNoActivationCountCallback, timeout, back);
    }

    /**
     * A long and two ints, each tagged, plus the count byte: sizeOfLong(entId) + sizeOfInt(cursor)
     * + sizeOfInt(count) + 4. cursor is written before count.
     */
    public static byte[] __packListNoActivation(long entId, int cursor, int count) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfLong(entId) + 4 + MessagePacker.sizeOfInt(cursor)
                + MessagePacker.sizeOfInt(count)];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 3);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(entId);

        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeInt(cursor);

        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeInt(count);

        return __data;
    }

    /**
     * The list comes first and the result struct last, the reverse of getUserInfoDetail. users is
     * appended to, not cleared, and a failure in the result struct leaves the appended users in
     * place.
     */
    public static int __unpackListNoActivation(ResponseNode responseNode, ArrayList<com.belrebex.protocol.entsrv.ClientUser> users, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Tag 4 must be the very first field here.
            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int __length = __mp.readInt();
            if (__length > 10485760 || __length < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            users.ensureCapacity(__length);
            for (int __i__ = 0; __i__ < __length; ++__i__) {
                com.belrebex.protocol.entsrv.ClientUser val = new com.belrebex.protocol.entsrv.ClientUser();
                val.unpackData(__mp);

                users.add(val);
            }

            // The result tag is checked only after every user has been read.
            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int listNoActivation(long entId, int cursor, int count, ArrayList<com.belrebex.protocol.entsrv.ClientUser> users, EntAdminResult result) {
        return listNoActivation(entId, cursor, count, users, result, 5000, true);
    }

    /**
     * users and result are passed in wire order.
     */
    public int listNoActivation(long entId, int cursor, int count, ArrayList<com.belrebex.protocol.entsrv.ClientUser> users, EntAdminResult result, int timeout, boolean back) {
        return __unpackListNoActivation(invoke("EntSrv", "listNoActivation", __packListNoActivation(entId, cursor, count), timeout, back),
                users, result);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_listNoActivation(long entId, int cursor, int count, ListNoActivationCallback listNoActivationCallback) {
        return async_listNoActivation(entId, cursor, count, listNoActivationCallback, 5000, true);
    }

    /**
     * Same request bytes as listNoActivation.
     */
    public boolean async_listNoActivation(long entId, int cursor, int count, ListNoActivationCallback listNoActivationCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "listNoActivation", __packListNoActivation(entId, cursor, count), listNoActivationCallback, timeout, back);
    }

    /**
     * A tagged long then a tagged struct: sizeOfLong(entId) + sendActive.size() + 3 (count byte
     * and two tags).
     */
    public static byte[] __packSendActivation(long entId, com.belrebex.protocol.entsrv.ClientSendActive sendActive) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfLong(entId) + 3 + sendActive.size()];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 2);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(entId);

        //add paramenter's type
        __mp.writeByte((byte) 6);
        //add parameter
        sendActive.packData(__mp);

        return __data;
    }

    /**
     * One result struct after the server code.
     */
    public static int __unpackSendActivation(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int sendActivation(long entId, com.belrebex.protocol.entsrv.ClientSendActive sendActive, EntAdminResult result) {
        return sendActivation(entId, sendActive, result, 5000, true);
    }

    /**
     * result receives the server's result struct.
     */
    public int sendActivation(long entId, com.belrebex.protocol.entsrv.ClientSendActive sendActive, EntAdminResult result, int timeout, boolean back) {
        return __unpackSendActivation(invoke("EntSrv", "sendActivation", __packSendActivation(entId, sendActive), timeout, back),
                result);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_sendActivation(long entId, com.belrebex.protocol.entsrv.ClientSendActive sendActive, SendActivationCallback sendActivationCallback) {
        return async_sendActivation(entId, sendActive, sendActivationCallback, 5000, true);
    }

    /**
     * Same request bytes as sendActivation.
     */
    public boolean async_sendActivation(long entId, com.belrebex.protocol.entsrv.ClientSendActive sendActive, SendActivationCallback sendActivationCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "sendActivation", __packSendActivation(entId, sendActive), sendActivationCallback, timeout, back);
    }

    /**
     * A list of longs as the only parameter: 4 bytes when null, else sizeOfInt(n) + 3 plus
     * sizeOfLong of each id.
     */
    public static byte[] __packListAdminRole(ArrayList<java.lang.Long> adminlist) {
        int __i__;
        MessagePacker __mp = new MessagePacker();
        int __s__;
        if (adminlist == null) __s__ = 4; else {
            __s__ = MessagePacker.sizeOfInt(adminlist.size()) + 3;
            for (__i__ = 0; __i__ < adminlist.size(); __i__++) {
                __s__ += MessagePacker.sizeOfLong(adminlist.get(__i__).longValue());
            }
        }
        byte[] __data = new byte[__s__];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 4);
        //add parameter's type
        __mp.writeByte((byte) 2);
        if (adminlist == null) __mp.writeByte((byte) 0); else {
            __mp.writeInt(adminlist.size());
            for (__i__ = 0; __i__ < adminlist.size(); __i__++) {
                __mp.writeLong(adminlist.get(__i__).longValue());
            }
        }

        return __data;
    }

    /**
     * The only output is a map (tag 5) from long keys to AdminRole structs; there is no result
     * struct, so a count of 1 is enough. Duplicate keys keep the last struct read.
     */
    public static int __unpackListAdminRole(ResponseNode responseNode, java.util.TreeMap<java.lang.Long, com.belrebex.protocol.entsrv.AdminRole> adminlist) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int __length = __mp.readInt();
            if (__length > 10485760 || __length < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // Each pair is a raw long key followed straight away by the struct's own bytes, with
            // no tag between them.
            for (int __i__ = 0; __i__ < __length; ++__i__) {
                Long key = new Long(__mp.readLong());
                AdminRole val = new AdminRole();
                val.unpackData(__mp);

                adminlist.put(key, val);
            }
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * adminlist is the request list of ids and adminlist1 the map filled from the response;
     * defaults to timeout 5000 and back true.
     */
    public int listAdminRole(ArrayList<java.lang.Long> adminlist, java.util.TreeMap<java.lang.Long, com.belrebex.protocol.entsrv.AdminRole> adminlist1) {
        return listAdminRole(adminlist, adminlist1, 5000, true);
    }

    /**
     * adminlist1 must be non-null once decoding reaches the map.
     */
    public int listAdminRole(ArrayList<java.lang.Long> adminlist, java.util.TreeMap<java.lang.Long, com.belrebex.protocol.entsrv.AdminRole> adminlist1, int timeout, boolean back) {
        return __unpackListAdminRole(invoke("EntSrv", "listAdminRole", __packListAdminRole(adminlist), timeout, back),
                adminlist1);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_listAdminRole(ArrayList<java.lang.Long> adminlist, ListAdminRoleCallback listAdminRoleCallback) {
        return async_listAdminRole(adminlist, listAdminRoleCallback, 5000, true);
    }

    /**
     * Same request bytes as listAdminRole.
     */
    public boolean async_listAdminRole(ArrayList<java.lang.Long> adminlist, ListAdminRoleCallback listAdminRoleCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "listAdminRole", __packListAdminRole(adminlist), listAdminRoleCallback, timeout, back);
    }

    /**
     * Same list-of-longs layout and sizing as __packGetOrgLogo.
     */
    public static byte[] __packCheckVersion(ArrayList<java.lang.Long> orglist) {
        int __i__;
        MessagePacker __mp = new MessagePacker();
        int __s__;
        if (orglist == null) __s__ = 4; else {
            __s__ = MessagePacker.sizeOfInt(orglist.size()) + 3;
            for (__i__ = 0; __i__ < orglist.size(); __i__++) {
                __s__ += MessagePacker.sizeOfLong(orglist.get(__i__).longValue());
            }
        }
        byte[] __data = new byte[__s__];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 4);
        //add parameter's type
        __mp.writeByte((byte) 2);
        if (orglist == null) __mp.writeByte((byte) 0); else {
            __mp.writeInt(orglist.size());
            for (__i__ = 0; __i__ < orglist.size(); __i__++) {
                __mp.writeLong(orglist.get(__i__).longValue());
            }
        }

        return __data;
    }

    /**
     * A map from long keys to int values with no result struct; entries are put into orgversion
     * one pair at a time, replacing any existing key.
     */
    public static int __unpackCheckVersion(ResponseNode responseNode, java.util.TreeMap<java.lang.Long, java.lang.Integer> orgversion) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int __length = __mp.readInt();
            if (__length > 10485760 || __length < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            for (int __i__ = 0; __i__ < __length; ++__i__) {
                // The key is read as a long and the value as an int; a server sending other widths
                // would shift every later pair.
                Long key = new Long(__mp.readLong());
                Integer val = new Integer(__mp.readInt());

                orgversion.put(key, val);
            }
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int checkVersion(ArrayList<java.lang.Long> orglist, java.util.TreeMap<java.lang.Long, java.lang.Integer> orgversion) {
        return checkVersion(orglist, orgversion, 5000, true);
    }

    /**
     * orgversion is filled in place, and keys not present in the response keep their earlier
     * values.
     */
    public int checkVersion(ArrayList<java.lang.Long> orglist, java.util.TreeMap<java.lang.Long, java.lang.Integer> orgversion, int timeout, boolean back) {
        return __unpackCheckVersion(invoke("EntSrv", "checkVersion", __packCheckVersion(orglist), timeout, back),
                orgversion);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_checkVersion(ArrayList<java.lang.Long> orglist, CheckVersionCallback checkVersionCallback) {
        return async_checkVersion(orglist, checkVersionCallback, 5000, true);
    }

    /**
     * Same request bytes as checkVersion.
     */
    public boolean async_checkVersion(ArrayList<java.lang.Long> orglist, CheckVersionCallback checkVersionCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "checkVersion", __packCheckVersion(orglist), checkVersionCallback, timeout, back);
    }

    /**
     * One tagged int: sizeOfInt(city_code) + 2.
     */
    public static byte[] __packGetRegion(int city_code) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfInt(city_code) + 2];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeInt(city_code);

        return __data;
    }

    /**
     * The only output is one string with tag 3, set into region_name after it has been read whole.
     */
    public static int __unpackGetRegion(ResponseNode responseNode, StringHolder region_name) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            String val = __mp.readString();

            // region_name must be non-null; on a decoding failure it keeps its old value.
            region_name.setValue(val);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int getRegion(int city_code, StringHolder region_name) {
        return getRegion(city_code, region_name, 5000, true);
    }

    /**
     * The returned code tells whether region_name was set by this call.
     */
    public int getRegion(int city_code, StringHolder region_name, int timeout, boolean back) {
        return __unpackGetRegion(invoke("EntSrv", "getRegion", __packGetRegion(city_code), timeout, back), region_name);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_getRegion(int city_code, GetRegionCallback getRegionCallback) {
        return async_getRegion(city_code, getRegionCallback, 5000, true);
    }

    /**
     * Same request bytes as getRegion.
     */
    public boolean async_getRegion(int city_code, GetRegionCallback getRegionCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "getRegion", __packGetRegion(city_code), getRegionCallback, timeout, back);
    }

    /**
     * A string with tag 3 then two ints with tag 2: sizeOfString(mobile) + sizeOfInt(areaCode) +
     * sizeOfInt(bossVersion) + 4.
     */
    public static byte[] __packSendAuthCode(String mobile, int areaCode, int bossVersion) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfString(mobile) + 4 + MessagePacker.sizeOfInt(areaCode)
                + MessagePacker.sizeOfInt(bossVersion)];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 3);
        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(mobile);

        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeInt(areaCode);

        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeInt(bossVersion);

        return __data;
    }

    /**
     * One result struct after the server code.
     */
    public static int __unpackSendAuthCode(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 5000 and back true.
     */
    public int sendAuthCode(String mobile, int areaCode, int bossVersion, EntAdminResult result) {
        return sendAuthCode(mobile, areaCode, bossVersion, result, 5000, true);
    }

    /**
     * result receives the server's result struct.
     */
    public int sendAuthCode(String mobile, int areaCode, int bossVersion, EntAdminResult result, int timeout, boolean back) {
        return __unpackSendAuthCode(invoke("EntSrv", "sendAuthCode", __packSendAuthCode(mobile, areaCode, bossVersion), timeout, back),
                result);
    }

    /**
     * Asynchronous form with the 5000 default.
     */
    public boolean async_sendAuthCode(String mobile, int areaCode, int bossVersion, SendAuthCodeCallback sendAuthCodeCallback) {
        return async_sendAuthCode(mobile, areaCode, bossVersion, sendAuthCodeCallback, 5000, true);
    }

    /**
     * Same request bytes as sendAuthCode.
     */
    public boolean async_sendAuthCode(String mobile, int areaCode, int bossVersion, SendAuthCodeCallback sendAuthCodeCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "sendAuthCode", __packSendAuthCode(mobile, areaCode, bossVersion), sendAuthCodeCallback, timeout, back);
    }

    /**
     * Two tagged strings plus the count byte: sizeOfString(mobile) + sizeOfString(reason) + 3.
     */
    public static byte[] __packCancelUser(String mobile, String reason) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfString(mobile) + 3 + MessagePacker.sizeOfString(reason)];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 2);
        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(mobile);

        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(reason);

        return __data;
    }

    /**
     * One result struct after the server code.
     */
    public static int __unpackCancelUser(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 300000, sixty times the 5000 most calls here use, with back true.
     */
    public int cancelUser(String mobile, String reason, EntAdminResult result) {
        return cancelUser(mobile, reason, result, 300000, true);
    }

    /**
     * result receives the server's result struct; a timeout shows up as whatever code invoke puts
     * in the ResponseNode.
     */
    public int cancelUser(String mobile, String reason, EntAdminResult result, int timeout, boolean back) {
        return __unpackCancelUser(invoke("EntSrv", "cancelUser", __packCancelUser(mobile, reason), timeout, back),
                result);
    }

    /**
     * Asynchronous form with the same 300000 default.
     */
    public boolean async_cancelUser(String mobile, String reason, CancelUserCallback cancelUserCallback) {
        return async_cancelUser(mobile, reason, cancelUserCallback, 300000, true);
    }

    /**
     * Same request bytes as cancelUser.
     */
    public boolean async_cancelUser(String mobile, String reason, CancelUserCallback cancelUserCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "cancelUser", __packCancelUser(mobile, reason), cancelUserCallback, timeout, back);
    }

    /**
     * Three tagged strings plus the count byte: the three sizeOfString values + 4, written in the
     * order srcMobile, nationalCode, newMobile.
     */
    public static byte[] __packReplaceMobile(String srcMobile, String nationalCode, String newMobile) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfString(srcMobile) + 4 + MessagePacker.sizeOfString(nationalCode)
                + MessagePacker.sizeOfString(newMobile)];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 3);
        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(srcMobile);

        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(nationalCode);

        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(newMobile);

        return __data;
    }

    /**
     * One result struct after the server code.
     */
    public static int __unpackReplaceMobile(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 300000 and back true.
     */
    public int replaceMobile(String srcMobile, String nationalCode, String newMobile, EntAdminResult result) {
        return replaceMobile(srcMobile, nationalCode, newMobile, result, 300000, true);
    }

    /**
     * Arguments go to the packer in the order the server reads them.
     */
    public int replaceMobile(String srcMobile, String nationalCode, String newMobile, EntAdminResult result, int timeout, boolean back) {
        return __unpackReplaceMobile(invoke("EntSrv", "replaceMobile", __packReplaceMobile(srcMobile, nationalCode, newMobile), timeout, back),
                result);
    }

    /**
     * Asynchronous form with the 300000 default.
     */
    public boolean async_replaceMobile(String srcMobile, String nationalCode, String newMobile, ReplaceMobileCallback replaceMobileCallback) {
        return async_replaceMobile(srcMobile, nationalCode, newMobile, replaceMobileCallback, 300000, true);
    }

    /**
     * Same request bytes as replaceMobile.
     */
    public boolean async_replaceMobile(String srcMobile, String nationalCode, String newMobile, ReplaceMobileCallback replaceMobileCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "replaceMobile", __packReplaceMobile(srcMobile, nationalCode, newMobile), replaceMobileCallback,
                timeout, back);
    }

    /**
     * Byte layout identical to __packReplaceMobile; only the method name sent with it differs.
     */
    public static byte[] __packMigrationMobile(String srcMobile, String nationalCode, String newMobile) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfString(srcMobile) + 4 + MessagePacker.sizeOfString(nationalCode)
                + MessagePacker.sizeOfString(newMobile)];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 3);
        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(srcMobile);

        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(nationalCode);

        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(newMobile);

        return __data;
    }

    /**
     * One result struct after the server code.
     */
    public static int __unpackMigrationMobile(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 300000 and back true.
     */
    public int migrationMobile(String srcMobile, String nationalCode, String newMobile, EntAdminResult result) {
        return migrationMobile(srcMobile, nationalCode, newMobile, result, 300000, true);
    }

    /**
     * result receives the server's result struct.
     */
    public int migrationMobile(String srcMobile, String nationalCode, String newMobile, EntAdminResult result, int timeout, boolean back) {
        return __unpackMigrationMobile(invoke("EntSrv", "migrationMobile", __packMigrationMobile(srcMobile, nationalCode, newMobile), timeout, back),
                result);
    }

    /**
     * Asynchronous form with the 300000 default.
     */
    public boolean async_migrationMobile(String srcMobile, String nationalCode, String newMobile, MigrationMobileCallback migrationMobileCallback) {
        return async_migrationMobile(srcMobile, nationalCode, newMobile, migrationMobileCallback, 300000, true);
    }

    /**
     * Same request bytes as migrationMobile.
     */
    public boolean async_migrationMobile(String srcMobile, String nationalCode, String newMobile, MigrationMobileCallback migrationMobileCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "migrationMobile", __packMigrationMobile(srcMobile, nationalCode, newMobile), migrationMobileCallback,
                timeout, back);
    }

    /**
     * Two tagged strings plus the count byte: sizeOfString(authPin) + sizeOfString(passwd) + 3.
     */
    public static byte[] __packVerifyPasswd(String authPin, String passwd) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfString(authPin) + 3 + MessagePacker.sizeOfString(passwd)];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 2);
        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(authPin);

        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(passwd);

        return __data;
    }

    /**
     * Like __unpackSaveOrgExtra, reads only the server's leading int and ignores anything after
     * it.
     */
    public static int __unpackVerifyPasswd(ResponseNode responseNode) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        return retcode;
    }

    /**
     * Defaults to timeout 8000 and back true.
     */
    public int verifyPasswd(String authPin, String passwd) {
        return verifyPasswd(authPin, passwd, 8000, true);
    }

    /**
     * No output objects: the returned code is the whole answer.
     */
    public int verifyPasswd(String authPin, String passwd, int timeout, boolean back) {
        return __unpackVerifyPasswd(invoke("EntSrv", "verifyPasswd", __packVerifyPasswd(authPin, passwd), timeout, back));
    }

    /**
     * Asynchronous form with the 8000 default.
     */
    public boolean async_verifyPasswd(String authPin, String passwd, VerifyPasswdCallback verifyPasswdCallback) {
        return async_verifyPasswd(authPin, passwd, verifyPasswdCallback, 8000, true);
    }

    /**
     * Same request bytes as verifyPasswd.
     */
    public boolean async_verifyPasswd(String authPin, String passwd, VerifyPasswdCallback verifyPasswdCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "verifyPasswd", __packVerifyPasswd(authPin, passwd), verifyPasswdCallback, timeout, back);
    }

    /**
     * Three tagged strings plus the count byte: the three sizeOfString values + 4, in the order
     * smscode, srcip, platform.
     */
    public static byte[] __packUserExperience(String smscode, String srcip, String platform) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfString(smscode) + 4 + MessagePacker.sizeOfString(srcip)
                + MessagePacker.sizeOfString(platform)];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 3);
        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(smscode);

        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(srcip);

        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(platform);

        return __data;
    }

    /**
     * One result struct after the server code.
     */
    public static int __unpackUserExperience(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 8000 and back true.
     */
    public int userExperience(String smscode, String srcip, String platform, EntAdminResult result) {
        return userExperience(smscode, srcip, platform, result, 8000, true);
    }

    /**
     * result receives the server's result struct.
     */
    public int userExperience(String smscode, String srcip, String platform, EntAdminResult result, int timeout, boolean back) {
        return __unpackUserExperience(invoke("EntSrv", "userExperience", __packUserExperience(smscode, srcip, platform), timeout, back),
                result);
    }

    /**
     * Asynchronous form with the 8000 default.
     */
    public boolean async_userExperience(String smscode, String srcip, String platform, UserExperienceCallback userExperienceCallback) {
        return async_userExperience(smscode, srcip, platform, userExperienceCallback, 8000, true);
    }

    /**
     * Same request bytes as userExperience.
     */
    public boolean async_userExperience(String smscode, String srcip, String platform, UserExperienceCallback userExperienceCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "userExperience", __packUserExperience(smscode, srcip, platform), userExperienceCallback, timeout, back);
    }

    /**
     * One tagged string: sizeOfString(sessionid) + 2.
     */
    public static byte[] __packCheckExperience(String sessionid) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfString(sessionid) + 2];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(sessionid);

        return __data;
    }

    /**
     * One result struct after the server code.
     */
    public static int __unpackCheckExperience(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 8000 and back true.
     */
    public int checkExperience(String sessionid, EntAdminResult result) {
        return checkExperience(sessionid, result, 8000, true);
    }

    /**
     * result receives the server's result struct.
     */
    public int checkExperience(String sessionid, EntAdminResult result, int timeout, boolean back) {
        return __unpackCheckExperience(invoke("EntSrv", "checkExperience", __packCheckExperience(sessionid), timeout, back),
                result);
    }

    /**
     * Asynchronous form with the 8000 default.
     */
    public boolean async_checkExperience(String sessionid, CheckExperienceCallback checkExperienceCallback) {
        return async_checkExperience(sessionid, checkExperienceCallback, 8000, true);
    }

    /**
     * Same request bytes as checkExperience.
     */
    public boolean async_checkExperience(String sessionid, CheckExperienceCallback checkExperienceCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "checkExperience", __packCheckExperience(sessionid), checkExperienceCallback, timeout, back);
    }

    /**
     * Same list-of-longs layout and sizing as __packGetOrgLogo.
     */
    public static byte[] __packGetCustomVersion(ArrayList<java.lang.Long> orgids) {
        int __i__;
        MessagePacker __mp = new MessagePacker();
        int __s__;
        if (orgids == null) __s__ = 4; else {
            __s__ = MessagePacker.sizeOfInt(orgids.size()) + 3;
            for (__i__ = 0; __i__ < orgids.size(); __i__++) {
                __s__ += MessagePacker.sizeOfLong(orgids.get(__i__).longValue());
            }
        }
        byte[] __data = new byte[__s__];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 4);
        //add parameter's type
        __mp.writeByte((byte) 2);
        if (orgids == null) __mp.writeByte((byte) 0); else {
            __mp.writeInt(orgids.size());
            for (__i__ = 0; __i__ < orgids.size(); __i__++) {
                __mp.writeLong(orgids.get(__i__).longValue());
            }
        }

        return __data;
    }

    /**
     * A map from long keys to int values, with no result struct, put into a HashMap; a repeated
     * key keeps its last value and existing keys absent from the body are kept.
     */
    public static int __unpackGetCustomVersion(ResponseNode responseNode, java.util.HashMap<java.lang.Long, java.lang.Integer> versionlist) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // The map count uses the same 0..10485760 bound as every list and map here.
            int __length = __mp.readInt();
            if (__length > 10485760 || __length < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            for (int __i__ = 0; __i__ < __length; ++__i__) {
                Long key = new Long(__mp.readLong());
                Integer val = new Integer(__mp.readInt());

                versionlist.put(key, val);
            }
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 8000 and back true.
     */
    public int getCustomVersion(ArrayList<java.lang.Long> orgids, java.util.HashMap<java.lang.Long, java.lang.Integer> versionlist) {
        return getCustomVersion(orgids, versionlist, 8000, true);
    }

    /**
     * versionlist is filled in place and must be non-null once decoding reaches the map.
     */
    public int getCustomVersion(ArrayList<java.lang.Long> orgids, java.util.HashMap<java.lang.Long, java.lang.Integer> versionlist, int timeout, boolean back) {
        return __unpackGetCustomVersion(invoke("EntSrv", "getCustomVersion", __packGetCustomVersion(orgids), timeout, back),
                versionlist);
    }

    /**
     * Asynchronous form with the 8000 default.
     */
    public boolean async_getCustomVersion(ArrayList<java.lang.Long> orgids, GetCustomVersionCallback getCustomVersionCallback) {
        return async_getCustomVersion(orgids, getCustomVersionCallback, 8000, true);
    }

    /**
     * Same request bytes as getCustomVersion.
     */
    public boolean async_getCustomVersion(ArrayList<java.lang.Long> orgids, GetCustomVersionCallback getCustomVersionCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "getCustomVersion", __packGetCustomVersion(orgids), getCustomVersionCallback, timeout, back);
    }

    /**
     * Same list-of-longs layout and sizing as __packGetCustomVersion; only the method name sent
     * with it differs.
     */
    public static byte[] __packGetCustomUpdate(ArrayList<java.lang.Long> orgids) {
        int __i__;
        MessagePacker __mp = new MessagePacker();
        int __s__;
        if (orgids == null) __s__ = 4; else {
            __s__ = MessagePacker.sizeOfInt(orgids.size()) + 3;
            for (__i__ = 0; __i__ < orgids.size(); __i__++) {
                __s__ += MessagePacker.sizeOfLong(orgids.get(__i__).longValue());
            }
        }
        byte[] __data = new byte[__s__];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 1);
        //add paramenter's type
        __mp.writeByte((byte) 4);
        //add parameter's type
        __mp.writeByte((byte) 2);
        if (orgids == null) __mp.writeByte((byte) 0); else {
            __mp.writeInt(orgids.size());
            for (__i__ = 0; __i__ < orgids.size(); __i__++) {
                __mp.writeLong(orgids.get(__i__).longValue());
            }
        }

        return __data;
    }

    /**
     * A map whose values are lists: each entry is a long key, an int count, then that many
     * CustomUpdateDo structs, with no tags inside the entry. Each key's list is newly built, so a
     * repeated key replaces the earlier list rather than extending it.
     */
    public static int __unpackGetCustomUpdate(ResponseNode responseNode, java.util.HashMap<java.lang.Long, java.util.ArrayList<com.belrebex.protocol.entsrv.CustomUpdateDo>> updatelist) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 5)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int __length = __mp.readInt();
            if (__length > 10485760 || __length < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            for (int __i__ = 0; __i__ < __length; ++__i__) {
                Long key = new Long(__mp.readLong());

                // Each inner count is bounded separately, so a body can be rejected partway
                // through after earlier keys were already put into updatelist.
                int __count = __mp.readInt();
                if (__count > 10485760 || __count < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }

                // an empty list is stored as null
                ArrayList<com.belrebex.protocol.entsrv.CustomUpdateDo> list = null;
                // The list is presized to the count only after the bound check above.
                if (__count > 0) list = new ArrayList<CustomUpdateDo>(__count);

                // With a count of 0 this loop does not run, so the null list is never touched.
                for (int __j__ = 0; __j__ < __count; ++__j__) {
                    com.belrebex.protocol.entsrv.CustomUpdateDo val = new com.belrebex.protocol.entsrv.CustomUpdateDo();
                    val.unpackData(__mp);

                    list.add(val);
                }

                // Storing after the loop means a key appears in updatelist only once all of its
                // structs decoded.
                updatelist.put(key, list);
            }
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 8000 and back true.
     */
    public int getCustomUpdate(ArrayList<java.lang.Long> orgids, java.util.HashMap<java.lang.Long, java.util.ArrayList<com.belrebex.protocol.entsrv.CustomUpdateDo>> updatelist) {
        return getCustomUpdate(orgids, updatelist, 8000, true);
    }

    /**
     * updatelist is filled in place; callers should expect null values for keys with no updates.
     */
    public int getCustomUpdate(ArrayList<java.lang.Long> orgids, java.util.HashMap<java.lang.Long, java.util.ArrayList<com.belrebex.protocol.entsrv.CustomUpdateDo>> updatelist, int timeout, boolean back) {
        return __unpackGetCustomUpdate(invoke("EntSrv", "getCustomUpdate", __packGetCustomUpdate(orgids), timeout, back),
                updatelist);
    }

    /**
     * Asynchronous form with the 8000 default.
     */
    public boolean async_getCustomUpdate(ArrayList<java.lang.Long> orgids, GetCustomUpdateCallback getCustomUpdateCallback) {
        return async_getCustomUpdate(orgids, getCustomUpdateCallback, 8000, true);
    }

    /**
     * Same request bytes as getCustomUpdate.
     */
    public boolean async_getCustomUpdate(ArrayList<java.lang.Long> orgids, GetCustomUpdateCallback getCustomUpdateCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "getCustomUpdate", __packGetCustomUpdate(orgids), getCustomUpdateCallback, timeout, back);
    }

    /**
     * Five tagged fields plus the count byte give the + 6: two longs, one int, then name and ename
     * as strings with tag 3. With sizes 5, 5, 1, 8 and 8 the array would be 33 bytes.
     */
    public static byte[] __packUpdateContractCustom(long entId, long contractId, int updateVer, String name, String ename) {
        MessagePacker __mp = new MessagePacker();
        byte[] __data = new byte[MessagePacker.sizeOfLong(entId) + 6 + MessagePacker.sizeOfLong(contractId)
                + MessagePacker.sizeOfInt(updateVer) + MessagePacker.sizeOfString(name)
                + MessagePacker.sizeOfString(ename)];

        __mp.setWriteBuffer(__data);
        //add length
        __mp.writeByte((byte) 5);
        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(entId);

        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeLong(contractId);

        //add paramenter's type
        __mp.writeByte((byte) 2);
        //add parameter
        __mp.writeInt(updateVer);

        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(name);

        //add paramenter's type
        __mp.writeByte((byte) 3);
        //add parameter
        __mp.writeString(ename);

        return __data;
    }

    /**
     * One result struct after the server code.
     */
    public static int __unpackUpdateContractCustom(ResponseNode responseNode, EntAdminResult result) {
        if (responseNode.getRetcode() != 0) return responseNode.getRetcode();

        MessagePacker __mp = new MessagePacker();
        __mp.setReadBuffer(responseNode.getRspdata());
        int retcode = -90006;
        try {
            retcode = __mp.readInt();
        } catch (PackException __se) {
            return retcode;
        }
        try {
            byte __len = __mp.remaining();
            if (__len < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            if (null == result) result = new EntAdminResult();
            result.unpackData(__mp);
        } catch (PackException __se) {
            return retcode != 0 ? retcode
                    : -90006;
        }

        return retcode;
    }

    /**
     * Defaults to timeout 8000 and back true.
     */
    public int updateContractCustom(long entId, long contractId, int updateVer, String name, String ename, EntAdminResult result) {
        return updateContractCustom(entId, contractId, updateVer, name, ename, result, 8000, true);
    }

    /**
     * result receives the server's result struct.
     */
    public int updateContractCustom(long entId, long contractId, int updateVer, String name, String ename, EntAdminResult result, int timeout, boolean back) {
        return __unpackUpdateContractCustom(invoke("EntSrv", "updateContractCustom", __packUpdateContractCustom(entId, contractId, updateVer, name, ename), timeout, back),
                result);
    }

    /**
     * Asynchronous form with the 8000 default.
     */
    public boolean async_updateContractCustom(long entId, long contractId, int updateVer, String name, String ename, UpdateContractCustomCallback updateContractCustomCallback) {
        return async_updateContractCustom(entId, contractId, updateVer, name, ename, updateContractCustomCallback, 8000, true);
    }

    /**
     * Same request bytes as updateContractCustom.
     */
    public boolean async_updateContractCustom(long entId, long contractId, int updateVer, String name, String ename, UpdateContractCustomCallback updateContractCustomCallback, int timeout, boolean back) {
        return asyncCall("EntSrv", "updateContractCustom", __packUpdateContractCustom(entId, contractId, updateVer, name, ename), updateContractCustomCallback, timeout, back);
    }

    /**
     * Guards only the creation of uniqInstance in get(); no other code here takes it.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * volatile so the unlocked read in get() sees either null or a fully built instance.
     */
    private static volatile EntSrvClient uniqInstance = null;
}
