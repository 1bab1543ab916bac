package com.belrebex.qoffice.biz.im.data.impl;

import android.text.TextUtils;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.model2.ContactInfo;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.NotificationHelper;
import com.belrebex.core.eventbus.EventMessageBox;
import com.belrebex.core.eventbus.EventPushMessage;
import com.belrebex.core.eventbus.EventShowBida;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.groupchat.GroupChatClient;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;
import com.belrebex.protocol.groupstruct.GroupMsgUnreadInfo;
import com.belrebex.protocol.groupstruct.ModifyGroupTypeMsg;
import com.belrebex.protocol.msgstruct.AckMessage;
import com.belrebex.protocol.msgstruct.ChatRecord;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;
import com.belrebex.protocol.msgstruct.RevokeMessage;
import com.belrebex.protocol.offlinemsg.OfflineMsgClient;
import com.belrebex.qoffice.ForegroundTracker;
import com.belrebex.qoffice.YbApplication;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.StrongRemindActivity;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;
import com.belrebex.qoffice.biz.im.model.RevokeMessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.qrcode.QrcodeLoginActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends NetworkChecker for isThereInternetConnection, which gates the chat list fetch in
 * loadChatListFromServer.
 */
public class ChatSyncManager extends NetworkChecker {

    /**
     * Set by the first getInstance call and reused afterwards; the private constructor leaves
     * getInstance as the way to obtain one.
     */
    public static ChatSyncManager instance;

    private ChatSyncManager() {
    }

    public static ChatSyncManager getInstance() {
        // Lazy creation: the first caller builds the instance and later callers get the same
        // object.
        if (instance == null) {
            instance = new ChatSyncManager();
        }
        return instance;
    }

    /**
     * Starts one asynchronous pass over changed chat records. version is compared with the stored
     * "group_version_new"; when they differ, the contacts cache group list is requested first and
     * the chat list is loaded after it emits, so the group lookups in buildConversation run after
     * that reload. This method only reads the stored value and never writes it.
     */
    public void syncGroups(long version) {
        long groupVersion = SharedPrefs.getInstance().getLong("group_version_new");
        Observable<List<ChatRecord>> flow;
        if (groupVersion != version) {
            flow = DataManagerHub.getInstance().getContactsCache().getGroups(false)
                    .flatMap(contactsList -> createChatListObservable());
        } else {
            flow = createChatListObservable();
        }
        // Empty lists are dropped here. The map step then turns each record into a conversation,
        // with side effects such as database writes, dialogs and notifications, and hands the
        // resulting list to onNext.
        flow.filter(ChatSyncManager::hasItems)
                .map(chatRecords -> {
                    List<ChatConversation> conversations = new ArrayList<>();
                    List<MessageVo> currentMessages = new ArrayList<>();
                    // Id of the chat the user has open, or empty; it routes new group messages
                    // into that chat and suppresses its notification.
                    String currentConversationId = DataManagerHub.getInstance().getImData().getCurrentGroupId();
                    Map<String, ChatConversation> updatedConversations = new HashMap<>();
                    List<String> notifyConversationIds = new ArrayList<>();
                    List<String> removedConversationIds = new ArrayList<>();
                    // Sums unread counts over non-group records only; group records get their
                    // unread messages fetched inside fillGroupMessages instead.
                    int unreadCount = 0;
                    for (ChatRecord record : chatRecords) {
                        // A non-zero status removes the chat locally and builds no conversation.
                        // For example, a chat type 2 record with group id 55 adds "55", and a chat
                        // type 1 record with uid "u7" adds "u7".
                        if (record.getStatus() != 0) {
                            if (record.getChatType() == 2) {
                                removedConversationIds.add(String.valueOf(record.getGroupId()));
                            } else {
                                removedConversationIds.add(record.getUid());
                            }
                            continue;
                        }
                        MessageVo lastMsg = null;
                        // The record carries its latest message packed as an OfflineMsgRecord.
                        // parseOfflineMessage turns it into a MessageVo or a RevokeMessageVo, or
                        // null for other types. For chat type 2 the cid is overwritten with the
                        // group id, so the message is tied to the group rather than to whatever
                        // setFromOffline set.
                        if (record.getMessage() != null) {
                            OfflineMsgRecord offlineMsgRecord = new OfflineMsgRecord();
                            if (MessagePacker.unpack(record.getMessage(), offlineMsgRecord)) {
                                lastMsg = parseOfflineMessage("", offlineMsgRecord);
                                if (lastMsg != null && record.getChatType() == 2) {
                                    lastMsg.cid = String.valueOf(record.getGroupId());
                                }
                            }
                        }

                        // Null when the group is no longer in the contacts cache, when the chat
                        // type is neither 1 nor 2, or when a type 1 record has no uid; such
                        // records are skipped.
                        ChatConversation conversation = buildConversation(record, lastMsg);
                        if (conversation != null) {
                            conversations.add(conversation);
                            if (record.getChatType() == 2) {
                                // Group records pull their unread messages now; the fetched
                                // messages collect in currentMessages for one batch save below.
                                fillGroupMessages(record, conversation, currentMessages, currentConversationId, lastMsg);
                            } else {
                                unreadCount += record.getUnreadCount();
                            }
                            // Only records with a positive show count are notified after the loop.
                            if (record.getShowCount() > 0) {
                                notifyConversationIds.add(conversation.getConversationId());
                            }
                            // Keyed by conversation id so handleUnreadMessages can find the
                            // conversation a revoke belongs to, and so the notify loop below can
                            // look each one up again.
                            updatedConversations.put(conversation.getConversationId(), conversation);
                        }
                    }

                    // Single-chat messages are fetched only when some single-chat record reports
                    // unread messages. For example, counts 2 and 0 sum to 2 and trigger the fetch,
                    // while all zeros skip it.
                    if (unreadCount > 0) {
                        handleUnreadMessages(currentConversationId, updatedConversations);
                    }
                    if (removedConversationIds.size() > 0) {
                        DataManagerHub.getInstance().getImData().removeConversations(removedConversationIds);
                    }
                    // Bida messages and type 25 NewSystemMessageVo entries whose systemVo has
                    // dialog type 1 are shown first; then the whole batch is written to the group
                    // message database.
                    if (currentMessages.size() > 0) {
                        List<MessageVo> bidaMessages = null;
                        List<NewSystemMessageVo> changePhoneMessages = null;
                        for (MessageVo vo : currentMessages) {
                            if(vo.isBida){
                                if(bidaMessages == null){
                                    bidaMessages = new ArrayList<>();
                                }
                                bidaMessages.add(vo);
                            }
                            if (vo.type == 25 && vo instanceof NewSystemMessageVo) {
                                NewSystemMessageVo systemMessageVo = (NewSystemMessageVo) vo;
                                if (systemMessageVo.systemVo != null && systemMessageVo.systemVo.getDialogType() == 1) {
                                    if (changePhoneMessages == null) {
                                        changePhoneMessages = new ArrayList<>();
                                    }
                                    changePhoneMessages.add(systemMessageVo);
                                }
                            }
                        }
                        if(bidaMessages != null){
                            // The second argument is 2 on this group path and 1 in the single-chat
                            // path of handleUnreadMessages.
                            ChatUtils.showBidaMessages(bidaMessages, 2);
                        }
                        if (changePhoneMessages != null) {
                            ChatUtils.showChangePhoneMessages(changePhoneMessages);
                        }
                        CoreManager.getInstance().getGroupMessageDb().saveMessages(currentMessages);
                    }

                    // Notifications are raised only after all records are merged, so each
                    // conversation is pushed once with its final last message and unread count.
                    for (String conversationId : notifyConversationIds) {
                        ChatConversation conversation = updatedConversations.get(conversationId);
                        if (conversation == null) {
                            continue;
                        }
                        // The open conversation is skipped only while the app is in the
                        // foreground; in the background it is notified like any other.
                        if (!TextUtils.isEmpty(currentConversationId) && currentConversationId.equals(
                                conversation.getConversationId())
                                && ForegroundTracker.isForeground) {
                            continue;
                        }
                        pushConversation(conversation);
                    }

                    // Posted on every pass that reaches this point, even when no bida message was
                    // found.
                    EventBus.getDefault().post(new EventShowBida());

                    // Removed and skipped records are not in this list; it may be empty, in which
                    // case onNext does nothing.
                    return conversations;
                })
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<List<ChatConversation>>() {
                    @Override
                    public void onNext(List<ChatConversation> conversations) {
                        // getImData is cast to ConversationManagerImpl to reach addConversations.
                        // The conversations are added to the in-memory manager first and then
                        // persisted through the conversation store.
                        ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub
                                .getInstance().getImData();
                        if (conversations != null && conversations.size() > 0) {
                            conversationManager.addConversations(conversations);
                            CoreManager.getInstance().getConversationStore().saveConversations(conversations);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Filter predicate for syncGroups: passes only non-null, non-empty lists.
     */
    private static boolean hasItems(List<ChatRecord> list) throws Exception {
        return list != null && list.size() > 0;
    }

    /**
     * Finds or creates the conversation for one record and copies the record's state into it. Chat
     * type 2 records reuse the loaded conversation for the group id, or build one from the cached
     * GroupVo. Chat type 1 records reuse or create a conversation keyed by uid. A null return
     * makes syncGroups skip the record.
     */
    private ChatConversation buildConversation(ChatRecord record, MessageVo lastMsg) {
        ChatConversation conversation = null;
        if (record.getChatType() == 2) {
            conversation = (ChatConversation) DataManagerHub.getInstance().getImData()
                    .getGroupMessageSource(String.valueOf(record.getGroupId()));
            if (conversation == null) {
                GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(record.getGroupId());
                if (groupVo == null) { //群组已经被删除
                    return null;
                }
                conversation = new ChatConversation();
                conversation.loadFromGroup(groupVo);
            }
        } else if (record.getChatType() == 1) {
            if (!TextUtils.isEmpty(record.getUid())) {
                conversation = (ChatConversation) DataManagerHub.getInstance().getImData()
                        .getGroupMessageSource(record.getUid());

                if (conversation == null) {
                    conversation = new ChatConversation(record.getUid(), 1);
                }
            }
        } else {
            return null;
        }
        if (conversation == null) {
            return null;
        }
        // A revoke as last message does not replace the shown last message; it only moves lastMid
        // forward. For example, lastMid 100 and a revoke with message id 105 give lastMid 105.
        if (lastMsg != null) {
            // handleAtMention runs only when the record has messages to show, so a read last
            // message never raises an @ mention.
            if (record.getShowCount() > 0) {
                conversation.handleAtMention(lastMsg);
            }
            if (!(lastMsg instanceof RevokeMessageVo)) {
                conversation.setLastMessage(lastMsg);
            } else {
                if (lastMsg.messageId > conversation.lastMid) {
                    conversation.lastMid = lastMsg.messageId;
                }
            }
            // A type 9 message with status 87 carries a ModifyGroupTypeMsg nested inside an
            // ImMessage inside the OfflineMsgRecord. The record is unpacked again to reach it, and
            // the new type and org id are written to the conversation and to the cached GroupVo,
            // which is saved to the group store.
            if (lastMsg.type == 9 && lastMsg.status == 87) {
                OfflineMsgRecord offlineMsgRecord = new OfflineMsgRecord();
                if (MessagePacker.unpack(record.getMessage(), offlineMsgRecord)) {
                    ImMessage imMessage = new ImMessage();
                    if (MessagePacker.unpack(offlineMsgRecord.getMessage(), imMessage)) {
                        ModifyGroupTypeMsg modifyGroupTypeMsg = new ModifyGroupTypeMsg();
                        if (MessagePacker.unpack(imMessage.getMessage(), modifyGroupTypeMsg)) {
                            conversation.setGroupType(modifyGroupTypeMsg.getType());
                            // Long.valueOf throws for a non-numeric conversation id; the catch
                            // then leaves the GroupVo untouched, while the conversation keeps the
                            // group type already set above.
                            try {
                                GroupVo groupVo = DataManagerHub.getInstance().getContactsCache()
                                        .getGroup(Long.valueOf(conversation.getConversationId()));
                                if (groupVo != null) {
                                    groupVo.type = modifyGroupTypeMsg.getType();
                                    groupVo.orgId = modifyGroupTypeMsg.getOrgId();
                                    CoreManager.getInstance().getGroupStore().saveGroup(groupVo);
                                }
                            } catch (Throwable t) {

                            }
                        }
                    }
                }
            }
        }

        // The server's show count replaces any local unread count, and the record's name replaces
        // the conversation name.
        conversation.setUnreadCount(record.getShowCount());
        conversation.setName(record.getName());
        // Top value 2 pins the conversation and 1 unpins it; any other value keeps the current pin
        // state.
        if (record.getTop() == 2) {
            conversation.setTop(true);
        } else if (record.getTop() == 1) {
            conversation.setTop(false);
        }
        if (record.getChatType() == 1) {
            // uid "19999" takes its display name from the web_file_assistant string resource
            // instead of the record's name.
            if (record.getUid().equals("19999")) {
                conversation.setName(AppContext.getApplication().getString(R.string.web_file_assistant));
            }
        }
        // lastMid only moves forward: a record last id of 120 over a local 100 gives 120, while 90
        // or 0 leaves 100.
        if (record.getLastMsgId() > 0 && record.getLastMsgId() > conversation.lastMid) {
            conversation.lastMid = record.getLastMsgId();
        }

        return conversation;
    }

    /**
     * Collects a group record's messages: the record's last message plus the messages that
     * getMsgByDesc returns for the group id, last message id and unread count. Regular messages go
     * into currentMessages for syncGroups to save. Revokes are applied at the end. When the group
     * is the open chat, the messages are also handed to it through addIncomingMessages.
     */
    public void fillGroupMessages(ChatRecord record, ChatConversation conversation,
                                  List<MessageVo> currentMessages, String currentConversationId, MessageVo lastMsg) {
        Map<Long, MessageVo> updatedMessages = new HashMap<>();
        List<RevokeMessageVo> revokeMessageVos = new ArrayList<>();
        List<MessageVo> messageVos = new ArrayList<>();
        if (lastMsg != null) {
            if (lastMsg instanceof RevokeMessageVo) {
                revokeMessageVos.add((RevokeMessageVo) lastMsg);
            } else {
                messageVos.add(lastMsg);
            }
            // The last message is indexed by id so that a revoke in the same batch can patch it in
            // place.
            updatedMessages.put(lastMsg.messageId, lastMsg);
        }
        if (record.getUnreadCount() > 0) {
            ArrayList<GroupMsgInfo> groupMsgInfos = new ArrayList<>();
            BooleanHolder hasMore = new BooleanHolder();
            // getMsgByDesc fills groupMsgInfos and hasMore; a non-zero result or an empty list
            // goes straight to applying revokes. hasMore is not read.
            int result = GroupChatClient.get().getMsgByDesc(record.getGroupId(), record.getLastMsgId(), record.getUnreadCount(), conversation.getGroupType(), groupMsgInfos, hasMore);
            if (result == 0 && groupMsgInfos.size() > 0) {
                // Messages at an index below offset are checked for @ mentions. With show count 3,
                // offset is 2, so indices 0 and 1 are checked. Each hidden kick message below
                // raises offset by one, so the same number of visible messages is still checked.
                int offset = record.getShowCount() - 1;
                boolean saveGroup = false;
                for (int i = 0; i < groupMsgInfos.size(); i++) {
                    GroupMsgInfo groupMsgInfo = groupMsgInfos.get(i);
                    try {
                        MessageVo messageVo = convertGroupMessage(conversation.getConversationId(), groupMsgInfo,
                                messageVos, revokeMessageVos);
                        // Revokes come back null from convertGroupMessage after being added to
                        // revokeMessageVos, so they are skipped here but still applied at the end.
                        if (messageVo == null) {
                            continue;
                        }

                        //非群主不展示被踢消息
                        if(messageVo.getType() == 9 && messageVo.getStatus() == 68){
                            // If the group is missing from the cache, or createId is null, the
                            // resulting exception is caught and the message is kept.
                            try{
                                GroupVo groupVo = DataManagerHub.getInstance().getContactsCache()
                                    .getGroup(Long.valueOf(conversation.getConversationId()));
                                String curId = AccountManager.getInstance().getUserId();
                                if (!groupVo.createId.equals(curId)) {
                                    offset ++;
                                    continue;
                                }
                            }catch (Throwable t){

                            }
                        }

                        // Only the first type 9, status 87 message in the batch is applied. It is
                        // applied only when the conversation's current last message is not already
                        // such a message, for instance one that buildConversation applied from the
                        // record.
                        if (!saveGroup && messageVo.getType() == 9 && messageVo.getStatus() == 87) {
                            saveGroup = true;
                            if (conversation.getLastMessage() == null
                                    || conversation.getLastMessage().getType() != 9
                                    || conversation.getLastMessage().getStatus() != 87) {
                                ImMessage imMessage = new ImMessage();
                                if (MessagePacker.unpack(groupMsgInfo.getMessage(), imMessage)) {
                                    ModifyGroupTypeMsg modifyGroupTypeMsg = new ModifyGroupTypeMsg();
                                    if (MessagePacker.unpack(imMessage.getMessage(), modifyGroupTypeMsg)) {
                                        conversation.setGroupType(modifyGroupTypeMsg.getType());
                                        try {
                                            GroupVo groupVo = DataManagerHub.getInstance().getContactsCache()
                                                    .getGroup(Long.valueOf(conversation.getConversationId()));
                                            if (groupVo != null) {
                                                groupVo.type = modifyGroupTypeMsg.getType();
                                                groupVo.orgId = modifyGroupTypeMsg.getOrgId();
                                                CoreManager.getInstance().getGroupStore().saveGroup(groupVo);
                                            }
                                        } catch (Throwable t) {

                                        }
                                    }
                                }
                            }
                        }

                        // See offset above: with offset 2, the messages at i = 0 and 1 are checked
                        // and the rest are not.
                        if (offset > i) {
                            conversation.handleAtMention(messageVo);
                        }
                        // Each fetched message overwrites the last message in turn, so the final
                        // one in the returned order ends up as the conversation's last message.
                        conversation.setLastMessage(messageVo);
                        updatedMessages.put(messageVo.getMessageId(), messageVo);
                    } catch (Throwable t) {

                    }
                }
            }
        }

        if (revokeMessageVos.size() > 0) {
            applyRevokes(conversation, revokeMessageVos, messageVos, updatedMessages);
        }
        if (messageVos.size() > 0) {
            currentMessages.addAll(messageVos);
        }
        // Only the open group receives the new messages directly through addIncomingMessages.
        if (!TextUtils.isEmpty(currentConversationId) && currentConversationId.equals(conversation.getConversationId())) {
            conversation.addIncomingMessages(conversation.getConversationId(), messageVos);
        }

    }

    /**
     * Fetches all unread single-chat offline records and sorts them through parseOfflineRecord
     * into regular messages, acks keyed by message id, revokes grouped by sender id, and system
     * messages. Acks and revokes are then applied to the batch, messages for the open chat are
     * handed to it, and the rest are saved to the single message database and announced with
     * EventMessageBox. It runs inside the syncGroups map step, which passes its conversation map
     * so that revokes reach the right conversation.
     */
    public void handleUnreadMessages(String currentConversationId, Map<String, ChatConversation> updatedConversations) {
        ArrayList<OfflineMsgRecord> result = new ArrayList<>();
        int error = OfflineMsgClient.get().getSingleUnreadMsg(result);
        // A failed call or an empty result leaves everything unchanged.
        if (error != 0 || result.size() <= 0) {

            return;
        }

        List<MessageVo> messageVos = new ArrayList<>();
        List<MessageVo> systemMsgs = new ArrayList<>();
        Map<Long, AckMessage> ackMessages = new HashMap<>();
        Map<String, List<RevokeMessageVo>> revokeMessageVos = new HashMap<>();
        Map<Long, MessageVo> updatedMessages = new HashMap<>();
        for (OfflineMsgRecord record : result) {
            MessageVo messageVo = parseOfflineRecord("", record, messageVos, ackMessages, revokeMessageVos, systemMsgs);
            if (messageVo != null) {
                // Indexed by message id so that acks and revokes later in the same batch patch
                // these new objects.
                updatedMessages.put(messageVo.getMessageId(), messageVo);
            }
        }

        if (ackMessages.size() > 0) {
            applyAcks(ackMessages, messageVos, updatedMessages);
        }
        if (revokeMessageVos.size() > 0) {
            for (Map.Entry<String, List<RevokeMessageVo>> entry : revokeMessageVos.entrySet()) {
                // The lookup uses the sender id as the conversation id; senders whose conversation
                // was not updated in this pass are skipped, because applyRevokes returns on null.
                applyRevokes(updatedConversations.get(entry.getKey()), entry.getValue(), messageVos, updatedMessages);
            }
        }

        // Regular and system messages whose cid equals the open chat are gathered. They all share
        // that cid, so the first one names the target, which receives them only if it is among
        // this pass's updated conversations.
        if (!TextUtils.isEmpty(currentConversationId)) {
            List<MessageVo> groupMsgs = new ArrayList<>();
            for (MessageVo vo : messageVos) {
                if (currentConversationId.equals(vo.getCid())) {
                    groupMsgs.add(vo);
                }
            }
            for (MessageVo vo : systemMsgs) {
                if (currentConversationId.equals(vo.getCid())) {
                    groupMsgs.add(vo);
                }
            }
            if (groupMsgs.size() > 0) {
                String conversationId = groupMsgs.get(0).cid;
                if (updatedConversations.get(conversationId) != null) {
                    updatedConversations.get(conversationId).addIncomingMessages(conversationId, groupMsgs);
                }
            }
        }
        boolean getResume = false;
        if (systemMsgs.size() > 0) {
            List<MessageVo> otherMsgs = null;
            for (MessageVo vo : systemMsgs) {
                // A type 100 system message opens QrcodeLoginActivity with type 2 only if it is
                // recent. For example, server time 1,000,000 and send time 980,000 differ by
                // 20,000 ms, under the 30,000 limit, so it triggers. Several recent ones still
                // open the screen only once.
                if (vo.getType() == 100) {
                    if (AccountManager.getInstance().getServerTime() - vo.sendTime < 30000) {
                        getResume = true;
                    }
                } else {
                    if (otherMsgs == null) {
                        otherMsgs = new ArrayList<>();
                    }

                    otherMsgs.add(vo);
                }
            }
            // When at least one system message is not type 100, the full systemMsgs list,
            // including any type 100 entries, is written to the group message database.
            if (otherMsgs != null) {
                CoreManager.getInstance().getGroupMessageDb().saveMessages(systemMsgs);
            }
        }

        if (getResume) {
            // The activity is started on the UI thread through ThreadUtils.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QrcodeLoginActivity.startWithType(AppContext.getApplication(), 2);
                }
            });
        }

        if (messageVos.size() > 0) {
            List<MessageVo> bidaMessages = null;
            List<NewSystemMessageVo> changePhoneMessages = null;

            for (MessageVo vo : messageVos) {
                if(vo.isBida){
                    if(bidaMessages == null){
                        bidaMessages = new ArrayList<>();
                    }
                    bidaMessages.add(vo);
                }
                if (vo.type == 25 && vo instanceof NewSystemMessageVo) {
                    NewSystemMessageVo systemMessageVo = (NewSystemMessageVo) vo;
                    if (systemMessageVo.systemVo != null && systemMessageVo.systemVo.getDialogType() == 1) {
                        if (changePhoneMessages == null) {
                            changePhoneMessages = new ArrayList<>();
                        }
                        changePhoneMessages.add(systemMessageVo);
                    }
                }
                // A strong-remind chat opens StrongRemindActivity for a message from someone else
                // and then clears the flag, so later messages do not reopen it until the flag is
                // set again.
                if (DataManagerHub.getInstance().getImData().isStrongRemind(vo.cid) && !vo.sendId
                        .equals(AccountManager.getInstance().getUserId())) {
                    StrongRemindActivity.start(YbApplication.instance(), vo.cid, vo.name);
                    DataManagerHub.getInstance().getImData().setStrongRemind(vo.cid, false);
                }
            }
            if(bidaMessages != null){
                ChatUtils.showBidaMessages(bidaMessages, 1);
            }
            if (changePhoneMessages != null) {
                ChatUtils.showChangePhoneMessages(changePhoneMessages);
            }
            // The batch, including ack and revoke updates added to messageVos, is saved and then
            // posted in one EventMessageBox.
            CoreManager.getInstance().getSingleMessageDb().saveMessages(messageVos);
            EventBus.getDefault().post(new EventMessageBox(messageVos));
        }
    }

    /**
     * Decodes the last message of a ChatRecord for buildConversation. Types 1, 3, 14, 17, 20 and
     * 26 go through convertOfflineRecord, and type 6 becomes a RevokeMessageVo. Any other type
     * yields null, so buildConversation leaves the conversation's last message unchanged.
     */
    private MessageVo parseOfflineMessage(String cid, OfflineMsgRecord offlineMsgRecord) {
        MessageVo messageVo = null;
        switch (offlineMsgRecord.getMsgType()) {
            case 1:
            case 3:
            case 14:
            case 17:
            case 20:
            case 26:
                messageVo = convertOfflineRecord(cid, offlineMsgRecord);
                break;
            case 6:
                RevokeMessage revokeMessage = new RevokeMessage();
                // An unpack failure leaves messageVo null, just as for unknown types.
                if (MessagePacker.unpack(offlineMsgRecord.getMessage(), revokeMessage)) {
                    messageVo = new RevokeMessageVo();
                    ((RevokeMessageVo) messageVo).revokeId = revokeMessage.getMsgId();
                    ((RevokeMessageVo) messageVo).revokeName = revokeMessage.getUserName();
                    ((RevokeMessageVo) messageVo).sendRevokeId = revokeMessage.getSenderId();
                    ((RevokeMessageVo) messageVo).sendRevokeName = revokeMessage.getSenderName();
                    ((RevokeMessageVo) messageVo).setFromOffline(offlineMsgRecord);
                }
                break;
        }

        return messageVo;
    }

    /**
     * Converts one fetched group message, appending regular results to messageVos and revokes to
     * revokeMessageVos. Types 1, 7 and 26 are decoded from the raw bytes, and type 3 is decoded
     * through an ImMessage. Type 6 returns null even on success because the revoke is only
     * collected. Every non-null result gets setGroupMessage with the given cid.
     */
    public static MessageVo convertGroupMessage(String cid, GroupMsgInfo groupMsgInfo, List<MessageVo> messageVos,
                                                List<RevokeMessageVo> revokeMessageVos) {
        MessageVo messageVo = null;
        switch (groupMsgInfo.getMsgType()) {
            case 1:
            case 7:
            case 26:
                messageVo = MessageVo.getMessageVo(groupMsgInfo.getMessage());
                if (messageVo != null) {
                    // A missing sender name is filled from the contacts manager using fromUserId;
                    // a non-numeric id throws, and the catch leaves the name empty.
                    if (TextUtils.isEmpty(messageVo.name)) {
                        try {
                            UserVo userVo = CoreManager.getInstance().getContactsManager()
                                    .getUserByUid(Long.parseLong(groupMsgInfo.getFromUserId()));
                            if (userVo != null) {
                                messageVo.name = userVo.getName();
                            }
                        } catch (Throwable t) {

                        }
                    }
                    messageVos.add(messageVo);
                }
                break;
            case 3:
                ImMessage imMessage = new ImMessage();
                if (!MessagePacker.unpack(groupMsgInfo.getMessage(), imMessage)) {
                    break;
                }
                messageVo = MessageVo.getMsgByType(imMessage);
                if (messageVo != null) {
                    messageVos.add(messageVo);
                }
                break;
            case 6:
                RevokeMessage revokeMessage = new RevokeMessage();
                if (MessagePacker.unpack(groupMsgInfo.getMessage(), revokeMessage)) {
                    RevokeMessageVo revokeMessageVo = new RevokeMessageVo();
                    revokeMessageVo.revokeId = revokeMessage.getMsgId();
                    revokeMessageVo.revokeName = revokeMessage.getUserName();
                    revokeMessageVo.sendRevokeId = revokeMessage.getSenderId();
                    revokeMessageVo.sendRevokeName = revokeMessage.getSenderName();
                    revokeMessageVo.setGroupMessage(groupMsgInfo, cid);
                    // With a null list, the decoded revoke is discarded.
                    if (revokeMessageVos != null) {
                        revokeMessageVos.add(revokeMessageVo);
                    }
                }
                break;
        }
        if (messageVo != null) {
            messageVo.setGroupMessage(groupMsgInfo, cid);
        }
        return messageVo;
    }

    /**
     * Turns each revoked message into a type 9 message whose content comes from
     * MessageVo.getRevokeContent. The target is looked up first in updatedMessages, whose objects
     * are already in the caller's save list. If it is not there, the conversation is searched, and
     * the changed copy is added to messageVos so it gets saved. A message already of type 9 is
     * left alone, so a repeated revoke changes nothing.
     */
    public static void applyRevokes(ChatConversation conversation, List<RevokeMessageVo> revokeMessageVos,
                                    List<MessageVo> messageVos, Map<Long, MessageVo> updatedMessages) {
        if (conversation == null) {
            return;
        }
        if (revokeMessageVos.size() > 0) {
            String mJid = AccountManager.getInstance().getUserId();
            for (RevokeMessageVo vo : revokeMessageVos) {
                // A batch hit only needs its fields changed; the conversation's copy with the same
                // id is patched too so both objects agree.
                MessageVo rawMsg = updatedMessages.get(vo.revokeId);
                String content = MessageVo.getRevokeContent(vo.sendId, vo.revokeName, vo.sendRevokeId, vo.sendRevokeName);
                if (rawMsg != null) {
                    if (rawMsg.type == 9) {
                        continue;
                    }
                    rawMsg.type = 9;
                    rawMsg.content = content;
                    // 撤回的是@被人并且没有 查收 的消息
                    MessageVo dbMsg = conversation.findMessage(vo.revokeId);
                    if (dbMsg != null) {
                        dbMsg.type = 9;
                        dbMsg.content = content;
                    }

                    // addMessageType(8) is called when someone other than the current user revoked
                    // a message that the conversation's copy shows the current user sent.
                    if (!TextUtils.isEmpty(vo.sendId) && !vo.sendId.equals(mJid) && dbMsg != null
                            && !TextUtils.isEmpty(dbMsg.sendId) && dbMsg.sendId.equals(mJid)) {
                        conversation.addMessageType(8);
                    }
                    continue;
                }
                MessageVo dbMsg = conversation.findMessage(vo.revokeId);
                if (dbMsg != null) {
                    if (dbMsg.type == 9) {
                        continue;
                    }
                    dbMsg.type = 9;
                    dbMsg.content = content;
                    messageVos.add(dbMsg);
                } else {
                    dbMsg = conversation.findMessage(vo.revokeId);
                    if (dbMsg != null) {
                        if (dbMsg.type == 9) {
                            continue;
                        }
                        dbMsg.type = 9;
                        dbMsg.content = content;
                        conversation.saveMessage(dbMsg);
                    }
                }
                // 撤回的是@被人并且没有 查收 的消息
                if (dbMsg != null) {
                    if (!TextUtils.isEmpty(vo.sendId) && !vo.sendId.equals(mJid) && !TextUtils.isEmpty(dbMsg
                            .sendId) && dbMsg.sendId.equals(mJid)) {
                        conversation.addMessageType(8);
                    }

                    // The revoked message becomes the last message when there is none, or when its
                    // id is at least the current last id. For example, a last id of 40 with
                    // revoked id 40 is replaced, while revoked id 35 leaves 40 shown.
                    MessageVo last = conversation.getLastMessage();
                    if (last != null && last.messageId <= dbMsg.messageId) {
                        conversation.setLastMessage(dbMsg);
                    }
                    if (last == null) {
                        conversation.setLastMessage(dbMsg);
                    }
                }
            }
        }
    }

    /**
     * Applies acks: status 2 clears unreadCount, status 3 sets isMsmSend, and other statuses
     * change nothing. Messages from the current batch are already in messageVos; copies loaded
     * from the single message database are appended so they get saved again. Acks whose message is
     * found nowhere are ignored.
     */
    public static void applyAcks(Map<Long, AckMessage> ackMessages, List<MessageVo> messageVos,
                                 Map<Long, MessageVo> updatedMessages) {
        for (AckMessage ackMessage : ackMessages.values()) {
            MessageVo groupMessage = updatedMessages.get(ackMessage.getMsgId());
            boolean exists = true;
            if (groupMessage == null) {
                groupMessage = CoreManager.getInstance().getSingleMessageDb().loadMessage(ackMessage.getMsgId());
                exists = false;
            }
            if (groupMessage != null) {
                if (ackMessage.getStatus() == 2) {
                    groupMessage.unreadCount = 0;
                    if (!exists) {
                        messageVos.add(groupMessage);
                    }
                } else if (ackMessage.getStatus() == 3) {
                    groupMessage.isMsmSend = true;
                    if (!exists) {
                        messageVos.add(groupMessage);
                    }
                }
            }
        }
    }

    /**
     * Each subscription runs loadChatListFromServer once.
     */
    private Observable<List<ChatRecord>> createChatListObservable() {
        return Observable.create(emitter -> loadChatListFromServer(emitter));
    }

    /**
     * Emits at most one list and then always completes. With no connectivity or a non-zero error
     * nothing is emitted, so the syncGroups map step does not run. On success the returned version
     * is stored before emitting, so the next call starts from it whatever happens to this list. 20
     * is passed to getChatList together with the stored version.
     */
    private void loadChatListFromServer(ObservableEmitter<List<ChatRecord>> emitter) throws Exception {
        if (isThereInternetConnection()) {
            long version = SharedPrefs.getInstance().getLong("lastest_chat_version");

            ArrayList<ChatRecord> records = new ArrayList<>();
            LongHolder longHolder = new LongHolder();
            int error = OfflineMsgClient.get().getChatList(version, 20, records, longHolder);
            if (error == 0) {
                SharedPrefs.getInstance().putLong("lastest_chat_version", longHolder.getValue());

                if (records.size() > 0) {
                    emitter.onNext(records);
                }
            }
        }
        emitter.onComplete();
    }

    /**
     * Sorts one single-chat offline record into the caller's collections and returns the MessageVo
     * built for it, or null for acks, revokes and unknown types. Types 1, 14 and 17 are regular
     * messages. Type 2 unpacks an AckMessage into ackMessages, keyed by message id. Type 25 wraps
     * an ImMessage whose own type picks the branch. Type 6 adds a RevokeMessageVo to
     * revokeNetRecall under the sender id.
     */
    public static MessageVo parseOfflineRecord(String cid, OfflineMsgRecord offlineMsgRecord, List<MessageVo> messageVos,
                                               Map<Long, AckMessage> ackMessages, Map<String, List<RevokeMessageVo>> revokeNetRecall, List<MessageVo> systemMsgs) {
        MessageVo messageVo = null;
        switch (offlineMsgRecord.getMsgType()) {
            case 1:
                messageVo = convertOfflineRecord(cid, offlineMsgRecord);
                if (messageVo != null) {
                    messageVos.add(messageVo);
                }
                break;
            case 2:
                AckMessage ackMessage = new AckMessage();
                if (MessagePacker.unpack(offlineMsgRecord.getMessage(), ackMessage)) {

                    if (ackMessages != null) {
                        // Only the first ack seen for a message id is stored; a later one with the
                        // same id leaves it in place.
                        AckMessage old = ackMessages.get(ackMessage.getMsgId());
                        if (old == null) {
                            ackMessages.put(ackMessage.getMsgId(), ackMessage);
                        } else if (old != null && old.getMsgId() < ackMessage.getMsgId()) {
                            ackMessages.put(ackMessage.getMsgId(), ackMessage);
                        }
                    }
                }
                break;
            case 25:
                ImMessage imMessage = new ImMessage();
                if (MessagePacker.unpack(offlineMsgRecord.getMessage(), imMessage)) {
                    // ImMessage type 100 becomes a bare MessageVo with the sender as cid and the
                    // record's send time. handleUnreadMessages later checks it against server
                    // time.
                    if (imMessage.getType() == 100) {
                        messageVo = new MessageVo();
                        messageVo.setType(imMessage.getType());
                        messageVo.setCid(offlineMsgRecord.getFromUserId());
                        messageVo.sendTime = offlineMsgRecord.getSendTime();
                        systemMsgs.add(messageVo);
                    } else if (imMessage.getType() == 101) {
                        String bodyContent = new String(imMessage.getMessage());
                        try {
                            JSONObject jsonObject = new JSONObject(bodyContent);
                            long id = jsonObject.optLong("id");
                            int toast = jsonObject.optInt("type");
                            String name = jsonObject.optString("name");
                            String content = jsonObject.optString("content");
                            messageVo = MessageVo
                                    .getSystemMsg(String.valueOf(id), content, offlineMsgRecord.getMsgId(),
                                            offlineMsgRecord
                                                    .getSendTime());
                            if (toast == 2) {
                                if (systemMsgs != null) {
                                    systemMsgs.add(messageVo);
                                }
                            } else {
                                messageVo.name = name;
                                messageVos.add(messageVo);
                            }
                        } catch (JSONException e) {
                        }
                    } else if (imMessage.getType() < 100) {
                        messageVo = convertOfflineRecord(cid, offlineMsgRecord);
                        if (messageVo != null) {
                            messageVos.add(messageVo);
                        }
                    }
                }
                break;
            case 6:
                RevokeMessage revokeMessage = new RevokeMessage();
                if (MessagePacker.unpack(offlineMsgRecord.getMessage(), revokeMessage)) {
                    RevokeMessageVo revokeMessageVo = new RevokeMessageVo();
                    revokeMessageVo.revokeId = revokeMessage.getMsgId();
                    revokeMessageVo.revokeName = revokeMessage.getUserName();
                    revokeMessageVo.sendRevokeId = revokeMessage.getSenderId();
                    revokeMessageVo.sendRevokeName = revokeMessage.getSenderName();
                    revokeMessageVo.setFromOffline(offlineMsgRecord);
                    if (revokeNetRecall != null) {
                        // Revokes are grouped per sender id, the key handleUnreadMessages uses to
                        // find the conversation.
                        List<RevokeMessageVo> reVokes = revokeNetRecall.get(offlineMsgRecord.getFromUserId());
                        if (reVokes == null) {
                            reVokes = new ArrayList<>();
                            revokeNetRecall.put(offlineMsgRecord.getFromUserId(), reVokes);
                        }

                        reVokes.add(revokeMessageVo);
                    }
                }
                break;
            case 14:
            case 17:
                messageVo = convertOfflineRecord(cid, offlineMsgRecord);
                if (messageVo != null) {
                    messageVos.add(messageVo);
                }
        }

        return messageVo;
    }

    /**
     * Assistant-message counterpart of parseOfflineRecord that also updates conversations
     * directly, using the sender id as the conversation id. The conversation is taken from this
     * pass's map first, then from the conversation manager. Messages outside the open chat add one
     * to its unread count, while those in it go to currentMessageVos. Changed messages go into
     * messageVos for saving, and touched conversations go into updatedConversations.
     */
    private void processOfflineRecord(OfflineMsgRecord offlineMsgRecord, String mAllUnreadCid,
                                      Map<String, ChatConversation> updatedConversations, ConversationManagerImpl conversationManager,
                                      List<MessageVo> messageVos, List<MessageVo> currentMessageVos, List<MessageVo> systemMsgs) {
        String cid = offlineMsgRecord.getFromUserId();
        MessageVo rawMsg = null;
        switch (offlineMsgRecord.getMsgType()) {
            case 1:
            case 14:
            case 17:
                ChatConversation conversation = updatedConversations.get(cid);
                if (conversation == null) {
                    conversation = (ChatConversation) conversationManager.getGroupMessageSource(cid);
                }
                // convertOfflineRecord sets the message cid to this sender id. A null result, from
                // an unpack failure or type 90, returns before any conversation is created.
                MessageVo vo = convertOfflineRecord(cid, offlineMsgRecord);
                if (vo == null) {
                    return;
                }
                if (conversation == null) {
                    conversation = new ChatConversation(cid, 1);
                }
                // The new message replaces the last message when its id is equal or higher; an
                // older message keeps the current one.
                if (conversation.getLastMessage() == null) {
                    conversation.setLastMessage(vo);
                } else if (conversation.getLastMessage().messageId <= vo.messageId) {
                    conversation.setLastMessage(vo);
                }
                if (TextUtils.isEmpty(conversation.getChatName())) {
                    conversation.setName(vo.name);
                }
                // Example: with open chat "u1" and a message from "u2", unread goes from 3 to 4
                // and the message is checked for an @ mention; a message from "u1" is queued for
                // the open chat instead.
                if (TextUtils.isEmpty(mAllUnreadCid) || !mAllUnreadCid.equals(vo.cid)) {
                    conversation.setUnreadCount(conversation.getUnreadCount() + 1);
                    conversation.handleAtMention(vo);
                } else {
                    currentMessageVos.add(vo);
                }
                updatedConversations.put(cid, conversation);
                messageVos.add(vo);
                break;
            case 2:
                AckMessage ackMessage = new AckMessage();
                if (MessagePacker.unpack(offlineMsgRecord.getMessage(), ackMessage)) {
                    // Acks here load only from the single message database; messages built earlier
                    // in this pass are not consulted.
                    if (ackMessage.getStatus() == 2) {
                        rawMsg = CoreManager.getInstance().getSingleMessageDb().loadMessage(ackMessage.getMsgId());
                        if (rawMsg != null) {
                            rawMsg.unreadCount = 0;
                            messageVos.add(rawMsg);
                        }
                    } else if (ackMessage.getStatus() == 3) {
                        rawMsg = CoreManager.getInstance().getSingleMessageDb().loadMessage(ackMessage.getMsgId());
                        if (rawMsg != null) {
                            rawMsg.isMsmSend = true;
                            messageVos.add(rawMsg);
                        }
                    }
                }
                break;
            case 6:
                RevokeMessage revokeMessage = new RevokeMessage();
                if (MessagePacker.unpack(offlineMsgRecord.getMessage(), revokeMessage)) {
                    ChatConversation chatConversation = updatedConversations.get(cid);
                    if (chatConversation == null) {
                        chatConversation = (ChatConversation) conversationManager.getGroupMessageSource(cid);
                    }

                    // The revoked message is sought in the conversation first, then in the single
                    // message database. Without a conversation, the database copy is marked and
                    // saved, but no conversation changes.
                    if (chatConversation != null) {
                        rawMsg = chatConversation.findMessage(revokeMessage.getMsgId());
                    } else {
                        rawMsg = CoreManager.getInstance().getSingleMessageDb().loadMessage(revokeMessage.getMsgId());
                    }
                    if (rawMsg != null) {
                        rawMsg.type = 9;
                        rawMsg.content = MessageVo
                                .getRevokeContent(offlineMsgRecord.getFromUserId(), revokeMessage.getUserName(),
                                        revokeMessage.getSenderId(), revokeMessage.getSenderName());
                        messageVos.add(rawMsg);
                        if (chatConversation != null) {
                            if (chatConversation.getLastMessage() == null) {
                                chatConversation.setLastMessage(rawMsg);
                            } else if (chatConversation.getLastMessage().messageId <= rawMsg.messageId) {
                                chatConversation.setLastMessage(rawMsg);
                            }
                            if (TextUtils.isEmpty(chatConversation.getChatName())) {
                                chatConversation.setName(rawMsg.name);
                            }
                            // Unlike the regular path, a revoke outside the open chat raises the
                            // unread count without an @ mention check.
                            if (TextUtils.isEmpty(mAllUnreadCid) || !mAllUnreadCid.equals(rawMsg.cid)) {
                                chatConversation.setUnreadCount(chatConversation.getUnreadCount() + 1);
                            } else {
                                currentMessageVos.add(rawMsg);
                            }
                            updatedConversations.put(cid, chatConversation);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Commits a processOfflineRecord pass: it saves changed messages, feeds queued messages to the
     * open conversation, notifies each updated conversation and registers them all with the
     * conversation manager. noticeServe is the result of the company notice popup.
     */
    private void flushConversations(String mAllUnreadCid, Map<String, ChatConversation> updatedConversations,
                                    ConversationManagerImpl conversationManager, List<MessageVo> messageVos, List<MessageVo> currentMessageVos, boolean noticeServe) {
        if (messageVos.size() > 0) {
            CoreManager.getInstance().getSingleMessageDb().saveMessages(messageVos);
        }
        // For regular messages, processOfflineRecord fills currentMessageVos only after putting
        // the open conversation into updatedConversations under the same id.
        if (currentMessageVos.size() > 0) {
            updatedConversations.get(mAllUnreadCid)
                    .addIncomingMessages(mAllUnreadCid, currentMessageVos);
        }
        if (updatedConversations.size() > 0) {
            List<ChatConversation> allConversations = new ArrayList<>(updatedConversations.size());
            for (ChatConversation conv : updatedConversations.values()) {
                allConversations.add(conv);
                boolean isForeground = ForegroundTracker.isForeground;
                // A conversation is notified unless it is the open one while the app is in the
                // foreground.
                if (TextUtils.isEmpty(mAllUnreadCid) || !mAllUnreadCid
                        .equals(conv.getConversationId()) || !isForeground) {
                    // the company notice is not pushed again once its popup was shown
                    if (!conv.getConversationId().equals("10108") || !noticeServe) {
                        pushConversation(conv);
                    }
                }
            }

            conversationManager.addConversations(allConversations);
        }
    }

    /**
     * Copies the conversation's type, last message, name, unread count and @ and reply flags into
     * an EventPushMessage for NotificationHelper; callers decide whether to call it.
     */
    private void pushConversation(ChatConversation conv) {
        EventPushMessage eventPushMessage = new EventPushMessage();
        eventPushMessage.conversationType = conv.getConversationType();
        eventPushMessage.messageVo = conv.getLastMessage();
        eventPushMessage.title = conv.getChatName();
        eventPushMessage.unreadCount = conv.getUnreadCount();
        eventPushMessage.isAt = conv.isAtMe();
        eventPushMessage.isReply = conv.isReplyToMe();
        NotificationHelper.showMessageNotification(eventPushMessage);
    }

    /**
     * Decodes an offline record's ImMessage into the matching MessageVo through
     * MessageVo.getMsgByType, and drops type 90 results as null. A non-empty cid overrides the one
     * set by setFromOffline. A missing name is filled from the contacts manager by sendId; a
     * non-numeric id is caught and ignored.
     */
    public static MessageVo convertOfflineRecord(String cid, OfflineMsgRecord offlineMsgRecord) {
        MessageVo messageVo = null;
        ImMessage imMessage = new ImMessage();
        if (MessagePacker.unpack(offlineMsgRecord.getMessage(), imMessage)) {
            messageVo = MessageVo.getMsgByType(imMessage);
            if (messageVo != null) {
                messageVo.setFromOffline(offlineMsgRecord);
                if (messageVo.getType() == 90) {
                    return null;
                }

                if (!TextUtils.isEmpty(cid)) {
                    messageVo.cid = cid;
                }
                if (TextUtils.isEmpty(messageVo.getName())) {
                    try {
                        UserVo userVo = CoreManager.getInstance().getContactsManager()
                                .getUserByUid(Long.parseLong(messageVo.sendId));
                        if (userVo != null) {
                            messageVo.name = userVo.getName();
                        }
                    } catch (Throwable t) {

                    }
                }
            }
        }
        return messageVo;
    }

    /**
     * Refreshes per-message unread counts for group messages already in the local store:
     * loadUnreadGroupMessages fetches and converts them, and onNext writes the rows back.
     */
    public void saveGroupMessages() {
        Observable.<List<GroupMessage>>create(emitter -> loadUnreadGroupMessages(emitter))
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<List<GroupMessage>>() {
                    @Override
                    public void onNext(List<GroupMessage> groupMessages) {
                        saveMessages(groupMessages);
                    }

                    public void saveMessages(List<GroupMessage> groupMessages) {
                        CoreManager.getInstance().getGroupMessageDb().saveGroupMessages(groupMessages);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Messages missing locally are skipped. A failed call or an empty table emits nothing, and the
     * emitter completes unless something throws.
     */
    private static void loadUnreadGroupMessages(ObservableEmitter<List<GroupMessage>> emitter) throws Exception {
        ArrayList<GroupMsgUnreadInfo> table = new ArrayList<>();
        if (GroupChatClient.get().getUserOfflineUnreadData(table) == 0 && table.size() > 0) {
            List<MessageVo> messageVos = new ArrayList<>();
            for (GroupMsgUnreadInfo groupMsgUnreadInfo : table) {
                MessageVo messageVo = CoreManager.getInstance().getGroupMessageDb()
                        .loadMessage(groupMsgUnreadInfo.getMsgId());
                if (messageVo != null) {
                    // Example: an entry with message id 900 and count 4 sets stored message 900 to
                    // unreadCount 4 before it becomes a GroupMessage row.
                    messageVo.unreadCount = groupMsgUnreadInfo.getCount();
                    messageVos.add(messageVo);
                }
            }

            if (messageVos.size() > 0) {
                List<GroupMessage> groups = new ArrayList<>();
                for (MessageVo msgVo : messageVos) {
                    groups.add(msgVo.getGroupFromDb());
                }
                emitter.onNext(groups);
            }
        }
        emitter.onComplete();
    }

    /**
     * subscribe() is called with no observer. loadAssistantMessages never emits a list, so all
     * effects happen inside it. noticeServe is forwarded to getAsstMsg.
     */
    public void syncAssistantMessages(boolean noticeServe) {
        Observable.<List<MessageVo>>create(emitter -> loadAssistantMessages(noticeServe, emitter))
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe();
    }

    /**
     * Fetches assistant messages for the user's org ids using the stored "last_assistant_time". It
     * runs each record through processOfflineRecord, may show one company notice, stores the new
     * cursor and flushes the conversations.
     */
    private void loadAssistantMessages(boolean noticeServe, ObservableEmitter<List<MessageVo>> emitter)
            throws Exception {
        long lastTime = SharedPrefs.getInstance().getLong("last_assistant_time");
        ArrayList<OfflineMsgRecord> table = new ArrayList<>();
        ArrayList<Long> categories = new ArrayList<>();
        // Org ids are sent as categories; a null or empty list sends an empty one.
        List<Long> orgIds = AccountManager.getInstance().getOrgIds();
        if (orgIds != null && orgIds.size() > 0) {
            categories.addAll(orgIds);
        }
        int error = OfflineMsgClient.get()
                .getAsstMsg(lastTime, ServerUrls.platformType, "", 0, categories, noticeServe, table);
        // A non-zero error or an empty table skips everything, leaving the cursor and
        // conversations as they were.
        if (error == 0 && table.size() > 0) {
            List<MessageVo> messageVos = new ArrayList<>();
            List<MessageVo> systemMsgs = new ArrayList<>();
            Map<String, ChatConversation> updatedConversations = new HashMap<>();
            ConversationManagerImpl conversationManager = (ConversationManagerImpl) DataManagerHub
                    .getInstance().getImData();
            List<MessageVo> currentMessageVos = new ArrayList<>();
            String mAllUnreadCid = conversationManager.getCurrentGroupId();
            long newLastTime = lastTime;
            for (OfflineMsgRecord offlineMsgRecord : table) {
                // Example: stored time 1000 with records at 900, 1200 and 1500. The record at 900
                // is skipped, the others are processed, and newLastTime ends at 1500. A record at
                // exactly 1000 is processed.
                if (offlineMsgRecord.getSendTime() < lastTime) {
                    continue;
                }
                if (offlineMsgRecord.getSendTime() > newLastTime) {
                    newLastTime = offlineMsgRecord.getSendTime();
                }
                processOfflineRecord(offlineMsgRecord, mAllUnreadCid, updatedConversations, conversationManager,
                        messageVos, currentMessageVos, systemMsgs);
            }
            boolean noticeServerResult = false;
            // the company notice popup is only considered after a previous sync
            if (lastTime > 0) {
                if (messageVos.size() > 0) {
                    // Only the first "10108" type 18 AppMessageVo with an appMsgVo is shown
                    // through AppUtils.showCompanyNotice. Its boolean result goes to
                    // flushConversations, which then skips the usual notification for "10108".
                    for (MessageVo messageVo : messageVos) {
                        if (messageVo.getCid().equals("10108")
                                && messageVo.getType() == 18
                                && messageVo instanceof AppMessageVo) {
                            AppMessageVo appMessageVo = (AppMessageVo) messageVo;
                            if (appMessageVo.appMsgVo != null) {
                                noticeServerResult = AppUtils.showCompanyNotice(
                                        new ContactInfo(appMessageVo.appMsgVo.getTitle(),
                                                appMessageVo.appMsgVo.getDescript(),
                                                appMessageVo.appMsgVo.getAction()));
                                break;
                            }
                        }
                    }
                }
            }

            // The cursor is saved before flushing, so the next call starts after the newest send
            // time seen here.
            SharedPrefs.getInstance().putLong("last_assistant_time", newLastTime);
            flushConversations(mAllUnreadCid, updatedConversations, conversationManager, messageVos,
                    currentMessageVos, noticeServerResult);
        }
        emitter.onComplete();
    }
}
