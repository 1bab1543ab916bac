/*
 * Builds the group message search index from GroupMessage rows, keyed by message mid with its
 * content as text, then caches the dictionary as the index's builder.
 */
package com.belrebex.core.search.index;

import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.component.dictionary.Dictionary;
import com.belrebex.core.manager.CoreManager;

import java.util.List;

/**
 * 群组消息索引库
 */
public class GroupMessageIndex extends BaseIndex<String> {

    public GroupMessageIndex(String indexName, int version) {
        super(indexName, version);
    }

    @Override
    protected void buildIndex(Dictionary builder) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null)
            return;
        List<GroupMessage> groupMessages = daoSession.getGroupMessageDao().queryBuilder().build().list();
        if (groupMessages == null)
            return;

        // Only messages whose type is 1 are indexed; all others are skipped.
        for (GroupMessage message : groupMessages) {
            if (message.getType().intValue() == 1)
                builder.insert(message.getMid(), message.getContent());
        }

        this.builder = builder;
    }
}
