// Stand-in for the app's backend server (see README): chat groups (GroupChat, DepartmentGroupCenter).
// Groups live in the messaging part's state; department groups are made at start from the data
// file's "messaging" section and the organisation's departments. A message sent to a group is
// stored and pushed (GroupChat.notifyMsg) to every member's other open links; each change to a
// group is stored as a group event (an ImMessage of inner type 61 to 87 whose message is one of
// the groupstruct *Msg structs that the app's push handler reads) and pushed to the members,
// the one who made it included, and moves the members' group version (LoginStruct
// privateGroupVersion), so a member who was away reloads the groups at the next login.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Dept;
import backend.Org;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.protocol.groupstruct.AckGroupMsg;
import com.belrebex.protocol.groupstruct.AddGroupMemberMsg;
import com.belrebex.protocol.groupstruct.CreateGroupMsg;
import com.belrebex.protocol.groupstruct.DestroyGroupMsg;
import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;
import com.belrebex.protocol.groupstruct.GroupMsgUnreadInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.groupstruct.JoinGroupMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupInfoBoolMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupInfoMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupInfoStrMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupNameMsg;
import com.belrebex.protocol.groupstruct.ModifyGroupTypeMsg;
import com.belrebex.protocol.groupstruct.ModifyMemberNickMsg;
import com.belrebex.protocol.groupstruct.OptBatchGroupMsg;
import com.belrebex.protocol.groupstruct.OptGroupMsg;
import com.belrebex.protocol.groupstruct.QuitGroupMsg;
import com.belrebex.protocol.msgstruct.AckMessage;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.msgstruct.OptMessage;
import com.belrebex.protocol.msgstruct.RevokeMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class GroupChatService implements Service {

    /** The app's group return codes (ErrorHelper.reportGroupError). */
    static final int NO_GROUP = 601, NOT_MEMBER = 602, NOT_OWNER = 603, BAD_TOKEN = 605, JOINED = 607,
            NO_SUCH_MEMBER = 610, NO_RIGHT = 612;
    /** Group event types (ImMessage.type) the app's push handler reads. */
    static final int CREATED = 61, RENAMED = 62, ADDED = 64, QUIT = 68, DESTROYED = 69, NOTICE = 71,
            OWNER = 74, BACK_MASK = 75, JOINED_BY_INVITE = 76, SETTINGS = 77, NICK = 80, REMOVED = 79,
            GAGGED = 81, UNGAGGED = 82, JOINED_BY_CODE = 83, TYPE = 87;

    private Core core;
    private MessagingService store;
    private long lastGroupId = 200000;

    @Override
    public void register(Core core) {
        this.core = core;
        this.store = core.service(MessagingService.class);
        seedDepartmentGroups();
        core.serve("GroupChat", "sendMsg", this::sendMsg);
        core.serve("GroupChat", "ackReadMsg", this::ackReadMsg);
        core.serve("GroupChat", "clearGroupUnreadMsgCount", this::clearGroupUnreadMsgCount);
        core.serve("GroupChat", "getMsgByDesc", this::getMsgByDesc);
        core.serve("GroupChat", "getMsgByType", this::getMsgByType);
        core.serve("GroupChat", "getUserOfflineUnreadData", this::getUserOfflineUnreadData);
        core.serve("GroupChat", "getGroupMsgUnreadList", this::getGroupMsgUnreadList);
        core.serve("GroupChat", "getGroupMsgUnreadInfo", this::getGroupMsgUnreadInfo);
        core.serve("GroupChat", "getJoinedGroups", this::getJoinedGroups);
        core.serve("GroupChat", "getGroupBaseInfo", this::getGroupBaseInfo);
        core.serve("GroupChat", "getGroupMembersBatch", this::getGroupMembersBatch);
        core.serve("GroupChat", "createGroup", this::createGroup);
        core.serve("GroupChat", "addMembers", this::addMembers);
        core.serve("GroupChat", "kickoutMembers", this::kickoutMembers);
        core.serve("GroupChat", "quitGroup", this::quitGroup);
        core.serve("GroupChat", "destroyGroup", this::destroyGroup);
        core.serve("GroupChat", "modifyGroupName", this::modifyGroupName);
        core.serve("GroupChat", "modifyGroupNotice", this::modifyGroupNotice);
        core.serve("GroupChat", "modifyNick", this::modifyNick);
        core.serve("GroupChat", "modifyGroupCreator", this::modifyGroupCreator);
        core.serve("GroupChat", "gagGroupMember", this::gagGroupMember);
        core.serve("GroupChat", "modifyGroupType", this::modifyGroupType);
        core.serve("GroupChat", "modifyGroupBackMask", this::modifyGroupBackMask);
        core.serve("GroupChat", "modifyGroupJoinAuth", call -> setting(call, (g, on) -> g.joinAuth = on));
        core.serve("GroupChat", "modifyGroupJoinOnlyAdmin", call -> setting(call, (g, on) -> g.joinOnlyAdmin = on));
        core.serve("GroupChat", "modifyGroupBida", call -> setting(call, (g, on) -> g.canSendBida = on));
        core.serve("GroupChat", "modifyGroupAt", call -> setting(call, (g, on) -> g.canUseAt = on));
        core.serve("GroupChat", "setGroupMute", this::setGroupMute);
        core.serve("GroupChat", "joinGroup", this::joinGroup);
        core.serve("GroupChat", "passJoinInvite", this::passJoinInvite);
        core.serve("GroupChat", "passJoinApply", this::passJoinApply);
        core.serve("GroupChat", "delJoinApply", this::delJoinApply);
        core.serve("DepartmentGroupCenter", "delDepartmentGroup", this::delDepartmentGroup);
    }

    /** The data file's "messaging" section: departmentGroups [{org, department (0: the whole organisation)}]. */
    private void seedDepartmentGroups() {
        JsonElement section = core.data.section("messaging");
        if (section == null || !section.getAsJsonObject().has("departmentGroups")) {
            return;
        }
        for (JsonElement e : section.getAsJsonObject().getAsJsonArray("departmentGroups")) {
            JsonObject o = e.getAsJsonObject();
            Org org = core.data.orgs.get(o.get("org").getAsLong());
            long deptId = o.has("department") ? o.get("department").getAsLong() : 0;
            Dept dept = org == null ? null : org.depts.get(deptId);
            if (org == null || (deptId != 0 && dept == null)) {
                continue;
            }
            ChatGroup g = newGroup(dept == null ? org.name : dept.name, ChatGroup.DEPARTMENT, org.id);
            g.deptId = deptId;
            for (Person p : core.data.members(org.id)) {
                if (deptId == 0 || inDepartment(org, p.deptId, deptId)) {
                    g.members.put(p.uid, 0L);
                    p.groupVersion = core.data.tick();
                }
            }
        }
    }

    private static boolean inDepartment(Org org, long deptId, long under) {
        for (Dept d = org.depts.get(deptId); d != null; d = org.depts.get(d.parentId)) {
            if (d.id == under) {
                return true;
            }
        }
        return false;
    }

    private ChatGroup newGroup(String name, int type, long orgId) {
        ChatGroup g = new ChatGroup(++lastGroupId);
        g.name = name;
        g.type = type;
        g.orgId = orgId;
        g.token = UUID.randomUUID().toString().replace("-", "");
        store.groups.put(g.id, g);
        return g;
    }

    // ---- helpers ----

    private interface Setter {
        void set(ChatGroup g, boolean on);
    }

    private ChatGroup group(long gid) {
        ChatGroup g = store.groups.get(gid);
        return g == null || g.destroyed ? null : g;
    }

    /** The code refusing the user the change (no group, not a member, not the owner), or 0. */
    private static int refuse(ChatGroup g, Person user, boolean owner) {
        if (g == null) {
            return NO_GROUP;
        }
        if (!g.isMember(user.uid)) {
            return NOT_MEMBER;
        }
        return owner && g.creator != user.uid ? NOT_OWNER : 0;
    }

    private List<Person> people(ChatGroup g) {
        List<Person> list = new ArrayList<>();
        for (long uid : g.members.keySet()) {
            Person p = core.data.byUid(uid);
            if (p != null) {
                list.add(p);
            }
        }
        return list;
    }

    private static ArrayList<GroupUser> users(ChatGroup g, Collection<Person> people) {
        ArrayList<GroupUser> list = new ArrayList<>();
        for (Person p : people) {
            list.add(g.user(p));
        }
        return list;
    }

    /** The group's members and the people given (who have just left it): their group lists change. */
    private Set<Person> concerned(ChatGroup g, Collection<Person> left) {
        Set<Person> all = new LinkedHashSet<>(people(g));
        all.addAll(left);
        for (Person p : all) {
            p.groupVersion = core.data.tick();
        }
        return all;
    }

    static Reply groupNotify(long gid, String from, int type, byte[] body, boolean needBack, long id, long time, boolean bida) {
        return Reply.ok().lng(gid).str(from).lng(type).bytes(body).bool(needBack).lng(id).lng(time).bool(bida);
    }

    /**
     * Stores a message in the group, marks the conversation changed for the people given, and
     * pushes it to their open links once the answer is out (not back to the link it came from
     * unless echo: a group event reaches the device that made the change too).
     */
    private ChatMessage post(Call call, ChatGroup g, Collection<Person> to, String from, int type, byte[] body,
                             boolean needBack, boolean bida, boolean echo) {
        ChatMessage m = new ChatMessage(store.newId(), from, type, body, System.currentTimeMillis(), needBack, bida);
        g.messages.add(m);
        for (Person p : to) {
            store.touch(p, "2:" + g.id);
        }
        Reply push = groupNotify(g.id, from, type, body, needBack, m.id, m.time, bida);
        call.afterReply(() -> {
            for (Person p : to) {
                store.push(p, echo ? null : call.link, "GroupChat", "notifyMsg", push);
            }
        });
        return m;
    }

    private static byte[] event(int type, Packable payload) {
        ImMessage im = new ImMessage();
        im.setSeqId(System.currentTimeMillis());
        im.setType(type);
        im.setMessage(MessagingService.pack(payload));
        im.setExtdata(new byte[0]);
        im.setUserName("");
        return MessagingService.pack(im);
    }

    /** A group event the members see as a line in the chat: stored, and pushed to everyone concerned. */
    private ChatMessage event(Call call, ChatGroup g, Collection<Person> to, int type, Packable payload) {
        return post(call, g, to, call.user().uidText(), ChatMessage.EVENT, event(type, payload), false, false, true);
    }

    /** A group event that only changes what the apps keep (75, 77, 80): pushed, not kept as a message. */
    private void silentEvent(Call call, ChatGroup g, Collection<Person> to, int type, Packable payload) {
        Reply push = groupNotify(g.id, call.user().uidText(), ChatMessage.EVENT, event(type, payload), false, 0,
                System.currentTimeMillis(), false);
        call.afterReply(() -> {
            for (Person p : to) {
                core.push(p, "GroupChat", "notifyMsg", push);
            }
        });
    }

    private static ChatMessage find(ChatGroup g, long id) {
        for (ChatMessage m : g.messages) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    // ---- messages ----

    /**
     * (group, subType, body, needBack, bida) -> message id, send time. subType 1 is a chat message
     * (ImMessage), 2 the app's delivery ack of a push (AckMessage status 1), 6 a revoke
     * (RevokeMessage, by its sender or the owner).
     */
    private Reply sendMsg(Call call) throws Exception {
        long gid = call.lng();
        int type = call.integer();
        byte[] body = call.bytes();
        boolean needBack = call.bool();
        boolean bida = call.bool();
        Person user = call.user();
        ChatGroup g = store.groups.get(gid);
        long now = System.currentTimeMillis();
        if (type == ChatMessage.ACK) {
            AckMessage ack = new AckMessage();
            ChatMessage m = g != null && MessagePacker.unpack(body, ack) ? find(g, ack.getMsgId()) : null;
            if (m != null) {
                m.delivered.add(user.uid);
            }
            return Reply.ok().lng(0).lng(now);
        }
        int refused = refuse(group(gid), user, false);
        if (refused != 0) {
            return Reply.code(refused);
        }
        if (type == ChatMessage.REVOKE) {
            RevokeMessage revoke = new RevokeMessage();
            if (!MessagePacker.unpack(body, revoke)) {
                return Reply.code(Core.PARAM_ERROR);
            }
            ChatMessage m = find(g, revoke.getMsgId());
            if (m == null) {
                return Reply.code(MessagingService.NO_MESSAGE);
            }
            if (!m.from(user.uid) && g.creator != user.uid) {
                return Reply.code(MessagingService.NOT_SENDER);
            }
        } else if (g.gagged.contains(user.uid)) {
            return Reply.code(NO_RIGHT);
        }
        ChatMessage m = post(call, g, people(g), user.uidText(), type, body, needBack, bida, false);
        return Reply.ok().lng(m.id).lng(m.time);
    }

    /**
     * ([AckGroupMsg] group, message and sender of each message the user has read) -> the ids
     * taken; a message sent with a receipt or as urgent gets its sender an AckMessage push
     * (status 2) with the number of members who still have not read it.
     */
    private Reply ackReadMsg(Call call) throws Exception {
        Person user = call.user();
        List<Long> done = new ArrayList<>();
        for (AckGroupMsg ack : call.list(AckGroupMsg::new)) {
            ChatGroup g = group(ack.getGroupId());
            ChatMessage m = g == null || !g.isMember(user.uid) ? null : find(g, ack.getMsgId());
            if (m == null || m.from(user.uid)) {
                continue;
            }
            done.add(m.id);
            m.delivered.add(user.uid);
            if (!m.readers.add(user.uid)) {
                continue;
            }
            store.touch(user, "2:" + g.id);
            Person sender = core.data.byUid(m.from);
            if ((m.needBack || m.bida) && sender != null) {
                AckMessage receipt = new AckMessage();
                receipt.setMsgId(m.id);
                receipt.setStatus(2);
                receipt.setUserId(user.uidText());
                receipt.setCount(g.unreadBy(m).size());
                Reply push = groupNotify(g.id, user.uidText(), ChatMessage.ACK, MessagingService.pack(receipt), false, 0,
                        System.currentTimeMillis(), false);
                call.afterReply(() -> core.push(sender, "GroupChat", "notifyMsg", push));
            }
        }
        return Reply.ok().longs(done);
    }

    /** (group, message id: 0 for all) -> -; the group's messages up to it count as read by the user. */
    private Reply clearGroupUnreadMsgCount(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        long upTo = call.lng();
        Person user = call.user();
        int refused = refuse(g, user, false);
        if (refused != 0) {
            return Reply.code(refused);
        }
        g.readUpTo.put(user.uid, Math.max(g.readUpTo.getOrDefault(user.uid, 0L), upTo > 0 ? upTo : g.lastId()));
        store.touch(user, "2:" + g.id);
        return Reply.ok();
    }

    private List<GroupMsgInfo> infos(ChatGroup g, List<ChatMessage> list) {
        List<GroupMsgInfo> infos = new ArrayList<>();
        for (ChatMessage m : list) {
            infos.add(m.toGroup(m.needBack || m.bida ? g.unreadBy(m).size() : 0));
        }
        return infos;
    }

    /**
     * (group, message id: 0 for the newest, count, type of group) -> the count messages up to that
     * one, oldest first, and whether older ones remain; the user has them now.
     */
    private Reply getMsgByDesc(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        long upTo = call.lng();
        int count = call.integer(20);
        int refused = refuse(g, call.user(), false);
        if (refused != 0) {
            return Reply.code(refused);
        }
        List<ChatMessage> visible = g.visible(call.user().uid);
        List<ChatMessage> page = MessagingService.page(visible, upTo, true, Math.max(count, 1), -1, call.user().uid);
        boolean more = !page.isEmpty() && visible.indexOf(page.get(0)) > 0;
        return Reply.ok().list(infos(g, page)).bool(more);
    }

    /** (group, message id: 0 for the newest, 1, message type, count): the messages of one type before it (images 2, files 5). */
    private Reply getMsgByType(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        long before = call.lng();
        call.integer();
        int innerType = call.integer();
        int count = call.integer(20);
        int refused = refuse(g, call.user(), false);
        if (refused != 0) {
            return Reply.code(refused);
        }
        List<ChatMessage> visible = g.visible(call.user().uid);
        List<ChatMessage> page = MessagingService.page(visible, before, false, Math.max(count, 1), innerType, call.user().uid);
        boolean more = !page.isEmpty() && visible.indexOf(page.get(0)) > 0;
        return Reply.ok().list(infos(g, page)).bool(more);
    }

    /** () -> for each of the user's messages sent with a receipt or as urgent: how many members have not read it. */
    private Reply getUserOfflineUnreadData(Call call) throws Exception {
        Person user = call.user();
        List<GroupMsgUnreadInfo> list = new ArrayList<>();
        for (ChatGroup g : store.groups.values()) {
            if (!g.isMember(user.uid)) {
                continue;
            }
            for (ChatMessage m : g.messages) {
                if (m.from(user.uid) && (m.needBack || m.bida)) {
                    int count = g.unreadBy(m).size();
                    list.add(new GroupMsgUnreadInfo() {{
                        msgId_ = m.id;
                        count_ = count;
                    }});
                }
            }
        }
        return Reply.ok().list(list);
    }

    /** (group, message id) -> the uids of the members who have not read it, true (the whole list). */
    private Reply getGroupMsgUnreadList(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        long id = call.lng();
        int refused = refuse(g, call.user(), false);
        if (refused != 0) {
            return Reply.code(refused);
        }
        ChatMessage m = find(g, id);
        if (m == null) {
            return Reply.code(MessagingService.NO_MESSAGE);
        }
        List<String> uids = new ArrayList<>();
        for (long uid : g.unreadBy(m)) {
            uids.add(String.valueOf(uid));
        }
        return Reply.ok().strs(uids).bool(true);
    }

    /**
     * (group, message id) -> of the members it went to (there when it came, not the sender): those
     * who have not read it and those who have, true (the whole lists).
     */
    private Reply getGroupMsgUnreadInfo(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        long id = call.lng();
        int refused = refuse(g, call.user(), false);
        if (refused != 0) {
            return Reply.code(refused);
        }
        ChatMessage m = find(g, id);
        if (m == null) {
            return Reply.code(MessagingService.NO_MESSAGE);
        }
        List<GroupUser> unread = new ArrayList<>();
        List<GroupUser> read = new ArrayList<>();
        for (Person p : people(g)) {
            if (g.wentTo(p.uid, m)) {
                (g.hasRead(p.uid, m) ? read : unread).add(g.user(p));
            }
        }
        return Reply.ok().list(unread).list(read).bool(true);
    }

    // ---- groups ----

    /** (version the app has, count) -> whether it had none, every group the user is in, the user's group version. */
    private Reply getJoinedGroups(Call call) throws Exception {
        long version = call.lng();
        Person user = call.user();
        List<GroupInfo> list = new ArrayList<>();
        for (ChatGroup g : store.groups.values()) {
            if (g.isMember(user.uid)) {
                list.add(g.info(user.uid, people(g)));
            }
        }
        return Reply.ok().bool(version == 0).list(list).lng(user.groupVersion);
    }

    /** (group, "", "", count) -> the group as the user sees it (also before joining, from its QR code). */
    private Reply getGroupBaseInfo(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        if (g == null) {
            return Reply.code(NO_GROUP);
        }
        return Reply.ok().struct(g.info(call.user().uid, people(g)));
    }

    /** (group, the user's uid, count, how many the app has) -> the next members, whether more follow. */
    private Reply getGroupMembersBatch(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        call.str();
        int count = call.integer(500);
        int from = call.integer();
        if (g == null) {
            return Reply.code(NO_GROUP);
        }
        List<Person> all = people(g);
        List<Person> page = all.subList(Math.min(Math.max(from, 0), all.size()), Math.min(Math.max(from, 0) + Math.max(count, 1), all.size()));
        return Reply.ok().list(users(g, page)).bool(Math.max(from, 0) + page.size() < all.size());
    }

    /**
     * (name, [GroupUser] members, type, [uid], organisation) -> group id, name, the uids that are
     * no users. The user is the owner and first member; an empty name becomes the first members'
     * names.
     */
    private Reply createGroup(Call call) throws Exception {
        String name = call.str().trim();
        List<GroupUser> picked = call.list(GroupUser::new);
        int type = call.integer();
        call.strs();
        long orgId = call.lng();
        Person user = call.user();
        List<Person> members = new ArrayList<>(List.of(user));
        List<String> unknown = new ArrayList<>();
        for (GroupUser u : picked) {
            Person p = core.data.byUid(u.getUserId());
            if (p == null) {
                unknown.add(u.getUserId());
            } else if (!members.contains(p)) {
                members.add(p);
            }
        }
        if (name.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (Person p : members.subList(0, Math.min(3, members.size()))) {
                names.add(p.name);
            }
            name = String.join("、", names);
        }
        ChatGroup g = newGroup(name, type, orgId);
        g.creator = user.uid;
        for (Person p : members) {
            g.members.put(p.uid, 0L);
        }
        CreateGroupMsg created = new CreateGroupMsg();
        created.setUserId(user.uidText());
        created.setUserName(user.name);
        created.setGroupName(g.name);
        created.setMemberList(users(g, members));
        created.setIsSecurity(type == 1 || type == 3);
        created.setGroupToken(g.token);
        created.setGroupType(type);
        event(call, g, concerned(g, List.of()), CREATED, created);
        core.service(ContactsService.class).recordRecent(user, members.subList(1, members.size()));
        return Reply.ok().lng(g.id).str(g.name).strs(unknown);
    }

    private AddGroupMemberMsg added(ChatGroup g, Person by, List<Person> people, boolean isNew) {
        AddGroupMemberMsg msg = new AddGroupMemberMsg();
        msg.setUserId(by.uidText());
        msg.setUserName(by.name);
        msg.setMemberList(users(g, people));
        msg.setGroupName(g.name);
        msg.setIsNew(isNew);
        msg.setCreatorId(g.creator == 0 ? "" : String.valueOf(g.creator));
        msg.setIsActivate(false);
        msg.setNotactiveList(new ArrayList<>());
        msg.setType(g.type);
        msg.setGroupNotice(g.notice);
        msg.setOrgId(g.orgId);
        msg.setDepartmentId(g.deptId);
        msg.setGroupToken(g.token);
        return msg;
    }

    /** Puts people into the group; their history there starts now. */
    private void join(ChatGroup g, Collection<Person> people) {
        long since = g.lastId();
        for (Person p : people) {
            g.members.put(p.uid, since);
            g.applies.remove(p.uid);
        }
        g.memberVersion++;
    }

    /**
     * (group, [GroupUser] people, [uid]) -> the uids that are no users. Those who were members get
     * an AddGroupMemberMsg (64) naming the new members; the new members get one with isNew and the
     * whole member list, from which their app builds the group.
     */
    private Reply addMembers(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        List<GroupUser> picked = call.list(GroupUser::new);
        Person user = call.user();
        int refused = refuse(g, user, false);
        if (refused == 0 && g.joinOnlyAdmin && g.creator != user.uid) {
            refused = NOT_OWNER;
        }
        if (refused != 0) {
            return Reply.code(refused);
        }
        List<Person> fresh = new ArrayList<>();
        List<String> unknown = new ArrayList<>();
        for (GroupUser u : picked) {
            Person p = core.data.byUid(u.getUserId());
            if (p == null) {
                unknown.add(u.getUserId());
            } else if (!g.isMember(p.uid) && !fresh.contains(p)) {
                fresh.add(p);
            }
        }
        if (fresh.isEmpty()) {
            return Reply.code(JOINED);
        }
        List<Person> before = people(g);
        join(g, fresh);
        concerned(g, List.of());
        ChatMessage m = event(call, g, before, ADDED, added(g, user, fresh, false));
        Reply push = groupNotify(g.id, user.uidText(), ChatMessage.EVENT, event(ADDED, added(g, user, people(g), true)),
                false, m.id, m.time, false);
        for (Person p : fresh) {
            store.touch(p, "2:" + g.id);
            call.afterReply(() -> core.push(p, "GroupChat", "notifyMsg", push));
        }
        return Reply.ok().strs(unknown);
    }

    /** Takes people out of the group; an owner leaving hands the group to the next member. */
    private void leave(ChatGroup g, Collection<Person> people) {
        for (Person p : people) {
            g.members.remove(p.uid);
            g.gagged.remove(p.uid);
            g.nicks.remove(p.uid);
        }
        if (g.members.isEmpty()) {
            g.destroyed = true;
        } else if (!g.members.containsKey(g.creator) && g.creator != 0) {
            g.creator = g.members.keySet().iterator().next();
        }
        g.memberVersion++;
    }

    private OptBatchGroupMsg batch(ChatGroup g, Person by, List<Person> people) {
        OptBatchGroupMsg msg = new OptBatchGroupMsg();
        msg.setOptId(by.uidText());
        msg.setOptName(by.name);
        msg.setMemberList(users(g, people));
        return msg;
    }

    /** The members among the uids, the owner left out. */
    private List<Person> membersAmong(ChatGroup g, List<String> uids) {
        List<Person> list = new ArrayList<>();
        for (String uid : uids) {
            Person p = core.data.byUid(uid);
            if (p != null && g.isMember(p.uid) && p.uid != g.creator && !list.contains(p)) {
                list.add(p);
            }
        }
        return list;
    }

    /** (group, [uid]) -> -; the owner removes members (79, to them too). */
    private Reply kickoutMembers(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        List<String> uids = call.strs();
        int refused = refuse(g, call.user(), true);
        if (refused != 0) {
            return Reply.code(refused);
        }
        List<Person> out = membersAmong(g, uids);
        if (out.isEmpty()) {
            return Reply.code(NO_SUCH_MEMBER);
        }
        OptBatchGroupMsg removed = batch(g, call.user(), out);
        leave(g, out);
        event(call, g, concerned(g, out), REMOVED, removed);
        return Reply.ok();
    }

    /** (group) -> -; the user leaves (68, to the user's other devices too). */
    private Reply quitGroup(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        Person user = call.user();
        int refused = refuse(g, user, false);
        if (refused != 0) {
            return Reply.code(refused);
        }
        if (g.type == ChatGroup.DEPARTMENT) {
            return Reply.code(NO_RIGHT);
        }
        long owner = g.creator;
        leave(g, List.of(user));
        QuitGroupMsg quit = new QuitGroupMsg();
        quit.setUserId(user.uidText());
        quit.setUserName(user.name);
        Set<Person> to = concerned(g, List.of(user));
        event(call, g, to, QUIT, quit);
        if (g.creator != owner && !g.destroyed) {
            ModifyGroupInfoMsg settings = new ModifyGroupInfoMsg();
            settings.setUserId(user.uidText());
            settings.setUserName(user.name);
            settings.setInfo(g.renew());
            silentEvent(call, g, people(g), SETTINGS, settings);
        }
        return Reply.ok();
    }

    /** Ends a group: 69 to every member, then it is gone for all. */
    private void destroy(Call call, ChatGroup g) {
        DestroyGroupMsg destroyed = new DestroyGroupMsg();
        destroyed.setUserId(call.user().uidText());
        destroyed.setUserName(call.user().name);
        destroyed.setIsSecurity(g.type == 1 || g.type == 3);
        event(call, g, concerned(g, List.of()), DESTROYED, destroyed);
        g.destroyed = true;
    }

    /** (group) -> -; the owner ends the group. */
    private Reply destroyGroup(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        int refused = refuse(g, call.user(), true);
        if (refused != 0) {
            return Reply.code(refused);
        }
        destroy(call, g);
        return Reply.ok();
    }

    /** (group, name) -> -; the owner renames the group (62). */
    private Reply modifyGroupName(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        String name = call.str().trim();
        int refused = refuse(g, call.user(), true);
        if (refused != 0) {
            return Reply.code(refused);
        }
        if (name.isEmpty()) {
            return Reply.code(Core.PARAM_ERROR);
        }
        g.name = name;
        ModifyGroupNameMsg renamed = new ModifyGroupNameMsg();
        renamed.setUserId(call.user().uidText());
        renamed.setUserName(call.user().name);
        renamed.setGroupName(name);
        event(call, g, concerned(g, List.of()), RENAMED, renamed);
        return Reply.ok();
    }

    /** (group, notice) -> -; the owner sets the notice (71). */
    private Reply modifyGroupNotice(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        String notice = call.str();
        int refused = refuse(g, call.user(), true);
        if (refused != 0) {
            return Reply.code(refused);
        }
        g.notice = notice;
        ModifyGroupInfoStrMsg msg = new ModifyGroupInfoStrMsg();
        msg.setUserId(call.user().uidText());
        msg.setUserName(call.user().name);
        msg.setValue(notice);
        event(call, g, concerned(g, List.of()), NOTICE, msg);
        return Reply.ok();
    }

    /** (group, nickname) -> -; the user's name in the group (80; empty: the user's own name again). */
    private Reply modifyNick(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        String nick = call.str().trim();
        Person user = call.user();
        int refused = refuse(g, user, false);
        if (refused != 0) {
            return Reply.code(refused);
        }
        g.nicks.put(user.uid, nick);
        ModifyMemberNickMsg msg = new ModifyMemberNickMsg();
        msg.setUserId(user.uidText());
        msg.setUserName(g.nameOf(user));
        silentEvent(call, g, concerned(g, List.of()), NICK, msg);
        return Reply.ok();
    }

    /** (group, uid) -> -; the owner hands the group to another member (74). */
    private Reply modifyGroupCreator(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        Person next = core.data.byUid(call.str());
        int refused = refuse(g, call.user(), true);
        if (refused != 0) {
            return Reply.code(refused);
        }
        if (next == null || !g.isMember(next.uid)) {
            return Reply.code(NOT_MEMBER);
        }
        g.creator = next.uid;
        OptGroupMsg msg = new OptGroupMsg();
        msg.setUserId(next.uidText());
        msg.setUserName(next.name);
        msg.setOptId(call.user().uidText());
        msg.setOptName(call.user().name);
        event(call, g, concerned(g, List.of()), OWNER, msg);
        return Reply.ok();
    }

    /** (group, [uid], gag) -> -; the owner silences members or lets them speak again (81, 82). */
    private Reply gagGroupMember(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        List<String> uids = call.strs();
        boolean gag = call.bool();
        int refused = refuse(g, call.user(), true);
        if (refused != 0) {
            return Reply.code(refused);
        }
        List<Person> people = membersAmong(g, uids);
        if (people.isEmpty()) {
            return Reply.code(NO_SUCH_MEMBER);
        }
        for (Person p : people) {
            if (gag) {
                g.gagged.add(p.uid);
            } else {
                g.gagged.remove(p.uid);
            }
        }
        event(call, g, concerned(g, List.of()), gag ? GAGGED : UNGAGGED, batch(g, call.user(), people));
        return Reply.ok();
    }

    /**
     * (group, type, organisation, [uid]) -> -; the owner changes the type (5: bound to the
     * organisation, whose outsiders listed leave the group) (87, then 79 for those removed).
     */
    private Reply modifyGroupType(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        int type = call.integer();
        long orgId = call.lng();
        List<String> uids = call.strs();
        Person user = call.user();
        int refused = refuse(g, user, true);
        if (refused != 0) {
            return Reply.code(refused);
        }
        g.type = type;
        g.orgId = orgId;
        Org org = core.data.orgs.get(orgId);
        ModifyGroupTypeMsg msg = new ModifyGroupTypeMsg();
        msg.setType(type);
        msg.setOrgId(orgId);
        msg.setOrgName(org == null ? "" : org.name);
        msg.setUserId(user.uidText());
        msg.setUserName(user.name);
        event(call, g, concerned(g, List.of()), TYPE, msg);
        List<Person> out = membersAmong(g, uids);
        if (!out.isEmpty()) {
            OptBatchGroupMsg removed = batch(g, user, out);
            leave(g, out);
            event(call, g, concerned(g, out), REMOVED, removed);
        }
        return Reply.ok();
    }

    /** (group, on) -> -; the owner masks the chat background (75). */
    private Reply modifyGroupBackMask(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        boolean on = call.bool();
        int refused = refuse(g, call.user(), true);
        if (refused != 0) {
            return Reply.code(refused);
        }
        g.backMask = on;
        ModifyGroupInfoBoolMsg msg = new ModifyGroupInfoBoolMsg();
        msg.setUserId(call.user().uidText());
        msg.setUserName(call.user().name);
        msg.setValue(on);
        silentEvent(call, g, concerned(g, List.of()), BACK_MASK, msg);
        return Reply.ok();
    }

    /** (group, on) -> -; the owner sets a join rule, urgent messages or @ mentions (77 with the new settings). */
    private Reply setting(Call call, Setter setter) throws Exception {
        ChatGroup g = group(call.lng());
        boolean on = call.bool();
        int refused = refuse(g, call.user(), true);
        if (refused != 0) {
            return Reply.code(refused);
        }
        setter.set(g, on);
        ModifyGroupInfoMsg msg = new ModifyGroupInfoMsg();
        msg.setUserId(call.user().uidText());
        msg.setUserName(call.user().name);
        msg.setInfo(g.renew());
        silentEvent(call, g, concerned(g, List.of()), SETTINGS, msg);
        return Reply.ok();
    }

    /** (group, muted) -> -; the user's notifications of the group, and on the user's other devices (OptMessage type 3). */
    private Reply setGroupMute(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        boolean muted = call.bool();
        Person user = call.user();
        int refused = refuse(g, user, false);
        if (refused != 0) {
            return Reply.code(refused);
        }
        if (muted) {
            g.muted.add(user.uid);
        } else {
            g.muted.remove(user.uid);
        }
        user.groupVersion = core.data.tick();
        OptMessage opt = new OptMessage();
        opt.setType(3);
        opt.setStatus(muted ? 1 : 0);
        opt.setGroupId(g.id);
        opt.setChatUid("");
        opt.setChatName(g.name);
        Reply push = MessagingService.singleNotify(String.valueOf(g.id), 24, MessagingService.pack(opt), false, 0,
                System.currentTimeMillis(), false);
        call.afterReply(() -> store.push(user, call.link, "SingleChat", "notifyMsg", push));
        return Reply.ok();
    }

    private void joined(Call call, ChatGroup g, Person p, Person inviter) {
        join(g, List.of(p));
        JoinGroupMsg msg = new JoinGroupMsg();
        msg.setUserId(p.uidText());
        msg.setUserName(g.nameOf(p));
        msg.setFromId(inviter == null ? "" : inviter.uidText());
        msg.setFromName(inviter == null ? "" : inviter.name);
        event(call, g, concerned(g, List.of()), inviter == null ? JOINED_BY_CODE : JOINED_BY_INVITE, msg);
    }

    /**
     * (group, request text, nickname, token of the group's QR code) -> -; the user joins (83), or
     * with join approval on asks the owner (passJoinApply, delJoinApply).
     */
    private Reply joinGroup(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        String text = call.str();
        String nick = call.str().trim();
        String token = call.str();
        Person user = call.user();
        if (g == null) {
            return Reply.code(NO_GROUP);
        }
        if (g.isMember(user.uid)) {
            return Reply.code(JOINED);
        }
        if (!g.token.equals(token)) {
            return Reply.code(BAD_TOKEN);
        }
        if (!nick.isEmpty() && !nick.equals(user.name)) {
            g.nicks.put(user.uid, nick);
        }
        if (g.joinAuth) {
            g.applies.put(user.uid, text);
            return Reply.ok();
        }
        joined(call, g, user, null);
        return Reply.ok();
    }

    /** (group, uid of the member who invited the user) -> -; the user takes the invitation (76). */
    private Reply passJoinInvite(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        Person inviter = core.data.byUid(call.str());
        Person user = call.user();
        if (g == null) {
            return Reply.code(NO_GROUP);
        }
        if (inviter == null || !g.isMember(inviter.uid)) {
            return Reply.code(NOT_MEMBER);
        }
        if (g.isMember(user.uid)) {
            return Reply.code(JOINED);
        }
        joined(call, g, user, inviter);
        return Reply.ok();
    }

    /** (group, uid) -> the requests still waiting; the owner lets the user in (83). */
    private Reply passJoinApply(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        Person p = core.data.byUid(call.str());
        int refused = refuse(g, call.user(), true);
        if (refused != 0) {
            return Reply.code(refused);
        }
        if (p == null || !g.applies.containsKey(p.uid)) {
            return Reply.code(NO_SUCH_MEMBER);
        }
        joined(call, g, p, null);
        return Reply.ok().lng(g.applies.size());
    }

    /** (group, uid) -> the requests still waiting; the owner turns the request down. */
    private Reply delJoinApply(Call call) throws Exception {
        ChatGroup g = group(call.lng());
        Person p = core.data.byUid(call.str());
        int refused = refuse(g, call.user(), true);
        if (refused != 0) {
            return Reply.code(refused);
        }
        if (p == null || g.applies.remove(p.uid) == null) {
            return Reply.code(NO_SUCH_MEMBER);
        }
        return Reply.ok().lng(g.applies.size());
    }

    /** (organisation, department: 0 for the whole organisation) -> the group's id; an admin of it ends the department's group. */
    private Reply delDepartmentGroup(Call call) throws Exception {
        long orgId = call.lng();
        long deptId = call.lng();
        Person user = call.user();
        Org org = core.data.orgs.get(orgId);
        ChatGroup found = null;
        for (ChatGroup g : store.groups.values()) {
            if (!g.destroyed && g.type == ChatGroup.DEPARTMENT && g.orgId == orgId && g.deptId == deptId) {
                found = g;
            }
        }
        if (found == null) {
            return Reply.code(NO_GROUP);
        }
        if (org == null || !(org.admins.containsKey(user.uid) || org.adminOf(user.uid).contains(deptId))) {
            return Reply.code(NO_RIGHT);
        }
        destroy(call, found);
        return Reply.ok().lng(found.id);
    }
}
