/*
 * Keeps every conversation in one map keyed by cid, which ensureLoaded reads once from the
 * conversation table and putConversation writes back one entry at a time, also unhiding it and
 * posting an EventConversationChange. Two cid sets, hidden and strong remind, live in SharedPrefs
 * as comma-joined strings. Server work goes through rpc and call on an io thread, where check
 * turns a nonzero code into an AceException; deliver and deliverVoid report that code, or -1, to a
 * DataCallback. release empties the map, so the next access reads the table again.
 */
package com.belrebex.qoffice.biz.im.data.impl;

import android.text.TextUtils;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.db.entity.JoinGroupEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.PhoneRecord;
import com.belrebex.base.core.db.generator.Single;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorHelper;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.departmentgroup.DepartmentGroupCenterClient;
import com.belrebex.protocol.groupchat.GroupChatClient;
import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.data.GroupDataSource;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.data.SingleMessageStore;
import com.belrebex.qoffice.biz.im.mention.MemberGroup;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.router.model.IPhoneRecordVo;
import com.belrebex.router.model.IUserVo;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The conversation list of the message tab and the group operations behind it. Conversations are
 * kept by cid, loaded once from the conversation table and written back through it; the open chat
 * is remembered so pushes for it are shown instead of counted. Group changes go to
 * GroupChatClient off the main thread and are mirrored in the local group tables.
 */
public class ConversationManagerImpl implements GroupDataSource {

    /**
     * Cids with strong remind on; readSet and writeSet keep them in SharedPrefs as one
     * comma-joined string.
     */
    private static final String STRONG_REMIND_KEY = "strong_remind_cids";
    /**
     * Cids left out of getConversations; putConversation, addConversations and restoreConversation
     * take a cid out again.
     */
    private static final String HIDDEN_KEY = "hidden_conversations";
    /**
     * Fixed cid under which saveMessage and updateUnreadCount keep the mail conversation.
     */
    private static final String MAIL_CID = "3";
    /**
     * Cap for loadMessagesByIds: both the recent page per cid and the merged result.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Insertion order: putting an existing cid again keeps its place, so getConversations lists in
     * first-seen order and getGroupsSorted sorts a copy.
     */
    private final Map<String, ChatConversation> conversations = new LinkedHashMap<>();
    /**
     * Set only after the table returned a list; a null read leaves it false, so the next access
     * tries again.
     */
    private boolean loaded;
    private boolean loadingEnabled = true;
    private int syncState;
    /**
     * Not guarded by the lock, unlike the map.
     */
    private String currentGroupId;

    /** The one instance, the one DataManagerHub hands out. */
    public static ConversationManagerImpl getInstance() {
        // Throws ClassCastException if DataManagerHub's IM data is another GroupDataSource
        // implementation.
        return (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
    }

    // ---- the conversation list ----

    /** Reads the stored conversations once per login. */
    public synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        List<ChatConversation> stored = CoreManager.getInstance().getConversationStore().loadConversations();
        if (stored != null) {
            // A later row with an id already seen replaces the earlier one in the map.
            for (ChatConversation conversation : stored) {
                conversations.put(conversation.getConversationId(), conversation);
            }
            loaded = true;
        }
    }

    public synchronized ChatConversation getConversation(String cid) {
        ensureLoaded();
        // A null cid gives null before the map is consulted. Every lookup passes ensureLoaded, so
        // the first one may read the table on the calling thread.
        return cid == null ? null : conversations.get(cid);
    }

    public ChatConversation getDataSource(String cid) {
        // This and the next two methods are the same lookup under other names.
        return getConversation(cid);
    }

    public ChatConversation getMessageDataSource(String cid) {
        return getConversation(cid);
    }

    public ChatConversation findConversation(String cid) {
        return getConversation(cid);
    }

    /** All conversations the list shows: hidden ones are left out. */
    public synchronized List<ChatConversation> getConversations() {
        ensureLoaded();
        // Hidden cids are read from SharedPrefs on every call. The returned list is new, so
        // sorting it leaves the map alone.
        Set<String> hidden = readSet(HIDDEN_KEY);
        List<ChatConversation> list = new ArrayList<>();
        for (ChatConversation conversation : conversations.values()) {
            if (!hidden.contains(conversation.getConversationId())) {
                list.add(conversation);
            }
        }
        return list;
    }

    /** The stored conversations, read on an io thread and put in the list. */
    public Observable<List<ChatConversation>> loadConversations() {
        return Observable.fromCallable(() -> {
            // Doing the first load here keeps the table read on the io thread; getConversations
            // then finds the map loaded.
            ensureLoaded();
            return getConversations();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public synchronized void addConversations(List<ChatConversation> list) {
        // Unhides every given cid and writes the set once. Nothing goes to the conversation table
        // here, and the event carries no cid.
        Set<String> hidden = readSet(HIDDEN_KEY);
        for (ChatConversation conversation : list) {
            conversations.put(conversation.getConversationId(), conversation);
            hidden.remove(conversation.getConversationId());
        }
        writeSet(HIDDEN_KEY, hidden);
        EventBus.getDefault().post(new EventConversationChange());
    }

    /** Stores and shows a changed conversation; a hidden one comes back into the list. */
    public void putConversation(ChatConversation conversation, EventConversationChange event) {
        // Map and hidden set change under the lock; the table write and the event follow outside
        // it.
        synchronized (this) {
            conversations.put(conversation.getConversationId(), conversation);
            Set<String> hidden = readSet(HIDDEN_KEY);
            if (hidden.remove(conversation.getConversationId())) {
                writeSet(HIDDEN_KEY, hidden);
            }
        }
        CoreManager.getInstance().getConversationStore().saveConversation(conversation);
        postConversationChange(event);
    }

    public void postConversationChange(EventConversationChange event) {
        EventBus.getDefault().post(event);
    }

    /** Removes a conversation from the list and the table; with clearMessages its messages too. */
    public void removeConversation(String cid, boolean clearMessages) {
        ChatConversation conversation;
        synchronized (this) {
            // Removed under the lock. Table rows and messages are deleted only if the cid was in
            // the map, but the event is posted either way.
            conversation = conversations.remove(cid);
        }
        if (conversation != null) {
            CoreManager.getInstance().getConversationStore().deleteConversation(conversation.getConversationType(), cid);
            if (clearMessages) {
                // Type 2 picks the group message table, any other type the single one.
                if (conversation.getConversationType() == 2) {
                    CoreManager.getInstance().getGroupMessageDb().deleteMessagesByCid(cid);
                } else {
                    CoreManager.getInstance().getSingleMessageDb().deleteMessagesByCid(cid);
                }
            }
        }
        postConversationChange(new EventConversationChange(cid));
    }

    public String getCurrentGroupId() {
        return currentGroupId;
    }

    /** The chat on screen, or null when none is open. */
    public void setCurrentGroupId(String cid) {
        // Written without the lock; null means no chat is open.
        currentGroupId = cid;
    }

    public void updateSingleTop(String uid, String name, boolean top) {
        // Creates a single chat (type 1) if none exists. An existing name is kept, so name only
        // fills an empty one.
        ChatConversation conversation = getOrCreate(uid, 1);
        if (TextUtils.isEmpty(conversation.getChatName())) {
            conversation.setName(name);
        }
        conversation.setTop(top);
        putConversation(conversation, new EventConversationChange(uid));
    }

    public void updateGroupTop(String gid, boolean top) {
        // Unlike updateSingleTop, an unknown gid changes nothing.
        ChatConversation conversation = getConversation(gid);
        if (conversation != null) {
            conversation.setTop(top);
            putConversation(conversation, new EventConversationChange(gid));
        }
    }

    public void updateUserMute(String uid, boolean muted) {
        // The single chat settings row is saved even when no conversation exists for uid.
        Single single = loadGroupSingle(uid);
        single.setIsNotification(muted);
        CoreManager.getInstance().getSingleStore().saveSingle(single);
        ChatConversation conversation = getConversation(uid);
        if (conversation != null) {
            conversation.setNotification(muted);
            putConversation(conversation, new EventConversationChange(uid));
        }
    }

    public void updateGroupMute(String gid, boolean muted) {
        // gid must be numeric, or Long.parseLong throws. A group missing from the contacts cache
        // is skipped, but the conversation is still updated.
        GroupVo group = DataManagerHub.getInstance().getContactsCache().getGroup(Long.parseLong(gid));
        if (group != null) {
            group.isNotification = muted;
            CoreManager.getInstance().getGroupStore().saveGroup(group);
        }
        ChatConversation conversation = getConversation(gid);
        if (conversation != null) {
            conversation.setNotification(muted);
            putConversation(conversation, new EventConversationChange(gid));
        }
    }

    public boolean isStrongRemind(String cid) {
        return readSet(STRONG_REMIND_KEY).contains(cid);
    }

    public void setStrongRemind(String cid, boolean on) {
        Set<String> set = readSet(STRONG_REMIND_KEY);
        // add and remove report whether the set changed, so an unchanged set is not written:
        // turning on a cid already present writes nothing.
        if (on ? set.add(cid) : set.remove(cid)) {
            writeSet(STRONG_REMIND_KEY, set);
        }
    }

    public void clearUnreadCount(String cid) {
        ChatConversation conversation = getConversation(cid);
        // Only a positive count is reset, so an already read conversation causes no table write
        // and no event.
        if (conversation != null && conversation.getUnreadCount() > 0) {
            conversation.resetUnreadCount(0);
            putConversation(conversation, new EventConversationChange(cid));
        }
    }

    public MessageVo getLastMessage() {
        // Looks only at listed conversations, so a hidden one never gives the last message. On
        // equal sendTime the first one found stays; null means no conversation has a message.
        MessageVo last = null;
        for (ChatConversation conversation : getConversations()) {
            MessageVo vo = conversation.getLastMessage();
            if (vo != null && (last == null || vo.sendTime > last.sendTime)) {
                last = vo;
            }
        }
        return last;
    }

    public void refreshPhoneRecord(IPhoneRecordVo record) {
        saveCallRecord(record);
    }

    private synchronized ChatConversation getOrCreate(String cid, int type) {
        // A new conversation is only added to the map; it reaches the table when a caller passes
        // it to putConversation.
        ensureLoaded();
        ChatConversation conversation = conversations.get(cid);
        if (conversation == null) {
            conversation = new ChatConversation(cid, type);
            conversations.put(cid, conversation);
        }
        return conversation;
    }

    // ---- GroupDataSource ----

    @Override
    public MessageDataSource createMessageSource(String cId, String token, int type) {
        // For a group with no token yet, the stored group row fills it in; a missing row leaves
        // the new conversation bare.
        ChatConversation conversation = getOrCreate(cId, type);
        if (type == 2 && TextUtils.isEmpty(conversation.getGroupToken())) {
            GroupVo group = CoreManager.getInstance().getGroupStore().loadGroup(Long.parseLong(cId));
            if (group != null) {
                conversation.loadFromGroup(group);
            }
        }
        return conversation;
    }

    @Override
    public MessageDataSource getGroupMessageSource(String chatId) {
        return getConversation(chatId);
    }

    @Override
    public void refreshGroups() {
        // Fire and forget: onErrorComplete drops any failure of the refresh.
        refreshGroupList().onErrorComplete().subscribe();
    }

    @Override
    public Completable addGroupMembers(long orgId, int memberType, long groupId, ArrayList<String> uids) {
        // toGroupUsers adds each user's contact name, or an empty name for an unknown one.
        return rpc(() -> GroupChatClient.get().addMembers(groupId, toGroupUsers(uids),
                new ArrayList<>(), new ArrayList<>()));
    }

    @Override
    public String findGroupCid(String fromGid, String token) {
        // Returns fromGid when it is a known conversation or a stored group, otherwise null; for
        // the second check fromGid must be numeric.
        if (getConversation(fromGid) != null) {
            return fromGid;
        }
        GroupVo group = CoreManager.getInstance().getGroupStore().loadGroup(Long.parseLong(fromGid));
        return group != null ? fromGid : null;
    }

    @Override
    public Observable<Long> createGroup2(List<IUserVo> selectedUsers, String name, int type, long biz) {
        // Runs on an io thread: the server creates the group, then the new conversation takes the
        // server's name, or the requested one when that is empty, and is saved with an
        // isCreateGroup event.
        return Observable.fromCallable(() -> {
            ArrayList<GroupUser> users = new ArrayList<>();
            for (IUserVo user : selectedUsers) {
                users.add(groupUser(user.getUid(), user.getName()));
            }
            LongHolder gid = new LongHolder();
            StringHolder groupName = new StringHolder();
            check(GroupChatClient.get().createGroup(name, users, type, new ArrayList<>(), biz, gid,
                    groupName, new ArrayList<>()));
            ChatConversation conversation = getOrCreate(String.valueOf(gid.getValue()), 2);
            conversation.setName(TextUtils.isEmpty(groupName.getValue()) ? name : groupName.getValue());
            EventConversationChange event = new EventConversationChange(conversation.getConversationId());
            event.isCreateGroup = true;
            putConversation(conversation, event);
            return gid.getValue();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable saveGroupMembers(long orgId, List<GroupMemberVo> members, boolean remove) {
        return Completable.fromAction(() -> {
            // Saving stores all members at once; removing deletes them one call per member, each
            // by its own cid and uid.
            if (!remove) {
                CoreManager.getInstance().getGroupMemberStore().saveMembers(members);
                return;
            }
            for (GroupMemberVo member : members) {
                CoreManager.getInstance().getGroupMemberStore()
                        .deleteMembersByUids(member.cid, Collections.singletonList(member.uid));
            }
        });
    }

    @Override
    public void saveCallRecord(IPhoneRecordVo record) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        // Skipped when there is no DaoSession. Type 2 marks a group call and 1 any other; the
        // members go in as JSON, and insertOrReplace overwrites a row with the same key.
        if (session != null) {
            PhoneRecord row = new PhoneRecord();
            row.setMeetId(record.getMeetId());
            row.setType(record.isGroupCall() ? 2 : 1);
            row.setMembers(GsonUtils2.toJson(record.getUmeetMembers()));
            row.setTime(record.getTime());
            session.getPhoneRecordDao().insertOrReplace(row);
        }
    }

    @Override
    public Observable<Boolean> updateGroupName(long groupId, String name) {
        // The server renames first; the conversation and the isModifyName event follow only on
        // success, and a group without a conversation still yields true.
        return call(() -> {
            check(GroupChatClient.get().modifyGroupName(groupId, name));
            ChatConversation conversation = getConversation(String.valueOf(groupId));
            if (conversation != null) {
                conversation.setName(name);
                EventConversationChange event = new EventConversationChange(String.valueOf(groupId));
                event.isModifyName = true;
                putConversation(conversation, event);
            }
            return true;
        });
    }

    @Override
    public Observable<Boolean> saveJoinGroup(JoinGroupEntity joinGroup) {
        // No scheduler: the save runs on the subscribing thread.
        return Observable.fromCallable(() -> {
            CoreManager.getInstance().getJoinGroupStore().saveJoinGroup(joinGroup);
            return true;
        });
    }

    @Override
    public Observable<Boolean> setGroupMute(long groupId, boolean muted) {
        return call(() -> {
            // Once the server accepts, updateGroupMute changes the stored group and the
            // conversation, still on the io thread.
            check(GroupChatClient.get().setGroupMute(groupId, muted));
            updateGroupMute(String.valueOf(groupId), muted);
            return true;
        });
    }

    /** Whether members may mention (@) others in the group. */
    @Override
    public Observable<Boolean> setGroupCanUseAt(long groupId, boolean value) {
        // Only the server changes here; setCanUseAt also updates the stored group.
        return call(() -> {
            check(GroupChatClient.get().modifyGroupAt(groupId, value));
            return true;
        });
    }

    @Override
    public Observable loadGroupInfo(String gid) {
        // Fetches the base info, saves it as a GroupVo and refreshes the conversation if there is
        // one; the GroupVo is the emitted value.
        return call(() -> {
            GroupInfo info = new GroupInfo();
            check(GroupChatClient.get().getGroupBaseInfo(Long.parseLong(gid), "", "", 0, info));
            GroupVo group = new GroupVo();
            group.setFromNet(info);
            CoreManager.getInstance().getGroupStore().saveGroup(group);
            ChatConversation conversation = getConversation(gid);
            if (conversation != null) {
                conversation.loadFromGroup(group);
            }
            return group;
        });
    }

    @Override
    public Observable<Boolean> checkGroupExists(long groupId) {
        // No scheduler, so the lookups run on the subscribing thread; true if either a
        // conversation or a stored group exists.
        return Observable.fromCallable(() -> getConversation(String.valueOf(groupId)) != null
                || CoreManager.getInstance().getGroupStore().loadGroup(groupId) != null);
    }

    @Override
    public Completable quitGroup(String fromId) {
        // deleteGroup runs only after the server accepts, still on the io thread.
        return rpc(() -> GroupChatClient.get().quitGroup(Long.parseLong(fromId)))
                .doOnComplete(() -> deleteGroup(fromId));
    }

    /** Drops a group the user left: its conversation, the group row, members and messages. */
    @Override
    public void deleteGroup(String convId) {
        // A non-numeric id throws NumberFormatException before anything is deleted. The group row
        // and members go first, then removeConversation with clearMessages true.
        long gid = Long.parseLong(convId);
        CoreManager.getInstance().getGroupStore().deleteGroup(gid);
        CoreManager.getInstance().getGroupMemberStore().deleteMembers(gid);
        removeConversation(convId, true);
    }

    /** Marks the conversation read up to lastMid (a message id), on the server for a group. */
    @Override
    public void markConversationRead(String gid, int type, long lastMid) {
        clearUnreadCount(gid);
        // The local count is cleared at once; for a group the server clear runs in the background,
        // and its failure is ignored.
        if (type == 2) {
            rpc(() -> GroupChatClient.get().clearGroupUnreadMsgCount(Long.parseLong(gid), lastMid))
                    .onErrorComplete().subscribe();
        }
    }

    /** Sets one shown field of a conversation: "name", "draft" or "chatBackground". */
    @Override
    public void updateGroupField(String gid, int type, String fieldName, String fieldValue) {
        ChatConversation conversation = getOrCreate(gid, type);
        // An unknown field name returns without a save or an event, though getOrCreate has already
        // put a new conversation in the map.
        if ("name".equals(fieldName)) {
            conversation.setName(fieldValue);
        } else if ("draft".equals(fieldName)) {
            conversation.setDraft(fieldValue);
        } else if ("chatBackground".equals(fieldName)) {
            conversation.setChatBackground(fieldValue);
        } else {
            return;
        }
        putConversation(conversation, new EventConversationChange(gid));
    }

    @Override
    public void updateGroupFieldAsync(String gid, int type, String fieldName, String fieldValue, DataCallback<Void> callback) {
        // Runs synchronously: the callback fires on the calling thread before this returns.
        updateGroupField(gid, type, fieldName, fieldValue);
        callback.onDataReceived(null);
    }

    @Override
    public Observable<List<GroupUser>> loadGroupUsers(long chatId, long groupVersion) {
        // All pages through fetchMembers; work on io, result on the main thread.
        return call(() -> fetchMembers(chatId));
    }

    private List<GroupUser> fetchMembers(long gid) throws AceException {
        List<GroupUser> all = new ArrayList<>();
        // Pages of 500, with the count so far as offset: for 1200 members the requests use offsets
        // 0, 500 and 1000. The loop ends when hasMore is false or a page comes back empty.
        BooleanHolder hasMore = new BooleanHolder();
        do {
            ArrayList<GroupUser> page = new ArrayList<>();
            check(GroupChatClient.get().getGroupMembersBatch(gid, AccountManager.getInstance().getUserId(),
                    500, all.size(), page, hasMore));
            all.addAll(page);
            if (page.isEmpty()) {
                break;
            }
        } while (hasMore.getValue());
        return all;
    }

    @Override
    public Observable<List<MessageVo>> loadGroupMessages(String gid) {
        return Observable.fromCallable(() -> {
            // The 20 most recent messages; a null result becomes an empty list.
            List<MessageVo> list = CoreManager.getInstance().getGroupMessageDb().loadRecentMessages(gid, 20);
            return list == null ? new ArrayList<MessageVo>() : list;
        });
    }

    @Override
    public void loadMessageReadState(String cid, long messageId, DataCallback<MemberGroup> callback) {
        deliver(call(() -> {
            MemberGroup group = new MemberGroup();
            // The server lists those the message went to: who has not read it and who has.
            ArrayList<GroupUser> unread = new ArrayList<>();
            ArrayList<GroupUser> read = new ArrayList<>();
            check(GroupChatClient.get().getGroupMsgUnreadInfo(Long.parseLong(cid), messageId, unread, read, new BooleanHolder()));
            // Unread members come first, then the read ones flagged isRead; admin tells whether
            // the current user created the group, judged by the stored row.
            group.members = toMembers(Long.parseLong(cid), unread);
            for (GroupMemberVo member : toMembers(Long.parseLong(cid), read)) {
                member.isRead = true;
                group.members.add(member);
            }
            group.admin = isGroupOwner(cid, AccountManager.getInstance().getUserId());
            return group;
        }), callback);
    }

    @Override
    public void loadGroupMembers(String cid, DataCallback<List<GroupMemberVo>> callback) {
        long gid = Long.parseLong(cid);
        // Stored members answer at once on the calling thread; only an empty or missing list goes
        // to the server, whose result is saved before it is delivered.
        List<GroupMemberVo> stored = CoreManager.getInstance().getGroupMemberStore().loadMembers(gid);
        if (stored != null && !stored.isEmpty()) {
            callback.onDataReceived(stored);
            return;
        }
        deliver(call(() -> {
            List<GroupMemberVo> members = toMembers(gid, fetchMembers(gid));
            CoreManager.getInstance().getGroupMemberStore().saveGroupMembers(gid, members);
            return members;
        }), callback);
    }

    @Override
    public void updateGroupName(long gid, String name, DataCallback<Void> callback) {
        // Reuses the Observable rename, with its local update and event.
        deliverVoid(updateGroupName(gid, name), callback);
    }

    @Override
    public void updateGroupNotice(long gid, String content, String noticeId, DataCallback<Void> callback) {
        updateGroupNotice(gid, content, callback);
    }

    @Override
    public void updateGroupNotice(long gid, String notice, DataCallback<Void> callback) {
        deliverVoid(call(() -> {
            // Only the server and an isModifyNotice event; nothing is stored locally.
            check(GroupChatClient.get().modifyGroupNotice(gid, notice));
            EventConversationChange event = new EventConversationChange(String.valueOf(gid));
            event.isModifyNotice = true;
            postConversationChange(event);
            return true;
        }), callback);
    }

    /** Silences (or lets speak again) every member but the owner. */
    @Override
    public void setGroupMuteAll(long gid, boolean prohibit, DataCallback<Void> callback) {
        deliverVoid(call(() -> {
            // The list skips the current user's id, compared with the ids from fetchMembers;
            // everyone else goes to gagGroupMember in one call.
            ArrayList<String> uids = new ArrayList<>();
            String me = AccountManager.getInstance().getUserId();
            for (GroupUser user : fetchMembers(gid)) {
                if (!user.getUserId().equals(me)) {
                    uids.add(user.getUserId());
                }
            }
            check(GroupChatClient.get().gagGroupMember(gid, uids, prohibit));
            EventConversationChange event = new EventConversationChange(String.valueOf(gid));
            event.isModifyGag = true;
            postConversationChange(event);
            return true;
        }), callback);
    }

    @Override
    public void transferGroup(long gid, long userId, DataCallback<Long> callback) {
        deliver(call(() -> {
            // The callback gets userId back. The stored createId is not changed here;
            // changeGroupOwner does that.
            check(GroupChatClient.get().modifyGroupCreator(gid, String.valueOf(userId)));
            EventConversationChange event = new EventConversationChange(String.valueOf(gid));
            event.isModifyCreator = true;
            postConversationChange(event);
            return userId;
        }), callback);
    }

    @Override
    public void inviteMembers(long gid, List<IUserVo> users, DataCallback<Void> callback) {
        ArrayList<String> uids = new ArrayList<>();
        for (IUserVo user : users) {
            uids.add(user.getUid());
        }
        // orgId and memberType go as 0; the Completable becomes a single true, so deliverVoid can
        // report its completion.
        deliverVoid(addGroupMembers(0, 0, gid, uids).toSingleDefault(true).toObservable(), callback);
    }

    @Override
    public void removeGroupMembers(long gid, List<GroupMemberVo> users, DataCallback<Void> callback) {
        ArrayList<String> uids = new ArrayList<>();
        for (GroupMemberVo member : users) {
            uids.add(member.uid);
        }
        deliverVoid(call(() -> {
            // The server kicks first; only then are the rows deleted and the event sent with the
            // kicked ids.
            check(GroupChatClient.get().kickoutMembers(gid, uids));
            CoreManager.getInstance().getGroupMemberStore().deleteMembersByUids(gid, uids);
            EventConversationChange event = new EventConversationChange(String.valueOf(gid));
            event.kickoutMemberIdList = uids;
            postConversationChange(event);
            return true;
        }), callback);
    }

    @Override
    public void loadGroupUserList(String cid, DataCallback<List<UserVo>> callback) {
        deliver(call(() -> {
            List<Long> uids = new ArrayList<>();
            for (GroupUser user : fetchMembers(Long.parseLong(cid))) {
                // A non-numeric user id throws NumberFormatException, which deliver reports with
                // code -1.
                uids.add(Long.parseLong(user.getUserId()));
            }
            List<UserVo> users = CoreManager.getInstance().getContactsManager().getUsersByUids(uids);
            return users == null ? new ArrayList<UserVo>() : users;
        }), callback);
    }

    /** Pins (top) or unpins a single chat in the list. */
    @Override
    public void setSingleChatTop(String uid, String name, boolean top) {
        // The settings row is saved first; then updateSingleTop pins the conversation, creating it
        // if needed.
        Single single = loadGroupSingle(uid);
        single.setIsTop(top);
        CoreManager.getInstance().getSingleStore().saveSingle(single);
        updateSingleTop(uid, name, top);
    }

    @Override
    public void setGroupRemind(long cid, boolean isRemind, DataCallback<Void> callback) {
        // Local only: the strong remind set changes and the callback fires at once, with no server
        // call.
        setStrongRemind(String.valueOf(cid), isRemind);
        EventConversationChange event = new EventConversationChange(String.valueOf(cid));
        event.isSetRemind = true;
        postConversationChange(event);
        callback.onDataReceived(null);
    }

    /** The stored settings of a single chat, new ones (notified, not pinned) when there are none. */
    @Override
    public Single loadGroupSingle(String cid) {
        // Linear scan of all stored singles by uid. The fallback is not saved here; updateUserMute
        // and setSingleChatTop save it.
        List<Single> singles = CoreManager.getInstance().getSingleStore().loadSingles();
        if (singles != null) {
            for (Single single : singles) {
                if (cid.equals(single.getUid())) {
                    return single;
                }
            }
        }
        return new Single(cid, false, false, null, false);
    }

    @Override
    public boolean isGroupOwner(String cid, String uid) {
        // Compares uid with the stored group's createId; no stored row or a null uid gives false.
        GroupVo group = CoreManager.getInstance().getGroupStore().loadGroup(Long.parseLong(cid));
        return group != null && uid != null && uid.equals(group.createId);
    }

    /** Fills empty member names of the group from the contacts. */
    @Override
    public void updateGroupMemberName(String cid, String orgId) {
        long gid = Long.parseLong(cid);
        // Only members with an empty name that the contacts know are changed, and only those rows
        // are saved; nothing happens when no members are stored.
        List<GroupMemberVo> members = CoreManager.getInstance().getGroupMemberStore().loadMembers(gid);
        if (members == null) {
            return;
        }
        List<GroupMemberVo> changed = new ArrayList<>();
        for (GroupMemberVo member : members) {
            if (TextUtils.isEmpty(member.name)) {
                UserVo user = CoreManager.getInstance().getContactsManager().getUserByUid(Long.parseLong(member.uid));
                if (user != null) {
                    member.name = user.name;
                    changed.add(member);
                }
            }
        }
        if (!changed.isEmpty()) {
            CoreManager.getInstance().getGroupMemberStore().saveMembers(changed);
        }
    }

    @Override
    public void updateGroup(GroupVo cloudGroup, String cid, String orgId, DataCallback<Void> callback) {
        // cloudGroup is saved even without a conversation; the callback fires synchronously.
        CoreManager.getInstance().getGroupStore().saveGroup(cloudGroup);
        ChatConversation conversation = getConversation(cid);
        if (conversation != null) {
            conversation.loadFromGroup(cloudGroup);
            putConversation(conversation, new EventConversationChange(cid));
        }
        callback.onDataReceived(null);
    }

    @Override
    public void markGroupRead(String cid, DataCallback<Void> callback) {
        ChatConversation conversation = getConversation(cid);
        // lastMid is read at call time, 0 without a conversation. The local count is cleared only
        // after the server call succeeds, on the io thread.
        long lastMid = conversation == null ? 0 : conversation.getLastMessageId();
        deliverVoid(call(() -> {
            check(GroupChatClient.get().clearGroupUnreadMsgCount(Long.parseLong(cid), lastMid));
            clearUnreadCount(cid);
            return true;
        }), callback);
    }

    @Override
    public void setGroupSilent(String cid, boolean isSilent, DataCallback<Void> callback) {
        deliverVoid(setGroupMute(Long.parseLong(cid), isSilent), callback);
    }

    /** Do-not-disturb on or off: for a group on the server, for a single chat in its settings. */
    @Override
    public void setGroupNotify(String cid, boolean muted, boolean isShowNotice, DataCallback<Void> callback) {
        ChatConversation conversation = getConversation(cid);
        // A cid without a loaded conversation is handled as a single chat: only its settings row
        // is changed, and the callback fires at once.
        if (conversation != null && conversation.getConversationType() == 2) {
            setGroupSilent(cid, muted, callback);
            return;
        }
        updateUserMute(cid, muted);
        callback.onDataReceived(null);
    }

    /** Pins or unpins a conversation; groupId is its id, name the shown name. */
    @Override
    public void setGroupTop(long groupId, String name, boolean top) {
        ChatConversation conversation = getConversation(String.valueOf(groupId));
        // Only an existing conversation is changed.
        if (conversation != null) {
            conversation.setTop(top);
            putConversation(conversation, new EventConversationChange(String.valueOf(groupId)));
        }
    }

    /** Takes a conversation off the list until a new message brings it back; its messages stay. */
    @Override
    public void hideGroup(String cid) {
        Set<String> hidden = readSet(HIDDEN_KEY);
        // The conversation stays in the map and the table; only the hidden set changes. The event
        // is posted even if the cid was hidden already.
        if (hidden.add(cid)) {
            writeSet(HIDDEN_KEY, hidden);
        }
        postConversationChange(new EventConversationChange(cid));
    }

    /** Turns the strong remind on or off; the single-chat settings and the message push switch it. */
    @Override
    public void setStrongRemindOn(String cid, boolean value) {
        setStrongRemind(cid, value);
    }

    /** The group's name (the rename screen's call). */
    @Override
    public void renameGroup(long groupId, String name, DataCallback<Void> callback) {
        updateGroupName(groupId, name, callback);
    }

    /** My nickname in the group. */
    private void updateNick(long gid, String nick, DataCallback<Void> callback) {
        deliverVoid(call(() -> {
            check(GroupChatClient.get().modifyNick(gid, nick));
            return true;
        }), callback);
    }

    /** Removes a group that no longer exists for the user from the list. */
    @Override
    public void dismissGroup(String cid) {
        // Removes the conversation but keeps its messages, unlike deleteGroup.
        removeConversation(cid, false);
    }

    @Override
    public synchronized void reloadGroups() {
        // Conversations made by getOrCreate but never passed to putConversation are lost, since
        // the map is rebuilt from the table.
        conversations.clear();
        loaded = false;
        ensureLoaded();
        postConversationChange(new EventConversationChange());
    }

    @Override
    public void updateGroupAlias(String cid, String content, String orgId) {
        // A failure is only logged; success posts a change event for cid.
        updateNick(Long.parseLong(cid), content, new DataCallback<Void>() {
            @Override
            public void onDataReceived(Void data) {
                postConversationChange(new EventConversationChange(cid));
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                AppLogger.logWarn("ConversationManager", "alias " + cid + ": " + errorMsg);
            }
        });
    }

    @Override
    public void deleteGroups(List<String> groupIds) {
        // Each goes through dismissGroup: list and table only, nothing on the server.
        for (String cid : groupIds) {
            dismissGroup(cid);
        }
    }

    @Override
    public void createGroupAsync(List<IUserVo> selectedUsers, String name, int type, long biz, DataCallback<String> callback) {
        // The new group's id reaches the callback as a string.
        deliver(createGroup2(selectedUsers, name, type, biz).map(String::valueOf), callback);
    }

    /**
     * This and createConversation below are other names for createGroupAsync.
     */
    public void createGroup(List<IUserVo> selectedUsers, String name, int type, long biz, DataCallback<String> callback) {
        createGroupAsync(selectedUsers, name, type, biz, callback);
    }

    public void createConversation(List<IUserVo> selectedUsers, String name, int type, long biz, DataCallback<String> callback) {
        createGroupAsync(selectedUsers, name, type, biz, callback);
    }

    @Override
    public void setLoadingEnabled(boolean enabled) {
        loadingEnabled = enabled;
    }

    public boolean isLoadingEnabled() {
        return loadingEnabled;
    }

    @Override
    public Completable deleteGroupMember(long groupId, String memberId) {
        // Local only; with no scheduler it runs on the subscribing thread.
        return Completable.fromAction(() -> CoreManager.getInstance().getGroupMemberStore()
                .deleteMembersByUids(groupId, Collections.singletonList(memberId)));
    }

    @Override
    public void clearGroupMessages(String cid, DataCallback<Void> callback) {
        // A known conversation clears its own messages; otherwise the group message table is
        // cleared for cid. The callback fires synchronously.
        ChatConversation conversation = getConversation(cid);
        if (conversation != null) {
            conversation.clearMessages();
        } else {
            CoreManager.getInstance().getGroupMessageDb().deleteMessagesByCid(cid);
        }
        callback.onDataReceived(null);
    }

    @Override
    public Observable<Boolean> setGroupPinned(long chatId, boolean pinned) {
        // Local pinning only; no server call.
        return Observable.fromCallable(() -> {
            updateGroupTop(String.valueOf(chatId), pinned);
            return true;
        });
    }

    @Override
    public synchronized List<ChatConversation> getGroupList() {
        // Includes hidden groups, unlike getConversations.
        ensureLoaded();
        List<ChatConversation> groups = new ArrayList<>();
        for (ChatConversation conversation : conversations.values()) {
            if (conversation.getConversationType() == 2) {
                groups.add(conversation);
            }
        }
        return groups;
    }

    @Override
    public synchronized void release() {
        // The hidden and strong remind sets stay in SharedPrefs, and loadingEnabled and syncState
        // keep their values. The next lookup reads the table again.
        conversations.clear();
        loaded = false;
        currentGroupId = null;
    }

    @Override
    public void setSyncState(int state) {
        syncState = state;
    }

    public int getSyncState() {
        return syncState;
    }

    @Override
    public void syncGroups() {
        refreshGroups();
    }

    /** The joined groups from the server; GroupDataImpl updates the conversations from them. */
    @Override
    public Completable refreshGroupList() {
        // The emitted groups are discarded; only completion or error is passed on.
        return DataManagerHub.getInstance().getContactsCache().getGroups(true).ignoreElements();
    }

    @Override
    public Observable<List<JoinGroupEntity>> loadJoinGroups() {
        return CoreManager.getInstance().getJoinGroupStore().loadJoinGroups();
    }

    @Override
    public Observable<List<MessageVo>> loadMessagesByIds(List<String> cids, long beforeMessageId) {
        // beforeMessageId 0, or an id the single message table does not find, fetches the latest
        // PAGE_SIZE per cid; otherwise each cid gives its messages before that message's sendTime.
        // The merged list is sorted newest first and cut to PAGE_SIZE: three cids with 20 recent
        // messages each give 60, of which the newest 20 are returned.
        return Observable.fromCallable(() -> {
            SingleMessageStore store = CoreManager.getInstance().getSingleMessageDb();
            MessageVo before = beforeMessageId == 0 ? null : store.loadMessage(beforeMessageId);
            List<MessageVo> list = new ArrayList<>();
            for (String cid : cids) {
                List<MessageVo> page = before == null ? store.loadRecentMessages(cid, PAGE_SIZE)
                        : store.loadMessagesBefore(cid, before.sendTime);
                if (page != null) {
                    list.addAll(page);
                }
            }
            Collections.sort(list, (a, b) -> Long.compare(b.sendTime, a.sendTime));
            return list.size() > PAGE_SIZE ? new ArrayList<>(list.subList(0, PAGE_SIZE)) : list;
        });
    }

    /** An incoming message: into its conversation, which is created when new and shown again. */
    @Override
    public void handleMessage(MessageVo messageVo) {
        // A known conversation keeps its type; a new cid counts as a group only if it parses and a
        // stored group exists. putConversation then unhides and saves it.
        boolean group = getConversation(messageVo.cid) == null ? isKnownGroup(messageVo.cid)
                : getConversation(messageVo.cid).getConversationType() == 2;
        ChatConversation conversation = getOrCreate(messageVo.cid, group ? 2 : 1);
        conversation.addMessage(messageVo);
        putConversation(conversation, new EventConversationChange(messageVo.cid));
    }

    @Override
    public void onLogout() {
        release();
    }

    @Override
    public List<ChatConversation> getGroupsSorted() {
        List<ChatConversation> list = getConversations();
        // Sorts the fresh list from getConversations, so hidden ones are left out and the map is
        // untouched.
        Collections.sort(list, ChatConversation::compareConversations);
        return list;
    }

    @Override
    public synchronized List<ChatConversation> getCachedGroups() {
        // A snapshot of every conversation, hidden ones included. There is no ensureLoaded, so it
        // is empty before the first load.
        return new ArrayList<>(conversations.values());
    }

    @Override
    public void refreshGroup(String cid) {
        // The result only triggers an event, since loadGroupInfo has already saved the group;
        // errors are logged.
        loadGroupInfo(cid).subscribe(group -> postConversationChange(new EventConversationChange(cid)),
                error -> AppLogger.logWarn("ConversationManager", "refresh " + cid + ": " + error));
    }

    /** Whether the strong remind is on; the single-chat settings and the message push read it. */
    @Override
    public boolean hasStrongRemind(String cid) {
        return isStrongRemind(cid);
    }

    @Override
    public void fetchGroup(long groupId, String userId, DataCallback<GroupVo> callback) {
        deliver(loadGroupInfo(String.valueOf(groupId)), callback);
    }

    @Override
    public boolean isGroupMuted(String cid) {
        ChatConversation conversation = getConversation(cid);
        // A group's notification flag is its do-not-disturb (GroupVo.isNotification, isMute == 1).
        return conversation != null && conversation.getConversationType() == 2 && conversation.isNoDisturb();
    }

    // ---- group settings, members and join requests ----

    public void syncConversations() {
        // Starts a sync with the group version stored under group_version_new in SharedPrefs.
        ChatSyncManager.getInstance().syncGroups(SharedPrefs.getInstance().getLong("group_version_new"));
    }

    public void removeConversation(String cid) {
        // This and the next method keep the messages.
        removeConversation(cid, false);
    }

    public void removeConversations(List<String> cids) {
        for (String cid : cids) {
            removeConversation(cid, false);
        }
    }

    public void hideConversation(String cid) {
        hideGroup(cid);
    }

    public boolean isHidden(String cid) {
        return readSet(HIDDEN_KEY).contains(cid);
    }

    /** Brings a conversation hidden with hideConversation back into the list. */
    public void restoreConversation(String cid, int type, long lastMid) {
        // lastMid only moves forward: stored 5 and given 3 keeps 5. The change is not written to
        // the conversation table.
        Set<String> hidden = readSet(HIDDEN_KEY);
        if (hidden.remove(cid)) {
            writeSet(HIDDEN_KEY, hidden);
        }
        ChatConversation conversation = getOrCreate(cid, type);
        conversation.lastMid = Math.max(conversation.lastMid, lastMid);
        postConversationChange(new EventConversationChange(cid));
    }

    public List<ChatConversation> getDisplayConversations() {
        return getConversations();
    }

    public Single getSingle(String cid) {
        return loadGroupSingle(cid);
    }

    public void clearUnread(String cid, int type, long lastMid) {
        markConversationRead(cid, type, lastMid);
    }

    /** Empties every chat: the messages in memory and in both message tables. */
    public void clearChatHistory() {
        for (ChatConversation conversation : getCachedGroups()) {
            // Walks a copy from getCachedGroups, hidden conversations included.
            removeGroupCache(conversation.getConversationId());
        }
    }

    /** Deletes the messages of one chat; the conversation stays in the list without a preview. */
    public void removeGroupCache(String cid) {
        ChatConversation conversation = getConversation(cid);
        // A cid without a conversation clears the single chat table. A known one loses its preview
        // and is saved again.
        if (conversation != null && conversation.getConversationType() == 2) {
            CoreManager.getInstance().getGroupMessageDb().deleteMessagesByCid(cid);
        } else {
            CoreManager.getInstance().getSingleMessageDb().deleteMessagesByCid(cid);
        }
        if (conversation != null) {
            conversation.setLastMessage(null);
            conversation.reload();
            putConversation(conversation, new EventConversationChange(cid));
        }
    }

    /** A mail notice becomes the last message of the mail conversation ("3"). */
    public void saveMessage(MessageVo vo) {
        // vo.cid is overwritten, so the message always lands in the mail conversation; the unread
        // count is left as it is.
        vo.cid = MAIL_CID;
        ChatConversation conversation = getOrCreate(MAIL_CID, 1);
        conversation.setLastMessage(vo);
        putConversation(conversation, new EventConversationChange(MAIL_CID));
    }

    public void updateUnreadCount(int unreadCount) {
        ChatConversation conversation = getOrCreate(MAIL_CID, 1);
        // Sets the count to the given number; it does not add to it.
        conversation.resetUnreadCount(unreadCount);
        putConversation(conversation, new EventConversationChange(MAIL_CID));
    }

    public Observable<Long> createConversation(List<IUserVo> selectedUsers, String name, int type, long biz) {
        return createGroup2(selectedUsers, name, type, biz);
    }

    public void dismissGroup(String cid, DataCallback<Void> callback) {
        deliverVoid(call(() -> {
            // Destroyed on the server first; deleteGroup then removes everything locally and posts
            // its own event, before this one with isDetroy.
            check(GroupChatClient.get().destroyGroup(Long.parseLong(cid)));
            deleteGroup(cid);
            EventConversationChange event = new EventConversationChange(cid);
            event.isDetroy = true;
            postConversationChange(event);
            return true;
        }), callback);
    }

    /**
     * The server's interfaces have no call that takes a chat report, so it is answered as a call
     * to a missing interface (-90003).
     */
    @Override
    public void submitJunge(String cid, int type, String reason, String text, DataCallback<Void> callback) {
        ErrorHelper.reportError(-90003, callback);
    }

    public void quitGroup(String cid, DataCallback<Void> callback) {
        // The Completable already runs on io; observeOn moves the callback to the main thread.
        deliverVoid(quitGroup(cid).toSingleDefault(true).toObservable()
                .observeOn(AndroidSchedulers.mainThread()), callback);
    }

    /** Deletes the group of a department; the callback gets the id of the deleted group. */
    public void deleteDepartmentGroup(long orgId, long departmentId, DataCallback<Long> callback) {
        deliver(call(() -> {
            LongHolder gid = new LongHolder();
            // The server reports the deleted group's id, which deleteGroup then uses locally.
            check(DepartmentGroupCenterClient.get().delDepartmentGroup(orgId, departmentId, gid));
            deleteGroup(String.valueOf(gid.getValue()));
            return gid.getValue();
        }), callback);
    }

    public void setTop(long gid, String name, boolean top) {
        setGroupTop(gid, name, top);
    }

    public void setNotification(String cid, boolean on, DataCallback<Void> callback) {
        setGroupNotify(cid, on, on, callback);
    }

    public void getMembers(String cid, DataCallback<List<GroupMemberVo>> callback) {
        // This and the next two methods forward to the member loaders above.
        loadGroupMembers(cid, callback);
    }

    public void getGroupMembers(String cid, DataCallback<List<GroupMemberVo>> callback) {
        loadGroupMembers(cid, callback);
    }

    public void getGroupUsers(String cid, DataCallback<List<UserVo>> callback) {
        loadGroupUserList(cid, callback);
    }

    /** Fetches the members from the server into the member table. */
    public Completable loadGroupMembers(String cid) {
        long gid = Long.parseLong(cid);
        return rpc(() -> {
            CoreManager.getInstance().getGroupMemberStore().saveGroupMembers(gid, toMembers(gid, fetchMembers(gid)));
            // Returns 0, so rpc's check passes; a server failure comes as the AceException thrown
            // inside fetchMembers.
            return 0;
        });
    }

    public void addMembers(Long gid, List<IUserVo> users, DataCallback<Void> callback) {
        // Both overloads forward to inviteMembers.
        inviteMembers(gid, users, callback);
    }

    public void addGroupMembers(Long gid, List<IUserVo> users, DataCallback<Void> callback) {
        inviteMembers(gid, users, callback);
    }

    /** The mute list's picker (SelectMemberActivity mode 12): gags the picked members, or frees them. */
    public Completable gagMembers(Long gid, ArrayList<GroupMemberVo> members, boolean gag) {
        return setMembersGag(gid, members, gag);
    }

    public void deleteGroupMembers(Long gid, ArrayList<GroupMemberVo> members, DataCallback<Void> callback) {
        removeGroupMembers(gid, members, callback);
    }

    public void changeGroupOwner(Long gid, String uid, String name, DataCallback<Void> callback) {
        transferGroup(gid, Long.parseLong(uid), new DataCallback<Long>() {
            @Override
            public void onDataReceived(Long data) {
                // After the server accepts, the stored createId becomes uid, so isGroupOwner
                // agrees.
                updateStoredGroup(gid, group -> group.createId = uid);
                callback.onDataReceived(null);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                callback.onException(errorCode, errorMsg);
            }
        });
    }

    /** Silences (gag) or frees the given members. */
    public Completable setMembersGag(long gid, ArrayList<GroupMemberVo> members, boolean gag) {
        ArrayList<String> uids = new ArrayList<>();
        for (GroupMemberVo member : members) {
            uids.add(member.uid);
        }
        // The member objects themselves are changed and saved after success; doOnComplete runs on
        // rpc's io thread.
        return rpc(() -> GroupChatClient.get().gagGroupMember(gid, uids, gag)).doOnComplete(() -> {
            for (GroupMemberVo member : members) {
                member.isGag = gag;
            }
            CoreManager.getInstance().getGroupMemberStore().saveMembers(members);
            EventConversationChange event = new EventConversationChange(String.valueOf(gid));
            event.isModifyGag = true;
            postConversationChange(event);
        });
    }

    /** Changes the group type; type 5 binds it to organization extra, keeping the listed members. */
    public Completable modifyGroupType(long gid, int type, long extra, ArrayList<String> uids) {
        return rpc(() -> GroupChatClient.get().modifyGroupType(gid, type, extra, uids)).doOnComplete(() -> {
            // After the server accepts, the stored group takes type, and extra as its orgId.
            updateStoredGroup(gid, group -> {
                group.type = type;
                group.orgId = extra;
            });
            EventConversationChange event = new EventConversationChange(String.valueOf(gid));
            event.isModifyType = true;
            postConversationChange(event);
        });
    }

    /** The members of the group who are not users of the organization. */
    public Observable<List<GroupUser>> getUsersOutsideOrg(long gid, long orgId) {
        return Observable.fromCallable(() -> {
            // No scheduler here; SelectCreateGroupOrgActivity adds its own. Members the contacts
            // place in orgId drop out: members 11, 12 and 13 with only 12 found leave 11 and 13. A
            // non-numeric member id fails the Observable with NumberFormatException.
            List<GroupUser> users = fetchMembers(gid);
            List<Long> uids = new ArrayList<>();
            for (GroupUser user : users) {
                uids.add(Long.parseLong(user.getUserId()));
            }
            Set<String> inOrg = new HashSet<>();
            for (UserVo user : CoreManager.getInstance().getContactsManager().getUsersByUidsInOrg(uids, orgId)) {
                inOrg.add(String.valueOf(user.uid));
            }
            List<GroupUser> outside = new ArrayList<>();
            for (GroupUser user : users) {
                if (!inOrg.contains(user.getUserId())) {
                    outside.add(user);
                }
            }
            return outside;
        });
    }

    public void setBackMask(long gid, boolean on, DataCallback<Void> callback) {
        deliverVoid(call(() -> {
            // Server first; the stored group and the isBackMask event change only after success.
            // The next three setters follow the same order without an event.
            check(GroupChatClient.get().modifyGroupBackMask(gid, on));
            updateStoredGroup(gid, group -> group.backMask = on);
            EventConversationChange event = new EventConversationChange(String.valueOf(gid));
            event.isBackMask = true;
            postConversationChange(event);
            return true;
        }), callback);
    }

    public Observable<Boolean> setJoinOnlyAdmin(long gid, boolean on) {
        return call(() -> {
            check(GroupChatClient.get().modifyGroupJoinOnlyAdmin(gid, on));
            updateStoredGroup(gid, group -> group.joinOnlyAdmin = on);
            return true;
        });
    }

    public Observable<Boolean> setJoinAuth(long gid, boolean on) {
        return call(() -> {
            check(GroupChatClient.get().modifyGroupJoinAuth(gid, on));
            updateStoredGroup(gid, group -> group.joinAuth = on);
            return true;
        });
    }

    public void setCanSendBida(long gid, boolean on, DataCallback<Void> callback) {
        deliverVoid(call(() -> {
            check(GroupChatClient.get().modifyGroupBida(gid, on));
            updateStoredGroup(gid, group -> group.canSendBida = on);
            return true;
        }), callback);
    }

    public Observable<Boolean> setCanUseAt(long gid, boolean on) {
        // doOnNext runs on the main thread, after call's observeOn, once the server has accepted.
        return setGroupCanUseAt(gid, on).doOnNext(done -> updateStoredGroup(gid, group -> group.canUseAt = on));
    }

    /** My name in the group as its members see it. */
    public String getGroupNick(String cid, String uid) {
        // Reads the stored member row of uid in the group; null when there is none.
        GroupMemberVo member = CoreManager.getInstance().getGroupMemberStore().loadMember(Long.parseLong(cid), uid);
        return member == null ? null : member.name;
    }

    public void modifyGroupNick(Long gid, String nick, DataCallback callback) {
        updateNick(gid, nick, new DataCallback<Void>() {
            @Override
            public void onDataReceived(Void data) {
                // The stored name changes only after the server accepts.
                updateMemberNickName(String.valueOf(gid), AccountManager.getInstance().getUserId(), nick);
                callback.onDataReceived(null);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                callback.onException(errorCode, errorMsg);
            }
        });
    }

    public void updateMemberNickName(String cid, String uid, String nick) {
        GroupMemberVo member = CoreManager.getInstance().getGroupMemberStore().loadMember(Long.parseLong(cid), uid);
        // No stored row for uid means nothing is saved.
        if (member != null) {
            member.name = nick;
            CoreManager.getInstance().getGroupMemberStore().saveMembers(Collections.singletonList(member));
        }
    }

    /** The sender's name in the group when it differs from the name in the contacts. */
    public String getSenderRemark(String cid, String uid) {
        String nick = getGroupNick(cid, uid);
        // Null for no nick, a non-numeric uid, a user unknown to the contacts, or a nick equal to
        // the contact name; nick A for contact name B gives A.
        if (TextUtils.isEmpty(nick) || !TextUtils.isDigitsOnly(uid)) {
            return null;
        }
        UserVo user = CoreManager.getInstance().getContactsManager().getUserByUid(Long.parseLong(uid));
        return user == null || nick.equals(user.name) ? null : nick;
    }

    /** Service accounts and system senders, which have no person page. */
    public boolean isSpecialUser(String uid) {
        // Empty or non-numeric uids count as special, as do ids ChatUtils reports as customer
        // service.
        return TextUtils.isEmpty(uid) || !TextUtils.isDigitsOnly(uid) || ChatUtils.isCustomerServiceId(uid);
    }

    /** Joins the group by its QR token; with join approval on, this sends a request instead. */
    public void joinGroup(GroupVo group, String userId, String token, DataCallback callback) {
        deliverVoid(call(() -> {
            check(GroupChatClient.get().joinGroup(group.cid, "", AccountManager.getInstance().getUserName(), token));
            // The conversation is added at once only without join approval or for the group's
            // creator; otherwise the join waits for approval.
            if (!group.joinAuth || userId.equals(group.createId)) {
                ChatConversation conversation = getOrCreate(String.valueOf(group.cid), 2);
                conversation.loadFromGroup(group);
                putConversation(conversation, new EventConversationChange(String.valueOf(group.cid)));
            }
            return true;
        }), callback);
    }

    /** Accepts the invitation into the group that inviterUid sent. */
    public Completable acceptJoinInvite(long gid, String inviterUid) {
        return rpc(() -> GroupChatClient.get().passJoinInvite(gid, inviterUid));
    }

    public Observable<List<JoinGroupEntity>> getJoinGroupList() {
        return loadJoinGroups();
    }

    public Observable<Boolean> approveJoinRequest(JoinGroupEntity entity) {
        return call(() -> {
            // Status 1 is set and saved only after the server passes the request.
            check(GroupChatClient.get().passJoinApply(entity.getGroupId(), entity.getUid(), new LongHolder()));
            entity.setStatus(1);
            CoreManager.getInstance().getJoinGroupStore().saveJoinGroup(entity);
            return true;
        });
    }

    public Observable<Boolean> deleteJoinRequest(long gid, String uid) {
        return call(() -> {
            // The local request row is removed only after the server deletes it.
            check(GroupChatClient.get().delJoinApply(gid, uid, new LongHolder()));
            CoreManager.getInstance().getJoinGroupStore().removeJoinGroup(gid, uid);
            return true;
        });
    }

    private static void updateStoredGroup(long gid, java.util.function.Consumer<GroupVo> change) {
        // A group with no stored row is not created; the change is skipped.
        GroupVo group = CoreManager.getInstance().getGroupStore().loadGroup(gid);
        if (group != null) {
            change.accept(group);
            CoreManager.getInstance().getGroupStore().saveGroup(group);
        }
    }

    // ---- helpers ----

    private static boolean isKnownGroup(String cid) {
        // A non-numeric cid counts as no group rather than an error.
        try {
            return CoreManager.getInstance().getGroupStore().loadGroup(Long.parseLong(cid)) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static GroupUser groupUser(String uid, String name) {
        GroupUser user = new GroupUser();
        user.setUserId(uid);
        user.setUserName(name);
        return user;
    }

    private static ArrayList<GroupUser> toGroupUsers(List<String> uids) {
        ArrayList<GroupUser> users = new ArrayList<>();
        for (String uid : uids) {
            UserVo vo = CoreManager.getInstance().getContactsManager().getUserByUid(Long.parseLong(uid));
            // A user unknown to the contacts gets an empty name.
            users.add(groupUser(uid, vo == null ? "" : vo.name));
        }
        return users;
    }

    private static List<GroupMemberVo> toMembers(long gid, List<GroupUser> users) {
        List<GroupMemberVo> members = new ArrayList<>();
        for (GroupUser user : users) {
            GroupMemberVo member = new GroupMemberVo();
            // Only cid, uid and name are filled; other member fields keep their defaults.
            member.cid = gid;
            member.uid = user.getUserId();
            member.name = user.getUserName();
            members.add(member);
        }
        return members;
    }

    private static void check(int code) throws AceException {
        // Code 0 is success; any other code becomes an AceException carrying it.
        if (code != 0) {
            throw new AceException(code);
        }
    }

    private static Completable rpc(Callable<Integer> call) {
        // No observeOn: subscribers, and any doOnComplete, run on the io thread.
        return Completable.fromAction(() -> check(call.call())).subscribeOn(Schedulers.io());
    }

    private static <T> Observable<T> call(Callable<T> call) {
        // Work on io, results on the main thread.
        return Observable.fromCallable(call).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Observable<?> source, DataCallback<T> callback) {
        // The cast is unchecked, so the source must emit values of type T. An AceException gives
        // its code and anything else -1, with the throwable's message.
        source.subscribe(value -> callback.onDataReceived((T) value), error -> {
            int code = error instanceof AceException ? ((AceException) error).getCode() : -1;
            callback.onException(code, error.getMessage());
        });
    }

    private static void deliverVoid(Observable<?> source, DataCallback<Void> callback) {
        // Maps every value to TRUE and reports it as null.
        deliver(source.map(value -> Boolean.TRUE), new DataCallback<Boolean>() {
            @Override
            public void onDataReceived(Boolean data) {
                callback.onDataReceived(null);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                callback.onException(errorCode, errorMsg);
            }
        });
    }

    private static Set<String> readSet(String key) {
        // Missing or empty text gives an empty set, and "a,b" gives {a, b}. Each call returns a
        // new set the caller may change.
        String text = SharedPrefs.getInstance().getString(key);
        Set<String> set = new HashSet<>();
        if (!TextUtils.isEmpty(text)) {
            Collections.addAll(set, text.split(","));
        }
        return set;
    }

    private static void writeSet(String key, Set<String> set) {
        // HashSet order is not kept. An empty set writes empty text, which readSet reads back as
        // an empty set.
        SharedPrefs.getInstance().putString(key, TextUtils.join(",", set));
    }
}
