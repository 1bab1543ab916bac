/*
 * Builds the one-to-one message search index from SingleMessage rows, keyed by message mid with
 * its content as text, then caches the dictionary as the index's builder.
 */
package com.belrebex.core.search.index;

import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.component.dictionary.Dictionary;
import com.belrebex.core.manager.CoreManager;

import java.util.List;

/**
 * 单聊消息索引库
 */
public class SingleMessageIndex extends BaseIndex<String> {

    public SingleMessageIndex(String indexName, int version) {
        super(indexName, version);
    }

    @Override
    protected void buildIndex(Dictionary builder) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null)
            return;
        List<SingleMessage> singleMessages = daoSession.getSingleMessageDao().queryBuilder().build().list();
        if (singleMessages == null)
            return;

        // Only messages of type 1 are added; this runs when load finds the files missing or
        // unreadable.
        for (SingleMessage message : singleMessages) {
            if (message.getType().intValue() == 1)
                builder.insert(message.getMid(), message.getContent());
        }

        this.builder = builder;
    }

}
