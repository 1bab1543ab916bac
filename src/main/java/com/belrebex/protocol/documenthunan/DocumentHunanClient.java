/*
 * Client for the DocumentHunan remote service: each operation packs its arguments into a byte
 * array, passes the service name, method name and bytes to the inherited invoke, and decodes the
 * returned ResponseNode into the caller's holder objects. Every operation has a short overload
 * that supplies a timeout of 10000 and waits for a reply. The static __pack methods size their
 * buffer from the computed lengths, write an argument count, then a tag byte and value per
 * argument. The static __unpack methods share one error scheme, returning the transport code, the
 * code in the reply body, or -90006 when the body cannot be read.
 */
package com.belrebex.protocol.documenthunan;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class DocumentHunanClient extends RpcClient {
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked check of get() also sees
     * the client fully constructed.
     */
    private static volatile DocumentHunanClient uniqInstance = null;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * @return DocumentHunanClient客户端实例
     */
    public static DocumentHunanClient get() {
        // Double-checked locking: the unlocked test skips the lock once the instance exists, and
        // the second test under the lock stops two threads that both saw null from creating two
        // clients.
        if (uniqInstance == null) {
            uniqLock_.lock();
            if (uniqInstance == null) {
                uniqInstance = new DocumentHunanClient();
            }
            uniqLock_.unlock();
        }

        return uniqInstance;
    }

    /**
     * Buffer length is 2 plus request.size(): one byte for the argument count 1, one tag byte 6
     * for the nested record, then the record itself, which writes its own field count.
     */
    public static byte[] __packCreateDocument(DocumentCreate request)
    {
        MessagePacker __p = new MessagePacker();
        byte __buf[] = new byte[2+request.size()];
        __p.setOutBuffer(__buf);

        __p.putByte((byte)1);

        __p.putByte((byte) 6);
        request.packData(__p);

        return __buf;
    }

    /**
     * A non-zero transport code from the ResponseNode is returned as is, without reading the body;
     * otherwise the body starts with an int code, and if even that cannot be read the result is
     * -90006. Then the field count is checked against the minimum this operation needs, and each
     * output is read after its tag matches.
     */
    public static int __unpackCreateDocument(ResponseNode __resp, LongHolder response, StringHolder reason )
    {
        int __retcode = __resp.getRetcode();
        if (__retcode != 0) return __retcode;

        MessagePacker __p = new MessagePacker();
        __p.setInBuffer(__resp.getRspdata());
        try {
            __retcode = __p.getInt();
        } catch (PackException pe) {
            return -90006;
        }

        try {
            byte __packSize = __p.getByte();

            // Two fields are needed here, the long result and the reason string; any fields after
            // them are left unread.
            if (__packSize < 2) throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                // Holders are filled as each field is read, so if a later field fails, holders
                // filled before it keep their new values.
                response.setValue(__p.getLong());
            }

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                reason.setValue(__p.getString());
            }

        } catch (PackException pe) {
            // On a decode failure the body's own code is returned when non-zero; for example a
            // body code of 5 with an unreadable reason returns 5, while a body code of 0 returns
            // -90006, so a failed parse never reports 0.
            return __retcode!=0?__retcode:-90006;
        }

        return __retcode;
    }

    /**
     * 创建文档
     *
     * @param response 返回结果
     * @param reason 错误原因
     * @return 返回码
     */
    public int createDocument(DocumentCreate request, LongHolder response, StringHolder reason ) {
        // Short form: timeout 10000 and shouldReply true.
        return createDocument(request , response ,reason, 10000, true);
    }

    /**
     * 创建文档
     *
     * @param response 返回结果
     * @param reason 错误原因
     * @param timeout 超时时间
     * @param shouldReply 是否等待服务端响应
     * @return 返回码
     */
    public int createDocument(DocumentCreate request, LongHolder response, StringHolder reason ,int timeout, boolean shouldReply) {
        ResponseNode __resp = invoke("DocumentHunan", "createDocument", __packCreateDocument(request), timeout, shouldReply);
        return __unpackCreateDocument(__resp, response, reason);
    }

    public static byte[] __packSignDocument(long id, DocumentSign sign_document)
    {
        MessagePacker __p = new MessagePacker();
        // Buffer length is 3 + sizeLong(id) + sign_document.size(): the count byte 2, a tag byte 2
        // before the id and a tag byte 6 before the nested record.
        byte __buf[] = new byte[3+MessagePacker.sizeLong(id)+sign_document.size()];
        __p.setOutBuffer(__buf);

        __p.putByte((byte)2);
        __p.putByte((byte) 2);
        __p.putLong(id);

        __p.putByte((byte) 6);
        sign_document.packData(__p);

        return __buf;
    }

    public static int __unpackSignDocument(ResponseNode __resp, StringHolder reason )
    {
        int __retcode = __resp.getRetcode();
        if (__retcode != 0) return __retcode;

        MessagePacker __p = new MessagePacker();
        __p.setInBuffer(__resp.getRspdata());
        try {
            __retcode = __p.getInt();
        } catch (PackException pe) {
            return -90006;
        }

        try {
            byte __packSize = __p.getByte();

            // Only the reason string is expected, so one field is the minimum; cancelDocument's
            // reply below is read the same way.
            if (__packSize < 1) throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                reason.setValue(__p.getString());
            }

        } catch (PackException pe) {
            return __retcode!=0?__retcode:-90006;
        }

        return __retcode;
    }

    /**
     * 签收文档
     *
     * @param id 文档id
     * @param reason 错误原因
     * @return 返回码
     */
    public int signDocument(long id, DocumentSign sign_document, StringHolder reason ) {
        return signDocument(id , sign_document ,reason, 10000, true);
    }

    /**
     * 签收文档
     *
     * @param id 文档id
     * @param reason 错误原因
     * @param timeout 超时时间
     * @param shouldReply 是否等待服务端响应
     * @return 返回码
     */
    public int signDocument(long id, DocumentSign sign_document, StringHolder reason ,int timeout, boolean shouldReply) {
        ResponseNode __resp = invoke("DocumentHunan", "signDocument", __packSignDocument(id ,sign_document), timeout, shouldReply);
        return __unpackSignDocument(__resp, reason);
    }

    public static byte[] __packCancelDocument(long id)
    {
        MessagePacker __p = new MessagePacker();
        // One count byte and one tag byte before the id give 2 plus sizeLong(id);
        // __packGetDocumentDetail builds the same bytes.
        byte __buf[] = new byte[2+MessagePacker.sizeLong(id)];
        __p.setOutBuffer(__buf);

        __p.putByte((byte)1);
        __p.putByte((byte) 2);
        __p.putLong(id);

        return __buf;
    }

    public static int __unpackCancelDocument(ResponseNode __resp, StringHolder reason )
    {
        int __retcode = __resp.getRetcode();
        if (__retcode != 0) return __retcode;

        MessagePacker __p = new MessagePacker();
        __p.setInBuffer(__resp.getRspdata());
        try {
            __retcode = __p.getInt();
        } catch (PackException pe) {
            return -90006;
        }

        try {
            byte __packSize = __p.getByte();

            if (__packSize < 1) throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                reason.setValue(__p.getString());
            }

        } catch (PackException pe) {
            return __retcode!=0?__retcode:-90006;
        }

        return __retcode;
    }

    /**
     * 撤消文档
     *
     * @param id 文档id
     * @param reason 错误原因
     * @return 返回码
     */
    public int cancelDocument(long id, StringHolder reason ) {
        return cancelDocument(id , reason, 10000, true);
    }

    /**
     * 撤消文档
     *
     * @param id 文档id
     * @param reason 错误原因
     * @param timeout 超时时间
     * @param shouldReply 是否等待服务端响应
     * @return 返回码
     */
    public int cancelDocument(long id, StringHolder reason ,int timeout, boolean shouldReply) {
        // cancelDocument and getDocumentDetail send identical bytes for the same id; only the
        // method name passed to invoke tells them apart.
        ResponseNode __resp = invoke("DocumentHunan", "cancelDocument", __packCancelDocument(id), timeout, shouldReply);
        return __unpackCancelDocument(__resp, reason);
    }

    public static byte[] __packGetDocumentDetail(long id)
    {
        MessagePacker __p = new MessagePacker();
        byte __buf[] = new byte[2+MessagePacker.sizeLong(id)];
        __p.setOutBuffer(__buf);

        __p.putByte((byte)1);
        __p.putByte((byte) 2);
        __p.putLong(id);

        return __buf;
    }

    public static int __unpackGetDocumentDetail(ResponseNode __resp, DocumentInfo response, StringHolder reason )
    {
        int __retcode = __resp.getRetcode();
        if (__retcode != 0) return __retcode;

        MessagePacker __p = new MessagePacker();
        __p.setInBuffer(__resp.getRspdata());
        try {
            __retcode = __p.getInt();
        } catch (PackException pe) {
            return -90006;
        }

        try {
            byte __packSize = __p.getByte();

            if (__packSize < 2) throw new PackException(3, "PACK_LENGTH_ERROR");

            // The detail result is a nested record tagged 6 that DocumentInfo.unpackData reads
            // from this same reader, so it must consume exactly its own bytes for the reason field
            // after it to be found.
            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                if (response == null) response = new DocumentInfo();
                response.unpackData(__p);
            }

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                reason.setValue(__p.getString());
            }

        } catch (PackException pe) {
            return __retcode!=0?__retcode:-90006;
        }

        return __retcode;
    }

    /**
     * 获取文档详情
     *
     * @param id 文档id
     * @param response 返回结果
     * @param reason 错误原因
     * @return 返回码
     */
    public int getDocumentDetail(long id, DocumentInfo response, StringHolder reason ) {
        return getDocumentDetail(id , response ,reason, 10000, true);
    }

    /**
     * 获取文档详情
     *
     * @param id 文档id
     * @param response 返回结果
     * @param reason 错误原因
     * @param timeout 超时时间
     * @param shouldReply 是否等待服务端响应
     * @return 返回码
     */
    public int getDocumentDetail(long id, DocumentInfo response, StringHolder reason ,int timeout, boolean shouldReply) {
        ResponseNode __resp = invoke("DocumentHunan", "getDocumentDetail", __packGetDocumentDetail(id), timeout, shouldReply);
        return __unpackGetDocumentDetail(__resp, response, reason);
    }

    public static byte[] __packGetDocumentList(int offset, int count)
    {
        MessagePacker __p = new MessagePacker();
        // Each int argument gets a tag byte 2, so the length is 3 (the count byte plus two tags)
        // plus the two encoded ints, with offset written before count.
        byte __buf[] = new byte[3+MessagePacker.sizeInt(offset)+MessagePacker.sizeInt(count)];
        __p.setOutBuffer(__buf);

        __p.putByte((byte)2);
        __p.putByte((byte) 2);
        __p.putInt(offset);

        __p.putByte((byte) 2);
        __p.putInt(count);

        return __buf;
    }

    public static int __unpackGetDocumentList(ResponseNode __resp, IntHolder total, ArrayList<DocumentBasic> response, StringHolder reason )
    {
        int __retcode = __resp.getRetcode();
        if (__retcode != 0) return __retcode;

        MessagePacker __p = new MessagePacker();
        __p.setInBuffer(__resp.getRspdata());
        try {
            __retcode = __p.getInt();
        } catch (PackException pe) {
            return -90006;
        }

        try {
            byte __packSize = __p.getByte();

            if (__packSize < 3) throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                // total is read as its own field and is not compared with the number of records
                // that follow.
                total.setValue(__p.getInt());
            }

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
            // A negative count or one above 10485760 is a length error, raised before
            // ensureCapacity so a corrupt count cannot force a large allocation.
            int iResponse = __p.getInt();
            if (iResponse > 10485760 || iResponse < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            // Records are appended to the caller's list, which is not cleared first, so entries
            // already in it stay ahead of the new ones; if a record fails to decode, those decoded
            // before it remain in the list.
            response.ensureCapacity(iResponse);
            for (int i = 0; i < iResponse; i++) {
                // Elements carry no tag of their own; DocumentBasic.unpackData reads each record's
                // field count and skips unknown extras, which keeps the next element aligned.
                DocumentBasic vResponse = new DocumentBasic();
                vResponse.unpackData(__p);
                response.add(vResponse);
            }
            }

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                reason.setValue(__p.getString());
            }

        } catch (PackException pe) {
            return __retcode!=0?__retcode:-90006;
        }

        return __retcode;
    }

    /**
     * 获取文档列表
     *
     * @param offset 起始
     * @param count 个数
     * @param total 文档总数
     * @param response 返回结果
     * @param reason 错误原因
     * @return 返回码
     */
    public int getDocumentList(int offset, int count, IntHolder total, ArrayList<DocumentBasic> response, StringHolder reason ) {
        // Short form: timeout 10000 and shouldReply true.
        return getDocumentList(offset , count , total , response ,reason, 10000, true);
    }

    /**
     * 获取文档列表
     *
     * @param offset 起始
     * @param count 个数
     * @param total 文档总数
     * @param response 返回结果
     * @param reason 错误原因
     * @param timeout 超时时间
     * @param shouldReply 是否等待服务端响应
     * @return 返回码
     */
    public int getDocumentList(int offset, int count, IntHolder total, ArrayList<DocumentBasic> response, StringHolder reason ,int timeout, boolean shouldReply) {
        ResponseNode __resp = invoke("DocumentHunan", "getDocumentList", __packGetDocumentList(offset ,count), timeout, shouldReply);
        return __unpackGetDocumentList(__resp, total, response, reason);
    }

    /**
     * Byte for byte the same request as __packGetDocumentList; the two list calls differ only in
     * the method name given to invoke.
     */
    public static byte[] __packGetDocumentSignList(int offset, int count)
    {
        MessagePacker __p = new MessagePacker();
        byte __buf[] = new byte[3+MessagePacker.sizeInt(offset)+MessagePacker.sizeInt(count)];
        __p.setOutBuffer(__buf);

        __p.putByte((byte)2);
        __p.putByte((byte) 2);
        __p.putInt(offset);

        __p.putByte((byte) 2);
        __p.putInt(count);

        return __buf;
    }

    /**
     * Reads the same three-field reply as __unpackGetDocumentList: an int total, a list of
     * DocumentBasic records, then the reason string.
     */
    public static int __unpackGetDocumentSignList(ResponseNode __resp, IntHolder total, ArrayList<DocumentBasic> response, StringHolder reason )
    {
        int __retcode = __resp.getRetcode();
        if (__retcode != 0) return __retcode;

        MessagePacker __p = new MessagePacker();
        __p.setInBuffer(__resp.getRspdata());
        try {
            __retcode = __p.getInt();
        } catch (PackException pe) {
            return -90006;
        }

        try {
            byte __packSize = __p.getByte();

            if (__packSize < 3) throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                total.setValue(__p.getInt());
            }

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
            int iResponse = __p.getInt();
            if (iResponse > 10485760 || iResponse < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            response.ensureCapacity(iResponse);
            for (int i = 0; i < iResponse; i++) {
                DocumentBasic vResponse = new DocumentBasic();
                vResponse.unpackData(__p);
                response.add(vResponse);
            }
            }

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                reason.setValue(__p.getString());
            }

        } catch (PackException pe) {
            return __retcode!=0?__retcode:-90006;
        }

        return __retcode;
    }

    /**
     * 获取文档签收列表
     *
     * @param offset 起始
     * @param count 个数
     * @param total 文档总数
     * @param response 返回结果
     * @param reason 错误原因
     * @return 返回码
     */
    public int getDocumentSignList(int offset, int count, IntHolder total, ArrayList<DocumentBasic> response, StringHolder reason ) {
        return getDocumentSignList(offset , count , total , response ,reason, 10000, true);
    }

    /**
     * 获取文档签收列表
     *
     * @param offset 起始
     * @param count 个数
     * @param total 文档总数
     * @param response 返回结果
     * @param reason 错误原因
     * @param timeout 超时时间
     * @param shouldReply 是否等待服务端响应
     * @return 返回码
     */
    public int getDocumentSignList(int offset, int count, IntHolder total, ArrayList<DocumentBasic> response, StringHolder reason ,int timeout, boolean shouldReply) {
        ResponseNode __resp = invoke("DocumentHunan", "getDocumentSignList", __packGetDocumentSignList(offset ,count), timeout, shouldReply);
        return __unpackGetDocumentSignList(__resp, total, response, reason);
    }

    public static byte[] __packGetDocumentListByWeb(ScreenInfo screen_info, int offset, int count)
    {
        MessagePacker __p = new MessagePacker();
        // Buffer length is 4 plus the ScreenInfo size and the two ints: the count byte 3 and three
        // tag bytes, with the ScreenInfo record written first under tag 6.
        byte __buf[] = new byte[4+screen_info.size()+MessagePacker.sizeInt(offset)+MessagePacker.sizeInt(count)];
        __p.setOutBuffer(__buf);

        __p.putByte((byte)3);
        __p.putByte((byte) 6);
        screen_info.packData(__p);

        __p.putByte((byte) 2);
        __p.putInt(offset);

        __p.putByte((byte) 2);
        __p.putInt(count);

        return __buf;
    }

    public static int __unpackGetDocumentListByWeb(ResponseNode __resp, IntHolder total, ArrayList<DocumentBasic> response, StringHolder reason )
    {
        int __retcode = __resp.getRetcode();
        if (__retcode != 0) return __retcode;

        MessagePacker __p = new MessagePacker();
        __p.setInBuffer(__resp.getRspdata());
        try {
            __retcode = __p.getInt();
        } catch (PackException pe) {
            return -90006;
        }

        try {
            byte __packSize = __p.getByte();

            if (__packSize < 3) throw new PackException(3, "PACK_LENGTH_ERROR");

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                total.setValue(__p.getInt());
            }

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
            // Same 0 to 10485760 bound on the element count as the other list replies.
            int iResponse = __p.getInt();
            if (iResponse > 10485760 || iResponse < 0)
                throw new PackException(3, "PACK_LENGTH_ERROR");

            // As in the other list replies, records are appended to whatever the caller's list
            // already holds.
            response.ensureCapacity(iResponse);
            for (int i = 0; i < iResponse; i++) {
                DocumentBasic vResponse = new DocumentBasic();
                vResponse.unpackData(__p);
                response.add(vResponse);
            }
            }

            if (!MessagePacker.matchType(__p.readFieldType().baseType,
                (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                reason.setValue(__p.getString());
            }

        } catch (PackException pe) {
            return __retcode!=0?__retcode:-90006;
        }

        return __retcode;
    }

    /**
     * web获取文档列表
     *
     * @param offset 起始
     * @param count 个数
     * @param total 文档总数
     * @param response 返回结果
     * @param reason 错误原因
     * @return 返回码
     */
    public int getDocumentListByWeb(ScreenInfo screen_info, int offset, int count, IntHolder total, ArrayList<DocumentBasic> response, StringHolder reason ) {
        // Short form: timeout 10000 and shouldReply true.
        return getDocumentListByWeb(screen_info , offset , count , total , response ,reason, 10000, true);
    }

    /**
     * web获取文档列表
     *
     * @param offset 起始
     * @param count 个数
     * @param total 文档总数
     * @param response 返回结果
     * @param reason 错误原因
     * @param timeout 超时时间
     * @param shouldReply 是否等待服务端响应
     * @return 返回码
     */
    public int getDocumentListByWeb(ScreenInfo screen_info, int offset, int count, IntHolder total, ArrayList<DocumentBasic> response, StringHolder reason ,int timeout, boolean shouldReply) {
        ResponseNode __resp = invoke("DocumentHunan", "getDocumentListByWeb", __packGetDocumentListByWeb(screen_info ,offset ,count), timeout, shouldReply);
        return __unpackGetDocumentListByWeb(__resp, total, response, reason);
    }
}
