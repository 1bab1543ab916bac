/*
 * Provides client-side stubs for the remote "InvoiceTitle" service. Each operation has a static
 * __pack method that writes its arguments into an exact-size byte array and a static __unpack
 * method that turns a ResponseNode into an int status plus out-values. Blocking overloads call
 * invoke and then the unpack, while async overloads hand the packed bytes and a callback to
 * asyncCall. The callback classes in this package call the same __unpack methods from __process,
 * so sync and async replies decode identically. One shared instance comes from get(), and
 * overloads without a timeout pass 10000 and auto_reconnect true.
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.ByteArrayHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

public class InvoiceTitleClient extends RpcClient {

    /**
     * Used only while the shared instance is first created; once uniqInstance is set, get() never
     * takes this lock.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Volatile, so a thread on get()'s unlocked fast path sees a fully constructed client and not
     * a partly initialized one.
     */
    private static volatile InvoiceTitleClient uniqInstance = null;

    /**
     * Double-checked lazy creation: an unlocked read first, then a locked re-check, so concurrent
     * first calls still create only one client.
     */
    public static InvoiceTitleClient get() {
        if (uniqInstance != null) return uniqInstance;

        uniqLock_.lock();
        try {
            // This early return releases the lock in the finally block; the field must be set only
            // inside this method.
            if (uniqInstance != null) return uniqInstance;
            // Runs only in the thread that finds the field still null while holding the lock.
            uniqInstance = new InvoiceTitleClient();
        } finally {
            uniqLock_.unlock();
        }

        return uniqInstance;
    }

    /**
     * Layout: a leading byte, then a tag byte before each argument and the argument itself. The
     * buffer is exactly 3 + sizeOfLong(uid) + invoiceTitle.size() bytes (one leading byte plus two
     * tag bytes), so invoiceTitle.size() has to match what packData writes.
     */
    public static byte[] __packAddInvoiceTitle(long uid, InvoiceTitleInfo invoiceTitle) {
        MessagePacker __packer = new MessagePacker();
        byte[] __buf = new byte[3 + MessagePacker.sizeOfLong(uid) + invoiceTitle.size()];
        __packer.setBuffer(__buf);

        // The leading byte equals the number of tagged arguments that follow: 2 here, and 1 in the
        // packers that take only a uid.
        __packer.writeByte((byte)2);
        __packer.writeByte((byte)2);
        __packer.writeLong(uid);
        // The InvoiceTitleInfo argument is tagged 6, while the long uid before it is tagged 2.
        __packer.writeByte((byte)6);
        invoiceTitle.packData(__packer);

        return __buf;
    }

    /**
     * Decoding order: transport retcode, then the service result int, then the id. A nonzero
     * retcode is returned unchanged and leaves the holder untouched.
     */
    public static int __unpackAddInvoiceTitle(ResponseNode response, LongHolder id) {
        int __retcode = response.getRetcode();
        if (__retcode != 0) {
            return __retcode;
        }

        MessagePacker __packer = new MessagePacker();
        __packer.setData(response.getRspdata());

        int __result = 0;

        try {
            // The first int of the reply data is the service's own result code, and it becomes the
            // return value unless decoding fails.
            __result = __packer.readInt();
        } catch (PackException PEX) {
            // -90006 is returned when the reply data does not even hold the result int.
            return -90006;
        }

        try {

            // Unlike the edit reply, the add reply needs the id, so a result with nothing after it
            // counts as a length error.
            if (__packer.remaining() < 1) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            // The id has to carry tag 2, the tag the packers write before longs, or decoding stops
            // before readLong.
            byte __type = __packer.peekHeader().type;
            if (!MessagePacker.isTypeMatch(__type, (byte)2)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }

            long id_ = __packer.readLong();
            id.setValue(id_);

        } catch (PackException PEX) {
            // A nonzero service result wins over a decode error: result 1010 with a broken id
            // returns 1010, while result 0 with a missing id returns -90006.
            if (__result != 0) {
                return __result;
            }
            return -90006;
        }

        return __result;
    }

    /**
     * Blocking form using the defaults of timeout 10000 and auto_reconnect true.
     */
    public int addInvoiceTitle(long uid, InvoiceTitleInfo invoiceTitle,
            LongHolder id) {
        return addInvoiceTitle(uid, invoiceTitle, id, 10000, true);
    }

    public int addInvoiceTitle(long uid, InvoiceTitleInfo invoiceTitle,
            LongHolder id, int timeout, boolean auto_reconnect) {
        // The service name "InvoiceTitle" and the method name string are what invoke sends, so
        // both must match the server's names exactly.
        ResponseNode response = invoke("InvoiceTitle", "addInvoiceTitle",
                __packAddInvoiceTitle(uid, invoiceTitle), timeout,
                auto_reconnect);
        return __unpackAddInvoiceTitle(response, id);
    }

    /**
     * Async form with the default timeout and reconnect; the reply is decoded later by cb's
     * __process, not here.
     */
    public boolean async_addInvoiceTitle(long uid, InvoiceTitleInfo invoiceTitle,
            AddInvoiceTitleCallback cb) {
        return async_addInvoiceTitle(uid, invoiceTitle, cb, 10000, true);
    }

    public boolean async_addInvoiceTitle(long uid, InvoiceTitleInfo invoiceTitle,
            AddInvoiceTitleCallback cb, int timeout,
            boolean auto_reconnect) {
        // The boolean is asyncCall's own result, passed through unchanged.
        return asyncCall("InvoiceTitle", "addInvoiceTitle",
                __packAddInvoiceTitle(uid, invoiceTitle), cb, timeout,
                auto_reconnect);
    }

    /**
     * Two longs, each preceded by tag 2: 3 bytes of leading and tag bytes plus the two encoded
     * longs.
     */
    public static byte[] __packDeleteInvoiceTitle(long uid, long id) {
        MessagePacker __packer = new MessagePacker();
        byte[] __buf = new byte[3 + MessagePacker.sizeOfLong(uid)
                + MessagePacker.sizeOfLong(id)];
        __packer.setBuffer(__buf);

        __packer.writeByte((byte)2);
        __packer.writeByte((byte)2);
        __packer.writeLong(uid);
        __packer.writeByte((byte)2);
        __packer.writeLong(id);

        return __buf;
    }

    /**
     * Reads only the result int. Any bytes after it are ignored, so no length or type error can
     * arise past that point.
     */
    public static int __unpackDeleteInvoiceTitle(ResponseNode response) {
        int __retcode = response.getRetcode();
        if (__retcode != 0) {
            return __retcode;
        }

        MessagePacker __packer = new MessagePacker();
        __packer.setData(response.getRspdata());

        int __result = 0;

        try {
            __result = __packer.readInt();
        } catch (PackException PEX) {
            return -90006;
        }

        return __result;
    }

    /**
     * Blocking form with the defaults 10000 and true.
     */
    public int deleteInvoiceTitle(long uid, long id) {
        return deleteInvoiceTitle(uid, id, 10000, true);
    }

    public int deleteInvoiceTitle(long uid, long id, int timeout,
            boolean auto_reconnect) {
        ResponseNode response = invoke("InvoiceTitle", "deleteInvoiceTitle",
                __packDeleteInvoiceTitle(uid, id), timeout, auto_reconnect);
        return __unpackDeleteInvoiceTitle(response);
    }

    public boolean async_deleteInvoiceTitle(long uid, long id,
            DeleteInvoiceTitleCallback cb) {
        return async_deleteInvoiceTitle(uid, id, cb, 10000, true);
    }

    public boolean async_deleteInvoiceTitle(long uid, long id,
            DeleteInvoiceTitleCallback cb, int timeout,
            boolean auto_reconnect) {
        return asyncCall("InvoiceTitle", "deleteInvoiceTitle",
                __packDeleteInvoiceTitle(uid, id), cb, timeout,
                auto_reconnect);
    }

    /**
     * Writes the same bytes as __packAddInvoiceTitle for the same arguments; only the method name
     * given to invoke or asyncCall tells the two requests apart.
     */
    public static byte[] __packEditInvoiceTitle(long uid, InvoiceTitleInfo invoiceTitle) {
        MessagePacker __packer = new MessagePacker();
        byte[] __buf = new byte[3 + MessagePacker.sizeOfLong(uid) + invoiceTitle.size()];
        __packer.setBuffer(__buf);

        __packer.writeByte((byte)2);
        __packer.writeByte((byte)2);
        __packer.writeLong(uid);
        __packer.writeByte((byte)6);
        invoiceTitle.packData(__packer);

        return __buf;
    }

    /**
     * The trailing unaudited id is optional here: a reply that holds only the result int decodes
     * successfully.
     */
    public static int __unpackEditInvoiceTitle(ResponseNode response,
            StringHolder unauditedId) {
        int __retcode = response.getRetcode();
        if (__retcode != 0) {
            return __retcode;
        }

        MessagePacker __packer = new MessagePacker();
        __packer.setData(response.getRspdata());

        // Cleared only after the retcode check, so on a transport error the holder keeps whatever
        // the caller put in it.
        unauditedId.setValue("");

        int __result = 0;

        try {
            __result = __packer.readInt();
        } catch (PackException PEX) {
            return -90006;
        }

        try {

            // When no bytes follow the result, the result is returned and unauditedId stays "".
            if (__packer.remaining() < 1) {
                return __result;
            }
            byte __type = __packer.peekHeader().type;
            // The string must carry tag 3, so a value of any other tag becomes a decode error.
            if (!MessagePacker.isTypeMatch(__type, (byte)3)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }

            String unauditedId_ = __packer.readString();
            unauditedId.setValue(unauditedId_);

        } catch (PackException PEX) {
            if (__result != 0) {
                return __result;
            }
            return -90006;
        }

        return __result;
    }

    /**
     * Blocking form with the defaults 10000 and true.
     */
    public int editInvoiceTitle(long uid, InvoiceTitleInfo invoiceTitle,
            StringHolder unauditedId) {
        return editInvoiceTitle(uid, invoiceTitle, unauditedId, 10000, true);
    }

    public int editInvoiceTitle(long uid, InvoiceTitleInfo invoiceTitle,
            StringHolder unauditedId, int timeout,
            boolean auto_reconnect) {
        ResponseNode response = invoke("InvoiceTitle", "editInvoiceTitle",
                __packEditInvoiceTitle(uid, invoiceTitle), timeout,
                auto_reconnect);
        return __unpackEditInvoiceTitle(response, unauditedId);
    }

    /**
     * Async form with the defaults; cb receives the decoded status and the unaudited id.
     */
    public boolean async_editInvoiceTitle(long uid, InvoiceTitleInfo invoiceTitle,
            EditInvoiceTitleCallback cb) {
        return async_editInvoiceTitle(uid, invoiceTitle, cb, 10000, true);
    }

    public boolean async_editInvoiceTitle(long uid, InvoiceTitleInfo invoiceTitle,
            EditInvoiceTitleCallback cb, int timeout,
            boolean auto_reconnect) {
        return asyncCall("InvoiceTitle", "editInvoiceTitle",
                __packEditInvoiceTitle(uid, invoiceTitle), cb, timeout,
                auto_reconnect);
    }

    /**
     * One argument, so the buffer is 2 + sizeOfLong(uid) bytes: a leading byte of 1, tag 2, then
     * the uid.
     */
    public static byte[] __packGetInvoiceTitleList(long uid) {
        MessagePacker __packer = new MessagePacker();
        byte[] __buf = new byte[2 + MessagePacker.sizeOfLong(uid)];
        __packer.setBuffer(__buf);

        __packer.writeByte((byte)1);
        __packer.writeByte((byte)2);
        __packer.writeLong(uid);

        return __buf;
    }

    /**
     * Appends to the caller's list without clearing it first, so a list that is reused across
     * calls keeps its earlier entries.
     */
    public static int __unpackGetInvoiceTitleList(ResponseNode response,
            java.util.ArrayList<InvoiceTitleInfo> list_) {
        int __retcode = response.getRetcode();
        if (__retcode != 0) {
            return __retcode;
        }

        MessagePacker __packer = new MessagePacker();
        __packer.setData(response.getRspdata());

        int __result = 0;

        try {
            __result = __packer.readInt();
        } catch (PackException PEX) {
            return -90006;
        }

        try {

            // An empty payload after the result is a length error here, unlike in the edit reply.
            if (__packer.remaining() < 1) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            byte __type = __packer.peekHeader().type;
            // A list begins with tag 4 followed by an int element count.
            if (!MessagePacker.isTypeMatch(__type, (byte)4)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }
            int __size = __packer.readInt();

            // Counts above 10485760 or below zero are rejected before ensureCapacity, so a corrupt
            // count cannot force a huge allocation or a negative size.
            if(__size > 10485760 || __size < 0) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }

            list_.ensureCapacity(__size);

            // Each item reads its fields from the shared packer in order, and the items decoded
            // before a PackException stay in list_.
            for (int __i = 0; __i < __size; ++__i) {
                InvoiceTitleInfo item;
                item = new InvoiceTitleInfo();
                item.unpackData(__packer);
                list_.add(item);
            }

        } catch (PackException PEX) {
            // Same precedence as the other unpackers: a nonzero service result is returned even if
            // the list is cut short.
            if (__result != 0) {
                return __result;
            }
            return -90006;
        }

        return __result;
    }

    /**
     * Blocking form with the defaults 10000 and true.
     */
    public int getInvoiceTitleList(long uid,
            java.util.ArrayList<InvoiceTitleInfo> list_) {
        return getInvoiceTitleList(uid, list_, 10000, true);
    }

    public int getInvoiceTitleList(long uid,
            java.util.ArrayList<InvoiceTitleInfo> list_, int timeout,
            boolean auto_reconnect) {
        ResponseNode response = invoke("InvoiceTitle", "getInvoiceTitleList",
                __packGetInvoiceTitleList(uid), timeout, auto_reconnect);
        return __unpackGetInvoiceTitleList(response, list_);
    }

    /**
     * Async form with the defaults; cb's __process decodes into a list it creates itself.
     */
    public boolean async_getInvoiceTitleList(long uid,
            GetInvoiceTitleListCallback cb) {
        return async_getInvoiceTitleList(uid, cb, 10000, true);
    }

    public boolean async_getInvoiceTitleList(long uid,
            GetInvoiceTitleListCallback cb, int timeout, boolean auto_reconnect) {
        return asyncCall("InvoiceTitle", "getInvoiceTitleList",
                __packGetInvoiceTitleList(uid), cb, timeout, auto_reconnect);
    }

    /**
     * Writes the same bytes as __packGetInvoiceTitleList; only the method name string sent with
     * the request differs.
     */
    public static byte[] __packGetAllInvoiceTitleList(long uid) {
        MessagePacker __packer = new MessagePacker();
        byte[] __buf = new byte[2 + MessagePacker.sizeOfLong(uid)];
        __packer.setBuffer(__buf);

        __packer.writeByte((byte)1);
        __packer.writeByte((byte)2);
        __packer.writeLong(uid);

        return __buf;
    }

    /**
     * Decodes exactly like __unpackGetInvoiceTitleList: tag 4, a count capped at 10485760, then
     * that many items appended to the caller's list.
     */
    public static int __unpackGetAllInvoiceTitleList(ResponseNode response,
            java.util.ArrayList<InvoiceTitleInfo> list_) {
        int __retcode = response.getRetcode();
        if (__retcode != 0) {
            return __retcode;
        }

        MessagePacker __packer = new MessagePacker();
        __packer.setData(response.getRspdata());

        int __result = 0;

        try {
            __result = __packer.readInt();
        } catch (PackException PEX) {
            return -90006;
        }

        try {

            if (__packer.remaining() < 1) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            byte __type = __packer.peekHeader().type;
            if (!MessagePacker.isTypeMatch(__type, (byte)4)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }
            int __size = __packer.readInt();

            if(__size > 10485760 || __size < 0) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }

            list_.ensureCapacity(__size);

            for (int __i = 0; __i < __size; ++__i) {
                InvoiceTitleInfo item;
                item = new InvoiceTitleInfo();
                item.unpackData(__packer);
                list_.add(item);
            }

        } catch (PackException PEX) {
            if (__result != 0) {
                return __result;
            }
            return -90006;
        }

        return __result;
    }

    /**
     * Blocking form with the defaults 10000 and true.
     */
    public int getAllInvoiceTitleList(long uid,
            java.util.ArrayList<InvoiceTitleInfo> list_) {
        return getAllInvoiceTitleList(uid, list_, 10000, true);
    }

    public int getAllInvoiceTitleList(long uid,
            java.util.ArrayList<InvoiceTitleInfo> list_, int timeout,
            boolean auto_reconnect) {
        ResponseNode response = invoke("InvoiceTitle", "getAllInvoiceTitleList",
                __packGetAllInvoiceTitleList(uid), timeout, auto_reconnect);
        return __unpackGetAllInvoiceTitleList(response, list_);
    }

    /**
     * Async form with the defaults; cb receives a new list for each reply.
     */
    public boolean async_getAllInvoiceTitleList(long uid,
            GetAllInvoiceTitleListCallback cb) {
        return async_getAllInvoiceTitleList(uid, cb, 10000, true);
    }

    public boolean async_getAllInvoiceTitleList(long uid,
            GetAllInvoiceTitleListCallback cb, int timeout, boolean auto_reconnect) {
        return asyncCall("InvoiceTitle", "getAllInvoiceTitleList",
                __packGetAllInvoiceTitleList(uid), cb, timeout, auto_reconnect);
    }

    /**
     * Same layout as __packDeleteInvoiceTitle: a leading byte 2, then two longs each preceded by
     * tag 2.
     */
    public static byte[] __packGetRQcode(long uid, long id) {
        MessagePacker __packer = new MessagePacker();
        byte[] __buf = new byte[3 + MessagePacker.sizeOfLong(uid)
                + MessagePacker.sizeOfLong(id)];
        __packer.setBuffer(__buf);

        __packer.writeByte((byte)2);
        __packer.writeByte((byte)2);
        __packer.writeLong(uid);
        __packer.writeByte((byte)2);
        __packer.writeLong(id);

        return __buf;
    }

    /**
     * Needs a byte-array value after the result; a missing one is a length error, so a result of 0
     * with no data returns -90006.
     */
    public static int __unpackGetRQcode(ResponseNode response,
            ByteArrayHolder rqcode) {
        int __retcode = response.getRetcode();
        if (__retcode != 0) {
            return __retcode;
        }

        MessagePacker __packer = new MessagePacker();
        __packer.setData(response.getRspdata());

        int __result = 0;

        try {
            __result = __packer.readInt();
        } catch (PackException PEX) {
            return -90006;
        }

        try {

            if (__packer.remaining() < 1) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            byte __type = __packer.peekHeader().type;
            // The byte array must carry tag 8 before readBytes reads it.
            if (!MessagePacker.isTypeMatch(__type, (byte)8)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }

            byte[] rqcode_ = __packer.readBytes();
            rqcode.setValue(rqcode_);

        } catch (PackException PEX) {
            if (__result != 0) {
                return __result;
            }
            return -90006;
        }

        return __result;
    }

    /**
     * Blocking form with the defaults 10000 and true.
     */
    public int getRQcode(long uid, long id, ByteArrayHolder rqcode) {
        return getRQcode(uid, id, rqcode, 10000, true);
    }

    public int getRQcode(long uid, long id, ByteArrayHolder rqcode,
            int timeout, boolean auto_reconnect) {
        ResponseNode response = invoke("InvoiceTitle", "getRQcode",
                __packGetRQcode(uid, id), timeout, auto_reconnect);
        return __unpackGetRQcode(response, rqcode);
    }

    /**
     * Async form with the defaults; cb's __process does the decoding.
     */
    public boolean async_getRQcode(long uid, long id, GetRQcodeCallback cb) {
        return async_getRQcode(uid, id, cb, 10000, true);
    }

    public boolean async_getRQcode(long uid, long id, GetRQcodeCallback cb,
            int timeout, boolean auto_reconnect) {
        return asyncCall("InvoiceTitle", "getRQcode",
                __packGetRQcode(uid, id), cb, timeout, auto_reconnect);
    }

    /**
     * The int argument also gets tag 2, but its size comes from sizeOfInt, so the buffer is 3 +
     * sizeOfLong(uid) + sizeOfInt(type) bytes.
     */
    public static byte[] __packGetInvoiceTitleListByType(long uid, int type) {
        MessagePacker __packer = new MessagePacker();
        byte[] __buf = new byte[3 + MessagePacker.sizeOfLong(uid)
                + MessagePacker.sizeOfInt(type)];
        __packer.setBuffer(__buf);

        __packer.writeByte((byte)2);
        __packer.writeByte((byte)2);
        __packer.writeLong(uid);
        __packer.writeByte((byte)2);
        __packer.writeInt(type);

        return __buf;
    }

    /**
     * Decodes two lists one after the other from the same packer, first the audited titles and
     * then the unaudited ones. Both are appended to the caller's lists without clearing them.
     */
    public static int __unpackGetInvoiceTitleListByType(ResponseNode response,
            java.util.ArrayList<InvoiceTitleInfo> invoiceTitles,
            java.util.ArrayList<InvoiceTitleInfo> unauditedInvoiceTitles) {
        int __retcode = response.getRetcode();
        if (__retcode != 0) {
            return __retcode;
        }

        MessagePacker __packer = new MessagePacker();
        __packer.setData(response.getRspdata());

        int __result = 0;

        try {
            __result = __packer.readInt();
        } catch (PackException PEX) {
            return -90006;
        }

        try {

            // Requires at least 2 remaining bytes, the minimum for two lists, before either is
            // read.
            if (__packer.remaining() < 2) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }
            byte __type = __packer.peekHeader().type;
            if (!MessagePacker.isTypeMatch(__type, (byte)4)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }
            int __size = __packer.readInt();

            if(__size > 10485760 || __size < 0) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }

            invoiceTitles.ensureCapacity(__size);

            for (int __i = 0; __i < __size; ++__i) {
                InvoiceTitleInfo item;
                item = new InvoiceTitleInfo();
                item.unpackData(__packer);
                invoiceTitles.add(item);
            }

            // The second list is checked for tag 4 only after the first list has been fully read,
            // so a mismatch leaves invoiceTitles filled and unauditedInvoiceTitles empty.
            if (!MessagePacker.isTypeMatch(__packer.peekHeader().type,
                    (byte)4)) {
                throw new PackException(
                        5,
                        "PACK_TYPEMATCH_ERROR");
            }

            int __size0 = __packer.readInt();

            // The same 10485760 cap and negative check as the first count.
            if(__size0 > 10485760 || __size0 < 0) {
                throw new PackException(3,
                        "PACK_LENGTH_ERROR");
            }

            unauditedInvoiceTitles.ensureCapacity(__size0);

            for (int __j = 0; __j < __size0; ++__j) {
                InvoiceTitleInfo unauditedItem;
                unauditedItem = new InvoiceTitleInfo();
                unauditedItem.unpackData(__packer);
                unauditedInvoiceTitles.add(unauditedItem);
            }

        } catch (PackException PEX) {
            // Lists filled before the failure keep their items, while the return value follows the
            // usual rule of a nonzero result first, then -90006.
            if (__result != 0) {
                return __result;
            }
            return -90006;
        }

        return __result;
    }

    /**
     * Blocking form with the defaults 10000 and true.
     */
    public int getInvoiceTitleListByType(long uid, int type,
            java.util.ArrayList<InvoiceTitleInfo> invoiceTitles,
            java.util.ArrayList<InvoiceTitleInfo> unauditedInvoiceTitles) {
        return getInvoiceTitleListByType(uid, type, invoiceTitles,
                unauditedInvoiceTitles, 10000, true);
    }

    public int getInvoiceTitleListByType(long uid, int type,
            java.util.ArrayList<InvoiceTitleInfo> invoiceTitles,
            java.util.ArrayList<InvoiceTitleInfo> unauditedInvoiceTitles,
            int timeout, boolean auto_reconnect) {
        ResponseNode response = invoke("InvoiceTitle",
                "getInvoiceTitleListByType",
                __packGetInvoiceTitleListByType(uid, type), timeout,
                auto_reconnect);
        return __unpackGetInvoiceTitleListByType(response, invoiceTitles,
                unauditedInvoiceTitles);
    }

    /**
     * Async form with the defaults; cb's __process creates both lists itself.
     */
    public boolean async_getInvoiceTitleListByType(long uid, int type,
            GetInvoiceTitleListByTypeCallback cb) {
        return async_getInvoiceTitleListByType(uid, type, cb, 10000, true);
    }

    public boolean async_getInvoiceTitleListByType(long uid, int type,
            GetInvoiceTitleListByTypeCallback cb, int timeout,
            boolean auto_reconnect) {
        return asyncCall("InvoiceTitle", "getInvoiceTitleListByType",
                __packGetInvoiceTitleListByType(uid, type), cb, timeout,
                auto_reconnect);
    }

}
