/*
 * Receives single-chat packets from the protocol layer and routes each one by packet type. Any
 * packet with a positive messageId is acknowledged first. Chat-type packets are built into a
 * MessageVo, and handleNormalMsg then finds or creates the ChatConversation on the component
 * Handler's thread. setConversation names that conversation, updates its unread count, raises
 * notifications and events, and saves the message and the conversation. Feedback and revoke
 * packets change the in-memory conversation when one is available, and otherwise the stored
 * message. Other types go to the ad, sync, PC-login, identification and mail handlers.
 */
package com.belrebex.qoffice.biz.im.data.impl;

import android.text.TextUtils;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.model2.ContactInfo;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.AppContext;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.NotificationHelper;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventMessageBox;
import com.belrebex.core.eventbus.EventPushMessage;
import com.belrebex.core.eventbus.EventShowAd;
import com.belrebex.protocol.msgcenter.SingleChatClient;
import com.belrebex.protocol.msgcenter.SingleChatInterface;
import com.belrebex.protocol.msgstruct.AckMessage;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.msgstruct.OptMessage;
import com.belrebex.protocol.msgstruct.RevokeMessage;
import com.belrebex.protocol.offlinemsg.GetSingleChatNameCallback;
import com.belrebex.protocol.offlinemsg.OfflineMsgClient;
import com.belrebex.qoffice.ForegroundTracker;
import com.belrebex.qoffice.YbApplication;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.StrongRemindActivity;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.qrcode.QrcodeLoginActivity;
import com.belrebex.router.api.MailService;
import com.belrebex.ysx.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSingleMessage extends SingleChatInterface {

    /**
     * Incoming input-status notifications are ignored.
     */
    @Override
    protected void notifyInputStatus(String cid, int status) {


    }

    @Override
    protected void notifyMsg(String cid, int pktType, final byte[] pktBody,
                             final boolean isNeedBack, long messageId, long sendTime, final boolean isBida) {
        // The ack is sent before the body is parsed, so even a packet that later fails to unpack
        // has been acknowledged. A messageId of 0 or less gets no ack. The ack goes back to the
        // same cid with status 1 as packet type 2.
        if (messageId > 0) {
            //返回回执
            AckMessage ack = new AckMessage();
            ack.setMsgId(messageId);
            ack.setStatus(1);
            SingleChatClient.get().async_sendMsg(cid, 2, MessagePacker.pack(ack), isNeedBack, isBida, null);
        }

        switch (pktType) {
            case 1:
            case 14:
            case 17:
            case 20:
                // By default the peer cid is the sender. For pktType 20, or for cid "19999", the
                // current user is the sender instead. Example: a pktType 20 packet from cid "123"
                // gets sendId equal to the own uid, so setConversation treats it as self-sent,
                // sets unread to 0 and shows no notification.
                String sendId = cid;
                if (pktType == 20 || cid.equals("19999")) {
                    sendId = AccountManager.getInstance().getUserId();
                }
                handleNormalMsg(getMessageVo(cid, sendId, pktBody, isNeedBack, messageId, sendTime, isBida), pktType);
                break;
            case 2: //处理反馈消息
                handleFeedback(cid, pktBody);
                break;
            case 6: //处理撤回消息
                handleRevoke(cid, pktBody);
                break;
            case 8:
                handleRelodex(pktBody);
                break;
            case 11: //处理邮件功能
                handleEmail(pktBody);
                break;
            case 22: //隐藏单聊
                DataManagerHub.getInstance().getImData().hideGroup(cid);
                break;
            case 23:
                //广告推送
                ImMessage imMessage = new ImMessage();
                // Returning here instead of breaking only skips the rest of the switch; the ack
                // has already been sent.
                if (!MessagePacker.unpack(pktBody, imMessage)) {
                    return;
                }

                byte[] extData = imMessage.getExtdata();
                // An ad packet without extdata is dropped silently.
                if (extData == null || extData.length <= 0) {
                    return;
                }
                try {
                    String extString = new String(extData);
                    JSONObject jsonObject = new JSONObject(extString);
                    String img = jsonObject.optString("image");
                    String action = jsonObject.optString("action");

                    // The event is posted sticky so that a subscriber that registers later still
                    // gets the latest ad.
                    EventBus.getDefault().postSticky(new EventShowAd(img, action));
                } catch (Exception ignore) {
                }
                break;
            case 24: //置顶、删除、免打扰同步
                OptMessage optMessage = new OptMessage();
                if (!MessagePacker.unpack(pktBody, optMessage)) {
                    return;
                }

                // OptMessage type 2 updates pinning, type 1 removes the conversation and type 3
                // updates muting. In each branch a non-empty chatUid means a single chat;
                // otherwise a positive groupId means a group.
                ConversationManagerImpl cd = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
                if (optMessage.getType() == 2) {
                    if (!TextUtils.isEmpty(optMessage.getChatUid())) {
                        // The chat is pinned only when status is 2; any other status unpins it.
                        cd.updateSingleTop(optMessage.getChatUid(), optMessage.getChatName(), optMessage.getStatus() == 2);
                    } else if (optMessage.getGroupId() > 0) {
                        cd.updateGroupTop(String.valueOf(optMessage.getGroupId()), optMessage.getStatus() == 2);
                    }
                } else if (optMessage.getType() == 1) {
                    if (!TextUtils.isEmpty(optMessage.getChatUid())) {
                        cd.removeConversation(optMessage.getChatUid(), true);
                    } else if (optMessage.getGroupId() > 0) {
                        cd.removeConversation(String.valueOf(optMessage.getGroupId()), true);
                    }
                } else if (optMessage.getType() == 3) {
                    if (!TextUtils.isEmpty(optMessage.getChatUid())) {
                        // For muting the test is status 1, not 2 as for pinning.
                        cd.updateUserMute(optMessage.getChatUid(), optMessage.getStatus() == 1);
                    } else if (optMessage.getGroupId() > 0) {
                        cd.updateGroupMute(String.valueOf(optMessage.getGroupId()), optMessage.getStatus() == 1);
                    }
                }

                break;
            case 25:
                //处理 pc 端登录及系统消息
                ImMessage imMsg = new ImMessage();
                if (!MessagePacker.unpack(pktBody, imMsg)) {
                    return;
                }

                // Type 100 opens the QR-code login screen on the UI thread in mode 2, and nothing
                // else is done with the packet.
                if (imMsg.getType() == 100) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            QrcodeLoginActivity.startWithType(AppContext.getApplication(), 2);
                        }
                    });
                    return;
                }

                if (imMsg.getType() == 101) {
                    // Type 101 carries a JSON system message. When its "type" is 2, the id is
                    // passed on as a group conversation. Otherwise the message goes into the
                    // single conversation for that id, named from the JSON. If parsing fails, the
                    // packet falls through to the check below, which 101 fails, so it ends at the
                    // break.
                    String v = new String(imMsg.getMessage());
                    try {
                        JSONObject jsonObject = new JSONObject(v);
                        long id = jsonObject.optLong("id");
                        String name = jsonObject.optString("name");
                        int type = jsonObject.optInt("type");
                        String content = jsonObject.optString("content");

                        MessageVo messageVo = MessageVo.getSystemMsg(String.valueOf(id), content, messageId, sendTime);

                        if (type == 2) {
                            PushGroupMessage.handleConversation(id, messageVo);
                        } else {
                            messageVo.name = name;
                            handleNormalMsg(messageVo, pktType);
                        }

                        return;
                    } catch (Throwable ignore) {
                    }

                }

                // Types below 100 are handled as ordinary messages whose sender is the peer cid.
                // Types above 101 are dropped.
                if (imMsg.getType() < 100) {
                    handleNormalMsg(getMessageVo(cid, cid, pktBody, isNeedBack, messageId, sendTime, isBida), pktType);
                    return;
                }


                break;
        }
    }

    /**
     * MessageVo.getMessageVo can return null; setMessageVo skips null and handleNormalMsg then
     * drops the message.
     */
    private MessageVo getMessageVo(String cid, String sendId, byte[] pktBody, boolean isNeedBack, long messageId, long sendTime, boolean isBida) {
        MessageVo vo = MessageVo.getMessageVo(pktBody);
        setMessageVo(vo, cid, sendId, isNeedBack, messageId, sendTime, isBida);
        return vo;
    }

    private void setMessageVo(MessageVo vo, String cid, String sendId, boolean isNeedBack, long messageId, long sendTime, boolean isBida) {
        if (vo != null) {
            vo.cid = cid;
            //特殊处理需要回执
            vo.isNeedBack = isNeedBack;
            //处理阅后即焚
            vo.isBida = isBida;
            vo.messageId = messageId;
            vo.sendId = sendId;
            vo.sendTime = sendTime;
            MessageVo.handleMessage(vo);
            // A self-sent message that needs a receipt or is flagged isBida starts with
            // unreadCount 1. handleFeedback with ack status 2 sets it back to 0.
            if ((vo.isBida || vo.isNeedBack) && sendId.equals(AccountManager.getInstance().getUserId())) {
                vo.unreadCount = 1;
            }

        }
    }

    /**
     * 处理普通消息
     *
     * @param messageVo
     */
    private void handleNormalMsg(final MessageVo messageVo, final int pktType) {
        if (messageVo == null) {
            return;
        }

        //切到组件 Handler 所在线程处理
        ComponentManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {

                // Everything from here on runs on the component Handler's thread; handleNormalMsg
                // itself returns at once after posting.
                final ConversationManagerImpl cd = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
                // currentId is read once here. If the name lookup below runs, setConversation
                // still gets this value, not the chat that is open when the callback arrives.
                final String currentId = cd.getCurrentGroupId();
                ChatConversation conversationRef = (ChatConversation) cd.getGroupMessageSource(messageVo.cid);
                if (conversationRef == null) {
                    // A conversation that is not in memory is created with type 1 and added to the
                    // manager later by putConversation.
                    conversationRef = new ChatConversation(messageVo.cid, 1);
                }
                // Conversation "19999" never counts as self-sent, even though its sendId can be
                // the own uid.
                boolean isSelf = !TextUtils.isEmpty(messageVo.sendId) && messageVo.sendId.equals(AccountManager.getInstance().getUserId())
                        && !conversationRef.getConversationId().equals("19999");
                //自己发送的消息且会话无名称时，补全会话名称
                if (TextUtils.isEmpty(conversationRef.getChatName()) && !TextUtils.isEmpty(messageVo.sendId) && isSelf) {
                    try {
                        // A cid that is not a number makes parseLong throw. The catch then skips
                        // naming, and the message still reaches setConversation below.
                        long cid = Long.parseLong(messageVo.cid);
                        UserVo vo = CoreManager.getInstance().getContactsManager().getUserByUid(cid);
                        if (vo != null) {
                            conversationRef.setName(vo.getName());
                        } else {
                            ArrayList<String> cids = new ArrayList<>();
                            cids.add(messageVo.cid);
                            final ChatConversation finalSingleChat = conversationRef;
                            // When the contact is not known locally, the name is fetched remotely.
                            // The return makes sure setConversation runs only once, from the
                            // callback on the UI thread. A failed lookup still stores the message,
                            // just without a name.
                            OfflineMsgClient.get().async_getSingleChatName(cids, new GetSingleChatNameCallback() {
                                @Override
                                protected void process(int errorCode, TreeMap<String, String> names) {
                                    // A failed lookup or a missing name leaves the conversation
                                    // unnamed; the message is still stored below.
                                    String foundName = null;
                                    if (errorCode == 0 && names != null && names.size() > 0) {
                                        foundName = names.get(messageVo.cid);
                                    }
                                    final String name = foundName;

                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!TextUtils.isEmpty(name)) {
                                                finalSingleChat.setName(name);
                                            }
                                            setConversation(finalSingleChat, pktType, messageVo, currentId, cd);
                                        }
                                    });

                                }
                            });

                            return;
                        }
                    } catch (Throwable ignore) {

                    }
                }
                setConversation(conversationRef, pktType, messageVo, currentId, cd);
            }
        });
    }

    /**
     * Applies one incoming message to its conversation: naming, the last message, unread count,
     * the message caches, notifications, strong remind, the EventMessageBox event and persistence,
     * in that order.
     */
    private void setConversation(final ChatConversation conversationRef, int pktType, MessageVo messageVo, String currentId, ConversationManagerImpl cd) {
        boolean isSelf = !TextUtils.isEmpty(messageVo.sendId) && messageVo.sendId.equals(AccountManager.getInstance().getUserId())
                && !conversationRef.getConversationId().equals("19999");
        // A self-sent message only fills in a missing name from contacts. A received message names
        // "19999" from the web_file_assistant string resource, and any other conversation from the
        // message's own name when it has one.
        if (isSelf) {
            if (TextUtils.isEmpty(conversationRef.getChatName())) {
                try {
                    long cid = Long.parseLong(messageVo.cid);
                    UserVo vo = CoreManager.getInstance().getContactsManager().getUserByUid(cid);
                    if (vo != null) {
                        conversationRef.setName(vo.getName());
                    }
                } catch (Throwable ignore) {

                }
            }
        } else {
            if (conversationRef.getConversationId().equals("19999")) {
                conversationRef.setName(AppContext.getApplication().getString(R.string.web_file_assistant));
            } else if (!TextUtils.isEmpty(messageVo.name)) {
                conversationRef.setName(messageVo.name);
            }
        }
        conversationRef.setLastMessage(messageVo);
        boolean isInCurrentGroup = false;
        boolean isReceive = false; //是否为他人发来的新消息
        // If this conversation is the open chat, the message goes into the current chat and the
        // unread count is left as it is. Otherwise own messages reset unread to 0 and others add
        // 1, for example 3 becomes 4.
        if (!TextUtils.isEmpty(currentId) && currentId.equals(messageVo.cid)) {
            isInCurrentGroup = true;
            conversationRef.addMessageToCurrentChat(messageVo);
        } else {
            if (isSelf) {
                //自己发送的消息 未读数清零
                conversationRef.setUnreadCount(0);
            } else {
                conversationRef.setUnreadCount(conversationRef.getUnreadCount() + 1);
                isReceive = true;
            }
            conversationRef.addMessageToCache(messageVo);
            if (messageVo.isBida) {
                ChatUtils.showBidaMessage(messageVo, 1);
            }

            // Only type 25 system messages whose systemVo has dialog type 1 open the change-phone
            // prompt, and only outside the open chat.
            if (messageVo.type == 25
                    && (messageVo instanceof NewSystemMessageVo)) {
                NewSystemMessageVo newSystemMessageVo = (NewSystemMessageVo) messageVo;
                if (null != newSystemMessageVo.systemVo) {
                    if (newSystemMessageVo.systemVo.getDialogType() == 1) {
                        ChatUtils.showChangePhoneMessage(newSystemMessageVo);
                    }
                }
            }
        }

        //通用会话的应用消息, 显示通知
        boolean show = false;
        // In conversation "10108", an app message of type 18 that is not from the current user may
        // show a company notice. If the notice is shown, the regular message notification below is
        // suppressed.
        if (conversationRef.getConversationId().equals("10108")
                && messageVo.getType() == 18
                && (messageVo instanceof AppMessageVo)) {
                AppMessageVo appMessageVo = (AppMessageVo) messageVo;
                if (appMessageVo.appMsgVo != null) {
                    if (TextUtils.isEmpty(appMessageVo.appMsgVo.getUserId())
                            || !appMessageVo.appMsgVo.getUserId().equals(AccountManager.getInstance().getUserId())) {
                        if (AppUtils.showCompanyNotice(new ContactInfo(appMessageVo.appMsgVo.getTitle(), appMessageVo.appMsgVo.getDescript(), appMessageVo.appMsgVo.getAction()))) {
                            show = true;
                        }

                    }
                }
        }

        cd.putConversation(conversationRef, new EventConversationChange(conversationRef.getConversationId()));
        // A notification needs a message that is not self-sent and no company notice. It must also
        // either be a received message outside the open chat, or arrive while the app is in the
        // background. Example: a peer's message in the open chat while in the background has
        // isReceive false, but !isForeground makes it notify.
        if (!isSelf && ((!isInCurrentGroup && isReceive) || !ForegroundTracker
                .isForeground) && !show) {
            EventPushMessage msg = new EventPushMessage();
            msg.conversationType = conversationRef.getConversationType();
            msg.messageVo = messageVo;
            msg.title = conversationRef.getChatName();
            msg.unreadCount = conversationRef.getUnreadCount();
            msg.isAt = conversationRef.isAtMe();
            msg.isReply = conversationRef.isReplyToMe();
            // Only pktType 17 marks the notification's message as a jump target.
            msg.messageVo.isJump = pktType == 17;
            NotificationHelper.showMessageNotification(msg);
        }

        // Strong remind fires once: starting the activity turns the flag off. Own messages neither
        // trigger it nor clear it.
        if (DataManagerHub.getInstance().getImData().hasStrongRemind(messageVo.cid)) {
            if (!messageVo.sendId.equals(AccountManager.getInstance().getUserId())) {
                StrongRemindActivity.start(YbApplication.instance(), messageVo.cid, messageVo.name);

                DataManagerHub.getInstance().getImData().setStrongRemindOn(messageVo.cid, false);
            }
        }
        EventBus.getDefault().post(new EventMessageBox(messageVo));
        // Saving happens last, so the stored conversation holds the final name, unread count and
        // last message.
        CoreManager.getInstance().getSingleMessageDb().saveMessage(messageVo);
        CoreManager.getInstance().getConversationStore().saveConversation(conversationRef);
    }

    /**
     * 处理反馈消息
     *
     * @param cid
     * @param pktBody
     */
    private void handleFeedback(String cid, byte[] pktBody) {
        // Ack status 2 sets a message's unread count to 0 and status 3 marks it as sent. Other
        // statuses change nothing.
        AckMessage ackMessage = new AckMessage();
        if (MessagePacker.unpack(pktBody, ackMessage)) {
            //判断是否是当前聊天
            boolean isCurrentSession = false;
            ConversationManagerImpl cd = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
            String cid2 = cd.getCurrentGroupId();
            // For the open chat, only the in-memory conversation is updated here. In every other
            // case, the stored message is loaded, changed and saved again.
            if (!TextUtils.isEmpty(cid2) && cid2.equals(cid)) {
                final ChatConversation conversation = (ChatConversation) cd.getGroupMessageSource(cid);
                if (conversation != null) {
                    isCurrentSession = true;
                    //更新内存
                    if (ackMessage.getStatus() == 2) {
                        conversation.updateUnreadCount(ackMessage.getMsgId(), 0);
                    } else if (ackMessage.getStatus() == 3) {
                        conversation.markMsmSent(ackMessage.getMsgId());
                    }
                }
            }
            if (!isCurrentSession) {
                MessageVo vo = CoreManager.getInstance().getSingleMessageDb().loadMessage(ackMessage.getMsgId());
                if (vo != null) {
                    if (ackMessage.getStatus() == 2) {
                        //更新未读
                        vo.unreadCount = 0;
                    } else if (ackMessage.getStatus() == 3) {
                        vo.isMsmSend = true;
                    }
                    CoreManager.getInstance().getSingleMessageDb().saveMessage(vo);
                }
            }

        }
    }

    /**
     * The message is looked up in the in-memory conversation if one exists, otherwise in the
     * database. The updates below happen only when the conversation is in memory.
     */
    private void handleRevoke(String cid, byte[] pktBody) {
        RevokeMessage revokeMessage = new RevokeMessage();
        if (MessagePacker.unpack(pktBody, revokeMessage)) {
            final ConversationManagerImpl cd = (ConversationManagerImpl) DataManagerHub.getInstance().getImData();
            final ChatConversation conversation = (ChatConversation) cd.getGroupMessageSource(cid);
            MessageVo messageVo;
            if (conversation != null) {
                messageVo = conversation.findMessage(revokeMessage.getMsgId());
            } else {
               messageVo = CoreManager.getInstance().getSingleMessageDb().loadMessage(revokeMessage.getMsgId());
            }
            if (messageVo == null) {
                return;
            }
            if (conversation != null) {
                conversation.markAsRevoked(messageVo, revokeMessage.getUserName(), messageVo.sendId);

                // The last message is replaced when it is missing or is the revoked one, so the
                // conversation preview shows the revoked state.
                if (conversation.getLastMessage() == null) {
                    conversation.setLastMessage(messageVo);
                } else if (conversation.getLastMessage().messageId == messageVo.messageId) {
                    conversation.setLastMessage(messageVo);
                }
                cd.putConversation(conversation, new EventConversationChange(conversation.getConversationId()));
                CoreManager.getInstance().getConversationStore().saveConversation(conversation);


                final String currentId = cd.getCurrentGroupId();
                // If the revoked message belongs to the open chat, it is also written into the
                // visible message map.
                if (!TextUtils.isEmpty(currentId) && currentId.equals(messageVo.cid)) {
                    conversation.addMessageToMap(true, messageVo);
                }
            }

        }
    }

    /**
     * 解析 errorCode 并显示通知
     */
    private void handleRelodex(byte[] pktBody) {
        ImMessage imMessage = new ImMessage();

        if (MessagePacker.unpack(pktBody, imMessage)) {
            try {
                // The errorCode string from the JSON extdata is passed to the identification
                // notification. A JSON error is printed and nothing is shown.
                JSONObject object = new JSONObject(new String(imMessage.getExtdata()));
                NotificationHelper.showIdentificationNotification(object.optString("errorCode"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理邮件消息（交由 mail 模块处理）
     *
     * @param pktBody
     */
    private void handleEmail(byte[] pktBody) {
        ImMessage imMessage = new ImMessage();
        if (!MessagePacker.unpack(pktBody, imMessage)) {
            return;
        }
        // The message bytes are passed as a string to the "mail" service. When no such service is
        // registered, the mail packet is dropped.
        String message = new String(imMessage.getMessage());
        MailService mailService = Router.getService(MailService.class, "mail");
        if (mailService != null) {
            mailService.handleEmail(message);
        }
    }

    /**
     * Sending input status is a no-op for this interface.
     */
    @Override
    protected void sendInputStatus(String cid, int t) {

    }
}
