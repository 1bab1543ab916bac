/*
 * Declares the contract for group chats and conversation lists. It hands out per-conversation
 * MessageDataSource objects, manages groups, members and join requests, tracks read and unread
 * state, and exposes cached conversation lists. Results come back in three styles that callers
 * must handle differently: RxJava Observable or Completable streams, DataCallback callbacks, and
 * plain synchronous returns. Several operations exist in more than one style under overloaded or
 * near-identical names, so changing one variant leaves the others untouched. Ids arrive sometimes
 * as String conversation ids and sometimes as long or boxed Long group ids.
 */
package com.belrebex.qoffice.biz.im.data;

import com.belrebex.base.core.db.entity.JoinGroupEntity;
import com.belrebex.base.core.db.generator.Single;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.mention.MemberGroup;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.router.model.IPhoneRecordVo;
import com.belrebex.router.model.IUserVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊数据源接口。
 */
public interface GroupDataSource {

    /** 创建消息数据源 */
    MessageDataSource createMessageSource(String cId, String token, int type);

    /** 获取群消息数据源 */
    MessageDataSource getGroupMessageSource(String chatId);

    /** 刷新群列表 */
    void refreshGroups();

    /**
     * Returns a Completable, so the caller learns only success or failure and gets no value back.
     * The member ids go in as a mutable ArrayList of strings.
     */
    io.reactivex.Completable addGroupMembers(long orgId, int memberType, long groupId, java.util.ArrayList<String> arrayList);

    /**
     * Returns the String directly rather than through a stream or callback, so the calling thread
     * waits for the answer.
     */
    String findGroupCid(String fromGid, String token);

    /**
     * Emits a Long, while createGroupAsync and createGroup pass a String to their callbacks, so
     * the result type differs between the styles.
     */
    Observable<Long> createGroup2(List<IUserVo> selectedUsers, String name, int type, long biz);

    /**
     * Takes the members as GroupMemberVo objects plus an orgId and a remove flag. Completion
     * carries no value.
     */
    io.reactivex.Completable saveGroupMembers(long orgId, List<GroupMemberVo> members, boolean remove);

    void saveCallRecord(IPhoneRecordVo iPhoneRecordVo);

    /**
     * A same-named overload takes a DataCallback<Void> instead of emitting a Boolean.
     */
    Observable<Boolean> updateGroupName(long groupId, String name);

    Observable<Boolean> saveJoinGroup(JoinGroupEntity joinGroups);

    Observable<Boolean> setGroupMute(long groupId, boolean muted);

    Observable<Boolean> setGroupCanUseAt(long groupId, boolean value);

    /**
     * Declared with a raw Observable, so the element type is unchecked and subscribers must cast
     * what they receive.
     */
    Observable loadGroupInfo(String gid);

    /**
     * Emits whether the group with that id exists.
     */
    Observable<Boolean> checkGroupExists(long groupId);

    /**
     * The overload that takes a DataCallback<Void> reports through the callback instead of a
     * Completable.
     */
    io.reactivex.Completable quitGroup(String fromId);

    void deleteGroup(String convId);

    /**
     * Marks the conversation read up to lastMid (a message id), on the server for a group.
     */
    void markConversationRead(String gid, int type, long lastMid);

    /**
     * Returns void and takes no callback, so the caller gets no signal of the outcome. The Async
     * variant takes a DataCallback<Void> for that.
     */
    void updateGroupField(String gid, int type, String fieldName, String fieldValue);

    /** 异步更新群字段 */
    void updateGroupFieldAsync(String gid, int type, String fieldName, String fieldValue, DataCallback<Void> callback);

    /**
     * Takes the chat id as a long plus a groupVersion number, and emits protocol GroupUser objects
     * rather than view models.
     */
    Observable<List<GroupUser>> loadGroupUsers(long chatId, long groupVersion);

    Observable<List<MessageVo>> loadGroupMessages(String gid);

    /**
     * The members the message went to, with whether each has read it.
     */
    void loadMessageReadState(String cid, long messageId, DataCallback<MemberGroup> callback);

    /**
     * 加载群成员
     */
    void loadGroupMembers(String cid, DataCallback<List<GroupMemberVo>> callback);

    void updateGroupName(long gid, String name, DataCallback<Void> callback);

    void updateGroupNotice(long gid, String content, String noticeId, DataCallback<Void> callback);

    /**
     * Overload without the noticeId argument of the variant above. Both report through
     * DataCallback<Void>.
     */
    void updateGroupNotice(long gid, String notice, DataCallback<Void> callback);

    void setGroupMuteAll(long gid, boolean prohibit, DataCallback<Void> callback);

    /**
     * Its callback carries a Long, unlike the Void callbacks of the neighbouring member
     * operations.
     */
    void transferGroup(long gid, long userId, DataCallback<Long> callback);

    void inviteMembers(long gid, List<IUserVo> users, DataCallback<Void> callback);

    void removeGroupMembers(long gid, List<GroupMemberVo> users, DataCallback<Void> callback);

    void loadGroupUserList(String cid, DataCallback<List<UserVo>> callback);

    /**
     * 设置单聊置顶
     */
    void setSingleChatTop(String uid, String name, boolean top);

    /**
     * 设置群提醒
     */
    void setGroupRemind(long cid, boolean isRemind, DataCallback<Void> callback);

    /**
     * 获取群资料
     */
    Single loadGroupSingle(String cid);

    /**
     * 检查是否是群主
     */
    boolean isGroupOwner(String cid, String uid);

    /**
     * 更新群成员名称
     */
    void updateGroupMemberName(String cid, String orgId);

    /**
     * Takes the GroupVo together with cid and orgId as Strings, while most group operations nearby
     * use a long group id.
     */
    void updateGroup(GroupVo cloudGroup, String cid, String orgId, DataCallback<Void> callback);

    void markGroupRead(String cid, DataCallback<Void> callback);

    /**
     * 设置群免打扰
     */
    void setGroupSilent(String cid, boolean isSilent, DataCallback<Void> callback);

    /**
     * 设置群通知
     */
    void setGroupNotify(String cid, boolean muted, boolean isShowNotice, DataCallback<Void> callback);

    /**
     * 设置群置顶
     */
    void setGroupTop(long groupId, String name, boolean top);

    /**
     * 隐藏群
     */
    void hideGroup(String cid);

    /**
     * 开关强提醒
     */
    void setStrongRemindOn(String cid, boolean value);

    /**
     * 修改群名称
     */
    void renameGroup(long groupId, String name, DataCallback<Void> callback);

    /**
     * Returns void with no callback. The overload taking a DataCallback<Void> is the one that
     * reports completion.
     */
    void dismissGroup(String cid);

    /**
     * 重新加载群列表
     */
    void reloadGroups();

    /**
     * 更新群成员别名
     */
    void updateGroupAlias(String cid, String content, String orgId);

    /**
     * 删除群
     */
    void deleteGroups(List<String> groupIds);

    /**
     * 创建群
     */
    void createGroupAsync(List<IUserVo> selectedUsers, String name, int type, long biz, DataCallback<String> callback);

    /**
     * 设置加载功能的开关
     */
    void setLoadingEnabled(boolean enabled);

    /**
     * 删除群成员
     */
    io.reactivex.Completable deleteGroupMember(long groupId, String memberId);

    /**
     * 清空群消息
     */
    void clearGroupMessages(String cid, DataCallback<Void> callback);

    /**
     * 设置群置顶
     */
    Observable<Boolean> setGroupPinned(long chatId, boolean pinned);

    /**
     * 获取群列表
     */
    List<ChatConversation> getGroupList();

    void release();

    /**
     * The state is a plain int, so the signature does not restrict which values are accepted.
     */
    void setSyncState(int state);

    void syncGroups();

    /**
     * Completable form, so completion or an error is the only result a subscriber sees.
     */
    io.reactivex.Completable refreshGroupList();

    Observable<List<JoinGroupEntity>> loadJoinGroups();

    /**
     * The latest messages of the given conversations (a message box), newest first, one page;
     * with a message id, the page of those older than that message.
     */
    Observable<List<MessageVo>> loadMessagesByIds(List<String> cids, long beforeMessageId);

    void handleMessage(MessageVo messageVo);

    void onLogout();

    /**
     * 群列表
     */
    List<ChatConversation> getGroupsSorted();

    /**
     * 内存快照
     */
    List<ChatConversation> getCachedGroups();

    void refreshGroup(String cid);

    /**
     * 是否开启强提醒
     */
    boolean hasStrongRemind(String cid);

    /**
     * 获取当前打开的群会话 ID
     */
    String getCurrentGroupId();

    /**
     * 拉取群详情并回调
     */
    void fetchGroup(long groupId, String userId, DataCallback<GroupVo> callback);

    /**
     * 检查群是否被免打扰
     */
    boolean isGroupMuted(String cid);

    // The conversation list, used through this interface by the screens.
    ChatConversation getConversation(String cid);

    /**
     * getDataSource, getMessageDataSource and findConversation share the exact signature of
     * getConversation, a cid in and a ChatConversation out. The types do not distinguish them.
     */
    ChatConversation getDataSource(String cid);

    ChatConversation getMessageDataSource(String cid);

    ChatConversation findConversation(String cid);

    List<ChatConversation> getConversations();

    /**
     * Emits lists of the same element type that getConversations returns directly.
     */
    Observable<List<ChatConversation>> loadConversations();

    void clearUnreadCount(String cid);

    MessageVo getLastMessage();

    void refreshPhoneRecord(IPhoneRecordVo record);

    boolean isStrongRemind(String cid);

    void setStrongRemind(String cid, boolean on);

    void createGroup(List<IUserVo> selectedUsers, String name, int type, long biz, DataCallback<String> callback);

    void createConversation(List<IUserVo> selectedUsers, String name, int type, long biz, DataCallback<String> callback);

    void syncConversations();

    void removeConversation(String cid);

    void removeConversations(List<String> cids);

    void hideConversation(String cid);

    boolean isHidden(String cid);

    /**
     * Takes the same cid, type and lastMid arguments as markConversationRead and clearUnread.
     */
    void restoreConversation(String cid, int type, long lastMid);

    List<ChatConversation> getDisplayConversations();

    Single getSingle(String cid);

    void clearUnread(String cid, int type, long lastMid);

    void clearChatHistory();

    void removeGroupCache(String cid);

    void saveMessage(MessageVo vo);

    void updateUnreadCount(int unreadCount);

    /**
     * Overload of the callback-based createConversation that emits a Long instead of passing a
     * String to a callback.
     */
    Observable<Long> createConversation(List<IUserVo> selectedUsers, String name, int type, long biz);

    /**
     * Callback overload of the void dismissGroup(String); completion is reported through
     * DataCallback<Void>.
     */
    void dismissGroup(String cid, DataCallback<Void> callback);

    void quitGroup(String cid, DataCallback<Void> callback);

    /** Reports a chat (ChatJungeActivity): the reason picked and the user's words. */
    void submitJunge(String cid, int type, String reason, String text, DataCallback<Void> callback);

    /**
     * Takes an orgId and a departmentId rather than a group id, and its callback carries a Long.
     */
    void deleteDepartmentGroup(long orgId, long departmentId, DataCallback<Long> callback);

    void setTop(long gid, String name, boolean top);

    void setNotification(String cid, boolean on, DataCallback<Void> callback);

    void getMembers(String cid, DataCallback<List<GroupMemberVo>> callback);

    void getGroupMembers(String cid, DataCallback<List<GroupMemberVo>> callback);

    void getGroupUsers(String cid, DataCallback<List<UserVo>> callback);

    io.reactivex.Completable loadGroupMembers(String cid);

    /**
     * The gid is a boxed Long here, so a null id can be passed, unlike the primitive long ids
     * elsewhere in this interface.
     */
    void addMembers(Long gid, List<IUserVo> users, DataCallback<Void> callback);

    void addGroupMembers(Long gid, List<IUserVo> users, DataCallback<Void> callback);

    /**
     * Takes a boxed Long id and an ArrayList. setMembersGag has the same shape with a primitive
     * long.
     */
    io.reactivex.Completable gagMembers(Long gid, ArrayList<GroupMemberVo> members, boolean gag);

    void deleteGroupMembers(Long gid, ArrayList<GroupMemberVo> members, DataCallback<Void> callback);

    void changeGroupOwner(Long gid, String uid, String name, DataCallback<Void> callback);

    io.reactivex.Completable setMembersGag(long gid, ArrayList<GroupMemberVo> members, boolean gag);

    /**
     * The extra number and the uids list are passed alongside the new type, and the result is only
     * a completion signal.
     */
    io.reactivex.Completable modifyGroupType(long gid, int type, long extra, ArrayList<String> uids);

    /**
     * Takes both a group id and an orgId, and emits protocol GroupUser objects.
     */
    Observable<List<GroupUser>> getUsersOutsideOrg(long gid, long orgId);

    void setBackMask(long gid, boolean on, DataCallback<Void> callback);

    Observable<Boolean> setJoinOnlyAdmin(long gid, boolean on);

    Observable<Boolean> setJoinAuth(long gid, boolean on);

    void setCanSendBida(long gid, boolean on, DataCallback<Void> callback);

    Observable<Boolean> setCanUseAt(long gid, boolean on);

    String getGroupNick(String cid, String uid);

    /**
     * Declares a raw DataCallback, so the callback's result type is unchecked at compile time.
     */
    void modifyGroupNick(Long gid, String nick, DataCallback callback);

    void updateMemberNickName(String cid, String uid, String nick);

    String getSenderRemark(String cid, String uid);

    boolean isSpecialUser(String uid);

    /**
     * Also takes a raw DataCallback, and needs the full GroupVo plus a userId and token.
     */
    void joinGroup(GroupVo group, String userId, String token, DataCallback callback);

    io.reactivex.Completable acceptJoinInvite(long gid, String inviterUid);

    Observable<List<JoinGroupEntity>> getJoinGroupList();

    Observable<Boolean> approveJoinRequest(JoinGroupEntity entity);

    /**
     * Identifies the request by gid and uid, whereas approveJoinRequest takes the whole
     * JoinGroupEntity.
     */
    Observable<Boolean> deleteJoinRequest(long gid, String uid);
}
