/*
 * Implements CollectionDataSource by passing each operation to the CollectionRemote singleton and
 * then copying successful results into the local CollectionCache. The local writes are chained
 * with doOnNext or doOnComplete, so they run only after the server call succeeds, on the same
 * thread. A failed request leaves the cache untouched.
 */
package com.belrebex.qoffice.biz.collection.remote;

import com.belrebex.base.core.db.entity.CollectionEntity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.eventbus.EventAddCollection;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.collection.model.mapper.CollectionMapper;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CollectionRepository implements CollectionDataSource {
    public CollectionRepository() {
    }

    @Override
    public Observable<CollectionListVo> fetchPage(long offset) {
        return CollectionRemote.getInstance().fetchPage(offset)
                .doOnNext(CollectionRepository::cacheList);
    }

    /**
     * Only inserts or replaces the page's items by key, and a page with an empty list writes
     * nothing.
     */
    private static void cacheList(CollectionListVo vo) throws Exception {
        List<CollectionVo> list = vo.list;
        if (!CollectionUtils.isEmpty(list)) {
            List<CollectionEntity> entities = new ArrayList<>(list.size());
            for (CollectionVo v : list) {
                entities.add(CollectionMapper.INSTANCE.vo2Db(v));
            }
            CoreManager.getInstance().getCollectionCache().saveAll(entities);
        }
    }

    @Override
    public Completable add(CollectionVo vo) {
        return CollectionRemote.getInstance().add(vo)
                .doOnComplete(() -> cacheAdd(vo));
    }

    /**
     * Saves the item locally before posting EventAddCollection, so a subscriber reacting to the
     * event can already read it from the cache.
     */
    private static void cacheAdd(CollectionVo vo) throws Exception {
        CollectionEntity entity = CollectionMapper.INSTANCE.vo2Db(vo);
        CoreManager.getInstance().getCollectionCache().save(entity);
        EventBus.getDefault().post(new EventAddCollection(vo));
    }

    @Override
    public Completable delete(String id) {
        return CollectionRemote.getInstance().delete(id)
                .doOnComplete(() -> cacheDelete(id));
    }

    /**
     * Removes the cached row whose key is the id that was just deleted on the server.
     */
    private static void cacheDelete(String id) throws Exception {
        CoreManager.getInstance().getCollectionCache().delete(id);
    }
}
