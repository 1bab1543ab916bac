/*
 * Stores the list of joined groups in a local database table, using the DaoSession that
 * CoreManager provides. Reads run inside an Observable each time it is subscribed. Writes are
 * posted to the constructor's Handler, so they run in post order on that handler's thread. When no
 * DaoSession exists, a read emits an empty list and a write does nothing.
 */
package com.belrebex.qoffice.biz.im.data.impl;

import android.os.Handler;

import com.belrebex.base.core.db.entity.JoinGroupEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.JoinGroupEntityDao;
import com.belrebex.core.manager.CoreManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class JoinGroupStore {
    /**
     * Only the save and remove methods use this handler; loadJoinGroups queries on whatever thread
     * subscribes.
     */
    private Handler handler;

    public JoinGroupStore(Handler handler) {
        this.handler = handler;
    }

    /**
     * The Observable is cold, so every subscription runs the query again and receives exactly one
     * list followed by completion.
     */
    public Observable<List<JoinGroupEntity>> loadJoinGroups() {

        return Observable.create((ObservableOnSubscribe<List<JoinGroupEntity>>) e -> {
            queryJoinGroups(e);
        });
    }

    private static void queryJoinGroups(ObservableEmitter<List<JoinGroupEntity>> e) throws Exception {
        DaoSession cd = CoreManager.getInstance().getDaoSession();
        // The emitted list is never null: it is empty when the session or the query result is
        // null. Otherwise it is sorted newest CreateTime first.
        List<JoinGroupEntity> list = new ArrayList<>();
        if (cd != null) {
            List<JoinGroupEntity> entityList = cd.getJoinGroupEntityDao().queryBuilder().orderDesc(JoinGroupEntityDao.Properties.CreateTime).build().list();
            if (entityList != null) {
                list.addAll(entityList);
            }
        }
        e.onNext(list);
        e.onComplete();
    }

    public void saveJoinGroups(final List<JoinGroupEntity> joinMessageVos) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession cd = CoreManager.getInstance().getDaoSession();
                if (cd != null) {
                    // Deleting every row first turns the save into a full replace, so stored
                    // groups that are absent from joinMessageVos disappear.
                    cd.getJoinGroupEntityDao().deleteAll();
                    cd.getJoinGroupEntityDao().insertOrReplaceInTx(joinMessageVos);
                }
            }
        });
    }

    public void saveJoinGroup(final JoinGroupEntity joinMessageVo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession cd = CoreManager.getInstance().getDaoSession();
                if (cd != null) {
                    cd.getJoinGroupEntityDao().insertOrReplaceInTx(joinMessageVo);
                }
            }
        });
    }

    public void removeJoinGroup(final long cid, final String processId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession cd = CoreManager.getInstance().getDaoSession();
                if (cd != null) {
                    // Only rows matching both the group id and Uid equal to processId are deleted,
                    // as a bulk delete in the database. Entity objects already cached in the
                    // session stay attached.
                    cd.getJoinGroupEntityDao().queryBuilder().where(JoinGroupEntityDao.Properties.GroupId.eq(Long.valueOf(cid)), JoinGroupEntityDao.Properties.Uid.eq((Object) processId))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }

}
