package com.belrebex.qoffice.biz.im.data.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.NotificationHelper;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventPushMessage;
import com.belrebex.core.eventbus.EventReceiveMessage;
import com.belrebex.protocol.groupchat.GroupChatClient;
import com.belrebex.protocol.groupchat.GroupChatImpl;
import com.belrebex.protocol.groupstruct.AddGroupMemberMsg;
import com.belrebex.protocol.groupstruct.CreateGroupMsg;
import com.belrebex.protocol.groupstruct.DestroyGroupMsg;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.groupstruct.JoinGroupMsg;
import com.belrebex.protocol.groupstruct.KickoutMemberMsg;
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
import com.belrebex.protocol.msgstruct.RevokeMessage;
import com.belrebex.qoffice.ForegroundTracker;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.impl.GroupDataImpl;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * process for push message in group
 */
public class PushGroupMessage extends GroupChatImpl {

    /**
     * Dispatches one pushed group-chat frame by its outer msgType and the inner ImMessage type,
     * updating the group cache, member store, conversation and notifications.
     */
    @Override
    public void notifyMsg(long cid, String userId, int msgType, byte[] msg, boolean needBack, long defId, long time, boolean isBida) {
        // A positive defId means the server wants an acknowledgement; the ack is sent on channel 2
        // with status 1 before any parsing, so it goes out even when unpacking below fails.
        if (defId > 0) {
            AckMessage ackMessage = new AckMessage();
            ackMessage.setMsgId(defId);
            ackMessage.setStatus(1);
            GroupChatClient.get().async_sendMsg(cid, 2, MessagePacker.pack(ackMessage), needBack, isBida, null);
        }

        // The cast assumes getImData() returns a ConversationManagerImpl; any other implementation
        // throws ClassCastException here for every msgType.
        ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
        switch (msgType) {
            // regular group messages
            case 1:
            case 3:
            case 7:
            case 26:
                ImMessage imMessage = new ImMessage();
                if (MessagePacker.unpack(msg, imMessage)) {
                    // Type 75 only updates the group's backMask and posts an isBackMask change; it
                    // returns early, so no MessageVo is built, stored or counted as unread.
                    if(imMessage.getType() == 75){
                        ModifyGroupInfoBoolMsg groupInfobackMsk = new ModifyGroupInfoBoolMsg();
                        if(MessagePacker.unpack(imMessage.getMessage(),groupInfobackMsk)){
                            GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(cid);
                            if(groupVo!=null) {
                                groupVo.backMask = groupInfobackMsk.getValue();
                                CoreManager.getInstance().getGroupStore().saveGroup(groupVo);
                                EventConversationChange changeBackMask = new EventConversationChange(String.valueOf(cid));
                                changeBackMask.isBackMask = true;
                                EventBus.getDefault().post(changeBackMask);
                            }
                        }
                        // The return is outside the unpack check, so a frame that fails to unpack
                        // is dropped silently.
                        return;
                    }
                    // Type 77 replaces the group detail and posts modifyGroupSetting; like type 75
                    // it never reaches the message list.
                    if(imMessage.getType() == 77) {
                        ModifyGroupInfoMsg groupMsg = new ModifyGroupInfoMsg();
                        if(MessagePacker.unpack(imMessage.getMessage(), groupMsg)) {
                            GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(cid);
                            if(groupVo!=null){
                                groupVo.setFromDetail(groupMsg.getInfo());
                                CoreManager.getInstance().getGroupStore().saveGroup(groupVo);
                                EventConversationChange modifyGroupInfoMsg = new EventConversationChange(String.valueOf(cid));
                                modifyGroupInfoMsg.modifyGroupSetting = true;
                                EventBus.getDefault().post(modifyGroupInfoMsg);
                            }
                        }
                        return;
                    }

                    // Type 78 carries nothing to apply locally; a full conversation sync picks up
                    // the change instead.
                    if (imMessage.getType() == 78) {
                        DataManagerHub.getInstance().getImData().syncConversations();
                        return;
                    }

                    // Type 80 renames one member in the conversation and posts EventReceiveMessage
                    // so open views redraw; no message is stored.
                    if(imMessage.getType() == 80) {
                        ModifyMemberNickMsg memberNickMsg = new ModifyMemberNickMsg();
                        if(MessagePacker.unpack(imMessage.getMessage(), memberNickMsg)) {
                            DataManagerHub.getInstance().getImData().updateMemberNickName(String.valueOf(cid), memberNickMsg.getUserId(), memberNickMsg.getUserName());
                            EventBus.getDefault().post(new EventReceiveMessage(String.valueOf(cid)));
                        }
                        return;
                    }

                    // Types 85 and 86 update the group detail but, unlike 77, do not return, so
                    // they also become a normal message through the default branch below.
                    if(imMessage.getType() == 85 || imMessage.getType() == 86) {
                        ModifyGroupInfoMsg groupMsg = new ModifyGroupInfoMsg();
                        if(MessagePacker.unpack(imMessage.getMessage(), groupMsg)) {
                            GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(cid);
                            if(groupVo != null){
                                groupVo.setFromDetail(groupMsg.getInfo());
                                CoreManager.getInstance().getGroupStore().saveGroup(groupVo);
                            }
                        }
                    }

                    // Any inner type that getMsgByType cannot map ends processing here with
                    // nothing stored.
                    MessageVo messageVo = MessageVo.getMsgByType(imMessage);
                    if (messageVo == null) return;
                    messageVo.cid = String.valueOf(cid);
                    messageVo.isNeedBack = needBack;
                    messageVo.isBida = isBida;
                    messageVo.messageId = defId;
                    messageVo.sendId = userId;
                    messageVo.sendTime = time;
                    // The sender name is looked up from contacts only when the payload has none
                    // and msgType is not 3; sendId must parse as a long, and any failure leaves
                    // the name empty.
                    if (TextUtils.isEmpty(messageVo.name) && msgType != 3) {
                        try {
                            UserVo sender = CoreManager.getInstance().getContactsManager().getUserByUid(Long.parseLong(messageVo.sendId));
                            if(sender != null) {
                                messageVo.name = sender.getName();
                            }
                        } catch (Throwable throwable) {
                            // Ignore.
                        }
                    }
                    // Every case below receives the same messageVo, so the system notice for a
                    // group event is stored and shown along with the state change.
                    switch (imMessage.getType()) {
                        case 61: {
                            CreateGroupMsg createGroupMsg = new CreateGroupMsg();
                            if (MessagePacker.unpack(imMessage.getMessage(), createGroupMsg)) {
                                createGroup(cid, createGroupMsg.getGroupName(), createGroupMsg.getMemberList(), createGroupMsg.getUserId(), messageVo, createGroupMsg.getGroupType(), "", 0, 0, createGroupMsg.getGroupToken());
                            }
                        }
                        break;
                        case 69: {
                            DestroyGroupMsg destroyGroupMsg = new DestroyGroupMsg();
                            if (MessagePacker.unpack(imMessage.getMessage(), destroyGroupMsg)) {
                                quitGroup(cid, destroyGroupMsg.getUserId(), messageVo, true);
                            }
                        }
                        break;
                        case 68: {
                            QuitGroupMsg quitGroupMsg = new QuitGroupMsg();
                            if (MessagePacker.unpack(imMessage.getMessage(), quitGroupMsg)) {
                                GroupVo group =  DataManagerHub.getInstance().getContactsCache().getGroup(cid);
                                // For a group where isSecurit() is true, the quit notice is
                                // rewritten using the quitting user's name.
                                if(group != null && group.isSecurit()) {
                                    messageVo.setContent(AppContext.getApplication().getResources().getString(R.string.msg_quit_group2, quitGroupMsg.getUserName()));
                                }
                                // When the current user is the one who quit, the whole local group
                                // is removed; otherwise only that member is removed.
                                if (quitGroupMsg.getUserId().equals(AccountManager.getInstance().getUserId())) {
                                    quitGroup(cid, quitGroupMsg.getUserId(), messageVo, false);
                                } else {
                                    List<String> kickoutMemberIdList = new ArrayList<>();
                                    kickoutMemberIdList.add(quitGroupMsg.getUserId());
                                    handleKickoutMember(cid, kickoutMemberIdList, messageVo, true);
                                }
                            }
                        }
                        break;
                        // Types 76 and 83 carry a single joining user, so it is wrapped in a
                        // one-element list to reuse addMember.
                        case 76:
                        case 83: {
                            JoinGroupMsg joinGroupMsg = new JoinGroupMsg();
                            if (MessagePacker.unpack(imMessage.getMessage(), joinGroupMsg)) {
                                ArrayList<GroupUser> memberList = new ArrayList<>();
                                GroupUser groupUser = new GroupUser();
                                groupUser.setUserId(joinGroupMsg.getUserId());
                                groupUser.setUserName(joinGroupMsg.getUserName());
                                memberList.add(groupUser);
                                addMember(cid, memberList, messageVo, false, true);
                            }
                        }
                        break;
                        case 64: {
                            AddGroupMemberMsg addGroupMemberMsg = new AddGroupMemberMsg();
                            if (MessagePacker.unpack(imMessage.getMessage(), addGroupMemberMsg)) {
                                ArrayList<GroupUser> memberList = new ArrayList<>();
                                // Active and not-yet-active members are merged into one list;
                                // either list may be null or empty.
                                if (addGroupMemberMsg.getMemberList() != null && addGroupMemberMsg.getMemberList().size() > 0) {
                                    for (GroupUser addUser : addGroupMemberMsg.getMemberList()) {
                                        memberList.add(addUser);
                                    }
                                }
                                if (addGroupMemberMsg.getNotactiveList() != null && addGroupMemberMsg.getNotactiveList().size() > 0) {
                                    for (GroupUser addUser : addGroupMemberMsg.getNotactiveList()) {
                                        memberList.add(addUser);
                                    }
                                }
                                // isNew means the local side has never seen this group, so it is
                                // built from the payload instead of adding members to a cached
                                // group.
                                if (addGroupMemberMsg.getIsNew()) {
                                    createGroup(cid, addGroupMemberMsg.getGroupName(), memberList, addGroupMemberMsg.getCreatorId(), messageVo, addGroupMemberMsg.getType(), addGroupMemberMsg.getGroupNotice(), addGroupMemberMsg.getOrgId(), addGroupMemberMsg.getDepartmentId(), addGroupMemberMsg.getGroupToken());
                                } else {
                                    addMember(cid, memberList, messageVo, addGroupMemberMsg.getIsActivate(), true);
                                }
                            }
                        }
                        break;
                        case 67: {
                            KickoutMemberMsg kickoutMemberMsg = new KickoutMemberMsg();
                            if (MessagePacker.unpack(imMessage.getMessage(), kickoutMemberMsg)) {
                                // Being kicked yourself is handled like quitting: the group and
                                // its members are deleted locally.
                                if (kickoutMemberMsg.getMemberId().equals(AccountManager.getInstance().getUserId())) {
                                    quitGroup(cid, kickoutMemberMsg.getMemberId(), messageVo, false);
                                } else {
                                    List<String> kickoutMemberIdList = new ArrayList<>();
                                    kickoutMemberIdList.add(kickoutMemberMsg.getMemberId());
                                    handleKickoutMember(cid, kickoutMemberIdList, messageVo, true);
                                }
                            }
                        }
                        break;
                        case 62: {
                            ModifyGroupNameMsg updateCidMessage = new ModifyGroupNameMsg();
                            if (MessagePacker.unpack(imMessage.getMessage(), updateCidMessage)) {
                                updateTitle(cid, updateCidMessage.getGroupName(), messageVo, true);
                            }
                        }
                        break;
                        // Type 70 is only stored and counted; it never creates a conversation
                        // (handleUnactive returns when none exists).
                        case 70:
                            handleUnactive(messageVo);
                        break;
                        case 71: {
                            ModifyGroupInfoStrMsg modifyGroupInfoStrMsg = new ModifyGroupInfoStrMsg();
                            if(MessagePacker.unpack(imMessage.getMessage(), modifyGroupInfoStrMsg)) {
                                handleNotice(cid, modifyGroupInfoStrMsg.getValue(), messageVo, true);
                            }
                        }
                        break;
                        case 74: {
                            OptGroupMsg modifyCreator = new OptGroupMsg();
                            if (MessagePacker.unpack(imMessage.getMessage(), modifyCreator)) {
                                handleModifyCreator(cid, modifyCreator.getUserId(), messageVo, true);
                            }
                        }
                        break;
                        case 87: {
                            ModifyGroupTypeMsg modifyGroupTypeMsg = new ModifyGroupTypeMsg();
                            if (MessagePacker.unpack(imMessage.getMessage(), modifyGroupTypeMsg)) {
                                handleChangeType(cid, modifyGroupTypeMsg.getType(), modifyGroupTypeMsg.getOrgId(), messageVo, true, null);
                            }
                        }
                        break;
                        case 81: {
                            OptBatchGroupMsg gagMsg = new OptBatchGroupMsg();
                            // Types 81 and 82 use the same payload; the third argument to
                            // updateGag is true to mute, false to unmute.
                            if (MessagePacker.unpack(imMessage.getMessage(), gagMsg)) {
                                updateGag(cid, gagMsg.getMemberList(), true, messageVo, true);
                            }
                        }
                        break;
                        case 82: {
                            OptBatchGroupMsg gagMsg = new OptBatchGroupMsg();
                            if (MessagePacker.unpack(imMessage.getMessage(), gagMsg)) {
                                updateGag(cid, gagMsg.getMemberList(), false, messageVo, true);
                            }
                        }
                        break;
                        // Type 79 removes a batch of members; a null member list leaves the switch
                        // with nothing stored.
                        case 79:
                            OptBatchGroupMsg kickoutMsg = new OptBatchGroupMsg();
                            if (MessagePacker.unpack(imMessage.getMessage(), kickoutMsg)) {
                                if(kickoutMsg.getMemberList() == null)
                                   break;
                                List<String> kickoutMemberIds = new ArrayList<>();
                                for(GroupUser user : kickoutMsg.getMemberList()) {
                                    kickoutMemberIds.add(user.getUserId());
                                }
                                //当前用户被踢
                                if(kickoutMemberIds.contains(AccountManager.getInstance().getUserId())) {
                                    quitGroup(cid, AccountManager.getInstance().getUserId(), messageVo, false);
                                    break;
                                }
                                handleKickoutMember(cid, kickoutMemberIds, messageVo, true);
                            }
                            break;
                        // Ordinary chat content and any unlisted event type go to the conversation
                        // as a regular message.
                        default:
                            handleConversation(cid, messageVo);
                        break;
                    }
                }
                break;
            // read receipt
            case 2:
                // Status 2 carries a new unread count for a sent message; status 3 marks it as
                // sent by SMS (msmSent); other statuses are ignored.
                AckMessage ackMessage = new AckMessage();
                if (MessagePacker.unpack(msg, ackMessage)) {
                    String currentGroupId = conversationManager.getCurrentGroupId();
                    boolean noProcess = true;
                    // Only the group open on screen has its in-memory conversation updated;
                    // otherwise, or if that conversation is missing, the stored message is patched
                    // instead.
                    if (!TextUtils.isEmpty(currentGroupId) && currentGroupId.equals(String.valueOf(cid))) {
                        ChatConversation conversation = (ChatConversation) conversationManager.getGroupMessageSource(String.valueOf(cid));
                        if (conversation != null) {
                            if (ackMessage.getStatus() == 2) {
                                conversation.updateUnreadCount(ackMessage.getMsgId(), ackMessage.getCount());
                            } else if (ackMessage.getStatus() == 3) {
                                conversation.markMsmSent(ackMessage.getMsgId());
                            }
                            noProcess = false;
                        }
                    }
                    if (noProcess) {
                        MessageVo messageVo = CoreManager.getInstance().getGroupMessageDb().loadMessage(ackMessage.getMsgId());
                        if (messageVo != null) {
                            if (ackMessage.getStatus() == 2) {
                                messageVo.unreadCount = ackMessage.getCount();
                            } else if(ackMessage.getStatus() == 3) messageVo.isMsmSend = true;
                            CoreManager.getInstance().getGroupMessageDb().saveMessage(messageVo);
                        }
                    }
                }
                break;
            // revoked message
            case 6:
                // A revoke looks in the in-memory conversation first and falls back to the message
                // store; an unknown msgId ends processing.
                RevokeMessage wdMessage = new RevokeMessage();
                if(MessagePacker.unpack(msg, wdMessage)) {
                    ChatConversation conversation = (ChatConversation) conversationManager.getGroupMessageSource(String.valueOf(cid));
                    MessageVo wdVo = null;
                    if(conversation != null) {
                        wdVo = conversation.findMessage(wdMessage.getMsgId());
                    } else {
                        wdVo = CoreManager.getInstance().getGroupMessageDb().loadMessage(wdMessage.getMsgId());
                    }
                    if(wdVo == null) return;
                    // When there is no in-memory conversation, the stored copy is found but not
                    // changed.
                    if(conversation != null) {
                        conversation.markAsRevoked(wdVo,wdMessage.getUserName(),userId);
                        String userID = AccountManager.getInstance().getUserId();
                        // Flag 8 is added only when someone else revoked a message the current
                        // user sent.
                        if(!TextUtils.isEmpty(userId) && !userId.equals(userID) && !TextUtils.isEmpty(wdVo.sendId) && wdVo.sendId.equals(userID)) {
                            conversation.addMessageType(8);
                        }

                        // The preview is replaced only if it was empty or already pointed at the
                        // revoked message, so a newer last message stays.
                        if(conversation.getLastMessage() == null){
                            conversation.setLastMessage(wdVo);
                        } else {
                            if(conversation.getLastMessage().messageId == wdVo.messageId){
                                conversation.setLastMessage(wdVo);
                            }
                        }
                        conversationManager.putConversation(conversation, new EventConversationChange(conversation.getConversationId()));
                        CoreManager.getInstance().getConversationStore().saveConversation(conversation);
                        String currentGId = conversationManager.getCurrentGroupId();
                        // The revoked message is pushed into the visible list only while that
                        // group is open.
                        if(!TextUtils.isEmpty(currentGId) && currentGId.equals(wdVo.cid)){
                            conversation.addMessageToMap(true, wdVo);
                        }
                    }
                }
                break;
            // group conversation removed
            case 22:
                // Server-side removal of the conversation; no group or member data is touched
                // here.
                DataManagerHub.getInstance().getImData().removeConversation(String.valueOf(cid));
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the persisted JSON list of muted group ids in step, but only when the current user is
     * among memberList; the conversation is refreshed either way.
     */
    public static void updateGag(final long cid, List<GroupUser> memberList, boolean isGag, MessageVo messageVo, boolean needUpdate) {
        boolean needHandle = false;
        if (memberList != null) {
            for (GroupUser groupUser : memberList) {
                if (groupUser.getUserId().equals(AccountManager.getInstance().getUserId())) {
                    needHandle = true;
                    break;
                }
            }
        }
        if (needHandle) {
            String json = SharedPrefs.getInstance().getString("group_gag_list");
            List<Long> gagGids = null;
            if (!TextUtils.isEmpty(json)) {
                // A missing or unparsable preference gives an empty list, so the first mute starts
                // a new one.
                gagGids = GsonUtils2.fromJson(json, new TypeToken<List<Long>>() {
                }.getType());
            }
            if (gagGids == null) {
                gagGids = new ArrayList<>();
            }
            // contains() guards against duplicate ids; the preference is rewritten only when the
            // list actually changes.
            if (isGag && !gagGids.contains(cid)) {
                gagGids.add(cid);
                SharedPrefs.getInstance().putString("group_gag_list", GsonUtils2.toJson(gagGids));
            }
            if (!isGag && gagGids.contains(cid)) {
                // remove is given a boxed Long (cid is autoboxed), so it removes by value, not by
                // index.
                gagGids.remove(cid);
                SharedPrefs.getInstance().putString("group_gag_list", GsonUtils2.toJson(gagGids));
            }
        }

        ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
        GroupDataImpl groupData = (GroupDataImpl) DataManagerHub.getInstance().getContactsCache();
        GroupVo groupVo = groupData.getGroup(cid);
        // When the group is not cached yet, handling is deferred to an async reload of all groups.
        if (groupVo == null) {
            handlerNullGroup(cid, messageVo, needUpdate);
        } else {
            // The conversation is looked up by messageVo.cid, so the caller must have set it to
            // the same value as cid.
            ChatConversation conversation = (ChatConversation) conversationManager.getGroupMessageSource(messageVo.cid);
            if (conversation == null) {
                conversation = new ChatConversation();
                conversation.loadFromGroup(groupVo);
            }
            EventConversationChange changeGroup = new EventConversationChange(conversation.getConversationId());
            changeGroup.isModifyGag = true;
            handlerGroup(conversation, messageVo, changeGroup, needUpdate);
        }
    }

    /**
     * Builds a group from a create or isNew-add event. Every member goes to the member store, but
     * only the first 5 are kept as display members; e.g. 8 members give memberCount 8 and 5 shown.
     */
    private void createGroup(final long cid, String groupName, List<GroupUser> memberList, String creatorId, MessageVo messageVo, int type, String notice, long orgId, long departmentId, String groupToken) {
        List<GroupMemberVo> list = new ArrayList<>();
        List<GroupUser> showMembers = new ArrayList<>();
        int count = 0;
        // memberList must not be null; it comes from the unpacked payload.
        for (GroupUser member : memberList) {
            GroupMemberVo memberVo = new GroupMemberVo();
            memberVo.setFromNet(cid, member);
            list.add(memberVo);
            if (count < 5) {
                showMembers.add(member);
            }
            count++;
        }
        // Members are saved before the group, so views reacting to the later event already find
        // them.
        CoreManager.getInstance().getGroupMemberStore().saveMembers(list);

        GroupVo groupVo = new GroupVo();
        groupVo.cid = cid;
        groupVo.createId = creatorId;
        groupVo.memberCount = memberList.size();
        groupVo.name = groupName;
        groupVo.members = showMembers;
        groupVo.pinyin = PinyinUtils.toPinyin(groupName);
        groupVo.notice = notice;
        groupVo.type = type;
        groupVo.orgId = orgId;
        groupVo.departmentId = departmentId;
        groupVo.groupToken = groupToken;
        ((GroupDataImpl) DataManagerHub.getInstance().getContactsCache()).cacheGroup(groupVo);
        ChatConversation conversation = new ChatConversation();
        conversation.loadFromGroup(groupVo);

        EventConversationChange change = new EventConversationChange(conversation.getConversationId());
        change.isCreateGroup = true;
        handlerGroup(conversation, messageVo, change, true);
    }

    /**
     * Renames the group in both the cache and the store and recomputes pinyin, so search and
     * sorting follow the new name.
     */
    public static void updateTitle(final long cid, String groupName, MessageVo messageVo, boolean needUpdate) {
        ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
        GroupDataImpl groupData = (GroupDataImpl) DataManagerHub.getInstance().getContactsCache();
        GroupVo groupVo = groupData.getGroup(cid);
        if (groupVo == null) {
            handlerNullGroup(cid, messageVo, needUpdate);
        } else {
            groupVo.name = groupName;
            groupVo.pinyin = PinyinUtils.toPinyin(groupName);

            ((GroupDataImpl) DataManagerHub.getInstance().getContactsCache()).cacheGroup(groupVo);
            CoreManager.getInstance().getGroupStore().saveGroup(groupVo);
            ChatConversation conversation = (ChatConversation) conversationManager.getGroupMessageSource(messageVo.cid);
            if (conversation == null) {
                conversation = new ChatConversation();
                conversation.loadFromGroup(groupVo);
            } else {
                conversation.setName(groupName);
            }
            EventConversationChange changeGroup = new EventConversationChange(conversation.getConversationId());
            changeGroup.isModifyName = true;
            handlerGroup(conversation, messageVo, changeGroup, needUpdate);
        }
    }

    /**
     * Removes the given members and moves the conversation forward; the group can be rebuilt from
     * cache only when no in-memory conversation exists.
     */
    public static void handleKickoutMember(long cid, List<String> kickoutMemberIdList, MessageVo messageVo, boolean needUpdate) {
        ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
        GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(cid);
        ChatConversation conversation = (ChatConversation) conversationManager.getGroupMessageSource(String.valueOf(cid));
        // If the conversation exists but the group is not cached, groupVo stays null and
        // kickoutMember below throws.
        if (conversation == null) {
            if (groupVo == null) {
                handlerNullGroup(cid, messageVo, needUpdate);
                return;
            }
            conversation = new ChatConversation();
            conversation.loadFromGroup(groupVo);
        }

        kickoutMember(groupVo, conversation, kickoutMemberIdList);

        CoreManager.getInstance().getGroupStore().saveGroup(groupVo);

        // For department groups the member change is saved, but no event is posted and the message
        // is neither stored nor counted.
        if (groupVo.isDepartmentGroup()) {
            return;
        }
        EventConversationChange changeGroup = new EventConversationChange(conversation.getConversationId());
        changeGroup.kickoutMemberIdList = kickoutMemberIdList;
        // A type-9 status-68 notice in a group created by someone else is not stored or counted:
        // only the change event is posted and the conversation saved.
        if (messageVo.type == 9 && messageVo.status == 68 &&
                !TextUtils.isEmpty(groupVo.createId) && !groupVo.createId.equals(AccountManager.getInstance().getUserId())) {
            EventBus.getDefault().post(changeGroup);
            CoreManager.getInstance().getConversationStore().saveConversation(conversation);
        } else {
            handlerGroup(conversation, messageVo, changeGroup, needUpdate);
        }
    }

    /**
     * Removes ids from the display list, then refills it from the member store up to 4 entries,
     * and lowers memberCount.
     */
    private static void kickoutMember(GroupVo groupVo, ChatConversation conversation, List<String> kickoutMemberIdList) {
        boolean needUpdateGroup = false;
        List<GroupUser> showMemberList = groupVo.members;
        for (String kickoutMemberId : kickoutMemberIdList) {
            // Each id removes at most one display entry; the break right after remove() avoids a
            // ConcurrentModificationException from the foreach loop.
            for (GroupUser groupUser : showMemberList) {
                if (kickoutMemberId.equals(groupUser.getUserId())) {
                    showMemberList.remove(groupUser);
                    needUpdateGroup = true;
                    break;
                }
            }
        }

        if (needUpdateGroup) {
            List<GroupMemberVo> groupMemberList = CoreManager.getInstance().getGroupMemberStore().loadMembers(groupVo.cid);
            // The refill runs only when something was removed and fewer than 4 remain; kicked ids
            // and people already shown are skipped.
            if (groupMemberList != null && groupMemberList.size() > 0 && showMemberList.size() < 4)
                for (GroupMemberVo memberVo : groupMemberList) {
                    if (kickoutMemberIdList.contains(memberVo.uid)){
                        continue;
                    }
                    boolean isAdd = false;
                    if (showMemberList.size() > 0) {
                        for (GroupUser contact : showMemberList) {
                            if (contact.getUserId().equals(memberVo.uid)) {
                                isAdd = true;
                                break;
                            }
                        }
                    }
                    if (isAdd) {
                        continue;
                    }

                    GroupUser member = new GroupUser();
                    member.setUserId(memberVo.uid);
                    member.setUserName(memberVo.name);
                    showMemberList.add(member);
                    if (showMemberList.size() >= 4) {
                        break;
                    }
                }
        }

        // memberCount is reduced only while above 1; e.g. 10 minus 2 kicked gives 8, but a count
        // of 1 stays 1. A count of 2 with 3 ids would go to -1.
        if (groupVo.memberCount > 1) {
            groupVo.memberCount -= kickoutMemberIdList.size();
        }

        conversation.setMembers(showMemberList);
        groupVo.members = showMemberList;

        // Stored members are removed last, after the refill read, so the refill can still see them
        // but skips the kicked ids.
        CoreManager.getInstance().getGroupMemberStore().deleteMembersByUids(groupVo.cid, kickoutMemberIdList);
    }

    /**
     * Saves the new members; with isDefer only the store changes and the display list, count and
     * conversation are left alone.
     */
    public static void addMember(long cid, ArrayList<GroupUser> members, MessageVo messageVo,
                                 boolean isDefer, boolean needUpdate) {
        ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
        ChatConversation conversation = (ChatConversation) conversationManager.getGroupMessageSource(String.valueOf(cid));
        GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(cid);
        if (conversation == null) {
            // A null messageVo with no cached group just returns, since handlerNullGroup would
            // need the message.
            if (groupVo == null) {
                if (messageVo != null)
                    handlerNullGroup(cid, messageVo, needUpdate);
                return;
            } else {
                conversation = new ChatConversation();
                conversation.loadFromGroup(groupVo);
            }
        }

        List<GroupMemberVo> memberList = new ArrayList<>();
        for (GroupUser member : members) {
            GroupMemberVo item = new GroupMemberVo();
            item.cid = cid;
            item.uid = member.getUserId();
            item.name = member.getUserName();
            memberList.add(item);
        }

        CoreManager.getInstance().getGroupMemberStore().saveMembers(memberList);

        if (isDefer) {
            return;
        }
        // Reaching here with a conversation but no cached group makes groupVo null and throws.
        List<GroupUser> showMembers = groupVo.members;
        for (GroupUser contact : showMembers) {
            // A member with id "0" is removed from the display list before the new members are
            // added.
            if (contact.getUserId().equals("0")) {
                showMembers.remove(contact);
                break;
            }
        }

        for (GroupUser member : members) {
            // New members are appended only while fewer than 4 are shown.
            if (showMembers.size() >= 4) break;
            showMembers.add(member);
        }

        conversation.setMembers(showMembers);
        // memberCount rises by the whole batch, not by how many were added to the display list.
        groupVo.memberCount += memberList.size();
        CoreManager.getInstance().getGroupStore().saveGroup(groupVo);
        EventConversationChange changeGroup = new EventConversationChange(conversation.getConversationId());
        changeGroup.addMemberList = memberList;
        handlerGroup(conversation, messageVo, changeGroup, needUpdate);
    }


    /**
     * Deletes the group locally after the current user leaves, is kicked or the group is
     * destroyed. Returns at once if neither a conversation nor a cached group exists.
     */
    public void quitGroup(long cid, String userId, MessageVo messageVo, boolean isDestroy) {
        ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
        ChatConversation conversation = (ChatConversation) conversationManager.getGroupMessageSource(messageVo.cid);
        GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(cid);
        if (conversation == null) {
            if (groupVo == null) {
                return;
            } else {
                conversation = new ChatConversation();
                conversation.loadFromGroup(groupVo);
            }
        }

        // A destroyed secured group is dismissed at once; if it is open, its messages are replaced
        // by a single destroyed notice and the usual event/store path is skipped.
        if (isDestroy && conversation.isSecured()) {
            String currentChatId = conversationManager.getCurrentGroupId();
            if (!TextUtils.isEmpty(currentChatId) && currentChatId.equals(messageVo.cid)) {
                messageVo.content = AppUtils.formatDateTime(R.string.destroy_securit_group_msg, "");
                conversation.resetMessages(messageVo);
            }
            conversationManager.dismissGroup(conversation.getConversationId());
            DataManagerHub.getInstance().getContactsCache().deleteGroup(cid);
            return;
        }

        // A non-destroy event with a conversation but no cached group throws on groupVo.members.
        if (!isDestroy) {
            List<GroupUser> members = groupVo.members;
            boolean needUpdate = false;
            for (GroupUser contact : members) {
                if (contact.getUserId().equals(userId)) {
                    members.remove(contact);
                    needUpdate = true;
                    break;
                }
            }

            if (needUpdate) {
                // The display list is rebuilt from up to 5 stored members, skipping the leaver and
                // stopping at 4.
                List<GroupMemberVo> memberList = CoreManager.getInstance().
                        getGroupMemberStore().loadMembersLimit(cid, 5);
                if (memberList != null && memberList.size() > 0) {
                    members.clear();
                    for (GroupMemberVo member : memberList) {
                        if (member.uid.equals(userId)) continue;
                        GroupUser contact = new GroupUser();
                        contact.setUserId(member.uid);
                        contact.setUserName(member.name);
                        members.add(contact);
                        if (members.size() >= 4) break;
                    }
                }
            }

            conversation.setMembers(members);
        }

        // Members and group are deleted before the event goes out, so listeners see the group as
        // already gone.
        CoreManager.getInstance().getGroupMemberStore().deleteMembers(cid);
        DataManagerHub.getInstance().getContactsCache().deleteGroup(cid);
        EventConversationChange changeGroup = new EventConversationChange(String.valueOf(cid));
        if (isDestroy) {
            changeGroup.isDetroy = true;
        } else {
            List<String> kickoutMemberIdList = new ArrayList<>();
            kickoutMemberIdList.add(userId);
            changeGroup.kickoutMemberIdList = kickoutMemberIdList;
        }
        // Same exception as in handleKickoutMember: this notice is not stored or counted, only the
        // event and conversation are saved.
        if (messageVo.type == 9 && messageVo.status == 68 &&
                !TextUtils.isEmpty(groupVo.createId) && !groupVo.createId.equals(AccountManager.getInstance().getUserId())) {
            EventBus.getDefault().post(changeGroup);
            CoreManager.getInstance().getConversationStore().saveConversation(conversation);
        } else {
            handlerGroup(conversation, messageVo, changeGroup, true);
        }
    }

    /**
     * Stores the message and either shows it in the open group or adds one unread without sending
     * a notification.
     */
    private void handleUnactive(MessageVo messageVo) {
        ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
        ChatConversation conversation = (ChatConversation) conversationManager.getGroupMessageSource(messageVo.cid);
        if (conversation == null) return;

        CoreManager.getInstance().getGroupMessageDb().saveMessage(messageVo);
        String currentGroupId = conversationManager.getCurrentGroupId();
        if (!TextUtils.isEmpty(currentGroupId) && currentGroupId.equals(messageVo.cid)) {
            conversation.addIncomingMessage(messageVo);
        } else {
            conversation.setUnreadCount(conversation.getUnreadCount() + 1);
            CoreManager.getInstance().getConversationStore().saveConversation(conversation);
            conversationManager.putConversation(conversation, new EventConversationChange(conversation.getConversationId()));
        }
    }

    /**
     * Default path for ordinary group messages, including creating the conversation from the
     * cached group.
     */
    public static void handleConversation(long cid, MessageVo messageVo) {
        ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
        ChatConversation conversation = (ChatConversation) conversationManager.getGroupMessageSource(messageVo.cid);
        if (conversation == null) {
            GroupDataImpl groupData = (GroupDataImpl) DataManagerHub.getInstance().getContactsCache();
            GroupVo groupVo = groupData.getGroup(cid);
            if (groupVo == null) {
                handlerNullGroup(cid, messageVo, true);
                return;
            } else {
                conversation = new ChatConversation();
                conversation.loadFromGroup(groupVo);
            }
        }

        // For the user's own receipt-tracked message, the starting unread count is everyone except
        // the sender; e.g. memberCount 6 gives 5.
        if ((messageVo.isBida || messageVo.isNeedBack) && messageVo.sendId.equals(AccountManager.getInstance().getUserId())) {
            GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(cid);
            messageVo.unreadCount = groupVo.memberCount - 1;
        }

        EventConversationChange changeGroup = new EventConversationChange(conversation.getConversationId());
        handlerGroup(conversation, messageVo, changeGroup, true);
    }

    /**
     * Reloads all groups asynchronously and delivers on the main thread; if cid is still missing
     * or loading fails, the message is dropped.
     */
    public static void handlerNullGroup(final long cid, final MessageVo msg, final boolean needUpdate) {
        DataManagerHub.getInstance().getContactsCache().getGroups(true).compose(RxTransformers.<List<GroupVo>>ioToMainDelayError()).subscribe(new DisposableObserver<List<GroupVo>>() {
            @Override
            public void onNext(List<GroupVo> list) {
                if (list != null) {
                    for (GroupVo groupVo : list) {
                        if (groupVo.cid == cid) {
                            ChatConversation conversation = new ChatConversation();
                            conversation.loadFromGroup(groupVo);
                            EventConversationChange changeGroup = new EventConversationChange(conversation.getConversationId());
                            handlerGroup(conversation, msg, changeGroup, needUpdate);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Shared final step: set the preview, optionally store the message, update unread and
     * mentions, notify, then publish and save the conversation.
     */
    public static void handlerGroup(ChatConversation conversation, MessageVo messageVo, EventConversationChange value, boolean needUpdate) {
        ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
        if (messageVo != null) {
            conversation.setLastMessage(messageVo);
            // needUpdate false leaves the message out of the store but still makes it the preview.
            if (needUpdate)
                CoreManager.getInstance().getGroupMessageDb().saveMessage(messageVo);
            boolean isAddUnreadCount = false;
            String currentGroupId = conversationManager.getCurrentGroupId();

            // The open group gets the message appended directly and its unread count is left
            // alone.
            if (!TextUtils.isEmpty(currentGroupId) && currentGroupId.equals(messageVo.cid)) {
                conversation.addIncomingMessage(messageVo);
            } else {
                // The user's own message clears the unread count, since it was sent from another
                // device.
                if (!TextUtils.isEmpty(messageVo.sendId) && messageVo.sendId.equals(AccountManager.getInstance().getUserId())) {
                    conversation.setUnreadCount(0);
                } else {
                    isAddUnreadCount = true;
                    conversation.setUnreadCount(conversation.getUnreadCount() + 1);
                }
                // A type-9 status-71 notice from someone else flags the conversation with type 2.
                if (messageVo.type == 9 && messageVo.status == 71 &&
                        !messageVo.sendId.equals(AccountManager.getInstance().getUserId())) {
                    conversation.addMessageType(2);
                }
                conversation.handleAtMention(messageVo);

                if (messageVo.isBida) {
                    ChatUtils.showBidaMessage(messageVo, 2);
                }
                if(messageVo.type == 25 && messageVo instanceof NewSystemMessageVo) {
                    NewSystemMessageVo item = (NewSystemMessageVo) messageVo;
                    if(item.systemVo != null && item.systemVo.getDialogType()==1) {
                        ChatUtils.showChangePhoneMessage(item);
                    }
                }
            }
            // Type-9 statuses 72 and 73 also refresh the contacts source, whether or not the group
            // is open.
            if(messageVo.type == 9 && (messageVo.status == 72||messageVo.status == 73)){
                DataManagerHub.getInstance().getContactsSource().refresh();
            }

            // A notification is shown for unread messages, and for every message while the app is
            // in the background, even for the open group.
            if (isAddUnreadCount || !ForegroundTracker.isForeground) {
                EventPushMessage pushMessage = new EventPushMessage();
                pushMessage.conversationType = 2;
                pushMessage.messageVo = messageVo;
                pushMessage.title = conversation.getChatName();
                pushMessage.unreadCount = conversation.getUnreadCount();
                pushMessage.isSecurity = conversation.isSecured();
                pushMessage.isAt = conversation.isAtMe();
                pushMessage.isReply = conversation.isReplyToMe();
                NotificationHelper.showMessageNotification(pushMessage);
            }
        }
        // The conversation is always published and saved, even with a null message.
        conversationManager.putConversation(conversation, value);
        CoreManager.getInstance().getConversationStore().saveConversation(conversation);
    }

    /**
     * Updates type and orgId; an optional kickout list lets one event carry both changes.
     */
    public static void handleChangeType(long cid, int type, long orgId, MessageVo messageVo, boolean needUpdate, ArrayList<String> kickoutMemberIdList) {
        ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
        GroupDataImpl groupData = (GroupDataImpl) DataManagerHub.getInstance().getContactsCache();
        GroupVo groupVo = groupData.getGroup(cid);
        if (groupVo == null) {
            handlerNullGroup(cid, messageVo, needUpdate);
        } else {
            // The cached group is changed in place; the store is written only after the optional
            // kickout.
            groupVo.type = type;
            groupVo.orgId = orgId;
            ChatConversation conversation = (ChatConversation) conversationManager.getGroupMessageSource(messageVo.cid);
            if (conversation == null) {
                conversation = new ChatConversation();
                conversation.loadFromGroup(groupVo);
            } else {
                conversation.setGroupType(type);
            }
            EventConversationChange changeGroup = new EventConversationChange(conversation.getConversationId());
            changeGroup.isModifyType = true;
            if (kickoutMemberIdList != null && kickoutMemberIdList.size() > 0) {
                kickoutMember(groupVo, conversation, kickoutMemberIdList);
                changeGroup.kickoutMemberIdList = kickoutMemberIdList;
            }
            CoreManager.getInstance().getGroupStore().saveGroup(groupVo);
            handlerGroup(conversation, messageVo, changeGroup, needUpdate);
        }
    }

    /**
     * Updates the creator id, which the type-9 status-68 checks elsewhere compare with the current
     * user.
     */
    public static void handleModifyCreator(long cid, String creatorId, MessageVo messageVo, boolean needUpdate) {
        ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
        GroupDataImpl groupData = (GroupDataImpl) DataManagerHub.getInstance().getContactsCache();
        GroupVo groupVo = groupData.getGroup(cid);
        if (groupVo == null) {
            handlerNullGroup(cid, messageVo, needUpdate);
        } else {
            groupVo.createId = creatorId;
            CoreManager.getInstance().getGroupStore().saveGroup(groupVo);
            ChatConversation conversation = (ChatConversation) conversationManager.getGroupMessageSource(messageVo.cid);
            if (conversation == null) {
                conversation = new ChatConversation();
                conversation.loadFromGroup(groupVo);
            }
            EventConversationChange changeGroup = new EventConversationChange(conversation.getConversationId());
            changeGroup.isModifyCreator = true;
            handlerGroup(conversation, messageVo, changeGroup, needUpdate);
        }
    }

    /**
     * Replaces the group notice in cache and store and posts isModifyNotice.
     */
    public static void handleNotice(final long cid, String notice, MessageVo messageVo, boolean needUpdate) {
        ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
        GroupDataImpl groupData = (GroupDataImpl) DataManagerHub.getInstance().getContactsCache();
        GroupVo groupVo = groupData.getGroup(cid);
        if (groupVo == null) {
            handlerNullGroup(cid, messageVo, needUpdate);
        } else {
            groupVo.notice = notice;
            CoreManager.getInstance().getGroupStore().saveGroup(groupVo);
            ChatConversation conversation = (ChatConversation) conversationManager.getGroupMessageSource(messageVo.cid);
            if (conversation == null) {
                conversation = new ChatConversation();
                conversation.loadFromGroup(groupVo);
            }
            EventConversationChange changeGroup = new EventConversationChange(conversation.getConversationId());
            changeGroup.isModifyNotice = true;
            handlerGroup(conversation, messageVo, changeGroup, needUpdate);
        }
    }
}
