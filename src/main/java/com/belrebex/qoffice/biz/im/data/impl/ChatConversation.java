/*
 * Holds one chat's state and message cache, and moves messages between the UI, the local message
 * database and the server clients. Single-chat paths run when conversationType is 1 and group
 * paths when it is 2. Outgoing messages get a local id from nextLocalMessageId and are filled by
 * fillMessage, then cached and saved through addAndNotify; any picture, audio, video or file is
 * uploaded before they are packed and sent, and onSendResult or resendMessage later re-keys them
 * under the server's id. Loaded and incoming messages are merged into messageMap, and
 * postMessageEvent turns that map into the sorted visibleMessages list that listeners receive in
 * an EventReceiveMessage. Fields such as lastMessage, unreadCount and messageType are written to
 * storage by toConversation and read back by loadFromConversation.
 */
package com.belrebex.qoffice.biz.im.data.impl;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.component.aace.crypto.AesCipher;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.db.entity.CustomSmileEntity;
import com.belrebex.base.core.db.generator.Conversation;
import com.belrebex.base.core.db.generator.Single;
import com.belrebex.base.core.db.generator.User;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorHelper;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventReceiveMessage;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.groupchat.GetMsgByTypeCallback;
import com.belrebex.protocol.groupchat.GroupChatClient;
import com.belrebex.protocol.groupstruct.AckGroupMsg;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.msgcenter.AckReadMsgCallback;
import com.belrebex.protocol.msgcenter.SendMsgCallback;
import com.belrebex.protocol.msgcenter.SingleChatClient;
import com.belrebex.protocol.msgstruct.AckMessage;
import com.belrebex.protocol.msgstruct.AckSingleMsg;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;
import com.belrebex.protocol.msgstruct.RevokeMessage;
import com.belrebex.protocol.offlinemsg.GetSingleMsgByTypeCallback;
import com.belrebex.protocol.offlinemsg.OfflineMsgClient;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskUploadVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.file.datasource.GroupSpaceFileServiceImpl;
import com.belrebex.qoffice.biz.im.file.datasource.LocalFileSourceImpl;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;
import com.belrebex.qoffice.biz.im.mention.EmojiItem;
import com.belrebex.qoffice.biz.im.model.AddGroupMessageVo;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.BirthCardMessageVo;
import com.belrebex.qoffice.biz.im.model.CardMessageVo;
import com.belrebex.qoffice.biz.im.model.CardVo;
import com.belrebex.qoffice.biz.im.model.CustomSmileMessageVo;
import com.belrebex.qoffice.biz.im.model.CustomSmileVo;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.ImVoteVo;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.LogMessageVo;
import com.belrebex.qoffice.biz.im.model.MailMessageVo;
import com.belrebex.qoffice.biz.im.model.MailVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiImageTxtMessage;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;
import com.belrebex.qoffice.biz.im.model.PersonalCardMessageVo;
import com.belrebex.qoffice.biz.im.model.PersonalCardVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.im.model.ReplyVo;
import com.belrebex.qoffice.biz.im.model.RevokeMessageVo;
import com.belrebex.qoffice.biz.im.model.ScheduleMessageVo;
import com.belrebex.qoffice.biz.im.model.SmileMessageVo;
import com.belrebex.qoffice.biz.im.model.SmileVo;
import com.belrebex.qoffice.biz.im.model.TextMessageVo;
import com.belrebex.qoffice.biz.im.model.TextVo;
import com.belrebex.qoffice.biz.im.model.VedioMessageVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.im.model.VoteMessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.selector.support.MultiItem;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * A single or group chat conversation. Keeps the in-memory message cache
 * ({@link #messageMap}), syncs messages with the server and the local database
 * and posts {@link EventReceiveMessage} / {@link EventConversationChange} events.
 */
public class ChatConversation implements MessageDataSource, Comparable {

    /**
     * Uploads the media of the given messages one after another and sends each
     * message once its upload has finished.
     */
    class MessageBatchSender implements DataCallback {

        /**
         * The array is kept as given and index starts at 0. Nothing runs until sendNext is called
         * once, as sendMultiItems does right after building the sender.
         */
        public MessageBatchSender(MessageVo[] messages) {
            this.messages = messages;
        }

        /**
         * Drives the batch through callbacks rather than a loop: each finished or failed upload
         * bumps index and calls back in here, so uploads run one at a time in array order. Example
         * with three messages: upload 0, send 0, upload 1, send 1, upload 2, send 2, and then
         * messages[2] becomes the last message before the conversation is stored and a change
         * event is posted.
         */
        private void sendNext() {
            if (index < messages.length) {
                uploadMessageMedia(messages[index], this);
            } else {
                // An empty array reaches this branch on the very first call, so the conversation's
                // last message is cleared instead of indexing messages[-1].
                if (messages.length == 0) {
                    setLastMessage(null);
                } else {
                    setLastMessage(messages[messages.length - 1]);
                }
                CoreManager.getInstance().getConversationStore().saveConversation(ChatConversation.this);
                EventBus.getDefault().post(new EventConversationChange(cid));
            }
        }

        /**
         * Reached when uploadMessageMedia has filled the message's URL. The send is asynchronous,
         * so the next upload starts without waiting for the server's answer to this one.
         */
        @Override
        public void onDataReceived(Object data) {
            sendToServer(messages[index]);

            index++;
            sendNext();
        }

        /**
         * A failed upload marks only this message as failed (status 2, saved, list and
         * conversation events) and the batch carries on with the next message instead of stopping.
         */
        @Override
        public void onException(int code, String msg) {
            markSendFailed(messages[index]);
            index++;
            sendNext();
        }

        /**
         * Position of the message whose upload is in flight. It is only advanced from the two
         * callbacks, and sendNext reads it to pick the next message.
         */
        int index = 0;
        public MessageVo[] messages;
    }

    /**
     * Highest messageId seen by setLastMessage. That method only raises it, and it is stored and
     * restored with the conversation row.
     */
    public long lastMid;
    /**
     * In the code here this value is only copied from the stored Conversation and back into it.
     */
    public long lastPullMid;
    private List<GroupUser> members;
    private MessageVo lastMessage;
    /**
     * Read by loadMessagesFromDb to size the first page and by updateMessages to decide whether to
     * pull from the server; updateMessages also resets it to 0.
     */
    private int unreadCount;
    private long lastModifyTime;
    /**
     * Returned by isNoDisturb. It is set from a Single row, a group or the stored conversation.
     */
    private boolean notification;
    private boolean top;
    private boolean atMe;
    /**
     * Passed with the group id to the group-space copy and upload calls.
     */
    private String groupToken;
    private String chatBackground;
    private String draft;
    private boolean openState;
    /**
     * One of the inputs of isSecured, together with groupType.
     */
    private boolean secured;
    private int groupType;
    /**
     * Bit flags OR-ed in by addMessageType (1 for a bida message from someone else, 4 for a reply
     * to the current user). isReplyToMe tests bit 4, and updateMessages clears all bits to 0.
     */
    private int messageType;
    /**
     * The in-memory cache keyed by messageId. It is written from the background executor, network
     * and upload callbacks and the UI thread, hence the concurrent map. A locally created message
     * stays under its local id until a send result re-keys it.
     */
    private Map<Long, MessageVo> messageMap = new ConcurrentHashMap<>();
    /**
     * Sorted snapshot of messageMap that postMessageEvent rebuilds on the UI thread and hands to
     * listeners as event.list. The same list object is reused, so a listener holding it sees it
     * cleared and refilled on the next post.
     */
    private List<MessageVo> visibleMessages = new ArrayList<>();
    /**
     * For group chats this holds the numeric group id, which many methods parse with Long.valueOf;
     * a non-numeric value makes those calls throw.
     */
    private String cid;
    /**
     * 1 routes sends, loads and acks to the single-chat client and database, 2 to the group ones.
     * Other values send nothing, while saves and loads fall into the single-chat database branch.
     */
    private int conversationType;
    private String name;

    /**
     * The argument is cast without a check, so comparing with anything other than a
     * ChatConversation throws ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        return compareConversations((ChatConversation) other);
    }

    public ChatConversation() {
    }

    /**
     * Reads the stored Single settings for the notification flag when the group is muted or the
     * type is 1; a missing row or a null flag leaves notification false.
     */
    public ChatConversation(String cid, int type) {
        this.cid = cid;
        this.conversationType = type;
        if (DataManagerHub.getInstance().getImData().isGroupMuted(cid) || type == 1) {
            Single single = DataManagerHub.getInstance().getImData().loadGroupSingle(cid);
            if (single != null && single.getIsNotification() != null) {
                setNotification(single.getIsNotification());
            }
        }

    }

    /**
     * conversationType stays 0 here, so sendToServer sends nothing for this instance until
     * setConversationType or a load method sets a type.
     */
    public ChatConversation(String cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    /**
     * The database read runs when the Observable is subscribed, not when this method is called,
     * and each subscription clears and refills messageMap.
     */
    @Override
    public Observable<List<MessageVo>> loadMessages(final long firstMid) {

        return Observable.create(new ObservableOnSubscribe<List<MessageVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MessageVo>> emitter) throws Exception {
                loadMessagesFromDb(firstMid, emitter);
            }
        }).compose(RxTransformers.ioToMainDelayError());
    }

    /**
     * Page size is unreadCount plus 20 when fewer than 20 are unread, otherwise unreadCount
     * itself. Example: 5 unread gives 25 rows, 50 unread gives 50. A positive firstMid ignores the
     * count and loads the rows after that id instead.
     */
    private void loadMessagesFromDb(final long firstMid, ObservableEmitter<List<MessageVo>> emitter) throws Exception {
        final List<MessageVo> messages = new ArrayList<>();
        int count = unreadCount;
        if (count < 20) {
            count += 20;
        }
        // The cache is emptied first so that it matches the page being loaded; anything added to
        // messageMap before this call is dropped from the cache.
        messageMap.clear();

        if (conversationType == 2) {
            if (firstMid > 0) {
                List<MessageVo> groupMessages = CoreManager.getInstance().getGroupMessageDb().loadMessagesAfter(cid, firstMid);
                if (groupMessages != null) {
                    messages.addAll(groupMessages);
                }
            } else {

                List<MessageVo> groupMessages = CoreManager.getInstance().getGroupMessageDb().loadRecentMessages(cid, count);
                if (groupMessages != null) {
                    messages.addAll(groupMessages);
                }
            }
        } else {
            if (firstMid > 0) {
                List<MessageVo> singleMessages = CoreManager.getInstance().getSingleMessageDb().loadMessagesAfter(cid, firstMid);
                if (singleMessages != null) {
                    messages.addAll(singleMessages);
                }
            } else {

                List<MessageVo> singleMessages = CoreManager.getInstance().getSingleMessageDb().loadRecentMessages(cid, count);
                if (singleMessages != null) {
                    messages.addAll(singleMessages);
                }
            }
        }


        // Each loaded message is checked for a stale send state and for the creator-only filter
        // before it is cached.
        int size = messages.size();
        if (size > 0) {

            for (int i = 0; i < size; ++i) {
                MessageVo msg = messages.get(i);

                // a message still sending after 15 seconds is shown as failed
                if (msg.status == 1 && msg.sendTime > 0) {
                    // Example: sendTime 100000 and server time 116000 give 16000 > 15000, so
                    // status becomes 2. Only the in-memory copy changes; nothing is saved here.
                    if (AccountManager.getInstance().getServerTime() - msg.sendTime > 15000L) {
                        msg.status = 2;
                    }
                }

                // Group messages of type 9 with status 68 stay out of messageMap unless the
                // group's creator is the current user. If the group lookup fails or throws, the
                // message is kept. The emitted list still contains the skipped messages; only the
                // cache omits them.
                if (conversationType == 2 && msg.getType() == 9 && msg.getStatus() == 68) {
                    try {
                        GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(cid));
                        if (groupVo != null && !groupVo.createId.equals(AccountManager.getInstance().getUserId())) {
                            continue;
                        }
                    } catch (Throwable e) {
                    }
                }
                messageMap.put(msg.messageId, msg);
            }

            // Sorted by MessageVo's own ordering before the list is emitted.
            Collections.sort(messages);

        }

        // The list is emitted once and then completed. An exception thrown by a database call
        // above escapes subscribe and reaches the subscriber as onError.
        emitter.onNext(messages);
        emitter.onComplete();

    }

    /**
     * Runs on the background executor. It pulls the newest page from the server only when the
     * network is up, mid is 0, and either nothing is shown yet or fewer than 20 are unread. It
     * then merges that page into messageMap, fills gaps from the database, may move lastMessage,
     * clears the unread and mention state, and posts an init event.
     */
    @Override
    public void updateMessages(final List<MessageVo> messages, final long mid) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<MessageVo> atMessages = new ArrayList<>();

                // Example: 30 messages shown, 25 unread and mid 0 skip the pull, because the list
                // is not empty and 25 is not below 20. With 0 messages shown the pull happens
                // whatever the unread count.
                if (NetworkUtil2.isNetworkAvailable(AppContext.getApplication())
                        && (messages.size() == 0 || unreadCount < 20) && mid == 0) {

                    switch (conversationType) {
                        case 2: {
                            loadGroupMessagesDesc(atMessages, 0);
                            break;
                        }
                        case 1: {
                            loadOfflineMessages(atMessages, 0);
                            break;
                        }
                    }
                }
                // min ends up as the smallest sendTime in the pulled page; it bounds both the
                // pruning and the gap fill below.
                if (atMessages.size() > 0) {
                    long min = atMessages.get(0).sendTime;
                    for (MessageVo msg : atMessages) {
                        if (msg.sendTime < min) {
                            min = msg.sendTime;
                        }
                        // A pulled message already in the cache is not replaced; only its
                        // unreadCount is taken from the server copy.
                        if (!messageMap.containsKey(msg.getMessageId())) {
                            messageMap.put(msg.messageId, msg);
                        } else {
                            // The stored copy may miss the read count the server now gives.
                            messageMap.get(msg.messageId).unreadCount = msg.unreadCount;
                        }
                    }

                    // Shown messages older than the pulled page's oldest one and with status 0 are
                    // dropped from the cache, so the window starts at the pulled range. Messages
                    // that are still sending or have failed are kept.
                    if (messages.size() > 0) {
                        for (MessageVo msg : messages) {
                            if (msg.sendTime < min && msg.status == 0) {
                                messageMap.remove(msg.messageId);
                            }

                        }

                    }

                    // If the pulled page reaches further back than the first shown message, the
                    // database rows between the two times are added without replacing pulled
                    // entries. Example: min 1000 and messages[0].sendTime 5000 load rows between
                    // 1000 and 5000.
                    if (messages.size() > 0 && min < messages.get(0).sendTime) {
                        List<MessageVo> dbMessages = null;
                        if (conversationType == 2) {
                            dbMessages = CoreManager.getInstance().getGroupMessageDb().loadMessagesBetween(cid, min, messages.get(0).sendTime);
                        } else {
                            dbMessages = CoreManager.getInstance().getSingleMessageDb().loadMessagesBetween(cid, min, messages.get(0).sendTime);
                        }

                        if (dbMessages != null && dbMessages.size() > 0) {
                            for (MessageVo vo : dbMessages) {
                                if (!messageMap.containsKey(vo.messageId)) {
                                    messageMap.put(vo.messageId, vo);
                                }
                            }
                        }
                    }

                    // Only the first element of the pulled page is compared with the current last
                    // message, so the outcome depends on the order syncMessages returns.
                    MessageVo msg = atMessages.get(0);
                    if (lastMessage == null || lastMessage.messageId < msg.messageId) {
                        setLastMessage(msg);
                        ((ConversationManagerImpl) DataManagerHub.getInstance().getImData()).putConversation(ChatConversation.this, new EventConversationChange(cid));

                    }
                }

                // Unread count, mention flag and message-type bits are cleared even when no server
                // pull happened.
                if (unreadCount > 0) {
                    unreadCount = 0;
                }
                atMe = false;
                messageType = 0;
                // The change event and the store write happen only when the manager returns a
                // group message source for this cid. Ids starting with "kf" go through the
                // manager's postConversationChange instead of the event bus.
                if (DataManagerHub.getInstance().getImData().getGroupMessageSource(cid) != null) {
                    if (cid.startsWith("kf")) {
                        ((ConversationManagerImpl) DataManagerHub.getInstance().getImData()).postConversationChange(new EventConversationChange(cid));
                    } else {
                        EventBus.getDefault().post(new EventConversationChange(cid));
                    }
                    CoreManager.getInstance().getConversationStore().saveConversation(ChatConversation.this);
                }

                // Posted in every case, so listeners rebuild from visibleMessages even when the
                // pull was skipped.
                EventReceiveMessage event = new EventReceiveMessage();
                event.isInit = true;
                postMessageEvent(event);

            }
        });
    }

    /**
     * Blocks the calling thread on getSingleMsg for up to 20 records from mid. Each record is
     * parsed into messages while acks and revokes are collected; those are applied before the
     * batch is synced to the single-chat database, and the stored copies are appended to
     * atMessages. A non-zero ret or no records leaves atMessages untouched.
     */
    private void loadOfflineMessages(final List<MessageVo> atMessages, long mid) {
        if (!NetworkUtil2.isNetworkAvailable(AppContext.getApplication())) {
            return;
        }

        final ArrayList<OfflineMsgRecord> records = new ArrayList<>();
        BooleanHolder holder = new BooleanHolder();
        final List<MessageVo> messages = new ArrayList<>();

        int ret = OfflineMsgClient.get().getSingleMsg(cid, mid, 20, false, records, holder);

        if (ret == 0 && records.size() > 0) {

            // This local map shadows the messageMap field, so applyAcks and applyRevokes only see
            // this batch, not the conversation cache.
            Map<Long, AckMessage> acks = new HashMap<>();
            Map<String, List<RevokeMessageVo>> revokeMap = new HashMap<>();
            Map<Long, MessageVo> messageMap = new HashMap<>();
            for (OfflineMsgRecord record : records) {
                MessageVo msgVo = ChatSyncManager.parseOfflineRecord(cid, record, messages, acks, revokeMap, null);

                if (msgVo != null) {
                    messageMap.put(msgVo.getMessageId(), msgVo);
                }
            }

            if (acks.size() > 0) {
                ChatSyncManager.applyAcks(acks, messages, messageMap);
            }

            if (revokeMap.size() > 0) {
                // Only the revokes collected under this conversation's cid are applied.
                List<RevokeMessageVo> revokes = revokeMap.get(cid);
                if (revokes != null && revokes.size() > 0) {
                    ChatSyncManager.applyRevokes(ChatConversation.this, revokes, messages, messageMap);
                }

            }

            if (messages.size() > 0) {
                List<MessageVo> dbMessages = CoreManager.getInstance().getSingleMessageDb().syncMessages(messages, false);
                if (dbMessages != null && dbMessages.size() > 0) {
                    atMessages.addAll(dbMessages);
                }

            }

        }

    }

    /**
     * Fetches a page from the server asynchronously, converts it, syncs it into the matching
     * database and hands the stored copies to callback on the UI thread. When
     * ErrorHelper.reportGroupError returns false, this method does not call callback itself.
     */
    @Override
    public void loadMessagesPage(long mid, int count, final DataCallback<List<MessageVo>> callback) {


        if (conversationType == 2) {
            long gid = Long.valueOf(cid);
            GroupChatClient.get().async_getMsgByType(gid, mid, 1, count, 20, new GetMsgByTypeCallback() {


                @Override
                protected void process(int code, ArrayList<GroupMsgInfo> messages, boolean hasMore) {
                    if (ErrorHelper.reportGroupError(code, callback)) {
                        final List<MessageVo> atMessages = new ArrayList<>();

                        if (messages != null) {
                            int size = messages.size();
                            for (int i = 0; i < size; ++i) {
                                GroupMsgInfo groupMsgInfo = messages.get(i);
                                try {
                                    // A record that fails to convert is skipped without error, so
                                    // one bad record does not lose the page.
                                    ChatSyncManager.convertGroupMessage(cid, groupMsgInfo, atMessages, null);
                                } catch (Throwable e) {
                                }
                            }
                        }

                        if (atMessages.size() > 0) {
                            List<MessageVo> dbMessages = CoreManager.getInstance().getGroupMessageDb().syncMessages(atMessages, true);
                            // The converted list is swapped for what the database returns, so the
                            // caller gets stored copies; a null or empty database result yields an
                            // empty list.
                            atMessages.clear();
                            if (dbMessages != null && dbMessages.size() > 0) {
                                atMessages.addAll(dbMessages);
                            }
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(atMessages);
                            }
                        });

                    }
                }
            });
        } else {
            // Same flow for single chats, but null ack, revoke and map holders are passed, so acks
            // and revokes in these records are not applied on this path.
            OfflineMsgClient.get().async_getSingleMsgByType(cid, mid, 1, count, 20, new GetSingleMsgByTypeCallback() {
                @Override
                protected void process(int code, ArrayList<OfflineMsgRecord> records, boolean hasMore) {
                    if (ErrorHelper.reportGroupError(code, callback)) {
                        final List<MessageVo> atMessages = new ArrayList<>();
                        if (records != null) {
                            for (OfflineMsgRecord record : records) {
                                ChatSyncManager.parseOfflineRecord(cid, record, atMessages, null, null, null);
                            }
                        }
                        if (atMessages.size() > 0) {
                            List<MessageVo> dbMessages = CoreManager.getInstance().getSingleMessageDb().syncMessages(atMessages, true);
                            atMessages.clear();
                            if (dbMessages != null && dbMessages.size() > 0) {
                                atMessages.addAll(dbMessages);
                            }
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(atMessages);
                            }
                        });

                    }
                }

            });
        }
    }

    /**
     * Blocks on getMsgByDesc for up to 20 group messages from mid, after possibly replacing mid
     * below. Revokes in the batch are applied before syncing to the group database, and atMessages
     * is replaced by the stored copies only when that database returns some.
     */
    private void loadGroupMessagesDesc(final List<MessageVo> atMessages, long mid) {
        if (!NetworkUtil2.isNetworkAvailable(AppContext.getApplication())) {
            return;
        }

        final ArrayList<GroupMsgInfo> messages = new ArrayList<>();
        BooleanHolder holder = new BooleanHolder();

        // a mid shorter than 15 digits is replaced before querying the server
        if (mid != 0 && String.valueOf(mid).length() < 15) {
            // The replacement is the first message in visibleMessages whose id has at least 15
            // digits, or 0 when there is none. Example: mid 1234 has 4 digits, so a 15-digit or
            // longer id from the list, or 0, is sent instead.
            List<MessageVo> vos = new ArrayList<>();
            long found = 0;
            // The loop runs over a copy made with addAll, not over the visibleMessages list that
            // postMessageEvent rebuilds.
            if (visibleMessages.size() > 0) {
                vos.addAll(visibleMessages);
                for (MessageVo vo : vos) {
                    if (String.valueOf(vo.messageId).length() >= 15) {
                        found = vo.messageId;
                        break;
                    }
                }
            }
            mid = found;
        }

        // The conversation's groupType is sent along with the group id, mid and the page size of
        // 20.
        int ret = GroupChatClient.get().getMsgByDesc(Long.valueOf(cid), mid, 20, groupType, messages, holder);
        int size = messages.size();
        if (ret == 0 && size > 0) {
            List<MessageVo> messageVoList = new ArrayList<>();
            List<RevokeMessageVo> messageVos = new ArrayList<>();
            Map<Long, MessageVo> map = new HashMap<>();

            for (int i = 0; i < size; ++i) {
                GroupMsgInfo groupMsgInfo = messages.get(i);
                try {
                    MessageVo messageVo = ChatSyncManager.convertGroupMessage(cid, groupMsgInfo, messageVoList, messageVos);

                    if (messageVo != null) {
                        map.put(messageVo.messageId, messageVo);
                    }

                } catch (Throwable e) {
                }
            }

            // Revokes found in this batch are applied to the batch list and map before anything is
            // written.
            if (messageVos.size() > 0) {
                ChatSyncManager.applyRevokes(this, messageVos, messageVoList, map);
            }

            if (messageVoList.size() > 0) {
                List<MessageVo> dbMessages = CoreManager.getInstance().getGroupMessageDb().syncMessages(messageVoList, false);
                if (dbMessages != null && dbMessages.size() > 0) {
                    // The caller's list is cleared only when the database returns rows; otherwise
                    // whatever it held is kept.
                    atMessages.clear();
                    atMessages.addAll(dbMessages);
                }

            }

        }

    }

    /**
     * Loads the page older than message, which acts as the oldest shown entry. Database rows
     * before its sendTime are read first, then the server is asked for messages before its
     * messageId, and the two are merged into messageMap. A null message uses 0 for both lookups.
     */
    @Override
    public void sendMessage(final MessageVo message, final DataCallback<Void> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long mid = 0;
                if (message != null) {
                    mid = message.sendTime;
                }
                final List<MessageVo> oldMessages = new ArrayList<>();
                List<MessageVo> dbMessages = null;
                if (conversationType == 1) {
                    dbMessages = CoreManager.getInstance().getSingleMessageDb().loadMessagesBefore(cid, mid);
                } else {

                    dbMessages = CoreManager.getInstance().getGroupMessageDb().loadMessagesBefore(cid, mid);
                }
                if (dbMessages != null) {
                    oldMessages.addAll(dbMessages);
                }
                final List<MessageVo> atMessages = new ArrayList<>();
                // The database lookup above uses sendTime while the server lookup uses messageId,
                // so mid is reassigned before the server call.
                if (NetworkUtil2.isNetworkAvailable(AppContext.getApplication())) {
                    if (message != null) {
                        mid = message.messageId;
                    }
                    switch (conversationType) {
                        case 2: {
                            loadGroupMessagesDesc(atMessages, mid);
                            break;
                        }
                        case 1: {
                            loadOfflineMessages(atMessages, mid);
                            break;
                        }
                    }
                }
                // The server page is kept whole, and database rows newer than its last element's
                // sendTime are added when their ids are not already in it. Example: the page ends
                // at sendTime 900 and a database row at 950 with an unseen id is appended.
                if (atMessages.size() > 0) {
                    Set<Long> ids = new HashSet<>();
                    for (MessageVo msg : atMessages) {
                        ids.add(msg.messageId);
                    }
                    long max = atMessages.get(atMessages.size() - 1).sendTime;
                    for (MessageVo msg : oldMessages) {
                        if (msg.sendTime > max && !ids.contains(msg.getMessageId())) {
                            atMessages.add(msg);
                        }
                    }

                } else {
                    // Offline or with an empty server page, the database rows alone form the
                    // result.
                    atMessages.addAll(oldMessages);
                }

                // Every merged message is cached, and the one with the largest messageId becomes
                // the last message only if none is set yet.
                if (atMessages.size() > 0) {
                    MessageVo msg = atMessages.get(0);
                    for (MessageVo vo : atMessages) {
                        if (vo.messageId > msg.messageId) {
                            msg = vo;
                        }
                        messageMap.put(vo.messageId, vo);
                    }
                    if (lastMessage == null) {
                        setLastMessage(msg);
                        ((ConversationManagerImpl) DataManagerHub.getInstance().getImData()).putConversation(ChatConversation.this, new EventConversationChange(cid));
                    }
                    // addOldCounts is the size of the merged list, including messages that were
                    // already cached.
                    EventReceiveMessage event = new EventReceiveMessage();
                    event.isAdd = true;
                    event.addOldCounts = atMessages.size();
                    postMessageEvent(event);
                }

                // The callback runs on the component handler even when nothing was found, and it
                // receives null.
                if (callback != null) {
                    ComponentManager.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Only text messages from other users set the mention state: an at-all, or the current user's
     * id in the at list, sets atMe, and a reply to the current user adds bit 4. A bida message of
     * any type from someone else adds bit 1. addMessageType ignores both bits while this chat is
     * the current group.
     */
    public void handleAtMention(MessageVo message) {
        if (message instanceof TextMessageVo) {
            TextMessageVo tx = (TextMessageVo) message;
            String userId = AccountManager.getInstance().getUserId();
            if (tx.textVo != null && !tx.sendId.equals(userId)) {
                if (tx.textVo.isAtAll()) {
                    setAtMe(true);
                } else {
                    List<String> list = tx.textVo.getAtList();
                    if (list != null && list.size() > 0) {
                        for (String item : list) {
                            if (item.equals(userId)) {
                                setAtMe(true);
                            }
                        }
                    }
                }

                if (tx.textVo.getReply() != null && tx.textVo.getReply().getUid().equals(userId)) {
                    addMessageType(4);
                }

            }
        }

        if (message.isBida && !message.sendId.equals(AccountManager.getInstance().getUserId())) {
            addMessageType(1);
        }
    }

    /**
     * Shared failure path for uploads and copies: status 2 is saved, the list is rebuilt, and a
     * conversation change is posted so the chat row can show the failure.
     */
    private void markSendFailed(MessageVo message) {
        message.status = 2;
        saveMessage(message);
        postMessageEvent(new EventReceiveMessage());
        EventBus.getDefault().post(new EventConversationChange(cid));
    }

    /**
     * The rebuild runs inside a UI-thread runnable. list and cid are set on the event just before
     * posting, so any other fields the caller set are kept while these two are overwritten.
     */
    public void postMessageEvent(final EventReceiveMessage event) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                visibleMessages.clear();
                if (messageMap.size() > 0) {
                    for (final MessageVo msg : messageMap.values()) {
                        // The same creator-only filter as loadMessagesFromDb, so a hidden message
                        // sits in the cache without reaching listeners.
                        if (conversationType == 2 && msg.getType() == 9 && msg.getStatus() == 68) {
                            try {
                                GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(cid));
                                if (groupVo != null && !groupVo.createId.equals(AccountManager.getInstance().getUserId())) {
                                    continue;
                                }
                            } catch (Throwable e) {
                            }
                        }
                        visibleMessages.add(msg);
                    }
                    // Ordering comes from MessageVo's own comparison, which is what listeners
                    // receive.
                    Collections.sort(visibleMessages);
                }
                event.list = visibleMessages;
                event.cid = cid;
                EventBus.getDefault().post(event);

            }
        });

    }

    /**
     * The cache entry is replaced and a refresh posted only when the id is already cached. The
     * database save happens in both cases.
     */
    @Override
    public void replaceMessage(MessageVo vo) {
        if (messageMap.containsKey(vo.getMessageId())) {
            messageMap.remove(vo.getMessageId());
            messageMap.put(vo.getMessageId(), vo);
            EventReceiveMessage event = new EventReceiveMessage();
            postMessageEvent(event);
        }
        saveMessage(vo);

    }

    /**
     * Needs no server round trip before display: the message is cached, saved and shown with its
     * local id, then sent asynchronously. needBida forces needBack on, so a bida text always asks
     * for read receipts. Example: needBack false and needBida true gives needBack true.
     */
    @Override
    public void sendTextWithReply(String text, boolean atAll, List<EmojiItem> nameList, ReplyVo vo, boolean needBack, boolean needBida) {

        long seqId = nextLocalMessageId();

        TextMessageVo message = new TextMessageVo();
        needBack = needBida ? needBida : needBack;
        // A TextVo is created only when there is a reply or a mention list, so a plain text keeps
        // textVo null.
        if (vo != null) {
            message.textVo = new TextVo();
            message.textVo.setReply(vo);
        }

        if (nameList != null) {
            if (message.textVo == null) {
                message.textVo = new TextVo();
            }
            List<String> atList = new ArrayList<>();
            List<String> atName = new ArrayList<>();
            for (EmojiItem item : nameList) {
                atList.add(item.name);
                String itemPath = item.path.trim();
                // A leading @ is dropped from the trimmed path, so "@Alice " becomes "Alice". The
                // prefix test runs on the untrimmed path, so " @Bob" keeps its @ after trimming.
                if (item.path.startsWith("@") && item.path.length() > 1) {
                    itemPath = itemPath.substring(1, itemPath.length());
                }
                atName.add(itemPath);
            }

            message.textVo.setAtList(atList);
            message.textVo.setAtNameList(atName);
            message.textVo.setAtAll(atAll);
        }

        // fillMessage must come before addAndNotify, because the cache key is the messageId it
        // assigns.
        fillMessage(message, seqId, text, 1, needBack, needBida);
        addAndNotify(message);
        sendToServer(message);

    }

    /**
     * Same local-first flow as the text send, with no reply or mention data and with bida off.
     */
    @Override
    public void sendSmileText(String text, boolean needBack) {
        long seqId = nextLocalMessageId();
        MessageVo message = new MessageVo();
        fillMessage(message, seqId, text, 4, needBack, false);
        addAndNotify(message);
        sendToServer(message);
    }

    /**
     * The DiskVo is attached after fillMessage and is sent as is; no upload or copy runs on this
     * path.
     */
    @Override
    public void sendDiskFile(String mContent, DiskVo mDiskVo, boolean needBack) {
        long seqId = nextLocalMessageId();
        DiskMessageVo diskMessageVo = new DiskMessageVo();
        fillMessage(diskMessageVo, seqId, mContent, 43, needBack, false);
        diskMessageVo.disk = mDiskVo;
        addAndNotify(diskMessageVo);
        sendToServer(diskMessageVo);
    }


    @Override
    public void sendMail(String text, MailVo mailVo, boolean needBack) {
        long seqId = nextLocalMessageId();
        MailMessageVo message = new MailMessageVo();
        fillMessage(message, seqId, text, 16, needBack, false);
        message.mMailVo = mailVo;
        addAndNotify(message);
        sendToServer(message);
    }

    /**
     * Adds two local entries without sending anything: a type 9 status line and a type 1 text that
     * appears to come from the other side, since sendId is the cid. Which strings are used depends
     * on whether the contacts manager finds users for this cid, which must parse as a long.
     */
    @Override
    public void addGreetingMessages(String text) {
        List<UserVo> list = CoreManager.getInstance().getContactsManager().getUsersByUid(Long.parseLong(cid));
        String status = "";
        if (list != null && list.size() > 0) {
            status = AppContext.getApplication().getString(R.string.mate_message);
            if (TextUtils.isEmpty(text)) {
                text = AppContext.getApplication().getString(R.string.mate_hello, name);
            }
        } else {
            status = AppContext.getApplication().getString(R.string.unmate_message);
            if (TextUtils.isEmpty(text)) {
                text = AppContext.getApplication().getString(R.string.unmate_hello, name);
            }
        }
        List<MessageVo> messages = new ArrayList<>();
        MessageVo statusMessage = new MessageVo();
        // The status line's local id goes into the cache before the text's id is taken, so the two
        // ids differ. Example: both taken in millisecond T give T and T+1.
        long statusId = nextLocalMessageId();
        statusMessage.cid = cid;
        statusMessage.seqId = statusId;
        statusMessage.messageId = statusId;
        statusMessage.content = status;
        statusMessage.type = 9;
        statusMessage.sendTime = statusId;
        messages.add(statusMessage);
        messageMap.put(statusMessage.getMessageId(), statusMessage);

        MessageVo message = new MessageVo();
        long seqId = nextLocalMessageId();
        message.cid = cid;
        message.seqId = seqId;
        message.messageId = seqId;
        message.content = text;
        message.name = name;
        message.sendId = cid;
        message.type = 1;
        message.sendTime = seqId;
        messages.add(message);
        messageMap.put(message.getMessageId(), message);

        // The text, not the status line, becomes the last message shown in the conversation list.
        setLastMessage(message);
        saveMessages(messages);
        ((ConversationManagerImpl) DataManagerHub.getInstance().getImData()).putConversation(ChatConversation.this, new EventConversationChange(cid));
        CoreManager.getInstance().getConversationStore().saveConversation(ChatConversation.this);
        EventReceiveMessage event = new EventReceiveMessage();
        postMessageEvent(event);
    }

    /**
     * Vote, card, personal card and smile sends all share the text flow: fill, cache and save,
     * then send asynchronously.
     */
    @Override
    public void sendVote(String text, ImVoteVo vo, boolean needBack) {
        long seqId = nextLocalMessageId();
        VoteMessageVo message = new VoteMessageVo();
        fillMessage(message, seqId, text, 6, needBack, false);
        message.imVoteVo = vo;
        addAndNotify(message);
        sendToServer(message);
    }

    @Override
    public void sendCard(String text, CardVo vo, boolean needBack) {
        long seqId = nextLocalMessageId();
        CardMessageVo message = new CardMessageVo();
        fillMessage(message, seqId, text, 7, needBack, false);
        message.cardVo = vo;
        addAndNotify(message);
        sendToServer(message);
    }

    @Override
    public void sendPersonalCard(String text, PersonalCardVo vo, boolean needBack) {
        long seqId = nextLocalMessageId();
        PersonalCardMessageVo message = new PersonalCardMessageVo();
        fillMessage(message, seqId, text, 40, needBack, false);
        message.cardVo = vo;
        addAndNotify(message);
        sendToServer(message);
    }

    @Override
    public void sendSmile(String text, SmileVo vo, boolean needBack) {
        long seqId = nextLocalMessageId();
        SmileMessageVo message = new SmileMessageVo();
        fillMessage(message, seqId, text, 12, needBack, false);
        message.smileVo = vo;
        addAndNotify(message);
        sendToServer(message);
    }


    /**
     * With needBack set, file types 43 and 37 are rebuilt as type 43 and copied into this chat's
     * space before sending. Every other case goes through sendForwardMessage with needBack and
     * needBida off, so here the caller's needBack only picks the route.
     */
    @Override
    public void forwardMessage(final long gid, ForwardMessageVo fmvo, final boolean needBack) {
        if (fmvo != null) {
            if (needBack && (fmvo.getType() == 43 || fmvo.getType() == 37)) {
                fmvo.setType(43);
                // The rebuilt message is already cached, saved and shown by
                // buildMessageFromForward before the copy starts.
                MessageVo messageVo = buildMessageFromForward(fmvo, false, fmvo.isBida());
                uploadDiskMessage(gid, messageVo, RxTransformers.ioToMainDelayError());
            } else {
                sendForwardMessage(fmvo, false, false);
            }
        }
    }

    /**
     * Local paths are uploaded again: type 2 as pictures, type 5 as files, and other types with
     * paths send nothing. Without paths, a picture or position with no URL is uploaded through its
     * own send method, and anything else is built and sent directly.
     */
    @Override
    public void sendForwardMessage(ForwardMessageVo fmvo, final boolean needBack, boolean needBida) {
        if (fmvo != null) {
            String[] paths = fmvo.getPaths();
            if (paths != null && paths.length > 0) {
                if (fmvo.getType() == 2) {
                    // A picture load failure is ignored, so in that case nothing is sent or shown.
                    ChatUtils.loadPicturesWithSize(paths, true, false, new DataCallback<List<PictureVo>>() {
                        @Override
                        public void onDataReceived(List<PictureVo> data) {
                            if (data != null && data.size() > 0) {
                                sendPictures(data, needBack);
                            }
                        }

                        @Override
                        public void onException(int code, String msg) {

                        }
                    });
                } else if (fmvo.getType() == 5) {
                    sendPaths(paths, needBack);
                }
            } else {
                if (fmvo.getType() == 2 && fmvo.getPicture() != null && TextUtils.isEmpty(fmvo.getPicture().getUrl())) {
                    sendPicture(fmvo.getPicture(), needBack);
                } else if (fmvo.getType() == 26 && fmvo.getPositionVo() != null && TextUtils.isEmpty(fmvo.getPositionVo().getUrl())) {
                    sendPosition(fmvo.getPositionVo(), needBack);
                } else {
                    MessageVo message = buildMessageFromForward(fmvo, needBack, needBida);
                    sendToServer(message);
                }
            }

        }

    }

    /**
     * gid 0 is passed, so forwarded group files (disk type 2) look up group 0 as their source.
     */
    @Override
    public void cacheForwardMessages(List<ForwardMessageVo> vos) {
        forwardMessages(0, vos);
    }

    /**
     * Runs on the background executor. File types are copied asynchronously, while the other
     * messages are sent one at a time with the blocking resendMessage in list order. An exception
     * ends the loop and the items after it are skipped.
     */
    @Override
    public void forwardMessages(final long gid, final List<ForwardMessageVo> vos) {
        if (CollectionUtils.isEmpty(vos)) {
            return;
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<MessageVo> messages = new ArrayList<>();
                    for (ForwardMessageVo fmvo : vos) {

                        if (fmvo.getType() == 43 || fmvo.getType() == 37) {
                            final MessageVo messageVo = buildMessageFromForward(fmvo, false, fmvo.isBida());
                            uploadDiskMessage(gid, messageVo, null);
                        } else {
                            MessageVo messageVo = buildMessageFromForward(fmvo, false, fmvo.isBida());
                            resendMessage(messageVo);
                            messages.add(messageVo);
                        }
                    }
                    // The refresh and last-message update happen only when at least one message
                    // was sent directly; copied files update the conversation through their own
                    // send result.
                    if (CollectionUtils.isNotEmpty(messages)) {
                        EventReceiveMessage event = new EventReceiveMessage();
                        postMessageEvent(event);
                        setLastMessage(messages.get(messages.size() - 1));
                        CoreManager.getInstance().getConversationStore().saveConversation(ChatConversation.this);
                        EventBus.getDefault().post(new EventConversationChange(cid));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Copies a file from its source into this conversation's space, then sends the message. Single
     * chats copy into the user's IM space and get a code, which becomes a type 1 DiskVo; groups
     * copy into the group and get a file id, which becomes type 2. The source is chosen by disk
     * type 1, 2 or -2. For a null disk or any other type no Observable is built and nothing is
     * subscribed.
     */
    public void uploadDiskMessage(long gid, MessageVo messageVo, ObservableTransformer transformer) {
        // The cast throws ClassCastException for any message that is not a DiskMessageVo.
        final DiskMessageVo diskMessageVo = (DiskMessageVo) messageVo;
        final DiskVo diskVo = diskMessageVo.getDisk();
        Observable<DiskMessageVo> observable = null;
        if (diskVo != null) {
            if (conversationType == 1) {


                Observable<String> source = null;

                if (diskVo.getType() == 1) {
                    source = new LocalFileSourceImpl().copyImFile(diskVo.getUserId(), diskVo.getCode());
                } else if (diskVo.getType() == 2) {
                    GroupVo vo = DataManagerHub.getInstance().getContactsCache().getGroup(gid);
                    source = new LocalFileSourceImpl().copyGroupFile(vo.cid, vo.groupToken, diskVo.getLongFileId());
                } else if (diskVo.getType() == -2) {
                    source = new LocalFileSourceImpl().copyOrgFile(diskVo.getLongOrgId(), diskVo.getSrcShareType(), diskVo.getSrcShareId(), diskVo.getLongFileId());
                }

                if (source != null) {
                    observable = source.map(new Function<String, DiskVo>() {
                        @Override
                        public DiskVo apply(String code) throws Exception {
                            return buildDiskVoByCode(diskVo, code);
                        }
                    }).map(new Function<DiskVo, DiskMessageVo>() {
                        @Override
                        public DiskMessageVo apply(DiskVo vo) throws Exception {
                            return attachDisk(diskMessageVo, vo);
                        }
                    });

                }


            } else if (conversationType == 2) {
                long targetGroupId = Long.valueOf(cid);
                Observable<Long> source = null;

                if (diskVo.getType() == 1) {
                    source = new LocalFileSourceImpl().copyImFileToGroup(targetGroupId, getGroupToken(), 0, diskVo.getCode(), diskVo.getFileName());
                } else if (diskVo.getType() == 2) {
                    // The source group comes from gid, and its id is recorded on the disk before
                    // the copy starts.
                    GroupVo from = DataManagerHub.getInstance().getContactsCache().getGroup(gid);
                    diskMessageVo.getDisk().setSrcGroupId(from.cid);
                    source = new GroupSpaceFileServiceImpl().copyFileFromGroup(targetGroupId, getGroupToken(), 0, diskVo.getLongFileId(), from.cid, from.groupToken);
                } else if (diskVo.getType() == -2) {
                    source = new LocalFileSourceImpl().copyOrgFileToGroup(targetGroupId, getGroupToken(), 0, diskVo.getLongFileId(), diskVo.getLongOrgId(), diskVo.getSrcShareType(), diskVo.getSrcShareId());
                }

                if (source != null) {
                    observable = source.map(new Function<Long, DiskVo>() {
                        @Override
                        public DiskVo apply(Long fileId) throws Exception {
                            return buildDiskVoById(diskVo, fileId);
                        }
                    }).map(new Function<DiskVo, DiskMessageVo>() {
                        @Override
                        public DiskMessageVo apply(DiskVo vo) throws Exception {
                            return attachDiskVo(diskMessageVo, vo);
                        }
                    });

                }

            }
        }


        // A failed copy marks the message failed and sends nothing; a successful copy sends the
        // message, now carrying its new DiskVo.
        DisposableObserver<DiskMessageVo> subscriber = new DisposableObserver<DiskMessageVo>() {
            @Override
            public void onError(Throwable e) {
                markSendFailed(diskMessageVo);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(DiskMessageVo messageVo) {
                sendToServer(messageVo);
            }
        };
        // With a null transformer, as forwardMessages passes, the chain is subscribed without any
        // thread switching of its own.
        if (observable != null) {
            if (transformer != null) {
                observable.compose(transformer).subscribe(subscriber);
            } else {
                observable.subscribe(subscriber);
            }
        }


    }

    private DiskVo buildDiskVoByCode(DiskVo diskVo, String code) throws Exception {
        return buildDiskVo(code, 0L, diskVo);
    }

    private static DiskMessageVo attachDisk(DiskMessageVo messageVo, DiskVo vo) throws Exception {
        messageVo.setDisk(vo);
        return messageVo;
    }

    private DiskVo buildDiskVoById(DiskVo diskVo, Long fileId) throws Exception {
        return buildDiskVo("", fileId, diskVo);
    }

    private static DiskMessageVo attachDiskVo(DiskMessageVo messageVo, DiskVo vo) throws Exception {
        messageVo.setDisk(vo);
        return messageVo;
    }

    /**
     * A non-empty code gives a type 1 DiskVo owned by the current user; otherwise fileId gives
     * type 2. The md5 is kept when present, or else derived from name plus size. Example: "a.pdf"
     * with size 2048 hashes the string "a.pdf2048".
     */
    private DiskVo buildDiskVo(String code, long fileId, DiskVo diskVo) {
        DiskVo vo = new DiskVo();
        if (!TextUtils.isEmpty(code)) {
            vo.setCode(code);
            vo.setUserId(AccountManager.getInstance().getUserId());
            vo.setType(1);
        } else {
            vo.setFileId(String.valueOf(fileId));
            vo.setType(2);
        }
        String md5 = diskVo.getMd5();
        vo.setMd5(TextUtils.isEmpty(md5) ? Md5Utils.md5String(diskVo.getFileName() + diskVo.getFileSize()) : md5);
        vo.setFileName(diskVo.getFileName());
        vo.setFileSize(diskVo.getFileSize());
        return vo;
    }

    /**
     * Wraps a cloud or group-space file as a type 43 forward and copies it into this chat. The
     * message is built and saved before the type and source fields are set, but it holds this same
     * DiskVo object, so the later setters still reach the cached message and the copy.
     */
    @Override
    public void sendFile(BaseFileInfo vo) {


        final DiskVo disk = new DiskVo();
        disk.setFileSize(vo.fileSize);
        disk.setFileName(vo.name);
        disk.setMd5(vo.hashval);
        disk.setFileId(vo.getId());
        ForwardMessageVo forwardMessageVo = new ForwardMessageVo();
        forwardMessageVo.setContent(disk.getFileName());
        forwardMessageVo.setType(43);
        forwardMessageVo.setDisk(disk);
        DiskMessageVo messageVo = (DiskMessageVo) buildMessageFromForward(forwardMessageVo, false, false);
        if (vo instanceof DiskFileInfoVo) {
            DiskFileInfoVo diskFileInfoVo = (DiskFileInfoVo) vo;
            disk.setType(-2);
            disk.setOrgId(diskFileInfoVo.getOrgId());
            disk.setSrcShareId(diskFileInfoVo.getShareId());
            disk.setSrcShareType(diskFileInfoVo.getShareType());
        } else if (vo instanceof GroupSpaceFileVo) {
            GroupSpaceFileVo gsf = (GroupSpaceFileVo) vo;
            disk.setType(2);
            disk.setSrcGroupId(gsf.getGroupId());
        }
        // For files that are neither org nor group-space files the disk type keeps DiskVo's
        // default, which decides whether uploadDiskMessage builds any copy.
        uploadDiskMessage(disk.getSrcGroupId(), messageVo, RxTransformers.ioToMainDelayError());
    }

    /**
     * Picks the MessageVo subclass from the forward type and copies that type's payload; unknown
     * types become a plain MessageVo. Every call also caches, saves and shows the message through
     * addAndNotify, before any send happens.
     */
    private MessageVo buildMessageFromForward(ForwardMessageVo fmvo, boolean needBack, boolean needBida) {
        MessageVo message = null;
        long seqId = nextLocalMessageId();
        switch (fmvo.getType()) {
            case 1: {
                message = new TextMessageVo();
                break;
            }
            case 2: {
                ImageMessageVo vo = new ImageMessageVo();
                vo.picture = fmvo.getPicture();
                message = vo;
                break;
            }
            case 3: {
                AudioMessageVo vo = new AudioMessageVo();
                vo.audio = fmvo.getAudio();
                message = vo;
                break;
            }
            case 5:
            case 37:
            case 43: {
                DiskMessageVo vo = new DiskMessageVo();
                vo.disk = fmvo.getDisk();
                message = vo;
                break;
            }
            case 8:
            case 10: {
                AssistantMessageVo vo = new AssistantMessageVo();
                vo.assistantVo = fmvo.getAssistant();
                message = vo;
                break;
            }
            case 6: {
                VoteMessageVo vo = new VoteMessageVo();
                vo.imVoteVo = fmvo.getVote();
                message = vo;
                break;
            }
            case 7: {
                CardMessageVo vo = new CardMessageVo();
                vo.cardVo = fmvo.getCard();
                message = vo;
                break;
            }
            case 27: {
                ScheduleMessageVo vo = new ScheduleMessageVo();
                vo.scheduleVo = fmvo.getScheduleVo();
                message = vo;
                break;
            }
            case 12: {
                SmileMessageVo vo = new SmileMessageVo();
                vo.smileVo = fmvo.getSmile();
                message = vo;
                break;
            }
            case 30: {
                CustomSmileMessageVo vo = new CustomSmileMessageVo();
                vo.customSmileVo = fmvo.getCustomSmileVo();
                message = vo;
                break;
            }
            case 16: {
                MailMessageVo vo = new MailMessageVo();
                vo.mMailVo = fmvo.getMailVo();
                message = vo;
                break;
            }
            case 22: {
                LogMessageVo vo = new LogMessageVo();
                vo.logVo = fmvo.getLogVo();
                message = vo;
                break;
            }
            case 35: {
                VedioMessageVo vo = new VedioMessageVo();
                vo.vedioVo = fmvo.getVedioVo();
                message = vo;
                break;
            }
            case 19: {
                MultiImageTxtMessage vo = new MultiImageTxtMessage();
                vo.imageTxtVo = fmvo.getMultiImageTxtVo();
                message = vo;
                break;
            }
            case 26: {
                PositionMessageVo vo = new PositionMessageVo();
                vo.positionVo = fmvo.getPositionVo();
                message = vo;
                break;
            }
            case 31: {
                MultiMessageVo vo = new MultiMessageVo();
                vo.list = MultiMessageVo.getList(fmvo.getMultijson());
                message = vo;
                break;
            }
            case 40: {
                PersonalCardMessageVo vo = new PersonalCardMessageVo();
                vo.cardVo = fmvo.getPersonalCardVo();
                message = vo;
                break;
            }
            case 41:
            case 42: {
                BirthCardMessageVo vo = new BirthCardMessageVo();
                vo.cardVo = fmvo.getBirthCardVo();
                message = vo;
                break;
            }
            default:
                message = new MessageVo();
                break;
        }

        // The forward's type is copied as is (37 stays 37 unless the caller changed it), and
        // needBida forces needBack on.
        fillMessage(message, seqId, fmvo.getContent(), fmvo.getType(), needBida ? needBida : needBack, needBida);

        addAndNotify(message);
        return message;
    }

    /**
     * Resends an existing message, choosing an upload step by type when its media is not uploaded
     * yet, and otherwise sending it directly. Nothing is put into messageMap here.
     */
    @Override
    public void addMessage(MessageVo message) {

        switch (message.type) {

            case 35: {
                if (message instanceof VedioMessageVo) {
                    VedioMessageVo vedio = (VedioMessageVo) message;
                    // A video message without a VedioVo skips the uploads and is sent as it is.
                    if (vedio.vedioVo == null) break;
                    final VedioVo vv = vedio.vedioVo;
                    final MessageVo createdMessage = message;
                    // A missing picture URL uploads the picture and then the video. A picture that
                    // is already there with no video URL uploads the video only.
                    if (TextUtils.isEmpty(vedio.vedioVo.getPictureUrl())) {

                        uploadFile(vv.getPicturePath(), new DataCallback<String>() {
                            @Override
                            public void onDataReceived(String data) {
                                vv.setPictureUrl(data);
                                uploadFile(vv.getVedioPath(), new DataCallback<String>() {
                                    @Override
                                    public void onDataReceived(String data) {
                                        vv.setVedioUrl(data);
                                        saveMessage(createdMessage);
                                        sendToServer(createdMessage);
                                    }

                                    @Override
                                    public void onException(int code, String msg) {

                                        markSendFailed(createdMessage);
                                    }
                                });
                            }

                            @Override
                            public void onException(int code, String msg) {

                                markSendFailed(createdMessage);
                            }
                        });
                        return;
                    } else if (TextUtils.isEmpty(vedio.vedioVo.getVedioUrl())) {
                        uploadFile(vv.getVedioPath(), new DataCallback<String>() {
                            @Override
                            public void onDataReceived(String data) {
                                vv.setVedioUrl(data);
                                saveMessage(createdMessage);
                                sendToServer(createdMessage);
                            }

                            @Override
                            public void onException(int code, String msg) {

                                markSendFailed(createdMessage);
                            }
                        });
                        return;
                    }
                }
                break;
            }
            // For images and audio an empty content means the upload never finished, because a
            // successful upload stores the URL in content.
            case 2: {
                if (TextUtils.isEmpty(message.content)) {
                    uploadImage((ImageMessageVo) message);
                    return;
                }
                break;
            }
            case 43: {
                if (message instanceof DiskMessageVo) {
                    DiskMessageVo messageVo = (DiskMessageVo) message;
                    if (messageVo.disk != null) {
                        uploadDiskMessage(messageVo.getDisk().getSrcGroupId(), messageVo, RxTransformers.ioToMainDelayError());
                        return;
                    }
                }
                break;
            }
            case 5: {
                if (message instanceof DiskMessageVo) {
                    DiskMessageVo messageVo = (DiskMessageVo) message;
                    // A file with neither download URL nor file id is uploaded from its local
                    // path; otherwise it is sent with what it has.
                    if (messageVo.disk != null && TextUtils.isEmpty(messageVo.disk.getDownloadUrl())
                            && TextUtils.isEmpty(messageVo.disk.getFileId())) {
                        uploadDisk(messageVo);
                        return;
                    }
                }
                break;
            }
            case 3: {
                if (TextUtils.isEmpty(message.content)) {
                    uploadAudio((AudioMessageVo) message);
                    return;
                }
                break;
            }

        }
        sendToServer(message);
    }

    /**
     * Type 0 is never sent. The content is packed without a key, and the seqId argument is 1 on
     * this path while the message's own seqId travels inside the ImMessage. The result arrives in
     * onSendResult; null bytes send nothing.
     */
    private void sendToServer(MessageVo message) {


        if (message.type == 0) {
            return;
        }
        byte[] bytes = MessagePacker.pack(buildImMessage(message, null));
        if (bytes != null) {
            if (conversationType == 1) {
                sendSingleMsg(cid, bytes, 1, message, message.isNeedBack, message.isBida);
            } else if (conversationType == 2) {
                sendGroupMsg(cid, bytes, 1, message, message.isNeedBack, message.isBida);
            }
        }

    }

    /**
     * Blocking send used by the batch paths on background threads. On success the message gets the
     * server id, time and status 0, and the cache entry and database row are re-keyed from the old
     * id. On failure status 2 is saved. No event is posted and lastMessage is left alone, so
     * callers do both afterwards.
     */
    private void resendMessage(MessageVo message) {

        byte[] bytes = MessagePacker.pack(buildImMessage(message, null));
        if (bytes != null) {
            LongHolder messageId = new LongHolder();
            LongHolder ts = new LongHolder();
            int code = -1;
            if (conversationType == 1) {
                code = SingleChatClient.get().sendMsg(cid, 1, bytes, message.isNeedBack, message.isBida, messageId, ts);
            } else if (conversationType == 2) {
                code = GroupChatClient.get().sendMsg(Long.valueOf(cid), 1, bytes, message.isNeedBack, message.isBida, messageId, ts);

            }
            // The local id must be read before messageId is overwritten, because the cache and
            // database rows are still keyed by it.
            long originId = message.messageId;
            if (ErrorHelper.reportGroupError(code, null)) {
                message.messageId = messageId.getValue();
                message.sendTime = ts.getValue();

                message.status = 0;
                messageMap.remove(originId);
                messageMap.put(message.messageId, message);
                if (conversationType == 2) {
                    CoreManager.getInstance().getGroupMessageDb().replaceMessage(originId, message);
                } else {
                    CoreManager.getInstance().getSingleMessageDb().replaceMessage(originId, message);
                }
            } else {
                message.status = 2;
                saveMessage(message);
            }

        }
    }

    /**
     * The seqId parameter is the protocol sequence number passed straight to the client, not
     * message.seqId.
     */
    private void sendSingleMsg(String cid, byte[] bytes, int seqId, final MessageVo message, boolean needBack, boolean isBida) {
        SingleChatClient.get().async_sendMsg(cid, seqId, bytes, needBack, isBida, new SendMsgCallback() {
            @Override
            protected void process(int code, long messageId, long sendTime) {
                onSendResult(message, code, messageId, sendTime);
            }
        });
    }

    private void sendGroupMsg(String cid, byte[] bytes, int seqId, final MessageVo message, boolean needBack, boolean isBida) {
        GroupChatClient.get().async_sendMsg(Long.valueOf(cid), seqId, bytes, needBack, isBida, new com.belrebex.protocol.groupchat.SendMsgCallback() {
            @Override
            protected void process(int code, long messageId, long sendTime) {
                onSendResult(message, code, messageId, sendTime);
            }
        });
    }

    /**
     * Reposts the client's result to the component handler. Success takes the server id and time,
     * sets status 0 and re-keys the cache and row; failure saves status 2 and posts an event
     * carrying the error code. Either way the message is offered as last message and the
     * conversation is stored.
     */
    private void onSendResult(final MessageVo message, final int code, final long newMid, final long newTime) {
        ComponentManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {

                // Captured before the id is overwritten, so replaceMessage can find the row under
                // the local id.
                long oldMid = message.messageId;

                if (ErrorHelper.reportGroupError(code, null)) {
                    message.messageId = newMid;
                    message.sendTime = newTime;
                    message.status = 0;
                    replaceMessage(oldMid, message);
                } else {
                    // This event goes straight to the bus, not through postMessageEvent, so its
                    // list is not filled from the cache.
                    EventReceiveMessage event = new EventReceiveMessage(cid);
                    message.status = 2;
                    event.errorCode = code;
                    EventBus.getDefault().post(event);
                    saveMessage(message);
                }

                // setLastMessage accepts it only when its sendTime is not older than the current
                // last message.
                setLastMessage(message);
                CoreManager.getInstance().getConversationStore().saveConversation(ChatConversation.this);
                EventBus.getDefault().post(new EventConversationChange(cid));

            }
        });
    }


    /**
     * The cache entry comes first so the UI rebuild queued by postMessageEvent can include the
     * message, then the database row, the last message, the manager's map and the stored
     * conversation.
     */
    private void addAndNotify(MessageVo message) {

        messageMap.put(message.getMessageId(), message);
        postMessageEvent(new EventReceiveMessage());
        saveMessage(message);
        setLastMessage(message);
        ((ConversationManagerImpl) DataManagerHub.getInstance().getImData()).putConversation(ChatConversation.this, new EventConversationChange(cid));
        CoreManager.getInstance().getConversationStore().saveConversation(this);

    }

    /**
     * A null content is set to "" on the message itself. With a key, content and extra data are
     * AES-encrypted and URL-safe Base64-encoded; every caller here passes null. A missing name
     * falls back to the account's user name, and extra data is set only when non-empty.
     */
    private ImMessage buildImMessage(MessageVo msg, byte[] key) {
        ImMessage imMessage = new ImMessage();
        imMessage.setSeqId(msg.seqId);
        if (msg.content == null) {
            msg.content = "";
        }
        byte[] messageBytes = msg.content.getBytes();
        if (key == null) {
            imMessage.setMessage(messageBytes);
        } else {

            byte[] encryptedBytes = AesCipher.encryptWithKey(messageBytes, key);
            byte[] encoded = Base64.encode(encryptedBytes, Base64.URL_SAFE);
            imMessage.setMessage(encoded);
        }
        imMessage.setType(msg.type);
        if (TextUtils.isEmpty(msg.getName())) {
            imMessage.setUserName(AccountManager.getInstance().getUserName());
        } else {
            imMessage.setUserName(msg.getName());
        }

        String extraString = msg.getExtraData(true);
        if (!TextUtils.isEmpty(extraString)) {
            if (key == null) {
                imMessage.setExtdata(extraString.getBytes());
            } else {
                byte[] encryptedBytes = AesCipher.encryptWithKey(extraString.getBytes(), key);
                byte[] encoded = Base64.encode(encryptedBytes, Base64.URL_SAFE);
                imMessage.setExtdata(encoded);
            }
        }

        return imMessage;
    }


    /**
     * Picks the sender name and fills the common fields. In groups of type 2 or native ones with
     * an org, the name is the department user's name or the user's name for the org; in type 4
     * groups it is the stored member name. Any failure, or an empty name, falls back to the
     * account user name.
     */
    public void fillMessage(MessageVo message, long seqId, String content, int msgType, boolean needBack, boolean needBida) {


        String userName = "";
        try {
            if (conversationType == 2) {
                GroupVo group = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(cid));
                if (group != null) {
                    if (group.type == 2 || group.isNative()) {
                        if (group.orgId > 0) {
                            if (group.departmentId > 0) {
                                User user = CoreManager.getInstance().getContactsManager().getUser(group.orgId, group.departmentId, Long.valueOf(AccountManager.getInstance().getUserId()));
                                if (user != null) {
                                    userName = user.getName();
                                }

                            } else {
                                userName = UserSession.getInstance().getMyNameForOrg(group.orgId);
                            }
                        }
                    } else if (group.type == 4) {
                        GroupMemberVo member = CoreManager.getInstance().getGroupMemberStore().loadMember(Long.valueOf(cid), String.valueOf(AccountManager.getInstance().getUserId()));
                        if (member != null) {
                            userName = member.name;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
        }


        if (TextUtils.isEmpty(userName)) {
            userName = AccountManager.getInstance().getUserName();
        }
        // The local id doubles as messageId and sendTime, so a new message sorts by its creation
        // time until the server assigns its own id.
        message.seqId = seqId;
        message.messageId = seqId;
        message.content = content;
        message.name = userName;
        message.sendId = AccountManager.getInstance().getUserId();
        message.type = msgType;
        message.status = 1;
        message.sendTime = seqId;
        message.cid = cid;
        message.isNeedBack = needBack;
        message.isBida = needBida;

        // The receipt counter starts at 1 in single chats and at memberCount - 1 in groups.
        // Example: 10 members give 9. Without a cached group the counter is left unchanged.
        if (needBack) {
            if (conversationType == 1) {
                message.unreadCount = 1;
            } else {
                GroupVo vo = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(cid));
                if (vo != null) {
                    message.unreadCount = vo.memberCount - 1;
                }
            }
        }

    }

    /**
     * Ignored unless cid matches this conversation. Messages whose own cid differs are skipped,
     * the rest are cached, and one refresh is posted for the whole batch with the birth animation
     * set if any message qualifies.
     */
    public void addIncomingMessages(String cid, List<MessageVo> messages) {
        if (TextUtils.isEmpty(this.cid) || !cid.equals(this.cid)) {
            return;
        }
        EventReceiveMessage event = new EventReceiveMessage();
        for (MessageVo vo : messages) {
            if (vo.cid.equals(this.cid)) {
                if (MessageVo.isShowBirthAnimation(vo.type, vo.content)) {
                    event.animationType = 1;
                }
                messageMap.put(vo.messageId, vo);
            }
        }
        postMessageEvent(event);

    }

    /**
     * The clear and put are posted to the handler, while postMessageEvent is called directly, so
     * whether the rebuild sees the reset depends on the calling thread and on how the two
     * utilities schedule.
     */
    void resetMessages(final MessageVo message) {
        ComponentManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                messageMap.clear();
                messageMap.put(message.messageId, message);
            }
        });
        postMessageEvent(new EventReceiveMessage());
    }

    /**
     * Looks in the cache first, then in the database; a copy loaded from the database is updated
     * and saved but not cached. A refresh is posted even when no message is found.
     */
    void updateUnreadCount(long messageId, int unreadCount) {
        MessageVo vo = messageMap.get(messageId);
        if (vo == null) {
            if (conversationType == 1) {
                vo = CoreManager.getInstance().getSingleMessageDb().loadMessage(messageId);
            } else {
                vo = CoreManager.getInstance().getGroupMessageDb().loadMessage(messageId);
            }
        }
        if (vo != null) {
            vo.unreadCount = unreadCount;
            saveMessage(vo);
        }
        postMessageEvent(new EventReceiveMessage());

    }

    /**
     * Same lookup as updateUnreadCount, but sets isMsmSend.
     */
    void markMsmSent(long messageId) {
        MessageVo vo = messageMap.get(messageId);
        if (vo == null) {
            if (conversationType == 1) {
                vo = CoreManager.getInstance().getSingleMessageDb().loadMessage(messageId);
            } else {
                vo = CoreManager.getInstance().getGroupMessageDb().loadMessage(messageId);
            }
        }
        if (vo != null) {
            vo.isMsmSend = true;
            saveMessage(vo);
        }
        postMessageEvent(new EventReceiveMessage());

    }


    /**
     * Copies the group's settings and always sets conversationType to 2, which switches every
     * later send, load and save to the group paths.
     */
    public void loadFromGroup(GroupVo vo) {
        setChatBackground(vo.chatBackgroud);
        setCid(String.valueOf(vo.cid));
        setName(vo.name);
        // A secret chat with one person (type 3, or type 1 of two members) is named after the person
        // its creator picked; each of its two members sees the other's name instead.
        if ((vo.type == 3 || vo.type == 1 && vo.memberCount == 2) && vo.members != null) {
            for (GroupUser member : vo.members) {
                if (!member.getUserId().equals(AccountManager.getInstance().getUserId())) {
                    setName(member.getUserName());
                }
            }
        }
        groupToken = vo.groupToken;
        setNotification(vo.isNotification);
        setMembers(vo.members);
        setConversationType(2);
        this.secured = vo.isSecurit;
        setGroupType(vo.type);
    }

    public void setGroupType(int type) {
        groupType = type;
    }

    /**
     * Duplicates are detected by seqId against visibleMessages, the last rebuilt snapshot, not
     * against messageMap. A message for another cid is ignored.
     */
    void addIncomingMessage(MessageVo vo) {


        for (MessageVo msg : visibleMessages) {
            if (msg.seqId == vo.seqId) {
                return;
            }
        }

        if (vo.cid.equals(cid)) {
            messageMap.put(vo.messageId, vo);
            EventReceiveMessage event = new EventReceiveMessage();
            if (MessageVo.isShowBirthAnimation(vo.type, vo.content)) {
                event.animationType = 1;
            }
            postMessageEvent(event);
        }

    }


    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setConversationType(int type) {
        conversationType = type;
    }

    public void setMembers(List<GroupUser> memberInfos) {
        members = memberInfos;
    }

    public void setNotification(boolean isNotification) {
        notification = isNotification;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * null clears the last message. Otherwise a type 9, status 68 group message is taken only when
     * the current user created the group; a failed lookup leaves it allowed. It replaces the
     * current one only if its sendTime is not older. lastMid can still rise for a message that was
     * not taken.
     */
    public void setLastMessage(MessageVo msg) {
        if (msg == null) {
            lastMessage = null;
            return;
        }
        boolean needSet = true;
        if (conversationType == 2 && msg.getType() == 9 && msg.getStatus() == 68) {
            try {
                GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(cid));
                needSet = groupVo.createId.equals(AccountManager.getInstance().getUserId());
            } catch (Throwable e) {
            }
        }
        if (needSet) {
            // Example: current last at sendTime 500 and msg at 400 keeps the current one; msg at
            // 500 replaces it.
            if (lastMessage == null || msg.sendTime >= lastMessage.sendTime) {
                setLastModifyTime(msg.sendTime);
                lastMessage = msg;
            }


        }

        if (msg.messageId > lastMid) {
            this.lastMid = msg.messageId;
        }

    }

    /**
     * A cid of "19999" ignores this setter; resetUnreadCount below writes the value without that
     * check.
     */
    public void setUnreadCount(int unreadCount) {
        if (cid.equals("19999")) {
            return;
        }
        this.unreadCount = unreadCount;
    }

    public void resetUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setLastModifyTime(long time) {
        lastModifyTime = time;
    }

    public void setAtMe(boolean atMe) {
        this.atMe = atMe;
    }

    public boolean isReplyToMe() {
        return (messageType & 4) == 4;
    }

    /**
     * Bits are not added while this conversation is the manager's current group. Example: 0 | 1
     * gives 1, then | 4 gives 5, and isReplyToMe turns true.
     */
    public void addMessageType(int type) {
        String gid = ((ConversationManagerImpl) DataManagerHub.getInstance().getImData()).getCurrentGroupId();
        if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(cid) && gid.equals(cid)) {
            return;
        }
        messageType = messageType | type;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getGroupToken() {
        return groupToken;
    }

    /**
     * Restores the fields written by toConversation. The stored cid carries the type digit in
     * front, so the first character is dropped. Example: type 2 and "12345" are stored as "212345"
     * and read back as "12345".
     */
    public void loadFromConversation(Conversation conversation) {
        cid = conversation.getCid().substring(1, conversation.getCid().length());
        conversationType = conversation.getConversationType();
        notification = conversation.getIsNotification();
        lastModifyTime = conversation.getLastModifyTime();
        name = conversation.getName();
        unreadCount = conversation.getUnreadCount();

        String urlList = conversation.getUrlList();

        if (!TextUtils.isEmpty(urlList)) {
            members = (List) GsonUtils2.fromJson(urlList, new TypeToken<List<GroupUser>>() {
            }.getType());

        }
        String lastMsg = conversation.getLastMessage();
        if (!TextUtils.isEmpty(lastMsg)) {
            // Gson builds a plain MessageVo from the declared type, so subclass fields of the
            // stored last message are not restored.
            lastMessage = (MessageVo) GsonUtils2.fromJson(lastMsg, new TypeToken<MessageVo>() {
            }.getType());
        }
        chatBackground = conversation.getChatBackgroud();
        top = conversation.getIsTop();
        groupToken = conversation.getGroupToken();
        atMe = conversation.getIsAt();
        messageType = conversation.getMessageType();
        draft = conversation.getDraft();
        this.secured = conversation.getIsSecurit();
        this.openState = conversation.getIsOpenState();
        this.groupType = conversation.getGroupType();
        this.lastMid = conversation.getLastMid();
        this.lastPullMid = conversation.getLastPullMid();
    }

    /**
     * The cid is written with the conversation type as prefix, which loadFromConversation strips
     * again. A null lastMessage is stored as "", and members are serialized from a copy only when
     * the list is non-empty.
     */
    public Conversation toConversation() {
        Conversation item = new Conversation();
        item.setCid(conversationType + cid);

        item.setConversationType(conversationType);
        item.setIsNotification(notification);


        if (lastMessage != null) {
            item.setLastMessage(GsonUtils2.toJson(lastMessage));
        } else {
            item.setLastMessage("");
        }


        item.setLastModifyTime(lastModifyTime);
        item.setName(name);
        item.setUnreadCount(unreadCount);

        if (members != null && members.size() > 0) {
            List<GroupUser> toSaveList = new ArrayList<>(members);
            item.setUrlList(GsonUtils2.toJson(toSaveList));
        }
        item.setChatBackgroud(chatBackground);
        item.setGroupToken(groupToken);
        item.setIsTop(top);

        item.setIsAt(atMe);
        item.setMessageType(messageType);
        item.setDraft(draft);
        item.setIsSecurit(this.secured);
        item.setIsOpenState(this.openState);
        item.setGroupType(this.groupType);
        item.setLastMid(this.lastMid);
        item.setLastPullMid(this.lastPullMid);
        return item;
    }


    @Override
    public int getMessageType() {
        return messageType;
    }

    @Override
    public boolean isNoDisturb() {
        return notification;
    }


    @Override
    public boolean isAtMe() {
        return atMe;
    }

    @Override
    public String getChatName() {
        return name;
    }

    @Override
    public List<GroupUser> getGroupUsers() {
        return members;
    }


    @Override
    public long getLastMessageId() {
        return lastMid;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public MessageVo getLastMessage() {
        return lastMessage;
    }

    @Override
    public long getLastModifyTime() {
        return lastModifyTime;
    }

    @Override
    public int getConversationType() {
        return conversationType;
    }

    @Override
    public String getChatBackground() {
        return chatBackground;
    }

    public void setChatBackground(String chatBackground) {
        this.chatBackground = chatBackground;
    }

    @Override
    public boolean isTop() {
        return top;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    @Override
    public String getDraft() {
        return draft;
    }


    @Override
    public int getGroupType() {
        return groupType;
    }

    @Override
    public boolean isSecured() {
        // Group types 1 and 3, and secured conversations, count as secured.
        return groupType == 1 || groupType == 3 || this.secured;
    }

    // Another name the callers use for addIncomingMessages.
    public void addMessageToCurrentChat(MessageVo vo) { addIncomingMessages(vo.cid, Collections.singletonList(vo)); }

    /** A message for a chat that is not open: kept so the chat shows it when opened. */
    public void addMessageToCache(MessageVo vo) {
        // Unlike addIncomingMessages this skips the cid check and posts no event. The message
        // shows at the next rebuild, unless loadMessages clears the map first.
        messageMap.put(vo.messageId, vo);
    }

    @Override
    public void deleteMessages(List<MessageVo> messages) { removeMessages(messages); }

    /**
     * findMessage also checks the database, so a message that is no longer cached is still
     * removed.
     */
    @Override
    public void deleteMessage(long messageId) {
        MessageVo vo = findMessage(messageId);
        if (vo != null) {
            removeMessages(Collections.singletonList(vo));
        }
    }

    @Override
    public String getConversationId() {
        return cid;
    }


    /**
     * Equality depends only on cid; a non-ChatConversation argument throws ClassCastException.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null) {
            return cid.equals(((ChatConversation) o).cid);
        }
        return false;
    }


    /**
     * Ordering: secured groups the user created come first. Next come top or secured conversations,
     * then newer lastModifyTime. lastMessage sendTime only breaks ties when both times are 0. Equal
     * non-zero times compare as equal.
     */
    public int compareConversations(ChatConversation another) {

        // The ownership checks load the group for both sides, so both cids must parse as longs
        // when either conversation counts as secured.
        boolean ownFirst = false;
        boolean ownSecond = false;
        if (isSecured()) {
            GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(cid));
            if (groupVo != null) {
                String uid = AccountManager.getInstance().getUserId();
                if (!TextUtils.isEmpty(groupVo.createId) && !TextUtils.isEmpty(uid) && groupVo.createId.equals(uid)) {
                    ownFirst = true;
                }

            }
        }
        if (another.isSecured()) {
            GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(another.cid));
            if (groupVo != null) {
                String uid = AccountManager.getInstance().getUserId();
                if (!TextUtils.isEmpty(groupVo.createId) && !TextUtils.isEmpty(uid) && groupVo.createId.equals(uid)) {
                    ownSecond = true;
                }

            }
        }
        // Example: a secured group created by the current user against any conversation that is
        // not one returns -1 before top or time are looked at.
        if (ownFirst != ownSecond) {
            return ownFirst ? -1 : 1;
        }

        boolean isTop1 = top;
        boolean isTop2 = another.top;

        // Secured conversations rank as pinned even when top is false.
        if (isSecured()) {
            isTop1 = true;
        }
        if (another.isSecured()) {
            isTop2 = true;
        }

        if (isTop1 && !isTop2) {
            return -1;
        } else if (!isTop1 && isTop2) {
            return 1;
        }

        // A zero modify time ranks after any non-zero one.
        if (lastModifyTime != 0 && another.lastModifyTime == 0) {
            return -1;
        } else if (lastModifyTime == 0 && another.lastModifyTime != 0) {
            return 1;
        } else if (lastModifyTime != 0 && another.lastModifyTime != 0) {
            // Example: times 2000 and 1500 return -1, so the newer conversation comes first.
            return lastModifyTime == another.lastModifyTime ? 0 : (lastModifyTime < another.lastModifyTime ? 1 : -1);
        }

        else if ((lastMessage == null) && (another.lastMessage == null)) {
            return 0;
        } else if ((lastMessage != null) && (another.lastMessage == null)) {
            return -1;
        } else if ((lastMessage == null) && (another.lastMessage != null)) {
            return 1;
        } else if (lastMessage.sendTime == another.lastMessage.sendTime) {
            return 0;
        } else {
            return lastMessage.sendTime < another.lastMessage.sendTime ? 1 : -1;
        }
    }

    /**
     * The refresh posts an empty list, because the cache has just been cleared.
     */
    public void reload() {
        clearMessages();
        postMessageEvent(new EventReceiveMessage());
    }

    /**
     * Clears visibleMessages on the calling thread instead of through the UI rebuild.
     */
    public void clearMessages() {
        visibleMessages.clear();
        messageMap.clear();
    }

    /**
     * Re-keys the cache and database row from the local id to the server id. The event goes
     * straight to the bus with cid, so visibleMessages is not rebuilt here.
     */
    private void replaceMessage(long originId, MessageVo newVo) {
        messageMap.remove(originId);
        messageMap.put(newVo.messageId, newVo);
        EventReceiveMessage event = new EventReceiveMessage(cid);
        EventBus.getDefault().post(event);
        if (conversationType == 2) {
            CoreManager.getInstance().getGroupMessageDb().replaceMessage(originId, newVo);
        } else {
            CoreManager.getInstance().getSingleMessageDb().replaceMessage(originId, newVo);
        }

    }

    /**
     * Any type other than 2 writes to the single-chat database.
     */
    public void saveMessage(MessageVo msg) {
        if (msg == null) return;

        if (conversationType == 2) {
            CoreManager.getInstance().getGroupMessageDb().saveMessage(msg);
        } else {
            CoreManager.getInstance().getSingleMessageDb().saveMessage(msg);
        }
    }

    public void saveMessages(List<MessageVo> msgs) {
        if (msgs == null || msgs.size() == 0) {
            return;
        }
        if (conversationType == 2) {
            CoreManager.getInstance().getGroupMessageDb().saveMessages(msgs);
        } else {
            CoreManager.getInstance().getSingleMessageDb().saveMessages(msgs);
        }
    }

    public void loadFromSingle(Single vo) {
        chatBackground = vo.getChatBackgroud();
        // A missing flag in the Single row counts as false.
        notification = vo.getIsNotification() == null ? false : vo.getIsNotification();
    }

    /**
     * Conversation types other than 1 and 2 send no read receipts.
     */
    @Override
    public void ackReadMessages(List<MessageVo> messages) {
        if (conversationType == 1) {
            ackSingleMessages(messages);
        } else if (conversationType == 2) {
            ackGroupMessages(messages);
        }
    }

    /**
     * isRead is set before the request. Success sets isReadSuccess, while any other code sets
     * isRead back to false; both cases save the list on the callback's thread.
     */
    private void ackSingleMessages(final List<MessageVo> messages) {
        if (messages.size() == 0) {
            return;
        }
        ArrayList<AckSingleMsg> acks = new ArrayList<>();
        for (MessageVo vo : messages) {
            AckSingleMsg msg = new AckSingleMsg();
            msg.setMsgId(vo.messageId);
            msg.setUserId(vo.sendId);
            acks.add(msg);
            vo.isRead = true;
        }
        SingleChatClient.get().async_ackReadMsg(acks, new AckReadMsgCallback() {
            @Override
            protected void process(int code) {
                if (code == 0) {
                    for (MessageVo vo : messages) {
                        vo.isReadSuccess = true;
                    }
                } else {
                    for (MessageVo vo : messages) {
                        vo.isRead = false;
                    }
                }
                saveMessages(messages);
            }
        });
    }

    /**
     * On code 0 the read-success flags are set and saved on the component handler.
     */
    private void ackGroupMessages(final List<MessageVo> messages) {
        if (messages.size() == 0) {
            return;
        }
        ArrayList<AckGroupMsg> acks = new ArrayList<>();
        for (MessageVo vo : messages) {
            AckGroupMsg msg = new AckGroupMsg();
            msg.setMsgId(vo.messageId);
            msg.setUserId(vo.sendId);
            msg.setGroupId(Long.valueOf(cid));
            acks.add(msg);
            vo.isRead = true;
        }
        GroupChatClient.get().async_ackReadMsg(acks, new com.belrebex.protocol.groupchat.AckReadMsgCallback() {
            @Override
            protected void process(int code, ArrayList<Long> list) {
                if (code == 0) {
                    ComponentManager.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            for (MessageVo vo : messages) {
                                vo.isReadSuccess = true;
                            }
                            saveMessages(messages);
                        }
                    });
                }
            }
        });
    }

    /**
     * Removes a message locally. If it was the last message, the second-to-last visible entry or
     * the second-newest database row takes its place, or null. Example: visible [a, b, c] with c
     * recalled makes b last. lastMessage is set directly, so lastModifyTime and lastMid stay as
     * they were.
     */
    @Override
    public void recallMessage(long mid) {


        if (getLastMessage() != null && getLastMessage().messageId == mid) {
            MessageVo messageVo = null;
            if (visibleMessages.size() > 1) {
                messageVo = visibleMessages.get(visibleMessages.size() - 2);
                lastMessage = messageVo;
            } else {
                List<MessageVo> vos = null;
                if (conversationType == 1) {
                    vos = CoreManager.getInstance().getSingleMessageDb().loadRecentMessages(cid, 2);
                } else {
                    vos = CoreManager.getInstance().getGroupMessageDb().loadRecentMessages(cid, 2);
                }
                if (vos != null && vos.size() > 1) {
                    lastMessage = vos.get(1);
                } else {
                    lastMessage = null;
                }
            }
            CoreManager.getInstance().getConversationStore().saveConversation(ChatConversation.this);
            EventBus.getDefault().post(new EventConversationChange(cid));
        }

        // The refresh carries deleteMid and isFlat so listeners can drop the single entry; the
        // database row is deleted afterwards.
        messageMap.remove(mid);
        EventReceiveMessage event = new EventReceiveMessage();
        event.isFlat = true;
        event.deleteMid = mid;
        event.cid = cid;
        postMessageEvent(event);

        switch (conversationType) {
            case 1: {
                CoreManager.getInstance().getSingleMessageDb().deleteMessage(mid);
                break;
            }
            case 2: {
                CoreManager.getInstance().getGroupMessageDb().deleteMessage(mid);
                break;
            }
        }
    }

    /**
     * Drops the messages from the cache and database. If one of them was the last message, the
     * newest visible entry not in the list becomes last.
     */
    @Override
    public void removeMessages(List<MessageVo> messageVos) {

        List<Long> mids = new ArrayList<>();
        boolean recall = false;
        for (int i = messageVos.size() - 1; i >= 0; --i) {
            MessageVo messageVo = messageVos.get(i);
            mids.add(messageVo.messageId);
            if (getLastMessage() != null && getLastMessage().messageId == messageVo.messageId) {
                recall = true;
            }
            messageMap.remove(messageVo.messageId);
        }

        if (recall) {
            boolean find = false;
            int size = visibleMessages.size();
            for (int i = size - 1; i >= 0; --i) {
                MessageVo vo = visibleMessages.get(i);
                // visibleMessages still holds the removed messages at this point, because the
                // rebuild is only queued below, hence the contains check against the removed list.
                if (!messageVos.contains(vo)) {
                    lastMessage = vo;
                    find = true;
                    break;
                }
            }
            if (!find) {
                lastMessage = null;
            }

            CoreManager.getInstance().getConversationStore().saveConversation(ChatConversation.this);
            EventBus.getDefault().post(new EventConversationChange(cid));
        }


        EventReceiveMessage event = new EventReceiveMessage();
        event.isFlat = true;
        postMessageEvent(event);

        switch (conversationType) {
            case 1: {
                CoreManager.getInstance().getSingleMessageDb().deleteMessagesByMid(mids);
                break;
            }
            case 2: {
                CoreManager.getInstance().getGroupMessageDb().deleteMessagesByMid(mids);
                break;
            }
        }

    }

    /**
     * Cache-only lookup, unlike findMessage, which falls back to the database.
     */
    public MessageVo getCachedMessage(long mid) {
        return messageMap.get(mid);
    }

    /**
     * Shown with empty content first; the upload fills the URL and then sends the message.
     */
    @Override
    public void sendPicture(PictureVo vo, boolean needBack) {
        ImageMessageVo message = new ImageMessageVo();
        long seqId = nextLocalMessageId();
        fillMessage(message, seqId, "", 2, needBack, false);

        message.picture = vo;
        addAndNotify(message);
        uploadImage(message);
    }

    /**
     * The position's image is uploaded through fetchImageUrl, and the returned URL becomes both
     * content and the position URL before the send.
     */
    @Override
    public void sendPosition(PositionVo vo, boolean needBack) {
        long seqId = nextLocalMessageId();
        final PositionMessageVo message = new PositionMessageVo();
        fillMessage(message, seqId, "", 26, needBack, false);
        message.positionVo = vo;
        addAndNotify(message);

        DataManagerHub.getInstance().getFileData().fetchImageUrl(vo.getPath(), false, new DataCallback<String>() {
            @Override
            public void onDataReceived(String url) {
                message.content = url;
                message.positionVo.setUrl(url);
                saveMessage(message);
                sendToServer(message);
            }

            @Override
            public void onException(int code, String msg) {
                markSendFailed(message);
            }
        });

    }

    /**
     * The smile's URL is used as content and nothing is uploaded.
     */
    @Override
    public void sendCustomSmile(CustomSmileEntity entity, boolean needBack) {
        long seqId = nextLocalMessageId();

        CustomSmileMessageVo message = new CustomSmileMessageVo();

        CustomSmileVo vo = new CustomSmileVo();
        vo.setWidth(entity.getWidth());
        vo.setHeight(entity.getHeight());
        vo.setUrl(entity.getUrl());
        vo.setGif(entity.getIsGif());
        vo.setIconId(entity.getIconId());
        message.customSmileVo = vo;

        fillMessage(message, seqId, entity.getUrl(), 30, needBack, false);

        addAndNotify(message);
        sendToServer(message);
    }

    /**
     * Uploads the cover picture, then the video, then saves and sends. Content stays "" on this
     * path, and the URLs live only in the VedioVo.
     */
    @Override
    public void sendVideo(final VedioVo vo, boolean needBack) {
        VedioMessageVo message = new VedioMessageVo();
        long seqId = nextLocalMessageId();
        fillMessage(message, seqId, "", 35, needBack, false);
        message.vedioVo = vo;
        addAndNotify(message);
        final MessageVo createdMessage = message;
        uploadFile(vo.getPicturePath(), new DataCallback<String>() {
            @Override
            public void onDataReceived(String data) {
                vo.setPictureUrl(data);
                uploadFile(vo.getVedioPath(), new DataCallback<String>() {
                    @Override
                    public void onDataReceived(String data) {
                        vo.setVedioUrl(data);
                        saveMessage(createdMessage);
                        sendToServer(createdMessage);
                    }

                    @Override
                    public void onException(int code, String msg) {
                        markSendFailed(createdMessage);
                    }
                });
            }

            @Override
            public void onException(int code, String msg) {

                markSendFailed(createdMessage);
            }
        });

    }

    /**
     * Passes isOrigin false to fetchImageUrl and relays its result unchanged.
     */
    private void uploadFile(String path, final DataCallback<String> callback) {
        DataManagerHub.getInstance().getFileData().fetchImageUrl(path, false, new DataCallback<String>() {
            @Override
            public void onDataReceived(String data) {
                callback.onDataReceived(data);
            }

            @Override
            public void onException(int code, String msg) {
                callback.onException(code, msg);
            }
        });
    }

    /**
     * Items with an empty path are skipped. All messages are cached and saved before any upload,
     * and MessageBatchSender then uploads and sends them in selection order.
     */
    @Override
    public void sendMultiItems(List<MultiItem> items, boolean needBack) {
        List<MessageVo> atMessages = new ArrayList<>();
        for (int i = 0; i < items.size(); ++i) {
            MultiItem item = items.get(i);
            if (!TextUtils.isEmpty(item.path)) {
                MessageVo message;
                if (item.video) {
                    message = new VedioMessageVo();
                    VedioVo vo = new VedioVo();
                    // The item's duration is divided by 1000, so 12500 becomes 12.
                    vo.setDuration(item.getDuration() / 1000L);
                    vo.setHeight(item.height);
                    vo.setWidth(item.width);
                    vo.setPicturePath(item.path);
                    vo.setSize(item.getSize());
                    vo.setVedioPath(item.getFilePath());
                    ((VedioMessageVo) message).vedioVo = vo;
                    fillMessage(message, nextLocalMessageId(), "", 35, needBack, false);
                } else {
                    message = new ImageMessageVo();
                    PictureVo vo = new PictureVo();
                    vo.setHeight(item.height);
                    vo.setIsGif(item.isGif);
                    vo.setIsOrigin(item.isOrigin);
                    vo.setOriginPath(item.getFilePath());
                    vo.setPath(item.path);
                    vo.setSize(item.getSize());
                    vo.setWidth(item.width);
                    ((ImageMessageVo) message).picture = vo;
                    fillMessage(message, nextLocalMessageId(), "", 2, needBack, false);
                }
                messageMap.put(message.getMessageId(), message);
                setLastMessage(message);
                atMessages.add(message);
            }
        }
        int size = atMessages.size();
        MessageVo[] messageVos = new MessageVo[size];
        for (int i = 0; i < size; ++i) {
            messageVos[i] = atMessages.get(i);
        }
        postMessageEvent(new EventReceiveMessage());
        ((ConversationManagerImpl) DataManagerHub.getInstance().getImData()).putConversation(ChatConversation.this, new EventConversationChange(cid));
        saveMessages(atMessages);
        CoreManager.getInstance().getConversationStore().saveConversation(ChatConversation.this);
        new MessageBatchSender(messageVos).sendNext();
    }

    /**
     * Images upload from the original file when isOrigin is set. Any other message is cast to a
     * video message, which uploads its picture first and then the video. On success content holds
     * the URL, and the message is saved before callback is told.
     */
    private void uploadMessageMedia(final MessageVo message, final DataCallback callback) {
        if (message instanceof ImageMessageVo) {
            final PictureVo picture = ((ImageMessageVo) message).picture;
            String path = picture.getPath();
            boolean isOrigin;
            if (picture.isOrigin()) {
                path = picture.getOriginPath();
                isOrigin = true;
            } else {
                isOrigin = false;
            }
            DataManagerHub.getInstance().getFileData().fetchImageUrl(path, isOrigin, new DataCallback<String>() {
                @Override
                public void onDataReceived(String url) {
                    message.content = url;
                    picture.setUrl(url);
                    saveMessage(message);
                    callback.onDataReceived(null);
                }

                @Override
                public void onException(int code, String msg) {
                    callback.onException(code, msg);
                }
            });
        } else {
            final VedioVo vedioVo = ((VedioMessageVo) message).vedioVo;
            uploadFile(vedioVo.getPicturePath(), new DataCallback<String>() {
                @Override
                public void onDataReceived(String pictureUrl) {
                    vedioVo.setPictureUrl(pictureUrl);
                    uploadFile(vedioVo.getVedioPath(), new DataCallback<String>() {
                        @Override
                        public void onDataReceived(String url) {
                            message.content = url;
                            vedioVo.setVedioUrl(url);
                            saveMessage(message);
                            callback.onDataReceived(null);
                        }

                        @Override
                        public void onException(int code, String msg) {
                            callback.onException(code, msg);
                        }
                    });
                }

                @Override
                public void onException(int code, String msg) {
                    callback.onException(code, msg);
                }
            });
        }
    }


    /**
     * needBida forces needBack on, and content stays empty until uploadAudio fills it.
     */
    @Override
    public void sendAudio(AudioVo vo, boolean needBack, boolean needBida) {
        AudioMessageVo message = new AudioMessageVo();
        long seqId = nextLocalMessageId();
        needBack = needBida ? needBida : needBack;
        fillMessage(message, seqId, "", 3, needBack, needBida);
        message.audio = vo;
        addAndNotify(message);
        uploadAudio(message);

    }

    /**
     * After the upload the local recording is renamed into the audio cache under the md5 of its
     * URL, so the file can be found by URL later. The stored path changes only when the rename
     * succeeds.
     */
    private void uploadAudio(final AudioMessageVo message) {
        final AudioVo vo = message.audio;
        DataManagerHub.getInstance().getFileData().fetchImageUrl(vo.getPath(), false, new DataCallback<String>() {
            @Override
            public void onDataReceived(String url) {
                message.content = url;
                vo.setUrl(url);
                File file = new File(message.audio.getPath());
                if (file.exists()) {
                    File audioFile = new File(CacheDirUtils.getAudioCacheDir(AppContext.getApplication()), Md5Utils.md5String(url));
                    boolean result = file.renameTo(audioFile);
                    if (result) {
                        vo.setPath(audioFile.getAbsolutePath());
                    }
                }
                saveMessage(message);
                sendToServer(message);
            }

            @Override
            public void onException(int code, String msg) {
                markSendFailed(message);
            }
        });
    }

    /**
     * The original file is uploaded when isOrigin is set, otherwise the normal path.
     */
    private void uploadImage(final ImageMessageVo message) {
        final PictureVo vo = message.picture;
        String filePath = vo.getPath();
        if (vo.isOrigin()) {
            filePath = vo.getOriginPath();
        }
        DataManagerHub.getInstance().getFileData().fetchImageUrl(filePath, vo.isOrigin(), new DataCallback<String>() {
            @Override
            public void onDataReceived(String url) {
                message.content = url;
                vo.setUrl(url);
                saveMessage(message);
                sendToServer(message);
            }

            @Override
            public void onException(int code, String msg) {
                markSendFailed(message);
            }
        });
    }


    /**
     * Unless force is set, messages older than 60 seconds by server time are refused through
     * callback. Example: sent at 1000000 and now 1061000 gives 61000 > 60000, so the revoke is
     * refused. The revoke is packed and sent with 6 where normal sends pass 1, and finishRevoke
     * runs when the reply passes reportGroupError.
     */
    @Override
    public void revokeMessage(final MessageVo message, boolean force, final DataCallback<Void> callback) {
        if (!force) {
            if (AccountManager.getInstance().getServerTime() - message.sendTime > 60 * 1000) {
                callback.onException(-1, AppContext.getApplication().getString(R.string.revoke_time_fail));
                return;
            }
        }
        RevokeMessage revokeMessage = new RevokeMessage();
        revokeMessage.setMsgId(message.messageId);
        revokeMessage.setUserName(AccountManager.getInstance().getUserName());
        revokeMessage.setSenderId(message.sendId);
        revokeMessage.setSenderName(message.name);

        if (conversationType == 1) {
            byte[] bytes = MessagePacker.pack(revokeMessage);
            SingleChatClient.get().async_sendMsg(cid, 6, bytes, false, false, new SendMsgCallback() {
                @Override
                protected void process(int code, long mid, long ts) {
                    if (ErrorHelper.reportGroupError(code, callback)) {
                        finishRevoke(message.messageId, callback);
                    }
                }
            });

        } else {

            // Group file messages (type 43) carry their file id in the revoke; a cast or lookup
            // failure is printed and the revoke is sent without it.
            if (message.getType() == 43) {
                try {
                    DiskMessageVo vo = (DiskMessageVo) message;
                    revokeMessage.setFileId(vo.disk.getLongFileId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            byte[] bytes = MessagePacker.pack(revokeMessage);
            long gid = Long.valueOf(cid);
            GroupChatClient.get().async_sendMsg(gid, 6, bytes, false, false, new com.belrebex.protocol.groupchat.SendMsgCallback() {
                @Override
                protected void process(int code, long mid, long ts) {
                    if (ErrorHelper.reportGroupError(code, callback)) {
                        finishRevoke(message.messageId, callback);
                    }
                }
            });
        }

    }

    /**
     * For text messages the original content is kept as revoke text together with the revoke time;
     * markAsRevoked then turns the message into a type 9 notice. A missing message still gets a
     * refresh, and callback is still called.
     */
    private void finishRevoke(long messageId, final DataCallback<Void> callback) {
        MessageVo vo = findMessage(messageId);
        if (vo != null) {

            String content = vo.content;
            if (vo instanceof TextMessageVo) {
                TextMessageVo tv = (TextMessageVo) vo;
                if (tv.textVo == null) {
                    tv.textVo = new TextVo();
                }
                tv.textVo.setRevokeTime(AccountManager.getInstance().getServerTime());
                tv.textVo.setRevokeText(content);
            }

            markAsRevoked(vo, UserSession.getInstance().getMyName(), UserSession.getInstance().getUserId());

            // The same object is passed back, and its sendTime is unchanged, so setLastMessage
            // accepts it and the list row shows the notice.
            if (lastMessage != null && lastMessage.messageId == messageId) {
                setLastMessage(vo);

                CoreManager.getInstance().getConversationStore().saveConversation(ChatConversation.this);
                EventBus.getDefault().post(new EventConversationChange(cid));
            }
        }

        postMessageEvent(new EventReceiveMessage());
        ComponentManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDataReceived(null);
                }
            }
        });
    }

    /**
     * A copy loaded from the database is returned but not added to the cache.
     */
    public MessageVo findMessage(long messageId) {
        MessageVo vo = messageMap.get(messageId);
        if (vo == null) {
            if (conversationType == 2) {
                vo = CoreManager.getInstance().getGroupMessageDb().loadMessage(messageId);
            } else {
                vo = CoreManager.getInstance().getSingleMessageDb().loadMessage(messageId);
            }
        }
        return vo;
    }

    /**
     * Changes type and content in place and saves; no refresh is posted here.
     */
    public void markAsRevoked(MessageVo vo, String revokerName, String revokerId) {
        vo.type = 9;
        vo.content = MessageVo.getRevokeContent(revokerId, revokerName, vo.sendId, vo.name);
        saveMessage(vo);
    }

    public void addMessageToMap(boolean flat, MessageVo vo) {
        EventReceiveMessage event = new EventReceiveMessage();
        if (flat) {
            event.isFlat = true;
        }
        messageMap.put(vo.getMessageId(), vo);
        postMessageEvent(event);
    }

    /**
     * Creates, caches and saves all messages, then uploads them in parallel. A background task
     * waits on the latch until every upload has counted down, on success or failure, and then
     * sends the uploaded ones one by one with resendMessage. The server therefore sees them in
     * list order, whatever order the uploads finish in.
     */
    @Override
    public void sendPictures(final List<PictureVo> list, final boolean needBack) {
        int count = list.size();
        final ImageMessageVo[] messageVos = new ImageMessageVo[count];
        List<MessageVo> atMessages = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            ImageMessageVo message = new ImageMessageVo();
            long seqId = nextLocalMessageId();
            fillMessage(message, seqId, "", 2, needBack, false);
            message.picture = list.get(i);
            messageVos[i] = message;
            messageMap.put(message.getMessageId(), message);
            setLastMessage(message);
            atMessages.add(message);
        }

        EventReceiveMessage event = new EventReceiveMessage();

        postMessageEvent(event);
        ((ConversationManagerImpl) DataManagerHub.getInstance().getImData()).putConversation(ChatConversation.this, new EventConversationChange(cid));
        saveMessages(atMessages);
        CoreManager.getInstance().getConversationStore().saveConversation(ChatConversation.this);

        // The latch count equals the number of messages, and each upload callback counts down
        // exactly once.
        final CountDownLatch latch = new CountDownLatch(count);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    latch.await();

                    // A non-empty content means the upload succeeded; failed messages were already
                    // marked by markSendFailed.
                    for (ImageMessageVo message : messageVos) {
                        if (!TextUtils.isEmpty(message.content)) {
                            resendMessage(message);
                        }
                    }
                    postMessageEvent(new EventReceiveMessage());
                    setLastMessage(messageVos[messageVos.length - 1]);
                    CoreManager.getInstance().getConversationStore().saveConversation(ChatConversation.this);
                    EventBus.getDefault().post(new EventConversationChange(cid));
                } catch (InterruptedException e) {
                }
            }
        });
        for (final ImageMessageVo message : messageVos) {
            String path = message.picture.getPath();
            if (message.picture.isOrigin()) {
                path = message.picture.getOriginPath();
            }
            DataManagerHub.getInstance().getFileData().fetchImageUrl(path, message.picture.isOrigin(), new DataCallback<String>() {
                @Override
                public void onDataReceived(String url) {
                    message.content = url;
                    message.picture.setUrl(url);
                    saveMessage(message);
                    latch.countDown();
                }

                @Override
                public void onException(int code, String msg) {
                    markSendFailed(message);
                    latch.countDown();
                }
            });
        }

    }

    /**
     * Only existing files are used, named after the part after the last separator. Example:
     * "/sdcard/docs/a.pdf" becomes "a.pdf". A path like "/a.pdf" has its separator at index 0 and
     * keeps its full text. Sends are batched like sendPictures: upload all, wait on the latch,
     * then send in order.
     */
    @Override
    public void sendPaths(String[] paths, final boolean needBack) {
        final List<DiskMessageVo> list = new ArrayList<>();
        List<MessageVo> atMessages = new ArrayList<>();
        for (int i = 0; i < paths.length; ++i) {
            if (!TextUtils.isEmpty(paths[i])) {
                File file = new File(paths[i]);
                if (file.exists()) {
                    DiskMessageVo message = new DiskMessageVo();

                    String content = paths[i];

                    int index = paths[i].lastIndexOf(File.separator);
                    if (index > 0) {
                        content = paths[i].substring(index + 1, paths[i].length());
                    }

                    long seqId = nextLocalMessageId();

                    fillMessage(message, seqId, content, 43, needBack, false);

                    DiskVo vo = new DiskVo();
                    vo.setFilePath(paths[i]);
                    vo.setFileSize(file.length());
                    vo.setFileName(message.content);
                    message.disk = vo;
                    list.add(message);

                    messageMap.put(message.getMessageId(), message);
                    setLastMessage(message);
                    atMessages.add(message);

                }
            }
        }
        // Without any existing file, no event, save or upload happens.
        if (list.size() == 0) {
            return;
        }
        EventReceiveMessage event = new EventReceiveMessage();
        postMessageEvent(event);
        ((ConversationManagerImpl) DataManagerHub.getInstance().getImData()).putConversation(ChatConversation.this, new EventConversationChange(cid));
        saveMessages(atMessages);
        CoreManager.getInstance().getConversationStore().saveConversation(ChatConversation.this);
        final CountDownLatch latch = new CountDownLatch(list.size());
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    latch.await();
                    for (DiskMessageVo message : list) {
                        // A download URL, code or file id means the file is already on the server
                        // and the message can be sent.
                        if (!TextUtils.isEmpty(message.disk.getDownloadUrl()) || !TextUtils.isEmpty(message.disk.getCode()) || !TextUtils.isEmpty(message.disk.getFileId())) {
                            resendMessage(message);
                        }
                    }

                    postMessageEvent(new EventReceiveMessage());
                    setLastMessage(list.get(list.size() - 1));
                    CoreManager.getInstance().getConversationStore().saveConversation(ChatConversation.this);
                    EventBus.getDefault().post(new EventConversationChange(cid));
                } catch (InterruptedException e) {
                }

            }
        });
        for (DiskMessageVo vo : list) {
            uploadDiskByType(vo.disk.getFilePath(), vo, latch);

        }

    }

    /**
     * Uploads to the user's space; a success sets the code, md5 and type 1.
     */
    private void uploadDiskFile(String path, final DiskMessageVo message, final CountDownLatch latch) {


        new LocalFileSourceImpl().uploadFile(path).compose(RxTransformers.ioToMainDelayError()).subscribe(new Consumer<DiskUploadVo>() {
            @Override
            public void accept(DiskUploadVo diskUploadVo) throws Exception {
                onDiskUploaded(message, latch, diskUploadVo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onDiskUploadFailed(message, latch, throwable);
            }
        });

    }

    private void onDiskUploaded(DiskMessageVo message, CountDownLatch latch, DiskUploadVo vo) throws Exception {
        message.disk.setCode(vo.fileCode);
        message.disk.setMd5(vo.hashval);
        message.disk.setType(1);
        saveMessage(message);
        // With a latch the batch sends later; without one, as in the resend through uploadDisk,
        // the message is sent right away.
        if (latch != null) {
            latch.countDown();
        } else {
            sendToServer(message);
        }
    }

    private void onDiskUploadFailed(DiskMessageVo message, CountDownLatch latch, Throwable throwable) throws Exception {
        markSendFailed(message);
        if (latch != null) {
            latch.countDown();
        }
    }

    /**
     * Uploads into the group's space. A failure to parse cid marks the message failed and still
     * counts the latch down, so the waiting batch is not held up.
     */
    private void uploadGroupDiskFile(String mPath, final DiskMessageVo message, final CountDownLatch latch) {
        if (!TextUtils.isEmpty(cid)) {
            try {
                long gid = Long.valueOf(this.cid);

                new GroupSpaceFileServiceImpl().uploadFile(gid, getGroupToken(), mPath).compose(RxTransformers.ioToMainDelayError()).subscribe(new Consumer<DiskUploadVo>() {
                    @Override
                    public void accept(DiskUploadVo diskUploadVo) throws Exception {
                        onGroupDiskUploaded(message, latch, diskUploadVo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onGroupDiskUploadFailed(message, latch, throwable);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                markSendFailed(message);
                if (latch != null) {
                    latch.countDown();
                }
            }
        }
    }

    /**
     * A success sets the group file id, md5 and type 2 before saving.
     */
    private void onGroupDiskUploaded(DiskMessageVo message, CountDownLatch latch, DiskUploadVo vo) throws Exception {
        message.disk.setFileId(vo.fileId);
        message.disk.setMd5(vo.hashval);
        message.disk.setType(2);
        saveMessage(message);
        if (latch != null) {
            latch.countDown();
        } else {
            sendToServer(message);
        }
    }

    private void onGroupDiskUploadFailed(DiskMessageVo message, CountDownLatch latch, Throwable throwable) throws Exception {
        markSendFailed(message);
        if (latch != null) {
            latch.countDown();
        }
    }

    /**
     * Conversation types other than 1 and 2 upload nothing.
     */
    private void uploadDiskByType(String mPath, DiskMessageVo vo, CountDownLatch latch) {
        if (conversationType == 1) {
            uploadDiskFile(mPath, vo, latch);
        } else if (conversationType == 2) {
            uploadGroupDiskFile(mPath, vo, latch);
        }
    }

    /**
     * The null latch makes the upload callbacks send the message directly.
     */
    private void uploadDisk(final DiskMessageVo message) {
        uploadDiskByType(message.disk.getFilePath(), message, null);
    }


    // local ids start at the current time and skip ids already in the cache
    private long nextLocalMessageId() {
        // Example: server time 5000 with 5000 and 5001 already cached returns 5002.
        long mid = AccountManager.getInstance().getServerTime();
        while (messageMap.containsKey(mid)) {
            ++mid;
        }
        return mid;
    }

    /**
     * For the four kinds of actionable message a state of 0 is set to 1, saved, and an event for
     * this cid is posted straight to the bus; other states are left alone.
     */
    @Override
    public void updateMessage(MessageVo msg) {
        EventReceiveMessage event = new EventReceiveMessage(cid);

        if (msg instanceof AssistantMessageVo) {
            AssistantMessageVo vo = (AssistantMessageVo) msg;
            if (vo.assistantVo != null && vo.assistantVo.getState() == 0) {
                vo.assistantVo.setState(1);
                saveMessage(msg);
                EventBus.getDefault().post(event);
            }
        }

        if (msg instanceof AppMessageVo) {
            AppMessageVo vo = (AppMessageVo) msg;
            if (vo.appMsgVo != null && vo.appMsgVo.getState() == 0) {
                vo.appMsgVo.setState(1);
                saveMessage(msg);
                EventBus.getDefault().post(event);
            }
        }
        if (msg instanceof NewSystemMessageVo) {
            NewSystemMessageVo vo = (NewSystemMessageVo) msg;
            if (vo.systemVo != null && vo.systemVo.getState() == 0) {
                vo.systemVo.setState(1);
                saveMessage(msg);
                EventBus.getDefault().post(event);
            }
        }
        if (msg instanceof AddGroupMessageVo) {
            AddGroupMessageVo vo = (AddGroupMessageVo) msg;
            if (vo.addGroupVo != null && vo.addGroupVo.getState() == 0) {
                vo.addGroupVo.setState(1);
                saveMessage(msg);
                EventBus.getDefault().post(event);
            }
        }


    }


}
