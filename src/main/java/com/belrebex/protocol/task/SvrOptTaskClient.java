/*
 * Wraps two remote calls on the "SvrOptTask" service, mobileReceiveSms and mobileReceiveVoice,
 * behind one lazily created shared client. Each call packs its two long arguments into a byte
 * array with a static __pack method. It sends that array through the inherited invoke or
 * asyncCall. The blocking form then turns the ResponseNode back into an int with the matching
 * __unpack method. Overloads without timeout and sticky pass 10000 and true.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

public class SvrOptTaskClient extends RpcClient {

    private static ReentrantLock uniqLock_ = new ReentrantLock();
    private static volatile SvrOptTaskClient uniqInstance = null;

    /**
     * Double-checked creation: the unlocked read returns at once after the first creation, and the
     * second check under the lock stops two threads that both saw null from building two clients;
     * uniqInstance is volatile so the unlocked read sees a fully built instance.
     */
    public static SvrOptTaskClient get() {
        if (uniqInstance != null) {
            return uniqInstance;
        }
        uniqLock_.lock();
        if (uniqInstance != null) {
            uniqLock_.unlock();
            return uniqInstance;
        }
        uniqInstance = new SvrOptTaskClient();
        uniqLock_.unlock();
        return uniqInstance;
    }

    /**
     * Sizes the buffer exactly for the request: if sizeOfLong gives 8 for each id, len is 8 + 8 +
     * 3 = 19. The three extra bytes are the leading 2, which counts the two arguments the way Task
     * leads with its field count, and the tag 2 written before each long.
     */
    public static byte[] __packMobileReceiveSms(long taskId, long attenderId) {
        MessagePacker pac = new MessagePacker();
        int len = MessagePacker.sizeOfLong(taskId);
        len = len + MessagePacker.sizeOfLong(attenderId);
        len += 3;
        byte[] ret = new byte[len];
        pac.setOutputBuffer(ret);
        pac.putByte((byte) 2);
        pac.putByte((byte) 2);
        pac.putLong(taskId);
        pac.putByte((byte) 2);
        pac.putLong(attenderId);
        return ret;
    }

    /**
     * A nonzero retcode is returned as is, without touching rspdata; otherwise the first int in
     * the reply is the result, and a PackException while decoding gives -90006. Error codes and
     * the server's own result both come back through this one int.
     */
    public static int __unpackMobileReceiveSms(ResponseNode rn) {
        if (rn.getRetcode() != 0) {
            return rn.getRetcode();
        }
        MessagePacker pac = new MessagePacker();
        pac.setInputBuffer(rn.getRspdata());
        try {
            int _ret_ = pac.getInt();
            return _ret_;
        } catch (PackException e) {
            return -90006;
        }
    }

    /**
     * 给移动应用的用户发送短信
     */
    public int mobileReceiveSms(long taskId, long attenderId) {
        return mobileReceiveSms(taskId, attenderId, 10000, true);
    }

    public int mobileReceiveSms(long taskId, long attenderId, int timeout, boolean sticky) {
        byte[] _p_ = __packMobileReceiveSms(taskId, attenderId);
        ResponseNode _rn_ = invoke("SvrOptTask", "mobileReceiveSms", _p_, timeout, sticky);
        int o = __unpackMobileReceiveSms(_rn_);
        return o;
    }

    /**
     * Returns what asyncCall reports for sending the request; the call's result is not in this
     * boolean but is handed to cb.
     */
    public boolean async_mobileReceiveSms(long taskId, long attenderId, MobileReceiveSmsCallback cb) {
        return async_mobileReceiveSms(taskId, attenderId, cb, 10000, true);
    }

    public boolean async_mobileReceiveSms(long taskId, long attenderId, MobileReceiveSmsCallback cb, int timeout, boolean sticky) {
        byte[] _p_ = __packMobileReceiveSms(taskId, attenderId);
        return asyncCall("SvrOptTask", "mobileReceiveSms", _p_, cb, timeout, sticky);
    }

    /**
     * Same byte layout as __packMobileReceiveSms; only the method name given to invoke or
     * asyncCall tells the two requests apart.
     */
    public static byte[] __packMobileReceiveVoice(long taskId, long attenderId) {
        MessagePacker pac = new MessagePacker();
        int len = MessagePacker.sizeOfLong(taskId);
        len = len + MessagePacker.sizeOfLong(attenderId);
        len += 3;
        byte[] ret = new byte[len];
        pac.setOutputBuffer(ret);
        pac.putByte((byte) 2);
        pac.putByte((byte) 2);
        pac.putLong(taskId);
        pac.putByte((byte) 2);
        pac.putLong(attenderId);
        return ret;
    }

    public static int __unpackMobileReceiveVoice(ResponseNode rn) {
        if (rn.getRetcode() != 0) {
            return rn.getRetcode();
        }
        MessagePacker pac = new MessagePacker();
        pac.setInputBuffer(rn.getRspdata());
        try {
            int _ret_ = pac.getInt();
            return _ret_;
        } catch (PackException e) {
            return -90006;
        }
    }

    /**
     * 给移动用户发送语音短信
     */
    public int mobileReceiveVoice(long taskId, long attenderId) {
        return mobileReceiveVoice(taskId, attenderId, 10000, true);
    }

    public int mobileReceiveVoice(long taskId, long attenderId, int timeout, boolean sticky) {
        byte[] _p_ = __packMobileReceiveVoice(taskId, attenderId);
        ResponseNode _rn_ = invoke("SvrOptTask", "mobileReceiveVoice", _p_, timeout, sticky);
        int o = __unpackMobileReceiveVoice(_rn_);
        return o;
    }

    public boolean async_mobileReceiveVoice(long taskId, long attenderId, MobileReceiveVoiceCallback cb) {
        return async_mobileReceiveVoice(taskId, attenderId, cb, 10000, true);
    }

    public boolean async_mobileReceiveVoice(long taskId, long attenderId, MobileReceiveVoiceCallback cb, int timeout, boolean sticky) {
        byte[] _p_ = __packMobileReceiveVoice(taskId, attenderId);
        return asyncCall("SvrOptTask", "mobileReceiveVoice", _p_, cb, timeout, sticky);
    }
}
