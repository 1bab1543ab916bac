// Stand-in for the app's backend server (see README): one chat group, its members (with the last
// message id before each joined, where that member's history starts), settings and messages, and
// its forms in the app's replies (GroupInfo, GroupRenewInfo, GroupUser).
package backend.services;

import backend.Person;

import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.protocol.groupstruct.GroupRenewInfo;
import com.belrebex.protocol.groupstruct.GroupUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatGroup {

    /** Group types the app tells apart: 1 and 3 private, 2 department, 5 bound to an organisation. */
    public static final int DEPARTMENT = 2, ORGANISATION = 5;

    public final long id;
    public String name;
    public int type;
    public long orgId;
    public long deptId;
    /** The owner's uid, 0 for none (department groups). */
    public long creator;
    public String notice = "";
    /** The token of the group's QR code, which joinGroup must bring. */
    public String token;
    public boolean joinAuth, joinOnlyAdmin, canUseAt = true, canSendBida = true, backMask;
    public long memberVersion;
    public boolean destroyed;
    /** Members in the order they joined, each with the last message id before joining. */
    public final LinkedHashMap<Long, Long> members = new LinkedHashMap<>();
    public final Map<Long, String> nicks = new HashMap<>();
    public final Set<Long> gagged = new HashSet<>();
    /** Members who turned the group's notifications off. */
    public final Set<Long> muted = new HashSet<>();
    /** Per member: messages up to this id count as read (clearGroupUnreadMsgCount). */
    public final Map<Long, Long> readUpTo = new HashMap<>();
    /** Join requests waiting for the owner (join approval on): uid to the request's text. */
    public final LinkedHashMap<Long, String> applies = new LinkedHashMap<>();
    public final List<ChatMessage> messages = new ArrayList<>();

    public ChatGroup(long id) {
        this.id = id;
    }

    public boolean isMember(long uid) {
        return !destroyed && members.containsKey(uid);
    }

    public long lastId() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).id;
    }

    /** The member's name in the group: the nickname set there, else the user's name. */
    public String nameOf(Person p) {
        String nick = nicks.get(p.uid);
        return nick == null || nick.isEmpty() ? p.name : nick;
    }

    public GroupUser user(Person p) {
        return new GroupUser() {{
            userId_ = p.uidText();
            userName_ = nameOf(p);
            isActivate_ = true;
            isGag_ = gagged.contains(p.uid);
        }};
    }

    /** The messages the member can see: those after joining. */
    public List<ChatMessage> visible(long uid) {
        long since = members.getOrDefault(uid, Long.MAX_VALUE);
        List<ChatMessage> list = new ArrayList<>();
        for (ChatMessage m : messages) {
            if (m.id > since) {
                list.add(m);
            }
        }
        return list;
    }

    public boolean hasRead(long uid, ChatMessage m) {
        return m.from(uid) || m.readers.contains(uid) || readUpTo.getOrDefault(uid, 0L) >= m.id;
    }

    /** Whether the message went to the member: there when it came, and not its sender. */
    public boolean wentTo(long uid, ChatMessage m) {
        return members.get(uid) < m.id && !m.from(uid);
    }

    /** Members the message went to who have not read it. */
    public List<Long> unreadBy(ChatMessage m) {
        List<Long> list = new ArrayList<>();
        for (Map.Entry<Long, Long> e : members.entrySet()) {
            if (wentTo(e.getKey(), m) && !hasRead(e.getKey(), m)) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    /** The group as one member's list of joined groups shows it (up to five members for the avatar). */
    public GroupInfo info(long viewer, List<Person> people) {
        ArrayList<GroupUser> avatar = new ArrayList<>();
        for (Person p : people) {
            if (avatar.size() < 5) {
                avatar.add(user(p));
            }
        }
        return new GroupInfo() {{
            groupId_ = id;
            groupName_ = name;
            type_ = type;
            orgId_ = orgId;
            departmentId_ = deptId;
            creatorId_ = creator == 0 ? "" : String.valueOf(creator);
            groupNotice_ = notice;
            groupToken_ = token;
            allMemberCount_ = members.size();
            avatarUser_ = avatar;
            isMute_ = muted.contains(viewer) ? 1 : 0;
            isSecurity_ = type == 1 || type == 3;
            joinAuth_ = joinAuth;
            joinOnlyAdmin_ = joinOnlyAdmin;
            canUseAt_ = canUseAt;
            canSendBida_ = canSendBida;
            backMask_ = backMask;
        }};
    }

    /** The settings a ModifyGroupInfoMsg (77) carries. */
    public GroupRenewInfo renew() {
        return new GroupRenewInfo() {{
            groupName_ = name;
            type_ = type;
            orgId_ = orgId;
            creatorId_ = creator == 0 ? "" : String.valueOf(creator);
            groupNotice_ = notice;
            memberVersion_ = memberVersion;
            joinAuth_ = joinAuth;
            joinOnlyAdmin_ = joinOnlyAdmin;
            canUseAt_ = canUseAt;
            canSendBida_ = canSendBida;
            backMask_ = backMask;
        }};
    }
}
