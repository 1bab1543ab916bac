/*
 * Decodes requests the server pushes for the SingleChat service and forwards them to abstract
 * handlers that a subclass implements. registerHandler binds three service method names to the
 * public __ methods. Each __ method reads a field-count byte, checks every field's type tag
 * through expect before reading its value, and calls the handler only when the whole request has
 * decoded. notifyInputStatus and sendInputStatus use one layout, so they share unpackStatus.
 */
package com.belrebex.protocol.msgcenter;

import com.belrebex.base.component.aace.handler.HandlerBase;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * Server-push side of SingleChat: messages and the peer's input status. Each __method returns 6
 * on an unpack error and -90005 after the handler runs.
 */
public abstract class SingleChatInterface extends HandlerBase {

    @Override
    protected boolean registerHandler() {
        // The fourth argument names the __ method below that serves each call, so the strings and
        // the method names must be renamed together.
        if (!aaceMgr_.registerMethod("SingleChat", "notifyMsg", this, "__notifyMsg", 0)
                || !aaceMgr_.registerMethod("SingleChat", "notifyInputStatus", this, "__notifyInputStatus", 0)
                || !aaceMgr_.registerMethod("SingleChat", "sendInputStatus", this, "__sendInputStatus", 0))
            return false;
        return true;
    }

    protected abstract void notifyMsg(String cid, int pktType, byte[] pktBody, boolean isNeedBack, long messageId, long sendTime, boolean isBida);

    protected abstract void notifyInputStatus(String cid, int status);

    protected abstract void sendInputStatus(String cid, int status);

    /**
     * Consumes the next field's type tag, so it must be called exactly once before each value is
     * read, or the packer falls out of step.
     */
    protected static void expect(MessagePacker packer, int type) throws PackException {
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, type))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }

    // cid:3, pktType:2, pktBody:8, isNeedBack:1, messageId:2, sendTime:2, isBida:1
    public int __notifyMsg(byte[] request) {
        MessagePacker packer = new MessagePacker();
        packer.setData(request);
        String cid;
        int pktType;
        byte[] pktBody;
        boolean isNeedBack;
        long messageId;
        long sendTime;
        boolean isBida;
        try {
            // Fewer than seven fields is a length error. A higher count is accepted, and the extra
            // fields are not read.
            if (packer.unpackByte() < 7)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            expect(packer, 3);
            cid = packer.unpackString();
            expect(packer, 2);
            pktType = packer.unpackInt();
            expect(packer, 8);
            pktBody = packer.unpackBytes();
            expect(packer, 1);
            isNeedBack = packer.unpackBool();
            expect(packer, 2);
            messageId = packer.unpackLong();
            expect(packer, 2);
            sendTime = packer.unpackLong();
            expect(packer, 1);
            isBida = packer.unpackBool();
        } catch (PackException e) {
            return 6;
        }
        // All seven locals are set by this point, because any failed read jumps to the catch and
        // returns before the handler runs.
        notifyMsg(cid, pktType, pktBody, isNeedBack, messageId, sendTime, isBida);
        return -90005;
    }

    // cid:3, status:2
    protected static Object[] unpackStatus(byte[] request) throws PackException {
        MessagePacker packer = new MessagePacker();
        packer.setData(request);
        // At least two fields are required; any extras are left unread.
        if (packer.unpackByte() < 2)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        expect(packer, 3);
        String cid = packer.unpackString();
        expect(packer, 2);
        return new Object[] { cid, packer.unpackInt() };
    }

    public int __notifyInputStatus(byte[] request) {
        Object[] args;
        try {
            args = unpackStatus(request);
        } catch (PackException e) {
            return 6;
        }
        notifyInputStatus((String) args[0], (Integer) args[1]);
        return -90005;
    }

    /**
     * Decoding is identical to __notifyInputStatus; only the handler it calls differs.
     */
    public int __sendInputStatus(byte[] request) {
        Object[] args;
        try {
            args = unpackStatus(request);
        } catch (PackException e) {
            return 6;
        }
        sendInputStatus((String) args[0], (Integer) args[1]);
        return -90005;
    }
}
