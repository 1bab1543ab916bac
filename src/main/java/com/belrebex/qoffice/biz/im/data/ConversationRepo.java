/*
 * Reads and writes chat conversation rows in the greenDAO database from CoreManager, converting
 * between the ChatConversation model and the stored Conversation entity. Every write is posted to
 * the Handler given to the constructor, so writes run later on that handler's thread in the order
 * they were posted. loadConversations instead queries on the caller's thread, so a load made right
 * after a save can run before the queued write. Each operation does nothing when CoreManager has
 * no DaoSession.
 */
package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;

import com.belrebex.base.core.db.generator.Conversation;
import com.belrebex.base.core.db.generator.ConversationDao;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationRepo {

    private Handler handler;

    public ConversationRepo(Handler handler) {
        this.handler = handler;
    }

    public void insertConversations(final List<Conversation> conversations) {
        // Stores the entities as given, with no conversion; an empty list writes nothing.
        handler.post(() -> ConversationRepo.insertConversationsInTx(conversations));
    }

    private static void insertConversationsInTx(List<Conversation> conversations) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            if (conversations.size() > 0) {
                session.getConversationDao().insertOrReplaceInTx(conversations);
            }
        }
    }

    /**
     * toConversation runs inside the posted task, so the row reflects chatConversation's state
     * when the task runs, not when this method is called.
     */
    public void saveConversation(final ChatConversation chatConversation) {
        handler.post(() -> {
            DaoSession session = CoreManager.getInstance().getDaoSession();
            if (session != null) {
                Conversation conversation = chatConversation.toConversation();
                session.getConversationDao().insertOrReplace(conversation);
            }
        });
    }

    public void saveConversations(final List<ChatConversation> chatConversations) {
        if (chatConversations == null || chatConversations.size() == 0) {
            return;
        }
        // Unlike saveConversation, the entities are built here on the caller's thread, before the
        // task is queued; a null or empty list posts nothing.
        final List<Conversation> conversations = new ArrayList<>();
        for (ChatConversation chatConversation : chatConversations) {
            Conversation conversation = chatConversation.toConversation();
            conversations.add(conversation);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    if (conversations.size() > 0) {
                        session.getConversationDao().insertOrReplaceInTx(conversations);
                    }
                }
            }
        });
    }

    public List<ChatConversation> loadConversations() {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // Newest first by LastModifyTime.
            List<Conversation> conversations = session.getConversationDao().queryBuilder().orderDesc(ConversationDao.Properties.LastModifyTime).build().list();

            if (conversations != null && conversations.size() > 0) {
                List<ChatConversation> chatConversations = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    ChatConversation chatConversation = new ChatConversation();
                    chatConversation.loadFromConversation(conversation);
                    chatConversations.add(chatConversation);
                }
                return chatConversations;
            }
        }
        // Returns null, not an empty list, both when there is no session and when the table is
        // empty.
        return null;
    }

    public void deleteAllConversations() {
        handler.post(new Runnable() {
            @Override
            public void run() {

                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getConversationDao().deleteAll();
                }
            }
        });
    }

    public void deleteConversation(final int cType, final String cid) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    // The key is the type's digits followed by the id, so type 1 with cid "42"
                    // deletes key "142".
                    session.getConversationDao().deleteByKey(cType + cid);
                }
            }
        });
    }
}
