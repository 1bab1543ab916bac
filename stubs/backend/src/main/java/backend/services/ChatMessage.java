// Stand-in for the app's backend server (see README): one stored chat message, of a group or of a
// one-to-one chat, with who has had it delivered and who has read it, and its forms in the
// app's history replies (GroupMsgInfo for a group, OfflineMsgRecord for a one-to-one chat).
package backend.services;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;

import java.util.HashSet;
import java.util.Set;

public class ChatMessage {

    /** Message types as the app sends and reads them (sendMsg subType, notifyMsg msgType). */
    public static final int CHAT = 1, ACK = 2, EVENT = 3, REVOKE = 6;

    public final long id;
    /** The sender's uid ("19999" for the file assistant's copy of the user's own message). */
    public final String from;
    public final int type;
    /** The packed body: an ImMessage for chat and group events, a RevokeMessage for a revoke. */
    public final byte[] body;
    public final long time;
    public final boolean needBack;
    public final boolean bida;
    /** Uids it has reached (acknowledged by the app or fetched by it) and uids that read it. */
    public final Set<Long> delivered = new HashSet<>();
    public final Set<Long> readers = new HashSet<>();

    public ChatMessage(long id, String from, int type, byte[] body, long time, boolean needBack, boolean bida) {
        this.id = id;
        this.from = from;
        this.type = type;
        this.body = body;
        this.time = time;
        this.needBack = needBack;
        this.bida = bida;
    }

    /** A message the unread counts take in: chat content and group events, not acks or revokes. */
    public boolean counts() {
        return type != ACK && type != REVOKE;
    }

    public boolean from(long uid) {
        return from.equals(String.valueOf(uid));
    }

    /** The inner ImMessage type (text 1, image 2, ..., group events 61 and up), -1 for other bodies. */
    public int innerType() {
        ImMessage im = new ImMessage();
        return type != REVOKE && MessagePacker.unpack(body, im) ? im.getType() : -1;
    }

    /** As a group history entry, with the number of members who have not read it yet. */
    public GroupMsgInfo toGroup(int unread) {
        return new GroupMsgInfo() {{
            msgId_ = id;
            fromUserId_ = from;
            msgType_ = type;
            sendTime_ = time;
            message_ = body;
            unreadCount_ = unread;
            isBida_ = bida;
            needFeedBack_ = needBack;
        }};
    }

    /**
     * As a one-to-one history entry seen by the user: feedback status 3 when the user sent it with a
     * receipt and the peer has read it, 2 when the user has read it, 0 otherwise.
     */
    public OfflineMsgRecord toRecord(long viewer) {
        OfflineMsgRecord record = new OfflineMsgRecord();
        record.setMsgId(id);
        record.setFromUserId(from);
        record.setMsgType((short) type);
        record.setMessage(body);
        record.setSendTime(time);
        record.setNeedFeedBack(needBack);
        record.setIsBida(bida);
        byte status = 0;
        if (from(viewer) && (needBack || bida) && !readers.isEmpty()) {
            status = 3;
        } else if (!from(viewer) && readers.contains(viewer)) {
            status = 2;
        }
        record.setFeedBackStatus(status);
        return record;
    }
}
