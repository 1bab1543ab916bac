/*
 * Client for the remote RecordReviewService with six operations: addAndPush, list,
 * recordReviewDetail, update, delete and revert, plus receiverList. Each call takes the same path:
 * a static __pack method builds an exact-size request buffer, invoke sends it under the service
 * and method name, and a static __unpack method turns the ResponseNode into an int. For list,
 * receiverList and recordReviewDetail, the __unpack method also fills a struct the caller
 * supplies. The short overloads pass a timeout of 10000 and request a response. The one shared
 * instance comes from get().
 */
package com.belrebex.protocol.recordreview;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

public class RecordReviewServiceClient extends RpcClient {
    /**
     * The lock and the volatile field together guard creation of the one shared instance.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    private static volatile RecordReviewServiceClient uniqInstance = null;

    /**
     * The first check reads the volatile field without locking, so calls after creation skip the
     * lock.
     */
    public static RecordReviewServiceClient get(){
        if (null!=uniqInstance){
            return uniqInstance;
        }
        uniqLock_.lock();
        // A second check under the lock covers two threads that both saw null; the thread that
        // acquires the lock second returns the instance the first one created.
        if(null!=uniqInstance){
            uniqLock_.unlock();
            return uniqInstance;
        }
        uniqInstance = new RecordReviewServiceClient();
        uniqLock_.unlock();
        return uniqInstance;
    }


    public static byte[] __packAddAndPush(RecordReviewIn recordReview){
        MessagePacker pk = new MessagePacker();
        int datasize = recordReview.size();
        // The buffer is 2 bytes larger than the struct: one for the field count and one for type
        // byte 6. The struct's own size() already covers its inner count and fields.
        byte[] rawdata = new byte[2+datasize];
        pk.setOutBuffer(rawdata);

        byte fieldNum = 1;
        pk.putByte(fieldNum);

        // Type code 6 precedes a nested struct. It is the same code the response decoders check
        // before unpacking a struct.
        pk.putByte((byte) 6);
        recordReview.packData(pk);

        return rawdata;
    }

    public static int __unpackAddAndPush(ResponseNode __node) {
        // A nonzero transport-level retcode is returned unchanged, and the response data is never
        // read in that case.
        int retcode = __node.getRetcode();
        if(retcode != 0) {
            return retcode;
        }

        MessagePacker pk = new MessagePacker();
        pk.setInBuffer(__node.getRspdata());

        int __retval__;
        try {
            // The first value in the response data is the service's int result. If it cannot be
            // read, the method returns -90006.
            __retval__ = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __retval__;
    }

    public int addAndPush(RecordReviewIn recordReview) {
        // Defaults used by the short overload: timeout 10000 and a response requested.
        int __TIMEOUT = 10000;
        boolean __RESPONSE = true;
        return addAndPush(recordReview, __TIMEOUT, __RESPONSE);
    }

    public int addAndPush(RecordReviewIn recordReview, int __TIMEOUT, boolean __RESPONSE) {
        byte[] __out = __packAddAndPush(recordReview);

        // invoke comes from RpcClient. The service and method names are plain strings that must
        // match what the server registers.
        ResponseNode __node = invoke("RecordReviewService", "addAndPush",  __out, __TIMEOUT, __RESPONSE);

        return __unpackAddAndPush(__node);

    }


    public static byte[] __packList(int pageOffset, int pageSize){
        MessagePacker pk = new MessagePacker();
        // The leading unary plus has no effect. The buffer adds 3 bytes: one count byte and two
        // type bytes. If sizeInt reported 4 for each value, rawdata would be 3 + 8 = 11 bytes.
        int datasize = +MessagePacker.sizeInt(pageOffset)+MessagePacker.sizeInt(pageSize);
        byte[] rawdata = new byte[3+datasize];
        pk.setOutBuffer(rawdata);

        byte fieldNum = 2;
        pk.putByte(fieldNum);

        // Both int arguments are preceded by type code 2.
        pk.putByte((byte) 2);
        pk.putInt(pageOffset);

        pk.putByte((byte) 2);
        pk.putInt(pageSize);

        return rawdata;
    }

    /**
     * Reads the service's return value, then a one-field body holding a RecordReviewPage, which is
     * decoded into the page the caller passed.
     */
    public static int __unpackList(ResponseNode __node, RecordReviewPage __rst_) {
        int retcode = __node.getRetcode();
        if(retcode != 0) {
            return retcode;
        }

        MessagePacker pk = new MessagePacker();
        pk.setInBuffer(__node.getRspdata());

        int __retval__;
        try {
            __retval__ = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            // After the return value, the body holds a field count of at least 1 followed by a
            // struct marked with type code 6.
            byte fieldNum = pk.getByte();
            if(fieldNum < 1 ){
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // When the caller passes null, a page is created here, but the reference stays local.
            // Only a non-null argument lets the caller see the decoded data.
            __rst_ = (__rst_ != null ? __rst_ : new RecordReviewPage());
            __rst_.unpackData(pk);

        } catch (PackException e) {
            // If the body fails to decode, a nonzero service result is still returned as is. A
            // zero result becomes -90006, so a broken body with result 0 is not reported as 0.
            if (0 != __retval__){
                /*packet header not error,but packet broken*/
                return __retval__;
            }
            __retval__ = -90006;
        }
        return __retval__;
    }

    public int list(int pageOffset, int pageSize, RecordReviewPage __rst_) {
        int __TIMEOUT = 10000;
        boolean __RESPONSE = true;
        return list(pageOffset, pageSize, __rst_,__TIMEOUT, __RESPONSE);
    }

    public int list(int pageOffset, int pageSize, RecordReviewPage __rst_, int __TIMEOUT, boolean __RESPONSE) {
        byte[] __out = __packList( pageOffset,  pageSize);

        ResponseNode __node = invoke("RecordReviewService", "list",  __out, __TIMEOUT, __RESPONSE);

        return __unpackList(__node, __rst_);

    }


    /**
     * One long field: the buffer is 2 + sizeLong(id), covering the count byte and one type byte.
     */
    public static byte[] __packRecordReviewDetail(long id){
        MessagePacker pk = new MessagePacker();
        int datasize = +MessagePacker.sizeLong(id);
        byte[] rawdata = new byte[2+datasize];
        pk.setOutBuffer(rawdata);

        byte fieldNum = 1;
        pk.putByte(fieldNum);

        pk.putByte((byte) 2);
        pk.putLong(id);

        return rawdata;
    }

    /**
     * Same decoding as __unpackList, but the body struct is a RecordReviewOut filled into the
     * caller's object.
     */
    public static int __unpackRecordReviewDetail(ResponseNode __node, RecordReviewOut __rst_) {
        int retcode = __node.getRetcode();
        if(retcode != 0) {
            return retcode;
        }

        MessagePacker pk = new MessagePacker();
        pk.setInBuffer(__node.getRspdata());

        int __retval__;
        try {
            __retval__ = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            byte fieldNum = pk.getByte();
            if(fieldNum < 1 ){
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // As in __unpackList, a null argument leads to a local object the caller never sees.
            __rst_ = (__rst_ != null ? __rst_ : new RecordReviewOut());
            __rst_.unpackData(pk);

        } catch (PackException e) {
            if (0 != __retval__){
                /*packet header not error,but packet broken*/
                return __retval__;
            }
            __retval__ = -90006;
        }
        return __retval__;
    }

    public int recordReviewDetail(long id, RecordReviewOut __rst_) {
        int __TIMEOUT = 10000;
        boolean __RESPONSE = true;
        return recordReviewDetail(id, __rst_,__TIMEOUT, __RESPONSE);
    }

    public int recordReviewDetail(long id, RecordReviewOut __rst_, int __TIMEOUT, boolean __RESPONSE) {
        byte[] __out = __packRecordReviewDetail( id);

        ResponseNode __node = invoke("RecordReviewService", "recordReviewDetail",  __out, __TIMEOUT, __RESPONSE);

        return __unpackRecordReviewDetail(__node, __rst_);

    }


    /**
     * Packs the update struct the same way __packAddAndPush packs a RecordReviewIn: a count of 1,
     * type 6, then the struct, in a buffer of 2 + its size().
     */
    public static byte[] __packUpdate(RecordReviewUpdateVO recordReviewUpdate){
        MessagePacker pk = new MessagePacker();
        int datasize = recordReviewUpdate.size();
        byte[] rawdata = new byte[2+datasize];
        pk.setOutBuffer(rawdata);

        byte fieldNum = 1;
        pk.putByte(fieldNum);

        pk.putByte((byte) 6);
        recordReviewUpdate.packData(pk);

        return rawdata;
    }

    /**
     * Only the service's int result is read; any data after it is ignored.
     */
    public static int __unpackUpdate(ResponseNode __node) {
        int retcode = __node.getRetcode();
        if(retcode != 0) {
            return retcode;
        }

        MessagePacker pk = new MessagePacker();
        pk.setInBuffer(__node.getRspdata());

        int __retval__;
        try {
            __retval__ = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __retval__;
    }

    public int update(RecordReviewUpdateVO recordReviewUpdate) {
        int __TIMEOUT = 10000;
        boolean __RESPONSE = true;
        return update(recordReviewUpdate, __TIMEOUT, __RESPONSE);
    }

    public int update(RecordReviewUpdateVO recordReviewUpdate, int __TIMEOUT, boolean __RESPONSE) {
        byte[] __out = __packUpdate(recordReviewUpdate);

        ResponseNode __node = invoke("RecordReviewService", "update",  __out, __TIMEOUT, __RESPONSE);

        return __unpackUpdate(__node);

    }


    public static byte[] __packDelete(long id, String operatorName){
        MessagePacker pk = new MessagePacker();
        // The id is written with type code 2 and operatorName with type code 3, so the buffer is 3
        // + sizeLong + sizeString.
        int datasize = +MessagePacker.sizeLong(id)+MessagePacker.sizeString(operatorName);
        byte[] rawdata = new byte[3+datasize];
        pk.setOutBuffer(rawdata);

        byte fieldNum = 2;
        pk.putByte(fieldNum);

        pk.putByte((byte) 2);
        pk.putLong(id);

        pk.putByte((byte) 3);
        pk.putString(operatorName);

        return rawdata;
    }

    /**
     * Same handling as __unpackUpdate: a nonzero retcode is returned as is, an unreadable result
     * gives -90006.
     */
    public static int __unpackDelete(ResponseNode __node) {
        int retcode = __node.getRetcode();
        if(retcode != 0) {
            return retcode;
        }

        MessagePacker pk = new MessagePacker();
        pk.setInBuffer(__node.getRspdata());

        int __retval__;
        try {
            __retval__ = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __retval__;
    }

    public int delete(long id, String operatorName) {
        int __TIMEOUT = 10000;
        boolean __RESPONSE = true;
        return delete(id, operatorName, __TIMEOUT, __RESPONSE);
    }

    public int delete(long id, String operatorName, int __TIMEOUT, boolean __RESPONSE) {
        byte[] __out = __packDelete( id,  operatorName);

        ResponseNode __node = invoke("RecordReviewService", "delete",  __out, __TIMEOUT, __RESPONSE);

        return __unpackDelete(__node);

    }


    /**
     * Same request layout as __packDelete (an id, then operatorName); only the method name passed
     * to invoke differs.
     */
    public static byte[] __packRevert(long id, String operatorName){
        MessagePacker pk = new MessagePacker();
        int datasize = +MessagePacker.sizeLong(id)+MessagePacker.sizeString(operatorName);
        byte[] rawdata = new byte[3+datasize];
        pk.setOutBuffer(rawdata);

        byte fieldNum = 2;
        pk.putByte(fieldNum);

        pk.putByte((byte) 2);
        pk.putLong(id);

        pk.putByte((byte) 3);
        pk.putString(operatorName);

        return rawdata;
    }

    public static int __unpackRevert(ResponseNode __node) {
        int retcode = __node.getRetcode();
        if(retcode != 0) {
            return retcode;
        }

        MessagePacker pk = new MessagePacker();
        pk.setInBuffer(__node.getRspdata());

        int __retval__;
        try {
            __retval__ = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        return __retval__;
    }

    public int revert(long id, String operatorName) {
        int __TIMEOUT = 10000;
        boolean __RESPONSE = true;
        return revert(id, operatorName, __TIMEOUT, __RESPONSE);
    }

    public int revert(long id, String operatorName, int __TIMEOUT, boolean __RESPONSE) {
        byte[] __out = __packRevert( id,  operatorName);

        ResponseNode __node = invoke("RecordReviewService", "revert",  __out, __TIMEOUT, __RESPONSE);

        return __unpackRevert(__node);

    }


    /**
     * Same request layout as __packList: two ints, each with type code 2.
     */
    public static byte[] __packReceiverList(int pageOffset, int pageSize){
        MessagePacker pk = new MessagePacker();
        int datasize = +MessagePacker.sizeInt(pageOffset)+MessagePacker.sizeInt(pageSize);
        byte[] rawdata = new byte[3+datasize];
        pk.setOutBuffer(rawdata);

        byte fieldNum = 2;
        pk.putByte(fieldNum);

        pk.putByte((byte) 2);
        pk.putInt(pageOffset);

        pk.putByte((byte) 2);
        pk.putInt(pageSize);

        return rawdata;
    }

    /**
     * Same decoding as __unpackList, including the -90006 rule and the handling of a null page.
     */
    public static int __unpackReceiverList(ResponseNode __node, RecordReviewPage __rst_) {
        int retcode = __node.getRetcode();
        if(retcode != 0) {
            return retcode;
        }

        MessagePacker pk = new MessagePacker();
        pk.setInBuffer(__node.getRspdata());

        int __retval__;
        try {
            __retval__ = pk.getInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            byte fieldNum = pk.getByte();
            if(fieldNum < 1 ){
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if(!MessagePacker.matchType(pk.getFieldType().baseType, (byte) 6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            __rst_ = (__rst_ != null ? __rst_ : new RecordReviewPage());
            __rst_.unpackData(pk);

        } catch (PackException e) {
            if (0 != __retval__){
                /*packet header not error,but packet broken*/
                return __retval__;
            }
            __retval__ = -90006;
        }
        return __retval__;
    }

    public int receiverList(int pageOffset, int pageSize, RecordReviewPage __rst_) {
        int __TIMEOUT = 10000;
        boolean __RESPONSE = true;
        return receiverList(pageOffset, pageSize, __rst_,__TIMEOUT, __RESPONSE);
    }

    public int receiverList(int pageOffset, int pageSize, RecordReviewPage __rst_, int __TIMEOUT, boolean __RESPONSE) {
        byte[] __out = __packReceiverList( pageOffset,  pageSize);

        // Uses the method name receiverList, so the server dispatches it separately from list even
        // though the request bytes have the same layout.
        ResponseNode __node = invoke("RecordReviewService", "receiverList",  __out, __TIMEOUT, __RESPONSE);

        return __unpackReceiverList(__node, __rst_);

    }

}
