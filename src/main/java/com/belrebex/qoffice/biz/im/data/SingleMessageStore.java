/*
 * Binds GroupMessageStore's shared message logic to the single chat table: the constructor hands
 * over SingleMessageDao's columns, and the overrides supply the DAO, the row conversion each way
 * and the search index.
 */
package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;

import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.MessageRow;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.base.core.db.generator.SingleMessageDao;
import com.belrebex.core.search.IndexManager;
import com.belrebex.core.search.index.BaseIndex;
import com.belrebex.qoffice.biz.im.model.MessageVo;

import org.greenrobot.greendao.AbstractDao;

/**
 * Persists single chat messages the way GroupMessageStore keeps group ones, in the single chat
 * table, with its columns and search index.
 */
public class SingleMessageStore extends GroupMessageStore {

    public SingleMessageStore(Handler handler) {
        // Passed by position, so they fill the superclass parameters in this order.
        super(handler, SingleMessageDao.Properties.Cid, SingleMessageDao.Properties.Mid,
                SingleMessageDao.Properties.Time, SingleMessageDao.Properties.Type,
                SingleMessageDao.Properties.IsDelete, SingleMessageDao.Properties.IsClound);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected AbstractDao<MessageRow, Long> getDao(DaoSession daoSession) {
        // The raw cast lets the SingleMessage DAO serve as a MessageRow DAO; the unchecked warning
        // is suppressed for it.
        return (AbstractDao) daoSession.getSingleMessageDao();
    }

    @Override
    protected MessageRow toRow(MessageVo vo) {
        return vo.getSingleFromDb();
    }

    @Override
    protected void setFromRow(MessageVo vo, MessageRow row) {
        // The cast throws ClassCastException for a row that is not a SingleMessage.
        vo.setSingleFromDb((SingleMessage) row);
    }

    @Override
    protected BaseIndex<String> getIndex() {
        return IndexManager.instance.getSingleMessageIndex();
    }
}
