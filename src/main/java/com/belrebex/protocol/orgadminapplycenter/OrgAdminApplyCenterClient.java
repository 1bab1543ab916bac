/*
 * Client for the OrgAdminApplyCenter RPC service with four calls (apply, recommond,
 * applyDepartHead, recommondDepartHead), each in blocking and asynchronous forms. For each call, a
 * static __pack method sizes a buffer exactly and writes the arguments in order. The blocking
 * method sends the bytes through the inherited invoke and decodes the reply with the matching
 * static __unpack method. The async method hands the bytes and a callback to asyncCall, and the
 * callback classes call the same __unpack methods, so both paths decode replies alike. get()
 * lazily creates one shared instance.
 */
package com.belrebex.protocol.orgadminapplycenter;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

public class OrgAdminApplyCenterClient extends RpcClient {
    /**
     * Taken only on get()'s slow path, around the second null check and construction.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * volatile so a thread that sees a non-null value on get()'s unlocked path also sees the fully
     * built client.
     */
    private static volatile OrgAdminApplyCenterClient uniqInstance = null;

    /**
     * Double-checked creation: the unlocked check returns the existing client without locking, and
     * the check repeated under the lock keeps two threads that both saw null from each building
     * one.
     */
    public static OrgAdminApplyCenterClient get() {
        if (uniqInstance != null) {
            return uniqInstance;
        }
        uniqLock_.lock();
        if (uniqInstance != null) {
            uniqLock_.unlock();
            return uniqInstance;
        }
        uniqInstance = new OrgAdminApplyCenterClient();
        uniqLock_.unlock();
        return uniqInstance;
    }

    /**
     * Encodes apply's three arguments; the base 4 is the field-count byte plus one tag byte per
     * field, and each value's encoded size is added, with applyUser's size() including its own
     * count and tag bytes.
     */
    public static byte[] __packApply(long orgId, String reason, OAApplyUserInfo applyUser) {
        MessagePacker __pp = new MessagePacker();
        int __sz = 4;
        __sz = __sz + MessagePacker.sizeOfLong(orgId);
        __sz = __sz + MessagePacker.sizeOfString(reason);
        __sz = __sz + applyUser.size();
        byte[] __content = new byte[__sz];
        __pp.setBuffer(__content);
        // Field count: orgId, reason, applyUser.
        __pp.writeByte((byte) 3);
        // In every pack method here, tag 2 precedes a long, 3 a string and 6 a nested
        // OAApplyUserInfo record.
        __pp.writeByte((byte) 2);
        __pp.writeLong(orgId);
        __pp.writeByte((byte) 3);
        __pp.writeString(reason);
        __pp.writeByte((byte) 6);
        applyUser.packData(__pp);
        return __content;
    }

    /**
     * A nonzero retcode on the ResponseNode is returned as is, with __return untouched. Otherwise
     * the body starts with an int code, then a record of at least one field whose first field must
     * carry tag 1 and holds the boolean result. Any decode failure after the int yields that int
     * when nonzero, else -90006.
     */
    public static int __unpackApply(ResponseNode __r, BooleanHolder __return) {
        int __outerRet = __r.getRetcode();
        if (__outerRet != 0) {
            return __outerRet;
        }
        MessagePacker __upp = new MessagePacker();
        __upp.setInputBuffer(__r.getRspdata());
        try {
            // From here __outerRet holds the code read from the body, replacing the zero retcode.
            __outerRet = __upp.readInt();
        } catch (PackException __e) {
            return -90006;
        }
        try {
            byte __field_sz = __upp.readByte();
            // Fields after the first are left unread; only the leading boolean is used.
            if (__field_sz < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(__upp.readHeader().type, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            __return.setValue(__upp.readBoolean());
            return __outerRet;
        } catch (PackException e) {
            // Example: body code 7 followed by a truncated record returns 7 with __return unset;
            // body code 0 with the same record returns -90006.
            return __outerRet != 0 ? __outerRet : -90006;
        }
    }

    /**
     * Blocking call using the default connection timeout of 10000 and containSys true.
     */
    public int apply(long orgId, String reason, OAApplyUserInfo applyUser, BooleanHolder __return) {
        return this.apply(orgId, reason, applyUser, __return, 10000, true);
    }

    /**
     * Packs, invokes method "apply" on service "OrgAdminApplyCenter", then decodes; the int
     * returned is __unpackApply's code and the boolean lands in __return.
     */
    public int apply(long orgId, String reason, OAApplyUserInfo applyUser, BooleanHolder __return, int __connTimeout, boolean __containSys) {
        byte[] __req = OrgAdminApplyCenterClient.__packApply(orgId, reason, applyUser);
        ResponseNode __r = this.invoke("OrgAdminApplyCenter", "apply", __req, __connTimeout, __containSys);
        return OrgAdminApplyCenterClient.__unpackApply(__r, __return);
    }

    /**
     * Asynchronous form using the same defaults as the blocking one.
     */
    public boolean async_apply(long orgId, String reason, OAApplyUserInfo applyUser, ApplyCallback __cb) {
        return this.async_apply(orgId, reason, applyUser, __cb, 10000, true);
    }

    /**
     * The return value only says whether asyncCall accepted the request; the result reaches __cb,
     * whose __process decodes it with __unpackApply.
     */
    public boolean async_apply(long orgId, String reason, OAApplyUserInfo applyUser, ApplyCallback __cb, int __connTimeout, boolean __containSys) {
        byte[] __req = OrgAdminApplyCenterClient.__packApply(orgId, reason, applyUser);
        boolean __sendStatus = this.asyncCall("OrgAdminApplyCenter", "apply", __req, __cb, __connTimeout, __containSys);
        return __sendStatus;
    }

    /**
     * Five fields in order adminMobile, adminUser, orgId, applyMobile, applyUser; base 6 is the
     * count byte plus five tag bytes, and both nested users add their full size().
     */
    public static byte[] __packRecommond(String adminMobile, OAApplyUserInfo adminUser, long orgId, String applyMobile, OAApplyUserInfo applyUser) {
        MessagePacker __pp = new MessagePacker();
        int __sz = 6;
        __sz = __sz + MessagePacker.sizeOfString(adminMobile);
        __sz = __sz + adminUser.size();
        __sz = __sz + MessagePacker.sizeOfLong(orgId);
        __sz = __sz + MessagePacker.sizeOfString(applyMobile);
        __sz = __sz + applyUser.size();
        byte[] __content = new byte[__sz];
        __pp.setBuffer(__content);
        __pp.writeByte((byte) 5);
        __pp.writeByte((byte) 3);
        __pp.writeString(adminMobile);
        __pp.writeByte((byte) 6);
        adminUser.packData(__pp);
        __pp.writeByte((byte) 2);
        __pp.writeLong(orgId);
        __pp.writeByte((byte) 3);
        __pp.writeString(applyMobile);
        __pp.writeByte((byte) 6);
        applyUser.packData(__pp);
        return __content;
    }

    /**
     * Same decoding rules as __unpackApply, applied to recommond replies.
     */
    public static int __unpackRecommond(ResponseNode __r, BooleanHolder __return) {
        int __outerRet = __r.getRetcode();
        if (__outerRet != 0) {
            return __outerRet;
        }
        MessagePacker __upp = new MessagePacker();
        __upp.setInputBuffer(__r.getRspdata());
        try {
            __outerRet = __upp.readInt();
        } catch (PackException __e) {
            return -90006;
        }
        try {
            byte __field_sz = __upp.readByte();
            if (__field_sz < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(__upp.readHeader().type, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            __return.setValue(__upp.readBoolean());
            return __outerRet;
        } catch (PackException e) {
            return __outerRet != 0 ? __outerRet : -90006;
        }
    }

    /**
     * Blocking call with the default timeout of 10000 and containSys true.
     */
    public int recommond(String adminMobile, OAApplyUserInfo adminUser, long orgId, String applyMobile, OAApplyUserInfo applyUser, BooleanHolder __return) {
        return this.recommond(adminMobile, adminUser, orgId, applyMobile, applyUser, __return, 10000, true);
    }

    /**
     * Same pack, invoke, unpack sequence as apply, under method name "recommond".
     */
    public int recommond(String adminMobile, OAApplyUserInfo adminUser, long orgId, String applyMobile, OAApplyUserInfo applyUser, BooleanHolder __return, int __connTimeout, boolean __containSys) {
        byte[] __req = OrgAdminApplyCenterClient.__packRecommond(adminMobile, adminUser, orgId, applyMobile, applyUser);
        ResponseNode __r = this.invoke("OrgAdminApplyCenter", "recommond", __req, __connTimeout, __containSys);
        return OrgAdminApplyCenterClient.__unpackRecommond(__r, __return);
    }

    /**
     * Asynchronous form with the same defaults.
     */
    public boolean async_recommond(String adminMobile, OAApplyUserInfo adminUser, long orgId, String applyMobile, OAApplyUserInfo applyUser, RecommondCallback __cb) {
        return this.async_recommond(adminMobile, adminUser, orgId, applyMobile, applyUser, __cb, 10000, true);
    }

    /**
     * Returns only the send status; the decoded result is delivered to __cb through
     * __unpackRecommond.
     */
    public boolean async_recommond(String adminMobile, OAApplyUserInfo adminUser, long orgId, String applyMobile, OAApplyUserInfo applyUser, RecommondCallback __cb, int __connTimeout, boolean __containSys) {
        byte[] __req = OrgAdminApplyCenterClient.__packRecommond(adminMobile, adminUser, orgId, applyMobile, applyUser);
        boolean __sendStatus = this.asyncCall("OrgAdminApplyCenter", "recommond", __req, __cb, __connTimeout, __containSys);
        return __sendStatus;
    }

    /**
     * Four fields: apply's three in the same order with departId appended as a long, so base 5 is
     * the count byte plus four tag bytes.
     */
    public static byte[] __packApplyDepartHead(long orgId, String reason, OAApplyUserInfo applyUser, long departId) {
        MessagePacker __pp = new MessagePacker();
        int __sz = 5;
        __sz = __sz + MessagePacker.sizeOfLong(orgId);
        __sz = __sz + MessagePacker.sizeOfString(reason);
        __sz = __sz + applyUser.size();
        __sz = __sz + MessagePacker.sizeOfLong(departId);
        byte[] __content = new byte[__sz];
        __pp.setBuffer(__content);
        __pp.writeByte((byte) 4);
        __pp.writeByte((byte) 2);
        __pp.writeLong(orgId);
        __pp.writeByte((byte) 3);
        __pp.writeString(reason);
        __pp.writeByte((byte) 6);
        applyUser.packData(__pp);
        __pp.writeByte((byte) 2);
        __pp.writeLong(departId);
        return __content;
    }

    /**
     * Same decoding rules as __unpackApply, applied to applyDepartHead replies.
     */
    public static int __unpackApplyDepartHead(ResponseNode __r, BooleanHolder __return) {
        int __outerRet = __r.getRetcode();
        if (__outerRet != 0) {
            return __outerRet;
        }
        MessagePacker __upp = new MessagePacker();
        __upp.setInputBuffer(__r.getRspdata());
        try {
            __outerRet = __upp.readInt();
        } catch (PackException __e) {
            return -90006;
        }
        try {
            byte __field_sz = __upp.readByte();
            if (__field_sz < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(__upp.readHeader().type, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            __return.setValue(__upp.readBoolean());
            return __outerRet;
        } catch (PackException e) {
            return __outerRet != 0 ? __outerRet : -90006;
        }
    }

    /**
     * Blocking call with the default timeout of 10000 and containSys true.
     */
    public int applyDepartHead(long orgId, String reason, OAApplyUserInfo applyUser, long departId, BooleanHolder __return) {
        return this.applyDepartHead(orgId, reason, applyUser, departId, __return, 10000, true);
    }

    /**
     * Same pack, invoke, unpack sequence as apply, under method name "applyDepartHead".
     */
    public int applyDepartHead(long orgId, String reason, OAApplyUserInfo applyUser, long departId, BooleanHolder __return, int __connTimeout, boolean __containSys) {
        byte[] __req = OrgAdminApplyCenterClient.__packApplyDepartHead(orgId, reason, applyUser, departId);
        ResponseNode __r = this.invoke("OrgAdminApplyCenter", "applyDepartHead", __req, __connTimeout, __containSys);
        return OrgAdminApplyCenterClient.__unpackApplyDepartHead(__r, __return);
    }

    /**
     * Asynchronous form with the same defaults.
     */
    public boolean async_applyDepartHead(long orgId, String reason, OAApplyUserInfo applyUser, long departId, ApplyDepartHeadCallback __cb) {
        return this.async_applyDepartHead(orgId, reason, applyUser, departId, __cb, 10000, true);
    }

    /**
     * Returns only the send status; __cb receives the result decoded by __unpackApplyDepartHead.
     */
    public boolean async_applyDepartHead(long orgId, String reason, OAApplyUserInfo applyUser, long departId, ApplyDepartHeadCallback __cb, int __connTimeout, boolean __containSys) {
        byte[] __req = OrgAdminApplyCenterClient.__packApplyDepartHead(orgId, reason, applyUser, departId);
        boolean __sendStatus = this.asyncCall("OrgAdminApplyCenter", "applyDepartHead", __req, __cb, __connTimeout, __containSys);
        return __sendStatus;
    }

    /**
     * Six fields: recommond's five in the same order with departId appended as a long, so base 7
     * is the count byte plus six tag bytes.
     */
    public static byte[] __packRecommondDepartHead(String adminMobile, OAApplyUserInfo adminUser, long orgId, String applyMobile, OAApplyUserInfo applyUser, long departId) {
        MessagePacker __pp = new MessagePacker();
        int __sz = 7;
        __sz = __sz + MessagePacker.sizeOfString(adminMobile);
        __sz = __sz + adminUser.size();
        __sz = __sz + MessagePacker.sizeOfLong(orgId);
        __sz = __sz + MessagePacker.sizeOfString(applyMobile);
        __sz = __sz + applyUser.size();
        __sz = __sz + MessagePacker.sizeOfLong(departId);
        byte[] __content = new byte[__sz];
        __pp.setBuffer(__content);
        __pp.writeByte((byte) 6);
        __pp.writeByte((byte) 3);
        __pp.writeString(adminMobile);
        __pp.writeByte((byte) 6);
        adminUser.packData(__pp);
        __pp.writeByte((byte) 2);
        __pp.writeLong(orgId);
        __pp.writeByte((byte) 3);
        __pp.writeString(applyMobile);
        __pp.writeByte((byte) 6);
        applyUser.packData(__pp);
        __pp.writeByte((byte) 2);
        __pp.writeLong(departId);
        return __content;
    }

    /**
     * Same decoding rules as __unpackApply, applied to recommondDepartHead replies.
     */
    public static int __unpackRecommondDepartHead(ResponseNode __r, BooleanHolder __return) {
        int __outerRet = __r.getRetcode();
        if (__outerRet != 0) {
            return __outerRet;
        }
        MessagePacker __upp = new MessagePacker();
        __upp.setInputBuffer(__r.getRspdata());
        try {
            __outerRet = __upp.readInt();
        } catch (PackException __e) {
            return -90006;
        }
        try {
            byte __field_sz = __upp.readByte();
            if (__field_sz < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(__upp.readHeader().type, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            __return.setValue(__upp.readBoolean());
            return __outerRet;
        } catch (PackException e) {
            return __outerRet != 0 ? __outerRet : -90006;
        }
    }

    /**
     * Blocking call with the default timeout of 10000 and containSys true.
     */
    public int recommondDepartHead(String adminMobile, OAApplyUserInfo adminUser, long orgId, String applyMobile, OAApplyUserInfo applyUser, long departId, BooleanHolder __return) {
        return this.recommondDepartHead(adminMobile, adminUser, orgId, applyMobile, applyUser, departId, __return, 10000, true);
    }

    /**
     * Same pack, invoke, unpack sequence as apply, under method name "recommondDepartHead".
     */
    public int recommondDepartHead(String adminMobile, OAApplyUserInfo adminUser, long orgId, String applyMobile, OAApplyUserInfo applyUser, long departId, BooleanHolder __return, int __connTimeout, boolean __containSys) {
        byte[] __req = OrgAdminApplyCenterClient.__packRecommondDepartHead(adminMobile, adminUser, orgId, applyMobile, applyUser, departId);
        ResponseNode __r = this.invoke("OrgAdminApplyCenter", "recommondDepartHead", __req, __connTimeout, __containSys);
        return OrgAdminApplyCenterClient.__unpackRecommondDepartHead(__r, __return);
    }

    /**
     * Asynchronous form with the same defaults.
     */
    public boolean async_recommondDepartHead(String adminMobile, OAApplyUserInfo adminUser, long orgId, String applyMobile, OAApplyUserInfo applyUser, long departId, RecommondDepartHeadCallback __cb) {
        return this.async_recommondDepartHead(adminMobile, adminUser, orgId, applyMobile, applyUser, departId, __cb, 10000, true);
    }

    /**
     * Returns only the send status; __cb receives the result decoded by
     * __unpackRecommondDepartHead.
     */
    public boolean async_recommondDepartHead(String adminMobile, OAApplyUserInfo adminUser, long orgId, String applyMobile, OAApplyUserInfo applyUser, long departId, RecommondDepartHeadCallback __cb, int __connTimeout, boolean __containSys) {
        byte[] __req = OrgAdminApplyCenterClient.__packRecommondDepartHead(adminMobile, adminUser, orgId, applyMobile, applyUser, departId);
        boolean __sendStatus = this.asyncCall("OrgAdminApplyCenter", "recommondDepartHead", __req, __cb, __connTimeout, __containSys);
        return __sendStatus;
    }
}
