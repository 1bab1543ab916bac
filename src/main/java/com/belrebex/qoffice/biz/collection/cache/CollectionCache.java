/*
 * Stores collection entries in the local database through the DAO session held by CoreManager, and
 * reads the most recent ones back as view objects. Each write fetches the session again and does
 * nothing when it is null. loadAll returns a deferred stream: the query in queryRecent runs only
 * when something subscribes, and its entity list is then turned into CollectionVo items by
 * toVoList through CollectionMapper.
 */
package com.belrebex.qoffice.biz.collection.cache;

import com.belrebex.base.core.db.entity.CollectionEntity;
import com.belrebex.base.core.db.generator.CollectionEntityDao;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.collection.model.mapper.CollectionMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class CollectionCache {

    /**
     * Inserts or replaces by the entity's primary key, so saving an entry whose key already exists
     * overwrites the stored row instead of adding a second one.
     */
    public void save(CollectionEntity entity) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCollectionEntityDao().insertOrReplace(entity);
        }
    }

    public void delete(String id) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCollectionEntityDao().deleteByKey(id);
        }
    }

    /**
     * Writes the whole list in one transaction, so a fetched page is stored as a unit, and any
     * existing keys are overwritten.
     */
    public void saveAll(List<CollectionEntity> list) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCollectionEntityDao().insertOrReplaceInTx(list);
        }
    }

    /**
     * The session is read here, when loadAll is called, not when the stream is subscribed. When it
     * is null, the caller gets a stream that fails at once instead of an empty list.
     */
    public Observable<List<CollectionVo>> loadAll() {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return Observable
                    .create((ObservableOnSubscribe<List<CollectionEntity>>) emitter ->
                            queryRecent(daoSession, emitter))
                    .map(CollectionCache::toVoList);
        }
        return Observable.error(new RuntimeException());
    }

    // At most 200 entries, ordered by collect time
    private static void queryRecent(DaoSession daoSession, ObservableEmitter<List<CollectionEntity>> emitter) throws Exception {
        List<CollectionEntity> entities = daoSession.getCollectionEntityDao()
                .queryBuilder()
                .limit(200)
                .orderDesc(CollectionEntityDao.Properties.CollectTime)
                .list();
        // A null result emits no item, so the subscriber sees only completion and the map step
        // never runs.
        if (entities != null)
            emitter.onNext(entities);
        emitter.onComplete();
    }

    private static List<CollectionVo> toVoList(List<CollectionEntity> list) throws Exception {
        // An empty input yields a fresh empty list, so the map step always hands back a list.
        if (CollectionUtils.isEmpty(list)) {
            return new ArrayList<>();
        } else {
            // The list is sized to the input and filled in input order, which keeps the
            // newest-first order from the query.
            List<CollectionVo> vos = new ArrayList<>(list.size());
            for (CollectionEntity entity : list) {
                vos.add(CollectionMapper.INSTANCE.db2Vo(entity));
            }
            return vos;
        }
    }
}
