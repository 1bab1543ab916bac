/*
 * Keeps team reminder rows in the local database reached through CoreManager's session. Without
 * that session each method does nothing or yields an error stream. Writes come in three strengths:
 * saveRemind only inserts, updateRemind rewrites an existing row, and insertOrReplace does either.
 */
package com.belrebex.qoffice.biz.workbench.calendar;

import com.belrebex.base.core.db.entity.TeamRemindEntity;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.TeamRemindEntityDao;
import com.belrebex.core.manager.CoreManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TeamRemindLocalStore {

    public void saveRemind(TeamRemindEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // This is a plain insert, so storing a reminder whose key already exists fails;
            // insertOrReplace overwrites instead.
            session.getTeamRemindEntityDao().insert(entity);
        }
    }

    public Observable<TeamRemindEntity> loadRemind(long remindId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            return Observable.create((ObservableOnSubscribe<TeamRemindEntity>) emitter -> {
                queryRemind(session, remindId, emitter);
            });
        }
        return Observable.error(new RuntimeException());
    }

    private static void queryRemind(DaoSession session, long remindId, ObservableEmitter<TeamRemindEntity> emitter) throws Exception {
        TeamRemindEntity memoEntity = session.getTeamRemindEntityDao().queryBuilder().where(TeamRemindEntityDao.Properties.RemindId.eq(remindId)).unique();
        // If no reminder has that RemindId, the stream completes without an item.
        if (memoEntity!=null){
            emitter.onNext(memoEntity);
        }
        emitter.onComplete();
    }

    public void updateRemind(TeamRemindEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            session.getTeamRemindEntityDao().update(entity);
        }
    }

    public void insertOrReplace(TeamRemindEntity entity) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            session.getTeamRemindEntityDao().insertOrReplace(entity);
        }
    }

    public void deleteRemind(long remindId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // Matches the primary key, while loadRemind matches the RemindId column.
            session.getTeamRemindEntityDao().deleteByKey(remindId);
        }
    }
}
