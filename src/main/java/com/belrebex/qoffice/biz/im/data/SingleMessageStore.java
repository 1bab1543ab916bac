package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.base.core.db.generator.SingleMessageDao;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.search.IndexManager;
import com.belrebex.qoffice.biz.im.model.AddGroupMessageVo;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Persists single chat messages the way GroupMessageStore keeps group ones. Writes are posted to
 * the given handler, so they run in the order
 * they were posted. Reads run on the caller's thread.
 */
public class SingleMessageStore {

    private Handler handler;

    public SingleMessageStore(Handler handler) {
        this.handler = handler;
    }

    /**
     * The row is built on the caller's thread before the write is queued. Later changes to vo do
     * not reach the database.
     */
    public void saveMessage(MessageVo vo) {
        final SingleMessage singleMessage = vo.getSingleFromDb();
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getSingleMessageDao().insertOrReplace(singleMessage);
                }
            }
        });
        // Indexing runs right away, so it can happen before the queued write lands. Only messages
        // with status 0 are indexed.
        if (vo.status == 0) {
            notifyMessage(singleMessage);
        }
    }

    /**
     * Stores vo as a new row and drops the row under id, for example when a message gets a new
     * key.
     */
    public void replaceMessage(final long id, MessageVo vo) {
        final SingleMessage singleMessage = vo.getSingleFromDb();
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    SingleMessageDao dao = daoSession.getSingleMessageDao();
                    // The new row is written before the old key is removed, so within the handler
                    // the message never disappears from the table.
                    dao.insertOrReplace(singleMessage);
                    dao.deleteByKey(id);
                }
            }
        });
        // Unlike saveMessage, this indexes whatever the status is.
        notifyMessage(singleMessage);
    }

    /**
     * A null or empty list does nothing and posts no work.
     */
    public void saveMessages(List<MessageVo> msg) {
        if (msg == null || msg.size() == 0) {
            return;
        }
        // The caller's list is copied because the runnable reads it later, on the handler thread.
        final ArrayList<MessageVo> newMsg = new ArrayList<>();
        newMsg.addAll(msg);
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    List<SingleMessage> list = new ArrayList<>();
                    for (MessageVo vo : newMsg) {
                        // these message kinds are only inserted when not stored yet
                        if (vo instanceof AssistantMessageVo
                                || vo instanceof AppMessageVo
                                || vo instanceof NewSystemMessageVo
                                || vo instanceof AddGroupMessageVo) {
                            // These kinds are only inserted when their messageId is not stored
                            // yet. An existing row, including its local changes, is left as it is.
                            SingleMessage dbmsg = daoSession.getSingleMessageDao().load(vo.messageId);
                            if (dbmsg == null) {
                                list.add(vo.getSingleFromDb());
                            }
                        } else {
                             list.add(vo.getSingleFromDb());
                        }
                    }
                    if (list.size() > 0) {
                        daoSession.getSingleMessageDao().insertOrReplaceInTx(list);
                        for (SingleMessage message : list) {
                            // Here indexing runs on the handler thread, after the batch write has
                            // finished.
                            notifyMessage(message);
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and returns the messages to show, in input order.
     * msg must not be null. With no session or an empty msg it returns an empty list.
     */
    public List<MessageVo> syncMessages(List<MessageVo> msg, boolean isClound) {
        List<MessageVo> list = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null && msg.size() > 0) {
            List<SingleMessage> save = new ArrayList<>();
            List<SingleMessage> update = new ArrayList<>();
            for (MessageVo vo : msg) {
                SingleMessage dbmsg = daoSession.getSingleMessageDao().load(vo.messageId);
                // An unknown message is saved with the given cloud flag. The incoming vo is what
                // gets returned for it.
                if (dbmsg == null) {
                    SingleMessage newmsg = vo.getSingleFromDb();
                    newmsg.setIsClound(isClound);
                    save.add(newmsg);
                }
                // A row marked deleted locally stays deleted. It is neither returned nor
                // rewritten, so a sync cannot bring it back.
                if (dbmsg != null && dbmsg.getIsDelete()) {
                    continue;
                }
                if (dbmsg != null) {
                    // If the stored row has no extra data, it takes the incoming vo's extra data
                    // and the incoming vo is returned. Otherwise the stored row wins and is
                    // rebuilt into a MessageVo.
                    if (TextUtils.isEmpty(dbmsg.getExtra())) {
                        String extraData = vo.getExtraData(false);
                        if (!TextUtils.isEmpty(extraData)) {
                            dbmsg.setExtra(extraData);
                        }
                        list.add(vo);
                    } else {
                        MessageVo vo1 = MessageVo.getMessageVo(dbmsg.getType());
                        vo1.setSingleFromDb(dbmsg);
                        list.add(vo1);
                    }

                    // A message seen again in a sync is no longer treated as cloud-only, so the
                    // load methods that exclude IsClound will return it.
                    if (dbmsg.getIsClound() != null && dbmsg.getIsClound()){
                        dbmsg.setIsClound(false);
                    }
                    update.add(dbmsg);
                } else {
                    list.add(vo);
                }
            }
            if (update.size() > 0 || save.size() > 0) {
                // Existing and new rows go in a single insertOrReplaceInTx call.
                update.addAll(save);
                daoSession.getSingleMessageDao().insertOrReplaceInTx(update);
            }
            // Only newly stored, non-cloud messages are indexed.
            if (save.size() > 0 && !isClound) {
                for (SingleMessage message : save) {
                    notifyMessage(message);
                }
            }
        }
        return list;
    }

    /**
     * messages is not copied and is read later on the handler thread, so the caller must not
     * change it afterwards. It must not be null.
     */
    public void saveSingleMessages(final List<SingleMessage> messages) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null && messages.size() > 0) {
                    daoSession.getSingleMessageDao()
                            .insertOrReplaceInTx(messages);
                }
            }
        });
        // Indexing runs on the caller's thread, possibly before the queued write.
        for (SingleMessage message : messages) {
            notifyMessage(message);
        }
    }


    /**
     * Returns null, not an empty list, when there is no session or no match. Deleted and cloud
     * rows are left out.
     */
    public List<MessageVo> loadRecentMessages(String cid, int limit) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessage> temp = daoSession
                    .getSingleMessageDao()
                    .queryBuilder()
                    .where(SingleMessageDao.Properties.Cid.eq(cid), SingleMessageDao.Properties.IsDelete
                            .eq(0), SingleMessageDao.Properties
                            .IsClound.eq(0)).orderDesc(SingleMessageDao
                            .Properties.Time).limit(limit).build().list();

            if (temp != null && temp.size() > 0) {
                List<MessageVo> result;
                result = new ArrayList<>();
                for (SingleMessage dbMsg : temp) {
                    MessageVo msg =
                            MessageVo.getMessageVo(dbMsg.getType());
                    msg.setSingleFromDb(dbMsg);
                    result.add(msg);
                }
                return result;
            }
        }
        return null;
    }

    /**
     * Same filters as loadRecentMessages plus the time condition, with a fixed count of 20.
     * Returns null when nothing matches.
     */
    public List<MessageVo> loadMessagesBefore(String cid, long time) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessage> temp = daoSession
                    .getSingleMessageDao()
                    .queryBuilder()
                    .where(SingleMessageDao.Properties.Cid.eq(cid), SingleMessageDao.Properties.Time
                            .lt(time), SingleMessageDao.Properties.IsDelete.eq(0), SingleMessageDao.Properties
                            .IsClound.eq(0)).orderDesc(SingleMessageDao
                            .Properties.Time).limit(20)
                    .build().list();
            if (temp != null && temp.size() > 0) {
                List<MessageVo> result;
                result = new ArrayList<>();
                for (SingleMessage dbMsg : temp) {
                    MessageVo msg =
                            MessageVo.getMessageVo(dbMsg.getType());
                    msg.setSingleFromDb(dbMsg);
                    result.add(msg);
                }
                return result;
            }
        }
        return null;
    }

    public List<MessageVo> loadMessagesBetween(String cid, long start, long end) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessage> temp = daoSession
                    .getSingleMessageDao()
                    .queryBuilder()
                    .where(SingleMessageDao.Properties.Cid.eq(cid), SingleMessageDao.Properties.Time
                            .gt(start), SingleMessageDao.Properties.Time.lt(end), SingleMessageDao
                            .Properties.IsDelete.eq(0),
                            SingleMessageDao
                                    .Properties.IsClound.eq(0))
                    .orderAsc(SingleMessageDao.Properties.Time)
                    .build().list();
            if (temp != null && temp.size() > 0) {
                List<MessageVo> result;
                result = new ArrayList<>();
                for (SingleMessage dbMsg : temp) {
                    MessageVo msg =
                            MessageVo.getMessageVo(dbMsg.getType());
                    msg.setSingleFromDb(dbMsg);
                    result.add(msg);
                }
                return result;
            }
        }
        return null;
    }

    /**
     * Unlike the loads above, there is no IsClound condition, so cloud rows are included. Deleted
     * rows are not.
     */
    public List<MessageVo> loadMessagesAfter(String cid, long time) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessage> temp = daoSession
                    .getSingleMessageDao()
                    .queryBuilder()
                    .where(SingleMessageDao.Properties.Cid.eq(cid), SingleMessageDao.Properties.Time
                            .ge(time), SingleMessageDao.Properties.IsDelete.eq(0))
                    .orderDesc(SingleMessageDao.Properties.Time).build()
                    .list();
            if (temp != null && temp.size() > 0) {
                List<MessageVo> result;
                result = new ArrayList<>();
                for (SingleMessage dbMsg : temp) {
                    MessageVo msg =
                            MessageVo.getMessageVo(dbMsg.getType());
                    msg.setSingleFromDb(dbMsg);
                    result.add(msg);
                }
                return result;
            }
        }
        return null;
    }

    /**
     * No IsClound condition here either. Returns null when nothing matches.
     */
    public List<MessageVo> loadMessagesByType(String cid, int type) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessage> temp = daoSession
                    .getSingleMessageDao()
                    .queryBuilder()
                    .where(SingleMessageDao.Properties.Cid.eq(cid), SingleMessageDao.Properties.Type
                            .eq(type), SingleMessageDao.Properties.IsDelete.eq(0))
                    .orderAsc(SingleMessageDao.Properties.Time)
                    .build().list();
            if (temp != null && temp.size() > 0) {
                List<MessageVo> result;
                result = new ArrayList<>();
                for (SingleMessage dbMsg : temp) {
                    MessageVo msg =
                            MessageVo.getMessageVo(dbMsg.getType());
                    msg.setSingleFromDb(dbMsg);
                    result.add(msg);
                }
                return result;
            }
        }
        return null;
    }

    /**
     * Same as loadMessagesByType, but type holds several values.
     */
    public List<MessageVo> loadMessagesByTypes(String cid, List<Integer> type) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<SingleMessage> temp = daoSession
                    .getSingleMessageDao()
                    .queryBuilder()
                    .where(SingleMessageDao.Properties.Cid.eq(cid), SingleMessageDao.Properties.Type
                            .in(type), SingleMessageDao.Properties.IsDelete.eq(0))
                    .orderAsc(SingleMessageDao.Properties.Time)
                    .build().list();
            if (temp != null && temp.size() > 0) {
                List<MessageVo> result;
                result = new ArrayList<>();
                for (SingleMessage dbMsg : temp) {
                    MessageVo msg =
                            MessageVo.getMessageVo(dbMsg.getType());
                    msg.setSingleFromDb(dbMsg);
                    result.add(msg);
                }
                return result;
            }
        }
        return null;
    }

    /**
     * A row marked deleted is reported as missing, giving null, just like an absent row.
     */
    public MessageVo loadMessage(long mid) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            SingleMessage msg = daoSession
                    .getSingleMessageDao().load(mid);
            if (msg != null) {
                MessageVo vo =
                        MessageVo.getMessageVo(msg.getType());
                vo.setSingleFromDb(msg);
                if(vo.isDelete){
                    return null;
                }
                return vo;
            }
        }
        return null;
    }

    /**
     * This is a soft delete. Rows stay and only get isDelete set, so syncMessages keeps skipping
     * them and they do not come back.
     */
    public void deleteMessagesByCid(final String cid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    SingleMessageDao dao = daoSession.getSingleMessageDao();
                    List<SingleMessage> messages =
                            dao.queryBuilder().where(SingleMessageDao.Properties.Cid.eq(cid),
                                    new WhereCondition[0]).list();
                    if (messages != null && messages.size() > 0) {
                        for (SingleMessage message : messages) {
                            message.setIsDelete(true);
                        }
                        dao.insertOrReplaceInTx(messages);
                    }
                }
            }
        });
    }

    public void deleteMessage(final long id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    SingleMessageDao dao = daoSession.getSingleMessageDao();
                    SingleMessage message = dao.load(id);
                    if (message != null) {
                        message.setIsDelete(true);
                        dao.insertOrReplace(message);
                    }
                }
            }
        });
    }

    /**
     * Soft delete by Mid. Ids with no row are ignored.
     */
    public void deleteMessagesByMid(final List<Long> mids) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    SingleMessageDao dao = daoSession.getSingleMessageDao();
                    List<SingleMessage> messages =
                            dao.queryBuilder().where(SingleMessageDao.Properties.Mid.in(mids), new
                                    WhereCondition[0]).list();
                    if (messages != null && messages.size() > 0) {
                        for (SingleMessage message : messages) {
                            message.setIsDelete(true);
                        }
                        dao.insertOrReplaceInTx(messages);
                    }
                }
            }
        });
    }

    /**
     * Unlike the deletes above, this removes every row. After it, a sync can store those messages
     * again.
     */
    public void clearMessages() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getSingleMessageDao().deleteAll();
                }
            }
        });
    }

    /**
     * Only type 1 messages go to the search index, keyed by mid.
     */
    private void notifyMessage(SingleMessage message) {
        if (message != null && message.getType() == 1) {
            IndexManager.instance.getSingleMessageIndex().addEntry(message.getMid(), message.getContent(), false);
        }

    }
}
