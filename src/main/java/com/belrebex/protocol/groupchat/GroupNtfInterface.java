/*
 * Receives GroupNtf notifications and turns them into calls on four abstract methods that a
 * subclass implements. registerHandler binds each method name, by name, to a public __ decoder
 * through the inherited aaceMgr_. Those strings must match the decoders below and the names
 * GroupNtfClient sends. Each decoder reads a version byte and rejects versions below a minimum. It
 * then reads the required fields in fixed order, checking each type byte, and reads trailing
 * fields only when the version includes them; otherwise the preset defaults stay. A malformed
 * payload returns 6 without calling the handler, and a decoded one returns -90005.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.handler.HandlerBase;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.protocol.groupstruct.GroupMsgUnreadInfo;
import com.belrebex.protocol.groupstruct.GroupMuteMember;

import java.util.ArrayList;

public abstract class GroupNtfInterface extends HandlerBase {

    /**
     * Called only after a full decode. mutes is null when the count was zero. push, nonMuteNum and
     * atuids hold false, 0 and "" when the sender's version left them out.
     */
    abstract protected void notifyMsg(long gid, String uid, int type, byte[] content, boolean kept, long msgSeq, long clientMsgId, ArrayList<GroupMuteMember> mutes, boolean push, int nonMuteNum, String atuids);

    /**
     * unpush is null for a zero count, and nonMuteNum is 0 when the sender used version 7.
     */
    abstract protected void notifyOnlineMsg(long gid, String uid, int type, byte[] content, long msgSeq, long clientMsgId, ArrayList<String> unpush, int nonMuteNum);

    /**
     * maxMsgSeq and notmute are 0 when the sender's version stops before them.
     */
    abstract protected void notifyAckReadOneMsg(long gid, long msgSeq, int msgType, String atUid, String ntfType, long maxMsgSeq, int notmute);

    /**
     * msgs is null for a zero count, and read is 0 when the sender used version 2.
     */
    abstract protected void notifyAckReadMsg(String uid, ArrayList<GroupMsgUnreadInfo> msgs, int read);

    @Override
    protected boolean registerHandler() {
        if (!aaceMgr_.register("GroupNtf", "notifyMsg", this, "__notifyMsg", 0)) {
            return false;
        }

        if (!aaceMgr_.register("GroupNtf", "notifyOnlineMsg", this, "__notifyOnlineMsg", 0)) {
            return false;
        }

        if (!aaceMgr_.register("GroupNtf", "notifyAckReadOneMsg", this, "__notifyAckReadOneMsg", 0)) {
            return false;
        }

        if (!aaceMgr_.register("GroupNtf", "notifyAckReadMsg", this, "__notifyAckReadMsg", 0)) {
            return false;
        }


        return true;
    }

    /**
     * Decodes a notifyMsg payload. Versions below 8 are rejected; 9 adds push, 10 adds nonMuteNum
     * and 11 adds atuids. A version above 11 is read like 11, and nothing after atuids is read.
     * Example: a version 9 payload yields push as sent, with nonMuteNum 0 and atuids "", the same
     * values GroupNtfClient omits in that case.
     */
    public int __notifyMsg(byte[] bytes) {

        MessagePacker __mp = new MessagePacker();
        __mp.load(bytes);

        //对方版本
        byte __version = 0;

        //arguments
        long gid = 0L;
        String uid = "";
        int type = 0;
        byte[] content = null;
        // kept is a required field and is always read, so this default never reaches the handler.
        boolean kept = true;
        long msgSeq = 0L;
        long clientMsgId = 0L;
        ArrayList<GroupMuteMember> mutes = null;
        // push, nonMuteNum and atuids keep these values when the version omits them; they match
        // the values for which GroupNtfClient lowers its version, so omitting a field does not
        // change what the handler sees.
        boolean push = false;
        int nonMuteNum = 0;
        String atuids = "";


        try {

            __version = __mp.readByte();
            // A version below 8 is thrown as a length error, caught below and answered with 6.
            if (__version < 8) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }


            //读gid: tag 1

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            gid = __mp.readLong();

            //读uid: tag 2

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            uid = __mp.readString();

            //读type: tag 3

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            type = __mp.readInt();

            //读content: tag 4

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 8)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            content = __mp.readBytes();

            //读kept: tag 5

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            kept = __mp.readBoolean();

            //读msgSeq: tag 6

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            msgSeq = __mp.readLong();

            //读clientMsgId: tag 7

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            clientMsgId = __mp.readLong();

            //读mutes: tag 8

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int mutesSize = __mp.readInt();
            // The count is bounded to 0..10485760 before allocating, so a corrupt count cannot
            // request a huge capacity. A negative one, which the ArrayList constructor would
            // reject with IllegalArgumentException, becomes a length error instead.
            if (mutesSize > 10485760 || mutesSize < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // A zero count leaves mutes null; the loop below then runs no times, so it never
            // touches the null list.
            if (mutesSize > 0) {
                mutes =  new ArrayList<GroupMuteMember>(mutesSize);
            }
            for (int __index = 0; __index < mutesSize; ++__index) {
                GroupMuteMember mutesElement = new GroupMuteMember();
                // Each element reads its own fields from the shared packer, advancing the position
                // to the next field.
                mutesElement.unpackData(__mp);
                mutes.add(mutesElement);
            }


            // Nested tests mirror GroupNtfClient: each higher version includes every lower
            // optional field.
            if (__version >= 9) {
                //读push: tag 9

                if (!MessagePacker.checkType(__mp.readTag().type, (byte) 1)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                push = __mp.readBoolean();

                if (__version >= 10) {
                    //读nonMuteNum: tag 10

                    if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    nonMuteNum = __mp.readInt();
                    if (__version >= 11) {
                        //读atuids: tag 11

                        if (!MessagePacker.checkType(__mp.readTag().type, (byte) 3)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        atuids = __mp.readString();

                    }
                }
            }


        } catch (PackException exception) {
            // Every decode failure maps to 6 and skips the handler; values already read are
            // discarded.
            return 6;
        }

        // Reached only when the whole payload decoded; each decoder here returns -90005 once its
        // handler returns.
        notifyMsg(gid, uid, type, content, kept, msgSeq, clientMsgId, mutes, push, nonMuteNum, atuids);
        return -90005;
    }

    /**
     * Decodes a notifyOnlineMsg payload. Versions below 7 are rejected; version 8 or above also
     * reads nonMuteNum, which otherwise stays 0.
     */
    public int __notifyOnlineMsg(byte[] bytes) {

        MessagePacker __mp = new MessagePacker();
        __mp.load(bytes);

        //对方版本
        byte __version = 0;

        //arguments
        long gid = 0L;
        String uid = "";
        int type = 0;
        byte[] content = null;
        long msgSeq = 0L;
        long clientMsgId = 0L;
        ArrayList<String> unpush = null;
        int nonMuteNum = 0;


        try {

            __version = __mp.readByte();
            if (__version < 7) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }


            //读gid: tag 1

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            gid = __mp.readLong();

            //读uid: tag 2

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            uid = __mp.readString();

            //读type: tag 3

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            type = __mp.readInt();

            //读content: tag 4

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 8)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            content = __mp.readBytes();

            //读msgSeq: tag 5

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            msgSeq = __mp.readLong();

            //读clientMsgId: tag 6

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            clientMsgId = __mp.readLong();

            //读unpush: tag 7

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int unpushSize = __mp.readInt();
            // Same 0..10485760 bound as for mutes; unpush stays null on a zero count.
            if (unpushSize > 10485760 || unpushSize < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (unpushSize > 0) {
                unpush =  new ArrayList<String>(unpushSize);
            }
            for (int __index = 0; __index < unpushSize; ++__index) {
                // Elements are plain strings, read in sequence with no per-element type byte.
                unpush.add(__mp.readString());
            }


            if (__version >= 8) {
                //读nonMuteNum: tag 8

                if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                nonMuteNum = __mp.readInt();

            }


        } catch (PackException exception) {
            return 6;
        }

        notifyOnlineMsg(gid, uid, type, content, msgSeq, clientMsgId, unpush, nonMuteNum);
        return -90005;
    }

    /**
     * Decodes notifyAckReadOneMsg. The minimum version is 5; 6 adds maxMsgSeq and 7 adds notmute,
     * each 0 when absent. Example: a version 6 payload yields its maxMsgSeq and notmute 0.
     */
    public int __notifyAckReadOneMsg(byte[] bytes) {

        MessagePacker __mp = new MessagePacker();
        __mp.load(bytes);

        //对方版本
        byte __version = 0;

        //arguments
        long gid = 0L;
        long msgSeq = 0L;
        int msgType = 0;
        String atUid = "";
        String ntfType = "";
        long maxMsgSeq = 0L;
        int notmute = 0;


        try {

            __version = __mp.readByte();
            if (__version < 5) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }


            //读gid: tag 1

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            gid = __mp.readLong();

            //读msgSeq: tag 2

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            msgSeq = __mp.readLong();

            //读msgType: tag 3

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            msgType = __mp.readInt();

            //读atUid: tag 4

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            atUid = __mp.readString();

            //读ntfType: tag 5

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            ntfType = __mp.readString();


            if (__version >= 6) {
                //读maxMsgSeq: tag 6

                if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                maxMsgSeq = __mp.readLong();

                if (__version >= 7) {
                    //读notmute: tag 7

                    if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    notmute = __mp.readInt();

                }
            }


        } catch (PackException exception) {
            return 6;
        }

        notifyAckReadOneMsg(gid, msgSeq, msgType, atUid, ntfType, maxMsgSeq, notmute);
        return -90005;
    }

    /**
     * Decodes notifyAckReadMsg. The minimum version is 2; version 3 adds read, which otherwise
     * stays 0.
     */
    public int __notifyAckReadMsg(byte[] bytes) {

        MessagePacker __mp = new MessagePacker();
        __mp.load(bytes);

        //对方版本
        byte __version = 0;

        //arguments
        String uid = "";
        ArrayList<GroupMsgUnreadInfo> msgs = null;
        int read = 0;


        try {

            __version = __mp.readByte();
            if (__version < 2) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }


            //读uid: tag 1

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            uid = __mp.readString();

            //读msgs: tag 2

            if (!MessagePacker.checkType(__mp.readTag().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int msgsSize = __mp.readInt();
            // Bounded like the other list counts; msgs stays null when the count is zero.
            if (msgsSize > 10485760 || msgsSize < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (msgsSize > 0) {
                msgs =  new ArrayList<GroupMsgUnreadInfo>(msgsSize);
            }
            for (int __index = 0; __index < msgsSize; ++__index) {
                GroupMsgUnreadInfo msgsElement = new GroupMsgUnreadInfo();
                // Each GroupMsgUnreadInfo reads its own fields from the packer in sequence.
                msgsElement.unpackData(__mp);
                msgs.add(msgsElement);
            }


            if (__version >= 3) {
                //读read: tag 3

                if (!MessagePacker.checkType(__mp.readTag().type, (byte) 2)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                read = __mp.readInt();

            }


        } catch (PackException exception) {
            return 6;
        }

        notifyAckReadMsg(uid, msgs, read);
        return -90005;
    }

}
