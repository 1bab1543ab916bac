/*
 * Builds the binary requests for the SingleChat service's sendMsg and ackReadMsg methods and
 * decodes their replies. Each __pack method sizes a byte array exactly, then writes a field-count
 * byte followed by tag-byte and value pairs. The matching __unpack method checks the transport
 * retcode first, then reads the service result int and any tagged reply fields. Public methods
 * send either synchronously through invoke or asynchronously through asyncCall; in the async case
 * SendMsgCallback and AckReadMsgCallback run the same static __unpack methods on the reply. One
 * shared instance is handed out by get().
 */
package com.belrebex.protocol.msgcenter;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.protocol.msgstruct.AckSingleMsg;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Client stub for the "SingleChat" service (one-to-one messages), the counterpart of
 * GroupChatClient with a conversation id string in place of the group id.
 */
public class SingleChatClient extends RpcClient {

    /**
     * volatile lets get() read the instance without the lock and still see a fully constructed
     * object once it has been published.
     */
    private static volatile SingleChatClient uniqInstance = null;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Double-checked: the first test skips locking once an instance exists, and the second, under
     * the lock, stops two racing threads from each creating one.
     */
    public static SingleChatClient get() {
        if (uniqInstance != null)
            return uniqInstance;
        uniqLock_.lock();
        if (uniqInstance == null)
            uniqInstance = new SingleChatClient();
        uniqLock_.unlock();
        return uniqInstance;
    }

    /**
     * cid:3, subType:2, message:8, needAck:1, then roleAck:1 only when true (version 5).
     */
    static public byte[] __packSendMsg(String cid, int subType, byte[] message, boolean needAck, boolean roleAck) {
        MessagePacker packer = new MessagePacker();
        // The leading byte counts the fields that follow: 4 normally, 5 when roleAck is true, so a
        // false roleAck is sent by leaving that field out.
        byte version = (byte) (roleAck ? 5 : 4);
        // The 6 fixed bytes are the count byte, the four tag bytes and needAck's value byte. The
        // fifth field adds its tag and value byte, hence +2. Example: version 5 gives 8 bytes plus
        // the sizes of cid, subType and message.
        int size = 6 + MessagePacker.sizeString(cid) + MessagePacker.sizeInt(subType) + MessagePacker.sizeBytes(message);
        if (version != 4)
            size += 2;
        // The buffer is exactly the computed size, so any field added to the writes below must
        // also be added to the size sum.
        byte[] data = new byte[size];
        packer.setOutBuffer(data);
        packer.putByte(version);
        packer.putByte((byte) 3);
        packer.putString(cid);
        packer.putByte((byte) 2);
        packer.putInt(subType);
        packer.putByte((byte) 8);
        packer.putBytes(message);
        packer.putByte((byte) 1);
        packer.putBoolean(needAck);
        if (version != 4) {
            packer.putByte((byte) 1);
            packer.putBoolean(roleAck);
        }
        return data;
    }

    // reply: retcode, then the message id and its send time (both tag 2)
    static public int __unpackSendMsg(ResponseNode node, LongHolder messageId, LongHolder sendTime) {
        // A nonzero transport retcode is returned unchanged and the holders are left untouched.
        int ret = node.getRetcode();
        if (ret != 0)
            return ret;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try {
            // The first int is the service's own result, and the tagged fields are still read when
            // it is nonzero.
            ret = packer.getInt();
            // At least two fields are required. A larger count is accepted, and anything after the
            // second field is left unread.
            if (packer.getByte() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(packer.getField().type, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            messageId.setValue(packer.getLong());
            if (!MessagePacker.matchType(packer.getField().type, (byte) 2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            sendTime.setValue(packer.getLong());
        } catch (PackException e) {
            // On a decode error, a nonzero service result still wins; only a clean 0 turns into
            // -90006. Example: service result 0 with the sendTime field missing gives -90006, with
            // messageId already set.
            return (ret != 0) ? ret : -90006;
        }
        return ret;
    }

    public int sendMsg(String cid, int subType, byte[] message, boolean needAck, boolean roleAck, LongHolder messageId, LongHolder sendTime) {
        // Convenience overload: timeout 10 * 1000 and connect true, the same defaults every short
        // overload in this class uses.
        return sendMsg(cid, subType, message, needAck, roleAck, messageId, sendTime, 10 * 1000, true);
    }

    public int sendMsg(String cid, int subType, byte[] message, boolean needAck, boolean roleAck, LongHolder messageId, LongHolder sendTime, int timeout, boolean connect) {
        // The request is built, sent with invoke, and its ResponseNode decoded at once into the
        // caller's holders; the returned int is the code from __unpackSendMsg.
        return __unpackSendMsg(invoke("SingleChat", "sendMsg", __packSendMsg(cid, subType, message, needAck, roleAck), timeout, connect), messageId, sendTime);
    }

    public boolean async_sendMsg(String cid, int subType, byte[] message, boolean needAck, boolean roleAck, SendMsgCallback callback) {
        return async_sendMsg(cid, subType, message, needAck, roleAck, callback, 10 * 1000, true);
    }

    public boolean async_sendMsg(String cid, int subType, byte[] message, boolean needAck, boolean roleAck, SendMsgCallback callback, int timeout, boolean connect) {
        // Returns only asyncCall's boolean. The send result arrives later through
        // callback.__process, which decodes it with __unpackSendMsg.
        return asyncCall("SingleChat", "sendMsg", __packSendMsg(cid, subType, message, needAck, roleAck), callback, timeout, connect);
    }

    // acks:4/6 AckSingleMsg
    static public byte[] __packAckReadMsg(ArrayList<AckSingleMsg> acks) {
        MessagePacker packer = new MessagePacker();
        // The 3 fixed bytes are the count byte 1, tag 4 and element type 6. Each element adds its
        // own size(), which must match what its packData writes. Example: two acks of 20 bytes
        // each give 3 + sizeInt(2) + 40.
        int size = 3 + MessagePacker.sizeInt(acks == null ? 0 : acks.size());
        if (acks != null) {
            for (int i = 0; i < acks.size(); i++)
                size += acks.get(i).size();
        }
        byte[] data = new byte[size];
        packer.setOutBuffer(data);
        packer.putByte((byte) 1);
        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        // A null list is packed as an empty list with count 0, so the field is always present.
        packer.putInt(acks == null ? 0 : acks.size());
        if (acks != null) {
            for (int i = 0; i < acks.size(); i++)
                acks.get(i).packData(packer);
        }
        return data;
    }

    // the reply carries only the service result code
    static public int __unpackAckReadMsg(ResponseNode node) {
        int ret = node.getRetcode();
        if (ret != 0)
            return ret;
        MessagePacker packer = new MessagePacker();
        packer.setInBuffer(node.getRspdata());
        try {
            // Only the service result int is read, and any decode failure becomes -90006.
            return packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
    }

    public boolean async_ackReadMsg(ArrayList<AckSingleMsg> acks, AckReadMsgCallback callback) {
        return async_ackReadMsg(acks, callback, 10 * 1000, true);
    }

    public boolean async_ackReadMsg(ArrayList<AckSingleMsg> acks, AckReadMsgCallback callback, int timeout, boolean connect) {
        return asyncCall("SingleChat", "ackReadMsg", __packAckReadMsg(acks), callback, timeout, connect);
    }
}
