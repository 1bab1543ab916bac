/*
 * Sends group notifications over RPC. Each public notify method packs its arguments into a byte
 * array with a static __pack method, then passes it to the inherited notify call under service
 * GroupNtf and a method name that GroupNtfInterface registers on the receiving side. Each packer
 * first counts the exact encoded length and allocates that buffer. It then writes a version byte,
 * followed by a type byte and a value for each field. Trailing fields that hold the receiver's
 * defaults are left out, and the version byte is lowered to match. A shared instance is built
 * lazily by get().
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.protocol.groupstruct.GroupMsgUnreadInfo;
import com.belrebex.protocol.groupstruct.GroupMuteMember;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class GroupNtfClient extends RpcClient {

    /**
     * Guards creation of the shared instance in get(); it is static, so every caller contends on
     * the same lock.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * Shared instance, null until the first get() call builds it.
     */
    private static volatile GroupNtfClient uniqInstance = null;

    /**
     * Returns the lazily built shared client using double-checked locking, so only calls made
     * while it is still null take the lock.
     */
    public static GroupNtfClient get() {
        // Unlocked fast path; the field is volatile, so this read sees only a fully constructed
        // instance.
        if (uniqInstance != null) {
            return uniqInstance;
        }

        uniqLock_.lock();
        // Checked again under the lock because two threads can both pass the unlocked test while
        // the field is null; without this the second would build and publish another instance.
        if (uniqInstance != null) {
            uniqLock_.unlock();
            return uniqInstance;
        }

        // The lock is still held here, so at most one thread reaches this assignment; the lock is
        // released only after the write, so a later locked check sees the instance.
        uniqInstance = new GroupNtfClient();
        uniqLock_.unlock();

        return uniqInstance;

    }

    /**
     * Encodes a notifyMsg call in the fixed field order (tags 1 to 11) that __notifyMsg in
     * GroupNtfInterface reads back. The version starts at 11. It drops one step for each trailing
     * field, from atuids back to push, that holds its default ("", 0, false), and stops at the
     * first non-default one. Example: atuids "" and nonMuteNum 0 with push true gives version 9,
     * so push is sent and the last two fields are omitted.
     */
    public static byte[] __packNotifyMsg(long gid, String uid, int msgType, byte[] content, boolean kept, long msgSeq, long clientMsgId, ArrayList<GroupMuteMember> mutes, boolean push, int nonMuteNum, String atuids) {
        byte[] data = null;
        MessagePacker __mp = new MessagePacker();
        byte __version = 11;
        // Only an empty string counts as the default; a null atuids fails this test and keeps
        // version 11, so all three trailing fields are written.
        if("".equals(atuids)){
            __version--;
            if(nonMuteNum == 0){
                __version--;
                if(push != true){
                    __version--;
                }
            }
        }


        //version byte, eight field tags, kept value and mutes element type
        int __bytesLen = 11;

        //gid
        __bytesLen += MessagePacker.sizeOf(gid);
        //uid
        __bytesLen += MessagePacker.sizeOf(uid);
        //type
        __bytesLen += MessagePacker.sizeOf(msgType);
        //content
        __bytesLen += MessagePacker.sizeOf(content);
        //msgSeq
        __bytesLen += MessagePacker.sizeOf(msgSeq);
        //clientMsgId
        __bytesLen += MessagePacker.sizeOf(clientMsgId);
        //mutes
        if (mutes == null) {
            // A null list is written below as a single zero byte in place of the count, so it
            // costs one byte here.
            __bytesLen++;
        } else {
            // A non-null list costs its encoded count plus each element's own size(), which has to
            // agree with what that element's packData writes.
            __bytesLen += MessagePacker.sizeOf(mutes.size());
            for (int __index = 0; __index < mutes.size(); ++__index) {
                __bytesLen += mutes.get(__index).size();
            }
        }


        // This sizing mirrors the writing block below step for step, because the buffer is
        // allocated once at this length before anything is written; a boolean costs its type byte
        // plus one value byte.
        if (__version >= 9) {
            //push
            __bytesLen += 2;
            if (__version >= 10) {
                //nonMuteNum
                __bytesLen++;
                __bytesLen += MessagePacker.sizeOf(nonMuteNum);
                if (__version >= 11) {
                    //atuids
                    __bytesLen++;
                    __bytesLen += MessagePacker.sizeOf(atuids);
                }
            }

        }


        // Allocated at the counted length; the packer writes into this array and the same array is
        // returned.
        data = new byte[__bytesLen];
        __mp.useBuffer(data);

        __mp.writeByte(__version);

        //gid: tag 1
        __mp.writeByte((byte)2);
        __mp.writeLong(gid);


        //uid: tag 2
        __mp.writeByte((byte)3);
        __mp.writeString(uid);


        //type: tag 3
        __mp.writeByte((byte)2);
        __mp.writeInt(msgType);


        //content: tag 4
        __mp.writeByte((byte)8);
        __mp.writeBytes(content);


        //kept: tag 5
        __mp.writeByte((byte)1);
        __mp.writeBoolean(kept);


        //msgSeq: tag 6
        __mp.writeByte((byte)2);
        __mp.writeLong(msgSeq);


        //clientMsgId: tag 7
        __mp.writeByte((byte)2);
        __mp.writeLong(clientMsgId);


        //mutes: tag 8
        __mp.writeByte((byte)4);
        // The list marker 4 is followed by an element type byte: 6 for these packed
        // GroupMuteMember structs, 3 for the strings in unpush.
        __mp.writeByte((byte)6);
        // Must match the null case in the sizing above; a count of zero on the receiving side
        // leaves mutes null, so an empty list also arrives as null.
        if (mutes == null) {
            __mp.writeByte((byte)0);
        } else {
            __mp.writeInt(mutes.size());
            for (int __index = 0; __index < mutes.size(); ++__index) {
                mutes.get(__index).packData(__mp);
            }
        }


        // Optional fields are nested so each higher version carries every lower one; the tests
        // here must be the same as in the sizing block.
        if (__version >= 9) {
            //push: tag 9
            __mp.writeByte((byte)1);
            __mp.writeBoolean(push);
            if (__version >= 10) {
                //nonMuteNum: tag 10
                __mp.writeByte((byte)2);
                __mp.writeInt(nonMuteNum);
                if (__version >= 11) {
                    //atuids: tag 11
                    __mp.writeByte((byte)3);
                    __mp.writeString(atuids);
                }
            }

        }


        return data;

    }

    /**
     * Overload that always requests an acknowledgement; its canEva argument is passed on as the
     * kept flag.
     */
    public boolean notifyMsg(long gid, String uid, int type, byte[] content, boolean canEva, long msgSeq, long clientMsgId, ArrayList<GroupMuteMember> mutes, boolean push, int nonMuteNum, String atuids) {
        return notifyMsg(gid, uid, type, content, canEva, msgSeq, clientMsgId, mutes, push, nonMuteNum, atuids, true);
    }

    /**
     * Packs the arguments and sends them as method notifyMsg of service GroupNtf, returning the
     * boolean from the inherited notify call.
     */
    public boolean notifyMsg(long gid, String uid, int type, byte[] content, boolean kept, long msgSeq, long clientMsgId, ArrayList<GroupMuteMember> mutes, boolean push, int nonMuteNum, String atuids, boolean needAck) {
        byte[] __data = __packNotifyMsg(gid, uid, type, content, kept, msgSeq, clientMsgId, mutes, push, nonMuteNum, atuids);
        return notify("GroupNtf", "notifyMsg", __data, needAck);
    }

    /**
     * Encodes a notifyOnlineMsg call with the same layout. The version is 8, or 7 when nonMuteNum
     * is 0; in that case nonMuteNum is left out and the receiver's default of 0 stands in for it.
     */
    public static byte[] __packNotifyOnlineMsg(long gid, String uid, int msgType, byte[] content, long msgSeq, long clientMsgId, ArrayList<String> unpush, int nonMuteNum) {
        byte[] data = null;
        MessagePacker __mp = new MessagePacker();
        byte __version = 8;
        if (nonMuteNum == 0){
            __version--;
        }


        //version byte, seven field tags and unpush element type
        int __bytesLen = 9;

        //gid
        __bytesLen += MessagePacker.sizeOf(gid);
        //uid
        __bytesLen += MessagePacker.sizeOf(uid);
        //type
        __bytesLen += MessagePacker.sizeOf(msgType);
        //content
        __bytesLen += MessagePacker.sizeOf(content);
        //msgSeq
        __bytesLen += MessagePacker.sizeOf(msgSeq);
        //clientMsgId
        __bytesLen += MessagePacker.sizeOf(clientMsgId);
        //unpush
        if (unpush == null) {
            // A null unpush list is written as one zero byte where the count would go.
            __bytesLen++;
        } else {
            __bytesLen += MessagePacker.sizeOf(unpush.size());
            for (int __index = 0; __index < unpush.size(); ++__index) {
                // Each string is sized by its own encoding, since the names vary in length.
                __bytesLen += MessagePacker.sizeOf(unpush.get(__index));
            }
        }


        // Version 8 adds the nonMuteNum type byte and value; the write block below uses the same
        // test.
        if (__version >= 8) {
            //nonMuteNum
            __bytesLen++;
            __bytesLen += MessagePacker.sizeOf(nonMuteNum);
        }


        data = new byte[__bytesLen];
        __mp.useBuffer(data);

        __mp.writeByte(__version);

        //gid: tag 1
        __mp.writeByte((byte)2);
        __mp.writeLong(gid);


        //uid: tag 2
        __mp.writeByte((byte)3);
        __mp.writeString(uid);


        //type: tag 3
        __mp.writeByte((byte)2);
        __mp.writeInt(msgType);


        //content: tag 4
        __mp.writeByte((byte)8);
        __mp.writeBytes(content);


        //msgSeq: tag 5
        __mp.writeByte((byte)2);
        __mp.writeLong(msgSeq);


        //clientMsgId: tag 6
        __mp.writeByte((byte)2);
        __mp.writeLong(clientMsgId);


        //unpush: tag 7
        __mp.writeByte((byte)4);
        __mp.writeByte((byte)3);
        if (unpush == null) {
            __mp.writeByte((byte)0);
        } else {
            __mp.writeInt(unpush.size());
            for (int __index = 0; __index < unpush.size(); ++__index) {
                __mp.writeString(unpush.get(__index));
            }
        }


        if (__version >= 8) {
            //nonMuteNum: tag 8
            __mp.writeByte((byte)2);
            __mp.writeInt(nonMuteNum);
        }


        return data;

    }

    public boolean notifyOnlineMsg(long gid, String uid, int type, byte[] content, long msgSeq, long clientMsgId, ArrayList<String> unpush, int nonMuteNum) {
        // Defaults needAck to true.
        return notifyOnlineMsg(gid, uid, type, content, msgSeq, clientMsgId, unpush, nonMuteNum, true);
    }

    public boolean notifyOnlineMsg(long gid, String uid, int type, byte[] content, long msgSeq, long clientMsgId, ArrayList<String> unpush, int nonMuteNum, boolean needAck) {
        byte[] __data = __packNotifyOnlineMsg(gid, uid, type, content, msgSeq, clientMsgId, unpush, nonMuteNum);
        // Sent as method notifyOnlineMsg of service GroupNtf, which __notifyOnlineMsg on the
        // receiving side decodes.
        return notify("GroupNtf", "notifyOnlineMsg", __data, needAck);
    }

    /**
     * Encodes notifyAckReadOneMsg. Version 7 drops to 6 when notmute is 0, and to 5 when maxMsgSeq
     * is also 0. A non-zero notmute keeps version 7 even if maxMsgSeq is 0, so both fields are
     * then written. Example: notmute 0 and maxMsgSeq 42 gives version 6, which writes maxMsgSeq
     * but not notmute.
     */
    public static byte[] __packNotifyAckReadOneMsg(long gid, long msgSeq, int msgType, String atUid, String ntfType, long maxMsgSeq, int notmute) {
        byte[] data = null;
        MessagePacker __mp = new MessagePacker();
        byte __version = 7;
        if (notmute == 0){
            __version--;
            if(maxMsgSeq == 0){
                __version--;
            }
        }


        //version byte and five field tags
        int __bytesLen = 6;

        //gid
        __bytesLen += MessagePacker.sizeOf(gid);
        //msgSeq
        __bytesLen += MessagePacker.sizeOf(msgSeq);
        //msgType
        __bytesLen += MessagePacker.sizeOf(msgType);
        //atUid
        __bytesLen += MessagePacker.sizeOf(atUid);
        //ntfType
        __bytesLen += MessagePacker.sizeOf(ntfType);


        // Each optional field adds its type byte plus its encoded value, in the same nesting as
        // the writes below.
        if (__version >= 6) {
            //maxMsgSeq
            __bytesLen++;
            __bytesLen += MessagePacker.sizeOf(maxMsgSeq);
            if (__version >= 7) {
                //notmute
                __bytesLen++;
                __bytesLen += MessagePacker.sizeOf(notmute);
            }

        }


        data = new byte[__bytesLen];
        __mp.useBuffer(data);

        __mp.writeByte(__version);

        //gid: tag 1
        __mp.writeByte((byte)2);
        __mp.writeLong(gid);


        //msgSeq: tag 2
        __mp.writeByte((byte)2);
        __mp.writeLong(msgSeq);


        //msgType: tag 3
        __mp.writeByte((byte)2);
        __mp.writeInt(msgType);


        //atUid: tag 4
        __mp.writeByte((byte)3);
        __mp.writeString(atUid);


        //ntfType: tag 5
        __mp.writeByte((byte)3);
        __mp.writeString(ntfType);


        if (__version >= 6) {
            //maxMsgSeq: tag 6
            __mp.writeByte((byte)2);
            __mp.writeLong(maxMsgSeq);
            if (__version >= 7) {
                //notmute: tag 7
                __mp.writeByte((byte)2);
                __mp.writeInt(notmute);
            }

        }


        return data;

    }

    public boolean notifyAckReadOneMsg(long gid, long msgSeq, int msgType, String atUid, String ntfType, long maxMsgSeq, int notmute) {
        // Defaults needAck to true.
        return notifyAckReadOneMsg(gid, msgSeq, msgType, atUid, ntfType, maxMsgSeq, notmute, true);
    }

    public boolean notifyAckReadOneMsg(long gid, long msgSeq, int msgType, String atUid, String ntfType, long maxMsgSeq, int notmute, boolean needAck) {
        byte[] __data = __packNotifyAckReadOneMsg(gid, msgSeq, msgType, atUid, ntfType, maxMsgSeq, notmute);
        return notify("GroupNtf", "notifyAckReadOneMsg", __data, needAck);
    }

    /**
     * Encodes notifyAckReadMsg as uid, a list of GroupMsgUnreadInfo structs and read. Version 3
     * falls to 2 when read is 0, which leaves read out so the receiver keeps its default of 0.
     */
    public static byte[] __packNotifyAckReadMsg(String uid, ArrayList<GroupMsgUnreadInfo> msgs, int read) {
        byte[] data = null;
        MessagePacker __mp = new MessagePacker();
        byte __version = 3;
        if (read == 0){
            __version--;
        }


        //version byte, two field tags and msgs element type
        int __bytesLen = 4;

        //uid
        __bytesLen += MessagePacker.sizeOf(uid);
        //msgs
        if (msgs == null) {
            // A null msgs list is written as one zero byte instead of a count.
            __bytesLen++;
        } else {
            __bytesLen += MessagePacker.sizeOf(msgs.size());
            for (int __index = 0; __index < msgs.size(); ++__index) {
                __bytesLen += msgs.get(__index).size();
            }
        }


        if (__version >= 3) {
            //read
            __bytesLen++;
            __bytesLen += MessagePacker.sizeOf(read);
        }


        data = new byte[__bytesLen];
        __mp.useBuffer(data);

        __mp.writeByte(__version);

        //uid: tag 1
        __mp.writeByte((byte)3);
        __mp.writeString(uid);


        //msgs: tag 2
        __mp.writeByte((byte)4);
        // Element type 6, as for the struct list in notifyMsg; each element then packs itself.
        __mp.writeByte((byte)6);
        if (msgs == null) {
            __mp.writeByte((byte)0);
        } else {
            __mp.writeInt(msgs.size());
            for (int __index = 0; __index < msgs.size(); ++__index) {
                msgs.get(__index).packData(__mp);
            }
        }


        if (__version >= 3) {
            //read: tag 3
            __mp.writeByte((byte)2);
            __mp.writeInt(read);
        }


        return data;

    }

    public boolean notifyAckReadMsg(String uid, ArrayList<GroupMsgUnreadInfo> msgs, int read) {
        // Defaults needAck to true.
        return notifyAckReadMsg(uid, msgs, read, true);
    }

    public boolean notifyAckReadMsg(String uid, ArrayList<GroupMsgUnreadInfo> msgs, int read, boolean needAck) {
        byte[] __data = __packNotifyAckReadMsg(uid, msgs, read);
        // Sent as method notifyAckReadMsg of service GroupNtf.
        return notify("GroupNtf", "notifyAckReadMsg", __data, needAck);
    }

}
