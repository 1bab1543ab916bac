// Stand-in for the app's backend server (see README): one-to-one chat and the offline store
// (SingleChat, OfflineMsg), and the messaging state the group part shares: the groups, the
// one-to-one messages by pair of users, each user's conversations with the version of their last
// change (OfflineMsg.getChatList), assistant messages, message ids. A message sent reaches the
// peer's open links as a SingleChat.notifyMsg push at once; what a user did not get is handed out
// at the next login through the chat list and the unread and history calls.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Link;
import backend.Out;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.protocol.msgstruct.AckMessage;
import com.belrebex.protocol.msgstruct.AckSingleMsg;
import com.belrebex.protocol.msgstruct.ChatRecord;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;
import com.belrebex.protocol.msgstruct.RevokeMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MessagingService implements Service {

    /** The web file assistant: a user's chat with it carries the user's own messages between devices. */
    public static final String FILE_ASSISTANT = "19999";
    /** A one-to-one message as this user's other devices get it (SingleChat.notifyMsg pktType). */
    static final int SENT_ELSEWHERE = 20;
    /** Message not found, not the sender (the app's group message codes, used for both kinds). */
    static final int NO_MESSAGE = 622, NOT_SENDER = 628;

    Core core;
    public final Map<Long, ChatGroup> groups = new LinkedHashMap<>();
    /** One-to-one messages by pair key (see pair). */
    private final Map<String, List<ChatMessage>> pairs = new HashMap<>();
    /** Per user: conversation key ("1:" + peer uid or "2:" + group id) to the version of its last change. */
    private final Map<Person, Map<String, Long>> chats = new HashMap<>();
    /** Per user: assistant messages (notices of the organisation's applications), oldest first. */
    private final Map<Person, List<OfflineMsgRecord>> assistant = new HashMap<>();
    private long lastId;

    @Override
    public void register(Core core) {
        this.core = core;
        core.serve("SingleChat", "sendMsg", this::sendMsg);
        core.serve("SingleChat", "ackReadMsg", this::ackReadMsg);
        core.serve("OfflineMsg", "getChatList", this::getChatList);
        core.serve("OfflineMsg", "getSingleMsg", this::getSingleMsg);
        core.serve("OfflineMsg", "getSingleMsgByType", this::getSingleMsgByType);
        core.serve("OfflineMsg", "getSingleUnreadMsg", this::getSingleUnreadMsg);
        core.serve("OfflineMsg", "getSingleChatName", this::getSingleChatName);
        core.serve("OfflineMsg", "getAsstMsg", this::getAsstMsg);
    }

    // ---- shared with the group part ----

    /** A new message id: the server time in microseconds, rising with each message. */
    long newId() {
        lastId = Math.max(lastId + 1, System.currentTimeMillis() * 1000);
        return lastId;
    }

    /** Marks a conversation of the user as changed, so the next getChatList hands it out. */
    void touch(Person user, String key) {
        chats.computeIfAbsent(user, u -> new HashMap<>()).put(key, core.data.tick());
    }

    static byte[] pack(Packable p) {
        Out out = new Out();
        p.packData(out);
        return out.toBytes();
    }

    /** Pushes to every open link of the user but the one given (the link the change came from). */
    void push(Person user, Link except, String iface, String method, Reply fields) {
        for (Link link : core.links(user)) {
            if (link != except) {
                core.push(link, iface, method, fields);
            }
        }
    }

    static Reply singleNotify(String cid, int type, byte[] body, boolean needBack, long id, long time, boolean bida) {
        return Reply.ok().str(cid).lng(type).bytes(body).bool(needBack).lng(id).lng(time).bool(bida);
    }

    /**
     * Stores an assistant message (an ImMessage from the assistant account "from", such as the
     * organisation's notices) for the user and pushes it to the user's open links; getAsstMsg
     * hands it out again at the next login.
     */
    public void assistant(Person to, String from, ImMessage message) {
        OfflineMsgRecord record = new OfflineMsgRecord();
        record.setMsgId(newId());
        record.setFromUserId(from);
        record.setMsgType((short) ChatMessage.CHAT);
        record.setMessage(pack(message));
        record.setSendTime(System.currentTimeMillis());
        assistant.computeIfAbsent(to, u -> new ArrayList<>()).add(record);
        core.push(to, "SingleChat", "notifyMsg", singleNotify(from, ChatMessage.CHAT, record.getMessage(), false,
                record.getMsgId(), record.getSendTime(), false));
    }

    // ---- one-to-one chat ----

    /** The key of the conversation between the user and the peer (a uid or the file assistant). */
    private static String pair(Person user, String peer) {
        if (FILE_ASSISTANT.equals(peer)) {
            return user.uid + ":" + peer;
        }
        long other = Long.parseLong(peer);
        return Math.min(user.uid, other) + ":" + Math.max(user.uid, other);
    }

    private List<ChatMessage> messages(Person user, String peer) {
        return pairs.computeIfAbsent(pair(user, peer), k -> new ArrayList<>());
    }

    private static ChatMessage find(List<ChatMessage> list, long id) {
        for (ChatMessage m : list) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    /**
     * (peer uid, subType, body, needBack, bida) -> message id, send time. subType 1 is a chat
     * message (ImMessage), 2 the app's delivery ack of a push (AckMessage status 1), 6 a revoke
     * (RevokeMessage of the user's own message).
     */
    private Reply sendMsg(Call call) throws Exception {
        String cid = call.str();
        int type = call.integer();
        byte[] body = call.bytes();
        boolean needBack = call.bool();
        boolean bida = call.bool();
        Person user = call.user();
        Person peer = FILE_ASSISTANT.equals(cid) ? null : core.data.byUid(cid);
        if ((peer == null && !FILE_ASSISTANT.equals(cid)) || peer == user) {
            return Reply.code(Core.PARAM_ERROR);
        }
        List<ChatMessage> list = messages(user, cid);
        long now = System.currentTimeMillis();
        if (type == ChatMessage.ACK) {
            AckMessage ack = new AckMessage();
            if (MessagePacker.unpack(body, ack)) {
                ChatMessage m = find(list, ack.getMsgId());
                if (m != null) {
                    m.delivered.add(user.uid);
                }
            }
            return Reply.ok().lng(0).lng(now);
        }
        if (type == ChatMessage.REVOKE) {
            RevokeMessage revoke = new RevokeMessage();
            if (!MessagePacker.unpack(body, revoke)) {
                return Reply.code(Core.PARAM_ERROR);
            }
            ChatMessage m = find(list, revoke.getMsgId());
            if (m == null) {
                return Reply.code(NO_MESSAGE);
            }
            if (!m.from(user.uid) && !(peer == null && m.from.equals(cid))) {
                return Reply.code(NOT_SENDER);
            }
        }
        String from = peer == null ? FILE_ASSISTANT : user.uidText();
        ChatMessage m = new ChatMessage(newId(), from, type, body, now, needBack, bida);
        list.add(m);
        touch(user, "1:" + cid);
        if (peer != null) {
            touch(peer, "1:" + user.uidText());
        }
        call.afterReply(() -> {
            if (peer != null) {
                core.push(peer, "SingleChat", "notifyMsg", singleNotify(user.uidText(), type, body, needBack, m.id, m.time, bida));
            }
            int mine = peer == null || type == ChatMessage.REVOKE ? type : SENT_ELSEWHERE;
            push(user, call.link, "SingleChat", "notifyMsg", singleNotify(cid, mine, body, needBack, m.id, m.time, bida));
        });
        return Reply.ok().lng(m.id).lng(m.time);
    }

    /**
     * ([AckSingleMsg] msgId and sender of each message the user has read): marks them read; a
     * message sent with a receipt or as urgent gets its sender an AckMessage push (status 2).
     */
    private Reply ackReadMsg(Call call) throws Exception {
        Person user = call.user();
        for (AckSingleMsg ack : call.list(AckSingleMsg::new)) {
            Person sender = core.data.byUid(ack.getUserId() == null ? "" : ack.getUserId());
            if (sender == null || sender == user) {
                continue;
            }
            ChatMessage m = find(messages(user, sender.uidText()), ack.getMsgId());
            if (m == null || !m.from(sender.uid) || !m.readers.add(user.uid)) {
                continue;
            }
            m.delivered.add(user.uid);
            touch(user, "1:" + sender.uidText());
            if (m.needBack || m.bida) {
                AckMessage receipt = new AckMessage();
                receipt.setMsgId(m.id);
                receipt.setStatus(2);
                receipt.setUserId(user.uidText());
                receipt.setCount(0);
                byte[] body = pack(receipt);
                call.afterReply(() -> core.push(sender, "SingleChat", "notifyMsg",
                        singleNotify(user.uidText(), ChatMessage.ACK, body, false, 0, System.currentTimeMillis(), false)));
            }
        }
        return Reply.ok();
    }

    // ---- offline store ----

    /**
     * (version the app last got, count) -> the user's conversations changed since, newest first
     * (at most count), and the version to ask from next time. A group the user has left or lost
     * comes with status 1, which makes the app drop it.
     */
    private Reply getChatList(Call call) throws Exception {
        long since = call.lng();
        int num = call.integer(20);
        Person user = call.user();
        Map<String, Long> mine = chats.getOrDefault(user, new HashMap<>());
        TreeMap<Long, String> changed = new TreeMap<>();
        long next = since;
        for (Map.Entry<String, Long> e : mine.entrySet()) {
            next = Math.max(next, e.getValue());
            if (e.getValue() > since) {
                changed.put(e.getValue(), e.getKey());
            }
        }
        List<ChatRecord> records = new ArrayList<>();
        for (String key : changed.descendingMap().values()) {
            if (records.size() >= Math.max(num, 1)) {
                break;
            }
            ChatRecord record = key.startsWith("2:") ? groupRecord(user, groups.get(Long.parseLong(key.substring(2))))
                    : singleRecord(user, key.substring(2));
            if (record != null) {
                records.add(record);
            }
        }
        return Reply.ok().list(records).lng(next);
    }

    private ChatRecord singleRecord(Person user, String peer) {
        List<ChatMessage> list = messages(user, peer);
        int undelivered = 0, unread = 0;
        for (ChatMessage m : list) {
            if (m.counts() && !m.from(user.uid) && !m.from.equals(FILE_ASSISTANT)) {
                undelivered += m.delivered.contains(user.uid) ? 0 : 1;
                unread += m.readers.contains(user.uid) ? 0 : 1;
            }
        }
        ChatMessage last = list.isEmpty() ? null : list.get(list.size() - 1);
        Person other = core.data.byUid(peer);
        ChatRecord record = new ChatRecord();
        record.setChatType((short) 1);
        record.setUnreadCount(undelivered);
        record.setShowCount(unread);
        record.setLastMsgId(last == null ? 0 : last.id);
        record.setMessage(last == null ? new byte[0] : pack(last.toRecord(user.uid)));
        record.setUid(peer);
        record.setName(other == null ? "" : other.name);
        return record;
    }

    private ChatRecord groupRecord(Person user, ChatGroup group) {
        if (group == null) {
            return null;
        }
        ChatRecord record = new ChatRecord();
        record.setChatType((short) 2);
        record.setGroupId(group.id);
        record.setName(group.name);
        // A secret chat with one person (type 3, or type 1 of two members) is named, like a one-to-one
        // chat, after the other member.
        if (group.type == 3 || group.type == 1 && group.members.size() == 2) {
            for (long uid : group.members.keySet()) {
                if (uid != user.uid) {
                    record.setName(core.data.byUid(uid).name);
                }
            }
        }
        record.setSubType((short) group.type);
        record.setOrgId(group.orgId);
        record.setDeptId(group.deptId);
        record.setMessage(new byte[0]);
        if (!group.isMember(user.uid)) {
            record.setStatus((short) 1);
            return record;
        }
        int undelivered = 0, unread = 0;
        List<ChatMessage> list = group.visible(user.uid);
        for (ChatMessage m : list) {
            if (m.counts() && !m.from(user.uid)) {
                undelivered += m.delivered.contains(user.uid) ? 0 : 1;
                unread += group.hasRead(user.uid, m) ? 0 : 1;
            }
        }
        ChatMessage last = list.isEmpty() ? null : list.get(list.size() - 1);
        record.setUnreadCount(undelivered);
        record.setShowCount(unread);
        record.setLastMsgId(last == null ? 0 : last.id);
        if (last != null) {
            record.setMessage(pack(last.toRecord(user.uid)));
        }
        return record;
    }

    /** The newest count messages before the anchor id (0: the newest of all), oldest first; marks them delivered. */
    static List<ChatMessage> page(List<ChatMessage> list, long before, boolean inclusive, int count, int innerType, long viewer) {
        List<ChatMessage> page = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0 && page.size() < count; i--) {
            ChatMessage m = list.get(i);
            if ((before <= 0 || m.id < before || (inclusive && m.id == before)) && m.type != ChatMessage.ACK
                    && (innerType < 0 || (m.type != ChatMessage.REVOKE && m.innerType() == innerType))) {
                page.add(0, m);
            }
        }
        for (ChatMessage m : page) {
            m.delivered.add(viewer);
        }
        return page;
    }

    private List<OfflineMsgRecord> records(List<ChatMessage> list, long viewer) {
        List<OfflineMsgRecord> records = new ArrayList<>();
        for (ChatMessage m : list) {
            records.add(m.toRecord(viewer));
        }
        return records;
    }

    /** (peer, anchor message id, count, desc) -> the messages before the anchor, oldest first, and whether older ones remain. */
    private Reply getSingleMsg(Call call) throws Exception {
        String peer = call.str();
        long before = call.lng();
        int count = call.integer(20);
        List<ChatMessage> list = messages(call.user(), peer);
        List<ChatMessage> page = page(list, before, false, count, -1, call.user().uid);
        boolean more = !page.isEmpty() && list.indexOf(page.get(0)) > 0;
        return Reply.ok().list(records(page, call.user().uid)).bool(more);
    }

    /** (peer, anchor message id, 1, message type, count): the chat's messages of one type (images 2, files 5). */
    private Reply getSingleMsgByType(Call call) throws Exception {
        String peer = call.str();
        long before = call.lng();
        call.integer();
        int innerType = call.integer();
        int count = call.integer(20);
        List<ChatMessage> list = messages(call.user(), peer);
        List<ChatMessage> page = page(list, before, false, count, innerType, call.user().uid);
        boolean more = !page.isEmpty() && list.indexOf(page.get(0)) > 0;
        return Reply.ok().list(records(page, call.user().uid)).bool(more);
    }

    /** () -> every one-to-one message that has not reached the user yet, oldest first; now it has. */
    private Reply getSingleUnreadMsg(Call call) throws Exception {
        Person user = call.user();
        List<ChatMessage> pending = new ArrayList<>();
        for (String key : chats.getOrDefault(user, new HashMap<>()).keySet()) {
            if (!key.startsWith("1:")) {
                continue;
            }
            for (ChatMessage m : messages(user, key.substring(2))) {
                if (!m.from(user.uid) && !m.from.equals(FILE_ASSISTANT) && m.delivered.add(user.uid)) {
                    pending.add(m);
                }
            }
        }
        pending.sort((a, b) -> Long.compare(a.id, b.id));
        return Reply.ok().list(records(pending, user.uid));
    }

    /** ([uid]) -> {uid: name} for the users among them. */
    private Reply getSingleChatName(Call call) throws Exception {
        Map<String, String> names = new LinkedHashMap<>();
        for (String cid : call.strs()) {
            Person p = core.data.byUid(cid);
            if (p != null) {
                names.put(cid, p.name);
            }
        }
        return Reply.ok().strMap(names);
    }

    /** (time of the last one the app has, platform, "", 0, org ids, desc) -> the assistant messages after it. */
    private Reply getAsstMsg(Call call) throws Exception {
        long after = call.lng();
        List<OfflineMsgRecord> list = new ArrayList<>();
        for (OfflineMsgRecord record : assistant.getOrDefault(call.user(), new ArrayList<>())) {
            if (record.getSendTime() > after) {
                list.add(record);
            }
        }
        return Reply.ok().list(list);
    }
}
