/*
 * Client for six calls on a remote service named "UserLabelSrv": reading and changing user labels,
 * and reading and changing one status value. Each call has a static __pack method that builds the
 * request body and a static __unpack method that turns a ResponseNode into a return code plus
 * filled output holders. Blocking entry points pass the body to invoke and unpack the reply at
 * once. The async_ entry points pass it to asyncCall with a callback whose __process later runs
 * the same __unpack. Short overloads supply timeout 10000 and packed true, and get() hands out one
 * shared instance.
 */
package com.belrebex.protocol.userlabelsrv;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.protocol.userlabelstruct.ExLabel;
import com.belrebex.protocol.userlabelstruct.Label;
import com.belrebex.protocol.userlabelstruct.LabelUser;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Transport comes from RpcClient's invoke and asyncCall; this class adds only the encoding and
 * decoding of each call's body.
 */
public class UserLabelSrvClient
    extends RpcClient
{
    /**
     * The lock and the volatile field back the double-checked creation in get(); volatile lets
     * threads that skip the lock see a fully constructed instance.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    private static volatile UserLabelSrvClient uniqInstance = null;

    /**
     * Returns the shared instance and creates it at most once through this method. The unlocked
     * check serves the common case. The second check, under the lock, stops two threads that both
     * saw null from each building an instance.
     */
    public static UserLabelSrvClient get() {
        if (uniqInstance != null) {
            return uniqInstance;
        }

        uniqLock_.lock();
        if (uniqInstance != null) {
            uniqLock_.unlock();
            return uniqInstance;
        }
        uniqInstance = new UserLabelSrvClient();

        uniqLock_.unlock();
        return uniqInstance;
    }

    public UserLabelSrvClient() {
    }

    /**
     * Request body for getOrgUserLabels. The buffer is sized exactly before writing: 3 bytes for
     * the field-count byte and two tag bytes, plus the encoded sizes of the two values. Any change
     * to the written fields must change this sum too.
     */
    public static byte[] __packGetOrgUserLabels(long companyId, String appName)
    {
        MessagePacker __os = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOf(companyId)
                + MessagePacker.sizeOf(appName)];
        __os.setBuffer(__buffer);

        {
            // Field count 2, then tag 2 before the long companyId and tag 3 before the string
            // appName; the same tag values recur in every request here.
            __os.writeByte((byte) 2);
            __os.writeByte((byte) 2);
            __os.writeLong(companyId);
            __os.writeByte((byte) 3);
            __os.writeString(appName);
        }
        return __buffer;
    }

    /**
     * Decodes a getOrgUserLabels reply, appending to labels without clearing it and then setting
     * count. A nonzero transport retcode is returned as is, and nothing is read. Otherwise the
     * first int of the body is the service's own return code, which becomes the result unless a
     * later read fails.
     */
    public static int __unpackGetOrgUserLabels(ResponseNode rsp, ArrayList<ExLabel> labels, IntHolder count) {
        int __ret = -90006;
        {
            if (rsp.getRetcode() != 0) {
                __ret = rsp.getRetcode();
                return __ret;
            }
            MessagePacker __os = new MessagePacker();
            __os.setData(rsp.getRspdata());

            try {
                // Read before the output fields so that, if a later read fails, the catch block
                // can tell a service success of 0 from a service error code.
                __ret = __os.readInt();

                // The threshold equals the number of output fields that follow, two here: the
                // label list and the count.
                if (__os.remaining() < 2) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // A list field must carry tag 4; its element count follows as an int.
                if (!MessagePacker.matchType(__os.peekTag().type, (byte) 4)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                int __len0 = __os.readInt();
                // Counts above 10485760 (10 × 1024 × 1024) or below zero are refused before
                // ensureCapacity is sized from them.
                if (__len0 > 10485760 || __len0 < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                labels.ensureCapacity(__len0);
                // Each ExLabel decodes itself from the shared reader, so elements are read
                // strictly in order. A failure partway leaves the elements already decoded in
                // labels.
                for (int __i0 = 0; __i0 < __len0; __i0++) {
                    ExLabel __e0 = new ExLabel();
                    __e0.unpackData(__os);
                    labels.add(__e0);
                }

                // The trailing count must be an integer field (tag 2).
                if (!MessagePacker.matchType(__os.peekTag().type, (byte) 2)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                count.setValue(__os.readInt());
            }
            catch (PackException ex) {
                // A decode failure after a service code of 0 would otherwise look like success, so
                // 0 becomes -90006, while a nonzero service code is kept. If the first readInt
                // itself failed, __ret is still -90006. Example: service code 0, label list fine,
                // count tag mismatched → result -90006, with labels filled and count unset.
                if (__ret == 0) {
                    __ret = -90006;
                }
                return __ret;
            }

        }
        return __ret;
    }

    /**
     * Blocking call with the default timeout 10000 and packed true.
     */
    public int getOrgUserLabels(long companyId, String appName, ArrayList<ExLabel> labels, IntHolder count)
    {
        return getOrgUserLabels(companyId, appName, labels, count, 10000, true);
    }

    /**
     * Sends the request through invoke and decodes the reply. The result is the transport retcode,
     * the service code, or -90006 when decoding failed. A nonzero result can come with outputs
     * empty or partly filled.
     */
    public int getOrgUserLabels(long companyId, String appName, ArrayList<ExLabel> labels, IntHolder count, int timeout, boolean packed)
    {
        ResponseNode rsp = invoke("UserLabelSrv",
                "getOrgUserLabels",
                __packGetOrgUserLabels(companyId, appName), timeout, packed);

        return __unpackGetOrgUserLabels(rsp, labels, count);
    }

    /**
     * Non-blocking form with the defaults. The boolean is asyncCall's result, and the reply
     * reaches __cb, whose __process runs __unpackGetOrgUserLabels.
     */
    public boolean async_getOrgUserLabels(long companyId, String appName, GetOrgUserLabelsCallback __cb)
    {
        return async_getOrgUserLabels(companyId, appName, __cb, 10000, true);
    }

    /**
     * Same request body as the blocking form; only how the reply is delivered differs.
     */
    public boolean async_getOrgUserLabels(long companyId, String appName, GetOrgUserLabelsCallback __cb, int timeout, boolean packed)
    {
        return asyncCall("UserLabelSrv",
                "getOrgUserLabels",
                __packGetOrgUserLabels(companyId, appName), __cb, timeout, packed);
    }

    /**
     * Same layout as __packGetOrgUserLabels: field count 2, tag 2 with companyId, tag 3 with
     * appName, in a buffer sized to fit exactly.
     */
    public static byte[] __packGetUserAllLabels(long companyId, String appName)
    {
        MessagePacker __os = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOf(companyId)
                + MessagePacker.sizeOf(appName)];
        __os.setBuffer(__buffer);

        {
            __os.writeByte((byte) 2);
            __os.writeByte((byte) 2);
            __os.writeLong(companyId);
            __os.writeByte((byte) 3);
            __os.writeString(appName);
        }
        return __buffer;
    }

    /**
     * Decodes three output fields in order: the label list, the default label list, then the int
     * count. Both lists are appended to. Retcode, service code and error handling follow
     * __unpackGetOrgUserLabels.
     */
    public static int __unpackGetUserAllLabels(ResponseNode rsp, ArrayList<Label> labels, ArrayList<Label> defaultLabels, IntHolder count) {
        int __ret = -90006;
        {
            if (rsp.getRetcode() != 0) {
                __ret = rsp.getRetcode();
                return __ret;
            }
            MessagePacker __os = new MessagePacker();
            __os.setData(rsp.getRspdata());

            try {
                __ret = __os.readInt();

                // Three output fields follow here, hence the threshold 3.
                if (__os.remaining() < 3) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (!MessagePacker.matchType(__os.peekTag().type, (byte) 4)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                int __len0 = __os.readInt();
                if (__len0 > 10485760 || __len0 < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                labels.ensureCapacity(__len0);
                for (int __i0 = 0; __i0 < __len0; __i0++) {
                    Label __e0 = new Label();
                    __e0.unpackData(__os);
                    labels.add(__e0);
                }

                // The second list is checked and bounded the same way as the first.
                if (!MessagePacker.matchType(__os.peekTag().type, (byte) 4)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                int __len1 = __os.readInt();
                if (__len1 > 10485760 || __len1 < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                defaultLabels.ensureCapacity(__len1);
                for (int __i1 = 0; __i1 < __len1; __i1++) {
                    Label __e1 = new Label();
                    __e1.unpackData(__os);
                    defaultLabels.add(__e1);
                }

                if (!MessagePacker.matchType(__os.peekTag().type, (byte) 2)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                count.setValue(__os.readInt());
            }
            catch (PackException ex) {
                // Example: service code 0 but decoding fails partway through defaultLabels →
                // result -90006, with labels complete, defaultLabels partly filled and count
                // unset.
                if (__ret == 0) {
                    __ret = -90006;
                }
                return __ret;
            }

        }
        return __ret;
    }

    /**
     * Blocking call with the default timeout 10000 and packed true.
     */
    public int getUserAllLabels(long companyId, String appName, ArrayList<Label> labels, ArrayList<Label> defaultLabels, IntHolder count)
    {
        return getUserAllLabels(companyId, appName, labels, defaultLabels, count, 10000, true);
    }

    /**
     * Blocking call; the result and outputs follow the same rules as getOrgUserLabels.
     */
    public int getUserAllLabels(long companyId, String appName, ArrayList<Label> labels, ArrayList<Label> defaultLabels, IntHolder count, int timeout, boolean packed)
    {
        ResponseNode rsp = invoke("UserLabelSrv",
                "getUserAllLabels",
                __packGetUserAllLabels(companyId, appName), timeout, packed);

        return __unpackGetUserAllLabels(rsp, labels, defaultLabels, count);
    }

    /**
     * Non-blocking form with the defaults; __cb receives the decoded lists and count.
     */
    public boolean async_getUserAllLabels(long companyId, String appName, GetUserAllLabelsCallback __cb)
    {
        return async_getUserAllLabels(companyId, appName, __cb, 10000, true);
    }

    /**
     * The reply reaches __cb, whose __process decodes it with __unpackGetUserAllLabels.
     */
    public boolean async_getUserAllLabels(long companyId, String appName, GetUserAllLabelsCallback __cb, int timeout, boolean packed)
    {
        return asyncCall("UserLabelSrv",
                "getUserAllLabels",
                __packGetUserAllLabels(companyId, appName), __cb, timeout, packed);
    }

    /**
     * Request body for modifyUserLabels with six fields. The size starts at 9: one field-count
     * byte, one tag byte each for companyId, type, appName and createCpu, and two tag bytes for
     * each list. Each non-null list then adds the encoded size of its length plus every Label's
     * own size(), which must agree with what packData writes.
     */
    public static byte[] __packModifyUserLabels(long companyId, int type, String appName, String createCpu, ArrayList<Label> labels, ArrayList<Label> cancelLabels)
    {
        MessagePacker __os = new MessagePacker();
        int __size = 9 + MessagePacker.sizeOf(companyId)
                + MessagePacker.sizeOf(type) + MessagePacker.sizeOf(appName)
                + MessagePacker.sizeOf(createCpu);
        // a null list is packed as a single zero byte
        if (labels == null) {
            __size++;
        }
        else {
            // Example: a list of two labels whose size() values are 5 and 7 adds sizeOf(2) + 12
            // bytes.
            __size += MessagePacker.sizeOf(labels.size());
            for (int __i0 = 0; __i0 < labels.size(); __i0++) {
                __size += labels.get(__i0).size();
            }
        }
        if (cancelLabels == null) {
            __size++;
        }
        else {
            __size += MessagePacker.sizeOf(cancelLabels.size());
            for (int __i0 = 0; __i0 < cancelLabels.size(); __i0++) {
                __size += cancelLabels.get(__i0).size();
            }
        }
        byte[] __buffer = new byte[__size];
        __os.setBuffer(__buffer);

        {
            // Field count 6, then companyId, type, appName, createCpu, labels and cancelLabels in
            // that order; type uses the same tag 2 as the long companyId.
            __os.writeByte((byte) 6);
            __os.writeByte((byte) 2);
            __os.writeLong(companyId);
            __os.writeByte((byte) 2);
            __os.writeInt(type);
            __os.writeByte((byte) 3);
            __os.writeString(appName);
            __os.writeByte((byte) 3);
            __os.writeString(createCpu);
            __os.writeByte((byte) 4);
            // The 4 and 6 tag bytes written before each list are the two bytes per list counted in
            // the starting 9.
            __os.writeByte((byte) 6);
            if (labels == null) {
                __os.writeByte((byte) 0);
            }
            else {
                // The length comes first, then each Label packs itself in list order; an empty
                // list writes only its length.
                __os.writeInt(labels.size());
                for (int __i0 = 0; __i0 < labels.size(); __i0++) {
                    Label __e0 = labels.get(__i0);
                    __e0.packData(__os);
                }
            }

            __os.writeByte((byte) 4);
            __os.writeByte((byte) 6);
            if (cancelLabels == null) {
                __os.writeByte((byte) 0);
            }
            else {
                // Mirrors the labels branch, so both lists use the same encoding.
                __os.writeInt(cancelLabels.size());
                for (int __i0 = 0; __i0 < cancelLabels.size(); __i0++) {
                    Label __e0 = cancelLabels.get(__i0);
                    __e0.packData(__os);
                }
            }

        }
        return __buffer;
    }

    /**
     * The reply carries only the service return code. If that int cannot be read, the assignment
     * never happens and the initial -90006 is returned; the check against 0 in the catch cannot
     * change it here.
     */
    public static int __unpackModifyUserLabels(ResponseNode rsp) {
        int __ret = -90006;
        {
            if (rsp.getRetcode() != 0) {
                __ret = rsp.getRetcode();
                return __ret;
            }
            MessagePacker __os = new MessagePacker();
            __os.setData(rsp.getRspdata());

            try {
                __ret = __os.readInt();

            }
            catch (PackException ex) {
                if (__ret == 0) {
                    __ret = -90006;
                }
                return __ret;
            }

        }
        return __ret;
    }

    /**
     * Blocking call with the default timeout 10000 and packed true.
     */
    public int modifyUserLabels(long companyId, int type, String appName, String createCpu, ArrayList<Label> labels, ArrayList<Label> cancelLabels)
    {
        return modifyUserLabels(companyId, type, appName, createCpu, labels, cancelLabels, 10000, true);
    }

    /**
     * Either list may be null and is then sent as the empty marker. The result is the transport or
     * service code, or -90006 when the reply body cannot be read.
     */
    public int modifyUserLabels(long companyId, int type, String appName, String createCpu, ArrayList<Label> labels, ArrayList<Label> cancelLabels, int timeout, boolean packed)
    {
        ResponseNode rsp = invoke("UserLabelSrv",
                "modifyUserLabels",
                __packModifyUserLabels(companyId, type, appName, createCpu, labels, cancelLabels), timeout, packed);

        return __unpackModifyUserLabels(rsp);
    }

    /**
     * Non-blocking form with the defaults; __cb receives only the return code.
     */
    public boolean async_modifyUserLabels(long companyId, int type, String appName, String createCpu, ArrayList<Label> labels, ArrayList<Label> cancelLabels, ModifyUserLabelsCallback __cb)
    {
        return async_modifyUserLabels(companyId, type, appName, createCpu, labels, cancelLabels, __cb, 10000, true);
    }

    /**
     * The reply reaches __cb, whose __process decodes it with __unpackModifyUserLabels.
     */
    public boolean async_modifyUserLabels(long companyId, int type, String appName, String createCpu, ArrayList<Label> labels, ArrayList<Label> cancelLabels, ModifyUserLabelsCallback __cb, int timeout, boolean packed)
    {
        return asyncCall("UserLabelSrv",
                "modifyUserLabels",
                __packModifyUserLabels(companyId, type, appName, createCpu, labels, cancelLabels), __cb, timeout, packed);
    }

    /**
     * Same two-field layout as the other requests built from companyId and appName.
     */
    public static byte[] __packGetLabelUsers(long companyId, String appName)
    {
        MessagePacker __os = new MessagePacker();
        byte[] __buffer = new byte[3 + MessagePacker.sizeOf(companyId)
                + MessagePacker.sizeOf(appName)];
        __os.setBuffer(__buffer);

        {
            __os.writeByte((byte) 2);
            __os.writeByte((byte) 2);
            __os.writeLong(companyId);
            __os.writeByte((byte) 3);
            __os.writeString(appName);
        }
        return __buffer;
    }

    /**
     * Decodes a single output field, the LabelUser list, appending to users. Bounds and error
     * rules match the other list decoders, so users may be partly filled when a nonzero code is
     * returned.
     */
    public static int __unpackGetLabelUsers(ResponseNode rsp, ArrayList<LabelUser> users) {
        int __ret = -90006;
        {
            if (rsp.getRetcode() != 0) {
                __ret = rsp.getRetcode();
                return __ret;
            }
            MessagePacker __os = new MessagePacker();
            __os.setData(rsp.getRspdata());

            try {
                __ret = __os.readInt();

                // One output field follows, hence the threshold 1.
                if (__os.remaining() < 1) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (!MessagePacker.matchType(__os.peekTag().type, (byte) 4)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                int __len0 = __os.readInt();
                if (__len0 > 10485760 || __len0 < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                users.ensureCapacity(__len0);
                for (int __i0 = 0; __i0 < __len0; __i0++) {
                    LabelUser __e0 = new LabelUser();
                    __e0.unpackData(__os);
                    users.add(__e0);
                }

            }
            catch (PackException ex) {
                if (__ret == 0) {
                    __ret = -90006;
                }
                return __ret;
            }

        }
        return __ret;
    }

    /**
     * Blocking call with the default timeout 10000 and packed true.
     */
    public int getLabelUsers(long companyId, String appName, ArrayList<LabelUser> users)
    {
        return getLabelUsers(companyId, appName, users, 10000, true);
    }

    /**
     * Sends through invoke and decodes the reply with __unpackGetLabelUsers.
     */
    public int getLabelUsers(long companyId, String appName, ArrayList<LabelUser> users, int timeout, boolean packed)
    {
        ResponseNode rsp = invoke("UserLabelSrv",
                "getLabelUsers",
                __packGetLabelUsers(companyId, appName), timeout, packed);

        return __unpackGetLabelUsers(rsp, users);
    }

    /**
     * Non-blocking form with the defaults.
     */
    public boolean async_getLabelUsers(long companyId, String appName, GetLabelUsersCallback __cb)
    {
        return async_getLabelUsers(companyId, appName, __cb, 10000, true);
    }

    /**
     * The reply reaches __cb, whose __process decodes it with __unpackGetLabelUsers.
     */
    public boolean async_getLabelUsers(long companyId, String appName, GetLabelUsersCallback __cb, int timeout, boolean packed)
    {
        return asyncCall("UserLabelSrv",
                "getLabelUsers",
                __packGetLabelUsers(companyId, appName), __cb, timeout, packed);
    }

    /**
     * Both getLabelStatus paths send this one-byte body, and each call builds a new array.
     */
    public static byte[] __packGetLabelStatus()
    {
        // no arguments: a single zero field count
        return new byte[]{0};
    }

    /**
     * Decodes one int output after the service code. inStatus is set only when the whole reply
     * decodes, so on every error path it keeps whatever value it had.
     */
    public static int __unpackGetLabelStatus(ResponseNode rsp, IntHolder inStatus) {
        int __ret = -90006;
        {
            if (rsp.getRetcode() != 0) {
                __ret = rsp.getRetcode();
                return __ret;
            }
            MessagePacker __os = new MessagePacker();
            __os.setData(rsp.getRspdata());

            try {
                __ret = __os.readInt();

                if (__os.remaining() < 1) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                // The status must be an integer field (tag 2).
                if (!MessagePacker.matchType(__os.peekTag().type, (byte) 2)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                inStatus.setValue(__os.readInt());
            }
            catch (PackException ex) {
                if (__ret == 0) {
                    __ret = -90006;
                }
                return __ret;
            }

        }
        return __ret;
    }

    /**
     * Blocking call with the default timeout 10000 and packed true.
     */
    public int getLabelStatus(IntHolder inStatus)
    {
        return getLabelStatus(inStatus, 10000, true);
    }

    /**
     * The result is the transport or service code, or -90006 when decoding failed; read inStatus
     * only when the reply decoded.
     */
    public int getLabelStatus(IntHolder inStatus, int timeout, boolean packed)
    {
        ResponseNode rsp = invoke("UserLabelSrv",
                "getLabelStatus",
                __packGetLabelStatus(), timeout, packed);

        return __unpackGetLabelStatus(rsp, inStatus);
    }

    /**
     * Non-blocking form with the defaults.
     */
    public boolean async_getLabelStatus(GetLabelStatusCallback __cb)
    {
        return async_getLabelStatus(__cb, 10000, true);
    }

    /**
     * The reply reaches __cb, whose __process decodes it with __unpackGetLabelStatus.
     */
    public boolean async_getLabelStatus(GetLabelStatusCallback __cb, int timeout, boolean packed)
    {
        return asyncCall("UserLabelSrv",
                "getLabelStatus",
                __packGetLabelStatus(), __cb, timeout, packed);
    }

    /**
     * One-field request: 2 bytes for the field-count byte (1) and the integer tag (2), plus the
     * encoded size of modStatus.
     */
    public static byte[] __packModifyLabelStatus(int modStatus)
    {
        MessagePacker __os = new MessagePacker();
        byte[] __buffer = new byte[2 + MessagePacker.sizeOf(modStatus)];
        __os.setBuffer(__buffer);

        {
            __os.writeByte((byte) 1);
            __os.writeByte((byte) 2);
            __os.writeInt(modStatus);
        }
        return __buffer;
    }

    /**
     * Like __unpackModifyUserLabels, this reads only the service return code; an unreadable body
     * yields -90006.
     */
    public static int __unpackModifyLabelStatus(ResponseNode rsp) {
        int __ret = -90006;
        {
            if (rsp.getRetcode() != 0) {
                __ret = rsp.getRetcode();
                return __ret;
            }
            MessagePacker __os = new MessagePacker();
            __os.setData(rsp.getRspdata());

            try {
                __ret = __os.readInt();

            }
            catch (PackException ex) {
                if (__ret == 0) {
                    __ret = -90006;
                }
                return __ret;
            }

        }
        return __ret;
    }

    /**
     * Blocking call with the default timeout 10000 and packed true.
     */
    public int modifyLabelStatus(int modStatus)
    {
        return modifyLabelStatus(modStatus, 10000, true);
    }

    /**
     * Sends through invoke and returns the transport or service code, or -90006.
     */
    public int modifyLabelStatus(int modStatus, int timeout, boolean packed)
    {
        ResponseNode rsp = invoke("UserLabelSrv",
                "modifyLabelStatus",
                __packModifyLabelStatus(modStatus), timeout, packed);

        return __unpackModifyLabelStatus(rsp);
    }

    /**
     * Non-blocking form with the defaults.
     */
    public boolean async_modifyLabelStatus(int modStatus, ModifyLabelStatusCallback __cb)
    {
        return async_modifyLabelStatus(modStatus, __cb, 10000, true);
    }

    /**
     * The reply reaches __cb, whose __process decodes it with __unpackModifyLabelStatus.
     */
    public boolean async_modifyLabelStatus(int modStatus, ModifyLabelStatusCallback __cb, int timeout, boolean packed)
    {
        return asyncCall("UserLabelSrv",
                "modifyLabelStatus",
                __packModifyLabelStatus(modStatus), __cb, timeout, packed);
    }
}
