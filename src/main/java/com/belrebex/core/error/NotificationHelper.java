package com.belrebex.core.error;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.belrebex.base.core.NotificationUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.db.entity.JoinGroupEntity;
import com.belrebex.base.core.db.generator.Single;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.eventbus.EventPushMessage;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.ysx.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Posts system notifications for chat pushes, send status, identification results and group joins.
 * Every public show method posts from a ThreadUtils task, not on the caller's thread.
 */
public class NotificationHelper {
    private static int unreadCount;

    /**
     * Maps a conversation id to its notification id, so later messages in one chat replace that
     * chat's notification and a clearCid push can cancel it. It is a plain HashMap that is read
     * and written from the ThreadUtils tasks.
     */
    private static Map<String, Integer> notificationIds = new HashMap<>();

    /**
     * Badge count: the sum of unread messages over all conversations that are not on
     * do-not-disturb and whose id is not "250". Returns 0 when the list is null or empty.
     */
    public static int getUnreadCount() {
        List<ChatConversation> conversationVos = DataManagerHub.getInstance().getImData().getConversations();

        int unreadCount = 0;

        if (conversationVos != null && conversationVos.size() > 0) {
            for (MessageDataSource vo : conversationVos) {
                if (vo.getUnreadCount() > 0 && !vo.isNoDisturb() && !vo.getConversationId().equals("250")) {
                    unreadCount += vo.getUnreadCount();
                }
            }
        }

        return unreadCount;
    }

    public static void showMessageNotification(final EventPushMessage pushMessage) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                SharedPrefs sp = SharedPrefs.getInstance();

                // A push that carries clearCid only cancels that conversation's notification and
                // drops its id from the map. It never posts anything, even when it also holds a
                // message.
                if (!TextUtils.isEmpty(pushMessage.clearCid)) {//没有消息，id列表中有数据就清掉
                    if (notificationIds.containsKey(pushMessage.clearCid)) {
                        int id = notificationIds.get(pushMessage.clearCid);
                        NotificationUtils.getNotificationManager().cancel(id);
                        notificationIds.remove(pushMessage.clearCid);
                    }
                    return;
                }
                MessageVo messageVo = pushMessage.messageVo;
                if (messageVo == null) {
                    return;
                }

                // A type 9 message is shown only when its status is 91.
                if (messageVo.type == 9 && messageVo.getStatus() != 91) {
                    return;
                }

                if (messageVo.cid.equals("19999")) {
                    return;
                }

                // Only an explicit false turns alerts off; when the key has never been stored,
                // alerts stay on.
                if (sp.contains("NewMsgAlert") && !sp.getBoolean("NewMsgAlert")) {
                    return;
                }

                // While the account is online elsewhere, the phone is notified only if mobile
                // notify is switched on.
                if (DataManagerHub.getInstance().getLoginData().isWebLoggedIn() && !DataManagerHub.getInstance().getLoginData().isNotifyEnabled()) {
                    return;
                }


                boolean isEspecial = DataManagerHub.getInstance().getEspeciallyData().containsMember(messageVo.sendId);

                MessageDataSource chatVo = DataManagerHub.getInstance().getImData().getConversation(messageVo.cid);
                // A do-not-disturb conversation still notifies for a bida message, and for a group
                // (type 2) also when the sender is in the especially list. When no conversation
                // exists yet, the single or group notification flag from storage is checked the
                // same way.
                if (chatVo != null) {
                    if (pushMessage.conversationType == 2) {
                        if (chatVo.isNoDisturb() && !messageVo.isBida && !isEspecial) {
                            return;
                        }
                    } else if (pushMessage.conversationType == 1 && chatVo.isNoDisturb() && !messageVo.isBida) {
                        return;
                    }
                } else if (pushMessage.conversationType == 1) {
                    Single single = DataManagerHub.getInstance().getImData().getSingle(messageVo.cid);
                    if (single != null && single.getIsNotification() != null && single.getIsNotification() && !messageVo.isBida) {
                        return;
                    }
                } else if (pushMessage.conversationType == 2) {
                    // This parses cid as a long, so a group cid that is not numeric throws
                    // NumberFormatException and the task ends without a notification.
                    GroupVo group = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf(messageVo.cid));
                    if (group != null && group.isNotification && !messageVo.isBida && !DataManagerHub.getInstance().getEspeciallyData().containsMember(messageVo.sendId)) {
                        return;
                    }
                }

                Intent chatIntent = createLaunchIntent();

                String title = pushMessage.title;
                String content;
                Integer id;

                //不显示详情时只汇总未读会话数和消息数
                if (sp.contains("NewMsgDetail") && !sp.getBoolean("NewMsgDetail")) {
                    id = Integer.MAX_VALUE - 1;
                    int count = 0;
                    int msgCount = 0;
                    List<ChatConversation> conversationVos = DataManagerHub.getInstance().getImData().getDisplayConversations();
                    if (conversationVos != null && conversationVos.size() > 0) {
                        for (MessageDataSource vo : conversationVos) {
                            if (!vo.isNoDisturb() && vo.getUnreadCount() > 0) {
                                count++;
                                msgCount += vo.getUnreadCount();
                            }
                        }
                        // This changes the title stored on the event and the local title used for
                        // the summary.
                        pushMessage.title = AppContext.getApplication().getString(R.string.app_name);
                        title = pushMessage.title;
                    }

                    if (msgCount == 0 || count == 0) {
                        return;
                    }

                    content = AppContext.getApplication().getString(R.string.notification_text, count, msgCount);
                    chatIntent.putExtra("launch_type", 3);
                } else {
                    // The first message of a chat gets a fresh id; later ones reuse it, so the
                    // chat's notification is updated in place.
                    Integer tmpId = notificationIds.get(messageVo.cid);
                    if (tmpId == null) {
                        tmpId = nextNotificationId();
                        notificationIds.put(messageVo.cid, tmpId);
                    }
                    id = tmpId;
                    if (pushMessage.isSecurity) {
                        title = AppContext.getApplication().getString(R.string.app_name);
                        content = AppContext.getApplication().getString(R.string.notification_new_one);
                    } else {
                        if (messageVo.isBida) {
                            content = AppContext.getApplication().getString(R.string.message_bida) + ChatUtils.getPushContent(messageVo);
                        } else {
                            content = ChatUtils.getPushContent(messageVo);
                        }
                        if (pushMessage.conversationType == 2) {
                            content = messageVo.name + ": " + content;
                        }

                        if (pushMessage.isAt) {
                            content = AppContext.getApplication().getString(R.string.at_you) + content;
                        } else if (pushMessage.isReply) {
                            content = AppContext.getApplication().getString(R.string.reply_you) + content;
                        }
                    }
                    // The count suffix is added only when more than one message is unread; the
                    // chatname extra keeps the plain title.
                    if (pushMessage.unreadCount > 1) {
                        title = title + "(" +
                                AppContext.getApplication().getString(R.string.chat_new_count,
                                        String.valueOf(pushMessage.unreadCount)) +
                                ")";
                    }
                    chatIntent.putExtra("cid", messageVo.cid);
                    chatIntent.putExtra("type", pushMessage.conversationType);
                    chatIntent.putExtra("chatname", pushMessage.title);

                    boolean isAi = messageVo instanceof AssistantMessageVo;
                    if (isAi && messageVo.isJump) {
                        AssistantVo assistantVo = ((AssistantMessageVo) messageVo).assistantVo;
                        if (assistantVo != null && !TextUtils.isEmpty(assistantVo.getAction())) {
                            chatIntent.putExtra("jump", true);
                            chatIntent.putExtra("action", assistantVo.getAction());
                        }
                    }

                    // For cid "10107", the assistant's action is set even when isJump is false or
                    // the action is empty.
                    if (messageVo.cid.equals("10107") && isAi) {
                        AssistantVo assistantVo = ((AssistantMessageVo) messageVo).assistantVo;
                        if (assistantVo != null) {
                            chatIntent.putExtra("action", assistantVo.getAction());
                        }
                    }

                    if (pushMessage.isSecurity) {
                        chatIntent.putExtra("launch_type", 5);
                    } else {
                        chatIntent.putExtra("launch_type", 1);
                    }
                }

                // Vibration is on only for senders in the especially list.
                postNotification(chatIntent, "chat", id, title, content, true, isEspecial);
            }
        });
    }

    public static void showSendStatusNotification(int status) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                Intent notiIntent = createLaunchIntent();
                String content;
                boolean shouldPlayLight = true;
                notiIntent.putExtra("launch_type", 12);

                switch (status) {
                    case 7:
                        shouldPlayLight = false;
                        content = AppContext.getApplication().getString(R.string.mail_send_success);
                        break;
                    case 9:
                        shouldPlayLight = false;
                        content = AppContext.getApplication().getString(R.string.notification_bg_send_title);
                        break;
                    case 8:
                        shouldPlayLight = false;
                        content = AppContext.getApplication().getString(R.string.mail_send_success);
                        break;
                    case 4:
                        content = AppContext.getApplication().getString(R.string.send_failure_subject);
                        break;
                    default:
                        return;
                }

                // One fixed id, so each new send status replaces the last one. Statuses 7, 8 and 9
                // post without light; any status not listed posts nothing.
                postNotification(notiIntent, "chat", Integer.MAX_VALUE - 5, "", content, shouldPlayLight);
            }
        });

    }

    public static void showIdentificationNotification(final String resultCode) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                Intent notiIntent = createLaunchIntent();
                // Success and failure use separate fixed ids, so each replaces only a result of
                // the same kind.
                if (resultCode.equals("200")) {
                    notiIntent.putExtra("launch_type", 9);
                    String content = AppContext.getApplication().getString(R.string.identification_succeed);
                    postNotification(notiIntent, "chat", Integer.MAX_VALUE - 3, "", content);
                } else {
                    notiIntent.putExtra("launch_type", 10);
                    String content = AppContext.getApplication().getString(R.string.identification_failure);
                    postNotification(notiIntent, "chat", Integer.MAX_VALUE - 4, "", content);
                }

            }
        });
    }

    public static void showJoinGroupNotification(final JoinGroupEntity joinGroupEntity) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                Intent chatIntent = createLaunchIntent();
                chatIntent.putExtra("launch_type", 14);
                String title = AppContext.getApplication().getString(R.string.group_join_msg);
                String content = ChatUtils.getJoinGroupMessage(joinGroupEntity);
                // A fresh id every time, so join notifications stack up instead of replacing each
                // other.
                postNotification(chatIntent, "chat", nextNotificationId(), title, content);
            }
        });

    }

    private static void postNotification(Intent intent, String cnlID, int id,
            String title, String content, boolean shouldPlayLight) {
        postNotification(intent, cnlID, id, title, content, shouldPlayLight, false);
    }

    /**
     * An empty title falls back to the app name. The badge count is read again with getUnreadCount
     * on every post.
     */
    private static void postNotification(Intent intent, String cnlID, int id, String title, String content, boolean shouldPlayLight, boolean shouldVibrate) {
        String showTitle = title;
        if (TextUtils.isEmpty(showTitle)) {
            showTitle = AppContext.getApplication().getString(R.string.app_name);
        }

        // All notifications share request code 1 with FLAG_UPDATE_CURRENT. The PendingIntents stay
        // separate only because createLaunchIntent gives each intent a random action; without it,
        // every notification would open with the latest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getApplication(),
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        android.app.Notification notification = NotificationUtils.buildNotificationWithSound(
                pendingIntent,
                cnlID,
                R.mipmap.logo,
                null,
                showTitle,
                showTitle,
                content,
                shouldPlayLight,
                shouldVibrate);


        NotificationUtils.showNotificationWithCount(id, notification, getUnreadCount());
    }

    private static void postNotification(Intent intent, String cnlID, int id, String title, String content) {
        postNotification(intent, cnlID, id, title, content, true);
    }

    /**
     * The random UUID action makes each intent unique (see postNotification). NEW_TASK is needed
     * because the application context is not an activity; CLEAR_TOP brings back an existing
     * MainActivity.
     */
    private static Intent createLaunchIntent() {
        Intent intent = new Intent(AppContext.getApplication(), MainActivity.class);
        intent.setAction(UUID.randomUUID().toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Ids run from 101 up to MAX_VALUE - 100 and then wrap back to 101. This keeps them clear of
     * the fixed ids near MAX_VALUE (MAX_VALUE - 1, -3, -4, -5). The counter is not synchronized.
     */
    public static int nextNotificationId() {
        if (unreadCount >= Integer.MAX_VALUE - 100) {
            unreadCount = 100;
        }
        unreadCount++;
        return unreadCount;
    }
}
