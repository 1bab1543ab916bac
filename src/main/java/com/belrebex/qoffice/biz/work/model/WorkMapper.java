package com.belrebex.qoffice.biz.work.model;

import android.content.Context;

import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.work.scene.WorkAppRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mapstruct.factory.Mappers;

/**
 * Builds the rows of the work list. INSTANCE is resolved through MapStruct's Mappers, which looks
 * up the WorkMapperImpl class.
 */
public abstract class WorkMapper {

    public static WorkMapper INSTANCE = Mappers.getMapper(WorkMapper.class);


    /**
     * Row order is message box, banner, white placeholder, then one TYPE_SCENE_FOUR row per scene,
     * then a closing white placeholder. min and orgId are not read.
     */
    public List<WorkListData> generateWorkListData(Context context, int min, int orgId) {
        List<WorkListData> workListDataList = new ArrayList<>();

        MessageBox messageBox = getMessageBox();
        workListDataList.add(new WorkListData(messageBox, WorkListData.TYPE_MESSAGE_BOX));
        workListDataList.add(new WorkListData(WorkListData.TYPE_BANNER));
        workListDataList.add(new WorkListData(WorkListData.TYPE_PLACEHOLDER_WHITE));

        List<WorkScene> sceneList = WorkAppRegistry.buildWorkScenes(context);
        for (WorkScene workScene : sceneList) {
            workListDataList.add(new WorkListData(workScene, WorkListData.TYPE_SCENE_FOUR));
        }

        workListDataList.add(new WorkListData(WorkListData.TYPE_PLACEHOLDER_WHITE));

        return workListDataList;
    }

    /**
     * Never returns null. With no conversations, the message list is empty and the unread count
     * stays at its default.
     */
    public MessageBox getMessageBox() {
        MessageBox messageBox = new MessageBox();
        List<MessageBox.NewMessage> newMessages = new ArrayList<>();

        List<ChatConversation> chats = DataManagerHub.getInstance().getImData().getConversations();
        if (chats != null && chats.size() > 0) {
            // Sorts a copy, so the list returned by getConversations keeps its own order.
            List<ChatConversation> demo = new ArrayList<>();
            for (ChatConversation chat : chats) {
                demo.add(chat);
            }

            // newest last message first, conversations without messages last
            Collections.sort(demo, (o1, o2) -> {
                if (o1.getLastMessage() == null && o2.getLastMessage() == null) {
                    return 0;
                }

                MessageVo lastMessage = o1.getLastMessage();
                if (lastMessage != null && o2.getLastMessage() == null) {
                    return -1;
                }

                if (o1.getLastMessage() == null && o2.getLastMessage() != null) {
                    return 1;
                }

                // Ordered by sendTime, largest first.
                if (o1.getLastMessage().sendTime == o2.getLastMessage().sendTime) {
                    return 0;
                } else if (o1.getLastMessage().sendTime < o2.getLastMessage().sendTime) {
                    return 1;
                }
                return -1;
            });

            MessageBox.NewMessage first = null;
            MessageBox.NewMessage second = null;
            int unreadCount = 0;
            // Only conversations whose id passes isValidAppId are counted. Their unread counts are
            // added even when the last message is null. The two newest that have a last message
            // become the previews.
            for (ChatConversation chat : demo) {
                if (!WorkAppRegistry.isValidAppId(chat.getConversationId())) {
                    continue;
                }

                if (chat.getUnreadCount() > 0) {
                    unreadCount += chat.getUnreadCount();
                }

                if (chat.getLastMessage() == null) {
                    continue;
                }

                if (first == null) {
                    first = messageBox.new NewMessage();
                    first.setTime(TimeFormatter.formatMessageTime(chat.getLastMessage().sendTime));
                    String title = getNewMessageTitle(chat);
                    first.setTitle(title);
                    newMessages.add(first);
                } else if (second == null) {
                    second = messageBox.new NewMessage();
                    second.setTime(TimeFormatter.formatMessageTime(chat.getLastMessage().sendTime));
                    String title = getNewMessageTitle(chat);
                    second.setTitle(title);
                    newMessages.add(second);
                }
            }
            messageBox.setNewMessageCount(unreadCount);
        }

        messageBox.setMessages(newMessages);
        return messageBox;
    }

    /**
     * These three conversation ids show the preview text alone; all others get "chat name: " in
     * front.
     */
    private String getNewMessageTitle(ChatConversation chat) {
        if ("10102".equals(chat.getConversationId())
                || "10107".equals(chat.getConversationId())
                || "10109".equals(chat.getConversationId())) {
            return WorkAppRegistry.getMessagePreview(chat.getLastMessage().type, chat.getLastMessage().content);
        } else {
            return chat.getChatName() + ": " + WorkAppRegistry.getMessagePreview(chat.getLastMessage().type, chat.getLastMessage().content);
        }
    }
}
