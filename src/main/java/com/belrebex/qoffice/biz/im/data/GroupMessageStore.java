/*
 * Keeps one table of message rows in step with MessageVo objects and a text search index. Each
 * write builds or takes its rows on the caller's thread and then runs the database call on the
 * handler. Each read queries the database directly and turns every row back into a MessageVo
 * chosen by the row's type column. Apart from clearMessages, the delete methods only set isDelete
 * and rewrite the rows, and every list read leaves such rows out; three of those reads also leave
 * out rows flagged as cloud copies. Text rows also go into the search index through notifyMessage,
 * which some writes call before their posted database write has run.
 */
package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.GroupMessageDao;
import com.belrebex.base.core.db.generator.MessageRow;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.search.IndexManager;
import com.belrebex.core.search.index.BaseIndex;
import com.belrebex.qoffice.biz.im.model.AddGroupMessageVo;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Persists group chat messages. Writes are posted to the given handler, so they run in the order
 * they were posted. Reads run on the caller's thread. SingleMessageStore keeps single chat messages
 * the same way, with its own table, columns and index.
 */
public class GroupMessageStore {

    /**
     * Queue for every write; reads never go through it, so a read made right after a write call
     * can run before that write and miss it.
     */
    private Handler handler;
    /** The table's columns that the queries below name. */
    private final Property cidColumn, midColumn, timeColumn, typeColumn, isDeleteColumn, isCloundColumn;

    /**
     * Binds the store to the group message table's columns, matching what getDao, toRow and
     * setFromRow below use.
     */
    public GroupMessageStore(Handler handler) {
        this(handler, GroupMessageDao.Properties.Cid, GroupMessageDao.Properties.Mid,
                GroupMessageDao.Properties.Time, GroupMessageDao.Properties.Type,
                GroupMessageDao.Properties.IsDelete, GroupMessageDao.Properties.IsClound);
    }

    /**
     * Lets a store for another table supply its own columns; every query here names these fields,
     * so they must be columns of the table getDao returns.
     */
    protected GroupMessageStore(Handler handler, Property cid, Property mid, Property time,
            Property type, Property isDelete, Property isClound) {
        this.handler = handler;
        this.cidColumn = cid;
        this.midColumn = mid;
        this.timeColumn = time;
        this.typeColumn = type;
        this.isDeleteColumn = isDelete;
        this.isCloundColumn = isClound;
    }

    /** The table the rows go to. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected AbstractDao<MessageRow, Long> getDao(DaoSession daoSession) {
        // Raw cast so the generated group DAO can serve as a DAO of MessageRow keyed by Long;
        // GroupMessage is a MessageRow, as saveGroupMessages passing its rows to notifyMessage
        // shows.
        return (AbstractDao) daoSession.getGroupMessageDao();
    }

    /** vo as a row of that table. */
    protected MessageRow toRow(MessageVo vo) {
        // Every vo-based write (saveMessage, replaceMessage, saveMessages, syncMessages) turns its
        // input into rows through this.
        return vo.getGroupFromDb();
    }

    /** Fills vo from a row of that table. */
    protected void setFromRow(MessageVo vo, MessageRow row) {
        // The cast means row must be a GroupMessage, which holds for rows loaded through getDao in
        // this class.
        vo.setGroupFromDb((GroupMessage) row);
    }

    /** The search index that the table's text messages go to. */
    protected BaseIndex<String> getIndex() {
        // Only notifyMessage uses it.
        return IndexManager.instance.getGroupMessageIndex();
    }

    public void saveMessage(MessageVo vo) {
        // Built on the caller's thread; the same row object is both written by the handler and
        // passed to the index below.
        final MessageRow groupMessage = toRow(vo);
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // insertOrReplace keys on the row's id, so saving a message again overwrites
                    // the row with that key instead of adding one.
                    getDao(daoSession).insertOrReplace(groupMessage);
                }
            }
        });
        // Only a vo with status 0 is indexed, and the indexing happens at once, before the posted
        // write has run.
        if (vo.status == 0) {
            notifyMessage(groupMessage);
        }
    }

    public void replaceMessage(final long id, MessageVo vo) {
        final MessageRow groupMessage = toRow(vo);
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    AbstractDao<MessageRow, Long> dao = getDao(daoSession);
                    dao.insertOrReplace(groupMessage);
                    // The new row is written first, and the row at id is removed only when its key
                    // differs from the new mid. Replacing id 5 with a message of mid 9 leaves just
                    // row 9; with equal keys, a delete would erase the row just written.
                    if (!Long.valueOf(id).equals(groupMessage.getMid())) {
                        dao.deleteByKey(id);
                    }
                }
            }
        });
        // Unlike saveMessage, indexing here does not depend on vo.status.
        notifyMessage(groupMessage);
    }

    public void saveMessages(List<MessageVo> msg) {
        if (msg == null || msg.size() == 0) {
            return;
        }
        // Copied so the posted task walks its own list, unaffected by later changes the caller
        // makes to msg.
        final ArrayList<MessageVo> newMsg = new ArrayList<>();
        newMsg.addAll(msg);
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    List<MessageRow> list = new ArrayList<>();
                    for (MessageVo vo : newMsg) {
                        // these message kinds are only inserted when not stored yet
                        if (vo instanceof AssistantMessageVo
                                || vo instanceof AppMessageVo
                                || vo instanceof NewSystemMessageVo
                                || vo instanceof AddGroupMessageVo) {
                            // Looked up by messageId on the handler thread, so a message of these
                            // kinds that is already stored keeps its stored row, including its
                            // isDelete flag, instead of being overwritten.
                            MessageRow dbmsg = getDao(daoSession).load(vo.messageId);
                            if (dbmsg == null) {
                                list.add(toRow(vo));
                            }
                        } else {
                             list.add(toRow(vo));
                        }
                    }
                    if (list.size() > 0) {
                        // One transaction for the whole batch; indexing follows the write here, on
                        // the handler thread, and covers only the rows actually written.
                        getDao(daoSession).insertOrReplaceInTx(list);
                        for (MessageRow message : list) {
                            notifyMessage(message);
                        }
                    }
                }
            }
        });
    }

    /**
     * Merges incoming messages with stored ones on the caller's thread and returns what should be
     * shown, in input order. A new message is stored with the given isClound flag and returned as
     * given. A stored row flagged deleted is dropped from both the result and the write. Other
     * stored rows are returned as the incoming vo when the row had no extra data, otherwise
     * rebuilt from the row. msg must not be null; with no session or no input the result is empty.
     */
    public List<MessageVo> syncMessages(List<MessageVo> msg, boolean isClound) {
        List<MessageVo> list = new ArrayList<>();
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null && msg.size() > 0) {
            List<MessageRow> save = new ArrayList<>();
            List<MessageRow> update = new ArrayList<>();
            for (MessageVo vo : msg) {
                MessageRow dbmsg = getDao(daoSession).load(vo.messageId);
                if (dbmsg == null) {
                    MessageRow newmsg = toRow(vo);
                    newmsg.setIsClound(isClound);
                    save.add(newmsg);
                }
                // A row flagged deleted is neither rewritten nor returned.
                if (dbmsg != null && dbmsg.getIsDelete()) {
                    continue;
                }
                if (dbmsg != null) {
                    // An empty stored extra takes the incoming vo's extra when it has one, and the
                    // incoming vo is returned; otherwise the stored row wins and is turned back
                    // into a vo by its type.
                    if (TextUtils.isEmpty(dbmsg.getExtra())) {
                        String extraData = vo.getExtraData(false);
                        if (!TextUtils.isEmpty(extraData)) {
                            dbmsg.setExtra(extraData);
                        }
                        list.add(vo);
                    } else {
                        MessageVo vo1 = MessageVo.getMessageVo(dbmsg.getType());
                        setFromRow(vo1, dbmsg);
                        list.add(vo1);
                    }

                    // Clearing the flag makes the existing row visible to loadRecentMessages,
                    // loadMessagesBefore and loadMessagesBetween, which skip rows whose flag is
                    // set.
                    if (dbmsg.getIsClound() != null && dbmsg.getIsClound()){
                        dbmsg.setIsClound(false);
                    }
                    update.add(dbmsg);
                } else {
                    list.add(vo);
                }
            }
            if (update.size() > 0 || save.size() > 0) {
                // New rows are appended to the updated ones so both are written in one
                // transaction.
                update.addAll(save);
                getDao(daoSession).insertOrReplaceInTx(update);
            }
            // Only new rows from a non-cloud sync are indexed; rows saved as cloud copies and rows
            // that already existed are not.
            if (save.size() > 0 && !isClound) {
                for (MessageRow message : save) {
                    notifyMessage(message);
                }
            }
        }
        return list;
    }

    /**
     * Writes through the session's group DAO directly rather than getDao. Every given message is
     * indexed on the caller's thread before the write runs; an empty list writes and indexes
     * nothing.
     */
    public void saveGroupMessages(final List<GroupMessage> messages) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null && messages.size() > 0) {
                    daoSession.getGroupMessageDao()
                            .insertOrReplaceInTx(messages);
                }
            }
        });
        for (GroupMessage message : messages) {
            notifyMessage(message);
        }
    }


    public List<MessageVo> loadRecentMessages(String cid, int limit) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Newest first, at most limit rows of conversation cid. The flags are compared with 0,
            // so deleted rows, cloud rows and, by SQL's NULL rules, rows whose cloud flag is null
            // are left out.
            List<MessageRow> temp = getDao(daoSession)
                    .queryBuilder()
                    .where(cidColumn.eq(cid), isDeleteColumn.eq(0), isCloundColumn.eq(0))
                    .orderDesc(timeColumn).limit(limit).build().list();

            if (temp != null && temp.size() > 0) {
                List<MessageVo> result;
                result = new ArrayList<>();
                for (MessageRow dbMsg : temp) {
                    MessageVo msg =
                            MessageVo.getMessageVo(dbMsg.getType());
                    setFromRow(msg, dbMsg);
                    result.add(msg);
                }
                return result;
            }
        }
        // Reached with no session or no matching rows, so null, not an empty list, means nothing
        // to show; the other list loads below do the same.
        return null;
    }

    public List<MessageVo> loadMessagesBefore(String cid, long time) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // One page of 20 rows strictly older than time, newest first. For time 1000 it returns
            // the 20 latest rows timed below 1000, so the oldest time in a page can serve as the
            // next call's time.
            List<MessageRow> temp = getDao(daoSession)
                    .queryBuilder()
                    .where(cidColumn.eq(cid), timeColumn.lt(time), isDeleteColumn.eq(0),
                            isCloundColumn.eq(0)).orderDesc(timeColumn).limit(20)
                    .build().list();
            if (temp != null && temp.size() > 0) {
                List<MessageVo> result;
                result = new ArrayList<>();
                for (MessageRow dbMsg : temp) {
                    MessageVo msg =
                            MessageVo.getMessageVo(dbMsg.getType());
                    setFromRow(msg, dbMsg);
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
            // Rows strictly between start and end, oldest first, with no limit; a row timed
            // exactly at start or end is excluded.
            List<MessageRow> temp = getDao(daoSession)
                    .queryBuilder()
                    .where(cidColumn.eq(cid), timeColumn.gt(start), timeColumn.lt(end),
                            isDeleteColumn.eq(0), isCloundColumn.eq(0))
                    .orderAsc(timeColumn)
                    .build().list();
            if (temp != null && temp.size() > 0) {
                List<MessageVo> result;
                result = new ArrayList<>();
                for (MessageRow dbMsg : temp) {
                    MessageVo msg =
                            MessageVo.getMessageVo(dbMsg.getType());
                    setFromRow(msg, dbMsg);
                    result.add(msg);
                }
                return result;
            }
        }
        return null;
    }

    public List<MessageVo> loadMessagesAfter(String cid, long time) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Includes a row at exactly time and, unlike the three loads above, rows flagged as
            // cloud copies; newest first, with no limit.
            List<MessageRow> temp = getDao(daoSession)
                    .queryBuilder()
                    .where(cidColumn.eq(cid), timeColumn.ge(time), isDeleteColumn.eq(0))
                    .orderDesc(timeColumn).build()
                    .list();
            if (temp != null && temp.size() > 0) {
                List<MessageVo> result;
                result = new ArrayList<>();
                for (MessageRow dbMsg : temp) {
                    MessageVo msg =
                            MessageVo.getMessageVo(dbMsg.getType());
                    setFromRow(msg, dbMsg);
                    result.add(msg);
                }
                return result;
            }
        }
        return null;
    }

    public List<MessageVo> loadMessagesByType(String cid, int type) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // All non-deleted rows of one type in the conversation, oldest first, cloud rows
            // included.
            List<MessageRow> temp = getDao(daoSession)
                    .queryBuilder()
                    .where(cidColumn.eq(cid), typeColumn.eq(type), isDeleteColumn.eq(0))
                    .orderAsc(timeColumn)
                    .build().list();
            if (temp != null && temp.size() > 0) {
                List<MessageVo> result;
                result = new ArrayList<>();
                for (MessageRow dbMsg : temp) {
                    MessageVo msg =
                            MessageVo.getMessageVo(dbMsg.getType());
                    setFromRow(msg, dbMsg);
                    result.add(msg);
                }
                return result;
            }
        }
        return null;
    }

    public List<MessageVo> loadMessagesByTypes(String cid, List<Integer> type) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Same as loadMessagesByType, but matches any type in the list.
            List<MessageRow> temp = getDao(daoSession)
                    .queryBuilder()
                    .where(cidColumn.eq(cid), typeColumn.in(type), isDeleteColumn.eq(0))
                    .orderAsc(timeColumn)
                    .build().list();
            if (temp != null && temp.size() > 0) {
                List<MessageVo> result;
                result = new ArrayList<>();
                for (MessageRow dbMsg : temp) {
                    MessageVo msg =
                            MessageVo.getMessageVo(dbMsg.getType());
                    setFromRow(msg, dbMsg);
                    result.add(msg);
                }
                return result;
            }
        }
        return null;
    }

    public MessageVo loadMessage(long mid) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Lookup by key; deletion is checked on the built vo's isDelete after conversion, so a
            // flagged row yields null just like a missing one.
            MessageRow msg = getDao(daoSession).load(mid);
            if (msg != null) {
                MessageVo vo =
                        MessageVo.getMessageVo(msg.getType());
                setFromRow(vo, msg);
                if(vo.isDelete){
                    return null;
                }
                return vo;
            }
        }
        return null;
    }

    public void deleteMessagesByCid(final String cid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    AbstractDao<MessageRow, Long> dao = getDao(daoSession);
                    // Soft delete: rows of cid stay in the table with isDelete set, which every
                    // list load filters out; the empty WhereCondition array only fills the
                    // varargs.
                    List<MessageRow> messages =
                            dao.queryBuilder().where(cidColumn.eq(cid),
                                    new WhereCondition[0]).list();
                    if (messages != null && messages.size() > 0) {
                        for (MessageRow message : messages) {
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
                    AbstractDao<MessageRow, Long> dao = getDao(daoSession);
                    // An id with no row is a no-op.
                    MessageRow message = dao.load(id);
                    if (message != null) {
                        message.setIsDelete(true);
                        dao.insertOrReplace(message);
                    }
                }
            }
        });
    }

    public void deleteMessagesByMid(final List<Long> mids) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    AbstractDao<MessageRow, Long> dao = getDao(daoSession);
                    // The same soft delete for the given mids, written in one transaction; mids
                    // with no row are ignored.
                    List<MessageRow> messages =
                            dao.queryBuilder().where(midColumn.in(mids), new
                                    WhereCondition[0]).list();
                    if (messages != null && messages.size() > 0) {
                        for (MessageRow message : messages) {
                            message.setIsDelete(true);
                        }
                        dao.insertOrReplaceInTx(messages);
                    }
                }
            }
        });
    }

    public void clearMessages() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = CoreManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // Unlike the other deletes, this removes every row of the table for good,
                    // across all conversations.
                    getDao(daoSession).deleteAll();
                }
            }
        });
    }

    private void notifyMessage(MessageRow message) {
        // Only type 1 rows reach the search index, keyed by mid with the row's content; other
        // types and a null row are ignored.
        if (message != null && message.getType() == 1) {
            getIndex().addEntry(message.getMid(), message.getContent(), false);
        }

    }
}
